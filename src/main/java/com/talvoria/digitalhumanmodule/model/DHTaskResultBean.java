/*
 * Plain data holder for the result of creating a task, the type returned by voicesPostTask in
 * PelraLixApi. Every field starts null or 0 until its setter runs.
 */
package com.talvoria.digitalhumanmodule.model;

public class DHTaskResultBean {
    private int origin_type;
    /**
     * A String here, while TaskResultBean keeps task_id as an int, so values moving between the
     * two need conversion.
     */
    private String task_id;            // 任务id
    private String user_md5;   // 上传图片后对应的md5

    private String user_img;
    private String notice; // 提示语
    private String img;
    /**
     * Starts at 0; the class only stores and returns it and sets no unit for it.
     */
    private int countdown;

    public int getCountdown() {
        return countdown;
    }

    public String getImg() {
        return img;
    }

    public String getNotice() {
        return notice;
    }

    public int getOrigin_type() {
        return origin_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_md5() {
        return user_md5;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOrigin_type(int origin_type) {
        this.origin_type = origin_type;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_md5(String user_md5) {
        this.user_md5 = user_md5;
    }
}
