/*
 * Holds one nullable pricing-type value as a visitable entity, with value-based equality, cloning
 * and a compact externalized form: a one-byte null flag, then the value's constant name as UTF
 * text when it is present.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Pricing Type
 */
public class RedemptionInfo extends EntityImpl {

	private RequestedPricingTypeEnum type;

	public RedemptionInfo() {
	}

	public RequestedPricingTypeEnum getType() {
		return this.type;
	}

	public void setType(final RequestedPricingTypeEnum type) {
		this.type = type;
	}

	@Override
	public void accept(final Visitor visitor) {
		// A null visitor is ignored, and when visit returns false the children are not walked.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);

	}

	@Override
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		final RedemptionInfo copy = (RedemptionInfo) super.clone();
		copy.type = this.type;
		return copy;
	}

	@Override
	public boolean equals(final Object object) {
		if (object == null || !(object instanceof RedemptionInfo)) {
			return false;
		}
		boolean eq = true;
		final RedemptionInfo other = (RedemptionInfo) object;
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
		return eq;
	}

	@Override
	public int hashCode() {
		// Starts from a fixed seed and adds the type's hash, so every instance with a null type
		// hashes to 314159.
		int hc = 314159;
		hc += this.type == null ? 0 : this.type.hashCode();
		return hc;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit 1 means a name follows, which valueOf turns back into a constant; a set bit
		// means the writer found type null and wrote nothing more.
		if ((nullOrNotNull[0] & 1) == 0) {
			this.type = RequestedPricingTypeEnum.valueOf(in.readUTF());
		} else {
			this.type = null;
		}
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		final byte[] nullOrNotNull = new byte[1];
		if (this.type == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (this.type != null) {
			out.writeUTF(this.type.name());
		}
	}

}
