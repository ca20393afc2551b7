/*
 * Same shape as VoiceItemEvent, but a separate type holding one VoiceItemBean reference set at
 * construction.
 */
package com.talvoria.digitalhumanmodule.event;

import com.talvoria.digitalhumanmodule.model.VoiceItemBean;

public class VoiceItemPlayEvent {
    public VoiceItemBean voiceItem = null;
    public VoiceItemPlayEvent(VoiceItemBean voiceItem){
        this.voiceItem = voiceItem;
    }
}
