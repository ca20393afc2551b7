/*
 * A ValueObserver over UshowDHConfigEntity lists whose constructor hands the base class the view
 * model and its selectedVoiceData field.
 */
package app.pelralix;

import com.talvoria.libbase.db.UshowDHConfigEntity;

import java.util.List;

/**
 * The user's saved photos into selectedVoiceData.
 */
public class VoiceListResultObserver extends ValueObserver<List<UshowDHConfigEntity>> {
    public VoiceListResultObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.selectedVoiceData);
    }
}
