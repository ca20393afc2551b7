/*
 * Describes one template video with its status fields and an isSel selection flag, and is
 * Parcelable so it can travel in a Bundle or Intent. The secondary constructor and writeToParcel
 * must handle the fields in the same order.
 */
package com.talvoria.aiface.customtemplate.model

import android.os.Parcel
import android.os.Parcelable

data class TemplateVideoBean(val duration: Int = 0,
                             val failure_reason: String?,
                             val id: Int = 0,
                             val img: String?,
                             val net_status: Int = 0,
                             val remark: String? = "",
                             val status: Int = 0,
                             val type: Int = 0,
                             val uid: Int = 0,
                             val url: String? = "",
                             var isSel: Boolean = false
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; isSel comes back true for any
     * nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(failure_reason)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(net_status)
        parcel.writeString(remark)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeInt(uid)
        parcel.writeString(url)
        // isSel travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (isSel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; newArray returns an array
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TemplateVideoBean> {
        override fun createFromParcel(parcel: Parcel): TemplateVideoBean {
            return TemplateVideoBean(parcel)
        }

        override fun newArray(size: Int): Array<TemplateVideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
