/*
 * Immutable column and row position that also holds its offset from an earlier point, computed
 * once at construction.
 */
package app.activity;

public final class DeltaPoint {
    public final int columnDelta;

    public final int column;

    public final int row;

    public final int rowDelta;

    public DeltaPoint(int column, int row, DeltaPoint second) {
        this.column = column;
        this.row = row;

        int otherColumn;
        int otherRow;

        // A null second point counts as the origin: (3, 5) gives deltas (3, 5), and with second at
        // (1, 2) the deltas are (2, 3).
        otherColumn = second != null ? second.column : 0;
        otherRow = second != null ? second.row : 0;

        this.columnDelta = column - otherColumn;
        this.rowDelta = row - otherRow;
    }
}
