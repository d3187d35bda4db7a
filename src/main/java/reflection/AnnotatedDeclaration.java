/*
 * An interface with no members, used only as a type marker.
 */
package reflection;

public interface AnnotatedDeclaration {
}
