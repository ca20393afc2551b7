package com.talvoria.digitalhumanmodule.model;

/**
 * One photo in the materials list: an online demo from voiceDemo (img is an http URL) or a local
 * photo the user added. sel marks the one in use.
 */
public class VoiceDemoBean {
    private String img = "";
    private String title = "";
    private boolean sel = false;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSel() {
        return sel;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
