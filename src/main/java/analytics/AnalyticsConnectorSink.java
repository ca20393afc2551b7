/*
 * Forwards each logged event, with its optional parameters, to the wrapped connector under the
 * fixed origin "clx".
 */
package analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import connector.AnalyticsConnector;

public class AnalyticsConnectorSink implements EventSink {
  /**
   * SyncEventSink reads this field to call the connector directly.
   */
  @NonNull public final AnalyticsConnector connector;

  public AnalyticsConnectorSink(@NonNull AnalyticsConnector connector) {
    this.connector = connector;
  }

  @Override
  public void logEvent(@NonNull String name, @Nullable Bundle params) {
    connector.logEvent("clx", name, params);
  }
}
