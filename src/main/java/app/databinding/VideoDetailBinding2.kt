/*
 * Binds the video detail screen. It maps nine views, attaches five click listeners on the 0x2
 * rebind pass and routes each click through onClick, by source id, to the activity set via
 * setVariable. The ids cover closing the screen, opening the more dialog, sharing, calling the
 * activity's onMakeFaceClick, and a task check on the current video. The task check first requires
 * a stored user and otherwise opens the login screen.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import app.callbacks.MoreActionListener
import app.ixvenex.ActivityNavigator
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.MoreDialog
import com.talvoria.aiface.dialog.ShareDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.view.CusVideoListPlayerView
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

class VideoDetailBinding2 private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : VideoDetailBinding(
    bindingComponent,
    root,
    0,
    bindings[5] as Button,
    bindings[1] as ImageButton,
    bindings[4] as ImageButton,
    bindings[2] as ImageView,
    bindings[3] as ImageView,
    bindings[6] as CusVideoListPlayerView,
    bindings[7] as View,
    bindings[8] as TextView
), BindingClickListener.ClickHandler {
    @JvmField
    val mCallback1: View.OnClickListener?

    @JvmField
    val mCallback2: View.OnClickListener?

    @JvmField
    val mCallback3: View.OnClickListener?

    @JvmField
    val mCallback4: View.OnClickListener?

    @JvmField
    val mCallback5: View.OnClickListener?

    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Indices 0 to 5 are found by binding tags, and 6 to 8 come from the ids in sViewsWithIds,
     * nine views in all.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    init {
    this.shareButton.setTag(null)
    this.backButton.setTag(null)
    this.moreButton.setTag(null)
    this.coverImage.setTag(null)
    this.playIcon.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    root.setTag(R.id.dataBinding, this)
        // Each number is the sourceId handed to onClick. Through executeBindings, share sends 5,
        // back sends 1, more sends 4, the cover image sends 2 and the play icon sends 3.
        mCallback1 = BindingClickListener(this, 5)
        mCallback2 = BindingClickListener(this, 3)
        mCallback3 = BindingClickListener(this, 4)
        mCallback4 = BindingClickListener(this, 1)
        mCallback5 = BindingClickListener(this, 2)
    invalidateAll()
}

    override fun invalidateAll() {
        synchronized(this) {
            // This overwrites any pending 0x1 with the full-rebind bit alone.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setActivity(activity: VideoDetialActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are attached only on the 0x2 pass from invalidateAll; setActivity's 0x1 leaves
        // them as they are. Each branch reads activity when clicked, so a null activity makes the
        // click do nothing.
        if (dirtyFlags and 0x2L != 0L) {
            this.shareButton.setOnClickListener(mCallback1)
            this.backButton.setOnClickListener(mCallback4)
            this.moreButton.setOnClickListener(mCallback3)
            this.coverImage.setOnClickListener(mCallback5)
            this.playIcon.setOnClickListener(mCallback2)
        }
    }

    override fun onClick(
        sourceId: Int,
        source: View?
    ) {
        when (sourceId) {
            1 -> {
                activity?.finish()
            }
            2 -> {
                activity?.apply {
                    // The dialog's listener is built around the same activity before the dialog is
                    // shown.
                    val dialog = MoreDialog(this)
                    val listener = MoreActionListener(this)
                    dialog.listener = listener
                    dialog.show()
                }
            }
            3 -> {
                activity?.apply { ShareDialog(this).show() }
            }
            4 -> {
                activity?.run {
                    onMakeFaceClick()
                }
            }
            5 -> {
                activity?.apply {
                    // An absent or empty stored user string sends the click to the login screen
                    // instead.
                    val userStr: String = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                    val userModel: UserResultBean? = userStr.takeIf { it.isNotEmpty() }?.let {
                        androidx.core.app.JsonUtils.fromJson(it, UserResultBean::class.java)
                    }
                    if (userModel == null) {
                        WeakReference(this).get()?.let {
                            ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        // A null player list counts as size 0, so the index check below fails and
                        // no task check is made.
                        val itemDataList: List<AIHomeItemBean>? = binding?.videoPlayerView?.dataList
                        val listVideoListSize = itemDataList?.size ?: 0
                        // currentIndex must be below the list size; for example, with 3 items,
                        // index 3 is skipped. The chosen id is then sent as a string, with the
                        // fixed second argument 1.
                        if (currentIndex < listVideoListSize) {
                            val model = itemDataList?.get(currentIndex)
                            var resourceId = model?.resource_id
                            // a resource id of 0 falls back to the item id
                            if (resourceId != null && resourceId == 0) {
                                resourceId = model?.id
                            }
                            viewModel.taskCheck(resourceId.toString(), 1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.listPlayerView, 6)
            sViewsWithIds.put(R.id.status_view, 7)
            sViewsWithIds.put(R.id.tv_title, 8)
        }
    }

    /**
     * Only variable id 2 sets the activity; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as VideoDetialActivity?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
