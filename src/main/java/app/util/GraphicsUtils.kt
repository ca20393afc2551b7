/*
 * Static helpers for view trees, rectangle geometry, image down-sampling and stream reading. The
 * functions are independent of each other and of the viewClass field, so they can be called in any
 * order.
 */
package app.util

import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.core.view.allViews
import com.tyginc.ushowface.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

object GraphicsUtils {

    @JvmField
    var viewClass: Class<*>? = null

    @JvmStatic
    fun notifyPoolingContainerListeners(view: View) {
        // allViews yields the root view as well as every descendant, so the root is notified too.
        for (descendant: View in view.allViews) {
            var listenerHolder =
                descendant.getTag(
                    R.id.pooling_container_listener_holder_tag
                ) as PoolingListenerHolder?
            if (listenerHolder == null) {
                listenerHolder = PoolingListenerHolder()
                descendant.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
            }
            listenerHolder.notifyListeners()
        }
    }


    @JvmStatic
    fun centerPoint(rect: RectF): FloatArray {
        // center point
        return floatArrayOf(
            rect.centerX(),
            rect.centerY()
        )
    }

    /**
     * The eight floats are x,y pairs that start at top-left; with screen y pointing down, that
     * order runs clockwise.
     */
    @JvmStatic
    fun cornerPoints(rect: RectF): FloatArray {
        // clock-wise ordered
        return floatArrayOf(
            rect.left, rect.top,
            rect.right, rect.top,
            rect.right, rect.bottom,
            rect.left, rect.bottom
        )
    }

    /**
     * Each source side is divided by its requested size using integer division, and the smaller
     * ratio is rounded down to a power of two, with a minimum of 1. For example, 4000x3000 toward
     * 1000x1000 gives min(4, 3) = 3, which becomes 2. A source smaller than the request gives 0,
     * which becomes 1. reqWidth and reqHeight must be positive because they are divisors.
     */
    @JvmStatic
    fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, reqWidth: Int, reqHeight: Int): Int {
        // largest power of two that keeps the image at least as large as requested
        var inSampleSize: Int = min(
            srcHeight / reqHeight,
            srcWidth / reqWidth
        )
        inSampleSize = max(1, if (inSampleSize == 0) 0 else Integer.highestOneBit(inSampleSize))
        Log.isLoggable("Utils", Log.VERBOSE)
        return inSampleSize
    }

    /**
     * Reads 16 KiB chunks until read returns -1. An IOException returns null and drops any partial
     * data. The stream is not closed here, so the caller still owns it.
     */
    @JvmStatic
    fun readAllBytes(inStream: InputStream): ByteArray? {
        // save to ByteArrayOutputStream
        val outStream = ByteArrayOutputStream(16 * 1024)
        try {
            val buf = ByteArray(16 * 1024)  // 16 KiB
            var len: Int
            while (inStream.read(buf).also { len = it } != -1) {
                outStream.write(buf, 0, len)
            }
            outStream.flush()
        } catch (e: IOException) {
            Log.w("Utils", "Failed to read input stream", e)
            return null
        }
        return outStream.toByteArray()
    }

    /**
     * keypoints holds x,y pairs. The rect starts inverted at plus and minus infinity so the first
     * pair sets all four edges. A trailing odd value is skipped, because each step needs both i-1
     * and i.
     */
    @JvmStatic
    fun rectFromPoints(keypoints: FloatArray): RectF {
        val rect = RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )
        var i = 1
        while (i < keypoints.size) {
            // round the value with first decimal place
            val coordX: Float = Math.round(keypoints[i - 1] * 10f) / 10f
            val coordY: Float = Math.round(keypoints[i] * 10f) / 10f

            rect.left = min(rect.left, coordX)
            rect.top = min(rect.top, coordY)
            rect.right = max(rect.right, coordX)
            rect.bottom = max(rect.bottom, coordY)
            i += 2
        }
        // With at least one pair, left and top are already no greater than right and bottom. With
        // none, sort swaps the infinities, leaving left at minus infinity and right at plus
        // infinity.
        rect.sort()
        return rect
    }
}
