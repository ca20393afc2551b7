/*
 * Carries no data; the object's type is its whole content.
 */
package com.talvoria.digitalhumanmodule.event;

public class MoreVoicePlayCompleteEvent {
    public MoreVoicePlayCompleteEvent(){
    }
}
