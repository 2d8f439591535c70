/*
 * Pairs a code-type string with a location code descriptor, giving one alternate coding of a place
 * as held in a Location's list. Visiting passes this object and then its descriptor to the
 * visitor. Serialization writes a one-byte null mask followed by only the non-null fields,
 * codeType before location, and readExternal must read them in that same order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocationCoding extends EntityImpl implements Entity {
	private String codeType = null;

	private CodeDescriptor location = null;

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public CodeDescriptor getLocation() {
		return location;
	}

	public void setLocation(CodeDescriptor location) {
		this.location = location;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (! visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (location != null) {
			location.accept(visitor);
		}
	}

	/**
	 * Only the descriptor reference is set on the copy, so both objects share it.
	 */
	public Object clone() throws CloneNotSupportedException {
		LocationCoding copy = (LocationCoding) super.clone();

		copy.location = location;

		return copy;
	}

	/**
	 * Compares both fields with null-safe equality; an instance of any subclass can also compare
	 * equal.
	 */
	public boolean equals(Object object) {
		if ((object == null) || ! (object instanceof LocationCoding)) {
			return false;
		}

		boolean eq = true;

		LocationCoding other = (LocationCoding) object;

		eq = eq && (codeType == null ? other.codeType == null : codeType.equals(other.codeType));
		eq = eq && (location == null ? other.location == null : location.equals(other.location));

		return eq;
	}

	/**
	 * Seed plus field hashes, consistent with equals; with both fields null the result is 314159.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += codeType == null ? 0 : codeType.hashCode();
		hc += location == null ? 0 : location.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			codeType = (String) in.readObject();
		} else {
			codeType = null;
		}
		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			location = (CodeDescriptor) in.readObject();
		} else {
			location = null;
		}
	}

	/**
	 * Bit 0 marks a null codeType and bit 1 a null location; with both null the header is 0x03 and
	 * nothing follows it.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		if (codeType == null) {
			nullOrNotNull[0] |= 1 << 0;
		}
		if (location == null) {
			nullOrNotNull[0] |= 1 << 1;
		}
		out.write(nullOrNotNull);
		if (codeType != null) {
			out.writeObject(codeType);
		}
		if (location != null) {
			out.writeObject(location);
		}
	}
}
