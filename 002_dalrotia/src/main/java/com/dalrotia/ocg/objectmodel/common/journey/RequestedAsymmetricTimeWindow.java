package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The time window is symmetric if the non-negative attributes rangeMinus and
 * rangePlus, if present, are equal. The time window is asymmetric if the
 * attribute ranges differ or if one attributes is not present.
 */
public class RequestedAsymmetricTimeWindow extends RequestedTime {

	/**
	 * Lower limit of the asymmetric time window, prior to the base value.
	 */
	private Duration rangeMinus;

	/**
	 * Upper limit of the asymmetric time window, after to the base value.
	 */
	private Duration rangePlus;

	/**
	 * Base time.
	 */
	private Time time;

	/**
	 * <p>
	 * Returns the rangeMinus.
	 * </p>
	 * 
	 * @return the rangeMinus
	 */
	public Duration getRangeMinus() {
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
	public void setRangeMinus(Duration rangeMinus) {
		this.rangeMinus = rangeMinus;
	}

	/**
	 * <p>
	 * Returns the rangePlus.
	 * </p>
	 * 
	 * @return the rangePlus
	 */
	public Duration getRangePlus() {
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
	public void setRangePlus(Duration rangePlus) {
		this.rangePlus = rangePlus;
	}

	/**
	 * <p>
	 * Returns the time.
	 * </p>
	 * 
	 * @return the time
	 */
	public Time getTime() {
		return time;
	}

	/**
	 * <p>
	 * Sets the time.
	 * </p>
	 * 
	 * @param time
	 *            the time to set
	 */
	public void setTime(Time time) {
		this.time = time;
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
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// The parent's children come first, then rangeMinus, rangePlus and time in that order;
		// null fields are skipped.
		super.visitChildren(visitor);

		if (rangeMinus != null) {
			rangeMinus.accept(visitor);
		}
		if (rangePlus != null) {
			rangePlus.accept(visitor);
		}
		if (time != null) {
			time.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		RequestedAsymmetricTimeWindow copy = (RequestedAsymmetricTimeWindow) super
				.clone();

		// The copy shares the same Duration and Time instances, so a change made through either
		// object is seen by both.
		copy.rangeMinus = rangeMinus;
		copy.rangePlus = rangePlus;
		copy.time = time;

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof RequestedAsymmetricTimeWindow)) {
			return false;
		}

		// Starts from RequestedTime's equality, so the inherited fields count as well as the three
		// below.
		boolean eq = super.equals(object);
		RequestedAsymmetricTimeWindow other = (RequestedAsymmetricTimeWindow) object;

		eq = eq
				&& (rangeMinus == null ? other.rangeMinus == null : rangeMinus
						.equals(other.rangeMinus));
		eq = eq
				&& (rangePlus == null ? other.rangePlus == null : rangePlus
						.equals(other.rangePlus));
		eq = eq
				&& (time == null ? other.time == null : time.equals(other.time));

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#hashCode()
	 */
	public int hashCode() {
		// Summing the field hashes keeps equal objects at equal hashes; the order of the fields
		// does not affect the sum.
		int hc = super.hashCode();

		hc = hc + (rangeMinus == null ? 0 : rangeMinus.hashCode());
		hc = hc + (rangePlus == null ? 0 : rangePlus.hashCode());
		hc = hc + (time == null ? 0 : time.hashCode());

		return hc;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The parent's fields come first on the stream, matching writeExternal, which writes them
		// before this flag byte.
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// The flag bits are 0x01 rangeMinus, 0x02 rangePlus and 0x04 time; a set bit means null
		// and no object follows. For example, flag 0x04 means two objects follow.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			rangeMinus = (Duration) in.readObject();
		}
		else {
			rangeMinus = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			rangePlus = (Duration) in.readObject();
		}
		else {
			rangePlus = null;
		}

		if ((nullOrNotNull[0] & 0x04) == 0) {
			time = (Time) in.readObject();
		}
		else {
			time = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedTime#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// The bit order and the order of the writeObject calls below must match readExternal; one
		// byte holds at most eight flags.
		byte[] nullOrNotNull = new byte[1];
		if (rangeMinus == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (rangePlus == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (time == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		out.write(nullOrNotNull);

		if (rangeMinus != null) {
			out.writeObject(rangeMinus);
		}
		if (rangePlus != null) {
			out.writeObject(rangePlus);
		}
		if (time != null) {
			out.writeObject(time);
		}
	}
}
