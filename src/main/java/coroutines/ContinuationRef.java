/*
 * A continuation type that adds no members of its own.
 */
package coroutines;

public interface ContinuationRef extends Continuation {
}
