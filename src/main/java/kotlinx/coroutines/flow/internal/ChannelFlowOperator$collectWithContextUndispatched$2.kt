@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

// Suspend body that lets the owning operator collect into the given collector.
internal class `ChannelFlowOperator$collectWithContextUndispatched$2`(
    @JvmField val owner: ChannelFlowOperator<Any?, Any?>,
    completion: Continuation<Unit>
) : SuspendLambda(2, completion as Continuation<Any?>), (FlowCollector<Any?>, Continuation<Unit>) -> Any? {

    /**
     * The value 0 makes the call to flowCollect, and 1 means that call suspended and this is the resume. Any
     * other value throws.
     */
    @JvmField
    var label: Int = 0

    private lateinit var collector: FlowCollector<Any?>

    /**
     * Each call gets a fresh instance holding its own collector. A value that is not a FlowCollector fails
     * the cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = `ChannelFlowOperator$collectWithContextUndispatched$2`(owner, completion as Continuation<Unit>)
        cont.collector = value as FlowCollector<Any?>
        return cont
    }

    override fun invoke(p1: FlowCollector<Any?>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as `ChannelFlowOperator$collectWithContextUndispatched$2`).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The label is set before the call, so a resume after suspension takes branch 1
                // instead of calling flowCollect again.
                this.label = 1
                if ((owner::flowCollect as (FlowCollector<Any?>, Continuation<Unit>) -> Any?)(this.collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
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
