/*
 * Serves as a base for full-width, centred, title-less dialogs whose content view is built by
 * subclasses. The constructor sets up the window, calls configureWindow, then create(), which
 * reaches the final onCreate and builds content through createContentView and onContentReady.
 * Those hooks therefore run before any subclass constructor body or field initialiser. Show and
 * dismiss are guarded by isShowing, and the dialog forwards its own show and dismiss events to
 * overridable hooks.
 */
package com.talvoria.libbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import app.common.ScreenUtil;

public abstract class BaseDialog extends Dialog implements LifecycleEventObserver, DialogInterface.OnShowListener, DialogInterface.OnDismissListener
{

    public View contentView;
    public Activity activity;

    public BaseDialog(@NonNull Activity context, int theme)
    {
        super(context, theme);
        // Registers with the lifecycle only when the activity is a LifecycleOwner; other
        // activities send no lifecycle events.
        if (context instanceof LifecycleOwner)
        {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        this.activity = context;

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // The dialog is its own show and dismiss listener. A later setOnShowListener or
        // setOnDismissListener call replaces it, and then the onShow and onDismiss hooks stop
        // firing.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);

        Window window;
        if ((window = this.getWindow()) != null)
        {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is the screen width and the height wraps the content. A transparent
            // background and zero decor padding let the content fill that width.
            window.setLayout(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // Runs before create(), so window changes made in overrides apply before content is set;
        // savedInstanceState is always null here.
        configureWindow(null);
        super.create();
    }

    @NonNull
    public abstract View createContentView();

    @CallSuper
    public void configureWindow(@Nullable Bundle savedInstanceState) {
    }

    public final void initContent() {
        this.contentView = createContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        this.setContentView(this.contentView);
        onContentReady();
    }

    @CallSuper
    public void onContentReady() {
    }

    @CallSuper
    @Override
    public void onShow(DialogInterface dialog) {
    }

    @CallSuper
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @CallSuper
    public void onViewAttached() {
    }

    @CallSuper
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        onViewAttached();
    }

    @CallSuper
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is built once, by the create() call in the constructor, so later onCreate calls
        // skip this.
        if (contentView == null) {
            initContent();
        }
    }

    @CallSuper
    @Override
    public void dismiss() {
        // Repeated show or dismiss calls do nothing, and exceptions from the platform call are
        // caught.
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (Throwable t) {
        }
    }

    @CallSuper
    @Override
    public void show() {
        if (this.isShowing()) {
            return;
        }
        try {
            super.show();
        } catch (Throwable t) {
        }
    }

    public final void disableCancel() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
