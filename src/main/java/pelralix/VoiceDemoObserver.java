/*
 * Hands the view model and its voiceListData to NetDataObserver, which does the work. Refusals
 * keep NetDataObserver's own handling.
 */
package pelralix;

import app.pelralix.NetDataObserver;
import app.pelralix.PelraLixViewModel;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;

import java.util.List;

/**
 * /whole/voiceDemo's example photos into voiceListData.
 */
public class VoiceDemoObserver extends NetDataObserver<List<VoiceDemoBean>> {
    public VoiceDemoObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.voiceListData);
    }
}
