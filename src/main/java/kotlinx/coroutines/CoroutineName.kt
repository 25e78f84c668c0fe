package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element whose name is always null.
 */
public class CoroutineName protected constructor() : AbstractCoroutineContextElement(CoroutineName) {

    /**
     * The companion is the context key, so context[CoroutineName] finds this element.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    // The name is always null, so any two instances are equal.
    override fun equals(other: Any?): Boolean =
        this === other || other is CoroutineName

    // Hashing the null name fails.
    override fun hashCode(): Int = throw NullPointerException()

    /**
     * Fixed text, because the name is always null.
     */
    override fun toString(): String = "CoroutineName(null)"
}
