/*
 * Shows the account security screen with a LoginViewModel, a toolbar title and a back icon. It
 * wires the bind-phone row to open BindPhoneActivity.
 */
package com.talvoria.aiface.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import app.auth.LoginViewModel;

import app.databinding.AccountSecurityBinding;

public final class AccountSecurityActivity extends AppbarActivity<LoginViewModel, AccountSecurityBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(LoginViewModel.class);
        int defaultIndex = AccountSecurityBinding.defaultIndex;
        this.bindContent((AccountSecurityBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_security, null, false));
        this.setToolbarTitle(getResources().getString(R.string.title_account_safe));
        this.setToolbarLeftIcon(R.mipmap.btn_white_back);
        this.binding.setLifecycleOwner(this);
        this.binding.setActivity(this);
        // The row is found through findViewById rather than the binding. Each tap starts a new
        // BindPhoneActivity with no extras.
        findViewById(R.id.tv_bind_phone).setOnClickListener(v -> startActivity(new Intent(this, BindPhoneActivity.class)));
    }

}
