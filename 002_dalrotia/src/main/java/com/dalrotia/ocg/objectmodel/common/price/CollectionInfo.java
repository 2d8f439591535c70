package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * All three fields are optional and may be null.
 */
public class CollectionInfo extends EntityImpl {

	private CollectAsEnum collectAs;
	private CollectionDocumentTypeEnum documentType;
	private String taxCode;

	/**
	 * Get the value of collectAs.
	 * 
	 * @return the value of collectAs
	 */
	public CollectAsEnum getCollectAs() {
		return collectAs;
	}

	/** 
	 * Set the value of collectAs.
	 * 
	 * @param collectAs The value to assign collectAs.
	 */
	public void setCollectAs(CollectAsEnum collectAs) {
		this.collectAs = collectAs;
	}

	/**
	 * Get the value of documentType.
	 * 
	 * @return the value of documentType
	 */
	public CollectionDocumentTypeEnum getDocumentType() {
		return documentType;
	}

	/** 
	 * Set the value of documentType.
	 * 
	 * @param documentType The value to assign documentType.
	 */
	public void setDocumentType(CollectionDocumentTypeEnum documentType) {
		this.documentType = documentType;
	}

	/**
	 * Get the value of taxCode.
	 * 
	 * @return the value of taxCode
	 */
	public String getTaxCode() {
		return taxCode;
	}

	/** 
	 * Set the value of taxCode.
	 * 
	 * @param taxCode The value to assign taxCode.
	 */
	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	/**
	 * Accept the visitor. 
	 * @param visitor the visitor
	 */
	 public void accept(Visitor visitor) {
		if (null == visitor) {
			return;
		}
		if (! visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Accept the visitor on the properties of this class.
	 * @param visitor the visitor
	 */
	public void visitChildren(Visitor visitor) {
		// Only inherited properties are visited; the enum and String fields are not handed to the
		// visitor.
		super.visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		CollectionInfo copy = (CollectionInfo) super.clone();
		// These reassign the same enum constants.
		copy.collectAs = collectAs;
		copy.documentType = documentType;
		return copy;
	}
	/**
	 * Determines if the fields in two object are equal.
	 * @param object the object to be compared
	 * @return <code>true</code> if the values of all fields in the two object
	 * are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof CollectionInfo)) return false;
		// Does not call super.equals, so only the three fields decide equality.
		boolean eq = true;
		CollectionInfo other = (CollectionInfo) object;
		eq = eq && (collectAs == null ?
		 (other.collectAs == null) :
		 collectAs.equals(
		 other.collectAs));
		eq = eq && (documentType == null ?
		 (other.documentType == null) :
		 documentType.equals(
		 other.documentType));
		eq = eq && (taxCode == null ?
		 (other.taxCode == null) :
		 taxCode.equals(other.taxCode));
		return eq;
	}

	/** Get the hash code of this object
	 * @return The hash code of this object
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (collectAs == null ? 0 : collectAs.hashCode());
		hc += (documentType == null ? 0 : documentType.hashCode());
		hc += (taxCode == null ? 0 : taxCode.hashCode());
		return hc;
	}

	/**
	 * Read this object from an ObjectInput
	 * @param in the ObjectInput stream
	 * @throws java.io.IOException if an I/O error occurs
	 * @throws java.lang.ClassNotFoundException if some class can not be found
	 */
	public void readExternal(java.io.ObjectInput in)
	 throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Flag bits 0x1, 0x2 and 0x4 mark a null collectAs, documentType and taxCode. The two
		// enums are read as UTF names and taxCode as an object, in the same order as
		// writeExternal.
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.collectAs = CollectAsEnum.valueOf(
			 in.readUTF());
		} else {
			this.collectAs = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			this.documentType = CollectionDocumentTypeEnum.valueOf(
			 in.readUTF());
		} else {
			this.documentType = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			this.taxCode =
			 (String) in.readObject();
		} else {
			this.taxCode = null;
		}
	}

	/**
	 * Write this object to an ObjectOutput
	 * @param out the ObjectOutput stream
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void writeExternal(java.io.ObjectOutput out)
	 throws java.io.IOException {
		// Example: with only documentType set the flag is 0x05, followed by one UTF string,
		// "TICKET".
		byte[] nullOrNotNull = new byte[1];
		if (null == this.collectAs) nullOrNotNull[0] |= 0x1;
		if (null == this.documentType) nullOrNotNull[0] |= 0x2;
		if (null == this.taxCode) nullOrNotNull[0] |= 0x4;
		out.write(nullOrNotNull);
		if (null != this.collectAs)
		 out.writeUTF(this.collectAs.name());
		if (null != this.documentType)
		 out.writeUTF(this.documentType.name());
		if (null != this.taxCode)
		 out.writeObject(this.taxCode);
	}

}
