package unnamed;

public abstract class Constants {
	/**
	 * Assigned in the static block, so this is not a compile-time constant. Reading it initializes
	 * the class.
	 */
	public static final int FLAG_NONE;

	static {
		FLAG_NONE = 0;
		// Reading the field makes sure SharedConstants is initialized too.
		int i = SharedConstants.DEFAULT_FLAG;
	}
}
