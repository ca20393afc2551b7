/*
 * Plain data holder for a task's outcome, holding status, failure reason, image and identifiers,
 * each with a getter and setter and no checks.
 */
package com.talvoria.digitalhumanmodule.model;

public class TaskResultBean {
    private String failure_reason; // 失败原因
    /**
     * img and failure_reason start null, while user_md5 starts empty and resource_id starts at 0.
     * Callers therefore need to null-check only the first two, unless a setter stores null.
     */
    private String img = null;
    private int origin_type;
    private int resource_id = 0;
    private int status;
    /**
     * An int here, unlike the String task_id in DHTaskResultBean.
     */
    private int task_id;
    private String user_md5 = "";

    public String getFailure_reason() {
        return failure_reason;
    }

    public String getImg() {
        return img;
    }

    public int getOrigin_type() {
        return origin_type;
    }

    public int getResource_id() {
        return resource_id;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getUser_md5() {
        return user_md5;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOrigin_type(int origin_type) {
        this.origin_type = origin_type;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setUser_md5(String user_md5) {
        this.user_md5 = user_md5;
    }
}
