/*
 * Holds one payment row, built either with a precomputed total and code, or with raw JSON that
 * computeTotal sums into total on demand. Most fields are final and set once by a constructor.
 * total, jsonData, code, comment, detail and status stay writable, and neither constructor sets
 * comment, detail or status.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public final class PaymentEntry {
    public String comment;
    public String detail;
    public String status;
    public final String label;
    public int code;
    public final long row;
    public final String tip;
    public final String subtitle;
    public final double  fetch;
    public final int  dispatchData;

    public final Long groupId;
    public Double total;
    public String jsonData;
    public final long timestamp;
    public final String name;
    public final String region;

    public PaymentEntry(long row, String name, int dispatchData, String label, long timestamp,
                 Long groupId, String region, String tip, String subtitle, double fetch,
                 Double total, int code
    ) {
        this.row = row;
        this.name = name;
        this.dispatchData = dispatchData;
        this.label = label;
        this.timestamp = timestamp;
        this.groupId = groupId;
        this.region = region;
        this.tip = tip;
        this.subtitle = subtitle;
        this.fetch = fetch;
        this.total = total;
        this.code = code;
    }

    public PaymentEntry(long row, String name, int dispatchData, String label, long timestamp,
                 Long groupId, String region, String tip, String subtitle, double fetch, String jsonData
    ) {
        this.row = row;
        this.name = name;
        this.dispatchData = dispatchData;
        this.label = label;
        this.timestamp = timestamp;
        this.groupId = groupId;
        this.region = region;
        this.tip = tip;
        this.subtitle = subtitle;
        this.fetch = fetch;
        this.jsonData = jsonData;
    }

    // Sums the "pago" values of the JSON array and caches the result.
    public final double computeTotal() {
        // A total from the first constructor is returned as is, and once a total is cached, later
        // changes to jsonData are ignored.
        if (total != null) return total;
        // Without JSON the result is 0 and nothing is cached, so jsonData assigned later is still
        // summed on the next call.
        if (jsonData == null) return 0;
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            // total starts at 0 so each entry adds to it; e.g.
            // [{"pago":10},{"pago":null},{"pago":2.5}] gives 12.5, since a null or missing pago
            // counts as 0.
            total = 0.0;
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                total += jsonArray.getJSONObject(i).isNull("pago") ? 0 : jsonArray.getJSONObject(i).getDouble("pago");
            }
            return total;
        } catch (JSONException e) {
            // On a parse error, a non-object element or a non-numeric pago, the partial sum is
            // dropped, so the next call parses again, and 0 is returned.
            total = null;
            e.printStackTrace();
        }
        return 0;
    }
}
