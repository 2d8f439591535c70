/*
 * Describes a conversion between two currency descriptors: a rate, its date, rounding settings, a
 * rate type string that defaults to the rate-of-exchange code, and an enum rate kind. The class
 * supplies value equality and hashing over its fields, visits the two currency descriptors as
 * children, and externalizes itself as a two-byte null mask followed by the non-null fields.
 * ComplexExchangeRate builds on this serialized form by appending its own data after it.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class ExchangeRate extends com.dalrotia.ocg.objectmodel.EntityImpl {
	public static final String TYPE_BANK_SELLING_RATE = "BSR";
	public static final String TYPE_RATE_OF_EXCHANGE = "ROE";
	private Date dateOfRate; 
	private CodeDescriptor fromCurrency; 
	/**
	 * Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ in both
	 * equals and hashCode.
	 */
	private Float rate; 
	private RoundingSignificanceEnum roundingSignificance; 
	private Float roundingValue; 
	private CodeDescriptor toCurrency; 
	/**
	 * readExternal replaces this default with null when the stream flags type as null.
	 */
	private String type = TYPE_RATE_OF_EXCHANGE; 
	private ExchangeRateTypeEnum typeOfRate; 

	public Date getDateOfRate() { return dateOfRate; } 
	public void setDateOfRate(Date dateOfRate) { this.dateOfRate = dateOfRate; } 
	public CodeDescriptor getFromCurrency() { return fromCurrency; } 
	public void setFromCurrency(CodeDescriptor fromCurrency) { this.fromCurrency = fromCurrency; } 
	public Float getRate() { return rate; } 
	public void setRate(Float rate) { this.rate = rate; } 
	public RoundingSignificanceEnum getRoundingSignificance() { return roundingSignificance; } 
	public void setRoundingSignificance(RoundingSignificanceEnum roundingSignificance) { this.roundingSignificance = roundingSignificance; } 
	public Float getRoundingValue() { return roundingValue; } 
	public void setRoundingValue(Float roundingValue) { this.roundingValue = roundingValue; } 
	public CodeDescriptor getToCurrency() { return toCurrency; } 
	public void setToCurrency(CodeDescriptor toCurrency) { this.toCurrency = toCurrency; } 
	public String getType() { return type; } 
	public void setType(String type) { this.type = type; } 
	public ExchangeRateTypeEnum getTypeOfRate() { return typeOfRate; } 
	public void setTypeOfRate(ExchangeRateTypeEnum typeOfRate) { this.typeOfRate = typeOfRate; } 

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
		
		// Only the two currency descriptors are visited, from-currency first; date, rate and enums
		// are plain values.
		if (fromCurrency != null)
			fromCurrency.accept(visitor);
		if (toCurrency != null)
			toCurrency.accept(visitor);
	}

 /* ****************** Inheritance Support ****************** */

	public Object clone() throws CloneNotSupportedException {
		ExchangeRate copy = (ExchangeRate) super.clone();
		// Date is mutable, so it is copied; currency descriptors and enum values are shared with
		// the original.
		if (dateOfRate != null) copy.dateOfRate = (java.util.Date) dateOfRate.clone();
		
		copy.fromCurrency = fromCurrency;

		copy.roundingSignificance = roundingSignificance;

		copy.toCurrency = toCurrency;

		copy.typeOfRate = typeOfRate;

		return copy;
	}

	public boolean equals(Object object) {
		// instanceof admits subclasses, and only the fields declared in this class are compared.
		if ((object == null) || !(object instanceof ExchangeRate))
			return false;

		// Each field is compared null-safely, and eq short-circuits, so later comparisons are
		// skipped once a field differs.
		boolean eq = true;
		ExchangeRate other = (ExchangeRate) object;

		eq = eq && ((TYPE_BANK_SELLING_RATE == null) ? (TYPE_BANK_SELLING_RATE == null) : TYPE_BANK_SELLING_RATE.equals(TYPE_BANK_SELLING_RATE));
		eq = eq && ((TYPE_RATE_OF_EXCHANGE == null) ? (TYPE_RATE_OF_EXCHANGE == null) : TYPE_RATE_OF_EXCHANGE.equals(TYPE_RATE_OF_EXCHANGE));
		eq = eq && ((dateOfRate == null) ? (other.dateOfRate == null) : dateOfRate.equals(other.dateOfRate));
		eq = eq && ((fromCurrency == null) ? (other.fromCurrency == null) : fromCurrency.equals(other.fromCurrency));
		eq = eq && ((rate == null) ? (other.rate == null) : rate.equals(other.rate));
		eq = eq && ((roundingSignificance == null) ? (other.roundingSignificance == null) : roundingSignificance.equals(other.roundingSignificance));
		eq = eq && ((roundingValue == null) ? (other.roundingValue == null) : roundingValue.equals(other.roundingValue));
		eq = eq && ((toCurrency == null) ? (other.toCurrency == null) : toCurrency.equals(other.toCurrency));
		eq = eq && ((type == null) ? (other.type == null) : type.equals(other.type));
		eq = eq && ((typeOfRate == null) ? (other.typeOfRate == null) : typeOfRate.equals(other.typeOfRate));

		return eq;
	}

	public int hashCode() {
		// Sum of field hashes on a fixed seed, with 0 for each null field; the two constant terms
		// add the same amount to every instance.
		int hc = 314159;

		hc += (TYPE_BANK_SELLING_RATE == null) ? 0 : TYPE_BANK_SELLING_RATE.hashCode();
		hc += (TYPE_RATE_OF_EXCHANGE == null) ? 0 : TYPE_RATE_OF_EXCHANGE.hashCode();
		hc += (dateOfRate == null) ? 0 : dateOfRate.hashCode();
		hc += (fromCurrency == null) ? 0 : fromCurrency.hashCode();
		hc += (rate == null) ? 0 : rate.hashCode();
		hc += (roundingSignificance == null) ? 0 : roundingSignificance.hashCode();
		hc += (roundingValue == null) ? 0 : roundingValue.hashCode();
		hc += (toCurrency == null) ? 0 : toCurrency.hashCode();
		hc += (type == null) ? 0 : type.hashCode();
		hc += (typeOfRate == null) ? 0 : typeOfRate.hashCode();

		return hc;
	}

 /* ****************** Externalizable Support ****************** */

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Two flag bytes: in the first, 0x04 through 0x80 mark dateOfRate, fromCurrency, rate,
		// roundingSignificance, roundingValue and toCurrency as null; in the second, 0x01 and 0x02
		// mark type and typeOfRate. Present fields follow in that order.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x04) == 0)
			dateOfRate = (Date) in.readObject();
		else
			dateOfRate = null;

		if ((nullOrNotNull[0] & 0x08) == 0)
			fromCurrency = (CodeDescriptor) in.readObject();
		else
			fromCurrency = null;

		if ((nullOrNotNull[0] & 0x10) == 0)
			rate = (Float) in.readObject();
		else
			rate = null;

		// Enums travel as their constant name and come back through valueOf, so renaming or
		// removing a constant makes older streams fail with IllegalArgumentException.
		if ((nullOrNotNull[0] & 0x20) == 0)
			roundingSignificance = RoundingSignificanceEnum.valueOf(in.readUTF());
		else
			roundingSignificance = null;

		if ((nullOrNotNull[0] & 0x40) == 0)
			roundingValue = (Float) in.readObject();
		else
			roundingValue = null;

		if ((nullOrNotNull[0] & 0x80) == 0)
			toCurrency = (CodeDescriptor) in.readObject();
		else
			toCurrency = null;

		if ((nullOrNotNull[1] & 0x01) == 0)
			type = (String) in.readObject();
		else
			type = null;

		if ((nullOrNotNull[1] & 0x02) == 0)
			typeOfRate = ExchangeRateTypeEnum.valueOf(in.readUTF());
		else
			typeOfRate = null;

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Two bytes are needed because ten flags are computed and one byte holds only eight.
		byte[] nullOrNotNull = new byte[2];

		// The two constants are never null, so bits 0x01 and 0x02 of the first byte stay clear,
		// and readExternal does not consult them.
		if (TYPE_BANK_SELLING_RATE == null) nullOrNotNull[0] |= 0x01;
		if (TYPE_RATE_OF_EXCHANGE == null) nullOrNotNull[0] |= 0x02;
		if (dateOfRate == null) nullOrNotNull[0] |= 0x04;
		if (fromCurrency == null) nullOrNotNull[0] |= 0x08;
		if (rate == null) nullOrNotNull[0] |= 0x10;
		if (roundingSignificance == null) nullOrNotNull[0] |= 0x20;
		if (roundingValue == null) nullOrNotNull[0] |= 0x40;
		if (toCurrency == null) nullOrNotNull[0] |= 0x80;
		if (type == null) nullOrNotNull[1] |= 0x01;
		if (typeOfRate == null) nullOrNotNull[1] |= 0x02;
		// The mask must go out before any field, since readExternal reads it first to learn which
		// fields follow.
		out.write(nullOrNotNull);
		
		// Write order must match the read order exactly; for example, with only rate and type set
		// the stream holds mask bytes 0xEC and 0x02, then rate, then type.
		if (dateOfRate != null) out.writeObject(dateOfRate);
		if (fromCurrency != null) out.writeObject(fromCurrency);
		if (rate != null) out.writeObject(rate);
		if (roundingSignificance != null) out.writeUTF(roundingSignificance.name());
		if (roundingValue != null) out.writeObject(roundingValue);
		if (toCurrency != null) out.writeObject(toCurrency);
		if (type != null) out.writeObject(type);
		if (typeOfRate != null) out.writeUTF(typeOfRate.name());
	}


}
