/*
 * Wraps one optional duration as a fare-condition entity. A visitor can descend into it, and it
 * copies, compares, hashes and externalizes by that duration alone.
 */
package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AdvancePurchaseRequirement extends EntityImpl implements Entity {
	
	private Duration duration;

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}
	
	/**
	 * A null visitor is ignored, and a false result from visit stops the walk before the duration
	 * is reached.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.duration != null)
			this.duration.accept(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		AdvancePurchaseRequirement copy = (AdvancePurchaseRequirement) super
				.clone();
		// Shallow: the copy shares the same Duration object.
		copy.duration = this.duration;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof AdvancePurchaseRequirement))
			return false;
		boolean eq = true;
		AdvancePurchaseRequirement other = (AdvancePurchaseRequirement) object;
		eq = eq
				&& (this.duration == null ? other.duration == null
						: this.duration.equals(other.duration));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// A null duration contributes 0, so two instances with no duration hash alike, which
		// matches equals.
		hc += this.duration == null ? 0 : this.duration.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
			this.duration = (Duration) in.readObject();
		else
			this.duration = null;
	}

	/**
	 * Stream layout: one byte whose bit 1 is set when the duration is null, then the duration
	 * object only when it is present. readExternal checks the same bit before reading.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.duration == null)
			nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);
		if (this.duration != null)
			out.writeObject(this.duration);
	}
}
