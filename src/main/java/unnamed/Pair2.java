package unnamed;

import java.util.Objects;

/**
 * A simple pair class representing two objects.
 * 
 * <p>Provides methods for equality, hash code, and string representation.
 */
public final class Pair2 {
	/**
	 * The first object in the pair.
	 */
	public final Object first;

	/**
	 * The second object in the pair.
	 */
	public final Object second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof Pair2)) {
			return false;
		}

		Pair2 rhs = (Pair2) obj;
		Object first = rhs.first;
		Object second = rhs.second;
		// Uses Objects.equals, so two null members compare equal.
		return Objects.equals(first, this.first) && Objects.equals(second, this.second);
	}

	@Override
	public final int hashCode() {
		Object first = this.first;
		int hashFirst = first != null ? first.hashCode() : 0;
		Object second = this.second;
		// XOR makes (a, b) and (b, a) hash the same, and a pair whose two members are equal hashes
		// to 0.
		return hashFirst ^ (second != null ? second.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "Pair{" + this.first + " " + this.second + "}";
	}
}
