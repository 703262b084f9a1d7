/*
 * Abstract holder that keeps objects by string key or in an insertion-ordered set, with a volatile
 * closed flag and a helper that closes Closeable objects.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ClosableResourceHolder {
	public final HashMap<String, Object> keyedCloseables = new HashMap<>();

	public final LinkedHashSet<Object> closeables = new LinkedHashSet<>();

	public volatile boolean closed = false;

	/**
	 * Objects that are not Closeable are ignored. An IOException from close goes to
	 * MultiTypeHelper.throwCause instead of being declared.
	 */
	public static void closeQuietly(final Object closeable) {
		if (closeable instanceof Closeable) {
			try {
				((Closeable) closeable).close();
			} catch (IOException e) {
				MultiTypeHelper.throwCause(e);
			}
		}
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onCleared() {
	}
}
