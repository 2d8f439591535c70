/*
 * A seat-map row entry with one optional column-index string, and the base that Seat extends. It
 * takes part in visitor traversal, cloning and value equality, and it has an externalized form of
 * one flag byte, in which bit 1 marks a null column index, followed by the string when it is
 * present.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RowItem extends EntityImpl implements Entity {

	private String columnIndex;

	public String getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(String columnIndex) {
		this.columnIndex = columnIndex;
	}

	/**
	 * Returns early on a null visitor or when visit(this) returns false, so the inherited children
	 * are not visited.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

    /**
     * Nothing needs a deeper copy: the only field is an immutable String.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares only columnIndex; Seat.equals builds on this result.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof RowItem)) {
            return false;
        }
        boolean eq = true;
RowItem other = (RowItem) object;
        eq = eq && ((this.columnIndex==null)?other.columnIndex==null:this.columnIndex.equals(other.columnIndex));
        return eq;
    }

    /**
     * Seat.hashCode starts from this value, so any change here changes every seat's hash.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (columnIndex==null)?0:this.columnIndex.hashCode();
        return hc;
    }

	/**
	 * Reads the flag byte, then the string only when bit 1 is clear; Seat calls this before it
	 * reads its own fields.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
            columnIndex = (String) in.readObject();
        } else {
            columnIndex = null;
        }
}

	public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (columnIndex == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
        }
        out.write(nullOrNotNull);
        if (columnIndex != null) {
            out.writeObject(columnIndex);
        }
    }
}
