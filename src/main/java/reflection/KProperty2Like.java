/*
 * Kotlin property that can also be invoked as a Function2; declares no members.
 */
package reflection;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface KProperty2Like extends KProperty, Function2 {
}
