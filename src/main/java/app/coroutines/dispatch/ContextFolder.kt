package app.coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

// Folds context elements, merging each ContextElement with a matching element still left in contextRef.
class ContextFolder(
    val contextRef: Ref.ObjectRef<CoroutineContext>,
    val unwrapElements: Boolean,
) : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Elements that are not ContextElement pass through unchanged.
        if (element !is CopyableThreadContextElement<*>) {
            return acc + element
        }
        val key = element.key
        val foundAddedElement = contextRef.element[key]
        // No match is left in contextRef: with unwrapElements the child gets copyForChild(),
        // otherwise the element itself.
        if (foundAddedElement == null) {
            return acc + if (unwrapElements) element.copyForChild() else element
        }
        // Drop the matching element from contextRef and add the merged one instead
        contextRef.element = contextRef.element.minusKey(key)
        // Removing the key first means each contextRef entry is merged at most once.
        return acc + element.mergeForChild(foundAddedElement)
    }
}
