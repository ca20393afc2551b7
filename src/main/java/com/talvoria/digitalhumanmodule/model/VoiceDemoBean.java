package com.talvoria.digitalhumanmodule.model;

/**
 * One photo in the materials list: an online demo from voiceDemo (img is an http URL, demo its
 * video) or a local photo the user added (md5 from postUserImg). sel marks the one in use.
 */
public class VoiceDemoBean {
    private String img = "";
    private String title = "";
    private String md5 = "";
    private String demo = "";
    private boolean sel = false;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getMd5() {
        return md5;
    }

    public String getDemo() {
        return demo;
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

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
