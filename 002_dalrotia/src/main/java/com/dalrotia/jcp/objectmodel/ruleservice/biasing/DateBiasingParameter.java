/*
 * Holds a java.util.Date value for a biasing parameter, on top of the owner rule kept by
 * BiasingParameter. Equality, hashing, cloning and streaming call the superclass version first, so
 * the owner is compared, hashed and streamed before the date. The stream therefore contains two
 * flag bytes, one per class, each followed by its object only when that object is non-null.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class DateBiasingParameter extends BiasingParameter {
	
	private Date parameterValue;
	
	public Date getParameterValue() {
		return parameterValue;
	}
	
	public void setParameterValue(Date parameterValue) {
		this.parameterValue = parameterValue;
	}
	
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

	public Object clone() throws CloneNotSupportedException {
		DateBiasingParameter copy = (DateBiasingParameter)super.clone();

		if (parameterValue != null) {
			// Date is mutable, so the copy gets its own Date. Changing the time on one object does
			// not affect the other, while the owner rule stays shared.
			copy.parameterValue = (Date) this.parameterValue.clone();
		}
		
		return copy;
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof DateBiasingParameter) {

			boolean eq = super.equals(object);
			DateBiasingParameter other = (DateBiasingParameter) object;

			eq = eq && (this.parameterValue == null ? other.parameterValue == null : this.parameterValue.equals(other.parameterValue));
			
			return eq;
		}
		return false;
	}
	
	public int hashCode() {
		int hc = super.hashCode();

		hc += (this.parameterValue == null ? 0 : this.parameterValue.hashCode());
		
		return hc;
	}	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		// Bit 0 of this second flag byte is independent of the one read by super.readExternal; a
		// null date was written as the flag alone.
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.parameterValue = (Date) in.readObject();
		} else {
			this.parameterValue = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// One bit per field, set when that field is null and therefore not written
		byte[] nullOrNotNull = new byte[1];
		
		if (this.parameterValue == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);
		if (this.parameterValue != null) {
			out.writeObject(this.parameterValue);
		}
	}
}
