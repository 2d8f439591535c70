/*
 * Describes the application-key management operation as fixed constants and hands them to the
 * Service base class on construction. The public key joins those constants into a single string
 * that names this operation.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the ManageApplicationKeyQuery service of PGW (HMC) API.
 * 
 */
public class ManageApplicationKeyQuery_VAPKUQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = 7835363013847738336L;
	
	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "ManageApplicationKeyQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "ManageApplicationKeyQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VAPKUQ_09_1_1A";
	/**
	 * The constants are joined with no separator, giving
	 * "ManageApplicationKeyQueryPGW_2009A09.1ManageApplicationKeyQuery".
	 */
	public  static final String MANAGE_APPLICATION_KEY_VAPKUQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;                

	public ManageApplicationKeyQuery_VAPKUQ_09_1_1A() throws ConstructionException {
		// The five constants are passed in the order the Service constructor takes them, and a
		// ConstructionException can only come from that call.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
