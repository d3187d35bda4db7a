/*
 * An interface with no members, used only as a type marker.
 */
package scheduling;

public interface WorkScheduler {
}
