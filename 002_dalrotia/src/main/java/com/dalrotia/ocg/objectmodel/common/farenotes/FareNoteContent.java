/*
 * Entity holding a fare note's optional additional info, default value and text. Visitors reach
 * the additional info and then the text; the default value is not visited. Equality, hashing and
 * cloning cover all three fields. Externalization packs their null states into one flag byte, then
 * writes only the fields that are present, in field order.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareNoteContent extends EntityImpl {

	private FareNoteAdditionalInfo additionalInfo;

	public FareNoteAdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(FareNoteAdditionalInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	private DefaultValueEnum defaultValue;

	public DefaultValueEnum getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(DefaultValueEnum defaultValue) {
		this.defaultValue = defaultValue;
	}

	private FareNoteText text;

	public FareNoteText getText() {
		return text;
	}

	public void setText(FareNoteText text) {
		this.text = text;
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
		if (additionalInfo != null) {
			additionalInfo.accept(visitor);
		}
		if (text != null) {
			text.accept(visitor);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		// The copy shares the same additional info and text objects.
		FareNoteContent copy = (FareNoteContent) super.clone();
		copy.additionalInfo = additionalInfo;
		copy.defaultValue = defaultValue;
		copy.text = text;
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof FareNoteContent)) {
			return false;
		}
		boolean eq = true;
		FareNoteContent other = (FareNoteContent) object;
		eq = eq && ((additionalInfo == null) ? (other.additionalInfo == null)
				: (additionalInfo.equals(other.additionalInfo)));
		eq = eq && ((defaultValue == null) ? (other.defaultValue == null)
				: (defaultValue.equals(other.defaultValue)));
		eq = eq && ((text == null) ? (other.text == null) : (text.equals(other.text)));
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Fixed seed plus each present field's hash; absent fields add 0.
		int hc = 314159;
		hc += additionalInfo == null ? 0 : additionalInfo.hashCode();
		hc += defaultValue == null ? 0 : defaultValue.hashCode();
		hc += text == null ? 0 : text.hashCode();
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits 1, 2 and 4 flag null additional info, default value and text. For example, a flag
		// of 3 means only the text follows on the stream.
		if ((nullOrNotNull[0] & 1) == 0) {
			additionalInfo = (FareNoteAdditionalInfo) in.readObject();
		} else {
			additionalInfo = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			// The default value travels as its constant name and is resolved back with valueOf.
			defaultValue = DefaultValueEnum.valueOf(in.readUTF());
		} else {
			defaultValue = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			text = (FareNoteText) in.readObject();
		} else {
			text = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// All null bits are set before anything is written, because the reader needs the whole
		// flag byte before it reads any field.
		byte nullOrNotNull[] = new byte[1];
		if (additionalInfo == null) {
			nullOrNotNull[0] |= 1;
		}
		if (defaultValue == null) {
			nullOrNotNull[0] |= 2;
		}
		if (text == null) {
			nullOrNotNull[0] |= 4;
		}
		out.write(nullOrNotNull);
		if (additionalInfo != null) {
			out.writeObject(additionalInfo);
		}
		if (defaultValue != null) {
			out.writeUTF(defaultValue.name());
		}
		if (text != null) {
			out.writeObject(text);
		}
	}

}
