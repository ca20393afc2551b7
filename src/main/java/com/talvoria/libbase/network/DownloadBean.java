/*
 * Parcelable value object that carries a download's status code, bytes received, total bytes and
 * save path, so it can travel as an Intent extra. Getters and setters hold the four fields.
 * writeToParcel and the Parcel constructor, reached through CREATOR, serialize and restore them.
 */
package com.talvoria.libbase.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件下载消息
 */
public class DownloadBean implements Parcelable {
    //下载状态代码
    private int code;
    //当前下载大小
    private long curLen;
    //文件总大小
    private long totalLen;
    //保存路径
    private String savaPath;

    public DownloadBean() {

    }

    public int getCode() {
        return code;
    }

    public long getCurLen() {
        return curLen;
    }

    public String getSavaPath() {
        return savaPath;
    }

    public long getTotalLen() {
        return totalLen;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurLen(long curLen) {
        this.curLen = curLen;
    }

    public void setSavaPath(String savaPath) {
        this.savaPath = savaPath;
    }

    public void setTotalLen(long totalLen) {
        this.totalLen = totalLen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (code, curLen, totalLen, savaPath) must match the read order in the
        // Parcel constructor; swapping the two longs would silently exchange progress and total.
        dest.writeInt(code);
        dest.writeLong(curLen);
        dest.writeLong(totalLen);
        dest.writeString(savaPath);
    }

    /**
     * The framework uses this to rebuild beans read from an Intent extra.
     */
    public static final Parcelable.Creator<DownloadBean> CREATOR = new Creator() {
        @Override
        public DownloadBean createFromParcel(Parcel source) {
            return new DownloadBean(source);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };

    public DownloadBean(Parcel in) {
        this.code = in.readInt();
        this.curLen = in.readLong();
        this.totalLen = in.readLong();
        this.savaPath = in.readString();
    }
}
