package analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Receives logged events.
 */
public interface EventListener {
  /**
   * Receives an event.
   *
   * @param name the event's name
   * @param params the parameters passed to the event, each keyed by its name
   */
  void onEvent(@NonNull String name, @NonNull Bundle params);
}
