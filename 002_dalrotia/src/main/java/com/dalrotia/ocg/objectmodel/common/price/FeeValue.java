package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Fee value is the fee amounts or rates within a fee.
 */
public class FeeValue extends EntityImpl {
	private PriceAmount amount;
	private FeeValueInfo feeValueInfo;
	private boolean isIncludedInPriceAmount = false;
	private Float percent;
	private byte sign = 1; // 1 - means positive, -1 - means negative.
	private PriceAmount valuation;

	/**
	 * Retrieves the input property 'amount'.
	 * <p>
	 * Specifies the price amounts within the fee.
	 */
	public PriceAmount getAmount() {
		return this.amount;
	}

	/**
	 * Assigns a value to the input property 'amount'.
	 */
	public void setAmount(PriceAmount amount) {
		this.amount = amount;
	}

	/**
	 * Retrieves the reference to the input property 'feeValueInfo'.
	 * <p>
	 * This aggregates specifies the information associated with a fee value (e.g. multiple airport fees based on subtype and value).
	 */
	public FeeValueInfo getFeeValueInfo() {
		return this.feeValueInfo;
	}

	/**
	 * Assigns a value to the input property 'feeValueInfo'.
	 */
	public void setFeeValueInfo(FeeValueInfo feeValueInfo) {
		this.feeValueInfo = feeValueInfo;
	}
	
	/**
	 * Retrieves the input property 'isIncludedInPriceAmount'.
	 * <p>
	 * This indicates if the currency, equivalent currency and base currency within the price amount includes the fee.
	 */
	public boolean getIsIncludedInPriceAmount() {
		return this.isIncludedInPriceAmount;
	}

	/**
	 * Assigns a value to the input property 'isIncludedInPriceAmount'.
	 * The default value is false. When true, the currency, equivalent currency and base currency within the price amount includes the fee.
	 */
	public void setIsIncludedInPriceAmount(boolean isIncludedInPriceAmount) {
		this.isIncludedInPriceAmount = isIncludedInPriceAmount;
	}

	/**
	 * Retrieves the input property 'percent'.
	 * <p>
	 * Specifies the rate (percentage) within a fee.
	 */
	public Float getPercent() {
		return this.percent;
	}

	/**
	 * Assigns a value to the input property 'percent'.
	 */
	public void setPercent(Float percent) {
		this.percent = percent;
	}

	/**
	 * Retrieves the input property 'sign'.
	 * <p>
	 * Specifies the +/- sign of the fee. Default is positive (1).
	 */
	public byte getSign() {
		return this.sign;
	}

	/**
	 * Assigns a value to the input property 'sign'.
	 */
	public void setSign(byte sign) {
		// Any byte is accepted; 1 and -1 are not enforced.
		this.sign = sign;
	}

	/**
	 * Retrieves the input property 'valuation'.
	 * <p>
	 * Specifies the price amounts after applying the fee.
	 */
	public PriceAmount getValuation() {
		return this.valuation;
	}

	/**
	 * Assigns a value to the input property 'valuation'.
	 */
	public void setValuation(PriceAmount valuation) {
		this.valuation = valuation;
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor){
		super.visitChildren(visitor);
		if (this.amount != null) {
			this.amount.accept(visitor);
		}
		if (this.feeValueInfo != null) {
			this.feeValueInfo.accept(visitor);
		}
		if (this.valuation != null) {
			this.valuation.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		final FeeValue copy = (FeeValue) super.clone();
		// Child objects are cloned so that a change inside the copy does not show in the original.
		copy.amount = this.amount == null ? null : (PriceAmount) this.amount.clone();
		copy.feeValueInfo = this.feeValueInfo == null ? null : (FeeValueInfo) this.feeValueInfo.clone();
		copy.valuation = this.valuation == null ? null : (PriceAmount) this.valuation.clone();
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof FeeValue)) return false;
		boolean eq = true;
		final FeeValue other = (FeeValue) object;
		eq = eq && (this.amount == null ? other.amount == null : this.amount.equals(other.amount));
		eq = eq && (this.feeValueInfo == null ? other.feeValueInfo == null : this.feeValueInfo.equals(other.feeValueInfo));
		// Primitives are compared by value. The default false and sign 1 count like any other
		// value.
		eq = eq && this.isIncludedInPriceAmount == other.isIncludedInPriceAmount;
		eq = eq && (this.percent == null ? other.percent == null : this.percent.equals(other.percent));
		eq = eq && this.sign == other.sign;
		eq = eq && (this.valuation == null ? other.valuation == null : this.valuation.equals(other.valuation));
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (this.amount == null ? 0 : this.amount.hashCode());
		hc += (this.feeValueInfo == null ? 0 : this.feeValueInfo.hashCode());
		// Boolean hashes to 1231 or 1237, and Byte to its value. With everything null, false and
		// sign 1, the result is 314159 + 1237 + 1 = 315397.
		hc += new Boolean(this.isIncludedInPriceAmount).hashCode();
		hc += (this.percent == null ? 0 : this.percent.hashCode());
		hc += new Byte(this.sign).hashCode();
		hc += (this.valuation == null ? 0 : this.valuation.hashCode());
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Each bit matches the field's position among the six fields. Bits 0x04 and 0x10 are never
		// set, because isIncludedInPriceAmount and sign are primitives written inline.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&0x01) == 0) {
			this.amount = (PriceAmount) in.readObject();
		} else {
			this.amount = null;
		}
		if ((nullOrNotNull[0]&0x02) == 0) {
			this.feeValueInfo = (FeeValueInfo) in.readObject();
		} else {
			this.feeValueInfo = null;
		}
		// The boolean is always present, between feeValueInfo and percent. The read order must
		// match writeExternal exactly.
		this.isIncludedInPriceAmount = in.readBoolean();
		if ((nullOrNotNull[0]&0x08) == 0) {
			this.percent = (Float) in.readObject();
		} else {
			this.percent = null;
		}
		// The sign is always present as a raw byte and is not checked.
		this.sign = in.readByte();
		if ((nullOrNotNull[0]&0x20) == 0) {
			this.valuation = (PriceAmount) in.readObject();
		} else {
			this.valuation = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only the four object fields get a null bit.
		byte[] nullOrNotNull = new byte[1];
		if (this.amount == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.feeValueInfo == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.percent == null) {
			nullOrNotNull[0] |= 0x08;
		}
		if (this.valuation == null) {
			nullOrNotNull[0] |= 0x20;
		}
		out.write(nullOrNotNull);
		if (this.amount != null) {
			out.writeObject(this.amount);
		}       
		if (this.feeValueInfo != null) {
			out.writeObject(this.feeValueInfo);
		}       
		// Primitives are written unconditionally, in the same position readExternal expects them.
		out.writeBoolean(this.isIncludedInPriceAmount);
		if (this.percent != null) {
			out.writeObject(this.percent);
		}       
		out.writeByte(this.sign);
		if (this.valuation != null) {
			out.writeObject(this.valuation);
		}       
	}
}
