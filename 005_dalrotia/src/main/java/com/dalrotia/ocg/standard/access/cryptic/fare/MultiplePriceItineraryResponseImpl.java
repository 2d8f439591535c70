package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.MultiplePriceItineraryParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.Parser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.PriceItineraryParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.cryptic.farecommon.VerticalFareLadder;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of a cryptic response for a multiple fares ITR
 * 
 */
public class MultiplePriceItineraryResponseImpl extends EnhancedPriceItineraryResponseImpl implements MultiplePriceItineraryResponse {
	
	/**
	 * Screen type meaning that FXX/LI screen contains several fares
	 * 
	 * @see com.dalrotia.ocg.standard.access.cryptic.fare.parser.MultiplePriceItineraryParser#getScreenType()
	 */
	public static final int LIST_OF_FARES_TYPE = 2;

	/** Tag marking an FXT entry (FXT followed by the fare line number) in the screen. */
	protected final String FXT_TAG = "FXT";

	/** Logger. */
	private static Logger s_logger = LoggerFactory.getLogger(MultiplePriceItineraryResponseImpl.class);

	/**
	 * Constructor.
	 * 
	 * @param functionalTagName
	 *            tag name
	 * @param dataMap
	 *            the reply dm
	 * @param verbHandler
	 *            the underlying business handler
	 * @throws FunctionalException
	 */
	protected MultiplePriceItineraryResponseImpl( String functionalTagName, DataMap dataMap, VerbHandler verbHandler ) throws FunctionalException {
		super( functionalTagName, dataMap, verbHandler );
		Log.debug(this, "MultiplePriceItineraryResponseImpl(tag, dm, verbHandler)");
	}

	/**
	 * {@inheritDoc}
	 */
	protected void processCrypticResponse( DataMap dataMap ) throws FunctionalException {
		s_logger.info("processCrypticResponse");
		// Reset before parsing so that FQH parsers left from an earlier pass cannot add messages
		// when this pass builds none. This array stays null whenever no reload branch below runs.
		m_fqhParsers = null;
		// The returned screen is the raw text that is searched for the FXT tag below.
		String screen = processResponseSuperGetScreenAndParse( dataMap, new MultiplePriceItineraryParser(), s_logger );
		Message[] messages = getFxxParser().getMessages();
		// The reload work runs only for an empty message array. A null array or any message skips
		// it.
		if( messages != null && messages.length == 0 ) {
			// WORKAROUND SOLUTION DUE TO PTR #1406444
			// Retrieve fare no. if present in screen -> it is present if a particular reload is needed.
			int screenType = getFxxParser().getScreenType();
			// Screen types handled here: 2 is a list of fares, 1 is a single fare read from this
			// screen, and 0 is one fare per ticket image fetched through FQQ and FQH entries.
			if( screenType == LIST_OF_FARES_TYPE ) {
				// Fxx/LI response contains several fares
				if( Log.isInfoEnabled( this ) ) {
					Log.info( this, "FXX/LI response contains several fares" );
				}
			} else {
				Log.info(this, "!!! Workaround solution due to PTR 1406444 !!!");
				
				// Check if FXT screen has to be reloaded (i.e. it is present)
				int fxtFareLineNumber = parseFXTFareLineNumber( screen );

				// The current screen is itself parsed as the fare components. The fare ladder is
				// loaded for the FXT fare line when the tag is present, and otherwise for
				// getNumberOfLines().
				if( screenType == PriceItineraryParser.TICKET_IMAGE_TYPE ) {
					DisplayFareComponentsParser parser = new DisplayFareComponentsParser();
					parser.parse(screen);
					setFqqParsers(new DisplayFareComponentsParser[1]);
					getFqqParsers()[0] = parser;
					m_fqhParsers = new VerticalFareLadderParser[1];
					VerticalFareLadder vfl = new VerticalFareLadder();
					if( fxtFareLineNumber != -1 ) {
						m_fqhParsers[0] = vfl.parseVerticalFareLadder( m_verbHandler, fxtFareLineNumber,
								getFqqParsers()[0] );
					} else {
						m_fqhParsers[0] = vfl.parseVerticalFareLadder( m_verbHandler, getNumberOfLines(),
								getFqqParsers()[0] );
					}

				} else if( screenType == PriceItineraryParser.SUMMARY_PANEL_TYPE ) {
					// With an FXT tag, the override below numbers the FQQ/FQH entries from that
					// fare line. Without one, the superclass version is called directly and the
					// override is bypassed.
					if (fxtFareLineNumber != -1) {
						parseMultiTicketImages(fxtFareLineNumber);
					} else {
						super.parseMultiTicketImages( getNumberOfLines() );
					}
				} else {
					Log.error( this, "Unknown screen type" );
				}
			}
		}

		// FXX messages are added first, then FQQ messages, then FQH messages. The first message of
		// type 2 stops processing with a FunctionalException, and messages added before it stay
		// added.
		messages = getFxxParser().getMessages();
		if( messages != null ) {
			for( int i = 0; i < messages.length; i++ ) {
				Message message = messages[ i ];
				if( message.getType() == 2 ) {
					throw new FunctionalException( message );
				}
				addMessage( message );
			}
		}
		
		// Add messages from each parser involved
		handleFqqFqhMessages((Parser[]) (Object) getFqqParsers());
		// m_fqhParsers is null for a list of fares, an unknown screen type or a screen that had
		// messages. The helper skips a null array.
		handleFqqFqhMessages((Parser[]) (Object) m_fqhParsers);
		
	}
	
	/**
	 * Handles messages from Fqq and Fqh parsers.
	 * 
	 * @param parsers The parsers from where to fetch messages
	 * @throws FunctionalException
	 */
	private void handleFqqFqhMessages(Parser[] parsers) throws FunctionalException {
		// A null array is skipped. A message of type 2 throws at once, so the parsers after it are
		// not read.
		if (parsers != null) {
			int numberOfParsers = parsers.length;
			for( int i = 0; i < numberOfParsers; i++ ) {
				Message[] messages = parsers[ i ].getMessages();
				if( messages != null ) {
					for( int j = 0; j < messages.length; j++ ) {
						Message message = messages[ j ];
						if( message.getType() == 2 ) {
							throw new FunctionalException( message );
						}
						addMessage( message );
					}					
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void parseMultiTicketImages(int fxtFareLineNumber) throws FunctionalException {
		// The entry number starts at the FXT fare line and advances only when a ticket image is
		// actually fetched. Example: start 3, image 1 shares image 0, so image 0 uses FQQ3/FQH3
		// and image 2 uses FQQ4/FQH4.
		int fareBasisIndex = fxtFareLineNumber;
		Log.info(this, "parseMultiTicketImages()");
		
		int numberOfTicketImages = getNumberOfLines();
		
		// Both arrays are sized by the number of lines, one slot per ticket image.
		setFqqParsers(new DisplayFareComponentsParser[numberOfTicketImages]);
		m_fqhParsers = new VerticalFareLadderParser[numberOfTicketImages];
		
		for (int i = 0; i < getFqqParsers().length; i++) {

			int passengerIndexWithSameTicketImage = getFxxParser().getPassengerWithSameTicketImage(i);
			// A passenger sharing a ticket image reuses the parsers stored at that index. The
			// copied slot holds a parser only if that index is below i.
			if (passengerIndexWithSameTicketImage >= 0) {
				getFqqParsers()[i] = getFqqParsers()[passengerIndexWithSameTicketImage];
				m_fqhParsers[i] = m_fqhParsers[passengerIndexWithSameTicketImage];
				continue;
			}

			Log.info(this, "parseMultiTicketImages() : FQQ" + fareBasisIndex);
			DisplayFareComponentsParser displayFareComponentsParser = new DisplayFareComponentsParser();
			try {
				EnhancedCrypticCommand command = new EnhancedCrypticCommand();
				EnhancedCrypticResponse crypticResponse = command.execute(new CompletePriceItineraryResponseImpl.FqqRequest(fareBasisIndex), m_verbHandler);
				String screen = crypticResponse.getCrypticResponse();
				Log.info(this, screen);
				displayFareComponentsParser.parse(screen);
				getFqqParsers()[i] = displayFareComponentsParser;
			} catch (CommandException e) {
				displayFareComponentsParser.addMessage(2, 1, "Unable to get screen");
				getFqqParsers()[i] = displayFareComponentsParser;
			}
			Log.info(this, "parseMultiTicketImages() : FQH" + fareBasisIndex);
			VerticalFareLadder vfl = new VerticalFareLadder();
			// The FQH entry uses the same number as the FQQ entry above it.
			m_fqhParsers[i] = vfl.parseVerticalFareLadder( m_verbHandler, fareBasisIndex, getFqqParsers()[i] );			
			++fareBasisIndex;
		}
	}
	
	/**
	 * Reads the fare line number following the FXT tag in the screen.
	 * 
	 * @param screen
	 *            the cryptic screen
	 * @return the fare line number, or -1 if the screen has no FXT tag
	 */
	private int parseFXTFareLineNumber( String screen ) {
		int fareLineNumber = -1;
		// Only the first FXT occurrence counts.
		int index = screen.indexOf( FXT_TAG );
		if( index != -1 ) {
			// Parse fare line number
			String tmp;
			index = index + FXT_TAG.length();
			// Exactly one character after the tag is read, so "FXT3" gives 3 and "FXT12" gives 1.
			// A non-digit throws NumberFormatException, and a tag at the very end of the screen
			// throws StringIndexOutOfBoundsException.
			tmp = screen.substring( index, index + 1 );
			if( tmp != null ) {
				fareLineNumber = Integer.parseInt( tmp );
			}
		}
		return fareLineNumber;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAssociatedPassengers(int fareIndex) {
		// The cast assumes the FXX parser is a MultiplePriceItineraryParser. The accessors below
		// make the same cast.
		return ((MultiplePriceItineraryParser) getFxxParser()).getAssociatedPassengers(fareIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDiscValue(int fareIndex) {
		return ((MultiplePriceItineraryParser) getFxxParser()).getDiscValue(fareIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFareBasis(int fareIndex) {
		return ((MultiplePriceItineraryParser) getFxxParser()).getFareBasis(fareIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFareLineNumber(int fareIndex) {
		return ((MultiplePriceItineraryParser) getFxxParser()).getFareLineNumber(fareIndex);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNumberOfFares() {
		return ((MultiplePriceItineraryParser) getFxxParser()).getNumberOfFares();
	}

	/**
	 * {@inheritDoc}.<br>
	 * If the fare applies to the passenger, the value is taken in FXX painting<br>
	 * Otherwise, if the number of fares is negative, the superclass value is taken<br>
	 * Otherwise, null is returned
	 */
	@Override
	public String getFareCalculationPassengerTotalFareAmountInMiles( int passengerIndex, int recommendationIndex ) {
		MultiplePriceItineraryParser fxxParser = (MultiplePriceItineraryParser) getFxxParser();
		// A passenger listed for this fare takes priority, and a negative fare count falls back to
		// the superclass. Otherwise null is returned, including for zero fares.
		if( isFareAppliesToPax( fxxParser, recommendationIndex, passengerIndex ) ) {
			return fxxParser.getFareTotalFareAmountInMiles( recommendationIndex );
		} else if( getNumberOfFares() < 0 ) {
			return super.getFareCalculationPassengerTotalFareAmountInMiles( passengerIndex, recommendationIndex );
		}
		return null;
	}

	/**
	 * Tells if fare applies to a passenger in the fare list
	 * 
	 * @param fxxParser
	 *            the FXX parser
	 * @param fareIdx
	 *            the fare index
	 * @param passengerIndex
	 *            the passenger index
	 */
	private boolean isFareAppliesToPax( MultiplePriceItineraryParser fxxParser, int fareIdx, int passengerIndex ) {
		// A null list means the fare applies to no passenger.
		int[] farePaxes = fxxParser.getFareTotalFareAmountInMilesAppliesToPaxList( fareIdx );
		if( farePaxes != null ) {
			for( int paxIdx = 0; paxIdx < farePaxes.length; paxIdx++ ) {
				if( farePaxes[ paxIdx ] == passengerIndex ) {
					return true;
				}
			}
		}
		return false;
	}
}
