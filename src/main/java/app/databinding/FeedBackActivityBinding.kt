/*
 * Binds the feedback layout to a FeedBackActivity and turns a tap on its submit button into a
 * checked feedback request. The constructor maps the seven layout views, clears their binding
 * tags, registers this binding on the root view and marks it fully dirty, so the first
 * executeBindings attaches the click listener. onClick reads the selected category, the content
 * and phone fields and the uploaded images from the activity. It then shows the loading dialog and
 * sends the encoded parameters on the io scheduler, observing the result on the main thread. A tap
 * does nothing until setActivity has supplied an activity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingClickListener
import toast.ToastUtils
import app.userwork.SubmitObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.FeedBackActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Binding for the feedback screen, with a single click source: button.
 */
open class FeedBackActivityBinding private constructor(
    p0: DataBindingComponent?, p1: View, p2: Array<Any?>
) : FeedBackBinding2(
    p0,
    p1,
    0,
    p2[1] as Button,
    p2[4] as EditText,
    p2[3] as EditText,
    p2[2] as RecyclerView,
    p2[6] as RecyclerView,
    p2[5] as TextView
), BindingClickListener.ClickHandler {
    /**
     * Bit 0x1 marks a new activity and bit 0x2 requests the full pass that attaches listeners. The
     * -1 start value lasts only until init sets it to 0x2.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Reports clicks to onClick with sourceId 1. It is built once in init and never replaced.
     */
    val mCallback5: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        button.tag = null
        (p2[0] as NestedScrollView).tag = null
        // Storing the binding under R.id.dataBinding lets the data binding library find this
        // binding again from the root view.
        p1.setTag(R.id.dataBinding, this)
        this.mCallback5 = BindingClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        // Schedules executeBindings, whose 0x2 check attaches the button listener.
        requestRebind()
    }

    /**
     * Checks run in order: category, then etContent, then etPhone. The first failure shows a
     * toast and returns before the loading dialog appears.
     */
    final override fun onClick(sourceId: Int, v: View?) {
        val self = mActivity
        // Taps that come before setActivity has run are ignored.
        if (self == null) return
        //检查是否选择了反馈类型
        val types = self.cateAdapter.data.filter { it.isSel }
        if (types.isEmpty()) {
            ToastUtils.show(self.resources.getString(R.string.txt_sel_feedback_type))
            return
        } else {
            val contact = (self.binding as FeedBackBinding2).etContent.text.toString()
            if (contact.isEmpty()) {
                ToastUtils.show(self.resources.getString(R.string.feedback_content_hint))
                return
            } else {
                val contactAddr = (self.binding as FeedBackBinding2).etPhone.text.toString()
                if (contactAddr.isEmpty()) {
                    ToastUtils.show(self.resources.getString(R.string.feedback_mobile_hint))
                    return
                } else {
                    //要上传的图片列表
                    val selImgs = self.imgAdapter.data.filter { !it.isAdd && it.uploadUrl.isNotEmpty() }
                    // Only items that are not flagged isAdd and have a non-empty uploadUrl are
                    // sent, joined by commas. For uploadUrl values a and b the result is "a,b".
                    val imgPaths = selImgs.joinToString(separator = ",") { it.uploadUrl }
                    //显示加载中弹窗
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(self, self.resources.getString(R.string.txt_uploading))
                    val model = self.viewModel
                    // Only the first selected category's id is sent, even when several items have
                    // isSel set.
                    val cateId = types[0].id.toString()
                    val map = hashMapOf("content" to contact, "mobile" to contactAddr)
                    // With no uploaded images, the feedback_imgs key is left out of the map rather
                    // than sent empty.
                    if (imgPaths.isNotEmpty()) {
                        map["feedback_imgs"] = imgPaths
                    }
                    map["id"] = cateId
                    val params = model.encodeParams(map)
                    val observer = model.api.addFeedback(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(SubmitObserver(model))
                    // The subscription is kept in the model's disposables collection, and
                    // SubmitObserver receives the result.
                    model.disposables.add(observer)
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
        // Only the 0x2 bit wires the listener. A later setActivity sets 0x1 alone, which needs no
        // work here because onClick reads mActivity when the tap happens.
        if ((dirtyFlags and 0x2L) != 0L) {
            button.setOnClickListener(this.mCallback5)
        }
    }

    /**
     * Stays true from any flag change until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun setActivity(activity: FeedBackActivity?) {
        this.mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Property id 2 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        /**
         * Maps view ids to array slots 2 to 6. Slots 0 and 1, the root NestedScrollView and the
         * button, are not listed here and are found through their layout tags.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? =
            SparseIntArray().apply {
                put(R.id.rcy_quesition_view, 2)
                put(R.id.edit_quesition, 3)
                put(R.id.edit_phone, 4)
                put(R.id.tv_upload_img_count, 5)
                put(R.id.rcy_img_view, 6)
            }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to 0x2 alone, dropping any pending 0x1, because a full pass covers
            // it.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 2 is handled. Any other id returns false so the caller knows the
        // variable was not consumed.
        if (variableId == 2) {
            setActivity(variable as FeedBackActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, which matches the 0 passed to the super constructor.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
