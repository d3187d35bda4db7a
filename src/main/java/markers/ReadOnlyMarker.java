/*
 * An interface with no members, used only as a type marker.
 */
package markers;

public interface ReadOnlyMarker {
}
