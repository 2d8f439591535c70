package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A requested local service taking place at a RequestedLocation within a
 * time window.
 */
public class RequestedLocalServiceElement extends EntityImpl implements
		RequestedElement, Entity {

	/**
	 * The place (e.g. address) where the service takes place.
	 */
	private RequestedLocation at;

	/**
	 * Specifies the end of the time window in which the local service may have
	 * taken part.
	 */
	private RequestedDate end;

	/**
	 * Specifies the start of the time window in which the local service may have
	 * taken part.
	 */
	private RequestedDate start;

	/**
	 * <p>
	 * Returns the at.
	 * </p>
	 * 
	 * @return the at
	 */
	public RequestedLocation getAt() {
		return at;
	}

	/**
	 * <p>
	 * Sets the at.
	 * </p>
	 * 
	 * @param at
	 *            the at to set
	 */
	public void setAt(RequestedLocation at) {
		this.at = at;
	}

	/**
	 * <p>
	 * Returns the end.
	 * </p>
	 * 
	 * @return the end
	 */
	public RequestedDate getEnd() {
		return end;
	}

	/**
	 * <p>
	 * Sets the end.
	 * </p>
	 * 
	 * @param end
	 *            the end to set
	 */
	public void setEnd(RequestedDate end) {
		this.end = end;
	}

	/**
	 * <p>
	 * Returns the start.
	 * </p>
	 * 
	 * @return the start
	 */
	public RequestedDate getStart() {
		return start;
	}

	/**
	 * <p>
	 * Sets the start.
	 * </p>
	 * 
	 * @param start
	 *            the start to set
	 */
	public void setStart(RequestedDate start) {
		this.start = start;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		// A null visitor is ignored; a false return from visit leaves at, end and start unvisited.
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
		super.visitChildren(visitor);

		// Children are visited as at, end, start, so end comes before start.
		if (at != null) {
			at.accept(visitor);
		}
		if (end != null) {
			end.accept(visitor);
		}
		if (start != null) {
			start.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		RequestedLocalServiceElement copy = (RequestedLocalServiceElement) super
				.clone();

		// The copy shares at, end and start with the original; a RequestedDate changed through
		// either one is seen by both.
		copy.at = at;
		copy.end = end;
		copy.start = start;

		return copy;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof RequestedLocalServiceElement)) {
			return false;
		}

		// Only the three fields count, not inherited state; two elements with all fields null are
		// equal.
		boolean eq = true;
		RequestedLocalServiceElement other = (RequestedLocalServiceElement) object;

		eq = eq && (at == null ? other.at == null : at.equals(other.at));
		eq = eq && (end == null ? other.end == null : end.equals(other.end));
		eq = eq
				&& (start == null ? other.start == null : start
						.equals(other.start));

		return eq;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	public int hashCode() {
		// The seed is 314159 plus the field hashes; swapping start and end gives the same hash,
		// though equals tells them apart.
		int hc = 314159;

		hc = hc + (at == null ? 0 : at.hashCode());
		hc = hc + (end == null ? 0 : end.hashCode());
		hc = hc + (start == null ? 0 : start.hashCode());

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

		// The flag bits are 0x01 at, 0x02 end and 0x04 start; a set bit means null and nothing
		// follows for that field. For example, flag 0x03 means only start follows.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			at = (RequestedLocation) in.readObject();
		}
		else {
			at = null;
		}

		if ((nullOrNotNull[0] & 0x02) == 0) {
			end = (RequestedDate) in.readObject();
		}
		else {
			end = null;
		}

		if ((nullOrNotNull[0] & 0x04) == 0) {
			start = (RequestedDate) in.readObject();
		}
		else {
			start = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// The bits and the order of the objects here must stay in step with readExternal.
		byte[] nullOrNotNull = new byte[1];
		if (at == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (end == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (start == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		out.write(nullOrNotNull);

		if (at != null) {
			out.writeObject(at);
		}
		if (end != null) {
			out.writeObject(end);
		}
		if (start != null) {
			out.writeObject(start);
		}
	}
}
