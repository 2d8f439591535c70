package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.ExcessBaggageRatesParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Title: ExcessBaggageRatesResponseImpl
 * </p>
 */

public class ExcessBaggageRatesResponseImpl extends EnhancedCrypticResponse
		implements ExcessBaggageRatesResponse {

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
	 * 
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * @throws FunctionalException
	 */
	public ExcessBaggageRatesResponseImpl(String functionalTagName,
			DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {

		super(functionalTagName, dataMap, verbHandler);
	}

	/**
	 * Process cryptic response
	 * 
	 * @param dataMap
	 * @throws FunctionalException
	 */
	protected void processCrypticResponse(DataMap dataMap)
			throws FunctionalException {

		// Base response processing runs before the screen is read from getCrypticResponse.
		super.processResponse(dataMap);

		// m_screen briefly holds the raw screen text. If parse throws, it keeps that raw text
		// instead of the parsed one.
		m_screen = getCrypticResponse();

		// A new parser is made for each response, so no parse state is shared between replies.
		ExcessBaggageRatesParser parser = new ExcessBaggageRatesParser();
		parser.parse(m_screen);

		// Keep the screen as produced by the parser
		m_screen = parser.getParsedScreen();
	}

	/**
	 * @return Returns the m_screen.
	 */
	@Override
	public String getScreen() {
		return m_screen;
	}
}
