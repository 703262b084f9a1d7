/*
 * Acts as a reusable Iterable in one of two forms, fixed by the constructor: walking two lists
 * side by side through a PairIterator, or splitting a character sequence with a splitter's
 * strategy through a SplitIterator. Each iterator() call builds a new iterator from the stored
 * values, so the iterable can be walked more than once. For the split form, toString renders the
 * pieces as a bracketed, comma-separated list.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhoh;
import com.google.android.gms.internal.common.zzq;
import com.google.android.gms.internal.common.zzx;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class LazyJoinIterable implements Iterable {
    public final Object first;
    public final Object second;
    /**
     * Kind 0 keeps the two lists in first and second. Kind 1 keeps the sequence in first and the
     * splitter in second.
     */
    public final int kind;

    public LazyJoinIterable(zzhoh owner, List firstList, List secondList) {
        this.kind = 0;
        this.first = firstList;
        this.second = secondList;
    }

    public LazyJoinIterable(zzx splitter, CharSequence charSequence) {
        this.kind = 1;
        this.first = charSequence;
        this.second = splitter;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (kind) {
            case 0:
                return new PairIterator(((List) firstValue).iterator(), ((List) secondValue).iterator());
            default:
                zzx splitter = (zzx) secondValue;
                // Any kind other than 0 is treated as the split form.
                return new SplitIterator(splitter, (CharSequence) firstValue, ((zzq) splitter.b.strategy));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Example: pieces a, b and c give "[a, b, c]", and a sequence with no pieces gives
                // "[]".
                StringBuilder sb = new StringBuilder();
                sb.append('[');
                Iterator iterator = iterator();
                // The appends go through Appendable, whose append declares IOException.
                // StringBuilder never throws it, so the catch branch exists only to handle the
                // checked exception.
                try {
                    SplitIterator splitIterator = (SplitIterator) iterator;
                    if (splitIterator.hasNext()) {
                        Object next = splitIterator.next();
                        // A null piece throws NullPointerException here instead of being printed
                        // as null.
                        Objects.requireNonNull(next);
                        ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                        while (splitIterator.hasNext()) {
                            ((Appendable) sb).append((CharSequence) ", ");
                            Object next2 = splitIterator.next();
                            Objects.requireNonNull(next2);
                            ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                        }
                    }
                    sb.append(']');
                    return sb.toString();
                } catch (IOException e) {
                    DbResultAdapter.throwAssertion(e);
                    return null;
                }
            default:
                // The list-pair form keeps Object's default identity text.
                return super.toString();
        }
    }
}
