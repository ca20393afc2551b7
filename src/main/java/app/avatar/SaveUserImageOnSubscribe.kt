/*
 * Stores an uploaded image's url, local path, md5 and current user id in the UshowDb config table
 * unless a row with the same user_md5 exists, then emits a single 1 and completes. The DAO calls
 * run on whichever thread subscribes, so the caller chooses the scheduler. A null md5 is looked up
 * as "".
 */
package app.avatar

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.model.PostUserImgBean
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.db.UshowDb
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class SaveUserImageOnSubscribe(
    val imageBean: PostUserImgBean,
    val path: String
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // 检查数据库中是否已有该图片信息
        val existingConfig = UshowDb.getInstance()
            .getUshowConfigDao()
            .getUshowConfigByUserMd5(imageBean.user_md5 ?: "")

        // 如果不存在则保存新记录
        if (existingConfig == null) {
            val entity = UshowConfigEntity().apply {
                url = imageBean.user_img
                this.path = this@SaveUserImageOnSubscribe.path
                md5 = imageBean.user_md5
                // If the uid string from MMKV can't be parsed, toInt throws inside subscribe and
                // RxJava delivers it to the subscriber as onError.
                userId = MMKV.defaultMMKV().decodeString("uid", "0")?.toInt() ?: 0
            }

            UshowDb.getInstance()
                .getUshowConfigDao()
                .insertUshowConfig(entity)
        }

        // 发射结果并完成
        emitter.onNext(1)  // 使用简单的整型通知
        emitter.onComplete()
    }
}
