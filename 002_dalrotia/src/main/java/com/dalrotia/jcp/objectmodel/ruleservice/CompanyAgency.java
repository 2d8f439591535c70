/*
 * Extends Profile with a company name, a numeric level, an office owner id and an organization.
 * These are added to the visitor walk, copying, equality, hashing and the Externalizable form,
 * each time after the superclass's own handling. The serialized form is the superclass data, then
 * one flag byte for the three object fields, then the present objects. The level is always written
 * as an int between the name and the owner id. Marshalling and unmarshalling go to whatever JiBX
 * marshaller and unmarshaller the context holds under this class's name.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Java binding class for element &lt;CompanyAgency&gt;.
 */
public class CompanyAgency extends Profile implements IUnmarshallable, IMarshallable {

	/**
	 * CompanyName.
	 * <br/>Corresponding field: <CODE>companyAgencyName</CODE>
	 */
	private CompanyAgencyName companyAgencyName;

	/**
	 * Get-method for CompanyName.
	 * <br/>Corresponding field: <CODE>companyAgencyName</CODE>
	 */
	public CompanyAgencyName getCompanyAgencyName() {
		return this.companyAgencyName;
	}

	/**
	 * Set-method for CompanyName.
	 * <br/>Corresponding field: <CODE>companyAgencyName</CODE>
	 */
	public void setCompanyAgencyName(CompanyAgencyName companyAgencyName) {
		this.companyAgencyName = companyAgencyName;
	}

	/**
	 * Corresponding field: <CODE>level</CODE>
	 */
	private int level;

	/**
	 * Get-method for <CODE>level</CODE>
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * Set-method for <CODE>level</CODE>
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Corresponding field: <CODE>officeOwnerId</CODE>
	 */
	private UniqueId officeOwnerId;

	/**
	 * Get-method for <CODE>officeOwnerId</CODE>
	 */
	public UniqueId getOfficeOwnerId() {
		return this.officeOwnerId;
	}

	/**
	 * Set-method for <CODE>officeOwnerId</CODE>
	 */
	public void setOfficeOwnerId(UniqueId officeOwnerId) {
		this.officeOwnerId = officeOwnerId;
	}

	/**
	 * Corresponding field: <CODE>organization</CODE>
	 */
	private Organization organization;

	/**
	 * Get-method for <CODE>organization</CODE>
	 */
	public Organization getOrganization() {
		return this.organization;
	}

	/**
	 * Set-method for <CODE>organization</CODE>
	 */
	public void setOrganization(Organization organization) {
		this.organization = organization;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) { return; }
		// A false return from visit skips every child, including those of the superclass.
		if ( !visitor.visit(this) ) { return; }
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		// Superclass children come first, then the name, the owner id and the organization; null
		// children are skipped.
		super.visitChildren(visitor);
		if (companyAgencyName != null) { companyAgencyName.accept( visitor ); }
		if (officeOwnerId != null) { officeOwnerId.accept( visitor ); }
		if (organization != null) { organization.accept( visitor ); }
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy points at the same name, owner id and organization objects as this instance, so
		// a change made inside one of those objects shows through both instances.
		com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency copy = (com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency) super.clone();
		copy.companyAgencyName = companyAgencyName;
		copy.officeOwnerId = officeOwnerId;
		copy.organization = organization;
		return copy;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object _this) {

		if ( (_this == null) || (!(_this instanceof com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency))) {
			return false;
		}

		boolean result = true;
		// The superclass comparison replaces the initial true, so any difference in Profile state
		// makes the result false whatever the fields below hold.
		result = super.equals(_this);
		com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency _that = (com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency) _this;

		// done field by field...
		result = result && ((this.companyAgencyName == null) ? (_that.companyAgencyName == null) : this.companyAgencyName.equals(_that.companyAgencyName));
		// level is a primitive int, so it is compared by value and can never be null.
		result = result && (this.level == _that.level);
		result = result && ((this.officeOwnerId == null) ? (_that.officeOwnerId == null) : this.officeOwnerId.equals(_that.officeOwnerId));
		result = result && ((this.organization == null) ? (_that.organization == null) : this.organization.equals(_that.organization));

		return result;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result += this.companyAgencyName == null ? 0 : this.companyAgencyName.hashCode();
		// The hash of a boxed int equals the int itself, so this adds level directly; the total
		// wraps on int overflow.
		result += new Integer(this.level).hashCode();
		result += this.officeOwnerId == null ? 0 : this.officeOwnerId.hashCode();
		result += this.organization == null ? 0 : this.organization.hashCode();
		return result;
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal( ObjectInput in ) throws IOException, java.lang.ClassNotFoundException {
		// The superclass must read first because writeExternal writes the superclass data first.
		super.readExternal( in );
		byte[] nullOrNotNull = new byte[1];
		in.readFully( nullOrNotNull );
		if ( (nullOrNotNull[0] & 1) == 0 ) { this.companyAgencyName = ( com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName ) in.readObject(); }
		else {
			this.companyAgencyName = null;
		}
		// level has no flag bit and is read every time, between the name and the owner id, which
		// matches the order writeExternal uses.
		this.level = in.readInt();
		if ( (nullOrNotNull[0] & 4) == 0 ) { this.officeOwnerId = ( com.dalrotia.jcp.objectmodel.ruleservice.UniqueId ) in.readObject(); }
		else {
			this.officeOwnerId = null;
		}
		if ( (nullOrNotNull[0] & 8) == 0 ) { this.organization = ( com.dalrotia.jcp.objectmodel.ruleservice.Organization ) in.readObject(); }
		else {
			this.organization = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out );
		byte[] nullOrNotNull = new byte[1];
		// Bits 1, 4 and 8 mark a null name, owner id and organization; bit 2 is not used. Example:
		// only organization null gives byte 8, followed by the name, the level and the owner id.
		if ( this.companyAgencyName == null ) { nullOrNotNull[0] |= 1; }
		if ( this.officeOwnerId == null ) { nullOrNotNull[0] |= 4; }
		if ( this.organization == null ) { nullOrNotNull[0] |= 8; }
		out.write( nullOrNotNull );
		if ( this.companyAgencyName != null ) { out.writeObject( this.companyAgencyName ); }
		out.writeInt( this.level );
		if ( this.officeOwnerId != null ) { out.writeObject( this.officeOwnerId ); }
		if ( this.organization != null ) { out.writeObject( this.organization ); }
	}

	// implementation interface org.jibx.runtime.IMarshallable
	@Override
	public void marshal( IMarshallingContext ctx ) throws JiBXException {
		// The marshaller is looked up by the fully qualified class name string, which must match
		// the name the binding registered for this class.
		ctx.getMarshaller( "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency" ).marshal( this, ctx );
	}

	@Override
	public String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency";
	}

	/**
	 * Lists the binding factory class names, each between | separators, that this class is tied
	 * to.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

	// implementation interface org.jibx.runtime.IUnmarshallable
	@Override
	public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
		// The unmarshaller is looked up by the same class name string that marshal uses.
		ctx.getUnmarshaller( "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency" ).unmarshal( this, ctx );
	}

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgency";
	}
}
