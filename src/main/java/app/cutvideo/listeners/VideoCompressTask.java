/*
 * Compresses the cut video for an RxJava Observable. It reads the source width and height from the
 * activity's metadata retriever, then runs SiliCompressor from inputPath into outputPath. The
 * resulting path is emitted once.
 */
package app.cutvideo.listeners;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;
import com.talvoria.aiface.playmethod.CutVideoActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class VideoCompressTask implements ObservableOnSubscribe<String> {

    public final CutVideoActivity activity;

    public final String inputPath;

    public final String outputPath;

    public VideoCompressTask(CutVideoActivity activity, String inputPath, String outputPath) {
        this.activity = activity;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        try {
            String was = activity.metadataReader.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // Missing metadata becomes -1 and is passed to the compressor unchanged. A non-numeric
            // value makes valueOf throw, and the catch reports it through onError.
            int wa = !TextUtils.isEmpty(was) ? Integer.valueOf(was) : -1;
            String shs = activity.metadataReader.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int sh = !TextUtils.isEmpty(shs) ? Integer.valueOf(shs) : -1;

            String result = SiliCompressor.with(activity).compressVideo(inputPath, outputPath, wa, sh, 2097152);
            emitter.onNext(result);
        } catch (Exception e) {
            emitter.onError(e);
        }
        // This runs after onError as well. RxJava ignores calls on an emitter that has already
        // terminated, so after a failure the observer sees only the error.
        emitter.onComplete();
    }
}
