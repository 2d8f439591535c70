/*
 * Holds one code string as a visitable entity, with equality and hashing on that string and a
 * hand-written externalized form. accept lets a visitor stop the walk by returning false from
 * visit. writeExternal and readExternal must stay in step, because both use one leading flag byte
 * to say whether the code follows.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.rate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Currency extends EntityImpl implements Entity {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof Currency)) {
			return false;
		}

		boolean eq = true;
		Currency other = (Currency)object;

		// Null-safe comparison: two null codes are equal, and a null code never equals a non-null
		// one.
		eq = eq && (this.code == null ? other.code == null : this.code.equals(other.code));

		return eq;
	}

	public int hashCode() {
		// Fixed seed plus the code's hash, so an instance with a null code hashes to exactly
		// 314159.
		int hc = 314159;

		hc += this.code == null ? 0 : this.code.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			this.code = (String)in.readObject();
		} else {
			this.code = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {

		byte[] nullOrNotNull = new byte[1];

		// Bit 0 (value 1) is set only for a null code, so a null code writes the single byte 0x01
		// and nothing after it.
		if (this.code == null) {
			nullOrNotNull[0] |= 1 << 0;
		}

		out.write(nullOrNotNull);

		if (this.code != null) {
			out.writeObject(this.code);
		}
	}
}
