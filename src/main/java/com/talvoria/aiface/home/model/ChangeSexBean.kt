/*
 * Value object holding a url, a user image string, a task id and an md5 string, made Parcelable so
 * it can be passed in a Bundle or Intent.
 */
package com.talvoria.aiface.home.model

import android.os.Parcel
import android.os.Parcelable

data class ChangeSexBean(
    val url: String? = "",
    val user_img: String? = "",
    val task_id: Int = 0,
    val user_md5: String? = ""
) : Parcelable {
    /**
     * Reads String, String, Int, String in the order writeToParcel writes them. A field added or
     * reordered must change both places, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(user_img)
        parcel.writeInt(task_id)
        parcel.writeString(user_md5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSexBean> {
        override fun createFromParcel(parcel: Parcel): ChangeSexBean {
            return ChangeSexBean(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSexBean?> {
            return arrayOfNulls(size)
        }
    }
}
