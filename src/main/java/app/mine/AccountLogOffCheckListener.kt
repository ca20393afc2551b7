package app.mine

import android.widget.CompoundButton
import com.talvoria.aiface.mine.AccountLogOffActivity

/**
 * The log-off button works only while the agreement box is ticked.
 */
class AccountLogOffCheckListener(private val activity: AccountLogOffActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.verifyButton.isEnabled = isChecked
    }
}
