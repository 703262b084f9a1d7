/*
 * Static helpers used across the app: names for small int codes, conversion between Android View
 * visibility and 1-based state codes, applying such a state to a view, and one-line builders for
 * ContentValues, PDF pages, TextPaint and joined strings. The state codes line up across methods.
 * visibilityName names 1 to 4 as REMOVED, VISIBLE, GONE and INVISIBLE. visibilityToState and
 * getViewState return 2, 3 or 4 for a view. The cases 0 to 3 in applyVisibility act in that same
 * order.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.view.TextEditView;
import com.google.android.material.textfield.TextInputEditText;

// Small shared helpers.
public abstract class MiscUtils {

	/**
	 * Unknown codes give the text "null", not a null reference.
	 */
	public static String changeTypeName(int type) {
		switch (type) {
			case 1: return "NONE";
			case 2: return "ADDING";
			case 3: return "REMOVING";
			default: return "null";
		}
	}

	public static String visibilityName(int visibility) {
		switch (visibility) {
			case 1: return "REMOVED";
			case 2: return "VISIBLE";
			case 3: return "GONE";
			case 4: return "INVISIBLE";
			default: return "null";
		}
	}

	// Applies a final state to the view: removes it from its parent or sets its visibility.
	public static final void applyVisibility(View view, int old) {
		// An ordinal outside 0 to 3 leaves the view untouched.
		switch (OrdinalHelper.ordinalOf(old)) {
			case 0: {
				ViewGroup container = (ViewGroup) view.getParent();
				// A view with no parent is left as is.
				if (container != null) {
					// The message is built only when FragmentManager logging is on at level 2,
					// which is Log.VERBOSE.
					if (FragmentManager.isLoggingEnabled(2)) {
						StringBuilder sb = new StringBuilder();
						sb.append("SpecialEffectsController: Removing view ").append(view);
						sb.append(" from container ").append(container);
						Log.v("FragmentManager", sb.toString());
					}
					container.removeView(view);
				}
				break;
			}
			case 1: {
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
				}
				view.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
				}
				view.setVisibility(View.GONE);
				break;
			}
			case 3: {
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
				}
				view.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

	/**
	 * VISIBLE maps to 2, GONE to 3 and INVISIBLE to 4. Any other value, say 5, is reported through
	 * DbResultAdapter.throwIllegalArgumentMessage with the text "Unknown visibility 5", and 0 is
	 * returned only if that call returns.
	 */
	public static int visibilityToState(int visibility) {
		if (visibility != View.VISIBLE) {
			if (visibility != View.INVISIBLE) {
				if (visibility != View.GONE) {
					DbResultAdapter.throwIllegalArgumentMessage(concatIntString(visibility,
							"Unknown visibility "));
					return 0;
				} else {
					return 3;
				}
			} else {
				return 4;
			}
		}
		return 2;
	}

	public static int getViewState(View view) {
		// A VISIBLE view with alpha exactly 0 counts as INVISIBLE (4); otherwise the code comes
		// from its visibility alone.
		if (view.getAlpha() == 0.0f
				&& view.getVisibility() == View.VISIBLE) {
			return 4;
		}
		return visibilityToState(view.getVisibility());
	}


	// Builds a ContentValues holding a single column value.
	public static ContentValues contentValuesOf(String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		return values;
	}

	// Starts a new page of the given size and number in the document.
	public static PdfDocument.Page startPdfPage(int width, int height, int pageNumber, PdfDocument doc) {
		// PdfDocument allows one open page at a time, so the caller must finish the returned page
		// before starting the next.
		PdfDocument.PageInfo pageInfo =
				(new PdfDocument.PageInfo.Builder(width, height, pageNumber)).create();
		return doc.startPage(pageInfo);
	}

	public static TextPaint createTextPaint(float size) {
		TextPaint tp = new TextPaint();
		tp.setTextSize(size);
		return tp;
	}

	/**
	 * The label comes first: concatIntString(3, "n=") returns "n=3".
	 */
	public static String concatIntString(int count, String label) {
		return new StringBuilder(label).append(count).toString();
	}

	/**
	 * The returned string is the whole builder, including anything appended before this call;
	 * appendTwo and appendMixed work the same way.
	 */
	public static String appendIntThenString(int i, String label, StringBuilder sb) {
		sb.append(i);
		sb.append(label);
		return sb.toString();
	}

	public static String concatFour(String a, String b, String c, String d) {
		return a + b + c + d;
	}

	public static String concatFive(String a, String b, String c, String d, String e) {
		return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
	}

	public static String appendTwo(String first, String second, StringBuilder sb) {
		sb.append(first);
		sb.append(second);
		return sb.toString();
	}

	/**
	 * With an empty builder, appendMixed(sb, "a", 1, "b", 2) returns "a1b2".
	 */
	public static String appendMixed(StringBuilder sb, String prefix, int number,
			String middle, int otherNumber) {
		sb.append(prefix);
		sb.append(number);
		sb.append(middle);
		sb.append(otherNumber);
		return sb.toString();
	}

	/**
	 * Returns the builder unfinished so callers can keep appending; counter sits between prefix
	 * and suffix.
	 */
	public static StringBuilder buildMixedString(int counter, String prefix, String suffix) {
		return new StringBuilder(prefix).append(counter).append(suffix);
	}

	public static StringBuilder newBuilderWith(String text) {
		return new StringBuilder().append(text);
	}

	// Redraws the totals row of the sale, which sits at the item count.
	public static void setSaleItemCount(Venta venta, DocumentoAdapter adapter) {
		adapter.notifyItemChanged(venta.getItems().size());
	}

	// Same as above for a VentaItemsAdapter.
	public static void setSaleItemCountAlt(Venta venta, VentaItemsAdapter adapter) {
		adapter.notifyItemChanged(venta.getItems().size());
	}

	public static void setConcatText(String a, String b, TextView tv) {
		tv.setText(new StringBuilder(a).append(b).toString());
	}

	public static void setConcatEditText(String a, String b, TextEditView tev) {
		tev.setText(a + b);
	}

	public static void setConcatTextThree(String a, String b, String c, TextView tv) {
		tv.setText(new StringBuilder(a).append(b).append(c).toString());
	}

	public static void appendConcatFour(String a, String b, String c, String d, StringBuilder sb) {
		sb.append(new StringBuilder(a).append(b).append(c).append(d).toString());
	}

	/**
	 * The three strings are joined before after is appended, so ("x", "y", "z", sb, "!") adds
	 * "xyz!".
	 */
	public static void appendConcatThreeThen(String a, String b, String c, StringBuilder sb, String after) {
		sb.append(a + b + c);
		sb.append(after);
	}

	/**
	 * True when the text parses as a number; every caller parses it right after.
	 */
	public static boolean isTextEmpty(TextInputEditText input) {
		String s = input.getText().toString();
		return StringUtils.isNumeric(s);
	}

	public static String concatFiveString(String a, String b, String c, String d, String e) {
		return a + b + c + d + e;
	}

	public static void setConcatTextTwo(String a, String b, String c, TextView tv) {
		tv.setText(a + b + c);
	}

	public static void appendConcatFourTo(String a, String b, String c, String d, StringBuilder sb) {
		sb.append(a + b + c + d);
	}

	// Names of the network type constants.
	public static String networkTypeName(int type) {
		// Unknown codes give the text "null", not a null reference.
		switch (type) {
			case 1: return "NOT_REQUIRED";
			case 2: return "CONNECTED";
			case 3: return "UNMETERED";
			case 4: return "NOT_ROAMING";
			case 5: return "METERED";
			case 6: return "TEMPORARILY_UNMETERED";
			default: return "null";
		}
	}
}
