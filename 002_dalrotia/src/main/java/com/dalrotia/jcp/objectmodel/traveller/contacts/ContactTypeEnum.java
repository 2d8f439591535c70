package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Simple enumeration to represents all the contact types allowed by JCP. 
 */
public enum ContactTypeEnum {
    
	/**
	 * Represent an EMail contact type
	 */
	EMAIL,
	/**
	 * Represents a telephone contact type
	 */
	PHONE,
	/**
	 * Represents a fax
	 */
	FAX,
	/**
	 * Represents a pager  
	 */
	PAGER,
	/**
	 * Represents a mobile phone
	 */
	MOBILE,
	/**
	 * Represents an undefined contact type. 
	 */
	OTHER,
	/**
	 * Represents an address type 
	 */
	ADDRESS;
    
}
