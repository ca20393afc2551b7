/*
 * Describes one selectable voice and travels between Android components as a Parcelable. Besides
 * its data fields it carries selection and playback state in isSel and playStatus. writeToParcel
 * and the Parcel constructor both include these two fields, so that state survives the round trip.
 */
package com.talvoria.digitalhumanmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceItemBean implements Parcelable {
    private int id = 0;
    private int cate_id = 0;
    private int sort = 0;
    private String title;
    private String desc;
    private String img;
    private String demo;
    /**
     * is_vip, is_hot and is_ref are int flags, compared as numbers rather than as booleans.
     */
    private int is_vip = 0;
    private int is_hot = 0;
    private int is_ref = 0;
    private String tag;

    public VoiceItemBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three ints, four strings, three ints, tag, a selection byte and
        // playStatus, and it must match the Parcel constructor exactly. A field added or moved in
        // only one place makes every later read take the wrong value.
        dest.writeInt(this.id);
        dest.writeInt(this.cate_id);
        dest.writeInt(this.sort);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.img);
        dest.writeString(this.demo);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_ref);
        dest.writeString(this.tag);
        // The boolean goes out as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.isSel ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playStatus);
    }

    public VoiceItemBean(Parcel in) {
        this.id = in.readInt();
        this.cate_id = in.readInt();
        this.sort = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.img = in.readString();
        this.demo = in.readString();
        this.is_vip = in.readInt();
        this.is_hot = in.readInt();
        this.is_ref = in.readInt();
        this.tag = in.readString();
        this.isSel = in.readByte() != 0;
        this.playStatus = in.readInt();
    }

    public static final Creator<VoiceItemBean> CREATOR = new Creator<VoiceItemBean>() {
        @Override
        public VoiceItemBean createFromParcel(Parcel source) {
            return new VoiceItemBean(source);
        }

        @Override
        public VoiceItemBean[] newArray(int size) {
            return new VoiceItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getDemo() {
        return demo;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_ref() {
        return is_ref;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getSort() {
        return sort;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_ref(int is_ref) {
        this.is_ref = is_ref;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after the accessors, but still initialised before any constructor body runs, so the
     * Parcel constructor's assignments replace these defaults.
     */
    private boolean isSel;// 是否选中

    /**
     * Starts at 0; the class stores any int and gives no meaning to other values.
     */
    private int playStatus = 0;

    public int getPlayStatus() {
        return playStatus;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
