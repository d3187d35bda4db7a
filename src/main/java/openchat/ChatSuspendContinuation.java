/*
 * Carries one suspended call of ChatSuspendHandler.execute. The result and label fields keep its
 * state between resumptions, and invokeSuspend records the incoming result and re-enters execute
 * with this same object.
 */
package openchat;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class ChatSuspendContinuation extends ContinuationImpl {
    public final ChatSuspendHandler owner;

    public ChatSuspendContinuation(ChatSuspendHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower 31 bits of label unchanged, and repeated resumes
        // keep it set.
        label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
