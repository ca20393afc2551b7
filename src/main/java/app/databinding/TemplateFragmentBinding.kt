/*
 * Binds the custom template layout to a CustomTemplateFragment held in viewModel and sends taps on
 * four views through one onClick. Two of the actions require a logged-in user, read as JSON from
 * the default MMKV store under userInfo. Without a user, the login screen opens; with one, the
 * fragment either checks user files or requests media permissions that depend on the API level. A
 * third action toggles the fragment's edit mode, and the last opens the course video screen with a
 * URL from the cached base info. init marks the binding with 0x2 so the first executeBindings
 * attaches all four listeners, and every action returns quietly while viewModel is null.
 */
package app.databinding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.JsonUtils
import androidx.core.graphics.WeakTarget
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingClickListener
import app.ixvenex.ActivityNavigator
import app.ixvenex.CameraGrantConsumer
import app.ixvenex.CameraGrantRetryConsumer
import app.ixvenex.CustomTemplateFragment
import app.permission.PermissionRequester
import toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.customtemplate.CourseVideoActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.model.BaseInfoBean
import com.tyginc.ushowface.R

/**
 * The 13-slot view array maps slot 0 to the root RelativeLayout and slots 1 to 12 to the parent's
 * views. Slots 1 to 4 come from layout tags and slots 5 to 12 from sViewsWithIds.
 */
open class TemplateFragmentBinding private constructor(
    p0: DataBindingComponent?, p1: View, p2: Array<Any?>
) : HomeBinding(
    p0,
    p1,
    0,
    p2[4] as FrameLayout,
    p2[2] as RelativeLayout,
    p2[1] as RelativeLayout,
    p2[12] as RecyclerView,
    p2[7] as SmartRefreshLayout,
    p2[3] as TextView,
    p2[11] as TextView,
    p2[6] as TextView,
    p2[9] as TextView,
    p2[8] as TextView,
    p2[5] as TextView,
    p2[10] as TextView
), BindingClickListener.ClickHandler {
    /**
     * setViewModel sets 0x1, and 0x2 requests the full pass that attaches listeners. The -1 start
     * value is replaced in init.
     */
    var mDirtyFlags: Long = -1L
    val mCallback4: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    init {
        frameLayout.tag = null
        leftPanel.tag = null
        rightPanel.tag = null
        (p2[0] as RelativeLayout).tag = null
        titleText.tag = null
        p1.setTag(R.id.dataBinding, this)
        // Each number is the sourceId that onClick switches on. executeBindings wires 1 to
        // rightPanel, 2 to leftPanel, 3 to titleText and 4 to frameLayout.
        this.mCallback3 = BindingClickListener(this, 3)
        this.mCallback4 = BindingClickListener(this, 4)
        this.mCallback1 = BindingClickListener(this, 1)
        this.mCallback2 = BindingClickListener(this, 2)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    final override fun onClick(sourceId: Int, v: View?) {
        when (sourceId) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    // A missing or empty userInfo entry counts as logged out.
                    val userJson = MMKV.defaultMMKV().decodeString("userInfo", "")
                    val user =
                        if (userJson.isNullOrEmpty()) null else {
                            JsonUtils.fromJson(userJson, UserResultBean::class.java)
                        }
                    // Without a user, the login screen is opened from the activity that
                    // WeakTarget.get returns for the fragment. If that is null, nothing happens.
                    if (user == null) {
                        // navigate to login
                        val act = WeakTarget.get(vm.requireActivity()) as Activity?
                        act?.let { ActivityNavigator.start(it, OneKeyLoginActivity::class.java) }
                    } else {
                        // mediaMode is set to 1 before checkUserFile(1) is called on the
                        // fragment's own viewModel. If that viewModel is null, only mediaMode
                        // changes.
                        vm.mediaMode = 1
                        vm.viewModel?.checkUserFile(1)
                    }
                }
            }

            2 -> {
                val vm = viewModel
                if (vm != null) {
                    val userJson = MMKV.defaultMMKV().decodeString("userInfo", "")
                    val user =
                        if (userJson.isNullOrEmpty()) null else {
                            JsonUtils.fromJson(userJson, UserResultBean::class.java)
                        }
                    // Same login gate as source 1.
                    if (user == null) {
                        // navigate to login
                        val act = WeakTarget.get(vm.requireActivity()) as Activity?
                        act?.let { ActivityNavigator.start(it, OneKeyLoginActivity::class.java) }
                    } else {
                        // On API 33 (TIRAMISU) and above, the three READ_MEDIA permissions are
                        // requested and CameraGrantConsumer receives the result. Below it, only
                        // WRITE_EXTERNAL_STORAGE is requested and CameraGrantRetryConsumer
                        // receives the result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionRequester(vm).request(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                            ).subscribe(CameraGrantConsumer(vm))
                        } else {
                            PermissionRequester(vm).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).subscribe(CameraGrantRetryConsumer(vm))
                        }
                    }
                }
            }

            3 -> {
                val vm = viewModel
                if (vm != null) {
                    val items = vm.adapter?.items
                    // The toast appears only when the adapter and its items exist and the list is
                    // empty. A null adapter or a null items list still falls through to the
                    // toggle.
                    if (items != null && items.isEmpty()) {
                        ToastUtils.show(vm.resources.getString(R.string.txt_template_edit_empty_tips))
                    } else {
                        // loginPromptShown works here as the edit-mode flag. When it is false,
                        // titleText switches to the complete label and tempOperateView is shown.
                        // When it is true, the edit label comes back and tempOperateView is
                        // hidden.
                        if (!vm.loginPromptShown) {
                            vm.binding?.titleText?.text = vm.resources.getString(R.string.txt_complete)
                            vm.tempOperateView?.visibility = View.VISIBLE
                            vm.loginPromptShown = true
                        } else {
                            vm.binding?.titleText?.text = vm.resources.getString(R.string.txt_edit)
                            vm.tempOperateView?.visibility = View.GONE
                            vm.loginPromptShown = false
                        }
                        // The adapter's selectionMode follows the new flag value, and
                        // setItemsSelected(false) is called on both transitions.
                        vm.adapter?.selectionMode = vm.loginPromptShown
                        vm.setItemsSelected(false)
                    }
                }
            }

            4 -> {
                val vm = viewModel
                if (vm != null) {
                    // url stays empty when no base info is cached or it has no course_video.
                    // CourseVideoActivity is still started in that case, with an empty url extra.
                    var url = ""
                    val baseInfoJson = MMKV.defaultMMKV().getString("baseInfo", "")
                    val baseInfo =
                        if (baseInfoJson.isNullOrEmpty()) null else {
                            JsonUtils.fromJson(baseInfoJson, BaseInfoBean::class.java)
                        }
                    baseInfo?.config_set?.course_video?.let { v -> url = v }
                    val context: Context = vm.requireActivity()
                    Intent(context, CourseVideoActivity::class.java).apply {
                        putExtra("url", url)
                        context.startActivity(this)
                    }
                }
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only init and invalidateAll set 0x2. The 0x1 from setViewModel needs no listener work,
        // because each action reads viewModel when it is clicked.
        if ((dirtyFlags and 0x2L) != 0L) {
            frameLayout.setOnClickListener(this.mCallback4)
            leftPanel.setOnClickListener(this.mCallback2)
            rightPanel.setOnClickListener(this.mCallback1)
            titleText.setOnClickListener(this.mCallback3)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        mDirtyFlags != 0L
    }

    /**
     * Stores the fragment, sets 0x1, notifies property id 2 and requests a rebind. The id matches
     * the one setVariable accepts.
     */
    override fun setViewModel(customTemplateFragment: CustomTemplateFragment?) {
        this.viewModel = customTemplateFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.tv_tmp, 5)
            put(R.id.tv_free_times, 6)
            put(R.id.smartRefreshLayout, 7)
            put(R.id.tv_select_photo_video, 8)
            put(R.id.tv_online_use, 9)
            put(R.id.tv_video_tmp, 10)
            put(R.id.tv_empty_view, 11)
            put(R.id.rcy_view, 12)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to 0x2 only, discarding any pending 0x1.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only id 2 is accepted; other ids return false.
        if (variableId == 2) {
            setViewModel(variable as CustomTemplateFragment?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, so this always returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
