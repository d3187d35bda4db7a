/*
 * An abstract Kotlin long iterator whose constructor ignores its int argument.
 */
package collectionsbase;

import kotlin.collections.LongIterator;

public abstract class LongIteratorBase extends LongIterator {
    public LongIteratorBase(int i) {
    }
}
