/*
 * Describes the create-node operation as fixed constants and hands them to the Service base class
 * when an instance is built. The public key combines those constants into one string that
 * identifies this operation.
 */
package com.dalrotia.ocg.util.api.amadeus.si.service.hmc;

import com.dalrotia.ocg.util.api.amadeus.si.exception.ConstructionException;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * This class represents the CreateNodeQuery service of PGW (HMC) API.
 * 
 */
public class CreateNodeQuery_VNODCQ_09_1_1A extends Service {

	/**
	 * @see Serialized Form
	 */
	private static final long serialVersionUID = -6576468509058561594L;

	private static final String ID             = "PGW_2009A";
	private static final String NAME           = "CreateNodeQuery";
	private static final String VERSION        = "09.1";
	private static final String OPERATION_NAME = "CreateNodeQuery";
	private static final String OPERATION_NS   = "http://xml.dalrotia.com/VNODCQ_09_1_1A";
	/**
	 * No separator is used, so the key is "CreateNodeQueryPGW_2009A09.1CreateNodeQuery".
	 */
	public  static final String CREATE_NODE_VNODCQ_09_1_1A = NAME + ID + VERSION + OPERATION_NAME;
	
	public CreateNodeQuery_VNODCQ_09_1_1A() throws ConstructionException {
		// The five constants must stay in this order to match the Service constructor's
		// parameters, and any ConstructionException comes from that constructor.
		super(ID, NAME, VERSION, OPERATION_NAME, OPERATION_NS);
	}
}
