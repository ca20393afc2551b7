/*
 * Runs tracked events through a two-step pipeline on a dedicated HandlerThread. A message with
 * what 0 passes its TrackEvent to the processor from the event's type and posts the result back as
 * message 1. Message 1 saves its event in the EventStore held by the shared reporter type. Both
 * steps run in order on the same worker thread.
 */
package app.attribution;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.report.EventStore;
import app.report.EventWriter;
import app.report.MemoryEventStore;
import app.tracking.event.EventProcessorProvider;
import app.tracking.event.TrackEvent;
import app.tracking.event.TrackEventProcessor;
import report.ReporterType;
import util.DatabaseUtils;

import java.util.Objects;

/**
 * TrackHandlerHolder —— 事件分发处理器持有者。
 * <p>
 * 基于 {@link HandlerThread} 创建独立的工作线程来处理事件分发,
 * 内部使用 {@link TrackMessageHandler} 处理消息队列。
 *
 * <h3>消息协议</h3>
 * <ul>
 *   <li>{@code 0} —— 处理事件 (通过 EventProcessor 转换)</li>
 *   <li>{@code 1} —— 将事件写入事件存储</li>
 * </ul>
 */
public final class TrackHandlerHolder {

    private static final String THREAD_NAME = "director_thread_track";

    /** 工作线程 Handler */
    public final Handler handler;

    public static final class TrackMessageHandler extends Handler {

        /** 事件写入器 */
        public final EventWriter sender;

        public TrackMessageHandler(Looper looper) {
            super(looper);
            // A missing store is replaced on the shared config, so handlers created later reuse
            // the same store.
            ReporterType senderType = SdkCore.SEHolder.SE.reporterType;
            if (DatabaseUtils.isNull(senderType.store)) {
                senderType.store = new MemoryEventStore();
            }
            EventStore eventStore = senderType.store;
            sender = new EventWriter(eventStore);
        }

        @Override
        public void handleMessage(Message msg) {
            TrackEvent event = null;

            // 提取事件对象
            if (!DatabaseUtils.isNull(msg.obj)) {
                // An obj that is not a TrackEvent throws ClassCastException, which is caught, so
                // the message is dropped at the null check below.
                try {
                    event = (TrackEvent) msg.obj;
                } catch (Exception ignored) { }
            }

            // 跳过空事件或空事件类型
            if (DatabaseUtils.isNull(event)) return;
            EventProcessorProvider eventProcessorProvider = event.eventType;
            if (DatabaseUtils.isNull(eventProcessorProvider)) return;

            // Messages with any other what value are ignored.
            switch (msg.what) {
                case 0: // 事件处理, 结果转交消息 1
                    TrackEvent result = null;
                    TrackEventProcessor processor = eventProcessorProvider.getProcessor();
                    if (DatabaseUtils.isNotNull(event) && DatabaseUtils.isNotNull(processor)) {
                        event.toString();
                        Objects.requireNonNull(SdkCore.SEHolder.SE.logger);
                        result = processor.process(event);
                    }
                    // When there is no processor or it returns null, result is null and the
                    // follow-up message is dropped by its null check, so nothing is saved.
                    Message.obtain(this, 1, result).sendToTarget();
                    break;

                case 1: // 写入事件存储
                    if (DatabaseUtils.isNotNull(sender)) {
                        if (DatabaseUtils.isNotNull(sender.store) && DatabaseUtils.isNotNull(event)) {
                            sender.store.save(event);
                        }
                    }
                    break;
            }
        }
    }

    public TrackHandlerHolder() {
        // 创建 HandlerThread 工作线程
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        // The thread must be started before getLooper, which waits until the thread's Looper is
        // ready.
        thread.start();

        // 绑定 Handler 到工作线程
        this.handler = new TrackMessageHandler(thread.getLooper());
    }

}
