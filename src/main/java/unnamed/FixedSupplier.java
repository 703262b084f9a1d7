/*
 * Supplier that returns the same object from every get(). equals and hashCode follow that object,
 * so suppliers of equal values compare equal.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class FixedSupplier implements Serializable, Supplier {
	public final Object value;

	public FixedSupplier(Object obj) {
		value = obj;
	}

	@Override
	public int hashCode() {
		// Hashing a one-element array gives 31 plus the value's hash, so a null value hashes to
		// 31.
		return Arrays.hashCode(new Object[]{value});
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FixedSupplier) {
			return ObjectUtils.equal(this.value, ((FixedSupplier) obj).value);
		}
		return false;
	}

	@Override
	public Object get() {
		return value;
	}

	public String toString() {
		String valueOf = String.valueOf(value);
		// The capacity 22 covers the 21 characters of "Suppliers.ofInstance(" plus the closing
		// parenthesis.
		return ComponentRegistry.concatWithCapacity(valueOf.length() + 22, "Suppliers.ofInstance(", valueOf, ")");
	}
}
