/*
 * Abstract base whose static block checks that both required property bits are set and reports the
 * missing names otherwise.
 */
package unnamed;

public abstract class TokenResultBase {
	public static final int DEFAULT;

	// Checks that the required properties have been set.
	static {
		DEFAULT = 0;
		// Both bits are set here, so setBits is 3 and no failure is raised.
		byte setBits = (byte) ((byte) (0 | 2) | 1);
		if (setBits != 3) {
			StringBuilder builder = new StringBuilder();
			if ((setBits & 1) == 0) {
				builder.append(" expiresInSecs");
			}
			if ((setBits & 2) == 0) {
				builder.append(" tokenCreationEpochInSecs");
			}
			Failures.fail(StringConcat.concat("Missing required properties:", builder));
		}
	}

	public final boolean isRegistrationError() {
		// Any subclass other than TokenResultValue throws ClassCastException here.
		return ((TokenResultValue) this).status == 4;
	}
}
