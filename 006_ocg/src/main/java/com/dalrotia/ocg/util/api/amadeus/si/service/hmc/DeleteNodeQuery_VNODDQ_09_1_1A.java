/*
 * Describes the delete-node operation as fixed constants and hands them to the Service base class
 * on construction. The public key joins the same constants so other code can name this operation
 * with one string.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the DeleteNodeQuery service of PGW (HMC) API.
 * 
 */
public class DeleteNodeQuery_VNODDQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = 8031552346473540298L;

	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "DeleteNodeQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "DeleteNodeQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VNODDQ_09_1_1A";
	/**
	 * The constants are joined with no separator, giving
	 * "DeleteNodeQueryPGW_2009A09.1DeleteNodeQuery".
	 */
	public  static final String DELETE_NODE_VNODDQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;
	
	public DeleteNodeQuery_VNODDQ_09_1_1A() throws ConstructionException {
		// The argument order matches the Service constructor's parameters, and any
		// ConstructionException comes from that constructor.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
	
}
