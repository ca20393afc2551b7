/*
 * Describes one detected face: an index, a bounding box, a gender code and an age, made Parcelable
 * for passing between screens. Only the three Int fields go into the parcel.
 */
package com.talvoria.aiface.home.model

import android.os.Parcel
import android.os.Parcelable

class ImgPointItem() : Parcelable {
    var index_id: Int = 0
    var bbox: List<Double>? = null
    var gender: Int = 0
    var age: Int = 0

    /**
     * Reads index_id, gender and age in exactly the order writeToParcel writes them. Changing one
     * side alone would mix up the values.
     */
    constructor(parcel: Parcel) : this() {
        index_id = parcel.readInt()
        gender = parcel.readInt()
        age = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index_id)
        parcel.writeInt(gender)
        parcel.writeInt(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImgPointItem> {
        override fun createFromParcel(parcel: Parcel): ImgPointItem {
            return ImgPointItem(parcel)
        }

        override fun newArray(size: Int): Array<ImgPointItem?> {
            return arrayOfNulls(size)
        }
    }
}
