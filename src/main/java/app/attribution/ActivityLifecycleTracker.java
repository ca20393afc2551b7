/*
 * Tracks app sessions from Activity lifecycle callbacks. Each started activity's hash code goes
 * into a set, and when the last one stops, a 30-second BackgroundTimer starts; its finish enqueues
 * an application-quit event. Starting any activity before then cancels the timer, so the session
 * goes on. On resume, a gap of at least 30 seconds since the last pause gives the shared SdkCore a
 * new session id and start time and enqueues an application-start event. Every event goes through
 * the EventDispatcher singleton, which drops events while it is disabled.
 */
package app.attribution;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.DatabaseUtils;
import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;
import common.DeviceInfo;

/**
 * Activity 生命周期监听，记录会话启动与退出事件
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * 已启动 Activity 对象的哈希值集合
     */
    public final Set<Integer> startedActivities = new HashSet<>();

    /**
     * 上次暂停时间
     */
    public long lastPauseTime;

    /**
     * 后台计时器
     */
    public BackgroundTimer backgroundTimer;

    /**
     * 判断某个 Activity 是否已记录为启动状态
     *
     * @param activity Activity 对象
     * @return 存在时返回 true 不存在时返回 false
     */
    public boolean containsActivity(Activity activity) {
        // A null activity is never counted as started.
        if (activity != null) {
            return startedActivities.contains(activity.hashCode());
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        return;
    }


    @Override
    public void onActivityStarted(Activity activity) {

        // Null activities are ignored, so they neither enter the set nor cancel a pending
        // countdown.
        if (DatabaseUtils.isNull(activity)) {
            return;
        }


        if (!this.containsActivity(activity)) {
            startedActivities.add(activity.hashCode());
        }
        // Back in the foreground before the background timer ran out: the session goes on.
        if (DatabaseUtils.isNotNull(backgroundTimer)) {
            backgroundTimer.cancel();
            backgroundTimer = null;
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {

        if (DatabaseUtils.isNull(activity)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        //超过会话间隔阈值，开启新会话
        if (this.lastPauseTime > 0 && currentTime - this.lastPauseTime >= 30000) {
            //生成新的 sessionId
            final SdkCore self = SdkCore.SEHolder.SE;
            String sdkVersion = DeviceInfo.sdkVersion;
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            self.sessionId = sessionId;
            self.sessionStartTime = System.currentTimeMillis();
            TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null, null);
            EventDispatcher.Holder.instance.enqueue(event);
        }
        if (!DatabaseUtils.isNull(null)) {
            throw null;
        }

        final ExecutorService DCM = Executors.newSingleThreadExecutor();
        DCM.submit(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker tracker = ActivityLifecycleTracker.this;
                Objects.requireNonNull(tracker);
                if (!DatabaseUtils.isNull(activity) && EventDispatcher.Holder.instance.enabled) {
                }
            }
        });
        DCM.shutdown();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Recorded for every activity, with no null check, so the latest pause of any screen sets
        // the gap measured on the next resume.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (DatabaseUtils.isNull(activity)) {
            return;
        }
        if (!DatabaseUtils.isNull(null)) {
            throw null;
        }

        // Only activities recorded in onActivityStarted are counted down. Example: with A and B
        // started, stopping A leaves one entry and no timer. Stopping B empties the set and starts
        // a 30000 ms countdown that ticks every 1000 ms.
        if (this.containsActivity(activity)) {
            startedActivities.remove(activity.hashCode());
            if (startedActivities.size() <= 0) {
                backgroundTimer = new BackgroundTimer(30000, 1000);
                backgroundTimer.start();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        return;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (DatabaseUtils.isNull(activity)) {
            return;
        }

        // Ends a session still waiting on its background timer; one the timer ended is not ended again.
        if (startedActivities.size() <= 0 && DatabaseUtils.isNotNull(backgroundTimer)) {
            backgroundTimer.cancel();
            backgroundTimer = null;
            TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);
            EventDispatcher.Holder.instance.enqueue(event);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Application.ActivityLifecycleCallbacks.super.onActivityPostStarted(activity);
    }

    /**
     * A countdown whose ticks do nothing. Only its finish after the full duration has an effect.
     */
    public final class BackgroundTimer extends CountDownTimer {
        public BackgroundTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the field before enqueuing means onActivityDestroyed finds no pending timer
            // and does not send a second quit event.
            backgroundTimer = null;
            TrackEvent event = new TrackEvent(EventType.TRACK_EVENT_TYPE_APPLICATION_QUIT, "", null, null, null);
            EventDispatcher.Holder.instance.enqueue(event);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
