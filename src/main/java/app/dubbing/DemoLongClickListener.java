/*
 * Opens a delete dialog when a local demo row, one whose image path does not start with "http", is
 * long-pressed. The dialog's callback is an AdapterItemCallback built from the activity delegate
 * and the row position.
 */
package app.dubbing;

import android.view.View;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;

import java.util.Objects;

import app.voicedialog.DeleteDialog;
import pelralix.callback.AddMaterialsDelegate;
import pelralix.callback.AdapterItemCallback;
import pelralix.callback.MaterialsActionListener;

public class DemoLongClickListener implements View.OnLongClickListener {
    public final VoiceDemoAdapter adapter;
    public final VoiceDemoBean bean;
    public final int position;

    public DemoLongClickListener(VoiceDemoAdapter voiceDemoAdapter, VoiceDemoBean voiceDemoBean, int position) {
        this.adapter = voiceDemoAdapter;
        this.bean = voiceDemoBean;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // Remote demos return false, so the long press is not consumed and no delete is offered.
        if (!bean.getImg()
                .startsWith("http")) {
            MaterialsActionListener listener = adapter.listener;
            if (listener != null) {
                int position = this.position;
                AddMaterialsDelegate delegate = (AddMaterialsDelegate) listener;
                Objects.requireNonNull(delegate);
                DeleteDialog dialog = new DeleteDialog(delegate.activity);
                dialog.callback = new AdapterItemCallback(delegate, position);
                dialog.show();
            }
            // The press is consumed for local demos even when no listener is set and no dialog
            // opens.
            return true;
        }
        return false;
    }
}
