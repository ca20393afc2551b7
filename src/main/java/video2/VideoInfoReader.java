/*
 * Opens a video file with MediaMetadataRetriever at construction and reads its duration. The
 * constructor throws RuntimeException for an empty path or a missing file.
 */
package video2;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * 视频 信息读取类
 */

public class VideoInfoReader {

    /*获取多媒体文件的元数据*/
    public MediaMetadataRetriever retriever;

    public VideoInfoReader(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path must be not null !");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("path file   not exists !");
        }
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
    }

    public String getDuration() {
        // The duration comes back as a string of milliseconds and is returned unparsed.
        // Long.valueOf throws NumberFormatException if the string is not numeric.
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(duration)) {
            long videoLength = Long.valueOf(duration);
        }
        return duration;
    }
}
