/*
 * Writes single video frames to disk as JPEG files and forwards their paths to a Handler.
 * saveFrame grabs the sync frame nearest a time in milliseconds, saves it and returns its path, or
 * null when no frame came back or writing failed. postFrame wraps that path, possibly null, and
 * the time in a VideoEditInfo and sends it as message 0. Because the cancelled flag is volatile, a
 * change made on one thread is seen by the extracting loop.
 */
package video2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.talvoria.libbase.view.video.model.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameSaver {
    public Handler handler;
    public volatile boolean cancelled;

    /**
     * frame 保存
     *
     * @param width   视频宽度
     * @param height  视频高度
     * @param handler 数据回调handler
     */
    public FrameSaver(int width, int height, Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取指定时间的帧
     *
     * @param retriever  多媒体文件
     * @param frameTime  获取的帧时间 单位毫秒
     * @param outPutPath 输出文件夹
     * @return 保存的图片路径，取帧失败时为 null
     */
    public final String saveFrame(MediaMetadataRetriever retriever, long frameTime, String outPutPath) {
        // getFrameAtTime expects microseconds, hence the multiplication by 1000.
        // OPTION_CLOSEST_SYNC may return a key frame some distance from the requested time.
        Bitmap bitmap = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (null != bitmap) {
            String outPath;
            File storageDir;
            String filename;
            int quality;
            // The current-time prefix keeps names distinct when the same frame time is saved
            // again; a frame at 2000 ms gets a name ending in _2000.jpeg.
            filename = System.currentTimeMillis() + "_" + frameTime + ".jpeg";
            quality = VideoTrimmer.DEFAULT_OFFSET;
            storageDir = new File(outPutPath);
            if (!storageDir.exists()) {
                // mkdir creates only the last directory level, so the parent of outPutPath must
                // already exist.
                storageDir.mkdir();
            }

            File file = new File(storageDir, filename);
            FileOutputStream fos1 = null;
            try {
                fos1 = new FileOutputStream(file);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos1)) {
                    throw new IOException("JPEG compress failed");
                }
                fos1.flush();
                fos1.close();
                outPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                outPath = null;
            } finally {
                if (fos1 != null) {
                    try {
                        fos1.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Recycling happens whether or not the write succeeded.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();       // 回收图片所占的内存
            }
            return outPath;
        }

        return null;
    }

    public final void postFrame(String bitmap, long frameTime) {
        VideoEditInfo bitmapInfo = new VideoEditInfo();
        bitmapInfo.path = bitmap;
        bitmapInfo.time = frameTime;
        Message message = handler.obtainMessage(0);
        message.obj = bitmapInfo;
        handler.sendMessage(message);
    }
}
