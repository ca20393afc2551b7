/*
 * A photo slot with two images: `imageLeft` shows a possibly cropped picture loaded from a URL,
 * and `imageRight` shows the chosen photo. `setImage` fills `imageRight`, stores a path as the
 * view tag, shows the delete button (`imageBottom`) and hides the add button (`imageTop`). Tapping
 * delete reverses those visibilities and then notifies the caller's listener. `setCropImg` fetches
 * its bitmap on a background thread and crops it on the main thread. Detaching, or starting a new
 * crop load, disposes any load still pending.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tyginc.ushowface.R;

import app.common.ImageLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import app.databinding.PhotoItemBinding;

public class PointCropImageView extends FrameLayout {
    private PhotoItemBinding binding;
    /**
     * Called after the slot has already reset its own buttons, and only when it is non-null.
     */
    private OnClickListener delClickListener;
    private  CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PointCropImageView(@NonNull Context context) {
        this(context, null);
    }

    public PointCropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointCropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.point_crop_image, null, false);
        // 逐个查找布局中的子视图，缺少任意一个都抛出异常
        int missingId = R.id.ifv_conver;
        ImageFilterView imageLeft = ViewBindings.findChildViewById(v, R.id.ifv_conver);
        if (imageLeft != null) {
            missingId = R.id.ifv_head_photo;
            ImageFilterView imageRight = ViewBindings.findChildViewById(v, R.id.ifv_head_photo);
            if (imageRight != null) {
                missingId = R.id.iv_add;
                ImageView imageTop = ViewBindings.findChildViewById(v, R.id.iv_add);
                if (imageTop != null) {
                    missingId = R.id.iv_del;
                    ImageView imageBottom = ViewBindings.findChildViewById(v, R.id.iv_del);
                    if (imageBottom != null) {
                        FrameLayout root = (FrameLayout) v;
                        binding = new PhotoItemBinding(root, imageLeft, imageRight, imageTop, imageBottom);
                        addView(root);
                        // The delete click hides the photo and the delete button and shows the add
                        // button. The tag set by `setImage` is left as it was.
                        binding.imageBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.imageRight.setVisibility(GONE);
                                binding.imageBottom.setVisibility(GONE);
                                binding.imageTop.setVisibility(VISIBLE);
                                if (delClickListener != null){
                                    delClickListener.onClick(v);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
        // `missingId` names the first of the four children that was not found.
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public boolean isHeadPhotoVisible(){
        // `isShown` is true only if this image and all of its ancestors are visible and the view
        // is attached. A hidden slot therefore reports false even when a photo is set.
        return binding.imageRight.isShown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // `clear()` disposes a pending crop load but keeps the composite reusable.
        compositeDisposable.clear();
    }

    public void setAddClickListener(OnClickListener addClickListener){
        // The listener goes straight onto `imageTop` and replaces any earlier one.
        binding.imageTop.setOnClickListener(addClickListener);
    }

    public void setCropImg(String url ,List<Double> pointList){
        // Disposing the previous load first means only the most recent URL's bitmap reaches
        // `imageLeft`.
        compositeDisposable.clear();
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                        FutureTarget<Bitmap> target = Glide.with(getContext())
                                .asBitmap()
                                .load(url)
                                .submit();
                        try {
                            // `getCopy` blocks on the Glide future. This thread is a fresh
                            // background thread, so it does not stall the UI.
                            emitter.onNext(ImageLoader.getCopy(getContext(), target));
                        } catch (Exception e) {
                            // A newer setCropImg or detach disposed this load and interrupted
                            // get(); tryOnError drops the error instead of making it undeliverable.
                            emitter.tryOnError(e);
                            return;
                        }
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Bitmap bitmap) {
                        // The first four entries are read as left, top, right and bottom pixels,
                        // truncated by `intValue`; extra entries are ignored. Example: [10, 20,
                        // 110, 220] gives a 100×200 crop at (10, 20). `createBitmap` needs that
                        // rectangle inside the bitmap, with a positive size.
                        if (pointList != null && pointList.size() >= 4){
                            int left=pointList.get(0).intValue();
                            int top=pointList.get(1).intValue();
                            Bitmap result= Bitmap.createBitmap(bitmap,left,top,pointList.get(2).intValue()-left,pointList.get(3).intValue()-top);
                            binding.imageLeft.setImageBitmap(result);
                        }else {
                            // With a null list or fewer than four points, the whole bitmap is
                            // shown uncropped.
                            binding.imageLeft.setImageBitmap(bitmap);
                        }
                    }

                    // Load errors are ignored, and `imageLeft` keeps its previous image.
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        compositeDisposable.add(disposable);
    }

    public void setDelClickListener(OnClickListener delClickListener) {
        this.delClickListener = delClickListener;
    }

    /**
     * `url` picks the picture: with an "http" prefix it is loaded as a URL, otherwise as a file.
     * `path` is kept only as the view tag, for callers to read back with `getTag`.
     */
    public void setImage(String url, String path) {
        if (url.startsWith("http")) {
            ImageLoader.loadUrl(getContext(), url, binding.imageRight);
        } else {
            ImageLoader.loadFile(getContext(), new File(url), binding.imageRight);
        }
        setTag(path);
        binding.imageRight.setVisibility(VISIBLE);
        binding.imageBottom.setVisibility(VISIBLE);
        binding.imageTop.setVisibility(GONE);
    }

}
