/*
 * Runnable that performs one HttpConnection.execute on a pool thread and routes the result. A 2xx
 * code goes to onSuccess; any other response code, or any throwable, goes to onFailure.
 */
package http;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.attribution.SdkCore;

/* 执行请求并把结果交给回调 */
public class RequestTask implements Runnable {

    /**
     * 封装请求内容
     */
    public final HttpConnection connection;
    /**
     * 请求结果回调
     */
    public final HttpCallback callback;

    /**
     * 初始化请求和响应
     *
     * @param connection 请求内容
     * @param callback   回调
     */
    public RequestTask(HttpConnection connection, HttpCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    /**
     * 执行请求，2xx回调成功，其余回调失败
     */
    @Override
    public void run() {
        HttpResponse response;
        try {
            response = connection.execute();
        } catch (SocketTimeoutException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            // Every thrown case reaches onFailure with the generic code -3 response instead of the
            // real status. This includes the HttpStatusException raised for status 300 and above.
            callback.onFailure(connection.request, HttpResponse.createIoError());
            return;
        } catch (IOException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            callback.onFailure(connection.request, HttpResponse.createIoError());
            return;
        } catch (Throwable e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            callback.onFailure(connection.request, HttpResponse.createIoError());
            return;
        }
        // Codes below 200 are not thrown by execute and land here as failures.
        if (response.code >= 200 && response.code < 300) {
            callback.onSuccess(connection.request, response);
        } else {
            callback.onFailure(connection.request, response);
        }
    }

}
