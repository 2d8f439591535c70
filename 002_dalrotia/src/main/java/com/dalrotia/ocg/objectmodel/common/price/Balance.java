package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Groups three optional amounts. Nothing here checks that totalAmount relates to the other two.
 */
public class Balance extends EntityImpl {

	private MonetaryAmount baseFareAmount;
	private MonetaryAmount taxAmount;
	private MonetaryAmount totalAmount;

	/**
	 * Get the value of baseFareAmount.
	 * 
	 * @return the value of baseFareAmount
	 */
	public MonetaryAmount getBaseFareAmount() {
		return baseFareAmount;
	}

	/** 
	 * Set the value of baseFareAmount.
	 * 
	 * @param baseFareAmount The value to assign baseFareAmount.
	 */
	public void setBaseFareAmount(MonetaryAmount baseFareAmount) {
		this.baseFareAmount = baseFareAmount;
	}

	/**
	 * Get the value of taxAmount.
	 * 
	 * @return the value of taxAmount
	 */
	public MonetaryAmount getTaxAmount() {
		return taxAmount;
	}

	/** 
	 * Set the value of taxAmount.
	 * 
	 * @param taxAmount The value to assign taxAmount.
	 */
	public void setTaxAmount(MonetaryAmount taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * Get the value of totalAmount.
	 * 
	 * @return the value of totalAmount
	 */
	public MonetaryAmount getTotalAmount() {
		return totalAmount;
	}

	/** 
	 * Set the value of totalAmount.
	 * 
	 * @param totalAmount The value to assign totalAmount.
	 */
	public void setTotalAmount(MonetaryAmount totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Accept the visitor. 
	 * @param visitor the visitor
	 */
	 public void accept(Visitor visitor) {
		if (null == visitor) {
			return;
		}
		if (! visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Accept the visitor on the properties of this class.
	 * @param visitor the visitor
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Amounts are visited in field order: base fare, tax, total.
		if (null != baseFareAmount) baseFareAmount.accept(visitor);
		if (null != taxAmount) taxAmount.accept(visitor);
		if (null != totalAmount) totalAmount.accept(visitor);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Balance copy = (Balance) super.clone();
		// The copy shares the same MonetaryAmount instances with this object.
		copy.baseFareAmount = baseFareAmount;
		copy.taxAmount = taxAmount;
		copy.totalAmount = totalAmount;
		return copy;
	}
	/**
	 * Determines if the fields in two object are equal.
	 * @param object the object to be compared
	 * @return <code>true</code> if the values of all fields in the two object
	 * are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Balance)) return false;
		// Starts from true without calling super.equals, so inherited state takes no part in
		// equality.
		boolean eq = true;
		Balance other = (Balance) object;
		eq = eq && (baseFareAmount == null ?
		 (other.baseFareAmount == null) :
		 baseFareAmount.equals(
		 other.baseFareAmount));
		eq = eq && (taxAmount == null ?
		 (other.taxAmount == null) :
		 taxAmount.equals(
		 other.taxAmount));
		eq = eq && (totalAmount == null ?
		 (other.totalAmount == null) :
		 totalAmount.equals(
		 other.totalAmount));
		return eq;
	}

	/** Get the hash code of this object
	 * @return The hash code of this object
	 */
	public int hashCode() {
		// Seeded with 314159 and summed, with 0 for each null amount. Field order does not change
		// the result.
		int hc = 314159;
		hc += (baseFareAmount == null ? 0 : baseFareAmount.hashCode());
		hc += (taxAmount == null ? 0 : taxAmount.hashCode());
		hc += (totalAmount == null ? 0 : totalAmount.hashCode());
		return hc;
	}

	/**
	 * Read this object from an ObjectInput
	 * @param in the ObjectInput stream
	 * @throws java.io.IOException if an I/O error occurs
	 * @throws java.lang.ClassNotFoundException if some class can not be found
	 */
	public void readExternal(java.io.ObjectInput in)
	 throws java.io.IOException, ClassNotFoundException {
		// Bits 0x1, 0x2 and 0x4 of the flag byte mark a null baseFareAmount, taxAmount and
		// totalAmount. Reads must follow the same order as writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.baseFareAmount =
			 (MonetaryAmount) in.readObject();
		} else {
			this.baseFareAmount = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			this.taxAmount =
			 (MonetaryAmount) in.readObject();
		} else {
			this.taxAmount = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			this.totalAmount =
			 (MonetaryAmount) in.readObject();
		} else {
			this.totalAmount = null;
		}
	}

	/**
	 * Write this object to an ObjectOutput
	 * @param out the ObjectOutput stream
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void writeExternal(java.io.ObjectOutput out)
	 throws java.io.IOException {
		// Example: with only taxAmount null the flag is 0x02, followed by baseFareAmount and
		// totalAmount as objects.
		byte[] nullOrNotNull = new byte[1];
		if (null == this.baseFareAmount) nullOrNotNull[0] |= 0x1;
		if (null == this.taxAmount) nullOrNotNull[0] |= 0x2;
		if (null == this.totalAmount) nullOrNotNull[0] |= 0x4;
		out.write(nullOrNotNull);
		if (null != this.baseFareAmount)
		 out.writeObject(this.baseFareAmount);
		if (null != this.taxAmount)
		 out.writeObject(this.taxAmount);
		if (null != this.totalAmount)
		 out.writeObject(this.totalAmount);
	}

}
