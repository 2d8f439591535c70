/*
 * Reads the reply screen of a retrieve entry, parses it with a RetrieveParser and exposes the
 * result through the RetrieveResponse interface. processCrypticResponse must run first, because it
 * creates m_parser and copies the parser's messages onto the response. getRmPricingEntry is the
 * only accessor that reads parsed data. All other accessors return fixed values: -1 for the
 * FD-entry and frequent-flyer counts, 0 for the other counts, and null for every value.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.RetrieveParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Response implementation for the retrieve command
 * 
 */
public class RetrieveResponseImpl extends EnhancedCrypticResponse implements RetrieveResponse {

	/** The parser. */
	protected RetrieveParser m_parser;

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
	protected RetrieveResponseImpl( String functionalTagName, DataMap dataMap, VerbHandler verbHandler ) throws FunctionalException {
		super( functionalTagName, dataMap, verbHandler );
		Log.debug( this, "RetrieveResponseImpl(tag, dm, verbHandler)" );
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.CrypticResponse#processResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processCrypticResponse( DataMap dataMap ) throws FunctionalException {
		// The log text reads "processResponse" although the method is processCrypticResponse, so
		// search for that name when tracing logs.
		Log.info( this, "processResponse" );
		// The superclass step has to run first, because getCrypticResponse on the next line reads
		// the screen text that it stores.
		super.processResponse( dataMap );
		String screen = getCrypticResponse();
		Log.info( this, screen );

		// A new parser is created on each call, so processing a second reply replaces the earlier
		// parse result and does not merge with it.
		m_parser = new RetrieveParser();
		m_parser.parse( screen );

		Message[] messages = m_parser.getMessages();
		if( messages != null ) {
			for( int i = 0; i < messages.length; i++ ) {
				Message message = messages[ i ];
				// Messages are handled in order. Those of type 2 stop processing with a
				// FunctionalException, while those before it have already been added, so a partial
				// message list stays on the response.
				if( message.getType() == 2 ) {
					throw new FunctionalException( message );
				}
				addMessage( message );
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getRmPricingEntry( String legSegments ) {
		// The legSegments argument is ignored, so every leg gets the same remark pricing entry.
		// This call needs m_parser, so it only works after processCrypticResponse has run.
		return m_parser.getRemarkPricingEntry();
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfFDEntries() {
		// -1 is returned here, not 0, the same value getNumberOfFrequentFlyerElements returns, so
		// callers can tell this count apart from the counts that return zero.
		return -1;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareDiscountLine( int index ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public ArrayList getFDDisplayNumbers() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfTravellerGroup() {
		// Zero traveller groups means that any loop over the ticket-image accessors below never
		// runs.
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public String getTravellerGroupTypePriced( int ticketImageIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfFareInfo( int ticketImageIndex ) {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareInfoDepartureDate( int ticketImageIndex, int fareInfoIndex, int fareGroupIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareInfoDepartureCode( int ticketImageIndex, int fareInfoIndex, int fareGroupIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareInfoArrivalCode( int ticketImageIndex, int fareInfoIndex, int fareGroupIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareInfoAirline( int ticketImageIndex, int fareInfoIndex, int fareGroupIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getFareInfoFareBasis( int ticketImageIndex, int fareInfoIndex, int fareGroupIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getNonInfantType( int passengerIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfInfant() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfNonInfant() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfOSILines() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public String getOSILine( int l_lineIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public Date getPnrCreationDate() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getRedemptionTierLevelAt( int frequentFlyerElementIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public List< String > getRedemptionSegmentTattooAssociated( int frequentFlyerElementIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public List< String > getRedemptionPassengerTattooAssociated( int frequentFlyerElementIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public int getNumberOfFrequentFlyerElements() {
		// Returns -1 like getNumberOfFDEntries; a caller that loops while its index is below this
		// value never runs the loop.
		return -1;
	}

	/** {@inheritDoc} */
	@Override
	public String getRedemptionFrequentFlyerNumberAt( int frequentFlyerElementIndex ) {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getRedemptionFQTRElementTattooAssociated( int frequentFlyerElementIndex ) throws FunctionalException {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getRedemptionFrequentFlyerCompanyCode( int frequentFlyerElementIndex ) throws FunctionalException {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getPassengerTattoo( String firstName, String lastName ) {
		return null;
	}
}
