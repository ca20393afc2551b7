package selrilia

import app.dialog.GiveUpPayDialog
import com.talvoria.aiface.pay.PayActivity

public class GiveUpListener(pa: PayActivity) :
    GiveUpPayDialog.GiveUpPayCallback {
    // Continue keeps the pay screen open; the dialog closes itself.
    @Override
    public override fun onConfirm() {
    }

    @Override
    public override fun onGiveUp() {
        this@GiveUpListener.activity.finishIfFromGuide()
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
