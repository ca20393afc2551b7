package app.dialog

import android.app.Dialog
import android.content.Context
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
     * Stays NONE (0) until the rating bar reports a change.
     */
    var rating = NONE

    /**
     * Every dismissal reports the rating, including NONE when the bar was never touched.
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
            // Fractional ratings are truncated, e.g. 3.5 stars becomes 3.
            rating = it.toInt()
        }
        // Picks a localized caption image; any other language falls back to the default one.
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
