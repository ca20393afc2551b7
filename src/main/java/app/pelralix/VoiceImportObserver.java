package app.pelralix;

/**
 * The path of the audio extracted from a picked video into cutAudioData.
 */
public class VoiceImportObserver extends ValueObserver<String> {
    public VoiceImportObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.cutAudioData);
    }
}
