/*
 * Runs a feedback form screen. onCreate binds the layout and sets up a vertical category list and
 * a horizontal image strip, which starts with a single add placeholder. It then registers an
 * activity-result launcher, observes four view-model LiveData values, requests OSS info through a
 * separately built MineViewModel, and starts an Rx category request whose observer is handed the
 * view model. Row clicks in both adapters go to listener objects built from the adapter, the item
 * and, for images, the holder. PermissionCallback keeps only a weak reference to the activity and
 * turns a denied camera or storage permission into a tip dialog.
 */
package com.talvoria.aiface.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.mine.model.FeedBackCateBean
import com.talvoria.aiface.model.OSSBean
import com.talvoria.libbase.base.AppbarActivity
import com.talvoria.libbase.view.rclayout.RCRelativeLayout
import com.tyginc.ushowface.R
import app.mine.FeedBackDialogClickListener
import app.mine.FeedBackCateClickListener
import app.mine.FeedBackClickListener
import app.mine.FeedBackItemClickListener
import app.mine.FeedbackDeleteClickListener
import app.mine.FeedBackUploadCallback
import app.mine.OssUploadCallback
import app.mine.FeedBackSuccessCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.ImageLoader
import app.utils.LoadingDialogManager
import app.callbacks.SwitchObserver
import app.callbacks.SwitchObserverAlt
import app.callbacks.KindObserver
import aiface.portray.callback.CallbackObserver
import app.databinding.FeedBackBinding2
import app.userwork.FeedbackViewModel
import app.userwork.CategoryObserver
import app.data.MineViewModel
import androidx.activity.result.contract.ActivityResultContracts
import alert.AlertDialogBuilder
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionDeniedListener
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import androidx.viewbinding.ViewBindings
import app.dialog.DialogClickListener
import app.dialog.FeedbackClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import toast.ToastUtils

class FeedBackActivity : AppbarActivity<FeedbackViewModel, FeedBackBinding2>() {
    val cateAdapter = FeedBackCateAdapter()
    val imgAdapter = FeedBackImgAdapter()

    val selectedMedia = ArrayList<LocalMedia>()
    var contentText = ""
    var tokenRefreshed = false

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Built directly rather than through initViewModel, so it is not the screen's
     * FeedbackViewModel and is used here only for the OSS info request.
     */
    val progressHelper = MineViewModel()

    companion object {
        const val NO_SELECTION = 0

        // Builds a cancelable two-button dialog with no title and no cancel listener. The confirm
        // button uses the txt_go string and a FeedBackDialogClickListener bound to the activity,
        // and the close button has a fixed label.
        fun showTipDialog(activity: FeedBackActivity, tipsTxt: String) {
            val confirmText = activity.resources.getString(R.string.txt_go)
            val confirmPermissionListener = FeedBackDialogClickListener(activity)
            val dialog = AlertDialogBuilder(activity)
            dialog.title = null
            dialog.message = tipsTxt
            dialog.cancelListener = null
            dialog.confirmText = confirmText
            dialog.confirmListener = confirmPermissionListener
            dialog.cancelable = true
            dialog.singleButton = false
            dialog.closeText = "知道了"
            dialog.show()
        }

        fun start(context: Context) {
            val intent = Intent(context, FeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }



    class PermissionCallback(activity: FeedBackActivity) : PermissionDeniedListener {
        /**
         * A weak reference lets the permission listener outlive the screen without keeping the
         * activity in memory.
         */
        private val activityRef = WeakReference(activity)

        override fun onDenied(
            view: Fragment?,
            deniedPermissions: Array<String>?,
            requestCode: Int,
            listener: PermissionResultCallback<Boolean>?
        ) {
            val ac: FeedBackActivity
            // Camera is checked first, so if CAMERA and READ_EXTERNAL_STORAGE are both denied only
            // the camera tip is shown. A null array, or one holding neither permission, shows
            // nothing, and if the activity is already gone the method returns silently.
            when {
                deniedPermissions?.contains(Manifest.permission.CAMERA) == true -> {
                    ac = activityRef.get() ?: return
                    val tipsTxt =
                        activityRef.get()?.resources?.getString(R.string.txt_permissions_camera)
                            ?: ""
                    showTipDialog(ac, tipsTxt)
                }

                deniedPermissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true || deniedPermissions?.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == true -> {
                    ac = activityRef.get() ?: return
                    val tipsTxt =
                        activityRef.get()?.resources?.getString(R.string.txt_permissions_store)
                            ?: ""
                    showTipDialog(ac, tipsTxt)
                }
            }
        }
    }




    /**
     * Only the loading dialog is closed; the message is not shown to the user.
     */
    override fun onError(message: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun toast(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(FeedbackViewModel::class.java)
        bindContent(DataBindingUtil.inflate(layoutInflater, R.layout.activity_feedback, null, false))
        setToolbarTitle(resources.getString(R.string.feedback_title))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        setToolbarRightClick(resources.getString(R.string.txt_my_feedback), FeedbackClickListener(this, 1))
        binding.lifecycleOwner = this
        binding.setActivity(this)

        // The upload counter starts at zero of four, because only the add placeholder is in the
        // strip.
        binding.countText.text = "${resources.getString(R.string.txt_feedback_upload_img)}（0/4）"

        binding.tagList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.tagList.adapter = cateAdapter

        binding.imageList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.imageList.adapter = imgAdapter
        // The listener must be set before any item is bound, because the image adapter's listener
        // is lateinit.
        imgAdapter.listener = FeedBackImageCallback(this)
        // An item with isAdd set and empty paths renders as the add button rather than as a picked
        // image.
        imgAdapter.addData(FeedBackImgItem("", "", true))


        // registerForActivityResult has to run during creation; registering after the activity has
        // started throws IllegalStateException.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FeedBackPickResultHandler(this))
        viewModel.categories.observe(this, SwitchObserver({ FeedBackImageListUpdater(this)(it as List<Any?>) }, 1))
        viewModel.uploadResult.observe(this, KindObserver({ FeedBackUploadCallback(this)(it as String) }, 1))
        viewModel.ossConfig.observe(this, SwitchObserverAlt({ OssUploadCallback(this)(it as OSSBean) }, 1))
        viewModel.submitResult.observe(this, CallbackObserver { FeedBackSuccessCallback(this)(it as String) })


        // Starts the OSS info request on the separate MineViewModel while the category request
        // below runs on the screen's own view model.
        progressHelper.getOssInfo()

        // Load the feedback categories
        val feedbackViewModel = viewModel
        // The category request sends no parameters of its own, so the map is encoded empty.
        val map = HashMap<String, String>()
        val disposable = feedbackViewModel.api.getFeedbackCategories(feedbackViewModel.encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CategoryObserver(feedbackViewModel))
        // Adding the subscription to the view model's disposables groups it with the rest of that
        // view model's work.
        feedbackViewModel.disposables.add(disposable)
    }

    /**
     * isAdd marks the placeholder slot; for real images filePath holds the local file shown as the
     * cover.
     */
    data class FeedBackImgItem(var uploadUrl: String = "", var filePath: String = "", var isAdd: Boolean = false)

    class FeedBackCateAdapter :
        BaseQuickAdapter<FeedBackCateBean, BaseViewHolder>(R.layout.feedback_quesition_list_item) {

        /**
         * Binds one category row. The tips row is visible only when the item is selected and its
         * remark is non-empty. For example, isSel true with remark null gives GONE, and isSel
         * false with remark "x" also gives GONE.
         */
        override fun convert(holder: BaseViewHolder, item: FeedBackCateBean) {
            val data = item
            val view = holder.itemView
            // Each required child is looked up in turn; a missing one ends in the exception below
            var missingId = R.id.btn_kefu
            val cusService = ViewBindings.findChildViewById<Button>(view, R.id.btn_kefu)
            if (cusService != null) {
                missingId = R.id.customer_service_tips_view
                val customerServiceTipsViewParent =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.customer_service_tips_view)
                if (customerServiceTipsViewParent != null) {
                    missingId = R.id.iv_sel
                    val isSel = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sel)
                    if (isSel != null) {
                        missingId = R.id.tv_customer_service_tips
                        val customerServiceTipsView =
                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_customer_service_tips)
                        if (customerServiceTipsView != null) {
                            missingId = R.id.tv_title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (title != null) {
                                // Casts the item root to LinearLayout, so a layout with a
                                // different root type fails here with ClassCastException.
                                val rootView = view as LinearLayout

                                title.text = data.title
                                isSel.isSelected = data.isSel
                                customerServiceTipsViewParent.visibility =
                                    if (data.remark.isNullOrEmpty() || !data.isSel) View.GONE else View.VISIBLE
                                customerServiceTipsView.text = data.remark

                                // The row click hands the adapter and this row's bean to
                                // FeedBackCateClickListener.
                                rootView.setOnClickListener(
                                    FeedBackCateClickListener(
                                        this,
                                        data
                                    )
                                )

                                // The customer-service button in every row gets its own
                                // DialogClickListener bound to the adapter.
                                cusService.setOnClickListener(DialogClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    class FeedBackImgAdapter : BaseQuickAdapter<FeedBackImgItem, BaseViewHolder>(R.layout.feedback_img_list_item) {
        /**
         * Implemented outside the adapter and assigned to listener; it separates taps on the add
         * slot from taps on, or deletion of, a picked image.
         */
        interface ImgItemListener {
            fun onAddClick()
            fun onItemClick(item: FeedBackImgItem, position: Int)
            fun onDeleteClick(item: FeedBackImgItem, position: Int)
        }

        lateinit var listener: ImgItemListener

        /**
         * Binds either the add slot or a picked image, using the same ordered child lookup as the
         * category adapter.
         */
        override fun convert(holder: BaseViewHolder, item: FeedBackImgItem) {
            val data = item
            val view = holder.itemView
            // Each required child is looked up in turn; a missing one ends in the exception below
            var missingId = R.id.iv_add
            val add = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_add)
            if (add != null) {
                missingId = R.id.iv_cover
                val cover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
                if (cover != null) {
                    missingId = R.id.iv_del
                    val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_del)
                    if (delete != null) {
                        val rootView = view as RCRelativeLayout
                        if (data.isAdd) {
                            add.visibility = View.VISIBLE
                            delete.visibility = View.GONE
                            rootView.setOnClickListener(FeedBackClickListener(this))
                            // Clearing the cover matters because RecyclerView reuses item views,
                            // and a view that last showed a picked image would otherwise keep that
                            // image in the add slot.
                            cover.setImageDrawable(null)
                        } else {
                            add.visibility = View.GONE
                            delete.visibility = View.VISIBLE
                            // The cover is loaded from the local file at filePath, not from
                            // uploadUrl.
                            ImageLoader.loadFile(context, File(data.filePath), cover)
                            // The delete and item listeners receive the holder as well as the
                            // adapter and item.
                            delete.setOnClickListener(FeedbackDeleteClickListener(this, data, holder))
                            rootView.setOnClickListener(FeedBackItemClickListener(this, data, holder))

                        }
                        return
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }


}
