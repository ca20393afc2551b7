/*
 * Shows a pull-to-refresh list of play items, loads it page by page through PlayViewModel, and
 * sends a tapped item to the screen that matches its type. initView wires the refresh layout,
 * recycler view and adapter, observes the list and resource info LiveData, then starts an
 * automatic refresh. A refresh clears the adapter and asks for page 1, and a load-more asks for
 * the next page, 20 items each time. Each row's click goes through PlayItemClickListener to the
 * adapter's listener, which this fragment sets. A media picker result with request code 1000 is
 * passed on to the video cutting screen.
 */
package app.cutvideo.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.VipUtils
import app.common.ImageLoader
import app.common.StatusBarUtil
import app.databinding.ItemViewBinding2
import app.databinding.RefreshListBinding
import app.dialog.FeedbackClickListener
import app.dialog.OptionClickListener
import app.ixvenex.ActivityNavigator
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.playmethod.CutVideoActivity
import com.talvoria.aiface.playmethod.MattingActivity
import com.talvoria.aiface.playmethod.model.PlayItemBean
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity
import com.tyginc.ushowface.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.luck.picture.lib.basic.PictureSelector
import androidx.viewbinding.ViewBindings
import app.ixvenex.LiveDataObserverLambda
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import viewmodel.PlayViewModel
import viewmodel.AiHomeObserver
import app.base.BaseFragment

class PlayFragment : BaseFragment(), OnRefreshLoadMoreListener {
    var binding: RefreshListBinding? = null
    var adapter: PlayListAdapter? = null
    /**
     * Last page requested: it is reset to 1 on refresh and raised before each load-more request,
     * so requests go 1, 2, 3 as the user scrolls.
     */
    var page = 1
    /**
     * Built directly with the fragment rather than through a provider, so it belongs to this
     * fragment instance; its disposables also hold the type 1 resource request.
     */
    val viewModel = PlayViewModel()

    companion object {
        /**
         * 默认flag
         */
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Clears the shown rows before asking for page 1, so old rows are gone even if the request
     * fails; the new rows arrive through the playList observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        adapter?.dataList?.clear()
        adapter?.notifyDataSetChanged()
        viewModel.fetchMethodList(page, 20)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Prefix increment: with page at 1 this requests page 2 and leaves page at 2.
        viewModel.fetchMethodList(++page, 20)
    }

    override fun onFirstVisible() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1000 is handled; anything else, including a
        // cancelled picker, is ignored.
        if (resultCode == Activity.RESULT_OK ) {
            when (requestCode) {
                1000 -> {
                    val list = PictureSelector.obtainSelectorList(data)
                    // An empty selection opens nothing; otherwise only the first picked item's
                    // real path goes to the cutting screen, with the default flag, an empty string
                    // and false.
                    if(list.isNotEmpty()){
                        CutVideoActivity.start2(requireActivity(),list[0].realPath,DEFAULT_FLAG,"",false)
                    }
                }
            }
        }
    }

    private val dataList: MutableList<PlayItemBean> = arrayListOf()

    /**
     * 列表的适配器
     */
    class PlayListAdapter ( private val  context:Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 当前总数据
         */
        val dataList = ArrayList<PlayItemBean>()

        // Read on every row click by PlayItemClickListener; while it is null, clicks do nothing.
        var listener: OnItemClickListener? = null

        interface OnItemClickListener {
            /**
             * 点击
             */
            fun onItemClick(item: PlayItemBean)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PlayItemViewHolder -> {
                    holder.binding.let {
                        // Only the row at position 0 shows the action text and every later row
                        // hides it; recycled views make it necessary to set both cases.
                        it.actionText.visibility = if (position > 0) View.GONE else View.VISIBLE
                        val data = dataList[position]
                        ImageLoader.loadUrl(context, data.img, it.iconView)
                        it.titleText.text = data.title
                        it.contentText.text = data.desc

                        // A new listener is made on each bind and captures this row's item, so a
                        // recycled view reports the item it currently shows.
                        it.rootLayout.setOnClickListener(PlayItemClickListener(this,data))
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.play_list_item, parent, false)
            return PlayItemViewHolder(view)
        }

        // Binds five child views by ID from the inflated row, whose root must be a LinearLayout
        // for the cast below.
        class PlayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: ItemViewBinding2

            init {
                val ibtnExp = ViewBindings.findChildViewById<TextView>(view, R.id.btn_exp)
                val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
                val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                val tvTips = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tips)
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                // A missing view fails at once: the exception names the first missing ID in the
                // order btn_exp, iv_cover, tv_name, tv_tips, tv_title, so if only tv_tips is
                // absent it names tv_tips.
                if (ibtnExp == null || ivCover == null || tvName == null || tvTips == null || tvTitle == null) {
                    val missingId =
                        if (ibtnExp == null) R.id.btn_exp else if (ivCover == null) R.id.iv_cover else if (tvName == null) R.id.tv_name else if (tvTips == null) R.id.tv_tips else R.id.tv_title
                    val resourceName = view.getResources().getResourceName(missingId)
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resourceName
                        )
                    )
                } else {
                    binding =
                        ItemViewBinding2(
                            view as LinearLayout,
                            ibtnExp,
                            ivCover,
                            tvName,
                            tvTips,
                            tvTitle
                        )
                }
            }
        }


    }
    override fun createContentView(): View {
        // Assigns binding, which initView and the refresh callbacks later read through
        // null-checked calls.
        binding = RefreshListBinding.inflate(this.getLayoutInflater(), null, false)
        return binding!!.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentStatus(requireActivity(), binding?.divider)

        binding?.backButton?.setOnClickListener(FeedbackClickListener(this,2))
        binding?.avatarView?.setOnClickListener(OptionClickListener(this,1))
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(this)
        // Orientation 1 is vertical in LinearLayoutManager, and the list is not reversed.
        binding?.recyclerView?.setLayoutManager(
            LinearLayoutManager(
                this.context,
                1,
                false
            )
        )
        adapter = PlayListAdapter(requireContext())
        binding?.recyclerView?.setAdapter(adapter)
        adapter?.listener = object : PlayListAdapter.OnItemClickListener {
            override fun onItemClick(item: PlayItemBean) {
                // Types without a branch here, such as 2 or 3, fall through and do nothing.
                when(item.type){
                    1 ->{
                        val map = hashMapOf("id" to item.id.toString())
                        // Type 1 asks for the item's resource info by id; the reply goes to
                        // AiHomeObserver, and the subscription is added to the view model's
                        // disposables.
                        val observer = viewModel.api.getResourceInfo(viewModel.encodeParams(map))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(AiHomeObserver(viewModel))
                        viewModel.disposables.add(observer)
                    }
                    5 -> ChangeYoungActivity.start(requireActivity(),item.type)
                    6 -> MattingActivity.start(requireActivity(),item.type)
                    7 -> ChangeSexActivity.start(requireActivity(),item.type)
                    8 -> ChangeYoungActivity.start(requireActivity(),item.type)
                    9 -> ChangeSexActivity.start(requireActivity(),item.type)
                    10 -> MattingActivity.start(requireActivity(),item.type)
                    4 ->{
                        // Type 4 needs a login: without one it opens the login screen and returns
                        // without starting the home screen.
                        if(!VipUtils.isLogin()){
                            val context = requireActivity()
                            (androidx.core.graphics.WeakTarget.get(context) as Activity?)?.let { ActivityNavigator.start(it, OneKeyLoginActivity::class.java) }
                            return
                        }
                        val context: Context = requireActivity()
                        val intent = Intent(context, PelraLixHomeActivity::class.java)
                        // The VIP state is read at click time and passed as the isVip extra.
                        intent.putExtra("isVip", VipUtils.isVip())
                        context.startActivity(intent)
                    }
                }

            }
        }
        // Both observers are bound to the view's lifecycle, so a new view does not add them twice.
        viewModel.playList.observe(viewLifecycleOwner, LiveDataObserverLambda(LoadListLambda(this),2))
        viewModel.aiHome.observe(viewLifecycleOwner, LiveDataObserverLambda(OpenVideoLambda(this),2))
        // Starts a refresh in code, which reaches onRefresh through the listener set above, so
        // page 1 loads without a pull gesture.
        binding?.refreshLayout?.autoRefresh()
    }
}
