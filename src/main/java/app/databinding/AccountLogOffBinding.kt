/*
 * Binds the account log-off screen. The constructor maps five views from the inflated layout and
 * puts one click listener on the verify button, and that click is routed back into onClick, which
 * starts the log-off request. The activity arrives through setVariable or setActivity and is read
 * only when the button is clicked. The dirty flags use two bits: 0x2 marks a full rebind that
 * attaches the listener, and 0x1 marks a change of activity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.auth.LogoutObserver
import app.callback.BindingClickListener
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.AccountLogOffActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountLogOffBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : AccountLogOffActivityBinding(
    bindingComponent,
    root,
    0,
    bindings[1] as Button,
    bindings[4] as CheckBox,
    bindings[3] as TextView,
    bindings[2] as TextView
), BindingClickListener.ClickHandler {
    @JvmField
    val mCallback1: View.OnClickListener?

    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * mapBindings fills an array of 5 views: indices 0 and 1 are found by their binding tags, and
     * 2 to 4 come from the ids in sViewsWithIds. The private constructor then casts each one by
     * its position.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    /**
     * The tags that mapBindings used to find these views are cleared once mapping is done. The
     * root is tagged with this binding under R.id.dataBinding so the binding can be looked up from
     * its view.
     */
    init {
        this.verifyButton.setTag(null)
        (bindings[0] as RelativeLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The 1 given here is the sourceId that onClick receives; with only one listener, onClick
        // never checks it.
        mCallback1 = BindingClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped, and the next
            // executeBindings attaches the listener again.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setActivity(activity: AccountLogOffActivity?) {
        mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // 2 is the variable id that setVariable accepts for the activity.
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only the 0x2 pass sets the listener; a pass carrying only 0x1 from setActivity changes
        // nothing on screen.
        if (dirtyFlags and 0x2L != 0L) {
            this.verifyButton.setOnClickListener(mCallback1)
        }
    }

    override fun onClick(
        sourceId: Int,
        source: View?
    )
    {
        // With no activity set, the click does nothing.
        val activity = mActivity
        if (activity != null) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                activity,
                activity.resources.getString(R.string.txt_applying_logoff)
            )
            val viewModel = activity.viewModel
            // The request carries an empty parameter map, passed through the view model's
            // encodeParams.
            val map: HashMap<String, String> = HashMap()
            // The request runs on the IO scheduler, and LogoutObserver gets its result on the main
            // thread. The disposable is added to the view model's collection alongside its other
            // subscriptions.
            val disposable = viewModel.api.cancelUser(viewModel.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LogoutObserver(viewModel))
            viewModel.disposables.add(disposable)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_tips, 2)
            sViewsWithIds.put(R.id.tv_mobile_tips, 3)
            sViewsWithIds.put(R.id.cbox_result, 4)
        }
    }

    /**
     * Any variable id other than 2 is refused by returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as AccountLogOffActivity?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
