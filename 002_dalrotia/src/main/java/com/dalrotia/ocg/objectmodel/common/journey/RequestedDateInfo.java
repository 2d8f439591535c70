package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Descriptor for a requested date or a date range.
 */
public class RequestedDateInfo extends EntityImpl {

	/**
	 * The date on which an activity should be (looked for) to match with the
	 * element in case of fixed date look up.
	 */
	private Date date;

	/**
	 * This attribute defines the date lookup strategies supported by the service.
	 */
	private LookupStrategyEnum lookupStrategy;

	/**
	 * Defines the negative range of the requested date window.
	 */
	private byte rangeMinus;

	/**
	 * Defines the positive range of the requested date window.
	 */
	private byte rangePlus;

	/**
	 * <p>
	 * Returns the date.
	 * </p>
	 * 
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * <p>
	 * Sets the date.
	 * </p>
	 * 
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * <p>
	 * Returns the lookupStrategy.
	 * </p>
	 * 
	 * @return the lookupStrategy
	 */
	public LookupStrategyEnum getLookupStrategy() {
		return lookupStrategy;
	}

	/**
	 * <p>
	 * Sets the lookupStrategy.
	 * </p>
	 * 
	 * @param lookupStrategy
	 *            the lookupStrategy to set
	 */
	public void setLookupStrategy(LookupStrategyEnum lookupStrategy) {
		this.lookupStrategy = lookupStrategy;
	}

	/**
	 * <p>
	 * Returns the rangeMinus.
	 * </p>
	 * 
	 * @return the rangeMinus
	 */
	public byte getRangeMinus() {
		return rangeMinus;
	}

	/**
	 * <p>
	 * Sets the rangeMinus.
	 * </p>
	 * 
	 * @param rangeMinus
	 *            the rangeMinus to set
	 */
	public void setRangeMinus(byte rangeMinus) {
		this.rangeMinus = rangeMinus;
	}

	/**
	 * <p>
	 * Returns the rangePlus.
	 * </p>
	 * 
	 * @return the rangePlus
	 */
	public byte getRangePlus() {
		return rangePlus;
	}

	/**
	 * <p>
	 * Sets the rangePlus.
	 * </p>
	 * 
	 * @param rangePlus
	 *            the rangePlus to set
	 */
	public void setRangePlus(byte rangePlus) {
		this.rangePlus = rangePlus;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// There are no child entities here; the date, the enum and the bytes are leaves.
		super.visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		RequestedDateInfo copy = (RequestedDateInfo) super.clone();

		// Date is mutable, so the copy gets its own instance instead of sharing the original's.
		if (date != null) {
			copy.date = (Date) date.clone();
		}
		copy.lookupStrategy = lookupStrategy;

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof RequestedDateInfo)) {
			return false;
		}

		boolean eq = true;
		RequestedDateInfo other = (RequestedDateInfo) object;

		eq = eq
				&& (date == null ? other.date == null : date.equals(other.date));
		eq = eq
				&& (lookupStrategy == null ? other.lookupStrategy == null
						: lookupStrategy.equals(other.lookupStrategy));
		// The ranges are signed bytes, -128 to 127, with no check in the setters; they compare by
		// value.
		eq = eq && (rangeMinus == other.rangeMinus);
		eq = eq && (rangePlus == other.rangePlus);

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	public int hashCode() {
		int hc = 314159;

		hc = hc + (date == null ? 0 : date.hashCode());
		hc = hc + (lookupStrategy == null ? 0 : lookupStrategy.hashCode());
		// Byte's hash is its value, so rangeMinus 3 and rangePlus 2 add 5 to the hash; swapping
		// the two gives the same hash.
		hc = hc + (new Byte(rangeMinus).hashCode());
		hc = hc + (new Byte(rangePlus).hashCode());

		return hc;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 0x01 marks a null date and 0x02 a null lookupStrategy.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			date = (Date) in.readObject();
		}
		else {
			date = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			// The strategy is stored by constant name, so a renamed or removed constant makes
			// valueOf throw on older data.
			lookupStrategy = LookupStrategyEnum.valueOf(in.readUTF());
		}
		else {
			lookupStrategy = null;
		}

		// Both ranges are always present, one byte each, after the optional fields; primitives
		// cannot be null, so they have no flag bits.
		rangeMinus = in.readByte();
		rangePlus = in.readByte();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// The layout is the flag byte, the date if present, the strategy name if present, then
		// rangeMinus and rangePlus.
		byte[] nullOrNotNull = new byte[1];
		if (date == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (lookupStrategy == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		out.write(nullOrNotNull);

		if (date != null) {
			out.writeObject(date);
		}
		if (lookupStrategy != null) {
			out.writeUTF(lookupStrategy.name());
		}

		out.writeByte(rangeMinus);
		out.writeByte(rangePlus);
	}
}
