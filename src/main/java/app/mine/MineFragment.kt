/*
 * Drives the profile screen, which shows login and VIP state, a horizontal strip of the user's
 * stored images headed by a fixed add tile, and a three-column menu grid. Two view models feed it:
 * UserWorkViewModel loads the user record, and HomeViewModel lists and deletes images. Each result
 * arrives through a LiveData observer set up in initView. refreshUserInfo is the shared path that
 * redraws the header, and it runs on resume, on login events and after the user record loads. It
 * asks for the image list only when the user is logged in and its flag is true. The fragment stays
 * registered with EventBus from initView until onDestroyView.
 */
package app.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.callbacks.CompilationLiveDataObserver
import app.cast.VipUtils
import app.common.ScreenUtil
import app.databinding.FrameLayoutBinding
import app.databinding.PersonInfoBinding
import decoration.GridSpaceDecoration
import alert.AlertDialogBuilder
import app.ixvenex.ActivityNavigator
import app.home.HomeViewModel
import app.mine.adapter.MineMaterialAdapter
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import com.luck.picture.lib.basic.PictureSelector
import toast.ToastUtils
import app.userwork.MineView
import app.userwork.UserWorkViewModel
import app.utils.LoadingDialogManager
import aiface.portray.callback.WorksLiveDataObserver
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.event.MaterialEvent
import com.talvoria.aiface.event.UserEvent
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.MineItem
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.network.LoginInvalidEvent
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class MineFragment : BaseFragment(), MineView {


    /**
     * Set in createContentView; most later code reaches views through safe calls.
     */
    var binding: PersonInfoBinding? = null
    private var presenter: UserWorkViewModel? = null
    private var viewModel: HomeViewModel? = null
    /**
     * Entry 0 is always the add tile from defaultMaterialList, and stored images follow from index
     * 1, which toggleDeleteMode relies on.
     */
    val materialAdapter = MineMaterialAdapter()
    /**
     * True means the next toggleDeleteMode call turns the delete badges on; it starts true, so the
     * first call shows them.
     */
    private var delMode = true

    var selectedMedia: ArrayList<LocalMedia> = arrayListOf()

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_mine,
            null,
            false,
        )
        return binding!!.root
    }

    /**
     * Pairs with the registration in initView, so events stop reaching the fragment once its views
     * are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        binding?.portrayData = this

        // The isRegistered check avoids a second registration when the view is recreated, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        presenter = UserWorkViewModel()
        presenter!!.setView(this)

        viewModel = HomeViewModel()
        viewModel!!.setIView(this)


        binding?.materialList?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.materialList?.adapter = materialAdapter
        // The strip is display-only here: selection is off and onSelect does nothing.
        materialAdapter.selectable = false
        materialAdapter.addData(defaultMaterialList())
        materialAdapter.setListener(object : MineMaterialAdapter.MaterialActionListener {
            override fun onSelect(item: MineMaterialItem) {}

            override fun onAddClick(item: MineMaterialItem) {
                // A missing or empty stored user record leaves bean null and sends the user to the
                // login screen; otherwise the photo example dialog opens.
                val str = MMKV.defaultMMKV().decodeString("userInfo", "")
                var bean: UserResultBean? = null
                if (!TextUtils.isEmpty(str)) {
                    bean = androidx.core.app.JsonUtils.fromJson(str, UserResultBean::class.java)
                }
                if (bean == null) {
                    val activity = androidx.core.graphics.WeakTarget.get(requireActivity()) as Activity?
                    activity?.let {
                        ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                    }
                } else {
                    val dialog = PhotoExampleDialog(requireActivity(), true, false)
                    dialog.setListener(PhotoExampleCallback(this@MineFragment))
                    dialog.show()
                }
            }

            override fun onDeleteClick(item: MineMaterialItem) {
                // The loading dialog opened here is closed by the delUserImgResult observer, or by
                // toast or onError. A null md5 is sent as an empty string.
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                    requireActivity(),
                    resources.getString(R.string.txt_deleting)
                )
                viewModel?.deleteUserImg(item.md5 ?: "")
            }

        })

        // Menu grid: the layout manager and the spacing decoration both use 3 columns, with 15 dp
        // between cells.
        binding?.itemList?.layoutManager = GridLayoutManager(context, 3)
        binding?.itemList?.addItemDecoration(
            GridSpaceDecoration(
                3,
                ScreenUtil.dpToPx(requireContext(), 15F),
                false
            )
        )
        val mineItemAdapter = MineItemAdapter()
        // Each label is taken from mine_item_array by position, so that array needs at least four
        // entries, and its order fixes which text goes with which icon and id.
        mineItemAdapter.addData(
            mutableListOf(
                MineItem(
                    "composition",
                    R.mipmap.icon_my_composition,
                    resources.getStringArray(R.array.mine_item_array)[0],
                    "", true
                ),
                MineItem(
                    "collected",
                    R.mipmap.icon_collected,
                    resources.getStringArray(R.array.mine_item_array)[1],
                    "", true
                ),
                MineItem(
                    "contactUs",
                    R.mipmap.icon_contact_us,
                    resources.getStringArray(R.array.mine_item_array)[2],
                    "", true
                ),
                MineItem(
                    "systemSet",
                    R.mipmap.icon_system_set,
                    resources.getStringArray(R.array.mine_item_array)[3],
                    "", true
                ),
            )
        )
        binding?.itemList?.adapter = mineItemAdapter
        mineItemAdapter.setOnItemClickListener(MineItemClickListener(this))
        // Rebuilds the strip from scratch for each image list; clearing and re-adding the add tile
        // keeps it at index 0. For example, three stored images give four entries: the tile, then
        // images at 1 to 3. A null list leaves only the tile.
        viewModel?.userImgList?.observe(
            viewLifecycleOwner,
            CompilationLiveDataObserver(
                { data ->
                    val mineMaterialItems: MutableList<MineMaterialItem> =
                        ArrayList<MineMaterialItem>()
                    if (data != null) {
                        // The cast is unchecked. Each entry becomes a tile carrying its url, path,
                        // id as text, default flag and md5, which the delete path later uses.
                        for (userImgEntity in data as List<UshowConfigEntity>) {
                            mineMaterialItems.add(
                                MineMaterialItem(
                                    false,
                                    userImgEntity.url,
                                    userImgEntity.path,
                                    false,
                                    userImgEntity.id.toString(),
                                    userImgEntity.isDefaultUserImg,
                                    userImgEntity.md5
                                )
                            )
                        }
                    }
                    materialAdapter.data.clear()
                    materialAdapter.addData(defaultMaterialList())
                    materialAdapter.addData(mineMaterialItems)
                }, 1)
        )

        // A non-null md5 identifies the deleted image, and null means the delete failed. Either
        // way the loading dialog from onDeleteClick is closed first, and on success a
        // MaterialEvent is posted for other subscribers.
        viewModel?.delUserImgResult?.observe(
            this,
            LiveDataFunctionObserver<String> { md5 ->
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
                if (md5 != null) {
                    MaterialDeleteCallback(this)(md5)
                    EventBus.getDefault().post(MaterialEvent())
                    ToastUtils.show(resources.getString(R.string.txt_material_delete_done))
                } else {
                    ToastUtils.show(resources.getString(R.string.txt_delete_failed))
                }
            }
        )
        presenter?.userInfo?.observe(
            this,
            WorksLiveDataObserver(
                { data ->
                    if (data != null) {
                        // The view model stored the result before posting it, so the refresh sees
                        // the new data. Passing false here avoids another image-list request.
                        EventBus.getDefault().post(UserEvent())
                        refreshUserInfo(false)

                    }
                }, 1)
        )

        // At start the user record is requested only when one is already stored, so a logged-out
        // user triggers no request.
        val str = MMKV.defaultMMKV().decodeString("userInfo", "")
        var bean: UserResultBean? = null
        if (!TextUtils.isEmpty(str)) {
            bean = androidx.core.app.JsonUtils.fromJson(str, UserResultBean::class.java)
        }
        if (bean != null) {
            presenter?.loadUserInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 marks a picture selection, and only the first chosen item's real path
        // is passed on. isAdded is checked because requireActivity throws once the fragment is
        // detached.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            val result = PictureSelector.obtainSelectorList(data)
            if (result.isNotEmpty()) {
                val photoPath = result[0].realPath
                if (isAdded) {
                    CameraResultActivity.start((requireActivity()), photoPath, "", isFromCamera = true)
                }
            }
        }
    }

    /**
     * Besides showing the message, this closes any loading dialog, so a message from the view
     * model also ends a loading state shown here.
     */
    override fun toast(toast: String) {
        ToastUtils.show(toast)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onLoadSuccess() {
    }

    override fun onLoadFinished() {
    }

    /**
     * The error text is not shown; only the loading dialog is closed.
     */
    override fun onError(error: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Leaving the screen while delete badges are showing (delMode false) toggles once, which hides
     * them and restores the edit label.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (!delMode) {
                toggleDeleteMode()
            }
        }
    }

    /**
     * Sets isShowDel on every tile after the add tile to the current delMode, swaps the label,
     * redraws and then flips the flag. Trace: with delMode true and tiles [add, a, b], a and b get
     * badges, the label becomes the complete text, and delMode turns false; the next call clears
     * the badges. With only the add tile, no item changes, but the label and flag still flip.
     */
    fun toggleDeleteMode() {
        if (materialAdapter.data.size > 1) {
            for (i in materialAdapter.data.subList(
                1, materialAdapter.data.size
            )
            ) {
                i.isShowDel = delMode
            }
        }
        binding?.editView?.text =
            if (delMode) resources.getString(R.string.txt_complete) else resources.getString(R.string.txt_edit)
        materialAdapter.notifyDataSetChanged()
        delMode = !delMode
    }

    // Opens the login screen when no user info is stored.
    fun requireLogin() {
        val str = MMKV.defaultMMKV().decodeString("userInfo", "")
        var bean: UserResultBean? = null
        if (!TextUtils.isEmpty(str)) {
            bean = androidx.core.app.JsonUtils.fromJson(str, UserResultBean::class.java)
        }
        if (bean == null) {
            val activity = androidx.core.graphics.WeakTarget.get(requireActivity()) as Activity?
            activity?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
        }
    }

    /**
     * Holds only the add tile, built with its single flag true; every refill of the strip starts
     * from this list.
     */
    private fun defaultMaterialList(): MutableList<MineMaterialItem> {
        val list: MutableList<MineMaterialItem> = mutableListOf()
        list.add(MineMaterialItem(true))
        return list
    }

    /**
     * With needRequest true and a logged-in user, this asks the view model for the image list,
     * whose answer lands in the userImgList observer. Callers pass false when only the header
     * needs redrawing.
     */
    fun refreshUserInfo(needRequest: Boolean) {

        // The language resource string picks the VIP background; any value other than zh_TW or en
        // uses the default one.
        when (resources.getString(R.string.language)) {
            "zh_TW" -> binding?.vipFrame?.setBackgroundResource(R.mipmap.bg_mine_vip_tw)
            "en" -> binding?.vipFrame?.setBackgroundResource(R.mipmap.bg_mine_vip_en)
            else -> binding?.vipFrame?.setBackgroundResource(R.mipmap.bg_mine_vip)
        }

        val hasLogin = VipUtils.isLogin()
        // Logged out: the header is reset to the login prompt and default avatar, and the strip is
        // cut back to the add tile. tagView is written twice, so the tips text is what remains.
        if (!hasLogin) {
            binding?.loginView?.text = resources.getString(R.string.mine_btn_login)
            binding?.filterImage?.setImageDrawable(null)
            binding?.vipImage?.visibility = View.GONE
            binding?.tagView?.text = ""
            binding?.openVipView?.text = resources.getString(R.string.mine_open_vip)
            binding?.tagView?.text = resources.getString(R.string.mine_open_vip_tips)
            binding?.filterImage?.setImageResource(R.mipmap.img_default_head)
            materialAdapter.data.clear()
            materialAdapter.addData(defaultMaterialList())
        } else {
            val userInfo = VipUtils.getUserResult()?.user_info
            // Nickname and avatar are set only when user_info exists, and Glide shows the default
            // head while loading and on failure.
            if (userInfo != null) {
                binding?.loginView?.text = userInfo.nickname
                Glide.with(requireContext()).load(userInfo.avatar)
                    .error(R.mipmap.img_default_head)
                    .placeholder(R.mipmap.img_default_head)
                    .into(binding!!.filterImage)

            }
            val vipInfo = VipUtils.getUserResult()?.vip_info
            // The VIP badge is visible and selected only for VIP users, and only when vip_info
            // exists; otherwise these views keep their earlier values.
            if (vipInfo != null) {
                binding?.vipImage?.visibility = if (VipUtils.isVip()) View.VISIBLE else View.GONE
                binding?.tagView?.text = vipInfo.vip_desc
                binding?.openVipView?.text = vipInfo.vip_btn_desc
                binding?.vipImage?.isSelected = VipUtils.isVip()
            }

            if (needRequest) {
                viewModel?.getUserImgList()
            }
        }
    }

    /**
     * Runs with a request on every resume, so the image strip is refetched each time the screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo(true)
    }

    /**
     * Holds the fragment weakly so that a pending permission result does not keep it alive.
     */
    class MinePermissionCallback(activity: MineFragment) : PermissionCallback {
        private val activityRef: WeakReference<MineFragment>

        init {
            this.activityRef = WeakReference<MineFragment>(activity)
        }

        override fun onDenied(
            fragment: Fragment,
            requestPermissions: Array<String>?,
            requestCode: Int,
            callback: PermissionResultCallback<Boolean>
        ) {
            // Camera is checked first, so a request holding both camera and storage shows the
            // camera text. If the fragment is gone, no dialog appears, and other permissions are
            // ignored.
            if (requestPermissions != null && requestPermissions.contains(Manifest.permission.CAMERA)) {
                val message =
                    activityRef.get()?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                activityRef.get()?.let { it1 -> showPermissionDialog(it1, message) }
            } else if (requestPermissions != null &&
                (requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
            ) {
                val message =
                    activityRef.get()?.resources?.getString(R.string.txt_permissions_store) ?: ""
                activityRef.get()?.let { it1 -> showPermissionDialog(it1, message) }
            }
        }
    }

    companion object {

        /**
         * Builds a dialog with the given message and no title or cancel text. The confirm button
         * uses the txt_go string and DialogDismissClickListener, and the dialog is cancelable.
         */
        fun showPermissionDialog(fragment: MineFragment, message: String) {
            val builder =
                AlertDialogBuilder(fragment.requireContext())
            builder.title = null
            builder.message = message
            builder.cancelText = null
            builder.cancelListener = null
            builder.confirmText = fragment.resources.getString(R.string.txt_go)
            builder.confirmListener = DialogDismissClickListener(fragment)
            builder.cancelable = true
            builder.singleButton = false
            builder.closeText = "\u77e5\u9053\u4e86"
            builder.show()
        }

        const val DEFAULT_INDEX: Int = 0
    }

    class MineItemAdapter :
        BaseQuickAdapter<MineItem, BaseViewHolder>(R.layout.mine_list_item) {

        /**
         * Binds the shared row layout and draws the item's icon above its text.
         */
        override fun convert(holder: BaseViewHolder, item: MineItem) {
            val viewBinding = FrameLayoutBinding.bind(holder.itemView)
            viewBinding.tvItem.text = item.text
            viewBinding.tvItem.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(context, item.icon), null, null
            )
        }
    }

    /**
     * Delivered on the main thread, so refreshUserInfo can safely touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        refreshUserInfo(true)
    }


    /**
     * Removes the Authorization, uid and userInfo keys before redrawing the header without a
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInvalidEvent(event: LoginInvalidEvent) {
        MMKV.defaultMMKV().removeValueForKey("Authorization")
        MMKV.defaultMMKV().removeValueForKey("uid")
        MMKV.defaultMMKV().removeValueForKey("userInfo")
        refreshUserInfo(false)
    }



}
