// probeCoroutineCreated is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE")

package util

import android.text.TextUtils
import androidx.media3.common.m_2
import app.cast.ConfigProvider
import app.coroutines.dispatch.BaseDispatcher
import app.coroutines.dispatch.CollectItemFragment
import app.coroutines.dispatch.ContextElementFold
import app.coroutines.dispatch.ContextFlagFold
import app.coroutines.dispatch.ContextMergeFold
import app.coroutines.dispatch.ContextScope
import app.coroutines.dispatch.DispatcherDefaults
import app.coroutines.dispatch.LazyTask
import app.coroutines.dispatch.StandaloneTask
import app.measurement.Destroyable
import app.measurement.DisposableEntry
import app.measurement.EmptyAction
import app.measurement.FixedAction
import app.measurement.MeasurementListener
import app.measurement.UnitAction
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentCreator
import components.ComponentLookup
import config.ConfigManager
import coroutinesupport.CancellableResume
import coroutinesupport.ThreadContextSwitch
import enums.StartModes
import services.ServiceComponent
import services.ServiceKey
import services.ServiceRegistry
import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.jvm.internal.Ref
import kotlin.NoWhenBranchMatchedException

/**
 * One type backs five interfaces; each override works on its own and none reads instance state.
 */
open class MiscUtils : ConfigProvider, ServiceComponent, Destroyable, MeasurementListener, ComponentCreator {

    /**
     * Forwards the lookup unchanged to AnalyticsConnectorRegistrar and returns whatever it builds.
     */
    override fun create(lookup: ComponentLookup): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(lookup)
    }

    /**
     * Evaluates newValue() on whatever ConfigManager.instance holds at the moment of each call.
     */
    override fun provideService(): Any? {
        val key: ServiceKey = ServiceRegistry.defaultKey
        return ConfigManager.instance.get().newValue()
    }
    /**
     * Releases the target at most once, because the flag is set only after release; if release
     * throws, the flag stays false and a later call retries. A param that is not a DisposableEntry
     * fails the cast.
     */
    override fun disposeOnce(param: Any?) {
        val entry = param as DisposableEntry
        if (!entry.disposed) {
            entry.owner.release(entry.target)
            entry.disposed = true
        }
    }
    companion object {
        @JvmField
        var lastId: Long = 0

        @JvmField
        val emptyAction: EmptyAction<Any?> = EmptyAction(0)

        @JvmField
        val fixedAction: FixedAction<Any?> = FixedAction(1)

        @JvmField
        val unitAction: UnitAction<Any> = UnitAction(1)

        /**
         * These five fields each hold a distinct MiscUtils object, so no two are identical;
         * defaultInstance is exposed only as ConfigProvider.
         */
        @JvmField
        val bareInstance: MiscUtils = MiscUtils()

        @JvmField
        val defaultInstance: ConfigProvider = MiscUtils()

        @JvmField
        val sharedInstance: MiscUtils = MiscUtils()

        @JvmField
        val altInstance: MiscUtils = MiscUtils()

        @JvmField
        val tailInstance: MiscUtils = MiscUtils()

        /**
         * Reads two bytes big-endian as unsigned, lifting each negative byte by 256, e.g. FF 01
         * gives 255*256+1 = 65281. Throws BufferUnderflowException if fewer than two bytes remain.
         */
        @JvmStatic
        fun readUInt16(buffer: ByteBuffer): Int {
            val first = buffer.get().toInt()
            val high = if (first < 0) first + 256 else first
            val second = buffer.get().toInt()
            return (high shl 8) + (if (second < 0) second + 256 else second)
        }

        @JvmStatic
        fun readUInt32(buffer: ByteBuffer): Long {
            val i = buffer.getInt().toLong()
            return if (i < 0L) i + 4294967296L else i
        }

        @JvmStatic
        fun readUInt64(buffer: ByteBuffer): Long {
            val i = readUInt32(buffer) shl 32
            if (i < 0) {
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            }
            return i + readUInt32(buffer)
        }

        @JvmStatic
        fun readFixed16Dot16(buffer: ByteBuffer): Double {
            val b = ByteArray(4)
            buffer.get(b)
            return ((b[0].toInt() shl 24) and -0x1000000
                    or ((b[1].toInt() shl 16) and 0xFF0000 or ((b[2].toInt() shl 8) and 0xFF00)) or (b[3].toInt() and 0xFF)).toDouble() / (1 shl 16)
        }

        @JvmStatic
        fun readFixed2Dot30(buffer: ByteBuffer): Double {
            val b = ByteArray(4)
            buffer.get(b)
            return ((b[0].toInt() shl 24) and -0x1000000
                    or ((b[1].toInt() shl 16) and 0xFF0000 or ((b[2].toInt() shl 8) and 0xFF00)) or (b[3].toInt() and 0xFF)).toDouble() / (1 shl 30)
        }

        /**
         * Null maps to the empty string; any other object goes through m_2.a with an empty first
         * argument.
         */
        @JvmStatic
        fun toStringOrEmpty(o: Any?): String = if (o != null) m_2.a("", o) else ""

        /**
         * True only for null or a zero-length string; whitespace counts as content.
         */
        @JvmStatic
        fun isNullOrEmpty(string: String?): Boolean = (string == null || "" == string)

        /**
         * A null array gives null and an empty array gives "". Null elements add nothing but keep
         * their separators, so ["a", null, "b"] with "," gives "a,,b".
         */
        @JvmStatic
        fun joinStrings(array: Array<String?>?, separator: String?): String? {
            if (array == null) {
                return null
            }
            val n = array.size
            val length = if (separator != "") separator!!.length else 0
            // Capacity is only a size hint: the first element's length (16 if it is null) plus the
            // separator length, times the count, e.g. ["ab","c"] with ", " reserves (2+2)*2 = 8.
            val capacity = (if (n == 0) 0 else ((array[0]?.length ?: 16) + length) * n)
            val builder = StringBuilder(capacity)
            for (i in 0 until n) {
                if (i > 0) builder.append(separator)
                if (array[i] != null) builder.append(array[i])
            }
            return builder.toString()
        }

        /**
         * Two nulls are equal through the identity check; a null first argument against a non-null
         * second is false, and otherwise the first object's equals decides.
         */
        @JvmStatic
        fun equalsNullable(obj1: Any?, obj2: Any?): Boolean = (
                    obj1 === obj2 ||
                            (obj1 != null && obj1.equals(obj2))
                )

        /**
         * Null is ignored and an IOException is printed and swallowed, but any other exception
         * from close still propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    TextUtils.isEmpty("Error closing resource")
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun decodeUrl(url: String?): String {
            try {
                return URLDecoder.decode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error decoding url", e)
            }
        }

        @JvmStatic
        fun launchCoroutine(
            coroutineScope: ContextScope,
            coroutineContext: CoroutineContext = EmptyCoroutineContext,
            coroutineStart: Int = 1,
            block: suspend ContextScope.() -> Any?
        ): CollectItemFragment {
            val context = coroutineScope.currentContext()
            // Each context is folded to one flag by ContextFlagFold. When neither sets it, plain
            // plus joins them, and the caller's elements replace same-keyed scope elements.
            val combined = context.fold(false, ContextFlagFold.INSTANCE as (Boolean, CoroutineContext.Element) -> Boolean)
            val combined2 = coroutineContext.fold(false, ContextFlagFold.INSTANCE as (Boolean, CoroutineContext.Element) -> Boolean)
            var newContext: CoroutineContext = when {
                !combined && !combined2 -> context + coroutineContext
                else -> {
                    // Otherwise the scope's elements are folded through ContextMergeFold, which
                    // shares x so it can read and replace the caller's context during the merge.
                    val x = Ref.ObjectRef<CoroutineContext>()
                    x.element = coroutineContext
                    val folded = context.fold<CoroutineContext>(
                        EmptyCoroutineContext,
                        ContextMergeFold(x, true) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
                    )
                    // Only when the caller's context raised the flag is it refolded with
                    // ContextElementFold; it is appended last, so its elements win on key clashes.
                    if (combined2) {
                        x.element = x.element.fold<CoroutineContext>(
                            EmptyCoroutineContext,
                            ContextElementFold.INSTANCE as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
                        )
                    }
                    folded + x.element
                }
            }
            val defaultDispatcher: BaseDispatcher = DispatcherDefaults.DEFAULT
            // The default dispatcher is added only when no ContinuationInterceptor is present, so
            // an interceptor supplied by either context is kept.
            if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
            // The task type depends on the raw value 2, while the start branch below depends on
            // StartModes.ordinal.
            StartModes.checkMode(coroutineStart)
            // LazyTask receives the block itself; StandaloneTask gets only the context.
            val task: StandaloneTask<Any?> = if (coroutineStart == 2) {
                LazyTask(newContext, block)
            } else {
                StandaloneTask(newContext, true)
            }
            when (StartModes.ordinal(coroutineStart)) {
                0 -> {
                    try {
                        // Creates the coroutine without starting it, routes it through the
                        // context's interceptor and resumes it with Unit. A failure is recorded on
                        // the task and rethrown to the caller.
                        val continuation = block.createCoroutineUnintercepted(task, task).intercepted()
                        CancellableResume.resume(continuation, Result.success(Unit), null)
                    } catch (e: Throwable) {
                        task.resumeWith(Result.failure(e))
                        throw e
                    }
                }
                // This branch starts nothing before the task is returned.
                1 -> Unit
                2 -> block.startCoroutine(task, task)
                3 -> {
                    // Runs the block on the calling thread with the task's context installed, and
                    // restores the previous state in finally even when the block throws.
                    val continuation = probeCoroutineCreated(task)
                    val result = try {
                        val taskContext = task.taskContext
                        val previous = ThreadContextSwitch.update(taskContext, null)
                        try {
                            (block as Function2<ContextScope, Continuation<Any?>, Any?>).invoke(task, continuation)
                        } finally {
                            ThreadContextSwitch.restore(taskContext, previous)
                        }
                    } catch (e: Throwable) {
                        // Unlike branch 0, an exception here completes the continuation with
                        // failure and returns the task instead of rethrowing.
                        continuation.resumeWith(Result.failure(e))
                        return task
                    }
                    // A suspended block resumes the continuation itself later; otherwise its
                    // immediate result completes it here.
                    if (result !== COROUTINE_SUSPENDED) {
                        continuation.resumeWith(Result.success(result))
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return task
        }
    }
}
