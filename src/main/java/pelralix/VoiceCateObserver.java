package pelralix;

import app.pelralix.NetDataObserver;
import app.pelralix.PelraLixViewModel;

import com.talvoria.digitalhumanmodule.model.VoiceCateBean;

import java.util.List;

import toast.ToastUtils;

/**
 * /whole/voiceCate's categories into categories. The voice dialog's view model has no screen
 * attached, so a refusal is a toast.
 */
public class VoiceCateObserver extends NetDataObserver<List<VoiceCateBean>> {
    public VoiceCateObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.categories);
    }

    @Override
    public void refused(String msg) {
        ToastUtils.show(msg);
    }
}
