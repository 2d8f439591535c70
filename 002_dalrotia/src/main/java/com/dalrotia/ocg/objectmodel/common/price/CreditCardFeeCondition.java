package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * class: CreditCardFeeCondition
 * 
 * A form of payment fee condition that carries a credit card BIN number.
 */
public class CreditCardFeeCondition extends FormOfPaymentFeeCondition {
	/**
	 * Fee condition whose only own field is the BIN number; everything else comes from
	 * FormOfPaymentFeeCondition.
	 */
	private Integer creditCardBINNumber; 

	public Integer getCreditCardBINNumber() { return creditCardBINNumber; } 
	public void setCreditCardBINNumber(Integer creditCardBINNumber) { this.creditCardBINNumber = creditCardBINNumber; } 

	/**
	 * method: accept
	 *
	 * Implement the \"accept\" method for the Visitor design pattern
	 * 		 
	 * Here we implement the {@link com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)} method
	 * 		 
	 * @param visitor a receiving {@link Visitor} instance for the visited pattern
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

 /* ****************** Inheritance Support ****************** */

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof CreditCardFeeCondition))
			return false;

		boolean eq = super.equals(object);
		CreditCardFeeCondition other = (CreditCardFeeCondition) object;

		// Null equals only null, and hashCode adds 0 for null to stay consistent with this.
		eq = eq && ((creditCardBINNumber == null) ? (other.creditCardBINNumber == null) : creditCardBINNumber.equals(other.creditCardBINNumber));

		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();

		hc += (creditCardBINNumber == null) ? 0 : creditCardBINNumber.hashCode();

		return hc;
	}

 /* ****************** Externalizable Support ****************** */

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		// One flag byte follows the superclass data. Bit 0x01 set means the BIN number is null and
		// nothing follows; otherwise the Integer is read as an object.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0)
			creditCardBINNumber = (Integer) in.readObject();
		else
			creditCardBINNumber = null;

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		if (creditCardBINNumber == null) nullOrNotNull[0] |= 0x01;
		out.write(nullOrNotNull);
		
		// Must keep the order readExternal expects: superclass data, then flag byte, then the
		// value.
		if (creditCardBINNumber != null) out.writeObject(creditCardBINNumber);
	}


}
