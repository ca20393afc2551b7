/*
 * Hostname verifier installed on each HTTPS connection. It fills in an empty host name from the
 * connection's Host header or the URL host. It then delegates the check to the platform default
 * verifier, and accepts when no default exists.
 */
package http;

import android.text.TextUtils;

import java.net.HttpURLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验，主机名为空时使用请求头Host或URL中的主机
 */
public class HostVerifier implements HostnameVerifier {

    /* 连接 */
    public final HttpURLConnection connection;

    /**
     * 构造函数，初始化所有外部引用为内部引用
     *
     * @param httpConnection this 指针
     * @param connection     外部连接
     */
    public HostVerifier(HttpConnection httpConnection, HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * @param host       主机名
     * @param sslSession SSL会话
     * @return 默认校验器的校验结果，没有默认校验器时返回true
     */
    @Override
    public boolean verify(String host, SSLSession sslSession) {
        boolean result;
        // An explicit Host request header takes priority over the URL host.
        if (TextUtils.isEmpty(host)) {
            host = connection.getRequestProperty("Host");
            if (host == null) {
                host = connection.getURL().getHost();
            }
        }
        // The default is read on every call, so a default set later still applies.
        HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (defaultHostnameVerifier != null) {
            result = defaultHostnameVerifier.verify(host, sslSession);
        } else {
            result = true;
        }
        return result;
    }

}
