/*
 * Holds one special-program result: the program, its status and an optional sub-program id, each
 * of which may be null. equals and hashCode use all three fields. writeExternal and readExternal
 * share one layout: a one-byte null mask, then only the non-null values in a fixed order. A field
 * added to one method must be added to the other in the same position.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

public class SpecialProgramStatus extends com.dalrotia.ocg.objectmodel.EntityImpl implements com.dalrotia.ocg.objectmodel.Entity {

	private SpecialProgramEnum specialProgam;
	private SpecialProgramStatusEnum status;
	private Integer subProgramId;


public SpecialProgramEnum getSpecialProgam() {
	return specialProgam;
}

public void setSpecialProgam(SpecialProgramEnum specialProgam) {
	this.specialProgam = specialProgam;
}

public SpecialProgramStatusEnum getStatus() {
	return status;
}

public void setStatus(SpecialProgramStatusEnum status) {
	this.status = status;
}

public Integer getSubProgramId() {
	return subProgramId;
}

public void setSubProgramId(Integer subProgramId) {
	this.subProgramId = subProgramId;
}

	/**
	 * A null visitor is ignored, and a false result from visit stops the walk before
	 * visitChildren.
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (visitor.visit(this) == false) {
			return;
		}

		visitChildren(visitor);
	}


	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
	}


	public Object clone() throws CloneNotSupportedException {
		SpecialProgramStatus copy = (SpecialProgramStatus) super.clone();

		// The enum fields point at shared constants, so the copy reuses the same references.
		copy.specialProgam = specialProgam;
		copy.status = status;

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if ((object instanceof SpecialProgramStatus) == false) {
			return false;
		}

		boolean eq = true;
		SpecialProgramStatus other = (SpecialProgramStatus) object;
		eq = eq && (specialProgam == null ? other.specialProgam == null : specialProgam.equals(other.specialProgam));
		eq = eq && (status == null ? other.status == null : status.equals(other.status));
		eq = eq && (subProgramId == null ? other.subProgramId == null : subProgramId.equals(other.subProgramId));

		return eq;
	}

	public int hashCode() {
		// Sums the field hashes onto a fixed seed, with a null field adding 0, so objects equal
		// under equals get equal hashes.
		int hc = 314159;
		hc += specialProgam == null ? 0 : specialProgam.hashCode();
		hc += status == null ? 0 : status.hashCode();
		hc += subProgramId == null ? 0 : subProgramId.hashCode();

		return hc;
	}


	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// A set bit 0x01 means specialProgam is null, 0x02 means status is null and 0x04 means
		// subProgramId is null; e.g. mask 0x06 means only the program name follows.
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			// Reads the constant name written by writeExternal; valueOf resolves it by name, since
			// it is none of the short codes.
			specialProgam = SpecialProgramEnum.valueOf(in.readUTF());
		} else {
			specialProgam = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			status = SpecialProgramStatusEnum.valueOf(in.readUTF());
		} else {
			status = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			subProgramId = (Integer) in.readObject();
		} else {
			subProgramId = null;
		}
	}


	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];

		if (specialProgam == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x01);
		}
		if (status == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x02);
		}
		if (subProgramId == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x04);
		}

		out.write(nullOrNotNull);

		if (specialProgam != null) {
			// name() is written rather than toString(), which would give the short code.
			out.writeUTF(specialProgam.name());
		}
		if (status != null) {
			out.writeUTF(status.name());
		}
		if (subProgramId != null) {
			out.writeObject(subProgramId);
		}
	}
}
