/*
 * Holds a loyalty membership record: account level and numbers, company and type codes, issue and
 * expiry dates, membership ID and the owner's identity. Visiting goes only into the four
 * object-valued children (company, owner identity, subtype, type), cloning copies the dates and
 * shares the rest, and equals and hashCode both cover all ten fields. The externalized form needs
 * two flag bytes because ten null flags do not fit in eight bits, so writeExternal and
 * readExternal must keep the same bit assignment and field order.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class Loyality extends EntityImpl implements Entity {

	private java.lang.String accountLevel;
	private java.lang.String accountNumber;
	private CodeDescriptor company;
	private java.lang.String companyAccountNumber;
	private java.util.Date expireDate;
	private java.util.Date issueDate;
	private java.lang.String membershipID;
	private PersonIdentity ownerIdentity;
	private CodeDescriptor subType;
	private CodeDescriptor type;
 
	public java.lang.String getAccountLevel() {
		return accountLevel;
	}

	public void setAccountLevel(java.lang.String accountLevel) {
		this.accountLevel = accountLevel;
	}

	public java.lang.String getAccountNumber() {
		return accountNumber;		
	}

	public void setAccountNumber(java.lang.String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public CodeDescriptor getCompany() {
		return company;
	}

	public void setCompany(CodeDescriptor company) {
		this.company = company;
	}

	public java.lang.String getCompanyAccountNumber() {
		return companyAccountNumber;
	}

	public void setCompanyAccountNumber(java.lang.String companyAccountNumber) {
		this.companyAccountNumber = companyAccountNumber;
	}

	public java.util.Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(java.util.Date expireDate) {
		this.expireDate = expireDate;
	}

	public java.util.Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(java.util.Date issueDate) {
		this.issueDate = issueDate;
	}

	public java.lang.String getMembershipID() {
		return membershipID;
	}

	public void setMembershipID(java.lang.String membershipID) {
		this.membershipID = membershipID;
	}

	public PersonIdentity getOwnerIdentity() {
		return ownerIdentity;
	}

	public void setOwnerIdentity(PersonIdentity ownerIdentity) {
		this.ownerIdentity = ownerIdentity;
	}

	public CodeDescriptor getSubType() {
		return subType;
	}

	public void setSubType(CodeDescriptor subType) {
		this.subType = subType;
	}

	public CodeDescriptor getType() {
		return type;
	}

	public void setType(CodeDescriptor type) {
		this.type = type;
	}

	@Override
	public void accept(Visitor visitor) {
		// A null visitor is ignored, and a false result from visit stops the walk before any child
		// is reached.
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		this.visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		// Calling super class implementation
		super.visitChildren(visitor);
		// Strings and dates are not visited; only these four object fields receive the visitor, in
		// this order, after the superclass children.
		if (this.company != null) this.company.accept(visitor);
		if (this.ownerIdentity != null) this.ownerIdentity.accept(visitor);
		if (this.subType != null) this.subType.accept(visitor);
		if (this.type != null) this.type.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Loyality copy = (Loyality)super.clone();
		// The copy shares company, ownerIdentity, subType and type with the original, and only the
		// two mutable dates get new instances.
		copy.company = this.company;
		if (this.expireDate != null) copy.expireDate = (Date)this.expireDate.clone();
		if (this.issueDate != null) copy.issueDate = (Date)this.issueDate.clone();
		copy.ownerIdentity = this.ownerIdentity;
		copy.subType = this.subType;
		copy.type = this.type;
		return copy;
	}

	@Override
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Loyality)) return false;
		boolean eq = true;
		Loyality other = (Loyality)object;
		// All ten fields take part, each compared null-safely, and the first mismatch skips the
		// remaining comparisons.
		eq = eq && (this.accountLevel == null ? other.accountLevel == null : this.accountLevel.equals(other.accountLevel));
		eq = eq && (this.accountNumber == null ? other.accountNumber == null : this.accountNumber.equals(other.accountNumber));
		eq = eq && (this.company == null ? other.company == null : this.company.equals(other.company));
		eq = eq && (this.companyAccountNumber == null ? other.companyAccountNumber == null : this.companyAccountNumber.equals(other.companyAccountNumber));
		eq = eq && (this.expireDate == null ? other.expireDate == null : this.expireDate.equals(other.expireDate));
		eq = eq && (this.issueDate == null ? other.issueDate == null : this.issueDate.equals(other.issueDate));
		eq = eq && (this.membershipID == null ? other.membershipID == null : this.membershipID.equals(other.membershipID));
		eq = eq && (this.ownerIdentity == null ? other.ownerIdentity == null : this.ownerIdentity.equals(other.ownerIdentity));
		eq = eq && (this.subType == null ? other.subType == null : this.subType.equals(other.subType));
		eq = eq && (this.type == null ? other.type == null : this.type.equals(other.type));
		return eq;
	}

	@Override
	public int hashCode() {
		// Each null field adds 0 to the fixed seed, so an object with every field null hashes to
		// 314159.
		int hc = 314159;
		hc += this.accountLevel == null ? 0 : this.accountLevel.hashCode();
		hc += this.accountNumber == null ? 0 : this.accountNumber.hashCode();
		hc += this.company == null ? 0 : this.company.hashCode();
		hc += this.companyAccountNumber == null ? 0 : this.companyAccountNumber.hashCode();
		hc += this.expireDate == null ? 0 : this.expireDate.hashCode();
		hc += this.issueDate == null ? 0 : this.issueDate.hashCode();
		hc += this.membershipID == null ? 0 : this.membershipID.hashCode();
		hc += this.ownerIdentity == null ? 0 : this.ownerIdentity.hashCode();
		hc += this.subType == null ? 0 : this.subType.hashCode();
		hc += this.type == null ? 0 : this.type.hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
		// Byte 0 flags the first eight fields (bits 0x01 to 0x80) and byte 1 flags subType (0x01)
		// and type (0x02); readFully throws EOFException if the stream ends before both bytes
		// arrive.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) this.accountLevel = (java.lang.String)in.readObject();
		else this.accountLevel = null;
		if ((nullOrNotNull[0] & 0x02) == 0) this.accountNumber = (java.lang.String)in.readObject();
		else this.accountNumber = null;
		if ((nullOrNotNull[0] & 0x04) == 0) this.company = (CodeDescriptor)in.readObject();
		else this.company = null;
		if ((nullOrNotNull[0] & 0x08) == 0) this.companyAccountNumber = (java.lang.String)in.readObject();
		else this.companyAccountNumber = null;
		if ((nullOrNotNull[0] & 0x10) == 0) this.expireDate = (java.util.Date)in.readObject();
		else this.expireDate = null;
		if ((nullOrNotNull[0] & 0x20) == 0) this.issueDate = (java.util.Date)in.readObject();
		else this.issueDate = null;
		if ((nullOrNotNull[0] & 0x40) == 0) this.membershipID = (java.lang.String)in.readObject();
		else this.membershipID = null;
		// A byte with bit 0x80 set is negative, but promotion to int keeps that bit set through
		// sign extension, so the mask test still detects it.
		if ((nullOrNotNull[0] & 0x80) == 0) this.ownerIdentity = (PersonIdentity)in.readObject();
		else this.ownerIdentity = null;
		// For example, with only company and type null the bytes are 0x04 and 0x02, and eight
		// objects follow.
		if ((nullOrNotNull[1] & 0x01) == 0) this.subType = (CodeDescriptor)in.readObject();
		else this.subType = null;
		if ((nullOrNotNull[1] & 0x02) == 0) this.type = (CodeDescriptor)in.readObject();
		else this.type = null;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[2];
		if (this.accountLevel == null) nullOrNotNull[0] |= 0x01;
		if (this.accountNumber == null) nullOrNotNull[0] |= 0x02;
		if (this.company == null) nullOrNotNull[0] |= 0x04;
		if (this.companyAccountNumber == null) nullOrNotNull[0] |= 0x08;
		if (this.expireDate == null) nullOrNotNull[0] |= 0x10;
		if (this.issueDate == null) nullOrNotNull[0] |= 0x20;
		if (this.membershipID == null) nullOrNotNull[0] |= 0x40;
		// The compound assignment narrows the result back to byte, which stores 0x80 as -128; the
		// reader's mask test still sees the bit.
		if (this.ownerIdentity == null) nullOrNotNull[0] |= 0x80;
		if (this.subType == null) nullOrNotNull[1] |= 0x01;
		if (this.type == null) nullOrNotNull[1] |= 0x02;
		// Both flag bytes are written before any value, so the reader can decide every readObject
		// call in advance.
		out.write(nullOrNotNull);
		// Values go out in field declaration order, the same order readExternal reads them;
		// reordering either side shifts every later field.
		if (this.accountLevel != null) out.writeObject(this.accountLevel);
		if (this.accountNumber != null) out.writeObject(this.accountNumber);
		if (this.company != null) out.writeObject(this.company);
		if (this.companyAccountNumber != null) out.writeObject(this.companyAccountNumber);
		if (this.expireDate != null) out.writeObject(this.expireDate);
		if (this.issueDate != null) out.writeObject(this.issueDate);
		if (this.membershipID != null) out.writeObject(this.membershipID);
		if (this.ownerIdentity != null) out.writeObject(this.ownerIdentity);
		if (this.subType != null) out.writeObject(this.subType);
		if (this.type != null) out.writeObject(this.type);
	}

}
