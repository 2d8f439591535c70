/*
 * Holds one traveller for the cross-sell model: a type descriptor, a numeric id, a person
 * identity, a contact point and a primary flag, each read and written through plain getters and
 * setters. Equality is inherited from Object, and toString prints none of the fields.
 */
package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;

import java.io.Serializable;

/** class to hold common XSellTraveller details */
public class XSellTraveller implements Serializable {

	private static final long serialVersionUID = 1;
	
	private CodeDescriptor type; 

	private Integer id;
	private PersonIdentity identity;
	/**
	 * Unlike the other fields, this is a primitive and so starts as false rather than null; it is
	 * read through getIsPrimary.
	 */
	private boolean isPrimary;
	private ContactPoint contactPoint;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ContactPoint getContactPoint() {
		return contactPoint;
	}

	public void setContactPoint(ContactPoint contactPoint) {
		this.contactPoint = contactPoint;
	}

	public boolean getIsPrimary() {
		return isPrimary;
	}

	public void setIsPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public PersonIdentity getIdentity() {
		return identity;
	}

	public void setIdentity(PersonIdentity identity) {
		this.identity = identity;
	}

	public CodeDescriptor getType() {
		return type;
	}

	public void setType(CodeDescriptor type) {
		this.type = type;
	}
	
	/**
	 * Always returns "XSellTraveller []", whatever the field values are.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("XSellTraveller [");
		builder.append("]");
		return builder.toString();
	}
}
