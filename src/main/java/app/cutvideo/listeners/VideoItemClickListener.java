/*
 * Lets the user pick a cover on the cover screen. Tapping a frame in the list passes that frame's
 * VideoEditInfo to selectCover.
 */
package app.cutvideo.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talvoria.aiface.playmethod.CutVideoCoverActivity;
import com.talvoria.libbase.view.video.model.VideoEditInfo;

public class VideoItemClickListener implements OnItemClickListener {

    public final CutVideoCoverActivity activity;

    public VideoItemClickListener(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter's items must be VideoEditInfo, otherwise this cast throws
        // ClassCastException.
        VideoEditInfo videoEditInfo = (VideoEditInfo) adapter.getItem(position);
        activity.selectCover(videoEditInfo);
    }
}
