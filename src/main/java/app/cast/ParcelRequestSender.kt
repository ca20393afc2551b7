/*
 * Bundles several unrelated roles: shared constants (an empty iterator and iterable, styleable
 * attribute arrays), a binary search over segment offsets, a supplier wrapper, a flag provider,
 * and accept, which makes one binder call to an app set service. accept writes the interface
 * descriptor, a presence marker, the request, and a callback binder into a data parcel. It then
 * transacts with code 1 and rethrows any exception carried back in the reply.
 */
package app.cast

import android.os.Parcel
import app.bytes.SegmentedBytes
import appset.AppSetCallback
import appset.AppSetClient
import appset.AppSetOptions
import appset.AppSetService
import appset.ParcelHelper
import client.ServiceClient
import collections.EmptyIterable
import collections.EmptyIterator
import com.google.android.gms.appset.zza
import com.tyginc.ushowface.R
import flags.ClientFlags
import flags.SerializableSupplierWrapper
import flags.SupplierWrapper
import flags.ValueSupplier
import java.io.Serializable
import remote.RemoteInvocation
import service.ServiceComponent
import service.ServiceKey
import service.ServiceRegistry
import tasks.TaskSource

class ParcelRequestSender() : RemoteInvocation, ConfigProvider, ServiceComponent {

    /**
     * The options argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    constructor(options: AppSetOptions) : this()

    companion object {
        @JvmField val factory: ConfigProvider = ParcelRequestSender()

        @JvmField val instance: ParcelRequestSender = ParcelRequestSender()

        @JvmField val emptyIterator: Iterator<Any?> = EmptyIterator()

        @JvmField val emptyIterable: Iterable<Any?> = EmptyIterable()

        @JvmField val strokeWidthAttrs = intArrayOf(R.attr.stroke_Width)

        @JvmField val psAttrs = intArrayOf(
            R.attr.psBottomNormal,
            R.attr.psCorners,
            R.attr.psTopNormal,
        )

        // Binary search for i + 1 in the offsets, bounded by the segment count; a miss yields the insertion point.
        @JvmStatic
        fun findSegmentIndex(segment: SegmentedBytes, i: Int): Int {
            val offsets = segment.offsets
            val target = i + 1
            var start = 0
            var end = segment.segments.size - 1
            while (start <= end) {
                // Uses an unsigned shift so that start + end cannot turn negative on overflow.
                val midIdx = (start + end) ushr 1
                val midVal = offsets[midIdx]
                if (midVal < target) {
                    start = midIdx + 1
                } else {
                    if (midVal <= target) return midIdx
                    end = midIdx - 1
                }
            }
            // Worked example with offsets [3, 7, 10]: i = 6 hits offset 7 and returns 1. i = 4
            // looks for 5 and ends with start 1; -(1 + 1) is -2, whose inverse is 1, the first
            // segment whose offset exceeds the target.
            return if (-(start + 1) < 0) (-(start + 1)).inv() else -(start + 1)
        }

        @JvmStatic
        fun wrapSerializable(value: ValueSupplier): ValueSupplier = when(value){
            is SupplierWrapper->value
            is SerializableSupplierWrapper->value
            is Serializable-> SerializableSupplierWrapper(value)
            else ->SupplierWrapper(value)
        }
    }

    override fun provide(): Any {
        val key: ServiceKey = ServiceRegistry.current
        // Reads the flag each time provide is called, so the result follows the supplier's current
        // value.
        return ClientFlags.supplier.get().flagValue()
    }

    override fun accept (data:Any?,callback: Any?) {
        // Both casts throw ClassCastException if the arguments are not an AppSetClient and a
        // TaskSource.
        val contextManager: ServiceClient = (data) as AppSetClient
        val remoteCallback = (callback) as TaskSource
        val service = contextManager.getService() as AppSetService
        val requestProtobuf = zza(null, null)
        val remoteCallbackStub = AppSetCallback(remoteCallback)

        // 准备数据段
        val dataParcel = Parcel.obtain()
        dataParcel.writeInterfaceToken(service.descriptor)
        val parcelFlag = ParcelHelper.flag
        // Writing 1 before the parcelable follows the AIDL convention for a non-null parcelable
        // argument.
        dataParcel.writeInt(1)
        requestProtobuf.writeToParcel(dataParcel, 0)
        // This binder is how the remote side reports its result back into the TaskSource.
        dataParcel.writeStrongBinder(remoteCallbackStub);

        // 接收返回数据段
        val replyParcel = Parcel.obtain()

        try {
            // Flags 0 makes a synchronous call that blocks until the reply parcel is filled.
            service.remote.transact(
                1,
                dataParcel,
                replyParcel,
                0
            )
            // Throws, as a local exception, any exception the remote side wrote into the reply.
            replyParcel.readException()
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            dataParcel.recycle()
            replyParcel.recycle()
        }
    }

}
