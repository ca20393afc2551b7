/*
 * Shows a dialog that cannot be cancelled and binds itself as the layout model, without resizing
 * its window.
 */
package app.voicedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tyginc.ushowface.R;

import pelralix.databinding.ConfirmDialogBinding2;

public class WaitDialog extends Dialog {


    public WaitCallback callback;

    public WaitDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);

        ConfirmDialogBinding2 binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dh_wait_cancel, null, false);

        // The model is set before the binding's root becomes the content view, so the layout's
        // expressions can reach this dialog.
        binding.setModel(this);
        setContentView(binding.getRoot());
    }

    public interface WaitCallback {
    }
}
