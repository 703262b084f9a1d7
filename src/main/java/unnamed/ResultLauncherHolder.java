/*
 * Pairs a ResultContract with an ActivityResultCallback, both fixed at construction and exposed as
 * public final fields.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public final class ResultLauncherHolder {
	public final ActivityResultCallback callback;
	public final ResultContract registry;

	public ResultLauncherHolder(ResultContract resultContract, ActivityResultCallback activityResultCallback) {
		super();
		this.callback = activityResultCallback;
		this.registry = resultContract;
	}

}
