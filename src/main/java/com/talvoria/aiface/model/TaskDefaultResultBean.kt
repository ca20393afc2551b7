/*
 * Carries one task result item between Android components by flattening its eight fields into a
 * Parcel and rebuilding them. The secondary constructor and writeToParcel are a pair that must
 * keep identical field order, and CREATOR lets the framework rebuild instances through that
 * constructor.
 */
package com.talvoria.aiface.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 任务结果数据列表item
 */
data class TaskDefaultResultBean(
    val id : Int,
    val resource_id : Int,
    val result_url : String? = "",
    val status : Int,
    val type : Int,
    val url : String? = "",
    val user_img : String? = "",
    val uuid : String? = "") : Parcelable {
    /**
     * Read order mirrors writeToParcel: int, int, string, int, int, string, string, string. One
     * shifted field misreads every field after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resource_id)
        parcel.writeString(result_url)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(user_img)
        parcel.writeString(uuid)
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskDefaultResultBean> {
        override fun createFromParcel(parcel: Parcel): TaskDefaultResultBean {
            return TaskDefaultResultBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskDefaultResultBean?> {
            return arrayOfNulls(size)
        }
    }

}
