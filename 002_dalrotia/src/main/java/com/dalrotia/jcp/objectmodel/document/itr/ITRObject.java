/*
 * Holds three optional strings (document type, e-ticket number, language) for an abstract entity,
 * with value-based equality, hashing and a hand-written externalized form. writeExternal emits one
 * flag byte whose bits 1, 2 and 4 mark docType, eTicketNumber and itrLanguage as null, then writes
 * only the non-null strings in that fixed order. readExternal consumes exactly that layout, so the
 * two methods must change together. Subclasses call these methods first and append their own data
 * after them.
 */
package com.dalrotia.jcp.objectmodel.document.itr;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ITRObject extends EntityImpl {
	
	private String docType;
	
	
	private String eTicketNumber;
	
	
	private String itrLanguage;
	
	
	public String getDocType() {
		return this.docType;
	}
	
	
	public void setDocType(String docType) {
		this.docType = docType;
	}
	
	
	public String getETicketNumber() {
		return eTicketNumber;
	}
	
	
	public void setETicketNumber(String eTicketNumber) {
		this.eTicketNumber = eTicketNumber;
	}
	
	
	public String getItrLanguage() {
		return itrLanguage;
	}
	
	
	public void setItrLanguage(String itrLanguage) {
		this.itrLanguage = itrLanguage;
	}
	
	
	/**
	 * A null visitor is ignored, and a false result from visit(this) stops the walk before any
	 * children are visited.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		//Manage self
		if (!visitor.visit(this)) {
			return;
		}
		//Manage children
		visitChildren(visitor);
	}
	
	
	public void visitChildren(Visitor visitor) {
		//Call the visit operation of the superclass
		super.visitChildren(visitor);
	}
	
	
	/**
	 * Returns a copy of this object.
	 * @return A copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ITRObject)) {
			return false;
		}
		boolean eq = true;
		ITRObject other = (ITRObject) object;
		// Null-safe comparison: two null fields count as equal, while null against non-null does
		// not.
		eq = eq && (docType == null ? other.docType == null : docType.equals(other.docType));
		eq = eq && (eTicketNumber == null ? other.eTicketNumber == null : eTicketNumber.equals(other.eTicketNumber));
		eq = eq && (itrLanguage == null ? other.itrLanguage == null : itrLanguage.equals(other.itrLanguage));
		return eq;
	}
	
	
	public int hashCode() {
		// Field hashes are summed onto a fixed seed, and null fields add zero, so objects that
		// equals() matches always get the same hash.
		int hc = 314159;
		hc += docType == null ? 0 : docType.hashCode();
		hc += eTicketNumber == null ? 0 : eTicketNumber.hashCode();
		hc += itrLanguage == null ? 0 : itrLanguage.hashCode();
		return hc;
	}
	
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Each field is read only if its bit is clear. For example, a flag of 5 (1|4) means
		// docType and itrLanguage are null, so exactly one object, eTicketNumber, is read.
		if ((nullOrNotNull[0]&1) == 0) {
			docType = (String) in.readObject();
		} else {
			docType = null;
		}
		if ((nullOrNotNull[0]&2) == 0) {
			eTicketNumber = (String) in.readObject();
		} else {
			eTicketNumber = null;
		}
		if ((nullOrNotNull[0]&4) == 0) {
			itrLanguage = (String) in.readObject();
		} else {
			itrLanguage = null;
		}
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (docType == null) {
			nullOrNotNull[0] |= 1;
		}
		if (eTicketNumber == null) {
			nullOrNotNull[0] |= 2;
		}
		if (itrLanguage == null) {
			nullOrNotNull[0] |= 4;
		}
		// The flag byte must come before the strings, because the reader uses it to decide how
		// many objects follow and which field each one fills.
		out.write(nullOrNotNull);
		if (docType != null) {
			out.writeObject(docType);
		}
		if (eTicketNumber != null) {
			out.writeObject(eTicketNumber);
		}
		if (itrLanguage != null) {
			out.writeObject(itrLanguage);
		}
	}
	
	
}
