/*
 * Shows a confirmation dialog that cannot be cancelled, with its layout bound to the dialog
 * itself. The window is sized to fixed dimensions after the content is set.
 */
package app.voicedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tyginc.ushowface.R;

import app.common.ScreenUtil;

import pelralix.databinding.ConfirmDialogBinding;

public class DeleteDialog extends Dialog {


    public DeleteCallback callback;

    public DeleteDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);

        ConfirmDialogBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_delete_photo, null, false);

        setContentView(binding.getRoot());
        // Binding the dialog as a layout variable lets the layout's expressions call back into
        // this instance.
        binding.setDialog(this);

        //定制dialog的size
        Window dialogWindow = getWindow();

        // The width and height go through ScreenUtil.dpToPx with 305 and 157. They are then
        // written back with setAttributes so the window applies them.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ScreenUtil.dpToPx(getContext(), 305f);

        lp.height = ScreenUtil.dpToPx(getContext(), 157f);

        dialogWindow.setAttributes(lp);
    }

    public interface DeleteCallback {
    }
}
