/*
 * Kotlin Function0 whose invoke result depends on switchId. Id 0 returns the coordinator of the
 * StorageConnection held in holder.storageConnection, and any other id asks holder.storage for a
 * connection.
 */
package unnamed;

import androidx.datastore.core.StorageConnection;

import kotlin.jvm.functions.Function0;

public final class CoordinatorProvider extends LambdaBase implements Function0 {
	public final int switchId;
	public final CoroutineHost holder;

	public CoordinatorProvider(CoroutineHost coroutineHost, int i) {
		super(0);
		this.switchId = i;
		this.holder = coroutineHost;
	}

	@Override
	public final Object invoke() {
		switch (switchId) {
			case 0: {
				return ((StorageConnection) holder.storageConnection.getValue()).getCoordinator();
			}
			default: {
				// Each invoke with a nonzero id creates a separate connection.
				return holder.storage.createConnection();
			}
		}
	}

}
