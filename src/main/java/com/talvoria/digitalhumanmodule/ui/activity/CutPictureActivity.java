/*
 * Crops a picture with uCrop's GestureCropImageView and OverlayView, adding a row of buttons for
 * mirroring, 90° rotation and five preset aspect ratios. onCreate reads the uCrop intent extras
 * (input and output URIs, compression, overlay styling, aspect ratio, result size limits),
 * configures both views and starts loading the image; a missing URI or a load failure sets an
 * error result and finishes the activity. A click mask sits over the photo box until
 * mImageListener.onLoadComplete fades the crop view in and makes the mask non-clickable, unless
 * GIF/WebP cropping is forbidden and the input is one of those types. Every button goes to
 * onClick, which updates the selected states and then applies the matching transform.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.common.StatusBarUtil;
import app.pelralix.PelraLixViewModel;

import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import pelralix.databinding.CutPictureActivityBase;

import java.util.ArrayList;

import file.FileUtils;

@SuppressWarnings({"ConstantConditions"})
public class CutPictureActivity extends BaseActivity<PelraLixViewModel, CutPictureActivityBase> implements View.OnClickListener {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    // The 90 here is replaced in onCreate by the intent's compression quality, which also defaults
    // to 90.
    public int compressQuality = 90;
    // Starts from the view's current angle in onCreate and grows by 90 on each rotate tap, with no
    // wrap to 0–360.
    public float rotationAngle = 0.f;
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    // Set from the CustomLoaderCropBitmap extra in onCreate, defaulting to false.
    public boolean customLoaderCropBitmap;
    // A clickable View laid over the photo box; while clickable it takes taps meant for the crop
    // area below it.
    public View clickMask;

    /**
     * 以错误结果返回调用方
     *
     * @param t - 错误原因
     */
    public void sendError(Throwable t) {
        // Attaches the throwable under uCrop's error key with result code 96; each caller in this
        // class calls finish right after so the result is delivered.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", t));
    }

    public TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms, then releases the click mask so the
            // crop area takes touches.
            binding.cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            clickMask.setClickable(false);
            // When the caller forbids cropping GIF or WebP, the input's MIME type is checked and
            // the mask is made clickable again, keeping the crop area blocked for those types.
            if (getIntent().getBooleanExtra("com.yalantis.ucrop.ForbidCropGifWebp", false)) {
                Uri inputUri = getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
                String mimeType = FileUtils.getMimeType(CutPictureActivity.this, inputUri);
                if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                    clickMask.setClickable(true);
                }
            }
            // Asks the system to rebuild the options menu now that the image has loaded.
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onRotate(float v) {

        }

        @Override
        public void onScale(float v) {

        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // The load failure goes back to the caller as an error result and the screen closes.
            sendError(e);
            finish();
        }
    };

    // Sets the new target ratio, then animates the image so it covers the resized crop frame.
    public final void applyAspectRatio(float ratio) {
        cropImageView.setTargetAspectRatio(ratio);
        // 使图片贴合新的裁剪框
        cropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public void onClick(View view) {
        // Exactly the button whose id matches is marked selected and the rest are cleared, so
        // tapping rotate or mirror also clears the highlighted ratio.
        binding.mirrorView.setSelected(view.getId() == R.id.crv_image);
        binding.rotateView.setSelected(view.getId() == R.id.crv_rotate);
        binding.ratio9x16View.setSelected(view.getId() == R.id.crv_9_16);
        binding.ratio4x3View.setSelected(view.getId() == R.id.crv_4_3);
        binding.ratio1x1View.setSelected(view.getId() == R.id.crv_1_1);
        binding.ratio3x4View.setSelected(view.getId() == R.id.crv_3_4);
        binding.ratio16x9View.setSelected(view.getId() == R.id.crv_16_9);
        if (view.getId() == R.id.crv_9_16) {
            // Ratios are width over height, e.g. 9 / 16f = 0.5625 for a portrait frame and 16 / 9f
            // ≈ 1.78 for a landscape one.
            applyAspectRatio(9 / 16f);
        } else if (view.getId() == R.id.crv_4_3) {
            applyAspectRatio(4 / 3f);
        } else if (view.getId() == R.id.crv_1_1) {
            applyAspectRatio(1);
        } else if (view.getId() == R.id.crv_3_4) {
            applyAspectRatio(3 / 4f);
        } else if (view.getId() == R.id.crv_16_9) {
            applyAspectRatio(16 / 9f);
        } else if (view.getId() == R.id.crv_rotate) {
            // The running total is kept; the view turns by the 90° step.
            rotationAngle = rotationAngle + 90f;
            binding.cropView.getCropImageView().postRotate(90f);
        } else if (view.getId() == R.id.crv_image) {
            // Mirroring takes the bitmap the view currently shows; with none loaded yet, the tap
            // only changes the selected states.
            Bitmap bitmap = binding.cropView.getCropImageView().getViewBitmap();
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // A scale of (-1, 1) flips left to right; createBitmap moves the flipped result
                // back into the new bitmap's bounds, and true turns on filtering.
                matrix.setScale(-1,1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The flipped copy replaces the view's bitmap, so a second mirror tap flips it
                // back.
                binding.cropView.getCropImageView().setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewModel
        initViewModel(PelraLixViewModel.class);
        // 初始化视图
        bindContent((CutPictureActivityBase) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_cut_picture, null, false));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.stateView);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        cropImageView = binding.cropView.getCropImageView();
        overlayView = binding.cropView.getOverlayView();

        cropImageView.setTransformImageListener(mImageListener);

        binding.rotateView.setIconAndText(R.mipmap.icon_dh_rotate, getResources().getString(R.string.hd_btn_rotate));
        binding.mirrorView.setIconAndText(R.mipmap.icon_dh_image, getResources().getString(R.string.hd_btn_image));
        binding.ratio9x16View.setIconAndText(R.mipmap.icon_dh_9_16, "9:16");
        binding.ratio4x3View.setIconAndText(R.mipmap.icon_dh_4_3, "4:3");
        binding.ratio1x1View.setIconAndText(R.mipmap.icon_dh_1_1, "1:1");
        binding.ratio3x4View.setIconAndText(R.mipmap.icon_dh_3_4, "3:4");
        binding.ratio16x9View.setIconAndText(R.mipmap.icon_dh_16_9, "16:9");
        // Read before the image is loaded, so this is the view's starting angle and becomes the
        // base the rotate taps add to.
        rotationAngle = binding.cropView.getCropImageView().getCurrentAngle();

        binding.mirrorView.setOnClickListener(this);
        binding.rotateView.setOnClickListener(this);
        binding.ratio9x16View.setOnClickListener(this);
        binding.ratio4x3View.setOnClickListener(this);
        binding.ratio1x1View.setOnClickListener(this);
        binding.ratio3x4View.setOnClickListener(this);
        binding.ratio16x9View.setOnClickListener(this);

        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // valueOf needs an exact CompressFormat constant name; a null or empty name keeps the
            // JPEG default.
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        this.compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;
        this.compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);
        customLoaderCropBitmap = intent.getBooleanExtra("com.yalantis.ucrop.CustomLoaderCropBitmap", false);
        // The 0 default is passed straight to the view when the caller sets no limit.
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", -1);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", -1);
        int aspectRationSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");
        // Explicit X and Y extras win over the ratio list; e.g. X=16, Y=9 gives about 1.78, and
        // X=0, Y=0 gives NaN, which is replaced by 0.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            float targetAspectRatio = aspectRatioX / aspectRatioY;
            cropImageView.setTargetAspectRatio(Float.isNaN(targetAspectRatio) ? 0.0f : targetAspectRatio);
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size()) {
            float targetAspectRatio = aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRationSelectedByDefault).getAspectRatioY();
            cropImageView.setTargetAspectRatio(Float.isNaN(targetAspectRatio) ? 0.0f : targetAspectRatio);
        } else {
            cropImageView.setTargetAspectRatio(0.0f);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Result size limits apply only when both extras are positive; a single positive value is
        // ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }

        // Both URIs are required; if either is missing, an error naming absent input data is
        // returned and the screen finishes.
        if (inputUri != null && outputUri != null) {
            try {
                Uri originalUri = FileUtils.resolveOutputUri(CutPictureActivity.this,
                        false, inputUri, outputUri);
                // Loading completes later through mImageListener, which either reveals the image
                // or reports the failure.
                cropImageView.setImageUri(inputUri, originalUri);
            } catch (Exception e) {
                sendError(e);
                finish();
            }
        } else {
            sendError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }

        // The mask is created clickable, so taps on the photo box are absorbed until
        // onLoadComplete turns that off.
        if (clickMask == null) {
            // 图片加载完成前拦截点击
            clickMask = new View(this);
            clickMask.setClickable(true);
        }
        ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(clickMask);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running wrap or zoom animation on the crop view when the activity is no longer
        // visible.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }
}
