/*
 * Logs an event through the connector and then blocks the caller until this same object, acting as
 * an EventListener, receives an "_ae" event or the timeout runs out. The lock lets only one
 * logEvent call run at a time, so at most one latch exists. onEvent reads the latch without taking
 * the lock and ignores events while none is pending.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SyncEventSink implements EventListener, EventSink {
  public final AnalyticsConnectorSink sink;
  /**
   * Non-null only while a logEvent call is waiting; it is set and cleared under the lock.
   */
  public CountDownLatch latch;
  public final Object lock = new Object();
  private final int timeout;
  private final TimeUnit unit;

  public SyncEventSink(@NonNull AnalyticsConnectorSink sink, int timeout, TimeUnit unit) {
    this.sink = sink;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public void logEvent(@NonNull String eventName, @Nullable Bundle params) {
    // Because the lock is held through the wait, a second logEvent caller blocks until the first
    // one has finished waiting.
    synchronized (lock) {
      Objects.toString(params);
      Log.isLoggable("FirebaseCrashlytics", 2);
      latch = new CountDownLatch(1);
      sink.connector.logEvent("clx", eventName, params);
      Log.isLoggable("FirebaseCrashlytics", 2);
      try {
        // Waits briefly for the "_ae" event to arrive through onEvent.
        if (latch.await(timeout, unit)) {
          Log.isLoggable("FirebaseCrashlytics", 2);
        }
      } catch (InterruptedException e) {
      }
      // Clearing the latch makes later "_ae" events no-ops until the next logEvent.
      latch = null;
    }
  }

  @Override
  public void onEvent(@NonNull String eventOrigin, @NonNull Bundle notification) {
    // Copied to a local because logEvent may set the field to null between the null check and
    // countDown.
    CountDownLatch latch = this.latch;
    if (latch == null) {
      return;
    }
    if ("_ae".equals(eventOrigin)) {
      latch.countDown();
    }
  }
}
