/*
 * Non-cancelable dialog whose body text turns one phrase inside a longer string into a colored,
 * underlined link that opens WhatUseWorkActivity. The phrase is found by searching the full text
 * for a second string resource. The same start and end bound all three spans, so color, underline
 * and click area always match.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.DialogBaseBinding
import com.talvoria.aiface.home.WhatUseWorkActivity
import com.tyginc.ushowface.R

class InstructionsUseDialog(
    context: Context,
    val resultListener: (Boolean) -> Unit
) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<DialogBaseBinding>(
            layoutInflater,
            R.layout.dialog_instructions_use,
            null,
            false
        )
        setContentView(binding.root)
        val titleText = context.resources.getString(R.string.txt_app_what_work)
        val helpText = context.resources.getString(R.string.txt_app_what_work_span)
        val spannableString = SpannableStringBuilder(titleText)
        // Each translation of the full text must contain the phrase resource verbatim; otherwise
        // indexOf gives -1 and setSpan rejects the range.
        val start = titleText.indexOf(helpText)
        // The end is exclusive: a phrase found at index 10 with length 6 spans characters 10 to
        // 15, with end set to 16.
        val end = start + helpText.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the activity from the dialog's context; nothing here dismisses the dialog.
                context.startActivity(Intent(context, WhatUseWorkActivity::class.java))
            }
        },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UnderlineSpan(),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what makes the ClickableSpan react to taps; without it, the phrase
        // would only look like a link.
        binding.contentText?.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText?.text = spannableString
        binding.dialog = this
    }

}
