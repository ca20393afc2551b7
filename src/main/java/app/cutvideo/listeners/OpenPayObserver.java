/*
 * Whenever the observed value changes, opens the pay screen from the cut-video screen with fixed
 * arguments, whatever the value is.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.pay.PayActivity;
import com.talvoria.aiface.playmethod.CutVideoActivity;

public class OpenPayObserver implements Observer {

    public final CutVideoActivity activity;

    public OpenPayObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        PayActivity.Navigator.start(activity, false, false, "0", 5, false);
    }
}
