/*
 * Holds the credentials and location data for uploading files to OSS storage as plain strings,
 * with getters and setters and no checks. Every field starts null until its setter runs.
 */
package com.talvoria.digitalhumanmodule.model;

public class DHOSSBean {
    private String token; //  STS临时授权token
    private String BucketName;//  空间名称
    private String Endpoint;
    /**
     * Kept as the raw string; nothing here parses it or checks whether the token has expired.
     */
    private String Expiration; // ossToken过期时间
    private String OSS_URL; // OSS文件存储的访问头

    public String getBucketName() {
        return BucketName;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getOSS_URL() {
        return OSS_URL;
    }

    public String getToken() {
        return token;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setOSS_URL(String OSS_URL) {
        this.OSS_URL = OSS_URL;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
