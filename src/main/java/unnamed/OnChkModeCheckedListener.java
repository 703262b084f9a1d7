package unnamed;

import android.widget.CompoundButton;

/**
 * The check box of the sales export options (ReportAdapter type 15): keeps its state in the
 * options array at its position.
 */
public final class OnChkModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportAdapter adapter;
    public final int position;

    public OnChkModeCheckedListener(ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((Object[]) this.adapter.data)[this.position] = isChecked;
    }
}
