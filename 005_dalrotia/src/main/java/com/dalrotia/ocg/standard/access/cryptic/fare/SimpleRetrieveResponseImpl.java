package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.CrypticResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Cryptic implementation of the Simple Retrieve Response
 */
public class SimpleRetrieveResponseImpl extends CrypticResponse implements SimpleRetrieveResponse{

	
	/** The cryptic screen. */
	protected String m_crypticScreen;
	
	/**
	 * Response constructor containing transformed parsed response from underlying layer
	 *
	 * @param functionalTagName tag name
	 * @param dataMap the reply dm
	 * @throws FunctionalException
	 */
	protected SimpleRetrieveResponseImpl(String functionalTagName, DataMap dataMap)
			throws FunctionalException {
		super(functionalTagName, dataMap);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#processResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	protected void processResponse(DataMap dataMap) throws FunctionalException {
		// The superclass must run first so that getCrypticResponse holds this reply's screen.
		super.processResponse(dataMap);

		m_crypticScreen = getCrypticResponse();
	}


    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveResponse#getCrypticScreen()
     */
    @Override
    public String getCrypticScreen(){
    	// The screen is returned as received, without any parsing. It is null until
    	// processResponse has run.
    	return m_crypticScreen;
    }
}
