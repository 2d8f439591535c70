package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Transportation element fare preference.
 */
public class TransportationElementFarePreference 
	extends FareSelection
	implements ElementFarePreference,Entity {
		
	/**
	 * Fare break point
	 */
	private FareBreakPointPreferenceEnum fareBreakPoint;
			
	/**
	 * Constructor for TransportationElementFarePreference.
	 */
	public TransportationElementFarePreference() {
		super();
	}
		
	/**
	 * Returns the fare break point.
	 * 
	 * @return FareBreakPointPreferenceEnum
	 */
	public FareBreakPointPreferenceEnum getFareBreakPoint() {
		return fareBreakPoint;
	}

	/**
	 * Sets the fare break point.
	 * 
	 * @param newFareBreakPoint The fare break point to set
	 */
	public void setFareBreakPoint(FareBreakPointPreferenceEnum newFareBreakPoint) {
		this.fareBreakPoint = newFareBreakPoint;
	}
	
	/**
	 * Accept visitor
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		boolean visitChildren = visitor.visit(this);
		if (!visitChildren) return;
		visitChildren(visitor);
	}

	/**
	 * Visit children
	 * 
	 * @param visitor com.dalrotia.ocg.objectmodel.util.Visitor
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}
	
	/**
	 * Clones the attributes and associations of this class.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() already copies the fare break point reference. The enum constant is
		// shared, not duplicated.
		TransportationElementFarePreference c = (TransportationElementFarePreference)super.clone();

		// Clone fare break point
		c.fareBreakPoint = fareBreakPoint;
		
		return c;				
	}		

	/**
	 * Verifies if this instance is the same than the specified one.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof TransportationElementFarePreference)) return false;
		// The superclass result is combined with a null-safe comparison of the fare break point. A
		// null fare break point equals only another null.
		boolean eq = super.equals(o);
		TransportationElementFarePreference other = (TransportationElementFarePreference)o;

		// Compares fare break point
		eq = eq && (fareBreakPoint == null ? other.fareBreakPoint == null : fareBreakPoint.equals(other.fareBreakPoint));
		
		return eq;		
	}

	/**
	 * Computes and returns the hashcode for this instance.
	 */
	public int hashCode() {
		// A null fare break point adds 0, matching equals, which treats two nulls as equal.
		int hc = super.hashCode();
		// Hash fare break point
		hc += fareBreakPoint == null ? 0 : fareBreakPoint.hashCode();
		return hc;
	}
	
	/**
	 * Layout after the superclass data: one flag byte whose bit 0x1 marks a null fare break point,
	 * then the constant name only when the bit is clear. This must stay in step with
	 * writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// Read fare break point
		if ((nullOrNotNull[0] & 0x1) == 0){
			fareBreakPoint = FareBreakPointPreferenceEnum.valueOf(in.readUTF());
		} else {
			fareBreakPoint = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		byte[] nullOrNotNull = new byte[1];
		
		// Analyse fare break point
		if (fareBreakPoint == null ){
			nullOrNotNull[0] |= 0x1;
		} 

		out.write(nullOrNotNull);
		
		// Write fare break point
		if (fareBreakPoint != null){
			// Written by name and read back with valueOf, so renaming a constant breaks streams
			// already written.
			out.writeUTF(fareBreakPoint.name());
		}
	}
}
