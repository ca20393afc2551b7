/*
 * Only binds NetDataObserver to the given view model's resultVideoData. Results and refusals are
 * handled entirely by NetDataObserver.
 */
package viewmodel;

import app.pelralix.NetDataObserver;
import app.pelralix.PelraLixViewModel;

import com.talvoria.digitalhumanmodule.model.DHUserWorkBean;

/**
 * /task/getTaskInfo's work into resultVideoData.
 */
public class TaskInfoObserver extends NetDataObserver<DHUserWorkBean> {
    public TaskInfoObserver(PelraLixViewModel viewModel) {
        super(viewModel, viewModel.resultVideoData);
    }
}
