package garnonia

import app.bytes.Buffer
import app.bytes.Options
import app.bytes.Segment
import java.io.EOFException

/**
 * Lowercase hex digits as bytes, so a nibble value 0..15 is also its index, e.g. 10 maps to 'a'.
 */
internal val HEX_DIGITS_BYTES =
    charArrayOf(
        '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    ).concatToString().encodeToByteArray()

/**
 * Compares bytes[bytesOffset, bytesLimit) with the data starting at segmentPos, following next
 * links across segments. The chain must hold that many bytes, or next!! throws. An empty range
 * returns true.
 */
internal fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    var segment2 = segment
    var segmentPos2 = segmentPos
    var segmentLimit2 = segment.limit
    var data = segment.data

    var i = bytesOffset
    while (i < bytesLimit) {
        // The hop happens before the read, so a segmentPos equal to the limit is valid on entry.
        if (segmentPos2 == segmentLimit2) {
            segment2 = segment2.next!!
            data = segment2.data
            segmentPos2 = segment2.pos
            segmentLimit2 = segment2.limit
        }
        if (data[segmentPos2] != bytes[i]) {
            return false
        }
        segmentPos2++
        i++
    }
    return true
}

@Throws(EOFException::class)
internal fun readUtf8Line(buffer: Buffer, newline: Long): String {
    // newline is the index of '\n'. The newline > 0 check avoids reading index -1. For "ab\r\n",
    // newline is 3: two bytes "ab" are read and 2 are skipped.
    return if (newline > 0 && buffer[newline - 1] == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = buffer.readUtf8(newline - 1)
        buffer.skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = buffer.readUtf8(newline)
        buffer.skip(1) // Skip '\n'.
        result
    }
}

/**
 * Returns the index of the option that matched, `-2` if `selectTruncated` is set and the buffer
 * ran out before a match was decided, or otherwise the last matched prefix index (`-1` if none).
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // With no head segment there are no bytes to match.
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var bufferSegment: Segment? = head
    var buffer = head.data
    var bufferPos = head.pos
    var bufferLimit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    // Each trie node starts with a scan-or-select value and a prefix index. A negative value scans
    // -trieChar literal bytes. A positive value lists trieChar bytes followed by trieChar next
    // steps. A next step >= 0 is the result; a negative one is the negated position of the next
    // node.
    navigateTrie@ while (true) {
        val trieChar = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        // A null segment means every byte was consumed, so the match is truncated.
        if (bufferSegment == null) {
            break
        } else if (trieChar < 0) {
            // Try matching the next byte in the buffer. Return immediately if there isn't a match.
            // This loop will execute multiple times when there are multi-byte options.
            val trieLimit = triePos + -trieChar
            while (true) {
                val byte = buffer[bufferPos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == trieLimit
                val bufferStartIndex: Int

                if (bufferPos == bufferLimit) {
                    bufferSegment = bufferSegment!!.next!!
                    bufferStartIndex = bufferSegment.pos
                    buffer = bufferSegment.data
                    bufferPos = bufferStartIndex
                    bufferLimit = bufferSegment.limit
                    // Segments form a ring, so returning to head means the buffer ran out. If the
                    // scan is incomplete, the result is truncated.
                    if (bufferSegment === head) {
                        if (!scanComplete) break@navigateTrie
                        // The scan ended exactly at the buffer end. Looping once more lets the
                        // next node record its prefix index before the break.
                        bufferSegment = null // We were exhausted when this loop started.
                    }
                }
                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            val byte = buffer[bufferPos++].toInt() and 0xff

            val trieSwitchLimit = triePos + trieChar
            while (true) {
                // No branch matches this byte.
                if (triePos == trieSwitchLimit) return prefixIndex

                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + trieChar]

                    if (bufferPos == bufferLimit) {
                        bufferSegment = bufferSegment!!.next!!
                        bufferPos = bufferSegment.pos
                        buffer = bufferSegment.data
                        bufferLimit = bufferSegment.limit
                        if (bufferSegment === head) {
                            bufferSegment = null // We were exhausted when this loop started.
                        }
                    }
                    break
                }
                triePos++
            }
        }

        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    if (selectTruncated) {
        return -2
    }
    return prefixIndex
}
