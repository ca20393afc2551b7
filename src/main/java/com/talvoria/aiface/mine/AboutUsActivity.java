package com.talvoria.aiface.mine;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import app.common.AppVersionUtil;

import app.common.StatusBarUtil;

import app.data.HomeViewModel;

import app.databinding.AboutUsBinding;

/**
 * An about screen; its only changing content is the version text, built from the installed version
 * name.
 */
public final class AboutUsActivity extends BaseActivity<HomeViewModel, AboutUsBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(HomeViewModel.class);
        int viewId = AboutUsBinding.viewId;
        androidx.databinding.c_2 defaultComponent = androidx.databinding.e_2.a;
        this.bindContent((AboutUsBinding) ViewDataBinding.l(getLayoutInflater(), R.layout.activity_about_us, null, false, null));
        StatusBarUtil.setTranslucentStatus(this, this.binding.divider);
        this.binding.t(this);
        // This is rebuilt on every create, so it always follows the installed version name.
        this.binding.versionText.setText(androidx.media3.extractor.a_2.a('V').append(AppVersionUtil.getVersionName(this)).toString());
    }

}
