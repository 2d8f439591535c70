package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a mock for unit testing
 * 
 *
 */
public class MockRetrieveResponseImpl extends RetrieveResponseImpl {

	/**
	 * Passes the parsed response straight to RetrieveResponseImpl, which may throw
	 * FunctionalException.
	 */
	public MockRetrieveResponseImpl(DataMap dmApiResult)
			throws FunctionalException {
		super(dmApiResult);
	}

	
}
