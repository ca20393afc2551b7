/*
 * Holds one home-feed item and carries it between Android components as a Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so any field added,
 * removed or moved must change in both places. CREATOR lets the platform rebuild instances from a
 * parcel, and the nested lists travel as typed lists through their element classes' own CREATOR
 * objects.
 */
package com.talvoria.aiface.home.model

import android.os.Parcel
import android.os.Parcelable
import com.talvoria.aiface.model.UserDefaultImgBean

/**
 * Every field has a default, so an instance can be built with no arguments; the var fields, such
 * as collection_status, is_vip and isSel, can change after creation and still count in the
 * generated equals and hashCode.
 */
data class AIHomeItemBean(
    val cate_id: Int = 0,
    var collection_status: Int = 0,
    val desc: String? = "",
    var id: Int = 0,
    //大图
    var img: String? = "",
    val is_hot: Int = 0,
    val is_ref: Int = 0,
    var is_vip: Int = 0, //0不是vip 1是vip 列表如果存在vip，右上角展示VIP标识


    val sort: Int = 0,
    var title: String? = "",
    var type: Int = 0,// 1模版 2视频   1是生成图片页 2是生成视频 3是换背景 4是AI证件照 5是换脸，换装(历史）  6旧版，视频模版
    val user_avatar: String? = "",
    val user_name: String? = "",
    val cate_name: String? = "",
    var url: String? = "",
    var img_width: Int = 1,
    var img_height: Int = 0,
    val total_id: Int = 0,

    var resource_id: Int = 0,
    val status: Int = 0,
    var first_img: String? = "",
    val uid: Int = 0,

    val net_status: Int = 0,

    val remark: String? = "",
    val failure_reason: String? = "",

    val duration: Int = 0,
    val user_default_img:List<UserDefaultImgBean>?= null,
    val cate_type: Int = 0,
    //标记图片，比如人体的某些点位的坐标后续可以添加。json格式，[["Head","0.6632,0.0786","320","683"]]这种格式
    val img_json: MutableList<ImgPointItem>?= null,
    //视频url数组
    val video_json:MutableList<String>? = null,
    //自定义点击状态
    var isSel:Boolean = false
):Parcelable{
    /**
     * Each read must match the write at the same position, since a Parcel has no field names; one
     * mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            cate_id =  parcel.readInt(),
            collection_status =  parcel.readInt(),
            desc =  parcel.readString(),
            id =  parcel.readInt(),
            img =  parcel.readString(),
            is_hot =  parcel.readInt(),
            is_ref =  parcel.readInt(),
            is_vip =  parcel.readInt(),
            sort =  parcel.readInt(),
            title =  parcel.readString(),
            type =  parcel.readInt(),
            user_avatar =  parcel.readString(),
            user_name =  parcel.readString(),
            cate_name =  parcel.readString(),
            url =  parcel.readString(),
            img_width =  parcel.readInt(),
            img_height =  parcel.readInt(),
            total_id =  parcel.readInt(),
            resource_id =  parcel.readInt(),
            status =  parcel.readInt(),
            first_img =  parcel.readString(),
            uid =  parcel.readInt(),
            net_status =  parcel.readInt(),
            remark =  parcel.readString(),
            failure_reason =  parcel.readString(),
            duration =  parcel.readInt(),
            user_default_img =  parcel.createTypedArrayList(UserDefaultImgBean.CREATOR),
            cate_type =  parcel.readInt(),
            img_json =  parcel.createTypedArrayList(ImgPointItem.CREATOR),
            video_json =  parcel.createStringArrayList(),
            isSel =  parcel.readByte() != 0.toByte())

    /**
     * Writes each field as an Int, String, typed list or byte in the same order the constructor
     * reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cate_id)
        parcel.writeInt(collection_status)
        parcel.writeString(desc)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(is_hot)
        parcel.writeInt(is_ref)
        parcel.writeInt(is_vip)
        parcel.writeInt(sort)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(user_avatar)
        parcel.writeString(user_name)
        parcel.writeString(cate_name)
        parcel.writeString(url)
        parcel.writeInt(img_width)
        parcel.writeInt(img_height)
        parcel.writeInt(total_id)
        parcel.writeInt(resource_id)
        parcel.writeInt(status)
        parcel.writeString(first_img)
        parcel.writeInt(uid)
        parcel.writeInt(net_status)
        parcel.writeString(remark)
        parcel.writeString(failure_reason)
        parcel.writeInt(duration)
        // For a null list, writeTypedList writes a -1 count, and createTypedArrayList then gives
        // back null rather than an empty list.
        parcel.writeTypedList(user_default_img)
        parcel.writeInt(cate_type)
        parcel.writeTypedList(img_json)
        parcel.writeStringList(video_json)
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isSel) 1 else 0)
    }

    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<AIHomeItemBean> {
        override fun createFromParcel(parcel: Parcel): AIHomeItemBean {
            return AIHomeItemBean(parcel)
        }

        /**
         * Returns an array of the given size, filled with nulls.
         */
        override fun newArray(size: Int): Array<AIHomeItemBean?> {
            return arrayOfNulls(size)
        }
    }


}
