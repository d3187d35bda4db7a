/*
 * Zero-receiver property view that also exposes a KMutableProperty0 setter.
 */
package reflection;

import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty;

public interface KMutableProperty0Like extends KProperty0Like, KProperty {
    KMutableProperty0.Setter getSetter();
}
