/*
 * Shows the about screen. It inflates activity_about_us, makes the status bar translucent relative
 * to the divider view, and fills the version label from the installed version name.
 */
package com.talvoria.aiface.mine;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import app.common.AppVersionUtil;

import app.common.StatusBarUtil;

import app.data.HomeViewModel;

import app.databinding.AboutUsBinding;

public final class AboutUsActivity extends BaseActivity<HomeViewModel, AboutUsBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(HomeViewModel.class);
        int viewId = AboutUsBinding.viewId;
        this.bindContent((AboutUsBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about_us, null, false));
        StatusBarUtil.setTranslucentStatus(this, this.binding.divider);
        this.binding.setLifecycleOwner(this);
        this.binding.setActivity(this);
        // The label is the letter V followed by the version name, so a version name of 2.3.1
        // displays as V2.3.1.
        this.binding.versionText.setText(new StringBuilder().append('V').append(AppVersionUtil.getVersionName(this)).toString());
    }

}
