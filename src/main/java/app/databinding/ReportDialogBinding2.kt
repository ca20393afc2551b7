/*
 * Binds the report dialog. It maps six views and wires a back button that dismisses the dialog and
 * a submit button that gathers the chosen reason or the typed text and passes it to the dialog's
 * listener. The ReportDialog is supplied through setVariable with id 2 and read only when a button
 * is clicked. Listeners are attached on the 0x2 full-rebind pass that invalidateAll sets, and
 * setDialog's 0x1 bit leaves them unchanged.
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
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingClickListener
import toast.ToastUtils
import com.talvoria.aiface.dialog.ReportDialog
import com.tyginc.ushowface.R

class ReportDialogBinding2 private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : ReportDialogBinding(
    bindingComponent,
    root,
    0,
    bindings[1] as ImageButton,
    bindings[2] as Button,
    bindings[5] as EditText,
    bindings[4] as RecyclerView,
    bindings[3] as TextView
), BindingClickListener.ClickHandler {
    @JvmField
    val rootLayout: FrameLayout

    @JvmField
    val mCallback1: View.OnClickListener?

    @JvmField
    val mCallback2: View.OnClickListener?

    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Indices 0 to 2 are found by binding tags, and 3 to 5 come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
    this.backButton.setTag(null)
    this.submitButton.setTag(null)
    rootLayout = bindings[0] as FrameLayout
    rootLayout.setTag(null)
    root.setTag(R.id.dataBinding, this)
        // Through executeBindings, submit reports sourceId 2 and back reports sourceId 1 to
        // onClick.
        mCallback1 = BindingClickListener(this, 2)
        mCallback2 = BindingClickListener(this, 1)
    invalidateAll()
}

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setDialog(dialog: ReportDialog?) {
        reportDialog = dialog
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
        if (dirtyFlags and 0x2L != 0L) {
            this.backButton.setOnClickListener(mCallback2)
            this.submitButton.setOnClickListener(mCallback1)
        }
    }

    override fun onClick(
        sourceId: Int,
        source: View?
    ) {
      when(sourceId) {
          1 -> {
              reportDialog?.dismiss()

          }
          2-> {
              reportDialog?.run {
                  // Every adapter item is cast to ReportReason, and only the first selected one is
                  // used. With no adapter or no selection, b ends up empty.
                  val selectedItems = reasonAdapter?.data?.map { it as ReportDialog.ReportReason }?.filter { it.isSel }
                  val b = selectedItems?.firstOrNull()?.text ?: ""
                  val str = binding?.contentEditText?.text.toString()
                  // Typed text takes priority over a selected reason: with text, the listener gets
                  // "7" and the text; otherwise it gets the first selected reason's id and text.
                  // For example, a selected reason with an empty box sends that reason's id and
                  // text, while nothing selected and nothing typed only shows a toast.
                  if (b.isEmpty() && str.isEmpty()) {
                      ToastUtils.show("请选择举报原因或者输入问题")
                  }
                  else if (str.isNotEmpty())
                      listener.invoke("7", str, this)
                  else {
                      listener.invoke(selectedItems?.firstOrNull()?.id ?: "", b, this)
                  }
              }
          }
      }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_title, 3)
            sViewsWithIds.put(R.id.rcy_view, 4)
            sViewsWithIds.put(R.id.edit_report, 5)
        }
    }

    /**
     * Ids other than 2 are not set and return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setDialog(variable as ReportDialog?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
