/*
 * Shows a bottom dialog of service terms in two text views, each holding a user-agreement link and
 * a privacy-policy link. onContentReady finds each link's range in its string resource, puts a
 * click span and a color span over that range, and sets LinkMovementMethod so the text handles
 * taps on the spans. The gap between the two links depends on the language resource: 5 characters
 * in English and 1 otherwise. The window is then set to 480 dp high at the bottom.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.common.ScreenUtil
import app.databinding.ServiceTermBinding
import app.dialog.PrivacyPolicyClickListener
import app.dialog.PrivacyPolicySpan
import app.dialog.UserAgreementClickListener
import app.dialog.UserAgreementSpan

class ServiceTermDialog(activity: Activity, val listener: (agreeNext: Boolean) -> Unit):
    BottomDialog(activity) {

    var binding: ServiceTermBinding? = null

    override fun createContentView(): View {
        binding = ServiceTermBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onContentReady() {
        disableCancel()
        binding?.dialog = this

        val text1 = context.resources.getString(R.string.dialog_service_content)
        val spanText1 = SpannableStringBuilder(text1)

        var start = 0
        var end = 0
        var start2 = 0
        var end2 = 0

        val xyText = context.resources.getString(R.string.dialog_ys_xy_xy)
        val ysText = context.resources.getString(R.string.dialog_ys_xy_ys)

        // 英文两个链接之间相隔 5 个字符，其他语言相隔 1 个字符
        val language = context.resources.getString(R.string.language)
        // Example: if the agreement text starts at index 20 with length 14, end is 34, start2 is
        // 39 and end2 is 39 plus the privacy text length.
        if (language == "en") {
            start = text1.indexOf(xyText)
            end = start + xyText.length
            start2 = end + 5
            end2 = start2 + ysText.length
        } else {
            // Here the ranges include the 《》 brackets, so a 4-character agreement title spans 6
            // characters. If the bracketed text isn't found, start is -1 and setSpan rejects the
            // range.
            start = text1.indexOf("《${xyText}》")
            end = start + "《${xyText}》".length
            start2 = end + 1
            end2 = start2 + "《${ysText}》".length
        }
        spanText1.setSpan(UserAgreementClickListener(this),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click spans sit over the same ranges that the color spans cover below.
        spanText1.setSpan(PrivacyPolicyClickListener(this),
            start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span1 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998))
        val span2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998))

        spanText1.setSpan(span1, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText1.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what makes the text view pass taps to the clickable spans.
        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.titleText?.text = spanText1

        val ysxyText1 = context.resources.getString(R.string.dialog_ys_xy)
        val spanytText1 = SpannableStringBuilder(ysxyText1)

        val xyText1 = context.resources.getString(R.string.dialog_ys_xy_xy)

        // In the second text both branches search for the titles without brackets, so only the gap
        // of 5 or 1 characters differs.
        if (language == "en") {
            start = ysxyText1.indexOf(xyText1)
            end = start + xyText1.length
            start2 = end + 5
            // end2 is computed from the privacy title's own length without brackets, and it is not
            // searched for in ysxyText1.
            end2 = start2 + context.resources.getString(R.string.dialog_ys_xy_ys).length
        } else {
            start = ysxyText1.indexOf(xyText1)
            end = start + xyText1.length
            start2 = end + 1
            end2 = start2 + context.resources.getString(R.string.dialog_ys_xy_ys).length
        }
        spanytText1.setSpan(UserAgreementSpan(this),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanytText1.setSpan(PrivacyPolicySpan(this),
            start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span11 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998))
        val span22 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998))

        spanytText1.setSpan(span11, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanytText1.setSpan(span22, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.contentText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.contentText?.text = spanytText1
        val p = window?.attributes
        p?.height = ScreenUtil.dpToPx(context, 480f)
        p?.gravity = Gravity.BOTTOM
        // The window is set to 480 dp high and anchored to the bottom.
        window?.attributes = p
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

}
