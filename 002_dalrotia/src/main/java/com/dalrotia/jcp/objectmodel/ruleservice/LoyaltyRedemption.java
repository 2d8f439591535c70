/*
 * Holds an optional loyalty member number and program name, and moves them between XML attributes
 * through the JiBX hook methods, a compact Java externalization stream, and visitor traversal.
 * Equality and hashing use both strings, and a null matches only a null. During unmarshalling the
 * JiBX static hooks run in sequence: the newinstance hook supplies an object, then the attribute
 * hook fills it.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

/**
 * LoyaltyRedemption
 * 
 */
public class LoyaltyRedemption extends EntityImpl implements IUnmarshallable, IMarshallable 
{
	/**
	 * MemberNumber
	 */
	private String memberNumber;
	/**
	 * ProgramName
	 */
	private String programName;
	
	/**
	 * Creates a new LoyaltyRedemption and initializes all child properties.
	 */
	public LoyaltyRedemption() {
		super();
		memberNumber = null;
		programName = null;
	}

	/**
	 * @return the memberNumber
	 */
	public String getMemberNumber() {
		return memberNumber;
	}
	
	/**
	 * @param memberNumber the memberNumber to set
	 */
	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}
	
	/**
	 * @return the programName
	 */
	public String getProgramName() {
		return programName;
	}
	
	/**
	 * @param programName the programName to set
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	
	/**
	 * A null visitor is ignored. If visit returns false the walk stops at this node; otherwise
	 * visitChildren continues, which here adds only what the superclass visits, since both fields
	 * are plain strings.
	 */
	@Override
	public void accept(final Visitor visitor) {

		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	@Override
	public void visitChildren(final Visitor visitor) {
		
		super.visitChildren(visitor);
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {

		return super.clone();
	}
	
	@Override
	public boolean equals(final Object object) {

		if ((object == null) || !(object instanceof LoyaltyRedemption)) {
			return false;
		}

		boolean eq = true;

		final LoyaltyRedemption other = (LoyaltyRedemption) object;
		// Fields compare null-safely: two nulls match, and a null never matches a value.
		eq = eq && ((this.memberNumber == null) ? other.memberNumber == null : this.memberNumber.equals(other.memberNumber));
		eq = eq && ((this.programName == null) ? other.programName == null : this.programName.equals(other.programName));

		return eq;
	}
	
	@Override
	public int hashCode() {

		// Starts from a fixed seed and adds each field's hash, with null counting as 0, so objects
		// that are equal get the same value. With both fields null the result is 314159.
		int hc = 314159;

		hc += (this.memberNumber == null) ? 0 : this.memberNumber.hashCode();
		hc += (this.programName == null) ? 0 : this.programName.hashCode();

		return hc;
	}
	
	@Override
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {

		// Reads the single flag byte written by writeExternal. A set bit means the field was null
		// and no object follows, so the strings must be read in the order they were written,
		// memberNumber before programName.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			memberNumber = (String) in.readObject();
		} else {
			memberNumber = null;
		}
		
		if ((nullOrNotNull[0] & 0x02) == 0) {
			programName = (String) in.readObject();
		} else {
			programName = null;
		}
	}
	
	@Override
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		// Bit 0x01 marks a null memberNumber and bit 0x02 a null programName. For memberNumber
		// "123" and no programName, the byte is 0x02 and only "123" follows it.
		byte[] nullOrNotNull = new byte[1];

		if (this.memberNumber == null) {
			nullOrNotNull[0] |= (byte) 0x01;
		}
		
		if (this.programName == null) {
			nullOrNotNull[0] |= (byte) 0x02;
		}

		out.write(nullOrNotNull);

		if (this.memberNumber != null) {
			out.writeObject(this.memberNumber);
		}
		
		if (this.programName != null) {
			out.writeObject(this.programName);
		}
	}
	
	//
	// JiBX extension hooks
	// 
	
	public static LoyaltyRedemption JiBX_HotelRule_newinstance_2_0(LoyaltyRedemption val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		// Reuses an object JiBX already holds and creates one only when none is passed.
		if (val == null) {
			val = new LoyaltyRedemption();
		}
		
		return val;
	}
	
	public static LoyaltyRedemption JiBX_HotelRule_unmarshalAttr_2_0 (LoyaltyRedemption val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

		// Both attributes are optional and become null when absent. The push and pop bracket the
		// reads so the context tracks this object while they run.
		ctx.pushTrackedObject(val);
		val.memberNumber = (java.lang.String)ctx.attributeText(null, "MemberNumber", null);
		val.programName = (java.lang.String)ctx.attributeText(null, "ProgramName", null);
		ctx.popObject();
		
		return val;
	}
	
	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		// Delegates to the unmarshaller registered under this class name in the binding context.
		ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").unmarshal(this, ctx);
	}
	
	public String JiBX_getName() {
		
		return "com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption";
	}
	
	public static void JiBX_HotelRule_marshalAttr_2_0 (LoyaltyRedemption obj, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {

		ctx.pushObject(obj);
		org.jibx.runtime.impl.MarshallingContext mCtx = ctx;
		// Null fields are left out of the output rather than written empty, and the unmarshal hook
		// reads an absent attribute back as null.
		if(null != obj.memberNumber) {
			mCtx = mCtx.attribute(0, "MemberNumber", obj.memberNumber);
		}
		
		if(null != obj.programName) {
			mCtx = mCtx.attribute(0, "ProgramName", obj.programName);
		}
		ctx.popObject();
	}
	
	public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException 
	{	
	    ctx.getMarshaller("com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption").marshal(this, ctx);
	}
	
	
	// ------------- bindings -------------
	/**
	 * Marshalling information string.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"
		+ "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"
		+ "|";

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.LoyaltyRedemption";
	}
}
