/*
 * Queries MediaStore once per subscription for each external video's file path and duration. The
 * rows are sorted by date added, newest first. The whole list is emitted in one onNext, followed
 * by completion.
 */
package app.pelralix;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.talvoria.digitalhumanmodule.model.VideoItem;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos on the device (MediaStore), newest first, with their durations in ms.
 */
public class VideoListObservable implements ObservableOnSubscribe<List<VideoItem>> {
    public final Context context;

    public VideoListObservable(PelraLixViewModel viewModel, Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<List<VideoItem>> emitter) {
        List<VideoItem> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty, so an empty list is emitted instead of an
            // error. Try-with-resources calls no close on a null resource.
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0 and 1 follow the order of columns: DATA, then DURATION.
                videos.add(new VideoItem(cursor.getString(0), cursor.getLong(1)));
            }
        }
        emitter.onNext(videos);
        emitter.onComplete();
    }
}
