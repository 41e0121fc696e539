/*
 * Mutable line and column pair with value equality; TextLines.positionOf returns it.
 */
package app.ui;

public final class Position {
    public int line;
    public int column;

    public Position(int line, int column) {
        this.line = line;
        this.column = column;
    }

    @Override
    public String toString() {
        return "PositionInfo(line=" + this.line + ", column=" + this.column + ')';
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so the hash is line*31+column. For example, (1,2)
        // hashes to 33. Changing a field after storing the object in a hash-based collection
        // changes its hash.
        return (Integer.hashCode(this.line) * 31) + Integer.hashCode(this.column);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        Position other = (Position) obj;
        if (!(this.line == other.line)) {
            return false;
        }
        return this.column == other.column;
    }
}
