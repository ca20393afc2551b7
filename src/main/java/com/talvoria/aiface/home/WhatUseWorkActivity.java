/*
 * Presents an app-bar screen inflated from activity_what_use_work. A UserWorkViewModel is created
 * first, then the toolbar gets its title from string resources and a white back icon. Finally the
 * screen exposes itself to the layout as its activity variable.
 */
package com.talvoria.aiface.home;

import android.os.Bundle;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import app.userwork.UserWorkViewModel;

import app.databinding.WhatUseWorkBinding;

public final class WhatUseWorkActivity extends AppbarActivity<UserWorkViewModel, WhatUseWorkBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(UserWorkViewModel.class);
        int defaultIndex = WhatUseWorkBinding.DEFAULT_INDEX;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        this.bindContent((WhatUseWorkBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_what_use_work, null, false, defaultComponent));
        this.setToolbarTitle(getResources().getString(R.string.title_app_what_work));
        this.setToolbarLeftIcon(R.mipmap.btn_white_back);
        // Setting the activity variable lets the layout's binding expressions call back into this
        // screen.
        this.binding.setActivity(this);
    }

}
