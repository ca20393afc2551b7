/*
 * Holds a code string in a public mutable field set at construction.
 */
package com.talvoria.aiface.event;

public class WxAuthEvent {
    public String code;

    public WxAuthEvent(String code) {
        this.code = code;
    }
}
