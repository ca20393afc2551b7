/*
 * Runs one HttpRequest synchronously over HttpURLConnection and turns the reply into an
 * HttpResponse. execute opens the connection, installs a HostVerifier for HTTPS, and applies the
 * timeout, method and headers. It writes a JSON body for non-empty POSTs, then throws for
 * transport errors or a status of 300 and above. Otherwise it reads the body through readStream,
 * gunzipping it when the server says so. Each call opens and disconnects its own connection; the
 * object only holds the request.
 */
package http;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import app.attribution.SdkCore;

import util.DatabaseUtils;

/**
 * 发起http请求的连接
 */
public class HttpConnection {

    /**
     * 请求内容
     */
    public HttpRequest request;

    /**
     * 初始化请求
     *
     * @param request 请求内容
     */
    public HttpConnection(HttpRequest request) {
        this.request = request;
    }

    /**
     * 读取输入流的全部内容
     *
     * @param inputStream 输入流
     * @param isGzip      是否是GZip
     * @return 读取到的字节，失败时为null
     */
    public static byte[] readStream(InputStream inputStream, boolean isGzip) {
        // Returns null for a null stream or any read failure; the caller treats null as a failed
        // read.
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
        BufferedInputStream bufferedInputStream = null;
        try {
            if (isGzip) {
                bufferedInputStream = new BufferedInputStream(new GZIPInputStream(inputStream));
            } else {
                bufferedInputStream = new BufferedInputStream(inputStream);
            }
            byte[] data = new byte[8 * 1024];
            int length;
            // BufferedInputStream.read blocks until at least one byte arrives or the stream ends,
            // so the loop stops only at end of stream (-1).
            while ((length = bufferedInputStream.read(data)) > 0) {
                bufferedOutputStream.write(data, 0, length);
            }
            // The flush is required: without it, the last partly filled 8 KiB of the buffered
            // writer would be missing from toByteArray.
            bufferedOutputStream.flush();
            return outputStream.toByteArray();
        } catch (Throwable e) {
            // The error is logged rather than thrown, and control falls through to the final
            // return null.
            SdkCore.SEHolder.SE.logger.logError(e);
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                SdkCore.SEHolder.SE.logger.logError(e);
            }
            if (bufferedInputStream != null) {
                try {
                    // Closing the buffered wrapper also closes the connection's input stream.
                    bufferedInputStream.close();
                } catch (IOException e) {
                    SdkCore.SEHolder.SE.logger.logError(e);
                }
            }
        }
        return null;
    }

    /**
     * 初始化连接信息、请求和响应结果
     *
     * @return 请求响应结果
     */
    public HttpResponse execute() throws IOException {
        String url = request.url;
        int timeout = request.timeout;
        URL url1 = new URL(url);
        //建立URL连接
        HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
        if (httpURLConnection instanceof HttpsURLConnection) {
            try {
                HostnameVerifier hostnameVerifier = new HostVerifier(this, httpURLConnection);
                HttpsURLConnection connection = (HttpsURLConnection) httpURLConnection;
                connection.setHostnameVerifier(hostnameVerifier);
            } catch (Throwable e) {
                // If installing the verifier fails, the connection keeps its default verifier and
                // the request goes ahead.
                SdkCore.SEHolder.SE.logger.logError(e);
            }

        }
        // The same value bounds connecting and each read; the default of 0 means no timeout for
        // HttpURLConnection.
        httpURLConnection.setConnectTimeout(timeout);
        httpURLConnection.setReadTimeout(timeout);
        httpURLConnection.setRequestMethod(request.method);

        //设置http连接自动关闭
        httpURLConnection.setRequestProperty("Connection", "close");
        int responseCode;
        String responseMessage;
        try {
            if (request.method.equals("POST")) {
                String body = request.body;
                // A POST with a null or empty body is sent with no body and no Content-Type.
                if (!TextUtils.isEmpty(body)) {
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    if (DatabaseUtils.isNotEmpty(null)) {
                        httpURLConnection.setRequestProperty("Accept-Encoding", null);
                    }
                    String signature = request.signature;
                    if (DatabaseUtils.isNotEmpty(signature)) {
                        httpURLConnection.setRequestProperty("Sig", signature);
                    }
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        // Body bytes are UTF-8, matching the charset declared in Content-Type.
                        outputStream.write(body.getBytes("UTF-8"));
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            }
            responseCode = httpURLConnection.getResponseCode();
            responseMessage = httpURLConnection.getResponseMessage();
        } catch (IOException | RuntimeException e) {
            // Disconnects before rethrowing so that a failed attempt does not leave the connection
            // open.
            httpURLConnection.disconnect();
            throw e;
        }
        // Redirect and error statuses become an HttpStatusException carrying only the status
        // message; no body is read.
        if (responseCode >= 300) {
            httpURLConnection.disconnect();
            throw new HttpStatusException(httpURLConnection.getResponseMessage(), responseCode, true);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        byte[] content;
        String s = httpURLConnection.getContentEncoding();
        if (s != null && s.contains("gzip")) {
            content = HttpConnection.readStream(inputStream, true);
        } else {
            content = HttpConnection.readStream(inputStream, false);
        }
        // A null from readStream means the read failed, unlike an empty body, which yields an
        // empty string.
        if (content == null) {
            httpURLConnection.disconnect();
            throw new IOException("Failed to read response body");
        }
        String responseStr = "";
        if ((content != null) && (content.length > 0)) {
            // Decoded with the platform default charset; any charset in the response Content-Type
            // is not consulted.
            responseStr = new String(content);
        }
        httpURLConnection.disconnect();
        ResponseBody2 body = new ResponseBody2(responseStr);
        return new HttpResponse(body, responseCode, responseMessage);
    }

}
