/*
 * Executes a step by returning the result field of the given continuation.
 */
package openchat;

public class ChatSuspendHandler {
    public Object execute(ChatSuspendContinuation continuation) {
        return continuation.result;
    }
}
