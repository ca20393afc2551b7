/*
 * Binds the extract-video input dialog: it maps six views, creates three click listeners and holds
 * a dialog variable that each click reads when it fires. Source 1 dismisses the dialog, source 2
 * fills the input field from the clipboard, and source 3 takes the first URL-like text from the
 * input field and hands it to the dialog's resultListener. Sources 2 and 3 first look for a stored
 * user and open the login screen if none is found. Listeners are attached only on the full-rebind
 * pass marked by dirty flag 0x2.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import app.common.ClipboardUtils
import app.dialog.ExtractVideoDialog
import app.ixvenex.ActivityNavigator
import toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

class ExtractVideoBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : InputDialogBinding(
    bindingComponent,
    root,
    0,
    bindings[1] as ImageButton,
    bindings[3] as Button,
    bindings[2] as Button,
    bindings[5] as EditText,
    bindings[4] as TextView

), BindingClickListener.ClickHandler {
    /**
     * The FrameLayout at mapping index 0 is kept so that its tag can be cleared in init.
     */
    @JvmField
    val rootLayout: FrameLayout

    /** 点击逻辑*/
    @JvmField
    val mCallback1: View.OnClickListener?

    /** 取消*/
    @JvmField
    val mCallback2: View.OnClickListener?

    /** 粘贴*/
    @JvmField
    val mCallback3: View.OnClickListener?

    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Six views in all: indices 0 to 3 are found by binding tags, and 4 and 5 come from the ids in
     * sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        this.closeButton.setTag(null)
        this.confirmButton.setTag(null)
        this.cancelButton.setTag(null)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // These numbers are the sourceIds that onClick switches on. Through executeBindings,
        // confirmButton sends 3, closeButton sends 1 and cancelButton sends 2, which runs the
        // clipboard branch.
        mCallback1 = BindingClickListener(this, 3)
        mCallback2 = BindingClickListener(this, 1)
        mCallback3 = BindingClickListener(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This overwrites the flags so that the next executeBindings does the full 0x2 pass.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setDialog(dialog: ExtractVideoDialog?) {
        this.dialog = dialog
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
        // A rebind carrying only 0x1 from setDialog skips this block, so the listeners are set
        // once and keep reading whichever dialog is current.
        if (dirtyFlags and 0x2L != 0L) {
            closeButton.setOnClickListener(mCallback2)
            confirmButton.setOnClickListener(mCallback1)
            cancelButton.setOnClickListener(mCallback3)

        }
    }

    override fun onClick(
        sourceId: Int,
        source: View?
    ) {
        when (sourceId) {
            1 -> {
                dialog?.dismiss()
            }
            2 -> {
               dialog?.run {
                  activity?.let { activity ->
                      val userStr: String = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                      val userModel: UserResultBean? = userStr.takeIf { it.isNotEmpty() }?.let {
                          androidx.core.app.JsonUtils.fromJson(it, UserResultBean::class.java)
                      }
                      if (userModel == null) {
                          // The weak reference is read back at once, so it yields the same
                          // activity that was just checked.
                          WeakReference(activity).get()?.let {
                              ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                          }
                      } else {
                          // A null clipboard reading is treated as empty, which shows a tip and
                          // leaves the field unchanged.
                          val clipText = ClipboardUtils.getText(activity) ?: ""
                          if (clipText.isEmpty()) {
                              context.resources.getString(R.string.extract_video_empty_tips)
                                  .let { ToastUtils.show(it) }
                          } else {
                              binding?.inputField?.setText(clipText)
                          }
                      }
                  }
              }
            }
            3 -> {
                dialog?.run {
                    activity?.let {    activity ->
                        val userStr: String = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                        val userModel: UserResultBean? = userStr.takeIf { it.isNotEmpty() }?.let {
                            androidx.core.app.JsonUtils.fromJson(it, UserResultBean::class.java)
                        }
                        if (userModel == null) {
                            WeakReference(activity).get()?.let {
                                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
                            }
                        } else {
                            (binding?.inputField?.text).toString().apply {
                                // An empty input shows the valid-URL tip and stops here.
                                if (this.isEmpty()) {
                                    context.resources.getString(R.string.extract_video_valid_url)
                                        .let { ToastUtils.show(it) }
                                } else {
                                    val pattern: Pattern = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|([a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)")
                                    val matcher: Matcher = pattern.matcher(this)
                                    val sb = StringBuffer()
                                    // Only the first match is used, so "a.com b.com" yields
                                    // "a.com".
                                    if (matcher.find()) {
                                        sb.append(matcher.group()) // url存在 找到的连接加到sb中
                                    }
                                    // No match leaves the buffer empty, which shows the exception
                                    // tip; otherwise only the matched text reaches resultListener.
                                    sb.toString().apply {
                                        if (this.isEmpty()) {
                                            context.resources.getString(R.string.extract_video_video_excption)
                                                .let { ToastUtils.show(it) }
                                        } else {
                                            resultListener.invoke(this)
                                        }
                                    }
                                }
                            }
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
            sViewsWithIds.put(R.id.tv_title, 4)
            sViewsWithIds.put(R.id.edit_extract_video, 5)
        }
    }

    /**
     * Only variable id 2, the dialog, is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setDialog(variable as ExtractVideoDialog?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
