package context

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

interface Interceptor : Element {
    /**
     * The key of the context interceptor.
     */
    companion object Key : CoroutineContext.Key<Interceptor>

    fun releaseContinuation(continuation: Continuation<*>)

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Returns this interceptor, as cast by [key], when [key] matches it; otherwise `null`.
     */
    override operator fun <E : Element> get(key: CoroutineContext.Key<E>): E? = @Suppress("UNCHECKED_CAST") if (key is ContextKey<*, *>) {
        if (key.isSubKey(this.key)) {
            key.tryCast(this) as? E
        } else null
    } else this.takeIf { Interceptor === key } as E?

    /**
     * Returns [EmptyCoroutineContext] when [key] matches this interceptor, otherwise this interceptor.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is ContextKey<*, *>) {
        if (key.isSubKey(this.key)) {
            if (key.tryCast(this) != null) {
                EmptyCoroutineContext
            } else this
        } else this
    } else {
        if (Interceptor === key) EmptyCoroutineContext
        else this
    }
}
