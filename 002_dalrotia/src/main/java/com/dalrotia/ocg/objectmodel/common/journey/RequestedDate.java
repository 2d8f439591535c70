package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A RequestedDate element must refer to an existing date.
 */
public class RequestedDate extends EntityImpl implements Entity {

	/**
	 * The specification of a date or a date range.
	 */
	private RequestedDateInfo dateInfo;

	/**
	 * The specification of the time of the day either as an absolute time or as a
	 * time window around a specified time value.
	 */
	private RequestedTime timeInfo;

	/**
	 * <p>
	 * Returns the dateInfo.
	 * </p>
	 * 
	 * @return the dateInfo
	 */
	public RequestedDateInfo getDateInfo() {
		return dateInfo;
	}

	/**
	 * <p>
	 * Sets the dateInfo.
	 * </p>
	 * 
	 * @param dateInfo
	 *            the dateInfo to set
	 */
	public void setDateInfo(RequestedDateInfo dateInfo) {
		this.dateInfo = dateInfo;
	}

	/**
	 * <p>
	 * Returns the timeInfo.
	 * </p>
	 * 
	 * @return the timeInfo
	 */
	public RequestedTime getTimeInfo() {
		return timeInfo;
	}

	/**
	 * <p>
	 * Sets the timeInfo.
	 * </p>
	 * 
	 * @param timeInfo
	 *            the timeInfo to set
	 */
	public void setTimeInfo(RequestedTime timeInfo) {
		this.timeInfo = timeInfo;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		// A null visitor returns at once; a false return from visit skips dateInfo and timeInfo.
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
		// dateInfo is visited before timeInfo, and null children are skipped.
		super.visitChildren(visitor);

		if (dateInfo != null) {
			dateInfo.accept(visitor);
		}
		if (timeInfo != null) {
			timeInfo.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		RequestedDate copy = (RequestedDate) super.clone();

		// dateInfo and timeInfo are cloned, so the copy does not share them with the original.
		copy.dateInfo = dateInfo == null ? null : (RequestedDateInfo) dateInfo.clone();
		copy.timeInfo = timeInfo == null ? null : (RequestedTime) timeInfo.clone();

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof RequestedDate)) {
			return false;
		}

		// Starts from true rather than super.equals, so only dateInfo and timeInfo decide
		// equality.
		boolean eq = true;
		RequestedDate other = (RequestedDate) object;

		eq = eq
				&& (dateInfo == null ? other.dateInfo == null : dateInfo
						.equals(other.dateInfo));
		eq = eq
				&& (timeInfo == null ? other.timeInfo == null : timeInfo
						.equals(other.timeInfo));

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	public int hashCode() {
		// With both fields null the hash is the seed, 314159.
		int hc = 314159;

		hc = hc + (dateInfo == null ? 0 : dateInfo.hashCode());
		hc = hc + (timeInfo == null ? 0 : timeInfo.hashCode());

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

		// Bit 0x01 marks a null dateInfo and 0x02 a null timeInfo; a cleared bit means an object
		// follows, read in the order written.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			dateInfo = (RequestedDateInfo) in.readObject();
		}
		else {
			dateInfo = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			// readObject restores whichever RequestedTime subclass was written, for example
			// RequestedAsymmetricTimeWindow.
			timeInfo = (RequestedTime) in.readObject();
		}
		else {
			timeInfo = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// The flag byte comes first, then only the non-null objects, dateInfo before timeInfo.
		byte[] nullOrNotNull = new byte[1];
		if (dateInfo == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (timeInfo == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		out.write(nullOrNotNull);

		if (dateInfo != null) {
			out.writeObject(dateInfo);
		}
		if (timeInfo != null) {
			out.writeObject(timeInfo);
		}
	}
}
