/*
 * Wraps one optional subtype code as an entity and follows the same pattern as the other price
 * classes. Visitor traversal descends into the code, and clone shares the code reference. Equality
 * and hashing use the code alone. The externalized form is one flag byte, followed by the code
 * when it is present.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * feeValueInfo contains Master info for this fee value.
 */
public class FeeValueInfo extends EntityImpl {
	private CodeDescriptor subTypeCode;

	/**
	 * Retrieves the input property 'subTypeCode'.
	 * <p>
	 * Identifies a fee value entity.
	 */
	public CodeDescriptor getSubTypeCode() {
		return this.subTypeCode;
	}

	/**
	 * Assigns a value to the input property 'subTypeCode'.
	 */
	public void setSubTypeCode(CodeDescriptor subTypeCode) {
		this.subTypeCode = subTypeCode;
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// Returning false from visit stops the descent, so subTypeCode is not visited.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor){
		super.visitChildren(visitor);
		if (this.subTypeCode != null) {
			this.subTypeCode.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		final FeeValueInfo copy = (FeeValueInfo) super.clone();
		// The copy points at the same CodeDescriptor as the original.
		copy.subTypeCode = this.subTypeCode;
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof FeeValueInfo)) return false;
		boolean eq = true;
		final FeeValueInfo other = (FeeValueInfo) object;
		eq = eq && (this.subTypeCode == null ? other.subTypeCode == null : this.subTypeCode.equals(other.subTypeCode));
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		int hc = 314159;
		// A null code yields just the seed 314159, so all instances without a code hash alike.
		hc += (this.subTypeCode == null ? 0 : this.subTypeCode.hashCode());
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// Bit 0x01 set means the writer found subTypeCode null and wrote nothing after the flag
		// byte; otherwise one object follows.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&0x01) == 0) {
			this.subTypeCode = (CodeDescriptor) in.readObject();
		} else {
			this.subTypeCode = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.subTypeCode == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		if (this.subTypeCode != null) {
			out.writeObject(this.subTypeCode);
		}       
	}
}
