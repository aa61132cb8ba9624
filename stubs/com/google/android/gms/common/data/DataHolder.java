/*
 * Stand-in for Play services' DataHolder: rows of named columns in one CursorWindow. r the row
 * count, q the first row of each window, n the windows, m each column's index, S(row, column)
 * checks both.
 */
package com.google.android.gms.common.data;

import android.database.CursorIndexOutOfBoundsException;
import android.database.CursorWindow;
import android.os.Bundle;

import java.io.Closeable;
import java.util.List;

public final class DataHolder implements Closeable {

    public final Bundle m = new Bundle();
    public final CursorWindow[] n;
    public final int[] q = {0};
    public final int r;
    private boolean closed;

    /** Each row holds a String or a number per column. */
    public DataHolder(String[] columns, List<Object[]> rows) {
        CursorWindow window = new CursorWindow("DataHolder");
        window.setNumColumns(columns.length);
        for (int column = 0; column < columns.length; column++) {
            m.putInt(columns[column], column);
        }
        for (int row = 0; row < rows.size(); row++) {
            window.allocRow();
            for (int column = 0; column < columns.length; column++) {
                Object value = rows.get(row)[column];
                if (value instanceof String) {
                    window.putString((String) value, row, column);
                } else {
                    window.putLong(((Number) value).longValue(), row, column);
                }
            }
        }
        n = new CursorWindow[]{window};
        r = rows.size();
    }

    public void S(int row, String column) {
        if (closed) {
            throw new IllegalArgumentException("Buffer is closed.");
        }
        if (!m.containsKey(column)) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        if (row < 0 || row >= r) {
            throw new CursorIndexOutOfBoundsException(row, r);
        }
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            n[0].close();
        }
    }
}
