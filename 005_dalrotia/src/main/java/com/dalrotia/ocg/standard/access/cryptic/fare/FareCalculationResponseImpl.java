package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareCalculationResponse;

/**
 * <p>
 * Title: FareCalculationResponseImpl
 * </p>
 */
public class FareCalculationResponseImpl extends AbstractResponse implements
		FareCalculationResponse {

	/**
	 * Serial version identification number
	 */
	private static final long serialVersionUID = 3698281789744191413L;

	/**
	 * Parser holding the fare calculation
	 */
	private VerticalFareLadderParser m_parser = null;

	/**
	 * Constructor
	 * 
	 * @param functionalTagName
	 * @param parser
	 */
	public FareCalculationResponseImpl(String functionalTagName,
			VerticalFareLadderParser parser) {
		
		super(functionalTagName);
		// The parser must be set before initMessages, which reads it. A null parser throws
		// NullPointerException.
		m_parser = parser;
		
		initMessages();
	}

	/**
	 * init messages
	 */
	private void initMessages() {
		Message[] messages = m_parser.getMessages();
		// Unlike FareQuoteDebugRecordResponseImpl, there is no null check, so getMessages must
		// return an array, even an empty one.
		for (int i=0; i<messages.length; i++)
			addMessage(messages[i]);
	}

	/**
	 * Returns the fare calculation.
	 * 
	 * @return FareCalculation
	 */
	@Override
	public FareCalculation getFareCalculation() {
		// Each call asks the parser again; no copy of the result is kept.
		return m_parser.getFareCalculation();
	}
}
