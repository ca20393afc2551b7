/*
 * Shows a before/after comparison as one composited image: the left part of the view comes from
 * `srcBitmap` and the rest from `dstBitmap`, with the `ivThird` divider moved onto the boundary.
 * `setImages` loads both bitmaps one after the other on a background thread, then on the main
 * thread shows `dstBitmap` and calls `setMidPosition`. `setMidPosition` draws the split at half
 * width and queues one more half-width redraw through `DelayHandler` 50 ms later. Touch drags then
 * redraw the split at the finger's X. Detaching drops the queued redraw and disposes any load
 * still running.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.talvoria.libbase.view.rclayout.RCRelativeLayout;
import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

import app.common.ImageLoader;
import app.databinding.RcRelativeImagesBinding;

public class ImgCompareView extends FrameLayout {
    private RcRelativeImagesBinding binding;
    /**
     * It starts as true, so a MOVE that arrives before any DOWN still drags. DOWN sets it to true,
     * UP or CANCEL sets it to false, and MOVE redraws only while it is true.
     */
    public boolean isDragging = true;//用于判断是否是滑动
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Written on the loader thread in `setImages` and read on the main thread.
     * `setComparisonEffect` does nothing until both bitmaps are non-null.
     */
    private Bitmap srcBitmap;
    private Bitmap dstBitmap;
    /**
     * It is built during construction, so the no-argument `Handler` constructor ties it to that
     * thread's looper, normally the main one.
     */
    private DelayHandler mDelayHandler = new DelayHandler(this);
    /**
     * Set by `setImages`. When it is true, `setMidPosition` makes `ivSecond` visible; nothing in
     * this class hides `ivSecond` again.
     */
    private boolean isShowBg;

    /**
     * Every message, whatever its `what`, redraws the split at 0.5. It is a non-static inner
     * class, so it calls the enclosing view's method directly.
     */
    public class DelayHandler extends Handler {
        public WeakReference<ImgCompareView> weak;

        public DelayHandler(ImgCompareView imgCompareView) {
            weak = new WeakReference<>(imgCompareView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setComparisonEffect(0.5f);
        }
    }

    public ImgCompareView(@NonNull Context context) {
        this(context, null);
    }

    public ImgCompareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgCompareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.img_compare_view, null, false);
        // 逐个查找布局中的子视图，缺少任意一个都抛出异常
        int missingId = R.id.ifv_now_photo;
        ImageView ivFirst = ViewBindings.findChildViewById(v, R.id.ifv_now_photo);
        if (ivFirst != null) {
            missingId = R.id.iv_bg;
            ImageView ivSecond = ViewBindings.findChildViewById(v, R.id.iv_bg);
            if (ivSecond != null) {
                missingId = R.id.iv_compire;
                ImageView ivThird = ViewBindings.findChildViewById(v, R.id.iv_compire);
                if (ivThird != null) {
                    RCRelativeLayout root = (RCRelativeLayout) v;
                    binding = new RcRelativeImagesBinding(root, ivFirst, ivSecond, ivThird);
                    addView(root);
                    return;
                }
            }
        }
        // `missingId` has been moved forward before each lookup, so it names the first child not
        // found. For example, if `iv_bg` is absent it still holds `R.id.iv_bg` here.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 动态矫正比例
     *
     * @param x 左侧原图所占宽度的比例
     */
    private void setComparisonEffect(float x) {
        // Before both loads finish, drags and queued redraws leave the image unchanged.
        if (srcBitmap != null && dstBitmap != null) {
            int width = getWidth();
            int height = getHeight();
            // 左侧显示原图的宽度
            int cutW = (int) (width * x);
            // `createBitmap` rejects a zero width or height, so this needs the view to have been
            // laid out. Example: width 1000 and x 0.3 give cutW 300. The scaled dst fills the
            // canvas, then columns 0–299 of the scaled src are drawn over it.
            Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Rect rect = new Rect(0, 0, width, height);

            //正常显示完整图片
            Bitmap originBitmap = Bitmap.createScaledBitmap(dstBitmap, width, height, false);
            canvas.drawBitmap(originBitmap, rect, rect, null);

            //裁剪左边图片
            Rect rectB = new Rect(0, 0, cutW, height);
            // `rectB` and `rectC` are the same strip, so the left cutW columns are copied 1:1. The
            // divider is then moved to cutW minus half its width; for example, 300 − 40/2 = 280
            // centres a 40 px divider on the boundary.
            Rect rectC = new Rect(0, 0, cutW, height);
            Bitmap clipBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, false);
            canvas.drawBitmap(clipBitmap, rectB, rectC, null);

            //更新当前图片
            binding.ivFirst.setImageBitmap(targetBitmap);
            //控制间隙位置
            int translationX = cutW - binding.ivThird.getWidth() / 2;
            //更新线条位置
            binding.ivThird.setTranslationX(translationX);
        }
    }

    /**
     * The split is drawn at once and then again 50 ms later. All pending messages are removed
     * first, so repeated calls leave only one queued redraw.
     */
    private void setMidPosition() {
        setComparisonEffect(0.5f);
        binding.ivThird.setVisibility(VISIBLE);
        mDelayHandler.removeMessages(1);
        mDelayHandler.removeCallbacksAndMessages(null);
        mDelayHandler.sendEmptyMessageDelayed(1, 50);
        if (isShowBg) {
            binding.ivSecond.setVisibility(VISIBLE);
        }
    }

    /**
     * `clear()` disposes the running loads but leaves the composite usable, so a later `setImages`
     * still registers its load.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDelayHandler.removeMessages(1);
        mDelayHandler.removeCallbacksAndMessages(null);
        compositeDisposable.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // X is measured from this view's left edge, not from the screen edge.
                    int eventX = (int) event.getX();
                    // The accepted X range is −2 up to the width, inclusive. Touches further out
                    // are not consumed and leave the split where it was.
                    if (eventX < -2 || eventX > getWidth()) {
                        return false;//超出控件范围，不滑动
                    }
                    //滑动距离占控件的比例
                    float moveRate = Float.valueOf(eventX) / Float.valueOf(getWidth());
                    // Example: eventX 250 on a width of 1000 gives 0.25, so the left quarter shows
                    // the source image.
                    setComparisonEffect(moveRate);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A `scrUrl` starting with "http" is loaded as a URL and anything else as a file path.
     * `resultUrl` is always handed to Glide as a string. Both requests block on the background
     * thread, src first and then dst.
     */
    public void setImages(String scrUrl, String resultUrl, boolean isShowBg) {
        this.isShowBg = isShowBg;
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<String> emitter) throws Throwable {
                FutureTarget<Bitmap> srcFuture;
                if (scrUrl.startsWith("http")) {
                    srcFuture = Glide.with(getContext())
                            .asBitmap()
                            .load(scrUrl)
                            .submit();
                } else {
                    srcFuture = Glide.with(getContext())
                            .asBitmap()
                            .load(new File(scrUrl))
                            .submit();
                }
               // If the load was disposed before this point, the request is cancelled and
               // `srcBitmap` keeps its old value. Later emissions on a disposed emitter are
               // dropped.
               if (!emitter.isDisposed()){
                   try {
                       srcBitmap = ImageLoader.getCopy(getContext(), srcFuture);
                   } catch (Exception e) {
                       // A detach disposed this load and interrupted get(); tryOnError drops the
                       // error instead of making it undeliverable.
                       emitter.tryOnError(e);
                       return;
                   }
               }else {
                   try {
                       srcFuture.cancel(true);
                   }catch (Exception e){
                       e.printStackTrace();
                   }
               }
                FutureTarget<Bitmap> dstFuture = Glide.with(getContext())
                        .asBitmap()
                        .load(resultUrl)
                        .submit();
                if (!emitter.isDisposed()){
                    try {
                        dstBitmap = ImageLoader.getCopy(getContext(), dstFuture);
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                        return;
                    }
                }else {
                    try {
                        dstFuture.cancel(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The empty string only signals completion; the observer does its work in
                // `onComplete`.
                emitter.onNext("");
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {

                    }

                    // A failed load is ignored, and the view keeps whatever it showed before.
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // `dstBitmap` is shown alone at its own size until `setMidPosition`
                        // replaces it with the composite.
                        Bitmap originBitmap = Bitmap.createScaledBitmap(dstBitmap, dstBitmap.getWidth(), dstBitmap.getHeight(), false);
                        binding.ivFirst.setImageBitmap(originBitmap);
                        setMidPosition();
                    }
                });
        // Registering the load here lets `onDetachedFromWindow` dispose it.
        compositeDisposable.add(disposable);
    }
}
