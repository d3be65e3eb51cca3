/*
 * Starts coroutines by intercepting a continuation with the dispatcher of its context and resuming
 * it with Unit through the cancellable dispatch path. If any step throws, completion is resumed
 * with the failure and the throwable is still rethrown to the caller.
 */
package app.coroutine.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.InternalCoroutinesApi;

import annotations4.NotNull;

public final class CoroutineStartersKt {
    /**
     * sneakyThrow always throws, so the outer throw never runs; it only marks the end of this path
     * for the compiler.
     */
    private static final void resumeWithException(Continuation<?> continuation, Throwable th) {
        continuation.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    /**
     * Takes an already created continuation; a throwable goes to completion, not to continuation,
     * and the null argument means no cancellation callback.
     */
    public static final void launchCoroutine(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    private static final void runSafely(Continuation<?> continuation, Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * Creates a new coroutine from block whose result goes to completion, then starts it exactly
     * as launchCoroutine does.
     */
    @InternalCoroutinesApi
    public static final <T> void startCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    /**
     * Same as startCoroutine, with receiver passed to block as its receiver.
     */
    public static final <R, T> void startCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables leave unchanged; the method never returns, and its return type only lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
