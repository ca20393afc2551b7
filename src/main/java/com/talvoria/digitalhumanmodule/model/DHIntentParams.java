/*
 * Bundles the inputs for one task in a Parcelable so they can travel between Android components in
 * an Intent or Bundle. writeToParcel and the Parcel constructor are the two halves of the round
 * trip.
 */
package com.talvoria.digitalhumanmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DHIntentParams implements Parcelable {
    /**
     * These defaults survive only through the no-argument constructor: type starts at 1, the
     * strings start empty and duration starts at 0.
     */
    public int type = 1;
    public String user_img = "";
    public String url = "";
    public String voice_id = "";
    public String word = "";
    public String user_md5 = "";
    public String path = "";
    public int duration;
    public String taskId = "";

    public DHIntentParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly: int, six strings, int,
        // string. A field added in only one place shifts every later read.
        dest.writeInt(this.type);
        dest.writeString(this.user_img);
        dest.writeString(this.url);
        dest.writeString(this.voice_id);
        dest.writeString(this.word);
        dest.writeString(this.user_md5);
        dest.writeString(this.path);
        dest.writeInt(this.duration);
        dest.writeString(this.taskId);
    }

    public DHIntentParams(Parcel in) {
        this.type = in.readInt();
        // readString returns null when null was written, so a string field set to null comes back
        // null, not empty.
        this.user_img = in.readString();
        this.url = in.readString();
        this.voice_id = in.readString();
        this.word = in.readString();
        this.user_md5 = in.readString();
        this.path = in.readString();
        this.duration = in.readInt();
        this.taskId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DHIntentParams> CREATOR = new Creator<DHIntentParams>() {
        @Override
        public DHIntentParams createFromParcel(Parcel source) {
            return new DHIntentParams(source);
        }

        @Override
        public DHIntentParams[] newArray(int size) {
            return new DHIntentParams[size];
        }
    };
}
