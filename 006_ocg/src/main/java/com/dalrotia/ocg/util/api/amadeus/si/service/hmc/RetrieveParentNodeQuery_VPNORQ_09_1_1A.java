/*
 * Describes the parent-node retrieval operation as fixed constants and hands them to the Service
 * base class on construction. The public key joins those same constants into a single string that
 * names this operation.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the RetrieveParentNodeQuery service of PGW (HMC) API.
 * 
 */
public class RetrieveParentNodeQuery_VPNORQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = -2650910760803766567L;
	
	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "RetrieveParentNodeQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "RetrieveParentNodeQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VPNORQ_09_1_1A";
	/**
	 * The constants are joined with no separator, giving
	 * "RetrieveParentNodeQueryPGW_2009A09.1RetrieveParentNodeQuery".
	 */
	public  static final String RETRIEVE_PARENT_NODE_VPNORQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;
	
	public RetrieveParentNodeQuery_VPNORQ_09_1_1A() throws ConstructionException {
		// The argument order matches the Service constructor's parameters, and any
		// ConstructionException comes from that constructor.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
