package unnamed;

import android.content.DialogInterface;

/**
 * The sales file belongs to another inventory: accepting imports it again without the inventory
 * check (replaceExisting false).
 */
public final class ImportTaskAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final VendedoresImportTask task;

    public ImportTaskAction(int kind, VendedoresImportTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new VendedoresImportTask(task.adminFragment, task.fileUri, false, task.employee).execute();
    }
}
