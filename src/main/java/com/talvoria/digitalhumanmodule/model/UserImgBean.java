/*
 * Holds the reply of postUserImg, the image value and its md5, both starting as empty strings.
 */
package com.talvoria.digitalhumanmodule.model;

public class UserImgBean {
    private String user_img = "";
    private String user_md5 = ""; // 上传图片后对应的md5

    public String getUser_img() {
        return user_img;
    }

    public String getUser_md5() {
        return user_md5;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_md5(String user_md5) {
        this.user_md5 = user_md5;
    }
}
