/*
 * Non-cancelable star-rating dialog that reports the chosen rating to callBack whenever it is
 * dismissed. The rating-bar listener records the star count and shows feedback controls below four
 * stars. At four or more stars, it opens the app's store listing and dismisses itself. It also
 * shows a per-star label from a string array and picks a heading image from the language resource.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.RatingDialogBinding
import com.tyginc.ushowface.R

class HighOpinionDialog(
    context: Context,
    val callBack: (rating: Int) -> Unit
) : Dialog(context, R.style.dialog) {

    var binding: RatingDialogBinding? = null
    /**
     * Starts at NONE and keeps the last value set by the rating bar; this is the value callBack
     * receives.
     */
    var rating = NONE

    /**
     * callBack runs after the base dismiss on every dismissal, including the automatic one after a
     * high rating. If the user never touched the bar, it receives 0.
     */
    override fun dismiss() {
        super.dismiss()
        callBack(rating)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = DataBindingUtil.inflate<RatingDialogBinding>(
            layoutInflater,
            R.layout.dialog_high_opinion,
            null,
            false
        )
        setContentView(binding!!.root)
        binding?.setRatingData(this)
        binding?.ratingBar?.setRatingBarChangeListener {
            // Fractional ratings are truncated, so 3.5 becomes 3 and still counts as below four.
            val w = it.toInt()
            rating = w
            // 低于四星时显示反馈入口，否则跳转应用商店评分
            val showFeedback = w < 4
            binding?.feedbackLayout?.visibility = if (showFeedback) View.VISIBLE else View.GONE
            binding?.feedbackButton?.visibility = if (showFeedback) View.VISIBLE else View.GONE
            if (!showFeedback) {
                // The store app is tried first through a market URI restricted to its package. If
                // starting it throws, the same listing is opened as a web page by any app that
                // handles the link.
                try {
                    if (context.packageName != null) {
                        val uri = Uri.parse("market://details?id=" + context.packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                // This dismiss fires callBack with the rating just stored, e.g. 4 or 5. The label
                // update below still runs afterwards.
                dismiss()
            }
            // A rating of w shows star_array[w - 1], e.g. 3 shows the third entry, and 0 hides the
            // label. The array needs at least as many entries as the bar's maximum star count.
            if (w > 0) {
                binding?.starTextView?.visibility = View.VISIBLE
                val stringArray = context.resources.getStringArray(R.array.star_array)
                binding?.starTextView?.text = stringArray[w - 1]
            } else {
                binding?.starTextView?.visibility = View.GONE
                binding?.starTextView?.text = ""
            }
        }
        // Any language value other than en or zh_TW falls back to the default heading image.
        when (context.resources.getString(R.string.language)) {
            "en" -> {
                binding?.starImage2?.setImageResource(R.mipmap.en_img_text_maimeng)
            }

            "zh_TW" -> {
                binding?.starImage2?.setImageResource(R.mipmap.tw_img_text_maimeng)
            }

            else -> binding?.starImage2?.setImageResource(R.mipmap.img_text_maimeng)
        }
    }


    companion object {
        const val NONE = 0
    }
}
