/*
 * Base screen that sets its whole content from a subclass data binding and links it to an optional
 * view model. onCreate records the start time, registers the screen in ActivityStack, styles the
 * status bar and applies any saved language. onDestroy removes the registration and reports the
 * page duration. Messages passed to onError are shown as a toast.
 */
package com.talvoria.libbase.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.talvoria.libbase.model.BaseViewModel;
import com.talvoria.libbase.model.IView;

import app.common.ActivityStack;
import app.common.LocaleUtil;
import app.common.StatusBarUtil;

import app.utils.AnalyticsTracker;

import toast.ToastUtils;

import java.util.Locale;

public abstract class BaseActivity<T extends BaseViewModel, A extends ViewDataBinding> extends AppCompatActivity implements IView {

    public T viewModel;
    public A binding;
    /** When this screen was created; its page duration runs from here. */
    public long pageStartTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageStartTime = System.currentTimeMillis();
        ActivityStack.stack.add(this);
        StatusBarUtil.setStatusBarColor2(this, Color.BLACK, 0);
        StatusBarUtil.setLightStatusBar(this);

        // Fires only when a subclass assigned viewModel before calling super.onCreate; calling
        // initViewModel afterwards does not reach it.
        if (viewModel != null) viewModel.viewCreate();
        // Unlike AppbarActivity, the language is applied here, after the status bar and view model
        // steps.
        if(LocaleUtil.isLanguageSet()){
            Locale loc = LocaleUtil.getLocale();
            LocaleUtil.setLanguage(loc.getLanguage(), loc.getCountry(), this);
        }
    }

    public void bindContent(A binding) {
        this.binding = binding;
        // The binding's root replaces the whole window content, so no shared toolbar is added.
        setContentView(this.binding.getRoot());
        this.binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.stack.remove(this);
        AnalyticsTracker.getInstance().trackPageDuration(this, pageStartTime);
    }

    public void initViewModel(Class<T> tClass) {
        viewModel = new ViewModelProvider(this).get(tClass);
        if (viewModel != null) {
            viewModel.setContext(this);
            viewModel.setIView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a finishing screen tells the model to tear down; a paused one keeps it.
        if (this.isFinishing() && viewModel != null) viewModel.viewDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points a model kept across recreation at this instance again.
        if (viewModel != null) {
            viewModel.setContext(this);
            viewModel.setIView(this);
        }
    }

    @Override
    public void onSuccess(Object baseModel) {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void toast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void close() {
        finish();
    }

}
