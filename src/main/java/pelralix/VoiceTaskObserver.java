package pelralix;

import app.pelralix.NetDataObserver;
import app.pelralix.PelraLixViewModel;
import app.utils.LoadingDialogManager;

import com.talvoria.digitalhumanmodule.model.DHTaskResultBean;

/**
 * /voices/postTask's task into taskResultData; a refusal (e.g. a task still running) closes the
 * loading dialog and goes to the tips dialog.
 */
public class VoiceTaskObserver extends NetDataObserver<DHTaskResultBean> {
    public VoiceTaskObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.taskResultData);
    }

    @Override
    public void refused(String msg) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        viewModel.tipsData.setValue(msg);
    }
}
