package com.talvoria.aiface;

import com.tencent.mmkv.MMKV;

import toast.ToastUtils;

import toaststyle.ThemeConfig;

import appbase.AppContext;

import app.utils.AnalyticsTracker;

public final class AIFaceApplication extends AppContext {
    @Override
    public void onCreate() {
        // Base setup runs first, before the toast style and the tracking check below.
        super.onCreate();
        // Gravity 17 centres toasts on screen
        ToastUtils.style = new ThemeConfig(ToastUtils.style, 17, 0, 0, 0.0f, 0.0f);
        // Only start tracking once the user has agreed
        if (MMKV.defaultMMKV().decodeBool("isAgree", false)) {
            AnalyticsTracker.getInstance().initTracking();
        }
    }

}
