/*
 * Prepared listener that does nothing: the constructor ignores the activity and onPrepared is
 * empty.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class PreparedNoOpListener implements MediaPlayer.OnPreparedListener {
    public PreparedNoOpListener(PelraLixAddMaterialsActivity activity) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }
}
