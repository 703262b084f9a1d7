/*
 * Abstract base for a long-valued proto list that leaves addLong and getLong to subclasses and
 * passes false to its parent constructor.
 */
package androidx.datastore.preferences.protobuf;

import java.util.RandomAccess;

import unnamed.AbstractProtoList;

public abstract class l1 extends AbstractProtoList implements Internal$LongList, RandomAccess, PrimitiveNonBoxingCollection {
    @Override
    public abstract void addLong(long value);

    @Override
    public abstract long getLong(int i);

    protected l1() {
        super(false);
    }
}
