/*
 * An abstract Kotlin int iterator whose constructor ignores its int argument.
 */
package collectionsbase;

import kotlin.collections.IntIterator;

public abstract class IntIteratorBase extends IntIterator {
    public IntIteratorBase(int i) {
    }
}
