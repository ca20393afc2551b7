/*
 * Wraps the response text; getContent never returns null.
 */
package http;

import android.text.TextUtils;

/**
 * 响应服务对象
 */
public class ResponseBody2 {

    /* 响应内容 */
    public String content = null;

    /**
     * @param content 响应内容
     */
    public ResponseBody2(String content) {
        this.content = content;
    }

    /**
     * 获取response的内容
     */
    public String getContent() {
        // Null or empty content is replaced by the empty string and stored back.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        return content;
    }

}
