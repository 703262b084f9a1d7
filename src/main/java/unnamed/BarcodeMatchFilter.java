/*
 * Decides for each ItemRecord whether it matches a barcode scan held since construction. The kind
 * value picks a switch branch, but all four branches run the same comparison of the uppercased
 * getClave() with the uppercased getContents(), so every kind gives the same answer.
 */
package unnamed;

import com.seldatia.minegocioplus.interfaces.FiltroMatch;
import com.google.zxing.integration.android.IntentResult;

// Matches items whose key equals the scanned barcode contents, ignoring case.
public final class BarcodeMatchFilter implements FiltroMatch {
	public final int kind;
	public final IntentResult scanResult;

	public BarcodeMatchFilter(IntentResult intentResult, int i) {
		super();
		this.kind = i;
		this.scanResult = intentResult;
	}

	@Override
	public boolean onMatch(ItemRecord it) {
		switch (this.kind) {
			case 0:
				// A null key never matches. The scan's contents must be non-null, because
				// getContents() is uppercased without a check.
				return it.getClave() != null
						&& it.getClave().toUpperCase().equals(scanResult.getContents().toUpperCase());
			case 1:
				return it.getClave() != null
						&& it.getClave().toUpperCase().equals(scanResult.getContents().toUpperCase());
			case 2:
				return it.getClave() != null
						&& it.getClave().toUpperCase().equals(scanResult.getContents().toUpperCase());
			default:
				return it.getClave() != null
						&& it.getClave().toUpperCase().equals(scanResult.getContents().toUpperCase());
		}
	}
}
