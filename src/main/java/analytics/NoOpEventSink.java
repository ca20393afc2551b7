/*
 * Discards every event: logEvent only checks whether debug logging is enabled and sends nothing.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoOpEventSink implements EventSink {
  @Override
  public void logEvent(@NonNull String name, @Nullable Bundle params) {
    Log.isLoggable("FirebaseCrashlytics", 3);
  }
}
