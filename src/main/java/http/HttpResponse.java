package http;

/**
 * 响应服务实体对象
 */
public class HttpResponse {

    /**
     * 响应内容
     */
    public ResponseBody2 response;
    /**
     * 响应码
     */
    public int code;
    /**
     * 响应信息
     */
    public String message;

    /**
     * 如果出现异常使用
     */
    public static HttpResponse createIoError() {
        // Code -3 is never a real HTTP status, so callers can tell local failures apart.
        return new HttpResponse(null, -3, "Error,IO exception");
    }

    /**
     * 构造响应
     *
     * @param response 响应内容
     * @param code     响应码
     * @param message  响应信息
     */
    public HttpResponse(ResponseBody2 response, int code, String message) {
        this.response = response;
        this.code = code;
        this.message = message;
    }

    /**
     * 获取响应信息
     *
     * @param response 响应
     * @return 响应为空时返回错误信息
     */
    public static String messageOf(HttpResponse response) {
        // Accepts null so failure handlers can log any response.
        if (response == null) {
            return "Error,response is null";
        }
        return response.message;
    }

}
