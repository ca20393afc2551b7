/*
 * Completion listener for the voice list that, only in play-all mode, marks the playing item as
 * finished and posts MoreVoicePlayCompleteEvent on the default EventBus.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.event.MoreVoicePlayCompleteEvent;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PelraLixAddMaterialsActivity activity;

    public VoicePlaybackCompletionListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.playingAll) {
            List<VoiceItemBean> data = activity.voiceAdapter.getData();
            int size = data.size();
            int position = 0;
            // Every item with status 1 is set to 2, and position keeps the last such index; if no
            // item had status 1, position stays 0 and item 0 is refreshed.
            for (int i = 0; i < size; i++) {
                VoiceItemBean voice = data.get(i);
                if (voice.getPlayStatus() == 1) {
                    voice.setPlayStatus(2);
                    position = i;
                }
            }
            activity.voiceAdapter.notifyItemChanged(position);
            EventBus.getDefault().post(new MoreVoicePlayCompleteEvent());
        }
    }
}
