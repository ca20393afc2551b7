/*
 * Holds one user work record, with its image point list and video list, and lets Android pass it
 * between components as a Parcel. The parcel constructor must read fields in exactly the order and
 * types that writeToParcel writes them. CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.talvoria.aiface.mine.model

import android.os.Parcel
import android.os.Parcelable
import com.talvoria.aiface.home.model.ImgPointItem

/**
 * Every field has a default, so the class can be built with no arguments. isSel is a client-side
 * selection flag, but it is still carried through the parcel as the last byte.
 */
data class UserWorkBean(
    val complete_time: Int = 0,
    val create_time: String? = "",
    val id: Int = 0,
    val img: String? = "",
    val notice_status: Int = 0,
    val resource_id: Int = 0,
    val result_type: Int = 0,
    val result_url: String? = "",
    val status: Int = 0,
    val type: Int = 0,
    val uid: Int = 0,
    var user_img: String? = "",
    val is_vip: Int = 0,
    val title: String? = "",
    val total_task_id: Int = 0,
    val user_md5: String? = "",
    var is_open: Int = 0,//是否公开
    var cate_type: Int = 0,
    var total_id: Int = 0,
    val img_json: List<ImgPointItem>? = null,
    val video_json: List<String>? = null,
    //自定义变量
    var isSel: Boolean = false,//是否选中
) : Parcelable {
    /**
     * Reads must match writeToParcel one for one, because a Parcel has no field names. Swapping
     * two Int reads would assign wrong values silently instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(ImgPointItem),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * The two lists are written with list-aware calls, so a null list is restored as null rather
     * than as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(complete_time)
        parcel.writeString(create_time)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(notice_status)
        parcel.writeInt(resource_id)
        parcel.writeInt(result_type)
        parcel.writeString(result_url)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeInt(uid)
        parcel.writeString(user_img)
        parcel.writeInt(is_vip)
        parcel.writeString(title)
        parcel.writeInt(total_task_id)
        parcel.writeString(user_md5)
        parcel.writeInt(is_open)
        parcel.writeInt(cate_type)
        parcel.writeInt(total_id)
        parcel.writeTypedList(img_json)
        parcel.writeStringList(video_json)
        // The Boolean is stored as a single byte, 1 or 0. The constructor reads any non-zero byte
        // back as true.
        parcel.writeByte(if (isSel) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Java sees the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserWorkBean> {
        override fun createFromParcel(parcel: Parcel): UserWorkBean {
            return UserWorkBean(parcel)
        }

        /**
         * The platform fills the slots of this array after it is created.
         */
        override fun newArray(size: Int): Array<UserWorkBean?> {
            return arrayOfNulls(size)
        }
    }


}
