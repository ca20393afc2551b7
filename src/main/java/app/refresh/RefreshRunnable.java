/*
 * Starts an animated refresh on a SmartRefreshLayout, but only when its Q0 equals b_2.Refreshing.
 * It first cancels any animator held in Z0. If J0 is set and its d returns true, the run ends
 * there. Otherwise a new ValueAnimator in Z0 moves the offset from b to a target taken from ratio.
 * When that animator ends normally, the kernel moves to ReleaseToRefresh and setStateRefreshing is
 * called, or the kernel moves to None when J0 is null.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import layoutholder.a_2;
import layoutholder.e_2;
import pc.b_2;

public class RefreshRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public final float ratio;
    public final boolean smooth;
    public final int duration;

    @Override
    public void run() {
        if (this.layout.Q0 != b_2.Refreshing) {
            return;
        }
        // Setting the duration to 0 before cancel marks the old animator as cancelled, so its end
        // listener, which cancel triggers, skips the state changes.
        if (this.layout.Z0 != null) {
            this.layout.Z0.setDuration(0L);
            this.layout.Z0.cancel();
            this.layout.Z0 = null;
        }
        SmartRefreshLayout smartRefreshLayout = this.layout;
        smartRefreshLayout.w = smartRefreshLayout.getMeasuredWidth() / 2.0f;
        SmartRefreshLayout.k_2 refreshKernel = (SmartRefreshLayout.k_2) this.layout.O0;
        refreshKernel.d(b_2.PullDownToRefresh);
        if (this.layout.J0 != null) {
            a_2 refreshContent = this.layout.J0;
            int i = duration;
            float ratio = this.ratio;
            // If d returns true, the run ends here and no animator is built.
            if (refreshContent.d(i, ratio, this.smooth)) {
                return;
            }
        }
        // A ratio below 10 scales the height, larger values are used as the offset itself
        float height = this.layout.y0;
        if (height == 0) {
            height = this.layout.G0;
        }
        float offset = this.ratio;
        // For example, ratio 1.5 with y0 = 200 gives offset 300, ratio 40 stays 40, and when y0 is
        // 0, G0 is used in its place.
        if (offset < 10.0f) {
            offset *= height;
        }
        layout.Z0 = ValueAnimator.ofInt(layout.b, (int) offset);
        layout.Z0.setDuration(duration);
        ValueAnimator valueAnimator = this.layout.Z0;
        float factor = tc.b_2.a;
        float factor1 = tc.b_2.a;
        valueAnimator.setInterpolator(new tc.b_2(0));
        this.layout.Z0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SmartRefreshLayout smartRefreshLayout = RefreshRunnable.this.layout;
                // Offsets go through the kernel's b only while both Z0 and J0 are non-null.
                if (smartRefreshLayout.Z0 != null && smartRefreshLayout.J0 != null) {
                    ((SmartRefreshLayout.k_2) smartRefreshLayout.O0).b(((Integer) animation.getAnimatedValue()).intValue(), true);
                }
            }
        });
        this.layout.Z0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RefreshRunnable refresh = RefreshRunnable.this;
                e_2 kernel = refresh.layout.O0;
                boolean smooth = refresh.smooth;
                SmartRefreshLayout.k_2 refreshKernel = (SmartRefreshLayout.k_2) kernel;

                // A cancelled animator has its duration set to 0
                if (animation == null || animation.getDuration() != 0L) {
                    SmartRefreshLayout smartRefreshLayout = refresh.layout;
                    smartRefreshLayout.Z0 = null;
                    if (smartRefreshLayout.J0 != null) {
                        b_2 state = smartRefreshLayout.P0;
                        b_2 releaseToRefresh = b_2.ReleaseToRefresh;
                        // ReleaseToRefresh is not sent again when P0 already holds it;
                        // setStateRefreshing then gets !smooth.
                        if (state != releaseToRefresh) {
                            refreshKernel.d(releaseToRefresh);
                        }
                        refresh.layout.setStateRefreshing(!smooth);
                    } else {
                        // With no J0, the kernel returns to None instead of refreshing.
                        refreshKernel.d(b_2.None);
                    }
                }
            }
        });
        this.layout.Z0.start();
    }

    public RefreshRunnable(SmartRefreshLayout layout, int duration, float ratio, boolean smooth) {
        this.layout = layout;
        this.duration = duration;
        this.ratio = ratio;
        this.smooth = smooth;
    }
}
