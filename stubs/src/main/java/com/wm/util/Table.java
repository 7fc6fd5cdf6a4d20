// Stand-in for the integration server's Table: rows of values under named columns.
package com.wm.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Table implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String[] columns;
	private final List<Object[]> rows = new ArrayList<Object[]>();

	public Table(String[] columns) {
		this.columns = columns.clone();
	}

	public void addRow(Object[] row) {
		rows.add(row.clone());
	}

	public int getRowCount() {
		return rows.size();
	}

	/** The row as Values keyed by column name; columns the row lacks are null. */
	public Values getRow(int index) {
		Object[] row = rows.get(index);
		Values v = new Values();
		for (int c = 0; c < columns.length; c++) {
			v.put(columns[c], (c < row.length) ? row[c] : null);
		}
		return v;
	}
}
