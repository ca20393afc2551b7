/*
 * Wraps the topics returned by a call and compares results as sets, so the same topics in a
 * different order count as equal.
 */
package ads.topics

import java.util.Objects

/**
 * Result of a getTopics() call: the list of returned topics.
 */
public class TopicsResult constructor(val topics: List<TopicItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResult) return false

        // The size check runs first. [a] and [a, a] give the same set but differ in size, so they
        // are unequal, while [a, a, b] and [a, b, b] still match.
        if (this.topics.size != other.topics.size) return false

        val topicSet1 = HashSet(this.topics)
        val topicSet2 = HashSet(other.topics)

        return topicSet1 == topicSet2
    }

    override fun hashCode(): Int {
        // Hashes the set, so any order of the same topics hashes alike, as equals requires.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
