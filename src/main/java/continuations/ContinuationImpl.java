/*
 * A continuation step that, on resume, runs invokeSuspend on the result and passes whatever that
 * returns to the completion continuation it wraps.
 */
package continuations;

import coroutines.Continuation;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        this.completion.resumeWith(invokeSuspend(result));
    }
}
