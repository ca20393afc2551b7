/*
 * Mutable description of one HTTP call with chained setters; it defaults to GET with no body and a
 * timeout of 0.
 */
package http;

/**
 * 可建立post或get请求
 */
public class HttpRequest {

    /**
     * 请求链接
     */
    public String url = null;

    /**
     * 请求正文
     */
    public String body = null;

    /**
     * 签名
     */
    public String signature;
    /**
     * http请求模式
     */
    public String method = "GET";
    /**
     * 超时时间
     */
    public int timeout = 0;

    /**
     * @param body 设置POST请求数据内容
     */
    public HttpRequest postBody(String body) {
        // Switches the method to POST even for an empty body, which HttpConnection then sends
        // without content.
        this.method = "POST";
        this.body = body;
        return this;
    }

    /**
     * @param timeout 超时时间（毫秒）
     */
    public HttpRequest setTimeout(int timeout) {
        if (timeout < 0) {
            throw new IllegalArgumentException("The http timeout must be > 0");
        }
        this.timeout = timeout;
        return this;
    }

}
