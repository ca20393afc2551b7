/*
 * Non-cancelable dialog built from the give-up-pay layout, with a caller-assigned callback holding
 * confirm and give-up actions. After inflating and binding itself, onCreate reads the language
 * string resource. For English only, it repositions three text views and the confirm button by
 * replacing or extending their RelativeLayout rules. Every other language keeps the layout exactly
 * as inflated.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.common.ScreenUtil
import app.databinding.DialogActionBinding
import com.tyginc.ushowface.R

class GiveUpPayDialog(
    context: Context
) : Dialog(context, R.style.dialog) {

    /**
     * Assigned in onCreate; the !! on setContentView relies on inflate having just returned a
     * non-null binding.
     */
    var binding: DialogActionBinding? = null
    var callback: GiveUpPayCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = DataBindingUtil.inflate<DialogActionBinding>(
            layoutInflater,
            R.layout.dialog_give_up_pay,
            null,
            false
        )

        setContentView(binding!!.root)
        binding?.setDialog(this)

        //英文布局
        if ("en" == context.resources.getString(R.string.language)) {
            // Each text view gets fresh wrap-content params, so any rules it had in XML are
            // dropped. Only the below and start-align rules and the 15dp top margin set here
            // apply.
            val layoutParams1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.tv_vip_model)
            layoutParams1.addRule(RelativeLayout.ALIGN_START, R.id.tv_vip_model)
            layoutParams1.topMargin = ScreenUtil.dpToPx(context, 15f)
            binding?.secondText?.layoutParams = layoutParams1


            val layoutParams2 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.tv_vip_custom_model)
            layoutParams2.addRule(RelativeLayout.ALIGN_START, R.id.tv_vip_custom_model)
            layoutParams2.topMargin = ScreenUtil.dpToPx(context, 15f)
            // thirdText is anchored under tv_vip_custom_model, and secondText above under
            // tv_vip_model.
            binding?.thirdText?.layoutParams = layoutParams2


            val layoutParams3 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams3.addRule(RelativeLayout.BELOW, R.id.tv_vip_export)
            layoutParams3.addRule(RelativeLayout.ALIGN_START, R.id.tv_vip_export)
            layoutParams3.topMargin = ScreenUtil.dpToPx(context, 15f)
            // firstText is anchored under tv_vip_export, so the anchors do not follow the
            // first/second/third naming order.
            binding?.firstText?.layoutParams = layoutParams3


            // Unlike the texts, the button keeps its existing params, so its XML rules stay and
            // the new below and centering rules are added on top. The cast requires confirmButton
            // to sit directly inside a RelativeLayout.
            val layoutParams4 = binding?.confirmButton?.layoutParams as RelativeLayout.LayoutParams
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.tv_vip_ad)
            layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams4.topMargin = ScreenUtil.dpToPx(context, 20f)
            binding?.confirmButton?.layoutParams = layoutParams4
        }

    }

    interface GiveUpPayCallback {
        fun onConfirm()
        fun onGiveUp()
    }
}
