/*
 * Wraps one VoiceItemBean reference, not a copy, in a public mutable field.
 */
package com.talvoria.digitalhumanmodule.event;

import com.talvoria.digitalhumanmodule.model.VoiceItemBean;

public class VoiceItemEvent {
    public VoiceItemBean voiceItem = null;
    public VoiceItemEvent(VoiceItemBean voiceItem){
        this.voiceItem = voiceItem;
    }
}
