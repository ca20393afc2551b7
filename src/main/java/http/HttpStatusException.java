/*
 * IOException for statuses of 300 and above; only the message is passed to the superclass.
 */
package http;

import java.io.IOException;

/**
 * 当状态码不是2xx时抛出的异常
 */
public class HttpStatusException extends IOException {

    /**
     * 错误信息，状态码
     */
    @SuppressWarnings("all")
    public HttpStatusException(String HttpMessage, int responseCode, boolean hasBody) {
        super(HttpMessage);
    }

}
