/*
 * Bundles upload settings for a photo into a Parcelable so they can travel between Android
 * components, such as inside an Intent. The no-argument constructor gives the defaults shown
 * below. writeToParcel stores every field, and the Parcel constructor reads them back. Both must
 * keep the same field order (isSpeed, path, url, resourceId, originType, isFromGuid, videoUrl,
 * isPayFrom, md5), or each later value lands in the wrong property.
 */
package com.talvoria.aiface.model

import android.os.Parcel
import android.os.Parcelable

class WaitUploadPhotoIntentParams() : Parcelable {
    // 是否需要走加速通道 true 走 false 不走
    var isSpeed = true
    var path: String? = ""
    var url: String? = ""
    var resourceId: String? = ""

    var originType = 1
    var videoUrl: String? = ""
    var md5: String? = ""

    // 默认false ture 从引导页过来
    var isFromGuid : Boolean = false

    // 是否准备支付创建订单
    var isPayFrom = false

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Each
     * Boolean comes back from one byte, where any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        isSpeed = parcel.readByte() != 0.toByte()
        path = parcel.readString()
        url = parcel.readString()
        resourceId = parcel.readString()
        originType = parcel.readInt()
        isFromGuid = parcel.readByte() != 0.toByte()
        videoUrl = parcel.readString()
        isPayFrom = parcel.readByte() != 0.toByte()
        md5 = parcel.readString()
    }

    /**
     * Booleans are written as one byte, 1 or 0. Nullable strings go in as they are, so a null path
     * or url reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSpeed) 1 else 0)
        parcel.writeString(path)
        parcel.writeString(url)
        parcel.writeString(resourceId)
        parcel.writeInt(originType)
        parcel.writeByte(if (isFromGuid) 1 else 0)
        parcel.writeString(videoUrl)
        parcel.writeByte(if (isPayFrom) 1 else 0)
        parcel.writeString(md5)
    }

    override fun describeContents() = 0

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel, and newArray supplies
     * arrays filled with null.
     */
    companion object CREATOR : Parcelable.Creator<WaitUploadPhotoIntentParams> {
        override fun createFromParcel(parcel: Parcel): WaitUploadPhotoIntentParams {
            return WaitUploadPhotoIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<WaitUploadPhotoIntentParams?> {
            return arrayOfNulls(size)
        }
    }

}
