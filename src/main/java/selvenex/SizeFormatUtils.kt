package selvenex

import java.math.BigDecimal

/**
 * Formats a cache size: the value rounded to `scale` places with the given BigDecimal rounding
 * mode, then the unit, e.g. 1.5 MB gives "1.50MB".
 */
object SizeFormatUtils {
    @JvmStatic
    fun format(value: BigDecimal, scale: Int, roundingMode: Int, builder: StringBuilder, unit: String): String {
        return builder.append(value.setScale(scale, roundingMode).toPlainString()).append(unit).toString()
    }
}
