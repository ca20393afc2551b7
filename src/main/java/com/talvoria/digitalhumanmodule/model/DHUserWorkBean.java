/*
 * Plain data holder for one task record, the type getTaskInfo in PelraLixApi returns. Every field
 * starts at 0 or the empty string, so an unset field reads as one of those values rather than
 * null. Only passing null to a String setter makes a field null.
 */
package com.talvoria.digitalhumanmodule.model;

public class DHUserWorkBean {
    /**
     * complete_time is an int while create_time is a String, so the two times cannot be compared
     * without converting one of them.
     */
    private int complete_time = 0;
    private String create_time = "";
    private int id = 0;
    private String img = "";
    /**
     * The status and type fields are raw ints with no constants or range checks here; the setters
     * keep any value they receive.
     */
    private int notice_status = 0;
    private int resource_id = 0;
    private int result_type = 0;
    private String result_url = "";
    private int status = 0;
    private int type = 0;
    private int uid = 0;
    private String user_img = "";
    /**
     * is_vip is an int flag, not a boolean, so callers compare it against a number.
     */
    private int is_vip = 0;
    private String title = "";
    /**
     * An int, unlike the String task_id in DHTaskResultBean.
     */
    private int total_task_id = 0;

    private String user_md5 = ""; // 上传图片后对应的md5

    public int getComplete_time() {
        return complete_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public int getResource_id() {
        return resource_id;
    }

    public int getResult_type() {
        return result_type;
    }

    public String getResult_url() {
        return result_url;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_task_id() {
        return total_task_id;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_md5() {
        return user_md5;
    }

    public void setComplete_time(int complete_time) {
        this.complete_time = complete_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_task_id(int total_task_id) {
        this.total_task_id = total_task_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_md5(String user_md5) {
        this.user_md5 = user_md5;
    }
}
