/*
 * Base screen that wraps each subclass's content in a shared layout with a toolbar, a state view
 * and a content frame, and links the screen to an optional view model. onCreate applies the saved
 * language, records the start time, registers in ActivityStack and builds the frame. bindContent
 * then drops the subclass binding into the frame, and the toolbar setters act on that frame, so
 * both need onCreate to have finished. onDestroy unregisters the screen and reports how long it
 * was open.
 */
package com.talvoria.libbase.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.talvoria.libbase.model.BaseViewModel;
import com.talvoria.libbase.model.IView;
import com.talvoria.libbase.view.ToolbarView;
import com.tyginc.ushowface.R;

import app.common.ActivityStack;
import app.common.LocaleUtil;
import app.common.StatusBarUtil;

import app.utils.AnalyticsTracker;

import toast.ToastUtils;

import java.util.Locale;

import viewbinding.AppbarBinding;

public abstract class AppbarActivity<T extends BaseViewModel, A extends ViewDataBinding> extends AppCompatActivity implements IView {
    public T viewModel;
    public A binding;
    /** When this screen was created; its page duration runs from here. */
    public long pageStartTime;

    public AppbarBinding contentBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LocaleUtil.isLanguageSet()) {
            Locale loc = LocaleUtil.getLocale();
            LocaleUtil.setLanguage(loc.getLanguage(), loc.getCountry(), this);
        }
        pageStartTime = System.currentTimeMillis();
        ActivityStack.stack.add(this);

        View root = getLayoutInflater().inflate(R.layout.activity_appbar, null, false);
        // id of the child view being looked up, reported if it is missing
        int missingId = R.id.container_view;
        // The three children are looked up in turn, and missingId is advanced before each lookup.
        // If one is null, the exception after the block names that view.
        FrameLayout baseContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.container_view);
        if (baseContainer != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.state_view;
            View stateView = ViewBindings.findChildViewById(root, R.id.state_view);
            if (stateView != null) {
                missingId = R.id.toolbar_view;
                ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(root, R.id.toolbar_view);
                if (toolbarView != null) {
                    contentBinding = new AppbarBinding(rootLayout, baseContainer, rootLayout, stateView, toolbarView);
                    setContentView(rootLayout);

                    StatusBarUtil.setLightStatusBar(this);
                    StatusBarUtil.setTranslucentStatus(this, contentBinding.content);
                    // The toolbar's left button closes the screen.
                    contentBinding.toolbarContainer.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    // Runs only if a subclass assigned viewModel before calling super.onCreate;
                    // calling initViewModel afterwards does not trigger it.
                    if (viewModel != null) viewModel.viewCreate();
                    return;
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into its full
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setToolbarLeftIcon(int resId) {
        contentBinding.toolbarContainer.setLeftIcon(resId);
    }

    public void setToolbarBackgroundColor(int color) {
        contentBinding.toolbar.setBackgroundColor(color);
    }

    public void setToolbarTitle(String title) {
        contentBinding.toolbarContainer.setTitle(title);
    }

    public void setToolbarRightText(String rightText) {
        contentBinding.toolbarContainer.setRightText(rightText);
    }

    /**
     * Unlike setToolbarRightText, this also makes the right view visible and attaches the click
     * listener.
     */
    public void setToolbarRightClick(String rightText, View.OnClickListener listener) {
        ToolbarView toolbarView = contentBinding.toolbarContainer;
        toolbarView.setRightViewShow(true);
        toolbarView.rightTextView.setText(rightText);
        toolbarView.rightTextView.setOnClickListener(listener);
    }

    public void bindContent(A binding) {
        this.binding = binding;
        // The subclass layout goes inside the content frame, below the shared toolbar, rather than
        // replacing the whole window content. Setting the lifecycle owner lets the binding's
        // LiveData expressions follow this screen's lifecycle.
        contentBinding.baseContainer.addView(this.binding.getRoot());
        this.binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.stack.remove(this);
        AnalyticsTracker.getInstance().trackPageDuration(this, pageStartTime);
    }

    public void initViewModel(Class<T> tClass) {
        // ViewModelProvider returns the same model for this screen across configuration changes. A
        // recreated screen therefore gets the existing model, and its context and view are pointed
        // at the new instance here and again in onResume.
        viewModel = new ViewModelProvider(this).get(tClass);
        if (viewModel != null) {
            viewModel.setContext(this);
            viewModel.setIView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // viewDestroy is sent only when the screen is really closing, not when it is merely paused
        // or covered.
        if (this.isFinishing() && viewModel != null) viewModel.viewDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.setContext(this);
            viewModel.setIView(this);
        }
    }

    @Override
    public void toast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void onSuccess(Object baseModel) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void close() {
        finish();
    }
}
