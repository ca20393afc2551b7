/*
 * Holds the two inputs of a topics call, with value equality over both fields so equal requests
 * compare and hash alike.
 */
package ads.topics

public class TopicsRequest(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false
        return this.adsSdkName == other.adsSdkName &&
                this.shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode()
        // Standard 31-multiplier combination. For example, a name hash h with the flag true gives
        // 31*h + 1231, since Boolean.hashCode is 1231 for true.
        hash = 31 * hash + shouldRecordObservation.hashCode()
        return hash
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" +
                adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation
    }
}
