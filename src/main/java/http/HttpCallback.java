package http;

/**
 * http请求结果回调
 */
public interface HttpCallback {

    /**
     * 监听请求成功
     *
     * @param request  请求
     * @param response 响应
     */
    void onSuccess(HttpRequest request, HttpResponse response);

    /**
     * 监听请求失败
     *
     * @param request  请求
     * @param response 响应
     */
    void onFailure(HttpRequest request, HttpResponse response);

}
