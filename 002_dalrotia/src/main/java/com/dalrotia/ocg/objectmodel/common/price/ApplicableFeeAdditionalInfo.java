package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Holds three optional text fields. modificationDate is kept as a plain String and is not parsed
 * or checked here.
 */
public class ApplicableFeeAdditionalInfo extends EntityImpl implements Entity {

	private String modificationDate;
	private String ruleDescription;
	private String ruleName;

	/**
	 * Get the value of modificationDate.
	 * 
	 * @return the value of modificationDate
	 */
	public String getModificationDate() {
		return modificationDate;
	}

	/** 
	 * Set the value of modificationDate.
	 * 
	 * @param modificationDate The value to assign modificationDate.
	 */
	public void setModificationDate(String modificationDate) {
		this.modificationDate = modificationDate;
	}

	/**
	 * Get the value of ruleDescription.
	 * 
	 * @return the value of ruleDescription
	 */
	public String getRuleDescription() {
		return ruleDescription;
	}

	/** 
	 * Set the value of ruleDescription.
	 * 
	 * @param ruleDescription The value to assign ruleDescription.
	 */
	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	/**
	 * Get the value of ruleName.
	 * 
	 * @return the value of ruleName
	 */
	public String getRuleName() {
		return ruleName;
	}

	/** 
	 * Set the value of ruleName.
	 * 
	 * @param ruleName The value to assign ruleName.
	 */
	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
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
		// Only inherited properties are visited; the String fields have nothing to walk.
		super.visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// No field is reassigned here; all three are immutable Strings.
		return super.clone();
	}
	/**
	 * Determines if the fields in two object are equal.
	 * @param object the object to be compared
	 * @return <code>true</code> if the values of all fields in the two object
	 * are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof ApplicableFeeAdditionalInfo)) return false;
		// Unlike ApplicableFee, this does not call super.equals, so only the three Strings decide
		// equality.
		boolean eq = true;
		ApplicableFeeAdditionalInfo other = (ApplicableFeeAdditionalInfo) object;
		eq = eq && (modificationDate == null ?
		 (other.modificationDate == null) :
		 modificationDate.equals(other.modificationDate));
		eq = eq && (ruleDescription == null ?
		 (other.ruleDescription == null) :
		 ruleDescription.equals(other.ruleDescription));
		eq = eq && (ruleName == null ?
		 (other.ruleName == null) :
		 ruleName.equals(other.ruleName));
		return eq;
	}

	/** Get the hash code of this object
	 * @return The hash code of this object
	 */
	public int hashCode() {
		// Seeded with 314159, so an instance with all fields null hashes to 314159.
		int hc = 314159;
		hc += (modificationDate == null ? 0 : modificationDate.hashCode());
		hc += (ruleDescription == null ? 0 : ruleDescription.hashCode());
		hc += (ruleName == null ? 0 : ruleName.hashCode());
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
		// There is no super.readExternal call, so the stream holds only this class's flag byte and
		// fields. Bits 0x1, 0x2 and 0x4 mark a null modificationDate, ruleDescription and
		// ruleName.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.modificationDate =
			 (String) in.readObject();
		} else {
			this.modificationDate = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			this.ruleDescription =
			 (String) in.readObject();
		} else {
			this.ruleDescription = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			this.ruleName =
			 (String) in.readObject();
		} else {
			this.ruleName = null;
		}
	}

	/**
	 * Write this object to an ObjectOutput
	 * @param out the ObjectOutput stream
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public void writeExternal(java.io.ObjectOutput out)
	 throws java.io.IOException {
		// Example: with all fields null this writes the single byte 0x07 and nothing else. The
		// Strings go through writeObject, not writeUTF.
		byte[] nullOrNotNull = new byte[1];
		if (null == this.modificationDate) nullOrNotNull[0] |= 0x1;
		if (null == this.ruleDescription) nullOrNotNull[0] |= 0x2;
		if (null == this.ruleName) nullOrNotNull[0] |= 0x4;
		out.write(nullOrNotNull);
		if (null != this.modificationDate)
		 out.writeObject(this.modificationDate);
		if (null != this.ruleDescription)
		 out.writeObject(this.ruleDescription);
		if (null != this.ruleName)
		 out.writeObject(this.ruleName);
	}

}
