/*
 * Shows the signed-in user's uploaded custom-template files in a two-column paged grid and routes
 * picked media to the trimming or template-making screens. Login is checked by reading the
 * "userInfo" JSON from MMKV, and a logged-out user is sent to the one-key login screen.
 * Pull-to-refresh and load-more change pageIndex and ask FileViewModel for a page; the results
 * come back through LiveData observers tied to the view lifecycle. Failures arrive through onError
 * or toast, which undo the page step and stop both spinners. A bottom select-all/delete bar is
 * added to the activity's content view, so onDestroyView has to remove it again.
 */
package app.ixvenex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.app.JsonUtils
import androidx.core.graphics.WeakTarget
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import alert.AlertDialogBuilder
import app.base.BaseFragment
import viewmodel.ResultCallback
import app.cast.VipUtils
import app.common.ClipboardUtils
import app.common.ScreenUtil
import app.databinding.HomeBinding
import decoration.GridSpaceDecoration
import app.dialog.AuditFailedDialog
import app.dialog.ExtractVideoDialog
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.resource.FileResultObserver
import app.resource.FileViewModel
import toast.ToastUtils
import app.ui.adapter.TemplateExamineAdapter
import app.utils.LoadingDialogManager
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.playmethod.CutVideoActivity
import com.talvoria.libbase.view.WrapContentGridLayoutManager
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.GeometryHelper
import java.lang.ref.WeakReference

/**
 * 模板定制
 */
class CustomTemplateFragment : BaseFragment(), OnRefreshLoadMoreListener {
    /**
     * Kept after its first creation so that onResume can refill its input field from the clipboard
     * while it is still showing.
     */
    var inputDialog: ExtractVideoDialog? = null
    var binding: HomeBinding? = null
    var adapter: TemplateExamineAdapter? = null
    var loginPromptShown: Boolean = false
    /**
     * Bottom bar with the select-all and delete buttons; it is attached to the activity's content
     * view, not to this fragment's layout.
     */
    var tempOperateView: View? = null

    var allSelected = false

    var viewModel: FileViewModel? = null

    /**
     * An empty or missing "userInfo" value means logged out. In that case the load-more spinner is
     * stopped, no request is sent, and the login screen opens.
     */
    override fun onLoadMore(refresh: RefreshLayout) {
        val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
        if (user != null) {
            // Increased before the request is sent; if the request fails, rollbackLoadMorePage
            // undoes it, so the same page is asked for again next time.
            pageIndex++
            viewModel?.loadUserFileList(pageIndex, 20)
        } else {
            (refresh as SmartRefreshLayout).finishLoadMore()
            // Null-checked, so the login screen is started only when an activity is returned.
            val activity = WeakTarget.get(requireActivity()) as Activity?
            if (activity != null) {
                ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
            }
        }
    }

    /**
     * Works the same way as onLoadMore, but a logged-in user gets page 1 reloaded from scratch
     * instead of the next page.
     */
    override fun onRefresh(refresh: RefreshLayout) {
        val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
        if (user != null) {
            reloadFirstPage()
        } else {
            (refresh as SmartRefreshLayout).finishRefresh()
            val activity = WeakTarget.get(requireActivity()) as Activity?
            if (activity != null) {
                ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1000 is handled; any other result is passed to
        // super and nothing more.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            val selectList = PictureSelector.obtainSelectorList(data)
            // Only the first picked item is used, even if several were picked.
            if (selectList.isNotEmpty()) {
                val item = selectList[0]
                val locationVideoPath = item.realPath
                // requireActivity would throw if the fragment had been detached while the picker
                // was open, so nothing is launched then.
                if (this.isAdded) {
                    // A MIME type containing "video" goes to trimming with the current mediaMode;
                    // anything else, such as an image, opens CustomMakeActivity with the path
                    // under the "path" extra.
                    if (item.mimeType.contains("video")) {
                        // 裁剪视频
                        CutVideoActivity.start2(
                            requireActivity(),
                            locationVideoPath, this@CustomTemplateFragment.mediaMode, "", true
                        )
                    } else {
                        val context: Context = requireActivity()
                        val intent = Intent(context, CustomMakeActivity::class.java)
                        intent.putExtra("path", locationVideoPath)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The view model calls this on failure. It closes any loading dialog, undoes a pending
     * load-more page step and stops both refresh and load-more animations.
     */
    override fun onError(error: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        rollbackLoadMorePage()
        finishRefreshAndLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (tempOperateView?.parent as? ViewGroup)?.removeView(tempOperateView)
        // Pairs with the guarded register in initView, so both calls are safe to repeat.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible, the random demo images (page 1, size 3) load once only: the
        // "isFirstTmpDemo" flag is cleared right after the first request. onLoginEvent shares the
        // same flag, so only one of the two paths ever fires.
        if (!hidden) {
            val isFirstLoad = MMKV.defaultMMKV().decodeBool("isFirstTmpDemo", true)
            val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
            val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
            if (user != null && isFirstLoad) {
                viewModel?.loadRandomImages(1, 3)
                MMKV.defaultMMKV().encode("isFirstTmpDemo", false)
            }
        }
    }

    /**
     * Delivered on the main thread, because it changes views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // On login it reloads the list, shows contentText only for non-VIP users and fetches the
        // free-use count. On logout it empties the grid, resets paging and hides the texts.
        if (event.isLogin) {
            reloadFirstPage()
            binding?.contentText?.setVisibility(if (!VipUtils.isVip()) View.VISIBLE else View.GONE)
            viewModel?.loadFreeTimes()
            val isFirstLoad = MMKV.defaultMMKV().decodeBool("isFirstTmpDemo", true)
            // Hidden fragments skip this step, which leaves the one-shot flag set so that
            // onHiddenChanged can load the demo later.
            if (!this.isHidden && isFirstLoad) {
                viewModel?.loadRandomImages(1, 3)
                MMKV.defaultMMKV().encode("isFirstTmpDemo", false)
            }
        } else {
            pageIndex = 1
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()
            binding?.contentText?.setVisibility(View.GONE)
            binding?.titleText?.setVisibility(View.GONE)
            // Reset so the login prompt may be shown again after the next logout.
            loginPromptShown = false
        }
    }

    /**
     * Passed on to CutVideoActivity when a picked video is trimmed.
     */
    var mediaMode = 1
    val selectedMedia = ArrayList<LocalMedia>()

    /**
     * 页码
     */
    var pageIndex = 1

    override fun onResume() {
        super.onResume()
        // A logged-in user gets page 1 reloaded on every resume, so the grid reflects changes made
        // on other screens.
        val logined = VipUtils.isLogin()
        if (logined) {
            binding?.contentText?.setVisibility(if (VipUtils.isVip()) View.GONE else View.VISIBLE)
            viewModel?.loadFreeTimes()
            reloadFirstPage()
        } else {
            binding?.subtitleText?.setVisibility(View.VISIBLE)
        }

        // If the extract dialog is still open, for example after the user copied a link in another
        // app, its field is refreshed from the clipboard; null becomes an empty string.
        if (this.inputDialog != null && inputDialog!!.isShowing) {
            var newClipText = ClipboardUtils.getText(this.requireContext())
            if (newClipText == null) {
                newClipText = ""
            }
            inputDialog?.binding?.inputField?.setText(newClipText)
        }
    }

    override fun createContentView(): View {
        // Inflated with no parent and not attached, so binding is non-null after this returns and
        // the root is handed to the base class.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_custom_template, null, false)
        return binding!!.root
    }

    var lastText = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Guarded so that a second initView does not register twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.setViewModel(this)

        binding?.refreshLayout?.setOnRefreshLoadMoreListener(this)

        val lang = this.resources.getString(R.string.language)
        // Any language string containing "en" gets 15sp footer text; every other language gets
        // 17sp.
        if (lang.contains("en")) {
            binding?.footerText?.setTextSize(15f)
        } else {
            binding?.footerText?.setTextSize(17f)
        }

        binding?.recyclerView?.setLayoutManager(
            WrapContentGridLayoutManager(
                requireContext(),
                2
            )
        )
        // The 10dp gap is converted to pixels and used for a 2-column spacing decoration, matching
        // the grid's span count of 2.
        val spacing = ScreenUtil.dpToPx(requireContext(), 10f)
        binding?.recyclerView?.addItemDecoration(GridSpaceDecoration(2, spacing, true))

        adapter = TemplateExamineAdapter(requireContext())
        binding?.recyclerView?.setAdapter(adapter)
        adapter?.listener = (object : TemplateExamineAdapter.ItemActionListener {
            override fun onItemClick(item: AIHomeItemBean, position: Int) {
                // Only items with status 2 can be browsed in detail. The start index is the item's
                // position within that filtered list: with statuses [1,2,2] and the third item
                // tapped, the index is 1.
                val selArray = adapter?.items?.filter { entry: AIHomeItemBean -> entry.status == 2 }
                if (selArray != null && selArray.isNotEmpty()) {
                    // The filtered list is stored in GeometryHelper.items before the detail screen
                    // is started.
                    GeometryHelper.items = selArray as ArrayList<AIHomeItemBean>
                    VideoDetialActivity.startDetail(
                        requireActivity(), selArray.indexOf(item), 0, false, true, 2, true, 0, false
                    )

                    val vm = viewModel
                    if (vm != null) {
                        val map = HashMap<String, String>()
                        map["resource_id"] = item.id.toString()
                        // The click is reported with resource_type "5" and the item id; the reply
                        // goes to a ResultCallback.
                        map["resource_type"] = 5.toString()
                        vm.api.reportResourceClick(vm.encodeParams(map)).enqueue(ResultCallback())
                    }
                }
            }

            override fun onItemRetry(item: AIHomeItemBean) {
                // Status 3 opens AuditFailedDialog with the image and failure reason, and its
                // confirm action deletes that file. Any other status just starts a refresh.
                if (item.status == 3) {
                    val dlg = AuditFailedDialog(
                        requireActivity(),
                        item.img ?: "",
                        item.failure_reason ?: ""
                    ) { viewModel?.deleteUserFiles(item.id.toString()) }
                    dlg.show()
                } else {
                    binding?.refreshLayout?.autoRefresh()
                }
            }
        })

        val decorView: View? =
            requireActivity().getWindow().getDecorView()
        val content = decorView?.findViewById<ViewGroup?>(android.R.id.content)
        // The bar is full width, 84dp tall and anchored to the bottom of the activity's content
        // frame, over the grid.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ScreenUtil.dpToPx(requireContext(), 84f)
        )
        // 设置底部对齐
        layoutParams.gravity = Gravity.BOTTOM
        tempOperateView =
            getLayoutInflater().inflate(R.layout.temp_operate_view, null)
        // Hidden at first; the buttons below are wired only when the layout contains them.
        tempOperateView?.setVisibility(View.GONE)

        val btnDel = tempOperateView?.findViewById<Button?>(R.id.btn_del)
        val btnAllSel = tempOperateView?.findViewById<Button?>(R.id.btn_all_sel)
        if (btnAllSel != null) {
            btnAllSel.setOnClickListener(SelectAllClickListener(this, btnAllSel))
        }
        if (btnDel != null) {
            btnDel.setOnClickListener(DeleteClickListener(this))
        }
        content?.addView(tempOperateView, layoutParams)

        // Scoped to this fragment. setIView lets the view model call back into onError and toast.
        viewModel = ViewModelProvider(this).get(
            FileViewModel::class.java
        )

        viewModel?.setIView(this)

        val configModel = viewModel
        if (configModel != null) {
            val map = HashMap<String, String>()
            // The custom config is fetched on the IO scheduler and handled on the main thread. The
            // subscription is added to the view model's disposables rather than held here.
            val observer = configModel.api.getCustomConfig(configModel.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FileResultObserver(configModel))
            configModel.disposables.add(observer)
        }

        // Every observer is bound to viewLifecycleOwner, so callbacks stop after onDestroyView
        // even though the fragment object lives on.
        viewModel?.placeholder?.observe(
            viewLifecycleOwner,
            PayLiveDataObserver(
                CutVideoLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.uploadedVideo?.observe(
            viewLifecycleOwner,
            WaitUploadObserver(
                DownloadVideoLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.homeItems?.observe(
            viewLifecycleOwner,
            UploadPhotoObserver(
                RefreshListLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.deleteResult?.observe(
            viewLifecycleOwner,
            UploadLiveDataObserver(
                ReloadLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.checkCode?.observe(
            viewLifecycleOwner,
            AltUploadLiveDataObserver(
                CameraPermissionLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.checkResult?.observe(
            viewLifecycleOwner,
            MattingLiveDataObserver(
                OpenPayLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.freeTimes?.observe(
            viewLifecycleOwner,
            ActivityObserver(
                FreeTimesUpdateLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.randomImages?.observe(
            viewLifecycleOwner,
            PhoneMattingObserver(
                VideoTemplateListLambda(this),
                DEFAULT_VALUE
            )
        )

        viewModel?.configSet?.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                TempConfigLambda(this),
                DEFAULT_VALUE
            )
        )
    }

    /**
     * Clears the grid at once and asks for page 1 with a page size of 4*5 = 20, the same size
     * onLoadMore uses.
     */
    fun reloadFirstPage() {
        pageIndex = 1

        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()

        viewModel?.loadUserFileList(pageIndex, 4 * 5)
    }

    /**
     * Safe to call whichever animation is running; it is shared by the error, toast and
     * list-result paths.
     */
    fun finishRefreshAndLoad() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
    }

    private fun rollbackLoadMorePage() {
        // The page is stepped back only while a load-more is in progress: a failure loading page 3
        // leaves pageIndex at 2. A failed refresh stays on page 1.
        if (pageIndex > 1 && binding?.refreshLayout?.state == RefreshState.Loading) {
            pageIndex--
        }
    }

    fun setItemsSelected(selected: Boolean) {
        // Select-all and clear-all touch only status-2 items; all other items keep their isSel
        // value.
        val sel = adapter?.items?.filter { entry: AIHomeItemBean -> entry.status == 2 }
        sel?.forEach { e: AIHomeItemBean -> e.isSel = selected }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Used by the view model for message-bearing failures; it shows the text, then runs the same
     * cleanup as onError.
     */
    override fun toast(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        rollbackLoadMorePage()
        finishRefreshAndLoad()
    }

    override fun initData() {
    }

    /**
     * Used as the confirm action of the delete flow: it gathers the ids of selected status-2 items
     * and shows the deleting dialog until a result or error closes it.
     */
    class DeleteSelectedAction(private val fragment: CustomTemplateFragment) : Function0<Unit> {

        override fun invoke() {
            val f = fragment
            val delItems =
                f.adapter?.items?.filter { entry: AIHomeItemBean -> entry.status == 2 && entry.isSel }
            val ids = ArrayList<String>()
            for ((_, item) in delItems!!.withIndex()) {
                ids.add(
                    item.id.toString()
                )
            }

            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                f.requireActivity(),
                f.resources.getString(R.string.txt_deleting)
            )
            // ArrayList.toString turns the ids into a bracketed list, so ids 7 and 9 are sent as
            // "[7, 9]".
            f.viewModel?.deleteUserFiles(ids.toString())
        }
    }

    /**
     * Holds the fragment only through a WeakReference, so a pending permission callback does not
     * keep a destroyed fragment alive.
     */
    class PermissionCallbackHandler(fragment: CustomTemplateFragment) : PermissionCallback {
        val fragmentRef: WeakReference<CustomTemplateFragment>

        init {
            this.fragmentRef = WeakReference<CustomTemplateFragment>(fragment)
        }

        override fun onDenied(
            symbol: Fragment?,
            tokens: Array<String?>?,
            symbol2: Int,
            id: PermissionResultCallback<Boolean?>?
        ) {
            var message = ""
            // The camera permission is checked first; the storage message is used only when CAMERA
            // is not among the denied permissions. If neither applies, nothing is shown.
            if (tokens != null && tokens.contains("android.permission.CAMERA")) {
                // If the fragment has been collected, message stays empty and the second lookup
                // also fails, so no dialog is shown.
                val fragment = fragmentRef.get()
                if (fragment != null) {
                    message = fragment.resources.getString(R.string.txt_permissions_camera)
                }

                val target = fragmentRef.get()
                if (target != null) {
                    showMessageDialog(target, message)
                }
            } else {
                if ((tokens != null && tokens.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
                    || (tokens != null && tokens.contains("android.permission.READ_EXTERNAL_STORAGE"))
                ) {
                    val fragment = fragmentRef.get()
                    if (fragment != null) {
                        message = fragment.resources.getString(R.string.txt_permissions_store)
                    }

                    val target = fragmentRef.get()
                    if (target != null) {
                        showMessageDialog(target, message)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // 显示输入框弹窗，并填入剪贴板内容
        @JvmStatic
        fun showEditDialog(fragment: CustomTemplateFragment) {
            // The dialog is created once and reused; show is skipped while it is already on
            // screen, but the clipboard text is written into it every time.
            if (fragment.inputDialog == null) {
                fragment.inputDialog = ExtractVideoDialog(
                    fragment.requireActivity(), ParseResultLambda(fragment)
                )
            }

            if (fragment.inputDialog != null && !fragment.inputDialog!!.isShowing) {
                fragment.inputDialog!!.show()
            }

            val newClipText = ClipboardUtils.getText(fragment.requireContext())

            fragment.inputDialog?.binding?.inputField?.setText(newClipText ?: "")
        }

        @JvmStatic
        fun showMessageDialog(fragment: CustomTemplateFragment, message: String) {
            val context = fragment.requireContext()
            val go = fragment.resources.getString(R.string.txt_go)
            val callback = DismissClickListener(fragment)

            val dialog = AlertDialogBuilder(context)
            dialog.title = null
            dialog.message = message
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = go
            dialog.confirmListener = callback
            dialog.cancelable = true
            dialog.paddingHorizontal = 0
            dialog.paddingTop = 0
            dialog.paddingBottom = 0
            dialog.singleButton = false
            dialog.closeText = "知道了"
            dialog.cancelColor = 0
            dialog.messageTextSize = 0
            dialog.titleSize = 0
            dialog.confirmSize = 0
            dialog.cancelSize = 0
            dialog.show()
        }
    }
}
