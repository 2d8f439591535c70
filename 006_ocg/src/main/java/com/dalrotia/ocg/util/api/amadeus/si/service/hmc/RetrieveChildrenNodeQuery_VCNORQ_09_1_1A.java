/*
 * Describes version 09.1 of the child-node retrieval operation as fixed constants and hands them
 * to the Service base class. The public key joins those constants and differs from the 11.1
 * class's key through ID and VERSION.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the RetrieveChildrenNodeQuery service of PGW (HMC) API.
 * 
 */
public class RetrieveChildrenNodeQuery_VCNORQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = 7835363013847738336L;
	
	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "RetrieveChildrenNodeQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "RetrieveChildrenNodeQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VCNORQ_09_1_1A";
	/**
	 * The constants are joined with no separator, giving
	 * "RetrieveChildrenNodeQueryPGW_2009A09.1RetrieveChildrenNodeQuery".
	 */
	public  static final String RETRIEVE_CHILDREN_NODE_VCNORQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;
	
	public RetrieveChildrenNodeQuery_VCNORQ_09_1_1A() throws ConstructionException {
		// The argument order matches the Service constructor's parameters, and any
		// ConstructionException comes from that constructor.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
