/*
 * Pairs the voice configuration with a default list of voices, the type wholeVoiceConfig returns.
 * Both fields stay null until set, so callers must null-check them.
 */
package com.talvoria.digitalhumanmodule.model;

import java.util.List;

public class VoiceConfigResultBean {
    private VoiceConfigBean config_set;
    private List<VoiceItemBean> voice_default;

    public VoiceConfigBean getConfig_set() {
        return config_set;
    }

    public List<VoiceItemBean> getVoice_default() {
        return voice_default;
    }

    public void setConfig_set(VoiceConfigBean config_set) {
        this.config_set = config_set;
    }

    public void setVoice_default(List<VoiceItemBean> voice_default) {
        this.voice_default = voice_default;
    }
}
