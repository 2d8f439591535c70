package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxInformationParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Cryptic implementation of the Tax Information response
 * 
 */
public class TaxInformationResponseImpl extends EnhancedCrypticResponse implements TaxInformationResponse {

	/** Serial version UID. */
	private static final long serialVersionUID = 1L;

	/** The screen. */
	protected String m_screen;

	/**
	 * Constructor. This object is typically built through the command builder.
	 * 
	 * @param functionalTagName
	 *            tag name
	 * @param dataMap
	 *            the reply dm
	 * @param verbHandler
	 *            the underlying business handler
	 * @throws FunctionalException
	 */
	public TaxInformationResponseImpl( String functionalTagName, DataMap dataMap, VerbHandler verbHandler ) throws FunctionalException {
		super( functionalTagName, dataMap, verbHandler );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#processResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processCrypticResponse( DataMap dataMap ) throws FunctionalException {
		// The superclass must process the reply first so that getCrypticResponse returns this
		// reply's screen.
		super.processResponse( dataMap );
		m_screen = getCrypticResponse();
		TaxInformationParser parser = new TaxInformationParser();
		parser.parse( m_screen );
		// The raw screen is replaced by the parser's output, so getScreen returns only the parsed
		// form and the raw text is not kept.
		m_screen = parser.getParsedScreen();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getScreen() {
		return m_screen;
	}

}
