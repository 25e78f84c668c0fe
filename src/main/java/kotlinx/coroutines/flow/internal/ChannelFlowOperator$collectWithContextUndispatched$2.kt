@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.d_2

// Suspend body that lets the owning operator collect into the given collector.
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    @JvmField val owner: ChannelFlowOperator<Any?, Any?>,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion as Continuation<Any?>), (d_2<Any?>, Continuation<Unit>) -> Any? {

    /**
     * The value 0 makes the call to i, and 1 means that call suspended and this is the resume. Any
     * other value throws.
     */
    @JvmField
    var label: Int = 0

    private lateinit var collector: d_2<Any?>

    /**
     * Each call gets a fresh instance holding its own collector. A value that is not a d_2 fails
     * the cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = `ChannelFlowOperator$collectWithContextUndispatched$2`(owner, completion as Continuation<Unit>)
        cont.collector = value as d_2<Any?>
        return cont
    }

    override fun invoke(p1: d_2<Any?>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as `ChannelFlowOperator$collectWithContextUndispatched$2`).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The label is set before the call, so a resume after suspension takes branch 1
                // instead of calling i again.
                this.label = 1
                if (owner.i(this.collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            // On resume, a failure is rethrown, and a successful value is dropped in favour of
            // Unit.
            1 -> result.throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
