/*
 * Holds six float price amounts and the currency they are expressed in. The currency is the only
 * child entity: visitChildren passes the visitor to it after the inherited children, and clone
 * shares it rather than copying it. Equality and hashing cover every field. The externalized form
 * writes a flag byte, the floats and the optional currency in a fixed order, and readExternal
 * reads them back in that same order.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PriceCar extends EntityImpl {

	private float basePrice;

	private CurrencyInfoCar currency;

	private float extraMilePrice;

	private float markedUpPrice;

	private float priceBeforeDiscount;

	private float totalPrice;

	public float getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(float basePrice) {
		this.basePrice = basePrice;
	}

	public CurrencyInfoCar getCurrency() {
		return currency;
	}

	public void setCurrency(CurrencyInfoCar currency) {
		this.currency = currency;
	}

	public float getExtraMilePrice() {
		return extraMilePrice;
	}

	public void setExtraMilePrice(float extraMilePrice) {
		this.extraMilePrice = extraMilePrice;
	}

	public float getMarkedUpPrice() {
		return markedUpPrice;
	}

	public void setMarkedUpPrice(float markedUpPrice) {
		this.markedUpPrice = markedUpPrice;
	}

	public float getPriceBeforeDiscount() {
		return priceBeforeDiscount;
	}

	public void setPriceBeforeDiscount(float priceBeforeDiscount) {
		this.priceBeforeDiscount = priceBeforeDiscount;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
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
		if (this.currency != null) {
			this.currency.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// The copy refers to the same CurrencyInfoCar instance as this price, so an edit to that
		// currency shows through both prices.
		PriceCar copy = (PriceCar)super.clone();
		copy.currency = this.currency;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PriceCar)) {
			return false;
		}

		boolean eq = true;
		PriceCar other = (PriceCar)object;

		eq = eq && this.basePrice == other.basePrice;

		// The currency is compared with CurrencyInfoCar equality, which checks both code and name;
		// a null currency matches only another null.
		eq =
			eq
					&& (this.currency == null ? other.currency == null
							: this.currency.equals(other.currency));

		eq = eq && this.extraMilePrice == other.extraMilePrice;

		eq = eq && this.markedUpPrice == other.markedUpPrice;

		eq = eq && this.priceBeforeDiscount == other.priceBeforeDiscount;

		eq = eq && this.totalPrice == other.totalPrice;

		return eq;
	}

	public int hashCode() {
		// Additive hash from a fixed seed. Each float adds its Float hash code, which is built
		// from its bit pattern, and a null currency adds 0.
		int hc = 314159;

		hc += new Float(this.basePrice).hashCode();

		hc += this.currency == null ? 0 : this.currency.hashCode();

		hc += new Float(this.extraMilePrice).hashCode();

		hc += new Float(this.markedUpPrice).hashCode();

		hc += new Float(this.priceBeforeDiscount).hashCode();

		hc += new Float(this.totalPrice).hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Reads in the order writeExternal writes: flag byte, base price, optional currency, then
		// the four remaining floats. The base price sits before the currency, so the two sides
		// cannot be reordered independently.
		this.basePrice = in.readFloat();

		// Bit 1 (value 2) of the flag byte is set when the writer had no currency, and in that
		// case no object follows.
		if ((nullOrNotNull[0] & (1 << 1)) == 0) {
			this.currency = (CurrencyInfoCar)in.readObject();
		} else {
			this.currency = null;
		}

		this.extraMilePrice = in.readFloat();

		this.markedUpPrice = in.readFloat();

		this.priceBeforeDiscount = in.readFloat();

		this.totalPrice = in.readFloat();
	}

	public void writeExternal(ObjectOutput out) throws IOException {

		byte[] nullOrNotNull = new byte[1];

		if (this.currency == null) {
			// A price without a currency writes byte 0x02 and then the five floats, 4 bytes each,
			// with no currency object between them.
			nullOrNotNull[0] |= 1 << 1;
		}

		out.write(nullOrNotNull);

		out.writeFloat(this.basePrice);

		if (this.currency != null) {
			out.writeObject(this.currency);
		}

		out.writeFloat(this.extraMilePrice);

		out.writeFloat(this.markedUpPrice);

		out.writeFloat(this.priceBeforeDiscount);

		out.writeFloat(this.totalPrice);
	}
}
