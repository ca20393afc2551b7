/*
 * Gates every tracking event on the enabled flag, which SdkCore.init sets. Accepted events go to
 * SdkCore's handler as messages with code 0. The single instance lives in Holder, and its methods
 * are synchronized on that instance, so calls from lifecycle callbacks, timers and background
 * tasks run one at a time.
 */
package app.attribution;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import util.DatabaseUtils;
import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;

/**
 * 事件队列
 */
public final class EventDispatcher {
    public AtomicBoolean flushing =  new AtomicBoolean(false);

    /**
     * 是否启用
     */
    public volatile boolean enabled = false;

    private EventDispatcher() {
    }

    /**
     * 创建定时器事件
     *
     * @param eventName  定时器事件名称
     * @param properties 事件属性
     * @return TrackEvent 事件实例
     */
    public synchronized TrackEvent createTimerEvent(String eventName, JSONObject properties) {
        // Returns null while disabled, so callers must handle a null event.
        if (this.enabled == false) {
            return null;
        }
        return new TrackEvent(EventType.TRACK_EVENT_TYPE_TIMER_EVENT, eventName, null, null, properties);
    }

    /**
     * 将事件实体类放入队列中等待处理
     *
     * @param event 事件实体类
     */
    public synchronized void enqueue(TrackEvent event) {
        if (this.enabled == false) {
            return;
        }

        // A null handler throws NullPointerException here. init creates the handler before it sets
        // enabled to true. A null event passes this check and is then ignored.
        TrackHandlerHolder handler = SdkCore.SEHolder.SE.handler;
        Objects.requireNonNull(handler);
        if (DatabaseUtils.isNotNull(event)) {
            handler.handler.obtainMessage(0, event).sendToTarget();
        }
    }

    /**
     * 数据埋点公共入库方法
     *
     * @param event 事件实体类
     */
    public synchronized void track(TrackEvent event) {
        if (this.enabled == false) {
            return;
        }
        // Repeats the enabled check and then delegates, so it behaves exactly like enqueue.
        enqueue(event);
    }

    /**
     * 队列实例持有
     */
    public static final class Holder {
        public static final EventDispatcher instance;

        static {
            instance = new EventDispatcher();
        }
    }

}
