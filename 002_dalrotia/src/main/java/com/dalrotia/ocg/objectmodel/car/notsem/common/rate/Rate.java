/*
 * Extends the rate preferences with a category, an exchange rate, free mileage, prices in two
 * currencies and a qualifier. Only the two PriceCar fields are child entities: visitChildren hands
 * the visitor to the inherited children, then to the local price, then to the preferred-currency
 * price. Equality, hashing and the externalized form each start from the superclass result and
 * then cover the six fields here. Category and qualifier are written as their names and rebuilt
 * with valueOf, while the prices are written as serialized objects.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Rate extends RatePreferences implements Entity {

	private RateCategory category;

	private float exchangeRate;

	private int freeMileage;

	private PriceCar priceLocalCurrency;

	private PriceCar pricePrefCurrency;

	private RateQualifier qualifier;

	public RateCategory getCategory() {
		return category;
	}

	public void setCategory(RateCategory category) {
		this.category = category;
	}

	public float getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public int getFreeMileage() {
		return freeMileage;
	}

	public void setFreeMileage(int freeMileage) {
		this.freeMileage = freeMileage;
	}

	public PriceCar getPriceLocalCurrency() {
		return priceLocalCurrency;
	}

	public void setPriceLocalCurrency(PriceCar priceLocalCurrency) {
		this.priceLocalCurrency = priceLocalCurrency;
	}

	public PriceCar getPricePrefCurrency() {
		return pricePrefCurrency;
	}

	public void setPricePrefCurrency(PriceCar pricePrefCurrency) {
		this.pricePrefCurrency = pricePrefCurrency;
	}

	public RateQualifier getQualifier() {
		return qualifier;
	}

	public void setQualifier(RateQualifier qualifier) {
		this.qualifier = qualifier;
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
		// Category and qualifier are not passed to the visitor here; only the two prices are
		// visited, and only when they are non-null.
		if (this.priceLocalCurrency != null) {
			this.priceLocalCurrency.accept(visitor);
		}
		if (this.pricePrefCurrency != null) {
			this.pricePrefCurrency.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// The copy shares the category, both PriceCar instances and the qualifier with this rate,
		// so altering a shared price changes both rates.
		Rate copy = (Rate)super.clone();
		copy.category = this.category;
		copy.priceLocalCurrency = this.priceLocalCurrency;
		copy.pricePrefCurrency = this.pricePrefCurrency;
		copy.qualifier = this.qualifier;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof Rate)) {
			return false;
		}

		// Starts from the inherited RatePreferences comparison, so two rates that differ only in
		// inherited state are unequal.
		boolean eq = super.equals(object);
		Rate other = (Rate)object;

		eq =
			eq
					&& (this.category == null ? other.category == null
							: this.category.equals(other.category));

		eq = eq && this.exchangeRate == other.exchangeRate;

		eq = eq && this.freeMileage == other.freeMileage;

		eq =
			eq
					&& (this.priceLocalCurrency == null ? other.priceLocalCurrency == null
							: this.priceLocalCurrency
								.equals(other.priceLocalCurrency));

		eq =
			eq
					&& (this.pricePrefCurrency == null ? other.pricePrefCurrency == null
							: this.pricePrefCurrency
								.equals(other.pricePrefCurrency));

		eq =
			eq
					&& (this.qualifier == null ? other.qualifier == null
							: this.qualifier.equals(other.qualifier));

		return eq;
	}

	public int hashCode() {
		// Starts from the inherited hash, and each field here adds to it; null references add 0.
		int hc = super.hashCode();

		hc += this.category == null ? 0 : this.category.hashCode();

		hc += new Float(this.exchangeRate).hashCode();

		hc += new Integer(this.freeMileage).hashCode();

		hc += this.priceLocalCurrency == null ? 0 : this.priceLocalCurrency.hashCode();

		hc += this.pricePrefCurrency == null ? 0 : this.pricePrefCurrency.hashCode();

		hc += this.qualifier == null ? 0 : this.qualifier.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		// The superclass data comes before this class's flag byte, so the read and write sides
		// must both call super first.
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Flag bits are 0 for category, 3 for local price, 4 for preferred price and 5 for
		// qualifier, each set when that field is null. A rate with no category and no qualifier
		// gets 1 + 32 = 33 (0x21), and neither name string is present.
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			// The stored name is turned back into a constant through RateCategory.valueOf.
			this.category = RateCategory.valueOf(in.readUTF());
		} else {
			this.category = null;
		}

		// Exchange rate and free mileage are always written, 4 bytes each, between the optional
		// category name and the prices.
		this.exchangeRate = in.readFloat();

		this.freeMileage = in.readInt();

		if ((nullOrNotNull[0] & (1 << 3)) == 0) {
			this.priceLocalCurrency = (PriceCar)in.readObject();
		} else {
			this.priceLocalCurrency = null;
		}

		if ((nullOrNotNull[0] & (1 << 4)) == 0) {
			this.pricePrefCurrency = (PriceCar)in.readObject();
		} else {
			this.pricePrefCurrency = null;
		}

		if ((nullOrNotNull[0] & (1 << 5)) == 0) {
			this.qualifier = RateQualifier.valueOf(in.readUTF());
		} else {
			this.qualifier = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {

		super.writeExternal(out);

		// All null flags are set before anything is written, because readExternal needs the whole
		// byte first to know which optional values follow.
		byte[] nullOrNotNull = new byte[1];

		if (this.category == null) {
			nullOrNotNull[0] |= 1 << 0;
		}

		if (this.priceLocalCurrency == null) {
			nullOrNotNull[0] |= 1 << 3;
		}

		if (this.pricePrefCurrency == null) {
			nullOrNotNull[0] |= 1 << 4;
		}

		if (this.qualifier == null) {
			nullOrNotNull[0] |= 1 << 5;
		}

		out.write(nullOrNotNull);

		if (this.category != null) {
			// Written as the constant's name with writeUTF, which matches the readUTF and valueOf
			// on the read side.
			out.writeUTF(this.category.name());
		}

		out.writeFloat(this.exchangeRate);

		out.writeInt(this.freeMileage);

		if (this.priceLocalCurrency != null) {
			out.writeObject(this.priceLocalCurrency);
		}

		if (this.pricePrefCurrency != null) {
			out.writeObject(this.pricePrefCurrency);
		}

		if (this.qualifier != null) {
			out.writeUTF(this.qualifier.name());
		}
	}
}
