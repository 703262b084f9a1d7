/*
 * Models a labelled price change that is either a flat amount or a percentage. It converts between
 * these objects and a JSON array whose entries hold "a" for the label and "f" (flat) or "p"
 * (percent). specToJson builds that JSON from a '#'-separated spec of target prices relative to a
 * base. listFromJson and listToJson convert between the JSON and objects, and applyTo computes a
 * new price.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceAdjustment {
	public final double value; //porcentaje | flat
	public final String label;
	public final boolean isFlat;

	public PriceAdjustment(String label, double value, boolean isFlat) {
		this.label = label;
		this.value = value;
		this.isFlat = isFlat;
	}

	/**
	 * Each '#' piece is split on ':' into one of "price", "label:price", "price:+" or
	 * "label:price:+". A trailing '+' stores the flat difference from base; otherwise the piece
	 * stores the percent change. Example with base 100: "VIP:120" gives a=VIP and p of about 20,
	 * and "90:+" gives f=-10.
	 */
	public static String specToJson(String spec, double base) {
		CallbackHub pendingOpsMap = CallbackHub.getInstance();
		if (StringUtils.isEmpty(spec)) {
			return "[]";
		}
		String[] params = spec.split("#");
		JSONArray opArray = new JSONArray();
		for (String param : params) {
			try {
				JSONObject op = new JSONObject();
				String[] porc = param.split(":");
				if (porc.length == 1) { // price
					op.put("a", "");
					op.put("p", pendingOpsMap.roundTwoDecimals((Double.parseDouble(porc[0]) / base - 1) * 100.0));
				} else if (porc.length == 2) {
					if (StringUtils.isNumeric(porc[1])) { // label:price
						op.put("a", porc[0]);
						op.put("p", pendingOpsMap.roundTwoDecimals((Double.parseDouble(porc[1]) / base - 1) * 100.0));
					} else if (porc[1].trim().equals("+")) {
						op.put("a", ""); // 'flat newPrice'
						op.put("f", pendingOpsMap.roundTwoDecimals(Double.parseDouble(porc[0]) - base));
					} else { // default: price as percentage
						op.put("a", "");
						op.put("p", pendingOpsMap.roundTwoDecimals((Double.parseDouble(porc[0]) / base - 1) * 100.0));
					}
				} else if (porc.length == 3) {
					if (porc[2].trim().equals("+")) {
						op.put("a", porc[0]);
						op.put("f", pendingOpsMap.roundTwoDecimals(Double.parseDouble(porc[1]) - base));
					} else {
						op.put("a", porc[0]);
						op.put("p", pendingOpsMap.roundTwoDecimals((Double.parseDouble(porc[1]) / base - 1) * 100.0));
					}
				}
				opArray.put(op);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return opArray.toString();
	}

	// PRECIOS VARIABLES
	public static ArrayList<PriceAdjustment> listFromJson(String json) {
		// Null input gives null, and so does malformed JSON or an entry without "a". "[]" gives an
		// empty list.
		if (json == null) return null;
		ArrayList<PriceAdjustment> result = new ArrayList<>();
		try {
			JSONArray json_array = new JSONArray(json);
			for (int i = 0; i < json_array.length() ; i++) {
				JSONObject op = json_array.getJSONObject(i);
				// "f" holds a flat amount, otherwise "p" holds a percentage
				if (op.has("f")) {
					result.add(new PriceAdjustment(op.getString("a"), op.getDouble("f"), true));
				} else {
					result.add(new PriceAdjustment(op.getString("a"), op.getDouble("p"), false));
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String listToJson(List<PriceAdjustment> opList) {
		// Null gives "[]". A JSONException, such as one from a non-finite value, also turns the
		// whole list into "[]".
		if (opList == null) return "[]";
		try {
			JSONArray opArray = new JSONArray();
			for (PriceAdjustment o : opList) {
				JSONObject op = new JSONObject();
				String m = o.label;
				double v = o.value;
				op.put("a", m);
				if (o.isFlat)
					op.put("f", v);
				else
					op.put("p", v);
				opArray.put(op);
			}
			return opArray.toString();
		} catch (JSONException e) {
			return "[]";
		}
	}

	/**
	 * Example: a flat value of -10 turns 100 into 90, while a percent value of 20 multiplies 100
	 * by 1.2 to give 120.
	 */
	public final double applyTo(double currentPrice) {
		return isFlat ? currentPrice + value : getMultiplier() * currentPrice;
	}

	public final double getMultiplier() {
		return 1 + (value / 100d);
	}
}
