/*
 * Holds five optional string fields of a passenger and gives them value equality, a visitor hook
 * and a compact stream form read and written through ObjectInput and ObjectOutput. writeExternal
 * first writes one byte whose low five bits flag the null fields, then writes only the non-null
 * strings in declaration order. readExternal reads that byte and consumes strings in the same
 * order, so the two methods must change together. equals and hashCode use the same five fields, so
 * equal passengers hash alike.
 */
package com.dalrotia.jcp.objectmodel.document.invoice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Passenger extends EntityImpl {
	
	private String isTicketed;
	
	private String passengerId;
	
	private String passengerLineNumber;
	
	private String passengerName;
	
	private String passengerType;
	
	public String getIsTicketed() {
		return isTicketed;
	}

	public void setIsTicketed(String isTicketed) {
		this.isTicketed = isTicketed;
	}
	
	public String getPassengerId() {
		return passengerId;
	}

	public void setPassengerId(String passengerId) {
		this.passengerId = passengerId;
	}

	public String getPassengerLineNumber() {
		return passengerLineNumber;
	}

	public void setPassengerLineNumber(String passengerLineNumber) {
		this.passengerLineNumber = passengerLineNumber;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	
	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	/**
	 * Returning false from visit stops the walk below this passenger; a null visitor is ignored
	 * rather than raising an error.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		
		if (!visitor.visit(this))
			return;
		
		visitChildren(visitor);
	}

	/**
	 * Passenger adds no children of its own, so this only delegates to the inherited traversal.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Each field is compared null-safely, so two nulls match; the eq chain stops comparing once
	 * one field differs.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof Passenger))
			return false;
		
		boolean eq = true;
		
		Passenger other = (Passenger)object;
		
		eq = eq && (this.isTicketed == null ? other.isTicketed == null : this.isTicketed.equals(other.isTicketed));
		
		eq = eq && (this.passengerId == null ? other.passengerId == null : this.passengerId.equals(other.passengerId));
		
		eq = eq && (this.passengerLineNumber == null ? other.passengerLineNumber == null : this.passengerLineNumber.equals(other.passengerLineNumber));
		
		eq = eq && (this.passengerName == null ? other.passengerName == null : this.passengerName.equals(other.passengerName));
		
		eq = eq && (this.passengerType == null ? other.passengerType == null : this.passengerType.equals(other.passengerType));
		
		return eq;
	}

	public int hashCode() {
		// Seed plus the sum of the field hashes, with null counting 0; a passenger with every
		// field null hashes to 314159, and sums wrap on int overflow.
		int hc = 314159;
		
		hc += (isTicketed == null ? 0 : isTicketed.hashCode());
		
		hc += (passengerId == null ? 0 : passengerId.hashCode());
		
		hc += (passengerLineNumber == null ? 0 : passengerLineNumber.hashCode());
		
		hc += (passengerName == null ? 0 : passengerName.hashCode());
		
		hc += (passengerType == null ? 0 : passengerType.hashCode());
		
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		
		// one bit per field; a set bit means the field was null and was not written
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// A clear bit means a string follows in the stream; fields are read in the order
		// writeExternal wrote them, so reordering these blocks would assign strings to the wrong
		// fields.
		if ((nullOrNotNull[0] & 1<<0) == 0x00) {
			isTicketed = (String)in.readObject();
		}
		else {
			isTicketed = null;
		}
		
		if ((nullOrNotNull[0] & 1<<1) == 0x00) {
			passengerId = (String)in.readObject();
		}
		else {
			passengerId = null;
		}
		
		if ((nullOrNotNull[0] & 1<<2) == 0x00) {
			passengerLineNumber = (String)in.readObject();
		}
		else {
			passengerLineNumber = null;
		}
		
		if ((nullOrNotNull[0] & 1<<3) == 0x00) {
			passengerName = (String)in.readObject();
		}
		else {
			passengerName = null;
		}
		
		if ((nullOrNotNull[0] & 1<<4) == 0x00) {
			passengerType = (String)in.readObject();
		}
		else {
			passengerType = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		
		byte[] nullOrNotNull = new byte[1];
		
		// For example, with passengerId and passengerType null, bits 1 and 4 are set and the byte
		// is 18; the reader then expects three strings.
		if (isTicketed == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<0);
		}
		
		if (passengerId == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		}
		
		if (passengerLineNumber == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<2);
		}
		
		if (passengerName == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<3);
		}
		
		if (passengerType == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<4);
		}
		
		out.write(nullOrNotNull);
		
		// Only non-null fields are written, in the same order as the bits, so the reader can skip
		// nulls without placeholders.
		if (isTicketed != null) {
			out.writeObject(isTicketed);
		}
		
		if (passengerId != null) {
			out.writeObject(passengerId);
		}
		
		if (passengerLineNumber != null) {
			out.writeObject(passengerLineNumber);
		}
		
		if (passengerName != null) {
			out.writeObject(passengerName);
		}
		
		if (passengerType != null) {
			out.writeObject(passengerType);
		}
		
	}

}
