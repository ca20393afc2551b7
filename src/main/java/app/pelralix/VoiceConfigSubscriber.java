/*
 * A NetDataObserver for voice-config results whose constructor hands the base class the view model
 * and its voiceConfigData field.
 */
package app.pelralix;

import com.talvoria.digitalhumanmodule.model.VoiceConfigResultBean;

/**
 * /whole/voiceConfig's answer into voiceConfigData.
 */
public class VoiceConfigSubscriber extends NetDataObserver<VoiceConfigResultBean> {
    public VoiceConfigSubscriber(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.voiceConfigData);
    }
}
