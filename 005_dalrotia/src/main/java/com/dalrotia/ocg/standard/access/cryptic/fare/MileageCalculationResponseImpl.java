package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.MileageCalculationParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: MileageCalculationResponseImpl
 * </p>
 */

public class MileageCalculationResponseImpl extends EnhancedCrypticResponse
		implements MileageCalculationResponse {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String that holds the screen parsed
	 */
	protected String m_screen;
	
	/**
	 * Constructor
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * 
	 * @throws FunctionalException
	 */
	public MileageCalculationResponseImpl(String functionalTagName,
			DataMap dataMap, VerbHandler verbHandler)
			throws FunctionalException {

		super(functionalTagName, dataMap, verbHandler);
		
	}

	/**
	 * Process cryptic response
	 * @param dataMap
	 * 
	 * @throws FunctionalException
	 */
	protected void processCrypticResponse(DataMap dataMap)
			throws FunctionalException {

		// Base response processing runs before the screen is read from getCrypticResponse.
		super.processResponse(dataMap);
		
		m_screen = getCrypticResponse();
		
		// Parse the screen
		MileageCalculationParser parser = new MileageCalculationParser();	
		// A new parser is made for each response, so no parse state is shared between replies.
		parser.parse(m_screen);
		
		// The parsed screen replaces the raw one. If parse throws, m_screen keeps the raw screen
		// text.
		m_screen = parser.getParsedScreen();
	}
		
	/**
	 * Return the m_screen.
	 * @return Returns the m_screen.
	 */
	@Override
	public String getScreen() {
		return m_screen;
	}
}
