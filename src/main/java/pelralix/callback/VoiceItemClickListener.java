/*
 * Item click listener for the voice list: the "more" item opens a voice search dialog, and any
 * other item is selected and then played or stopped.
 */
package pelralix.callback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.voicedialog.VoiceSearchFragment;

import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class VoiceItemClickListener implements OnItemClickListener {
    public final PelraLixAddMaterialsActivity activity;

    public VoiceItemClickListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        VoiceItemBean item = (VoiceItemBean) adapter.getItem(position);
        // The entry whose image is icon_dh_example_more stands for "more"; a VoiceSearchFragment
        // is opened with a MaterialsPickerCallback bound to this activity.
        if (TextUtils.equals("icon_dh_example_more", item.getImg())) {
            VoiceSearchFragment dialog = new VoiceSearchFragment();
            dialog.callback = new MaterialsPickerCallback(activity);
            dialog.show(activity.getSupportFragmentManager(), "DubSelDialog");
        } else {
            // updatePlayStatus runs first, so the status read below is the one after the update: 1
            // plays the item, and any other value stops the shared player.
            activity.updatePlayStatus(item);
            activity.demoAudioUrl = item.getDemo();
            activity.intentParams.voice_id = item.getId() + "";
            int playStatus = item.getPlayStatus();
            if (playStatus == 1) {
                activity.playVoiceItem(item);
            } else {
                activity.audioPlayer.stop();
            }
        }
    }
}
