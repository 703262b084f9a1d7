/*
 * An immutable pair of an int index and any value, with value equality: equal index and null-safe
 * equal value. Its hashCode is 31 × index plus the value's hash, or 0 for null; index 2 with hash
 * 5 gives 67.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value =  value;
    }

    @Override
    public final boolean equals(Object obj)  {
        if (this != obj) {
            if (!(obj instanceof IndexedValue)) {
                return false;
            }
            IndexedValue other = (IndexedValue)obj;
            if (this.index != other.index || !AppUtils.equalsNullSafe(this.value, other.value))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.index * 31;
        Object obj = this.value;
        return i + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
