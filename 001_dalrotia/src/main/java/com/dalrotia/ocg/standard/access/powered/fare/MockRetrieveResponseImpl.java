package com.dalrotia.ocg.standard.access.powered.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** A mock of the retrieve response using a customized API result. */
public class MockRetrieveResponseImpl extends RetrieveResponseImpl {
    /**
     * Creates an object that parse of the Api result provided as a map.
     * 
     * @param dmApiResult
     *            The API result as a map.
     * @throws FunctionalException
     *             As it inherits from a concrete RetrieveResponseImpl.
     */
    public MockRetrieveResponseImpl(DataMap dmApiResult) throws FunctionalException {
        // Passes the map straight to RetrieveResponseImpl, so the mock parses exactly as the real
        // class does.
        super(dmApiResult);
    }
}
