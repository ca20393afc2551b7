package com.talvoria.digitalhumanmodule.model;

/**
 * A video on the device, offered in the add-audio list: its path, duration in ms, and whether it
 * is the one picked.
 */
public class VideoItem {
    private final String path;
    private final long duration;
    private boolean sel = false;

    public VideoItem(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
