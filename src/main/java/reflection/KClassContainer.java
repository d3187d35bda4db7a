/*
 * Interface joining KDeclarationContainer with AnnotatedDeclaration, with no members of its own.
 */
package reflection;

import kotlin.reflect.KDeclarationContainer;

public interface KClassContainer extends KDeclarationContainer, AnnotatedDeclaration {
}
