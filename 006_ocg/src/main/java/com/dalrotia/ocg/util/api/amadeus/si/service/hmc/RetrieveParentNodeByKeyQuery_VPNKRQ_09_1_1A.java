/*
 * Describes the parent-by-key retrieval operation as fixed constants and hands them to the Service
 * base class on construction. The public key joins those constants into one string that names this
 * operation.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the RetrieveParentNodeByKeyQuery service of PGW (HMC)
 * API.
 * 
 */
public class RetrieveParentNodeByKeyQuery_VPNKRQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = -3454831759514925561L;
	
	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "RetrieveParentNodeByKeyQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "RetrieveParentNodeByKeyQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VPNKRQ_09_1_1A";
	/**
	 * The constants are joined with no separator, giving
	 * "RetrieveParentNodeByKeyQueryPGW_2009A09.1RetrieveParentNodeByKeyQuery".
	 */
	public  static final String RETRIEVE_PARENT_NODE_BY_KEY_VPNKRQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;

	public RetrieveParentNodeByKeyQuery_VPNKRQ_09_1_1A() throws ConstructionException {
		// The five constants are passed in the Service constructor's parameter order, and a
		// ConstructionException can only come from that call.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
