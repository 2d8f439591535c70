/*
 * Abstract entity wrapping one optional fare note content. It forwards visitors to that content,
 * compares and hashes it, and externalizes it behind a one-byte null flag.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class FareNote extends EntityImpl implements Entity {

	private FareNoteContent content;

	public FareNoteContent getContent() {
		return content;
	}

	public void setContent(FareNoteContent content) {
		this.content = content;
	}

	/**
	 * {@inheritDoc}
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
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Runs only when visit on this note returned true; the content is visited after the base
		// children, and only when set.
		if (content != null) {
			content.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		FareNote copy = (FareNote) super.clone();
		// The copy shares the same content object rather than a copy of it.
		copy.content = content;
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof FareNote)) {
			return false;
		}
		boolean eq = true;
		FareNote other = (FareNote) object;
		eq = eq && ((content == null) ? (other.content == null)
				: (content.equals(other.content)));
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Adds the content's hash to a fixed seed, so two notes with null content both hash to
		// 314159.
		int hc = 314159;
		hc += content == null ? 0 : content.hashCode();
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means the writer had no content, so no object follows.
		if ((nullOrNotNull[0] & 1) == 0) {
			content = (FareNoteContent) in.readObject();
		} else {
			content = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte nullOrNotNull[] = new byte[1];
		if (content == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (content != null) {
			out.writeObject(content);
		}
	}

}
