/*
 * Handles the clear and edit taps of a TextEditView on the Backup fragment. Clearing shows the
 * no-information text and drops the saved "url_backup" from the "config" preferences. Editing
 * opens the system folder picker, whose result returns to the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.view.TextEditView;

public final class BackupClickListener implements TextEditView.OnClickTextEditView {

	public final Backup backupFragment;

	public BackupClickListener(Backup fragment) {
		backupFragment = fragment;
	}

	@Override
	public final void setOnClickTextCleanView(View v) {
		Backup $this = backupFragment;

		$this.backupLocationView.setText($this.getString(R.string.sin_informacion));

		SharedPreferences sp = $this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// In SharedPreferences, putting null is the same as removing the key, so later reads fall
		// back to their default.
		sp.edit().putString("url_backup", null).apply();
	}

	@Override
	public final void setOnClicktTextEditView(View v) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

		// Request code 1111 identifies this picker's result when it comes back to the fragment.
		backupFragment.startActivityForResult(intent, 1111);
	}
}
