/*
 * A callback that receives a result object through resumeWith.
 */
package coroutines;

public interface Continuation {
    void resumeWith(Object result);
}
