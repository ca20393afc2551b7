/*
 * Background thread that takes frameCount frames evenly spaced between startMs and endMs from a
 * video file. It passes each frame to a FrameSaver, which writes it as a JPEG and posts its path
 * and time to a Handler. Setting the saver's cancelled flag stops extraction before the next
 * frame.
 */
package video2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;

import java.io.IOException;
import java.util.Objects;

/**
 * 在后台线程中按等间隔提取视频帧并保存
 */

public class FrameExtractThread extends Thread {

    public long startMs, endMs;
    public int frameCount;
    public String videoPath, outputPath;
    public FrameSaver saver;

    public FrameExtractThread(int width, int height, Handler handler, String videoPath, String outputPath, long startMs, long endMs, int frameCount) {
        this.videoPath = videoPath;
        this.outputPath = outputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.frameCount = frameCount;
        saver = new FrameSaver(width, height, handler);
    }

    @Override
    public void run() {
        super.run();
        Objects.requireNonNull(saver);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        retriever.setDataSource(videoPath);
        int lastIndex = frameCount - 1;
        // Dividing by frameCount - 1 puts the first frame at startMs and the last near endMs. For
        // example, 0 to 9000 ms with 10 frames gives a 1000 ms step, with the last frame at 9000.
        long interval = (endMs - startMs) / lastIndex;
        for (int i = 0; i < frameCount; i++) {
            if (!saver.cancelled) {
                long frameTime = startMs + interval * i;
                // 最后一帧：间隔较大时取结束前 800 毫秒处
                if (i == lastIndex) {
                    // With a step over one second, the last frame comes from 800 ms before endMs.
                    // For example, 0 to 6000 ms with 4 frames has a step of 2000 and takes frames
                    // at 0, 2000, 4000 and 5200.
                    if (interval > 1000) {
                        long endFrame = endMs - 800;
                        String endPic = saver.saveFrame(retriever, endFrame, outputPath);
                        saver.postFrame(endPic, endFrame);
                    } else {
                        String endFrame = saver.saveFrame(retriever, endMs, outputPath);
                        saver.postFrame(endFrame, endMs);
                    }
                } else {
                    String frameBitmap = saver.saveFrame(retriever, frameTime, outputPath);
                    saver.postFrame(frameBitmap, frameTime);
                }
            } else {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
