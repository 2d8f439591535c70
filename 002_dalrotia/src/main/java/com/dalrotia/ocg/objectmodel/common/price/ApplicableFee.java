package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Adds four optional fields to Fee. Any of them may be null, and equals, hashCode and the external
 * form all handle null separately.
 */
public class ApplicableFee extends Fee {

	private ApplicableFeeAdditionalInfo additionalInfo;
	private Boolean feeToBeHidden;
	private ApplicableFeeHiddenInEnum hiddenIn;
	private ApplicableFeePercentageTypeEnum percentageType;

	/**
	 * Get the value of additionalInfo.
	 * 
	 * @return the value of additionalInfo
	 */
	public ApplicableFeeAdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	/** 
	 * Set the value of additionalInfo.
	 * 
	 * @param additionalInfo The value to assign additionalInfo.
	 */
	public void setAdditionalInfo(
	 ApplicableFeeAdditionalInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * Get the value of feeToBeHidden.
	 * 
	 * @return the value of feeToBeHidden
	 */
	public Boolean getFeeToBeHidden() {
		return feeToBeHidden;
	}

	/** 
	 * Set the value of feeToBeHidden.
	 * 
	 * @param feeToBeHidden The value to assign feeToBeHidden.
	 */
	public void setFeeToBeHidden(Boolean feeToBeHidden) {
		this.feeToBeHidden = feeToBeHidden;
	}

	/**
	 * Get the value of hiddenIn.
	 * 
	 * @return the value of hiddenIn
	 */
	public ApplicableFeeHiddenInEnum getHiddenIn() {
		return hiddenIn;
	}

	/** 
	 * Set the value of hiddenIn.
	 * 
	 * @param hiddenIn The value to assign hiddenIn.
	 */
	public void setHiddenIn(
	 ApplicableFeeHiddenInEnum hiddenIn) {
		this.hiddenIn = hiddenIn;
	}

	/**
	 * Get the value of percentageType.
	 * 
	 * @return the value of percentageType
	 */
	public ApplicableFeePercentageTypeEnum getPercentageType() {
		return percentageType;
	}

	/** 
	 * Set the value of percentageType.
	 * 
	 * @param percentageType The value to assign percentageType.
	 */
	public void setPercentageType(
	 ApplicableFeePercentageTypeEnum percentageType) {
		this.percentageType = percentageType;
	}

	/**
	 * Accept the visitor.
	 * @param visitor the visitor
	 */
	 public void accept(Visitor visitor) {
		// A null visitor is ignored rather than rejected.
		if (null == visitor) {
			return;
		}
		// When visit returns false, the children of this fee are not walked.
		if (! visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Accept the visitor on the properties of this class.
	 * @param visitor the visitor
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited properties are visited before additionalInfo. The Boolean and enum fields are
		// never handed to the visitor.
		super.visitChildren(visitor);
		if (null != additionalInfo) additionalInfo.accept(visitor);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		ApplicableFee copy = (ApplicableFee) super.clone();
		// The copy shares this additionalInfo instance.
		copy.additionalInfo = additionalInfo;
		copy.hiddenIn = hiddenIn;
		copy.percentageType = percentageType;
		return copy;
	}
	/**
	 * Determines if the fields in two object are equal.
	 * @param object the object to be compared
	 * @return <code>true</code> if the values of all fields in the two object
	 * are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object object) {
		// The instanceof test lets a subclass instance compare equal when all compared fields
		// match.
		if ((object == null) || !(object instanceof ApplicableFee)) return false;
		boolean eq = super.equals(object);
		ApplicableFee other = (ApplicableFee) object;
		eq = eq && (additionalInfo == null ?
		 (other.additionalInfo == null) :
		 additionalInfo.equals(
		 other.additionalInfo));
		eq = eq && (feeToBeHidden == null ?
		 (other.feeToBeHidden == null) :
		 feeToBeHidden.equals(other.feeToBeHidden));
		eq = eq && (hiddenIn == null ?
		 (other.hiddenIn == null) :
		 hiddenIn.equals(
		 other.hiddenIn));
		eq = eq && (percentageType == null ?
		 (other.percentageType == null) :
		 percentageType.equals(
		 other.percentageType));
		return eq;
	}

	/** Get the hash code of this object
	 * @return The hash code of this object
	 */
	public int hashCode() {
		// Field hashes are added to the Fee hash, with 0 for each null field, covering the same
		// fields equals compares.
		int hc = super.hashCode();
		hc += (additionalInfo == null ? 0 : additionalInfo.hashCode());
		hc += (feeToBeHidden == null ? 0 : feeToBeHidden.hashCode());
		hc += (hiddenIn == null ? 0 : hiddenIn.hashCode());
		hc += (percentageType == null ? 0 : percentageType.hashCode());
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
		super.readExternal(in);
		// One flag byte comes before the fields. A set bit means the field is null and nothing
		// follows for it: 0x1 additionalInfo, 0x2 feeToBeHidden, 0x4 hiddenIn, 0x8 percentageType.
		// Reads must follow the writeExternal order exactly.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.additionalInfo =
			 (ApplicableFeeAdditionalInfo) in.readObject();
		} else {
			this.additionalInfo = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			this.feeToBeHidden = (Boolean) in.readObject();
		} else {
			this.feeToBeHidden = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			// Enums are stored as their constant name, so renaming a constant breaks reading data
			// written before.
			this.hiddenIn = ApplicableFeeHiddenInEnum.valueOf(
			 in.readUTF());
		} else {
			this.hiddenIn = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0) {
			this.percentageType = ApplicableFeePercentageTypeEnum.valueOf(
			 in.readUTF());
		} else {
			this.percentageType = null;
		}
	}

	/**
	 * Write this object to an ObjectOutput
	 * @param out the ObjectOutput stream
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void writeExternal(java.io.ObjectOutput out)
	 throws java.io.IOException {
		super.writeExternal(out);
		// Example: with only hiddenIn null the flag is 0x04, followed by additionalInfo and
		// feeToBeHidden as objects and percentageType as a UTF name.
		byte[] nullOrNotNull = new byte[1];
		if (null == this.additionalInfo) nullOrNotNull[0] |= 0x1;
		if (null == this.feeToBeHidden) nullOrNotNull[0] |= 0x2;
		if (null == this.hiddenIn) nullOrNotNull[0] |= 0x4;
		if (null == this.percentageType) nullOrNotNull[0] |= 0x8;
		out.write(nullOrNotNull);
		if (null != this.additionalInfo)
		 out.writeObject(this.additionalInfo);
		if (null != this.feeToBeHidden)
		 out.writeObject(this.feeToBeHidden);
		if (null != this.hiddenIn)
		 out.writeUTF(this.hiddenIn.name());
		if (null != this.percentageType)
		 out.writeUTF(this.percentageType.name());
	}

}
