package com.talvoria.libbase.network;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import network.ServiceReconnectTask;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebSocket服务
 */
public class WebSocketService extends Service {
    //重连间隔
    public int reconnectDelay = 30 * 1000;
    //连接标志
    public boolean connected = false;
    //处理器
    public Handler handler = new Handler();
    //服务已销毁标志
    private volatile boolean destroyed = false;

    public static final int placeholder;
    //WebSocket
    public WebSocket webSocket;

    static {
        placeholder = 0;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, which exposes no methods, so binding only keeps the
        // service running while clients stay bound.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //创建WebSocket
        webSocket = connect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed, which runs onCreate again
        // and opens a new connection.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the handler is cleared and the socket is closed, so an onClosed or onFailure
        // that arrives afterwards sees it and posts no reconnect.
        destroyed = true;
        // Drops any reconnect task still waiting out its delay.
        handler.removeCallbacksAndMessages(null);
        //检查WebSocket不为空
        if (webSocket != null) {
            //关闭连接
            webSocket.close(1000, "manual close");
            //不在引用
            webSocket = null;
        }
    }

    /**
     * 连接WebSocket
     */
    public final WebSocket connect() {
        //创建客户端连接对象
        OkHttpClient client = new OkHttpClient.Builder().build();
        //读取用户标志
        String uid = MMKV.defaultMMKV().getString("uid", "");
        // The ushow.server setting points the socket at the server stand-in's host and port.
        String server = System.getProperty("ushow.server");
        //创建请求
        Request request = new Request.Builder().addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("UID", uid)
                .url(server == null ? "ws://socket.example:55603" : server.replaceFirst("^http", "ws")).build();
        //连接并返回
        return client.newWebSocket(request, new SocketListener());
    }

    /**
     * 服务绑定内部类
     */
    public class LocalBinder extends Binder {
    }

    /**
     * WebSocket状态事件回调
     */
    public class SocketListener extends WebSocketListener {

        /**
         * Marks the service connected once the handshake succeeds; an IOException while reading
         * the response body is printed and does not block that.
         */
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            try {
                int code = response.code();
                String result = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //设置连接标志
            connected = true;
        }

        /**
         * Messages whose code is missing or 202 are ignored; otherwise status 3 or 5 triggers a
         * reply. For example, {"code":200,"data":"{\"task_id\":7,\"status\":3,\"origin_type\":1}"}
         * sends back the stored uid with task_id 7 and origin_type 1.
         */
        @Override
        public void onMessage(final WebSocket webSocket, final String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject msg = new JSONObject(result);
                    int msgCode = msg.optInt("code", 202);
                    if (msgCode != 202) {
                        String data = msg.optString("data", "");
                        // A missing data field yields "", which the JSONObject constructor rejects
                        // with a JSONException; that exception is caught below, so the message is
                        // dropped.
                        JSONObject dataJson = new JSONObject(data);
                        int taskId = dataJson.optInt("task_id", 0);
                        int status = dataJson.optInt("status", 0);
                        int originType = dataJson.optInt("origin_type", 0);
                        if (status == 3 || status == 5) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("uid", MMKV.defaultMMKV().getString("uid", ""));
                            jsonObject.put("task_id", taskId);
                            jsonObject.put("origin_type", originType);

                            // The reply goes through the service's current socket, not the
                            // callback argument; that field is null after onDestroy, and then
                            // nothing is sent.
                            WebSocket socket = WebSocketService.this.webSocket;
                            if (socket != null) {
                                socket.send(jsonObject.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Any failure, including a failed handshake, clears the flag and schedules one reconnect
         * attempt reconnectDelay ms later unless the service is destroyed.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            t.printStackTrace();
            //更改连接标志
            connected = false;
            //在次重连
            if (!destroyed) {
                handler.postDelayed(new ServiceReconnectTask(WebSocketService.this), reconnectDelay);
            }
        }

        /**
         * A close from either side is handled like a failure, including the close started in
         * onDestroy, whose reconnect the destroyed flag suppresses.
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            //设置连接标志
            connected = false;

            //在次重连
            if (!destroyed) {
                handler.postDelayed(new ServiceReconnectTask(WebSocketService.this), reconnectDelay);
            }
        }
    }
}
