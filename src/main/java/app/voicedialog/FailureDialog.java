/*
 * Shows a dialog that cannot be cancelled. It binds itself as the layout model and loads the URL
 * given to the constructor into the layout's filterView.
 */
package app.voicedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tyginc.ushowface.R;

import app.common.ImageLoader;

import pelralix.databinding.ImageFilterDialogBinding;

public class FailureDialog extends Dialog {
    public PicFailureListener listener;
    /**
     * Holds the URL passed to the constructor. onCreate hands it to ImageLoader.loadUrl after the
     * content view is set.
     */
    public String message;

    public FailureDialog(@NonNull Context context, String url) {
        super(context, R.style.dialog);
        this.message = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        ImageFilterDialogBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_dh_ai_work_failtrue, null, false);
        setContentView(binding.getRoot());
        binding.setModel(this);
        ImageLoader.loadUrl(getContext(), message, binding.filterView);
    }

    public interface PicFailureListener {
    }
}
