/*
 * Describes a travel document on top of the NumberedDocument base, adding expiry and issue dates,
 * holder address and identity, issuing authority and location, and a type code. Each override
 * first delegates to the superclass and then handles the seven local fields, so visiting,
 * equality, hashing and the externalized stream all cover inherited state before local state. In
 * the stream, one flag byte for these fields comes after whatever the superclass writes, followed
 * by the non-null values in declaration order, and readExternal follows the same sequence exactly.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Travel Document: any document presentable as proof-of-travel.
 */
public class Document extends NumberedDocument {

	private java.util.Date expireDate;
	private com.dalrotia.ocg.objectmodel.common.location.Address holderAddress;
	private PersonIdentity holderIdentity;
	private java.lang.String issueAuthority;
	private java.util.Date issueDate;
	private com.dalrotia.ocg.objectmodel.common.location.Location issueLocation;
	private CodeDescriptor type;

	/**
	 * Document expire date.
	 */
	public java.util.Date getExpireDate() {
		return expireDate;
	}

	/**
	 * Document expire date.
	 */
	public void setExpireDate(java.util.Date expireDate) {
		this.expireDate = expireDate;
	}

	/**
	 * The holder's address at the moment of the issuing of the document.
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Address getHolderAddress() {
		return holderAddress;
	}

	/**
	 * The holder's address at the moment of the issuing of the document.
	 */
	public void setHolderAddress(com.dalrotia.ocg.objectmodel.common.location.Address holderAddress) {
		this.holderAddress = holderAddress;
	}

	/**
	 * The holder's identity at the time of the issuing of the document.
	 */
	public PersonIdentity getHolderIdentity() {
		return holderIdentity;
	}

	/**
	 * The holder's identity at the time of the issuing of the document.
	 */
	public void setHolderIdentity(PersonIdentity holderIdentity) {
		this.holderIdentity = holderIdentity;
	}

	/**
	 * The official name of the authority that issued the document.
	 */
	public java.lang.String getIssueAuthority() {
		return issueAuthority;
	}

	/**
	 * The official name of the authority that issued the document.
	 */
	public void setIssueAuthority(java.lang.String issueAuthority) {
		this.issueAuthority = issueAuthority;
	}

	/**
	 * Document issue date.
	 */
	public java.util.Date getIssueDate() {
		return issueDate;
	}

	/**
	 * Document issue date.
	 */
	public void setIssueDate(java.util.Date issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * The location where the document was issued. Not necessarily the address of
	 * the issuing authority.
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location getIssueLocation() {
		return issueLocation;
	}

	/**
	 * The location where the document was issued. Not necessarily the address of
	 * the issuing authority.
	 */
	public void setIssueLocation(com.dalrotia.ocg.objectmodel.common.location.Location issueLocation) {
		this.issueLocation = issueLocation;
	}

	/**
	 * Type of traveling document.
	 */
	public CodeDescriptor getType() {
		return type;
	}

	/**
	 * Type of traveling document.
	 */
	public void setType(CodeDescriptor type) {
		this.type = type;
	}

	@Override
	public void accept(Visitor visitor) {
		// A null visitor ends the call, and a false result from visit skips every child, including
		// those reached through the superclass.
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		// Calling super class implementation
		super.visitChildren(visitor);
		// These children are visited after the superclass's, in the order address, identity,
		// location, type; the two dates and the authority string are not passed to the visitor.
		if (this.holderAddress != null) this.holderAddress.accept(visitor);
		if (this.holderIdentity != null) this.holderIdentity.accept(visitor);
		if (this.issueLocation != null) this.issueLocation.accept(visitor);
		if (this.type != null) this.type.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Document copy = (Document)super.clone();
		// Both dates are copied because Date is mutable, while the address, identity, location and
		// type objects stay shared, so changing one of them through either object shows in both.
		if (this.expireDate != null) copy.expireDate = (Date)this.expireDate.clone();
		copy.holderAddress = this.holderAddress;
		copy.holderIdentity = this.holderIdentity;
		if (this.issueDate != null) copy.issueDate = (Date)this.issueDate.clone();
		copy.issueLocation = this.issueLocation;
		copy.type = this.type;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Document)) return false;
		// Equality starts from the superclass result, so two documents that differ only in
		// inherited state are unequal; the seven local fields are then compared null-safely.
		boolean eq = super.equals(object);
		Document other = (Document)object;
		eq = eq && (this.expireDate == null ? other.expireDate == null : this.expireDate.equals(other.expireDate));
		eq = eq && (this.holderAddress == null ? other.holderAddress == null : this.holderAddress.equals(other.holderAddress));
		eq = eq && (this.holderIdentity == null ? other.holderIdentity == null : this.holderIdentity.equals(other.holderIdentity));
		eq = eq && (this.issueAuthority == null ? other.issueAuthority == null : this.issueAuthority.equals(other.issueAuthority));
		eq = eq && (this.issueDate == null ? other.issueDate == null : this.issueDate.equals(other.issueDate));
		eq = eq && (this.issueLocation == null ? other.issueLocation == null : this.issueLocation.equals(other.issueLocation));
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
		return eq;
	}

	@Override
	public int hashCode() {
		// Starting from the superclass hash keeps hashCode in line with equals, which also takes
		// inherited state into account.
		int hc = super.hashCode();
		hc += this.expireDate == null ? 0 : this.expireDate.hashCode();
		hc += this.holderAddress == null ? 0 : this.holderAddress.hashCode();
		hc += this.holderIdentity == null ? 0 : this.holderIdentity.hashCode();
		hc += this.issueAuthority == null ? 0 : this.issueAuthority.hashCode();
		hc += this.issueDate == null ? 0 : this.issueDate.hashCode();
		hc += this.issueLocation == null ? 0 : this.issueLocation.hashCode();
		hc += this.type == null ? 0 : this.type.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
		// The superclass data comes first in the stream, so it must be read before this class's
		// flag byte.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		// Each set bit marks a null field, from 0x01 for expireDate to 0x40 for type; for example,
		// flag 0x28 means issueAuthority (0x08) and issueLocation (0x20) are null and five objects
		// follow.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) this.expireDate = (java.util.Date)in.readObject();
		else this.expireDate = null;
		if ((nullOrNotNull[0] & 0x02) == 0) this.holderAddress = (com.dalrotia.ocg.objectmodel.common.location.Address)in.readObject();
		else this.holderAddress = null;
		if ((nullOrNotNull[0] & 0x04) == 0) this.holderIdentity = (PersonIdentity)in.readObject();
		else this.holderIdentity = null;
		if ((nullOrNotNull[0] & 0x08) == 0) this.issueAuthority = (java.lang.String)in.readObject();
		else this.issueAuthority = null;
		if ((nullOrNotNull[0] & 0x10) == 0) this.issueDate = (java.util.Date)in.readObject();
		else this.issueDate = null;
		if ((nullOrNotNull[0] & 0x20) == 0) this.issueLocation = (com.dalrotia.ocg.objectmodel.common.location.Location)in.readObject();
		else this.issueLocation = null;
		// Seven flags use bits 0x01 to 0x40. One more field could take 0x80, and any field beyond
		// that needs a second flag byte, as in Loyality.
		if ((nullOrNotNull[0] & 0x40) == 0) this.type = (CodeDescriptor)in.readObject();
		else this.type = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws java.io.IOException {
		// Writing the parent data first matches readExternal, which reads it first.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (this.expireDate == null) nullOrNotNull[0] |= 0x01;
		if (this.holderAddress == null) nullOrNotNull[0] |= 0x02;
		if (this.holderIdentity == null) nullOrNotNull[0] |= 0x04;
		if (this.issueAuthority == null) nullOrNotNull[0] |= 0x08;
		if (this.issueDate == null) nullOrNotNull[0] |= 0x10;
		if (this.issueLocation == null) nullOrNotNull[0] |= 0x20;
		if (this.type == null) nullOrNotNull[0] |= 0x40;
		// The flag byte goes out before the values so readExternal knows which readObject calls to
		// make; the writes below must keep the same order as the reads.
		out.write(nullOrNotNull);
		if (this.expireDate != null) out.writeObject(this.expireDate);
		if (this.holderAddress != null) out.writeObject(this.holderAddress);
		if (this.holderIdentity != null) out.writeObject(this.holderIdentity);
		if (this.issueAuthority != null) out.writeObject(this.issueAuthority);
		if (this.issueDate != null) out.writeObject(this.issueDate);
		if (this.issueLocation != null) out.writeObject(this.issueLocation);
		if (this.type != null) out.writeObject(this.type);
	}

}
