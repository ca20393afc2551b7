package com.talvoria.libbase.view.video.model;

import java.io.Serializable;

/**
 * One frame taken from a video: the saved picture's path, its time in the video (ms), and whether
 * it is the chosen cover. Serializable, as the cover screen gets the frames in an intent extra.
 */
public class VideoEditInfo implements Serializable {
    public String path;
    public long time;
    public boolean isSel;
}
