/*
 * Emits the UshowDb config list for the MMKV-stored "uid" (default "0") once and then completes;
 * as an ID3 frame predicate it defers to Id3Decoder.a. The companion holds two separate instances.
 */
package androidx.media3.extractor.metadata.id3

import com.tencent.mmkv.MMKV
import com.talvoria.libbase.db.UshowDb
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class a_2 : Id3Decoder.FramePredicate, ObservableOnSubscribe<Any> {
    override fun subscribe(observableEmitter: ObservableEmitter<Any>) {
        // A stored uid that is not numeric makes toInt throw inside subscribe, before anything is
        // emitted.
        observableEmitter.onNext(
            UshowDb.getInstance().ushowConfigDao
                .getUshowConfigByUserIdList2(MMKV.d().b("uid", "0")?.toInt() ?: 0)
        )
        observableEmitter.onComplete()
    }

    override fun evaluate(version: Int, frameId0: Int, frameId1: Int, frameId2: Int, frameId3: Int): Boolean {
        return Id3Decoder.a(version, frameId0, frameId1, frameId2, frameId3)
    }

    companion object {
        @JvmField
        val a: a_2 = a_2()

        @JvmField
        val b: a_2 = a_2()
    }
}
