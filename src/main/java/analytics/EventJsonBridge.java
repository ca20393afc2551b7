/*
 * Turns each received event into a JSON string of the form {"name":...,"parameters":{...}},
 * prefixes it with "$A$:", and hands it to the MessageSender set most recently through
 * setListener. While no sender is set, events are dropped. onEvent reads the sender once into a
 * local, so its null check and its send use the same reference even if setListener runs at the
 * same time.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import messaging.ListenerRegistrar;
import messaging.MessageSender;

public class EventJsonBridge implements EventListener, ListenerRegistrar {

  @NonNull
  public static String buildEventJson(@NonNull String eventName, @NonNull Bundle params) throws JSONException {
    JSONObject eventJson = new JSONObject();
    JSONObject paramsJson = new JSONObject();
    for (String key : params.keySet()) {
      // Each bundle value is put as it is, and JSONObject.put throws JSONException for values it
      // rejects, such as a non-finite double.
      paramsJson.put(key, params.get(key));
    }
    eventJson.put("name", eventName);
    eventJson.put("parameters", paramsJson);
    return eventJson.toString();
  }

  @Nullable
  public MessageSender listener;

  @Override
  public void setListener(@Nullable MessageSender listener) {
    this.listener = listener;
    Log.isLoggable("FirebaseCrashlytics", 3);
  }

  @Override
  public void onEvent(@NonNull String eventName, @NonNull Bundle params) {
    MessageSender listener = this.listener;
    if (listener != null) {
      try {
        // A JSONException while building the payload drops the event and nothing is sent.
        listener.send(new StringBuilder().append("$A$:").append(buildEventJson(eventName, params)).toString());
      } catch (JSONException e) {
        // NO-OP
      }
    }
  }
}
