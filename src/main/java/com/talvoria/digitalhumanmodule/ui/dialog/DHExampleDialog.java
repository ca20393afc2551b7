/*
 * Shows a dialog built from the DialogExampleBinding layout and pins its window to the bottom of
 * the screen. onContentReady reads the binding that createContentView stores, so createContentView
 * must run first or binding is still null.
 */
package com.talvoria.digitalhumanmodule.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talvoria.libbase.dialog.BottomDialog;

import pelralix.databinding.DialogExampleBinding;

public class DHExampleDialog extends BottomDialog {

    public DialogExampleBinding binding;

    public interface Callback2 {
    }

    public Callback2 callback;

    public DHExampleDialog(@NonNull Activity context) {
        super(context);
    }

    @NonNull
    @Override
    public View createContentView() {
        binding = DialogExampleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onContentReady() {
        // Gives the layout's dialog variable this instance, so the layout's expressions can reach
        // the dialog.
        binding.setDialog(this);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Only gravity changes; the window's other attributes are read back and kept.
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }


}
