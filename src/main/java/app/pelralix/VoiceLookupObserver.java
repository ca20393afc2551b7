package app.pelralix;

/**
 * The md5 of the deleted saved photo into voiceDeleteData.
 */
public class VoiceLookupObserver extends ValueObserver<String> {
    public VoiceLookupObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.voiceDeleteData);
    }
}
