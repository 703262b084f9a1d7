/*
 * Builds the parts of a header table from a list of TableEntry objects: a pool of column names, a
 * pool of entry names, the table data, and a ChunkHeader whose size depends on all three. The
 * fields are filled in that order because computeSize reads the others.
 */
package unnamed;

import java.util.List;

public final class HeaderTableBuilder {
    public final HeaderInfo header;
    public final StringPool rowNames;
    public final StringPool valueNames;
    public final CreditReportPdf tableData;
    public final ChunkHeader layout;

    public HeaderTableBuilder(HeaderInfo headerInfo, List list) {
        String[] strArr;
        this.header = headerInfo;
        if (list.isEmpty()) {
            strArr = new String[0];
        } else {
            // The first entry's columnCount sets the column names: all but the last are "?1", "?2"
            // and so on, and the last is "color". For example, 3 gives "?1", "?2", "color".
            byte b = ((TableEntry) list.get(0)).columnCount;
            String[] strArr2 = new String[b];
            for (int i = 0; i < b - 1; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                sb.append(i + 1);
                strArr2[i] = sb.toString();
            }
            strArr2[b - 1] = "color";
            strArr = strArr2;
        }
        this.rowNames = new StringPool(false, strArr);
        String[] strArr3 = new String[list.size()];
        for (int i2 = 0; i2 < list.size(); i2++) {
            strArr3[i2] = ((TableEntry) list.get(i2)).name;
        }
        this.valueNames = new StringPool(true, strArr3);
        this.tableData = new CreditReportPdf(list);
        this.layout = new ChunkHeader((short) 512, (short) 288, computeSize());
    }

    public final int computeSize() {
        // Adds the fixed 288, the two pool lengths, 4 per yOffset unit and per x entry, 16 per y
        // range, and the constants 16 and 84. For example, 2 x entries add 8.
        return 288 + this.rowNames.length + this.valueNames.length + (this.tableData.yOffset * 4) + 16 + (((int[]) ((ValuePair) this.tableData.page).x).length * 4) + 84 + (((PositionRange[]) ((ValuePair) this.tableData.page).y).length * 16);
    }
}
