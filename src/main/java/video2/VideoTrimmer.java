/*
 * Cuts a time range out of an MP4 file with mp4parser, and provides helpers for a thumbnail cache
 * directory and for recursive deletion. trimVideo snaps the requested times to the sync samples of
 * the one track that has them, maps those times to sample ranges in every track, writes the
 * cropped movie and emits the target path. The work runs on a new thread, and results arrive on
 * the Android main thread.
 */
package video2;

import android.content.Context;
import android.os.Environment;

import app.common.ScreenUtil;
import appbase.AppContext;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VideoTrimmer {
    /**
     * Assigned 0 in the static block. Because it is not a compile-time constant, reading it from
     * another class, as FrameSaver.saveFrame does, runs that block, so AppContext.context must
     * already be set.
     */
    public static final int DEFAULT_OFFSET;

    /**
     * Times are in seconds. Nothing runs until subscription, and each subscription rebuilds and
     * rewrites the file.
     */
    public static Observable<String> trimVideo(String source, String target, double startTime, double endTime) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                List<Track> tracks = null;
                try {
                    double correctedStart = startTime;
                    double correctedEnd = endTime;
                    Movie movie = MovieCreator.build(source);
                    tracks = movie.getTracks();
                    // Emptying the movie means only the cropped copies added below end up in the
                    // output.
                    movie.setTracks(new ArrayList());
                    boolean timeCorrected = false;
                    Iterator iterator = tracks.iterator();

                    while (iterator.hasNext()) {
                        Track syncTrack = (Track) iterator.next();
                        // Only one track with sync samples is accepted; a second one throws, and
                        // the Observable ends with an error.
                        if (syncTrack.getSyncSamples() != null && syncTrack.getSyncSamples().length > 0) {
                            if (timeCorrected) {
                                throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                            }

                            // The start snaps back to the sync time at or before it, and the end
                            // moves forward to the first sync time after it. With sync times 0, 2,
                            // 4 and 6 s, a request for 3.5 to 4.5 s becomes 2 to 6 s.
                            correctedStart = VideoTrimmer.findSyncTime(syncTrack, correctedStart, false);
                            correctedEnd = VideoTrimmer.findSyncTime(syncTrack, correctedEnd, true);
                            timeCorrected = true;
                        }
                    }
                    String outputFilePath = target;
                    // 校正后时长超过 10 秒或结束时间为 0 时，按原始时长重新计算结束时间
                    if (correctedEnd - correctedStart > 10.0D) {
                        correctedEnd = (int) (endTime - startTime) + correctedStart;
                    }
                    if (correctedEnd == 0.0D) {
                        correctedEnd = (int) (endTime - startTime) + correctedStart;
                    }
                    Iterator trackIterator = tracks.iterator();
                    while (trackIterator.hasNext()) {
                        Track track = (Track) trackIterator.next();
                        double currentTime = 0.0D;
                        double lastTime = -1.0D;
                        long startSample = -1L;
                        long endSample = -1L;
                        long currentSample = 0L;
                        // Summing durations divided by the timescale gives each sample's start in
                        // seconds. startSample becomes the last sample starting at or before
                        // correctedStart, and endSample the last starting at or before
                        // correctedEnd; 0.5 s samples with a 2.0 to 4.0 s range give samples 4 and
                        // 8.
                        for (int sampleIndex = 0; sampleIndex < track.getSampleDurations().length; ++sampleIndex) {
                            long delta = track.getSampleDurations()[sampleIndex];
                            if (currentTime > lastTime && currentTime <= correctedStart) {
                                startSample = currentSample;
                            }
                            if (currentTime > lastTime && currentTime <= correctedEnd) {
                                endSample = currentSample;
                            }
                            lastTime = currentTime;
                            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                            ++currentSample;
                        }
                        // The build and write sit inside the loop, so the file is rewritten after
                        // each track is added, and the last pass holds all tracks.
                        movie.addTrack(new CroppedTrack(track, startSample, endSample));
                        DefaultMp4Builder builder = new DefaultMp4Builder();
                        Container container = builder.build(movie);
                        FileOutputStream stream = new FileOutputStream(String.format((String) outputFilePath, new Object[0]));
                        FileChannel channel = stream.getChannel();
                        container.writeContainer(channel);
                        channel.close();
                        stream.close();
                    }
                    emitter.onNext(outputFilePath);
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // The source movie's tracks hold its file open.
                    if (tracks != null) {
                        for (Track track : tracks) {
                            try {
                                track.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the latest sync time at or before cutHere, or, when next is set, the first one after
     * it. If no sync time lies after cutHere, the last one is returned either way. getSyncSamples
     * must hold 1-based sample numbers in ascending order for binarySearch.
     */
    public static double findSyncTime(Track track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0L;
        double currentTime = 0.0D;
        double lastTime = 0.0D;

        int i;
        for (i = 0; i < track.getSampleDurations().length; ++i) {
            long sampleDuration = track.getSampleDurations()[i];
            int index = Arrays.binarySearch(track.getSyncSamples(), currentSample + 1L);
            if (index >= 0) {
                timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1L)] = currentTime;
            }

            currentTime += (double) sampleDuration / (double) track.getTrackMetaData().getTimescale();
            ++currentSample;
        }

        for (i = 0; i < timeOfSyncSamples.length; ++i) {
            double syncTime = timeOfSyncSamples[i];
            // If cutHere precedes every sync time and next is false, the initial 0.0 is returned.
            if (!(syncTime > cutHere)) {
                lastTime = timeOfSyncSamples[i];
            } else {
                if (next) {
                    lastTime = syncTime;
                }

                return lastTime;
            }
        }

        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }

    public static String getThumbCacheDir(Context context) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so the external cache is used when
        // external storage is available and the internal cache otherwise.
        File cacheDir = Environment.getExternalStorageState().equals("mounted") ? context.getExternalCacheDir() : context.getCacheDir();
        File cacheFile = new File(cacheDir.getAbsolutePath() + File.separator + "small_video" + File.separator + "thumb");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        return cacheFile.getAbsolutePath();
    }

    /**
     * Children are deleted before their directory, since File.delete fails on a non-empty
     * directory. Failed deletes are not reported.
     */
    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null && subFiles.length > 0) {
                int count = subFiles.length;

                for (int i = 0; i < count; ++i) {
                    File subFile = subFiles[i];
                    deleteRecursive(subFile);
                }
            }
        }

        file.delete();
    }

    static {
        DEFAULT_OFFSET = 0;
        int maxVideoThumbnailWidth = (ScreenUtil.getScreenWidth(AppContext.context) - ScreenUtil.dpToPx(AppContext.context, 16.0F)) / 10;
        int maxVideoThumbnailHeight = ScreenUtil.dpToPx(AppContext.context, 62.0F);
        ArrayList thumbnailFilePath = new ArrayList();
        ArrayList mSliderPositionLocation = new ArrayList();
        ArrayList mVideoThumbnailsBitmap = new ArrayList();
    }
}
