/*
 * Kotlin callable that is also a function marker, adding external, infix, inline, operator and
 * suspend flags.
 */
package reflection;

import functions.FunctionMarker;

import kotlin.reflect.KCallable;

public interface KFunctionLike extends KCallable, FunctionMarker {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
