package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Used to identify a type of command the Contact belongs to.
 */
public enum ContactCommandEnum {

	/**
	 * RM command
	 */
	RM,
	
	/**
	 * RC command
	 */
	RC,
	
	/**
	 * RH command
	 */
	RH,
	
	/**
	 * OSI service message
	 */
	OSI,
	
	/**
	 * OSI CTC service message
	 */
	OSI_CTC,
	
	/**
	 * AP command
	 */
	AP,
	
	/**
	 * APA command
	 */
	APA,
	
	/**
	 * APB command
	 */
	APB,
	
	/**
	 * APE command
	 */
	APE,
	
	/**
	 * APF command
	 */
	APF,
	
	/**
	 * APH command
	 */
	APH,
	
	/**
	 * API command
	 */
	API,
	
	/**
	 * APM command
	 */
	APM,
	
	/**
	 * APN command
	 */
	APN,
	
	/**
	 * APS command
	 */
	APS,
	
	/**
	 * APX command
	 */
	APX,
	
	/**
	 * AB command
	 */
	AB,
	
	/**
	 * AM command
	 */
	AM,
	
	/**
	 * SSR service message
	 */
	SSR,
	
	/**
	 * AP Blank
	 */
	APx;
}
