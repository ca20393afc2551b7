/*
 * Hosts the camera screen. onCreate binds the layout, schedules the permission request on the
 * camera view, starts the camera, wires its capture, cover-image and click callbacks, then
 * registers cameraLauncher for picker results. The permission consumers and
 * CameraPermissionCallback read selectedMedia and cameraLauncher from this activity and report
 * refusals through showPermissionDialog. Configuration changes are passed on to the camera view,
 * and the camera is released on destroy.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pelralix.PelraLixViewModel;

import pelralix.databinding.DHCameraActivityBase;

import pelralix.callback.CameraCaptureCallback;
import pelralix.callback.CameraClickNoOpListener;
import pelralix.callback.CameraPermissionClickListener;
import pelralix.callback.CameraPermissionRequest;
import pelralix.callback.CameraPickResultCallback;
import pelralix.callback.CameraSettingsDialogListener;
import pelralix.callback.CoverImageLoader;

import alert.AlertDialogBuilder;

import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnCallbackListener;

/**
 * @Describe 拍照
 */
public class DHCameraActivity extends BaseActivity<PelraLixViewModel, DHCameraActivityBase> {
    /**
     * Null until onCreate registers it; the permission consumers hand it to the picker's
     * forResult, so they must not run before onCreate finishes.
     */
    public ActivityResultLauncher<Intent> cameraLauncher = null;
    /**
     * Passed to each selector launch as the existing selection.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(PelraLixViewModel.class);
        LayoutInflater layoutInflater = getLayoutInflater();
        bindContent((DHCameraActivityBase) DataBindingUtil.inflate(layoutInflater, R.layout.activity_dh_camera, null, false));
        binding.setActivity(this);

        binding.setLifecycleOwner(this);

        // Posting defers the permission request until after onCreate returns, by which point
        // cameraLauncher has been registered below.
        binding.cameraView.post(new CameraPermissionRequest(DHCameraActivity.this));

        binding.cameraView.startCamera();
        binding.cameraView.setButtonFeatures(1);
        binding.cameraView.getPhotoImageView().setOnClickListener(new CameraClickNoOpListener(this));
        binding.cameraView.setImageCallbackListener(new CoverImageLoader(this));
        binding.cameraView.setCameraListener(new CameraCaptureCallback(this));
        // Replaces the listener set three lines above, so a tap on the photo view goes to
        // CameraPermissionClickListener.
        binding.cameraView.getPhotoImageView().setOnClickListener(new CameraPermissionClickListener(this));

        // 接收图片选择返回结果的 Launcher
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CameraPickResultCallback(this));
    }

    /**
     * Denial handler given to the picture selector; it keeps only a weak reference so a pending
     * callback does not keep a destroyed activity alive.
     */
    public static class CameraPermissionCallback implements OnPermissionDeniedListener {
        public WeakReference<DHCameraActivity> activityRef;

        public CameraPermissionCallback(DHCameraActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> callback) {
            // 获取拒绝的权限列表
            List<String> permissions = Arrays.asList(permissionArray);
            DHCameraActivity activity = activityRef.get();

            // Camera is checked first, so when camera and storage are both denied only the camera
            // message appears. If neither is in the array nothing is shown, and the supplied
            // callback is not called in any branch.
            if (permissions.contains(Manifest.permission.CAMERA)) {
                if (activity != null) {
                    String message = activity.getResources().getString(R.string.dh_txt_permissions_camera);
                    showPermissionDialog(activity, message);
                }
            } else if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (activity != null) {
                    String message = activity.getResources().getString(R.string.dh_txt_permissions_store);
                    showPermissionDialog(activity, message);
                }
            }
        }
    }

    /**
     * Shows the message in an AlertDialogBuilder with no title and no cancel text. The confirm
     * button, labelled from dh_txt_go, runs CameraSettingsDialogListener for this activity, and
     * cancelable is set to true.
     */
    public static void showPermissionDialog(DHCameraActivity activity, String message) {
        String btn_text = activity.getResources().getString(R.string.dh_txt_go);
        CameraSettingsDialogListener confirm = new CameraSettingsDialogListener(activity);

        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = null;
        dialog.message = message;
        dialog.cancelText = null;
        dialog.cancelListener = null;
        dialog.confirmText = btn_text;
        dialog.confirmListener = confirm;
        dialog.cancelable = true;
        dialog.paddingHorizontal = 0;
        dialog.paddingTop = 0;
        dialog.paddingBottom = 0;
        dialog.singleButton = false;
        dialog.closeText = "知道了";
        dialog.cancelColor = 0;
        dialog.messageTextSize = 0;
        dialog.titleSize = 0;
        dialog.confirmSize = 0;
        dialog.cancelSize = 0;
        dialog.show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The camera view is told of the new configuration after the base class has handled it.
        binding.cameraView.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera view once the base activity is destroyed.
        binding.cameraView.release();
    }
}
