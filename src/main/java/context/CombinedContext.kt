/*
 * Holds a coroutine context as a left-leaning chain in which each node pairs one element with the
 * rest of the context on its left, ending in a plain element. Lookup and removal walk the chain
 * from the newest element leftward, while fold visits elements oldest first. Equality ignores
 * order: it compares sizes, then checks that every element of one side is found in the other.
 * Serialization turns the chain into a flat array and rebuilds it by adding each element back onto
 * the empty context.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    @JvmField val left: CoroutineContext,
    @JvmField val element: Element
) : CoroutineContext, Serializable {

    /**
     * Fold visits elements oldest first, so the array keeps that order and readResolve re-adds
     * them in sequence. The check confirms that fold produced exactly size() entries.
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
        }
        check(index == n) { "Check failed." }
        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<CoroutineContext>)
    }


    /** Returns `true` if [get] for [element]'s key would return this [element]. */
    fun containsElement(element: Element): Boolean = get(element.key) == element

    /**
     * Returns `true` if this context contains all elements of [context]. This method is used by
     * equality implementation. The order of elements and nesting of the combined contexts does not
     * matter.
     */
    fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (!containsElement(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return containsElement(next as Element)
            }
        }
    }

    /**
     * Returns the number of elements in this context. This method is used by equality
     * implementation.
     */
    fun size(): Int {
        // The count starts at 2, for this node's element and the leftmost plain element. For
        // example, a chain of two nodes returns 3.
        var size = 2
        var current = this.left
        while (true) {
            if (current is CombinedContext)
                current = current.left
            else
                return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is CombinedContext && other.size() == size() && other.containsAll(
            this
        ))

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The search runs from the right end, so the newest matching element is returned
            // first.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element has the key, the left part is returned as it is. Otherwise an
        // unchanged left keeps this node, and an emptied left leaves only the bare element.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"

    /**
     * Serialization support for [CombinedContext].
     */
    class SerializedContext(@JvmField val elements: Array<CoroutineContext>) : Serializable {
        companion object

        private fun readResolve(): Any =
            elements.fold(EmptyCoroutineContext as CoroutineContext,
                CoroutineContext::plus)
    }
}
