/*
 * Holds a Boolean value for a biasing parameter, on top of the owner rule kept by
 * BiasingParameter. Equality, hashing, cloning and the external form call the superclass version
 * first, so the owner's state comes before the value. A stream therefore holds the owner's flag
 * byte and rule, then a second flag byte, and then the Boolean only if it is non-null.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BooleanBiasingParameter extends BiasingParameter {
	
	private Boolean parameterValue;
	
	public Boolean getParameterValue() {
		return parameterValue;
	}
	
	public void setParameterValue(Boolean parameterValue) {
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
		// Boolean instances are immutable, so sharing the value between original and copy is
		// enough.
		return super.clone();
	}
	
	public boolean equals(Object object) {
		if (object != null && object instanceof BooleanBiasingParameter) {

			boolean eq = super.equals(object);
			BooleanBiasingParameter other = (BooleanBiasingParameter) object;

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
		// Reading the superclass part first consumes exactly what super.writeExternal wrote, which
		// keeps the two flag bytes in the same order as writeExternal.
		super.readExternal(in);
		
		byte[] nullOrNotNull = new byte[1];
		
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.parameterValue = (Boolean) in.readObject();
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
