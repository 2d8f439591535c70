/*
 * Holds three optional string fields of a segment with value equality, a visitor hook and a stream
 * form laid out like Passenger's. A leading byte flags null fields in bits 0 to 2, and only the
 * non-null strings follow, in declaration order, which readExternal must consume in the same
 * order.
 */
package com.dalrotia.jcp.objectmodel.document.invoice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Segment extends EntityImpl {
	
	private String lineNumber;
	
	private String segmentID;
	
	private String sequenceNumber;
	
	public String getLineNumber() {
		return lineNumber;
	}
	
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}
	
	public String getSegmentID() {
		return segmentID;
	}

	public void setSegmentID(String segmentID) {
		this.segmentID = segmentID;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * A false result from visit skips the children; a null visitor does nothing.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		
		if (!visitor.visit(this))
			return;
		
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Null-safe comparison of the same three fields that hashCode uses, so equal segments also
	 * hash alike.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof Segment))
			return false;
		
		boolean eq = true;
		
		Segment other = (Segment)object;
		
		eq = eq && (this.lineNumber == null ? other.lineNumber == null : this.lineNumber.equals(other.lineNumber));
		
		eq = eq && (this.segmentID == null ? other.segmentID == null : this.segmentID.equals(other.segmentID));
		
		eq = eq && (this.sequenceNumber == null ? other.sequenceNumber == null : this.sequenceNumber.equals(other.sequenceNumber));
		
		return eq;
	}

	public int hashCode() {
		// For example, a segment with only segmentID set hashes to 314159 plus that string's hash.
		int hc = 314159;
		
		hc += (lineNumber == null ? 0 : lineNumber.hashCode());
		
		hc += (segmentID == null ? 0 : segmentID.hashCode());
		
		hc += (sequenceNumber == null ? 0 : sequenceNumber.hashCode());
		
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		
		// one bit per field; a set bit means the field was null and was not written
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// A set bit means the field was null and nothing was written for it, so the stream is
		// already positioned at the next field.
		if ((nullOrNotNull[0] & 1<<0) == 0x00) {
			lineNumber = (String)in.readObject();
		}
		else {
			lineNumber = null;
		}
		
		if ((nullOrNotNull[0] & 1<<1) == 0x00) {
			segmentID = (String)in.readObject();
		}
		else {
			segmentID = null;
		}
		
		if ((nullOrNotNull[0] & 1<<2) == 0x00) {
			sequenceNumber = (String)in.readObject();
		}
		else {
			sequenceNumber = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		
		byte[] nullOrNotNull = new byte[1];
		
		if (lineNumber == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<0);
		}
		
		if (segmentID == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		}
		
		if (sequenceNumber == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<2);
		}
		
		// For example, with only lineNumber null the byte is 1 and two strings follow: segmentID,
		// then sequenceNumber.
		out.write(nullOrNotNull);
		
		if (lineNumber != null) {
			out.writeObject(lineNumber);
		}
		
		if (segmentID != null) {
			out.writeObject(segmentID);
		}
		
		if (sequenceNumber != null) {
			out.writeObject(sequenceNumber);
		}
		
	}

}
