package com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExcessBaggageRatesOutput extends EntityImpl implements Output {

	/**
	 * input property.
	 */
	private ExcessBaggageRatesInput input;

	/**
	 * Gets the input.
	 */
	public ExcessBaggageRatesInput getInput() {
		return input;
	}

	/**
	 * Sets the input.
	 */
	public void setInput(ExcessBaggageRatesInput param) {
		input = param;
	}

	/**
	 * rawExcessBaggageRatesOutput property.
	 */
	private String rawExcessBaggageRatesOutput;

	/**
	 * Gets the rawExcessBaggageRatesOutput.
	 */
	public String getRawExcessBaggageRatesOutput() {
		return rawExcessBaggageRatesOutput;
	}

	/**
	 * Sets the rawExcessBaggageRatesOutput.
	 */
	public void setRawExcessBaggageRatesOutput(String param) {
		rawExcessBaggageRatesOutput = param;
	}

	/*
	 * Visitable interface.
	 */

	/**
	 * Accepts a visit request (Visitable interface).
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (! visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Visits the children (Visitable interface).
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Only input is visited; the raw output string is not a child.
		if (input != null) input.accept(visitor);
	}

	/*
	 * Cloneable interface.
	 */

	/**
	 * Creates and returns a copy of this object (Cloneable interface).
	 */
	public Object clone() throws CloneNotSupportedException {
		ExcessBaggageRatesOutput copy = (ExcessBaggageRatesOutput)super.clone();
		// The input is shared with the copy, not cloned, so changes to its lists show through both
		// objects.
		copy.input = input;
		return copy;
	}

	/*
	 * Object overloads.
	 */

	/**
	 * Checks if this object is equal to another object.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ExcessBaggageRatesOutput)) {
			return false;
		}
		boolean eq = true;
		ExcessBaggageRatesOutput other = (ExcessBaggageRatesOutput)object;
		eq = eq && (input == null? other.input == null : input.equals(other.input));
		eq = eq && (rawExcessBaggageRatesOutput == null? other.rawExcessBaggageRatesOutput == null : rawExcessBaggageRatesOutput.equals(other.rawExcessBaggageRatesOutput));
		return eq;
	}

	/**
	 * Returns a hash code computed from the key attribute values.
	 */
	public int hashCode() {
		int hc = 314159;
		// Adds the same two fields that equals compares, so equal objects hash alike.
		hc += input == null? 0 : input.hashCode();
		hc += rawExcessBaggageRatesOutput == null? 0 : rawExcessBaggageRatesOutput.hashCode();
		return hc;
	}

	/*
	 * Externalizable interface.
	 */

	/**
	 * Reads the object state (Externalizable interface).
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bit 1 of the header marks a null input, bit 2 a null raw output; a cleared bit means the
		// value follows, input first.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		// reading input property..
		if ((nullOrNotNull[0] & 1) == 0)
		input = (ExcessBaggageRatesInput)in.readObject();
		else
		input = null;
		
		// reading rawExcessBaggageRatesOutput property..
		if ((nullOrNotNull[0] & 2) == 0)
		rawExcessBaggageRatesOutput = (String)in.readObject();
		else
		rawExcessBaggageRatesOutput = null;
		
	}

	/**
	 * Writes the object state (Externalizable interface).
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		// checking input property..
		if (input == null) nullOrNotNull[0] |= 1;
		// checking rawExcessBaggageRatesOutput property..
		if (rawExcessBaggageRatesOutput == null) nullOrNotNull[0] |= 2;
		// Values follow the header only when present, in the order readExternal reads them.
		// Example: null input and a set raw output give byte 1 followed by the string.
		out.write(nullOrNotNull);
		
		// writing input property..
		if (input != null)
		out.writeObject(input);
		
		// writing rawExcessBaggageRatesOutput property..
		if (rawExcessBaggageRatesOutput != null)
		out.writeObject(rawExcessBaggageRatesOutput);
		
	}

}
