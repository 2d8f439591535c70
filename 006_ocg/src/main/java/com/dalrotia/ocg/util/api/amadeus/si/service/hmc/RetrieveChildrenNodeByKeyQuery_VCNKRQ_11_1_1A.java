/*
 * Describes version 11.1 of the children-by-key retrieval operation as fixed constants and hands
 * them to the Service base class. NAME and OPERATION_NAME match the 09.1 class, so ID and VERSION
 * alone keep the two keys apart.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the RetrieveChildrenNodeByKeyQuery.
 *
 */
public class RetrieveChildrenNodeByKeyQuery_VCNKRQ_11_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = 2558138080534183923L;

	private static final String ID             = "PGW_2011A_2";
	private static final String NAME           = "RetrieveChildrenNodeByKeyQuery";
	private static final String VERSION        = "11.1";
	private static final String OPERATION_NAME = "RetrieveChildrenNodeByKeyQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VCNKRQ_11_1_1A";
	/**
	 * The key comes out as
	 * "RetrieveChildrenNodeByKeyQueryPGW_2011A_211.1RetrieveChildrenNodeByKeyQuery", while the
	 * 09.1 class gives "...PGW_2009A09.1...".
	 */
	public  static final String RETRIEVE_CHILDREN_NODE_BY_KEY_VCNKRQ_11_1_1A = NAME + ID + VERSION + OPERATION_NAME;

	public RetrieveChildrenNodeByKeyQuery_VCNKRQ_11_1_1A() throws ConstructionException {
		// The argument order matches the Service constructor's parameters, and any
		// ConstructionException comes from that constructor.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
