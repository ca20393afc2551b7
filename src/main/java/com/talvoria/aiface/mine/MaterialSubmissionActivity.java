/*
 * Displays the material submission screen with the base view model, a layout inflated from
 * activity_material_submission and a white back icon.
 */
package com.talvoria.aiface.mine;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import com.talvoria.libbase.model.BaseViewModel;

import app.databinding.FeedbackBaseBinding2;

public final class MaterialSubmissionActivity extends AppbarActivity<BaseViewModel, FeedbackBaseBinding2> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(BaseViewModel.class);
        int rootViewId = FeedbackBaseBinding2.ROOT_VIEW_ID;
        this.bindContent((FeedbackBaseBinding2) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_material_submission, null, false));
        // The title is a fixed string literal set on the toolbar container, not a string resource
        // passed to setToolbarTitle as on the other screens.
        this.contentBinding.toolbarContainer.setTitle("\u6295\u7a3f\u5408\u4f5c");
        this.setToolbarLeftIcon(R.mipmap.btn_white_back);
    }

}
