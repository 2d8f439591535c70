package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Simple enumeration to represents all the contact use allowed by JCP. 
 */
public enum ContactUseEnum
{
	
	/**
	 * Represents a contact agency  
	 */
	AGENCY,
	
	/**
	 * Represents a business use
	 */
	BUSINESS,
	/**
	 * Represents a contact type home. 
	 */
	HOME,
	
	/**
	 * Represents an Information Use 
	 */
	INFORMATION,
	/**
	 * Represents other usage
	 */
	OTHER,
	/**
	 * Represents travel agent
	 */
	TRAVEL_AGENT,
    /**
     * Represents none use of a contact
     */
    NONE,
    /**
     * Represents a hotel
     */
    HOTEL,
    /**
     * Represents a billing section
     */
    BILLING,
    /**
     * Represents an address to deliver
     */
    DELIVERY,
    /**
     * Represents an address to be use for physical mailing
     */
    MAILING;

	
}
