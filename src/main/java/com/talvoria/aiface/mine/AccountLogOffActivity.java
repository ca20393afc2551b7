/*
 * Drives the account log-off screen. It builds an app-bar layout and attaches a listener to the
 * agree checkbox. The description shows the mobile number of the user saved as JSON under
 * "userInfo" in the default MMKV store. The LoginViewModel logout result is observed and handed to
 * GoMainLambda. Both the error and toast callbacks dismiss the shared loading dialog.
 */
package com.talvoria.aiface.mine;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tencent.mmkv.MMKV;
import com.talvoria.aiface.mine.model.UserInfoBean;
import com.talvoria.aiface.mine.model.UserResultBean;
import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import toast.ToastUtils;

import app.auth.LoginViewModel;

import app.ixvenex.ActivityObserver;

import app.mine.AccountLogOffCheckListener;

import app.mine.GoMainLambda;

import app.utils.LoadingDialogManager;

import app.databinding.AccountLogOffActivityBinding;

public final class AccountLogOffActivity extends AppbarActivity<LoginViewModel, AccountLogOffActivityBinding> {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UserInfoBean user_info;
        super.onCreate(savedInstanceState);
        initViewModel(LoginViewModel.class);
        int layoutId = AccountLogOffActivityBinding.layoutId;
        this.bindContent((AccountLogOffActivityBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account_log_off, null, false));
        this.setToolbarTitle(getResources().getString(R.string.title_account_safe));
        this.setToolbarLeftIcon(R.mipmap.btn_white_back);
        this.binding.setLifecycleOwner(this);
        this.binding.setActivity(this);
        this.binding.agreeCheckBox.setOnCheckedChangeListener(new AccountLogOffCheckListener(this));
        // An absent entry, an empty string and a null return all leave user_info null, because
        // parsing is attempted only for a non-empty string.
        String userJson = MMKV.defaultMMKV().decodeString("userInfo", "");
        if (userJson == null) {
            userJson = "";
        }
        UserResultBean bean;
        if (userJson.length() > 0) {
            bean = (UserResultBean) androidx.core.app.JsonUtils.fromJson(userJson, UserResultBean.class);
        } else {
            bean = null;
        }
        if (bean == null) {
            user_info = null;
        } else {
            user_info = bean.getUser_info();
        }
        // With no stored user, the mobile argument is null, so the formatted description receives
        // null in place of a number.
        this.binding.descriptionText.setText(getResources().getString(R.string.txt_logoff, user_info == null ? null : user_info.getMobile()));
        ((LoginViewModel) this.viewModel).getLogoutResult().observe(this, new ActivityObserver(GoMainLambda.instance, 1));
    }

    @Override
    public void onError(String errorMsg) {
        // Errors only dismiss the loading dialog; no message is shown to the user.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void toast(String message) {
        ToastUtils.show(message);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

}
