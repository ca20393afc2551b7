/*
 * The constructor always overwrites the empty default, so a null argument stays null.
 */
package com.talvoria.digitalhumanmodule.event;

public class VoiceSearchEvent {
    public String keyworks = "";
    public VoiceSearchEvent(String keyworks){
        this.keyworks = keyworks;
    }
}
