package com.talvoria.aiface.mine;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import app.auth.LoginViewModel;

import app.databinding.AccountSecurityBinding;

/**
 * An account safety screen with only a toolbar and a layout; it shares its title string with the
 * log-off screen.
 */
public final class AccountSecurityActivity extends AppbarActivity<LoginViewModel, AccountSecurityBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(LoginViewModel.class);
        int defaultIndex = AccountSecurityBinding.defaultIndex;
        androidx.databinding.c_2 defaultComponent = androidx.databinding.e_2.a;
        // Inflated with no parent and not attached; attaching is left to bindContent.
        this.bindContent((AccountSecurityBinding) ViewDataBinding.l(getLayoutInflater(), R.layout.activity_account_security, null, false, null));
        this.setToolbarTitle(getResources().getString(R.string.title_account_safe));
        this.setToolbarLeftIcon(R.mipmap.btn_white_back);
        this.binding.t(this);
    }

}
