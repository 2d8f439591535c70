package com.dalrotia.ocg.objectmodel.common.price;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Details of a ticket level tax.
 * 
 */
public class Tax extends com.dalrotia.ocg.objectmodel.common.price.FareAddition implements com.dalrotia.ocg.objectmodel.Entity
{
	// Constants
	/**
	 * Indicates that this tax is considered as estimated.
	 */
	public static final java.lang.Integer STATUS_IS_ESTIMATED = new java.lang.Integer(2);

	/**
	 * Indicates that this tax is exempted.
	 */
	public static final java.lang.Integer STATUS_IS_EXEMPTED = new java.lang.Integer(1);

	/**
	 * Indicates the standard TRident tax status.
	 */
	public static final java.lang.Integer STATUS_STANDARD = new java.lang.Integer(0);

	
	// Fields
	/**
	 * Reissue status for the given tax.
	 */
	private java.lang.String reissueStatus;
	
	/**
	 * Tax status.
	 * @see #STATUS_IS_ESTIMATED
	 * @see #STATUS_IS_EXEMPTED
	 * @see #STATUS_STANDARD
	 */
	private java.lang.Integer status;
	
	/**
	 * The type of the tax.
	 */
	private TaxTypeEnum type;
	
	// Constructors
	/**
	 * Contructs an empty Tax object.
	 */
	public Tax()
	{
	}
	
   // Fast fused accessors.
	/**
	 * Returns the reissueStatus.
	 * @return java.lang.String.
	 */
	public java.lang.String getReissueStatus()
	{
		return this.reissueStatus;
	}

	/**
	 * Sets the reissueStatus.
	 * @param value
	 */
	public void setReissueStatus(java.lang.String value)
	{	
		this.reissueStatus = value;
	}

	/**
	 * Returns the status.
	 * @return java.lang.Integer.
	 */
	public java.lang.Integer getStatus()
	{
		return this.status;
	}

	/**
	 * Sets the status.
	 * @param value
	 */
	public void setStatus(java.lang.Integer value)
	{	
		this.status = value;
	}

	/**
	 * Returns the type.
	 * @return TaxTypeEnum.
	 */
	public TaxTypeEnum getType()
	{
		return this.type;
	}

	/**
	 * Sets the type.
	 * @param value
	 */
	public void setType(TaxTypeEnum value)
	{	
		this.type = value;
	}

	// Visitable operations.
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor v)
	{
		if( v == null ) return;
		// Children are visited only when visit() returns true for this tax.
		if( ! v.visit(this) ) return;
		visitChildren(v);
	}
	
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor v)
	{
		super.visitChildren(v);
	}
	
	// Object cloning operations.
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// type is reassigned to the same instance, so the clone and this object share one
		// TaxTypeEnum.
		Tax clone = (Tax)super.clone();
		// Copy member attributes.
		clone.type = this.type;
		return clone;
	}
	
	// Object value operations.
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Any subclass of Tax passes this test, so such objects are compared only on the
		// superclass state and the fields below.
		if( obj == null || !( obj instanceof Tax ) ) return false;
		boolean isEqual = super.equals(obj);
		
		Tax copy = (Tax)obj;
		// Check equality of member attributes.
		isEqual = isEqual && (STATUS_IS_ESTIMATED == null ? Tax.STATUS_IS_ESTIMATED == null : STATUS_IS_ESTIMATED.equals(STATUS_IS_ESTIMATED));
		isEqual = isEqual && (STATUS_IS_EXEMPTED == null ? Tax.STATUS_IS_EXEMPTED == null : STATUS_IS_EXEMPTED.equals(STATUS_IS_EXEMPTED));
		isEqual = isEqual && (STATUS_STANDARD == null ? Tax.STATUS_STANDARD == null : STATUS_STANDARD.equals(STATUS_STANDARD));
		isEqual = isEqual && (reissueStatus == null ? copy.reissueStatus == null : reissueStatus.equals(copy.reissueStatus));
		isEqual = isEqual && (status == null ? copy.status == null : status.equals(copy.status));
		isEqual = isEqual && (type == null ? copy.type == null : type.equals(copy.type));
		return isEqual;
	}
	
	public int hashCode()
	{
		int hash = super.hashCode();
		// 'null' is equivalent to '0'.
		hash += (STATUS_IS_ESTIMATED == null ? 0 : STATUS_IS_ESTIMATED.hashCode());
		hash += (STATUS_IS_EXEMPTED == null ? 0 : STATUS_IS_EXEMPTED.hashCode());
		hash += (STATUS_STANDARD == null ? 0 : STATUS_STANDARD.hashCode());
		hash += (reissueStatus == null ? 0 : reissueStatus.hashCode());
		// Null fields add 0, so two taxes that are equal on these fields also hash the same.
		hash += (status == null ? 0 : status.hashCode());
		hash += (type == null ? 0 : type.hashCode());
		return hash;
	}
	
	// Externalizable interface support.
	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(java.io.ObjectInput in) 
		throws java.io.IOException, java.lang.ClassNotFoundException 
	{
		// The superclass state comes first in the stream, as in writeExternal.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits are tested in the order the fields were written: reissueStatus, status, then type.
		// A clear bit means a value follows in the stream.
		if( ( nullOrNotNull[0] & 0x08 ) == 0 ) this.reissueStatus = (java.lang.String)in.readObject();
		else this.reissueStatus = null;
		if( ( nullOrNotNull[0] & 0x10 ) == 0 ) this.status = (java.lang.Integer)in.readObject();
		else this.status = null;
		// type travels as its constant name, so renaming a TaxTypeEnum constant stops streams
		// written before the rename from being read back.
		if( ( nullOrNotNull[0] & 0x20 ) == 0 ) this.type = TaxTypeEnum.valueOf(in.readUTF());
		else this.type = null;
	}
	
	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(java.io.ObjectOutput out) 
		throws java.io.IOException
	{
		super.writeExternal(out);
		// Write flags for null value support.
		final byte[] nullOrNotNull = new byte[1]; // One byte is enough to write all 8 booleans.
		// Bits 0x01 to 0x04 follow static constants that are never null, so they are never set,
		// and readExternal does not test them. Example: null status and type with a reissueStatus
		// present gives 0x30.
		if(STATUS_IS_ESTIMATED == null ) nullOrNotNull[0] |= 0x01;
		if(STATUS_IS_EXEMPTED == null ) nullOrNotNull[0] |= 0x02;
		if(STATUS_STANDARD == null ) nullOrNotNull[0] |= 0x04;
		if(reissueStatus == null ) nullOrNotNull[0] |= 0x08;
		if(status == null ) nullOrNotNull[0] |= 0x10;
		if(type == null ) nullOrNotNull[0] |= 0x20;
		// The flag byte must precede the values, because readExternal reads it first to learn
		// which fields follow.
		out.write(nullOrNotNull);
		
		if(this.reissueStatus != null ) out.writeObject(reissueStatus);
		if(this.status != null ) out.writeObject(status);
		if(this.type != null ) out.writeUTF(type.name());
	}
}
