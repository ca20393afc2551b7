/*
 * Holds a code and message for a login-invalid notice, both set at construction.
 */
package com.talvoria.libbase.network;

/**
 * 登录状态失效通知
 */
public class LoginInvalidEvent {
    public int code;
    public String msg;

    public LoginInvalidEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
