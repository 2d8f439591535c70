/*
 * Extends fare note content with an information type and a subject, each an enum constant paired
 * with a free description string. The parent is handled first in visiting, equality, hashing and
 * serialization, and these four fields come after it. Enums go on the stream by name as UTF text
 * and the descriptions go as objects. One flag byte records which of the four fields are null.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class StandardizedFareNoteContent extends FareNoteContent implements
		Entity {
	private FareNoteInformationTypeEnum informationType;
	private java.lang.String informationTypeDescription;
	private FareNoteSubjectEnum subject;
	private java.lang.String subjectDescription;

	public FareNoteInformationTypeEnum getInformationType() {
		return informationType;
	}

	public void setInformationType(
			FareNoteInformationTypeEnum informationType) {
		this.informationType = informationType;
	}

	public java.lang.String getInformationTypeDescription() {
		return informationTypeDescription;
	}

	public void setInformationTypeDescription(
			java.lang.String informationTypeDescription) {
		this.informationTypeDescription = informationTypeDescription;
	}

	public FareNoteSubjectEnum getSubject() {
		return subject;
	}

	public void setSubject(FareNoteSubjectEnum subject) {
		this.subject = subject;
	}

	public java.lang.String getSubjectDescription() {
		return subjectDescription;
	}

	public void setSubjectDescription(java.lang.String subjectDescription) {
		this.subjectDescription = subjectDescription;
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

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		StandardizedFareNoteContent copy = (StandardizedFareNoteContent) super
				.clone();

		// The enum constants are shared singletons, so the copy simply points at the same ones.
		copy.informationType = informationType;
		copy.subject = subject;

		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if (object != null && object instanceof StandardizedFareNoteContent) {
			boolean eq = super.equals(object);

			StandardizedFareNoteContent other = (StandardizedFareNoteContent) object;

			eq = eq
					&& (informationType == null ? other.informationType == null
							: informationType.equals(other.informationType));
			eq = eq
					&& (informationTypeDescription == null ? other.informationTypeDescription == null
							: informationTypeDescription
									.equals(other.informationTypeDescription));
			eq = eq
					&& (subject == null ? other.subject == null : subject
							.equals(other.subject));
			eq = eq
					&& (subjectDescription == null ? other.subjectDescription == null
							: subjectDescription
									.equals(other.subjectDescription));

			return eq;
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Sums the parent's hash and each non-null field's hash; null fields add 0 and overflow
		// wraps.
		int hc = super.hashCode();

		hc += informationType == null ? 0 : informationType.hashCode();
		hc += informationTypeDescription == null ? 0
				: informationTypeDescription.hashCode();
		hc += subject == null ? 0 : subject.hashCode();
		hc += subjectDescription == null ? 0 : subjectDescription.hashCode();

		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		// Must read in exactly the order writeExternal wrote: parent data, the flag byte, then
		// information type, its description, subject and its description, each only when its bit
		// is clear.
		super.readExternal(in);

		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			// The name written by writeUTF is turned back into a constant through the enum's
			// valueOf.
			informationType = FareNoteInformationTypeEnum
					.valueOf(in.readUTF());
		} else {
			informationType = null;
		}

		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			informationTypeDescription = (java.lang.String) in.readObject();
		} else {
			informationTypeDescription = null;
		}

		if ((nullOrNotNull[0] & 1 << 2) == 0) {
			subject = FareNoteSubjectEnum.valueOf(in.readUTF());
		} else {
			subject = null;
		}

		if ((nullOrNotNull[0] & 1 << 3) == 0) {
			subjectDescription = (java.lang.String) in.readObject();
		} else {
			subjectDescription = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		super.writeExternal(out);

		// Bits 0 to 3 flag a null informationType, informationTypeDescription, subject and
		// subjectDescription. Example: when only subject is set, bits 0, 1 and 3 give the byte 11,
		// followed by just the UTF name of subject.
		byte nullOrNotNull[] = new byte[1];

		if (informationType == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (informationTypeDescription == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (subject == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		if (subjectDescription == null) {
			nullOrNotNull[0] |= (1 << 3);
		}

		out.write(nullOrNotNull);

		if (informationType != null) {
			// Only the constant's name is written, and readExternal maps it back with valueOf.
			out.writeUTF(informationType.name());
		}
		if (informationTypeDescription != null) {
			out.writeObject(informationTypeDescription);
		}
		if (subject != null) {
			out.writeUTF(subject.name());
		}
		if (subjectDescription != null) {
			out.writeObject(subjectDescription);
		}
	}

}
