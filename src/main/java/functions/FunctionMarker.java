/*
 * An interface with no members, used only as a type marker.
 */
package functions;

public interface FunctionMarker {
}
