/*
 * Holds a token string in a public mutable field set at construction.
 */
package com.talvoria.aiface.event;

public class OneKeyTokenEvent {
    public String token;

    public OneKeyTokenEvent(String token) {
        this.token = token;
    }
}
