package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Descriptor for a requested date range.
 */
public class RequestedDateRangeInfo extends RequestedDateInfo implements
		Entity {

	/**
	 * If a dateRange element is used instead of a RequestedDate element, the
	 * start and the end date is defined within this element.
	 */
	private Date rangeEndDate;

	/**
	 * <p>
	 * Returns the rangeEndDate.
	 * </p>
	 * 
	 * @return the rangeEndDate
	 */
	public Date getRangeEndDate() {
		return rangeEndDate;
	}

	/**
	 * <p>
	 * Sets the rangeEndDate.
	 * </p>
	 * 
	 * @param rangeEndDate
	 *            the rangeEndDate to set
	 */
	public void setRangeEndDate(Date rangeEndDate) {
		this.rangeEndDate = rangeEndDate;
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
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// No children are added; rangeEndDate is a plain Date, not an entity.
		super.visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// The end date gets its own Date instance, like the inherited date.
		RequestedDateRangeInfo copy = (RequestedDateRangeInfo) super.clone();

		if (rangeEndDate != null) {
			copy.rangeEndDate = (Date) rangeEndDate.clone();
		}

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof RequestedDateRangeInfo)) {
			return false;
		}

		// The inherited RequestedDateInfo fields are included, and because of the instanceof check
		// this side never equals a plain RequestedDateInfo.
		boolean eq = super.equals(object);
		RequestedDateRangeInfo other = (RequestedDateRangeInfo) object;

		eq = eq
				&& (rangeEndDate == null ? other.rangeEndDate == null
						: rangeEndDate.equals(other.rangeEndDate));

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#hashCode()
	 */
	public int hashCode() {
		int hc = super.hashCode();

		hc = hc + (rangeEndDate == null ? 0 : rangeEndDate.hashCode());

		return hc;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The parent's block comes first: its flag byte, date, strategy and two range bytes, then
		// this class's own flag byte.
		super.readExternal(in);

		// This flag byte is separate from the parent's; only bit 0x01 is used, and it marks a null
		// end date.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			rangeEndDate = (Date) in.readObject();
		}
		else {
			rangeEndDate = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The write order mirrors readExternal: parent data, then this flag byte, then the end
		// date if present.
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];
		if (rangeEndDate == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		out.write(nullOrNotNull);

		if (rangeEndDate != null) {
			out.writeObject(rangeEndDate);
		}
	}
}
