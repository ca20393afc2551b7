/*
 * Shows a bottom sheet with a photo example in localized artwork, plus either a delete-photo tip
 * or a sentence containing a tappable link. The two constructor flags stay fixed for the dialog's
 * life. showExample chooses which buttons and texts are visible in onViewAttached, and
 * isDeleteMode chooses the description in onContentReady. The listener is only stored here, set
 * either through the public field or through setListener.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvoria.aiface.home.WhatUseWorkActivity
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.databinding.PhotoExampleDialogBase as DialogPhotoExampleBinding
import app.common.ScreenUtil as DensityUtils

class PhotoExampleDialog(
    activity: Activity,
    showExample: Boolean,
    isDeleteMode: Boolean
) : BottomDialog(activity) {
    private var binding: DialogPhotoExampleBinding? = null

    /**
     * True shows the title, description, cancel and retry views and hides confirm; false does the
     * reverse for those five views.
     */
    private val showExample = showExample

    /**
     * True puts the plain delete tip in the description; false builds the centered sentence with
     * the link.
     */
    private val isDeleteMode = isDeleteMode
    @JvmField
    var listener:ExampleListener? =null

    override fun createContentView(): View {
        binding = DialogPhotoExampleBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewAttached() {
        binding?.confirmButton?.visibility = if(showExample) View.GONE else View.VISIBLE
        binding?.titleText?.visibility = if(showExample) View.VISIBLE else View.GONE
        binding?.cancelButton?.visibility = if(showExample) View.VISIBLE else View.GONE
        binding?.retryButton?.visibility = if(showExample) View.VISIBLE else View.GONE
        binding?.descriptionText?.visibility = if(showExample) View.VISIBLE else View.GONE
    }

    override fun onContentReady() {
        // Hands the dialog instance to the layout's data-binding variable.
        binding?.dialog = this
        if (isDeleteMode) {
            binding?.descriptionText?.text = context.resources.getString(R.string.txt_delete_photo_tips)
        } else {
            // Narrows the description to 210dp so that the linked sentence wraps within that width
            // and stays centered.
            val layoutParams: ViewGroup.LayoutParams? = binding?.descriptionText?.getLayoutParams()
            if (layoutParams != null) {
                layoutParams.width = DensityUtils.dpToPx(context, 210f)
            }
            binding?.descriptionText?.setLayoutParams(layoutParams)
            binding?.descriptionText?.gravity = Gravity.CENTER_HORIZONTAL
            val content: String = context.resources.getString(R.string.txt_app_what_work)
            val span = context.resources.getString(R.string.txt_app_what_work_span)
            val spannableString = SpannableStringBuilder(content)
            // The link covers the first occurrence of span inside content, so span must occur
            // there, because indexOf returns -1 otherwise. For example, content "See how it works"
            // with span "how it works" gives start 4 and end 16.
            val start = content.indexOf(span)
            val end = start + span.length
            // All three spans share the same range: a click handler that opens
            // WhatUseWorkActivity, a color and an underline.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { //处理链接点击事件
                    context.startActivity(Intent(context, WhatUseWorkActivity::class.java))
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_F96998)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            binding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
            binding?.descriptionText?.text = spannableString
        }
        // Only "en" and "zh_TW" have their own preview image; any other language value uses the
        // default one.
        val language = context.resources.getString(R.string.language)
        when{
            TextUtils.equals("en", language)->{
                binding?.previewImage?.setImageResource(R.mipmap.en_img_photo_font_error)
            }
            TextUtils.equals("zh_TW", language)->{
                binding?.previewImage?.setImageResource(R.mipmap.tw_img_photo_font_error)
            }
            else ->{
                binding?.previewImage?.setImageResource(R.mipmap.img_photo_font_error)
            }
        }
        // Anchors the dialog window to the bottom of the screen.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        getWindow()?.setAttributes(layoutParams)
    }

    fun setListener(listener: ExampleListener) {
        this.listener = listener
    }

    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {}

    interface ExampleListener{
        fun onConfirm()
       fun onDismiss()
    }
}
