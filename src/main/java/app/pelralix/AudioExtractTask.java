/*
 * Builds a new movie holding only the source's sound tracks and writes it to a timestamped .m4a in
 * the app's audio folder. It then emits that path once. An exception from parsing, from the
 * no-sound check or from writing is thrown out of subscribe. RxJava's create operator turns it
 * into onError, so no path is emitted.
 */
package app.pelralix;

import android.content.Context;

import app.common.MediaUtils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.FileOutputStream;

/**
 * Copies the sound tracks of the video at path into an MP4 audio file (mp4parser) and emits its
 * path; a video without sound is an error.
 */
public class AudioExtractTask implements ObservableOnSubscribe<String> {
    public final Context context;
    public final String path;

    public AudioExtractTask(PelraLixViewModel viewModel, Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        Movie audio = new Movie();
        Movie source = MovieCreator.build(path);
        String out;
        try {
            for (Track track : source.getTracks()) {
                // "soun" is the MP4 handler type of audio tracks, so video and other tracks are
                // left out.
                if ("soun".equals(track.getHandler())) {
                    audio.addTrack(track);
                }
            }
            if (audio.getTracks().isEmpty()) {
                throw new IllegalArgumentException("no sound in " + path);
            }
            // The millisecond timestamp gives each extraction its own file, such as
            // extract_<millis>.m4a. The name is appended directly to the folder path getFilePath
            // returns.
            out = MediaUtils.getFilePath(context, "audio") + "extract_" + System.currentTimeMillis() + ".m4a";
            Container container = new DefaultMp4Builder().build(audio);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
        } finally {
            for (Track track : source.getTracks()) {
                track.close();
            }
        }
        // The path is emitted only after the output stream is closed, so it names a finished file.
        emitter.onNext(out);
        emitter.onComplete();
    }
}
