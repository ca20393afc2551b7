/*
 * Keeps one WebSocket connection, opened with the stored uid as a header, and reports its
 * lifecycle to a single optional MessageListener. The connected flag and the current socket are
 * shared with ReconnectTask. The listener schedules that task on the Handler 20 seconds after the
 * current socket fails or closes. Incoming messages may trigger a reply on the current socket
 * before they are forwarded unchanged to the listener.
 */
package network;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient {

    public boolean connected = false;
    public MessageListener listener;
    public WebSocket socket;
    /**
     * new Handler() binds to the Looper of the thread that creates the client, so reconnect tasks
     * run on that thread.
     */
    public Handler handler = new Handler();

    public static class InstanceHolder {
        public static WebSocketClient instance = new WebSocketClient();
    }

    public final WebSocket connect() {
        // Each call builds a fresh OkHttpClient with default settings; the Retrofit client's
        // timeouts do not apply here.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .build();

        String uid = MMKV.defaultMMKV().getString("uid", "");
        // The ushow.server setting points the socket at the server stand-in's host and port.
        String server = System.getProperty("ushow.server");

        Request request = new Request
                .Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("UID", uid)
                .url(server == null ? "ws://wss.sample.example:55603" : server.replaceFirst("^http", "ws"))
                .build();

        // Returns at once; the connection opens asynchronously and reports through SocketListener.
        return client.newWebSocket(request, new SocketListener());
    }

    public class SocketListener extends WebSocketListener {
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            t.getMessage();
            t.printStackTrace();
            if (listener != null) {
                listener.onDisconnected();
            }
            connected = false;
            if (webSocket == socket) {
                // The reconnect runs after 20000 ms, and ReconnectTask checks connected again at
                // that time, so a connection opened in between is kept.
                handler.postDelayed(new ReconnectTask(WebSocketClient.this), 20000);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            try {
                response.code();
                response.body().string();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            if (listener != null) {
                listener.onOpened();
            }
            connected = true;
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (listener != null) {
                listener.onDisconnected();
            }
            connected = false;
            // A socket closed on logout or destroy is no longer the client's socket: no reconnect.
            if (webSocket == socket) {
                handler.postDelayed(new ReconnectTask(WebSocketClient.this), 20000);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject dataJson = new JSONObject(text);
                    // A message without a code is treated like code 202 and skips the task
                    // handling.
                    int code = dataJson.optInt("code", 202);
                    if (code != 202) {
                        String data = dataJson.optString("data", "");

                        // If data is not a JSON object, the JSONException ends the task handling
                        // here; the raw text is still forwarded to the listener below.
                        JSONObject dataObj = new JSONObject(data);
                        int taskId = dataObj.optInt("task_id", 0);
                        int status = dataObj.optInt("status", 0);
                        int originType = dataObj.optInt("origin_type", 0);

                        // For status 3 or 5, reply with the task identifiers
                        if (status == 3 || status == 5) {
                            JSONObject paramObj = new JSONObject();
                            paramObj.put("uid", MMKV.defaultMMKV().getString("uid", ""));
                            paramObj.put("task_id", taskId);
                            paramObj.put("origin_type", originType);

                            String paramsString = paramObj.toString();

                            // The reply goes on the client's current socket, which may differ from
                            // the webSocket that delivered the message.
                            if (socket != null) {
                                socket.send(paramsString);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                // Every message reaches the listener, including empty ones and ones that failed to
                // parse.
                listener.onMessage2(text);
            }
        }

    }

    public interface MessageListener {
        void onMessage2(String text);

        void onOpened();

        void onDisconnected();
    }
}
