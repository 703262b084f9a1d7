/*
 * Serves a Reportes screen as both a reward listener and a Task completion listener. A reward
 * writes its count into viewsCounter, and kind changes only the log text. A completed task stores
 * its string result in reportTitle.
 */
package unnamed;

import android.util.Log;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReportesRewardListener implements MainActivity.EarnedRewardListaner, OnCompleteListener {
    public final int kind;
    public final Reportes screen;

    public ReportesRewardListener(Reportes reportes, int i) {
        this.kind = i;
        this.screen = reportes;
    }

    @Override // com.seldatia.minegocioplus.MainActivity.EarnedRewardListaner
    public void onEarnedRewardListaner(int i) {
        switch (this.kind) {
            case 0:
                this.screen.viewsCounter.setText(String.valueOf(i));
                Log.d("traza", "succes reward");
                return;
            default:
                this.screen.viewsCounter.setText(String.valueOf(i));
                Log.d("traza", "succes reward inters");
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Any exception, such as a non-String result failing the cast, is printed, and reportTitle
        // then keeps its old value because the assignment is never reached.
        try {
            String result;
            // A null or unsuccessful task yields null, which keeps getResult from being called on
            // a failed task, where it would throw.
            if (task != null && task.isSuccessful()) {
                result = (String) task.getResult();
            } else {
                result = null;
            }
            this.screen.reportTitle = result;
            Log.d("traza", StringUtils.isEmpty(result) ? "token null" : this.screen.reportTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
