/*
 * Carries one default user image item between Android components as a Parcelable, writing its ten
 * fields in a fixed order and reading them back through the secondary constructor. The Kotlin
 * defaults of empty strings and zeros apply only when the class is built in code, because the
 * Parcel path always supplies all ten values.
 */
package com.talvoria.aiface.model

import android.os.Parcel
import android.os.Parcelable

data class UserDefaultImgBean(
    val create_time : String? = "",
    val delete_time : Int = 0,
    val id : Int = 0,
    val img : String? = "",
    val sort : Int = 0,
    val status : Int = 0, //审核状态
    val title : String? = "",
    val type : Int = 0,
    val sex : Int = 0,
    val update_time : String? = "") : Parcelable {

    /**
     * Mirrors writeToParcel's order exactly: string, int, int, string, int, int, string, int, int,
     * string. On both sides, sex comes after type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeInt(delete_time)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(sex)
        parcel.writeString(update_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDefaultImgBean> {
        override fun createFromParcel(parcel: Parcel): UserDefaultImgBean {
            return UserDefaultImgBean(parcel)
        }

        override fun newArray(size: Int): Array<UserDefaultImgBean?> {
            return arrayOfNulls(size)
        }
    }

}
