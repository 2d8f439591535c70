/*
 * Holds a company name: the name text plus a code, a department and a short name, all strings.
 * Values arrive from XML through static JiBX hooks. A factory hook supplies the instance, one hook
 * reads the Code, Department and CompanyShortName attributes, and another reads the element's text
 * content into name. It holds no child objects, so a visitor walk reaches only this node and the
 * superclass's children. Equality and hashing cover the four strings. The Externalizable form is
 * one flag byte followed by the strings that are not null.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Java binding class for element &lt;CompanyName&gt;.
 */
public class CompanyAgencyName extends EntityImpl implements IUnmarshallable {

	/**
	 * Filled from the Code attribute.
	 */
	private String code;
	/**
	 * Filled from the Department attribute.
	 */
	private String department;
	/**
	 * Filled from the element's text content, not from an attribute.
	 */
	private String name;
	/**
	 * Filled from the CompanyShortName attribute.
	 */
	private String shortName;

	public String getCode() {
		return code;
	}

	public void setCode( String code ) {
		this.code = code;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment( String department ) {
		this.department = department;
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName( String shortName ) {
		this.shortName = shortName;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void accept( Visitor visitor ) {
		if ( visitor == null ) {
			return;
		}
		// A false return from visit ends the walk before visitChildren is reached.
		if ( !visitor.visit( this ) ) {
			return;
		}
		visitChildren( visitor );
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	@Override
	public void visitChildren( Visitor visitor ) {
		// Adds nothing to the superclass walk, because none of the fields is visitable.
		super.visitChildren( visitor );
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object _this ) {

		if ( (_this == null) || (!(_this instanceof com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName)) ) {
			return false;
		}

		boolean result = true;

		com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName _that = (com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName) _this;

		// done field by field...
		result = result && ((this.code == null) ? (_that.code == null) : this.code.equals( _that.code ));
		result = result && ((this.department == null) ? (_that.department == null) : this.department.equals( _that.department ));
		result = result && ((this.name == null) ? (_that.name == null) : this.name.equals( _that.name ));
		// Strings are compared by content. Two nulls count as equal; a null against a non-null
		// does not.
		result = result && ((this.shortName == null) ? (_that.shortName == null) : this.shortName.equals( _that.shortName ));

		return result;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts from a fixed seed and adds the hash of each non-null string; a null adds 0, and
		// the sum wraps on int overflow.
		int result = 314159;
		result += this.code == null ? 0 : this.code.hashCode();
		result += this.department == null ? 0 : this.department.hashCode();
		result += this.name == null ? 0 : this.name.hashCode();
		result += this.shortName == null ? 0 : this.shortName.hashCode();
		return result;
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal( ObjectInput in ) throws IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// Bits 1, 2, 4 and 8 mark a null code, department, name and shortName. Only the unflagged
		// strings follow, in that order.
		in.readFully( nullOrNotNull );
		if ( (nullOrNotNull[0] & 1) == 0 ) {
			this.code = (String) in.readObject();
		}
		else {
			this.code = null;
		}
		if ( (nullOrNotNull[0] & 2) == 0 ) {
			this.department = (String) in.readObject();
		}
		else {
			this.department = null;
		}
		if ( (nullOrNotNull[0] & 4) == 0 ) {
			this.name = (String) in.readObject();
		}
		else {
			this.name = null;
		}
		if ( (nullOrNotNull[0] & 8) == 0 ) {
			this.shortName = (String) in.readObject();
		}
		else {
			this.shortName = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal( ObjectOutput out ) throws IOException {
		// Example: department and shortName null give 2|8 = 10, followed only by code and name.
		byte[] nullOrNotNull = new byte[1];
		if ( this.code == null ) {
			nullOrNotNull[0] |= 1;
		}
		if ( this.department == null ) {
			nullOrNotNull[0] |= 2;
		}
		if ( this.name == null ) {
			nullOrNotNull[0] |= 4;
		}
		if ( this.shortName == null ) {
			nullOrNotNull[0] |= 8;
		}
		out.write( nullOrNotNull );
		if ( this.code != null ) {
			out.writeObject( this.code );
		}
		if ( this.department != null ) {
			out.writeObject( this.department );
		}
		if ( this.name != null ) {
			out.writeObject( this.name );
		}
		if ( this.shortName != null ) {
			out.writeObject( this.shortName );
		}
	}

	/**
	 * JiBX factory hook: returns the given instance, or a new one if it is null.
	 * 
	 * @param ctx
	 *            the {@link UnmarshallingContext} in use.
	 * @return the instance to unmarshal into.
	 * @exception JiBXException
	 *                on unmarshalling errors.
	 */
	public static com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0( com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName obj,
			UnmarshallingContext ctx ) throws JiBXException {
		// A passed-in instance is reused instead of another being created.
		com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName inst = obj;
		if ( inst == null ) {
			inst = new com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName();
		}
		return inst;
	}

	/**
	 * JiBX hook: reads the attributes of this element into the given instance.
	 * 
	 * @param ctx
	 *            the {@link UnmarshallingContext} to read from.
	 * @return the given instance.
	 * @exception JiBXException
	 *                on unmarshalling errors.
	 */
	public static com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshalAttr_2_0( com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName obj,
			UnmarshallingContext ctx ) throws JiBXException {
		// A tracked push for the attribute read. Each attribute has null as its default, so a
		// missing attribute leaves its field null; name is not touched here.
		ctx.pushTrackedObject( obj );

		obj.code = ctx.attributeText( null, "Code", null );
		obj.department = ctx.attributeText( null, "Department", null );
		obj.shortName = ctx.attributeText( null, "CompanyShortName", null );
		ctx.popObject();
		return obj;
	}

	/**
	 * JiBX hook: reads the element's text content into the name.
	 * 
	 * @param ctx
	 *            the {@link UnmarshallingContext} to read from.
	 * @return the given instance.
	 * @exception JiBXException
	 *                on unmarshalling errors.
	 */
	public static com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0( com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName obj,
			UnmarshallingContext ctx ) throws JiBXException {
		// A plain push here, unlike the tracked push in the attribute hook; the element's whole
		// text content becomes name.
		ctx.pushObject( obj );

		obj.name = ctx.parseContentText();
		ctx.popObject();
		return obj;
	}

	/**
	 * Lists the one binding factory class name, between | separators, that this class is tied to.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";

	// implementation interface org.jibx.runtime.IUnmarshallable
	public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
		// The unmarshaller is found by the fully qualified class name string, which must match the
		// binding's registered name.
		ctx.getUnmarshaller( "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName" ).unmarshal( this, ctx );
	}

	public String JiBX_getName() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName";
	}

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.CompanyAgencyName";
	}
}
