/*
 * Carries one play item's fields between Android components through hand-written Parcelable code.
 * writeToParcel emits all sixteen fields in declaration order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.talvoria.aiface.playmethod.model

import android.os.Parcel
import android.os.Parcelable

data class PlayItemBean(
    val collect_count: Int = 0,
    val desc: String? = "",
    val id: Int = 0,
    val img: String? = "",
    val img_bg: String? = "",
    val is_item: Int = 0,
    val is_vip: Int = 0,
    val is_websocket: Int = 0,
    val parent_id: Int = 0,
    val share_count: Int = 0,
    val sort: Int = 0,
    val status: Int = 0,
    val title: String? = "",
    val type: Int = 0,
    val use_count: Int = 0,
    var img_bg_result: String? = ""
    ) : Parcelable {

    /**
     * Reads must mirror writeToParcel exactly. Ints and strings are interleaved, so any reordered
     * or added field shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * flags are not used; nullable strings come back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(collect_count)
        parcel.writeString(desc)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(img_bg)
        parcel.writeInt(is_item)
        parcel.writeInt(is_vip)
        parcel.writeInt(is_websocket)
        parcel.writeInt(parent_id)
        parcel.writeInt(share_count)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(use_count)
        parcel.writeString(img_bg_result)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<PlayItemBean> {
        override fun createFromParcel(parcel: Parcel): PlayItemBean {
            return PlayItemBean(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PlayItemBean?> {
            return arrayOfNulls(size)
        }
    }

}
