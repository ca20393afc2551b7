/*
 * Binds the rating dialog layout to a HighOpinionDialog and handles its three clickable views.
 * init keeps the root FrameLayout, clears the binding tags, creates one BindingClickListener per
 * source id and requests the first rebind, in which executeBindings attaches them. Each click acts
 * through mRatingData, read when the tap happens. One path opens a URL taken from the cached base
 * info, one opens the feedback screen, and each of the three dismisses the dialog.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.JsonUtils
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import app.dialog.HighOpinionDialog
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.libbase.view.RatingBar
import com.tyginc.ushowface.R

/**
 * Binding for the rating dialog. Source ids: 1 cancelText, 2 feedbackButton, 3 star1.
 */
open class RateDialogBinding private constructor(
    p0: DataBindingComponent?, p1: View, p2: Array<Any?>
) : RatingDialogBinding(
    p0,
    p1,
    0,
    p2[1] as Button,
    p2[2] as Button,
    p2[7] as LinearLayout,
    p2[3] as ImageView,
    p2[4] as ImageView,
    p2[5] as RatingBar,
    p2[6] as TextView
), BindingClickListener.ClickHandler {
    /**
     * setRatingData sets 0x1, and 0x2 requests the full pass that attaches listeners. The -1 start
     * value is replaced in init.
     */
    var mDirtyFlags: Long = -1L
    val mCallback2: View.OnClickListener?
    val mRootLayout: FrameLayout
    val mCallback1: View.OnClickListener?
    val mCallback3: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    init {
        cancelText.tag = null
        feedbackButton.tag = null
        star1.tag = null
        this.mRootLayout = p2[0] as FrameLayout
        this.mRootLayout.tag = null
        p1.setTag(R.id.dataBinding, this)
        this.mCallback2 = BindingClickListener(this, 2)
        this.mCallback3 = BindingClickListener(this, 3)
        this.mCallback1 = BindingClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    final override fun onClick(sourceId: Int, v: View?) {
        when (sourceId) {
            // cancelText opens the configured whatsapp_url with ACTION_VIEW and then dismisses
            // the dialog. Nothing happens while mRatingData is null.
            1 -> {
                mRatingData?.let {
                    val mmkv = MMKV.defaultMMKV()
                    // The base info is read as JSON from the default MMKV store under baseInfo. A
                    // missing or empty entry yields null, so no intent is started, but the dialog
                    // is still dismissed.
                    val baseInfoJson = mmkv.getString("baseInfo", "")
                    val baseInfo = if (baseInfoJson.isNullOrEmpty()) null else JsonUtils.fromJson(
                        baseInfoJson,
                        BaseInfoBean::class.java
                    )
                    val url = baseInfo?.config_set?.whatsapp_url
                    if (url != null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        it.context.startActivity(intent)
                    }
                    it.dismiss()
                }
            }

            // feedbackButton opens the feedback screen from the dialog's context, then dismisses.
            2 -> {
                mRatingData?.let {
                    val context = it.context
                    FeedBackActivity.start(context)
                    it.dismiss()
                }
            }

            // star1 only dismisses the dialog.
            3 -> {
                mRatingData?.dismiss()
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are attached on the first pass only. mRatingData is read when a click happens,
        // so later setRatingData calls need no rebinding.
        if ((dirtyFlags and 0x2L) != 0L) {
            cancelText.setOnClickListener(this.mCallback1)
            feedbackButton.setOnClickListener(this.mCallback2)
            star1.setOnClickListener(this.mCallback3)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        mDirtyFlags != 0L
    }

    /**
     * Sets 0x1 and requests a rebind. notifyPropertyChanged uses id 2, the id that setVariable
     * maps to this setter.
     */
    override fun setRatingData(dialog: HighOpinionDialog?) {
        this.mRatingData = dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        /**
         * These ids fill slots 4 to 7. Slots 1 to 3 are the cancel, feedback and star1 views found
         * by layout tag, and slot 0 is the root.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? =
            SparseIntArray().apply {
                put(R.id.iv_txt_maimeng, 4)
                put(R.id.ratingbar, 5)
                put(R.id.tv_star_level, 6)
                put(R.id.customer_service_view, 7)
            }
    }

    /**
     * Resets the flags to 0x2 so the next executeBindings attaches all three listeners again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any id other than 2 returns false and leaves mRatingData unchanged.
        if (variableId == 2) {
            setRatingData(variable as HighOpinionDialog?)
            return true
        }
        return false
    }

    /**
     * No observable fields are bound, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
