/*
 * Holds a user profile read through UserResultBean.getUser_info, for example from the JSON stored
 * under "userInfo". Each field has one getter, and only mobile also has a setter. The constructor
 * gives every final String field an empty string, mobile starts as an empty string, and the int
 * fields start at 0. A freshly constructed bean therefore never returns null from a getter.
 */
package com.talvoria.aiface.mine.model;

public final class UserInfoBean {
    private final String apple_sub;
    private final String avatar;
    private final String birthday;
    private final String c_time;
    private final String create_time;
    private final String customary_mobile;
    private final String date_v;
    private final String delete_time;
    private final String from;
    private final String id_card;
    private final String mobile_aes;
    private final String nickname;
    private final String password;
    private final String qq_unionid;
    private final String ref;
    private final String real_name;
    private final String u_time;
    private final String update_time;
    private final String uuid;
    private final String weibo_unionid;
    /**
     * The int fields have no initializer, so on a new bean each of them reads 0.
     */
    private int age;
    private int free_times;
    private int id;
    private int is_chat_open;
    private int is_official;
    private int is_trial_period;
    private int is_unlock_notice;
    private int launch_task_id;
    private int login_type;
    /**
     * Mobile is the only non-final field. It starts as an empty string and is the value
     * AccountLogOffActivity puts into the log-off description.
     */
    private String mobile = "";
    private int os_type;
    private int pitcher_id;
    private int recommend_id;
    private int sex;
    private int status;

    /**
     * Each final String field is assigned an empty string here. A bean built by this constructor
     * therefore returns "" rather than null from those getters.
     */
    public UserInfoBean() {
        this.c_time = "";
        this.u_time = "";
        this.date_v = "";
        this.password = "";
        this.avatar = "";
        this.uuid = "";
        this.nickname = "";
        this.ref = "";
        this.from = "";
        this.qq_unionid = "";
        this.apple_sub = "";
        this.weibo_unionid = "";
        this.birthday = "";
        this.create_time = "";
        this.update_time = "";
        this.delete_time = "";
        this.real_name = "";
        this.id_card = "";
        this.customary_mobile = "";
        this.mobile_aes = "";
    }

    public final int getAge() {
        return this.age;
    }

    public final String getApple_sub() {
        return this.apple_sub;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getC_time() {
        return this.c_time;
    }

    public final String getCreate_time() {
        return this.create_time;
    }

    public final String getCustomary_mobile() {
        return this.customary_mobile;
    }

    public final String getDate_v() {
        return this.date_v;
    }

    public final String getDelete_time() {
        return this.delete_time;
    }

    public final int getFree_times() {
        return this.free_times;
    }

    public final String getFrom() {
        return this.from;
    }

    /**
     * getId returns 0 when no id was ever set, which cannot be told apart from a real id of 0.
     */
    public final int getId() {
        return this.id;
    }

    public final String getId_card() {
        return this.id_card;
    }

    public final int getLaunch_task_id() {
        return this.launch_task_id;
    }

    public final int getLogin_type() {
        return this.login_type;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getMobile_aes() {
        return this.mobile_aes;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getOs_type() {
        return this.os_type;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPitcher_id() {
        return this.pitcher_id;
    }

    public final String getQq_unionid() {
        return this.qq_unionid;
    }

    public final String getReal_name() {
        return this.real_name;
    }

    public final int getRecommend_id() {
        return this.recommend_id;
    }

    public final String getRef() {
        return this.ref;
    }

    public final int getSex() {
        return this.sex;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getU_time() {
        return this.u_time;
    }

    public final String getUpdate_time() {
        return this.update_time;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWeibo_unionid() {
        return this.weibo_unionid;
    }

    /**
     * These is_ accessors return the raw int values rather than booleans, and this class attaches
     * no meaning to particular values.
     */
    public final int is_chat_open() {
        return this.is_chat_open;
    }

    public final int is_official() {
        return this.is_official;
    }

    public final int is_trial_period() {
        return this.is_trial_period;
    }

    public final int is_unlock_notice() {
        return this.is_unlock_notice;
    }

    /**
     * Any value is accepted, including null, and getMobile then returns it unchanged.
     */
    public final void setMobile(String str) {
        this.mobile = str;
    }
}
