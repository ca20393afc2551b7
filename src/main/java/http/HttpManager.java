/*
 * Entry point for sending HttpRequests. A lazily created singleton checks the blocked state and
 * the INTERNET permission, then runs each request on the shared three-thread pool. There,
 * RequestTask delivers the outcome to the callback.
 */
package http;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import app.attribution.SdkCore;

import util.DatabaseUtils;

/**
 * http管理器可以发起请求以及返回响应结果
 */
public class HttpManager {

    /* 单例 */
    public static volatile HttpManager instance;

    /**
     * 获取单实例
     */
    public static HttpManager getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回请求或响应
     *
     * @param request  请求
     * @param callback 执行响应
     * @return 结果代表是否有发送过http请求
     */
    public boolean request(HttpRequest request, HttpCallback callback) {
        Context context = SdkCore.SEHolder.SE.context;
        boolean isCan;
        //被禁止或没有网络权限时不发请求
        if (DatabaseUtils.isBlocked(context) || context.checkPermission(permission.INTERNET,
                Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            isCan = false;
        } else {
            isCan = true;
        }
        if (!isCan) {
            // Nothing is queued and the callback is never invoked when sending is not allowed.
            return false;
        }
        final HttpConnection connection = new HttpConnection(request);
        //获取单例的请求线程池
        HttpExecutor singleton = HttpExecutor.Holder.instance;
        //用新建的请求和响应执行器初始化
        RequestTask requestTask = new RequestTask(connection, callback);
        //处理请求和响应
        singleton.fixedPool.execute(requestTask);
        // True only means the task was queued; the callback later runs on a pool thread, not on
        // the caller's thread.
        return true;
    }

}
