/*
 * GmsClientTask built on a zaba that, when handled, reports a fixed ConnectionResult to the
 * supplied connection progress callbacks.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaba;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionReportTask extends GmsClientTask {

    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public ConnectionReportTask(ConnectionHandler handler, zaba zaba, BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks) {
        super(zaba);
        this.callbacks = connectionProgressReportCallbacks;
    }

    @Override // unnamed.GmsClientTask
    public final void handle() {
        // Status code 16 with a null PendingIntent, so the result carries no resolution for the
        // callbacks to start.
        ConnectionResult connectionResult = new ConnectionResult(16, null);
        this.callbacks.onReportServiceBinding(connectionResult);
    }
}
