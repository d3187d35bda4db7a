/*
 * Zero-receiver property that is callable as a Function0, with get, delegate and getter accessors.
 */
package reflection;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public interface KProperty0Like extends KProperty, Function0 {
    Object get();

    Object getDelegate();

    KProperty0.Getter getGetter();
}
