package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FareFamiliesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.fare.services.NullifyInfantPriceService;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AvlStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.WaiverInformation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.InfantsOnDomItineraryValidator;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareTypeTool;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The purpose of this class is to hold several helpers that are needed to fill up a panel to be translated via an order view, this panel
 * can be a regular panel, a Find More Flights or a simplified panel
 *
 */
public abstract class FlexPricerPanelCommonFiller extends InfantsOnDomItineraryValidator<Recommendation> implements FlexPricerFiller<Panel>
{
    static final private Logger m_logger = LoggerFactory.getLogger(FlexPricerPanelCommonFiller.class);

    /** Travellers of the panel */
    protected TravellerGroup m_travellerGroup = null;

    protected DecodeCache m_cache = null;

    /** the selected traveller IDs of the FP selection cart for generating multipax offers.*/
    private int[] m_travellerIds = null;

    /** The key is the concatenation of bound and apiFlightId and value is the entityFlightId.*/
    private Map m_apiToEntityFlightIdsMap = null;

    /** The CFF filtering and its filter flag */
    private List m_listExcludedFareFamilies;
    /**
     * False until updateFromResponse has run.
     */
    private boolean m_applyFFRecommendationFiltering = false;

    /**
     * Initialises fields
     */
    FlexPricerPanelCommonFiller( TravellerGroup travellerGroup, DecodeCache cache )
    {
        this.m_travellerGroup = travellerGroup;
        this.m_cache = cache;
        // Nothing in this class adds entries. The map starts empty, is handed to the panel flight
        // group updater in updatePanelFlightGroupInformation and is exposed through
        // getApiToEntityFlightIdsMap. Lookups in updateRecommendationFlightGroupInformation only
        // find what those have put there beforehand.
        m_apiToEntityFlightIdsMap = new HashMap();
    }

    @Override
    public void updateFromResponse( FlexPricerContext flexPricerContext, FareDrivenResponse flexPricerResponse, Panel panel, FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest ) throws FareBaseException
    {
        // Update the filter which will apply to FF-filtered recommendations
        m_applyFFRecommendationFiltering = setupFareFamilyRecommendationFilter( flexPricerContext, flexPricerRequest );
    }

    /**
     * Updates the selected travellers
     *
     * @param travellerIds the id of the travellers to price
     */
    public void setTravellerIdsArray( int[] travellerIds )
    {
        if ( travellerIds != null )
        {
            // The array is copied, so later changes by the caller don't alter the selection. A
            // null argument keeps the previous selection rather than clearing it.
            m_travellerIds = Arrays.copyOf( travellerIds, travellerIds.length );
        }
    }

    /**
     * Access to the travellerIds when the price concerns the selected travellers only
     *
     * @return the travellerIds or null if the prices concerns all travellers
     */
    public int[] getTravellerIdsArray()
    {
        // Returns the stored array itself, not a copy. It stays null until a non-null array is
        // set.
        return m_travellerIds;
    }

    /**
     * Creates the pnrTickets of the recommendation from the reco map: the Pnr Signature, the amount (one way/return-trip) and the
     * tickets.
     *
     * @param recommendation contains the recommendation definitions .
     * @param reco the reco contains the pricingInformation .
     * @param tripAmount the Amount for the Trip.
     * @param currency the currency used for the trip.
     * @param isOneWayDisplay \c true in case of displayMode 'oneWay'.
     * @param flexPricerContext the flexPricerContext.
     */
    protected final void updateRecommendationPnrTickets( Recommendation recommendation, Map reco, Amount tripAmount, CodeDescriptor currency, boolean isOneWayDisplay, FlexPricerContext flexPricerContext )
    {
        String pnrSignature = (String) reco.get( "PNR_SIGNATURE" );

        recommendation.createPnrTickets( 1 );

        // Create pnrTickets
        PnrTickets pnrTickets = new PnrTickets( pnrSignature );

        // Determine the Amount
        Amount pnrAmount = determinePnrTicketsAmount( reco, recommendation, tripAmount, isOneWayDisplay );
        // In the round-trip case the currency was already copied from tripAmount. This fallback
        // mainly covers the bound price used in one-way display.
        if ( pnrAmount.getCurrencyAttribute() == null )
        {
            pnrAmount.setCurrencyAttribute( tripAmount.getCurrencyAttribute() );
        }
        pnrTickets.setAmount( pnrAmount );

        // Bound fare families are loaded only for one-way display.
        if ( isOneWayDisplay )
        {
            // Charge the bound fareFamily construction
            setBoundFareFamilies( reco, recommendation );
        }

        // Now fill PnrTicket with Tickets
        fillPnrTickets( pnrTickets, recommendation, reco, currency, flexPricerContext );

        recommendation.addPnrTickets( pnrTickets );

    }

    /**
     * This method will treat the list named 'LIST_TRAVELLER_TYPE' this list contains the ticket information (amount, list of traveller(s) and
     * list of segments).
     *
     * @param pnrTickets the pnrTickets containing tickets.
     * @param recommendation the recommendation containing the Solution information.
     * @param reco the reco contains the pricingInformation.
     * @param currency the currency used for the trip.
     * @param flexPricerContext the flexPricerContext.
     *
     */
    final void fillPnrTickets( PnrTickets pnrTickets, Recommendation recommendation, Map reco, CodeDescriptor currency, FlexPricerContext flexPricerContext )
    {
        Ticket ticket;
        TravellerInfo travellerInfo;

        // Get the Map containing the list of structure TravellerType
        List listTravellerType = (ArrayList) reco.get( "LIST_TRAVELLER_TYPE" );
        if ( listTravellerType != null )
        {
            int nbTravellerType = listTravellerType.size();
            // One ticket is built per traveller type entry, in list order. A missing list leaves
            // the PnrTickets without tickets.
            for ( int travellerTypeIndex = 0; travellerTypeIndex < nbTravellerType; travellerTypeIndex++ )
            {
                // Create a ticket per type of traveller
                Map travellerTypeMap = (Map) listTravellerType.get( travellerTypeIndex );
                String requestedPTC = (String) travellerTypeMap.get( "REQUESTED_PTC" );

                // The price of the ticket.
                Amount amount = createAmount( (Amount) travellerTypeMap.get( "LIST_TRAVELLER_TYPE_PRICE" ) );
                // The ticket price falls back to the trip currency when it carries none.
                if ( amount.getCurrencyAttribute() == null )
                {
                    amount.setCurrencyAttribute( currency );
                }

                ticket = new Ticket( amount, m_cache.getPTC( requestedPTC ) );
                ticket.setAmount( amount );

                // The IssuePrice of the ticket.
                Amount issueAmountFromMap = (Amount) travellerTypeMap.get( "LIST_TRIP_ISSUE_PRICE" );
                if ( issueAmountFromMap != null )
                {
                    Amount issueAmount = createAmount( issueAmountFromMap );
                    if ( issueAmount.getCurrencyAttribute() == null )
                    {
                        issueAmount.setCurrencyAttribute( currency );
                    }
                    ticket.setIssueAmount( issueAmount );
                }

                // Loop on known travellers (PTC, id, rph, etc...)
                boolean firstInTicket = true;
                Ticket listTraveller = (Ticket) travellerTypeMap.get( "LIST_TRAVELLER" );
                if ( listTraveller != null )
                {
                    Ticket.TravellerInfoIterator travellerInfos = listTraveller.travellerInfoIterator();
                    while ( travellerInfos.hasNext() )
                    {
                        TravellerInfo receivedTravellerInfo = travellerInfos.next();

                        Traveller receivedTraveller = receivedTravellerInfo.getTraveller();

                        // The receivedTraveller is in fact of the group of the travellers
                        // linked to the nonInfant or to its infant.
                        // So receivedTraveller is referenced in one of the travellers in the TravellerGroup
                        // Looking for that traveller in the travellerGroup.
                        Iterator travellerIterator = m_travellerGroup.nonInfantIterator();
                        // Every non-infant of the group is checked against each received
                        // traveller, so a received traveller matching several entries adds each of
                        // them to the ticket.
                        while ( travellerIterator.hasNext() )
                        {
                            NonInfant traveller = (NonInfant) travellerIterator.next();

                            Traveller travelerToPut;

                            // looking if one of its sibling
                            // is linked to the receivedTraveller
                            if ( traveller.equalsByReferences( receivedTraveller ) )
                            {
                                // The infant of the receivedTraveller, if any,
                                // is linked to the nonInfant
                                travelerToPut = traveller;

                                // For an infant, the matched non-infant's own infant is attached
                                // instead. If that non-infant has no infant, the non-infant itself
                                // is attached.
                                if ( receivedTraveller instanceof Infant )
                                {
                                    // The nonInfant of the receivedTraveller is
                                    // linked to the Infant
                                    if ( traveller.getInfant() != null )
                                    {
                                        travelerToPut = traveller.getInfant();
                                    }
                                }

                                travellerInfo = ticket.addTraveler( travelerToPut );
                                // A null revalidation flag counts as false.
                                travellerInfo.setRepriceIsRevalidation( Boolean.TRUE.equals( receivedTravellerInfo.getRepriceIsRevalidation() ) );
                                // Because && binds tighter than ||, the traveller type is taken in
                                // two cases: when the ticket has none yet, or, whatever it already
                                // holds, when both SITE_ATC_KF_PTC_REAPPLY and
                                // SITE_FP_ATC_FORCE_OWC are true. In the second case every matched
                                // traveller overwrites it, so the last one wins. A traveller with
                                // a null type never sets it.
                                if ( ( ticket.getTravellerType() == null || ticket.getTravellerType().isEmpty() || FareDatabaseHandler.getBooleanParameter( flexPricerContext.getSiteContext(), "SITE_ATC_KF_PTC_REAPPLY", Boolean.FALSE ) && FareDatabaseHandler.getBooleanParameter( flexPricerContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE ) ) && travelerToPut.getTypeAttribute() != null )
                                {
                                    ticket.setTravellerTypeAttribute( travelerToPut.getTypeAttribute() );
                                }

                                // Increment the number of such tickets.
                                // the first will be the one in the pnrTickets
                                // the following will be in ticket
                                if ( firstInTicket )
                                {
                                    firstInTicket = false;
                                }
                                else
                                {
                                    ticket.incrementNumberOfSuchTickets();
                                }
                            }
                        }
                    }
                }

                // Get the Map containing the list ticket segments
                List listBoundTicket = (ArrayList) travellerTypeMap.get( "LIST_BOUND" );
                if ( listBoundTicket != null )
                {
                    int nbSegment = listBoundTicket.size();
                    // The list is sized for every entry, but entries without
                    // TICKET_SEGMENT_DATA_ID are skipped. Fewer segment datas than nbSegment can
                    // therefore be added.
                    ticket.createTicketSegmentDatas( nbSegment );
                    for ( int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++ )
                    {
                        Map segmentMap = (HashMap) listBoundTicket.get( segmentIndex );
                        int elementID;
                        int segmentID;
                        String ticketSegmentDataId = (String) segmentMap.get( "TICKET_SEGMENT_DATA_ID" );
                        if ( ticketSegmentDataId != null )
                        {
                            // The element and segment ids are read as single characters at
                            // positions 0 and 2, and position 1 is skipped. An id whose first
                            // character is 1 and third is 2 gives element 1, segment 2. Each part
                            // must be one digit, and a string shorter than three characters throws
                            // StringIndexOutOfBoundsException.
                            elementID = Integer.parseInt( ticketSegmentDataId.substring( 0, 1 ) );
                            segmentID = Integer.parseInt( ticketSegmentDataId.substring( 2, 3 ) );
                            // Create the Ticket Segment Data
                            TicketSegmentData ticketSegmentData = new TicketSegmentData( elementID, segmentID );
                            // The segment comes from the recommendation's flight groups, so these
                            // must already be filled. With no flight groups the segment stays
                            // null.
                            ticketSegmentData.setSegment( getSegmentInFirstFlight( recommendation, elementID, segmentID ) );

                            // The fareBasis used for the segment
                            String fareBasis = (String) segmentMap.get( "FARE_BASIS" );
                            if ( fareBasis != null )
                            {
                                ticketSegmentData.setFareBasis( fareBasis );
                            }

                            // Codes are resolved through the cache and kept in the order received.
                            List ptcUsedList = (List) segmentMap.get( "LIST_PTC_SOLD" );
                            if ( ptcUsedList != null && !ptcUsedList.isEmpty() )
                            {
                                List<CodeDescriptor> ptcAppliedList = new ArrayList<CodeDescriptor>();
                                for ( int i = 0; i < ptcUsedList.size(); i++ )
                                {
                                    String ptcAppliedCode = (String) ptcUsedList.get( i );
                                    CodeDescriptor ptcApplied = m_cache.getPTCDiscountCode( ptcAppliedCode );
                                    ptcAppliedList.add( ptcApplied );
                                }
                                ticketSegmentData.setPTCApplied( ptcAppliedList );
                            }

                            List corporate = (List) segmentMap.get( "CORPORATE_ID" );

                            // The corporate Ids associated to the ticket sold
                            if ( corporate != null )
                            {
                                ticketSegmentData.setCorporateId( corporate );
                            }

                            // The fare types associated to the segment sold
                            Set<CodeDescriptor> listFareTypes = (Set<CodeDescriptor>) segmentMap.get( "FARE_TYPES" );
                            if ( listFareTypes != null )
                            {
                                java.util.Iterator<CodeDescriptor> it = listFareTypes.iterator();
                                while ( it.hasNext() )
                                {
                                    CodeDescriptor fareType = it.next();
                                    ticketSegmentData.addFareType( fareType );
                                    // the ticket is of the fare type of its first segment
                                    if ( ticket.getFareTypeAttribute() == null )
                                    {
                                        ticket.setFareTypeAttribute( fareType );
                                    }
                                }
                            }

                            //The corporate fare types associated to the corporate ticket sold
                            Integer corporateFareType = (Integer) segmentMap.get( "TYPE_OF_CORPORATE_FARE" );
                            if ( corporateFareType != null )
                            {
                                ticketSegmentData.setCorporateFareType( corporateFareType );
                            }
                            else
                            {
                                // A missing corporate fare type is stored as
                                // FareTypeTool.UNDEFINED rather than left null.
                                ticketSegmentData.setCorporateFareType( FareTypeTool.UNDEFINED );
                            }

                            // The Fare break point of the ticket segment
                            ticketSegmentData.setFareBreakPoint( "Y".equals( segmentMap.get( "FARE_BREAK_POINT" ) ) ? Boolean.TRUE : Boolean.FALSE );

                            // The rbd used for the segment
                            String rbd = (String) segmentMap.get( "RBD" );
                            if ( rbd != null )
                            {
                                ticketSegmentData.setRbd( rbd );
                            }

                            // The cabin used for the segment
                            if ( segmentMap.containsKey( "CABIN" ) )
                            {
                                Cabin cabin = new Cabin( (String) segmentMap.get( "CABIN" ) );
                                ticketSegmentData.setCabin( cabin );
                            }

                            // The ticket designator used for the segment
                            String ticketDesignator = (String) segmentMap.get( "TICKET_DESIGNATOR" );
                            if ( ticketDesignator != null )
                            {
                                ticketSegmentData.setTicketDesignator( ticketDesignator );
                            }

                            // The Discount code used for the segment
                            List<CodeDescriptor> listDiscountCode = (ArrayList<CodeDescriptor>) segmentMap.get( "LIST_DISCOUNT_CODE" );
                            // Discount codes are gathered on the recommendation across all tickets
                            // and segments, each code once. The list is written back for every
                            // segment, so a recommendation that had none ends up with an empty
                            // list rather than null.
                            List<CodeDescriptor> recoListDiscountCode = recommendation.getRecoListDiscountCodes();

                            if ( recoListDiscountCode == null )
                            {
                                recoListDiscountCode = new ArrayList<CodeDescriptor>();
                            }

                            if ( listDiscountCode != null && !listDiscountCode.isEmpty() )
                            {
                                Iterator<CodeDescriptor> it = listDiscountCode.iterator();
                                while ( it.hasNext() )
                                {
                                    CodeDescriptor discountCode = it.next();
                                    ticketSegmentData.addDiscountCode( discountCode );
                                    if ( !recoListDiscountCode.contains( discountCode ) )
                                    {
                                        recoListDiscountCode.add( discountCode );
                                    }
                                }
                            }
                            recommendation.setRecoListDiscountCodes( recoListDiscountCode );

                            // The recommendation's current fare family
                            ticketSegmentData.setFareFamily( (FareFamilyCS) segmentMap.get( "FARE_FAMILY" ) );

                            // Add the Ticket Segment Data
                            ticket.addTicketSegmentData( ticketSegmentData );
                        }
                    }
                }
                // Waiver information goes on each ticket only in the ATC flow, and only when the
                // recommendation carries one.
                if ( flexPricerContext.settings().isATCFlow() && recommendation.hasWaiver() )
                {
                    ticket.setWaiverInformation( recommendation.getWaiverInformation() );
                }
                pnrTickets.addTicket( ticket );
            }
        }
    }

    /**
     * Access the segment.
     *
     * @param recommendation the recommendation.
     * @param boundId the bound id of the segment.
     * @param segmentId the segment id of the segment.
     *
     * @return the segment.
     */
    private Segment getSegmentInFirstFlight( Recommendation recommendation, int boundId, int segmentId )
    {
        if ( recommendation.hasFlightGroup() )
        {
            // Easy round trip compression is decided by the first flight group alone. With it,
            // each bound has its own flight group and the segment comes from that group's first
            // flight. Without it, all bounds are flights of group 0 and boundId selects the
            // flight. In both cases boundId must be a valid index.
            boolean usesERT = recommendation.getFlightGroupAt( 0 ).useEasyRoundTripCompression();

            Element firstFlight = null;
            RecommendationFlightGroup flightGroup = null;
            if ( usesERT )
            {
                // In ERT case, the boundId is used to find the right flight group
                flightGroup = recommendation.getFlightGroupAt( boundId );
                firstFlight = flightGroup.getFirstFlight();
            }
            else
            {
                // Otherwise, only the first flight group is needed
                flightGroup = recommendation.getFlightGroupAt( 0 );
                firstFlight = flightGroup.getFlightAt( boundId );
            }

            return firstFlight.getSegment( segmentId );
        }

        return null;
    }

    /**
     * Fill the bound fare family information into the recommendation.
     *
     * @param reco contains the information of the fareFamily to fill.
     * @param recommendation the recommendation containing the Solution information.
     */
    final void setBoundFareFamilies( Map reco, Recommendation recommendation )
    {
        // Get List BoundFareFamilies from the reco information.
        List listBoundFareFamilies = (ArrayList) reco.get( "LIST_BOUND_FARE_FAMILY" );
        if ( listBoundFareFamilies != null )
        {
            int nbOfBounds = listBoundFareFamilies.size();
            for ( int boundIndex = 0; boundIndex < nbOfBounds; boundIndex++ )
            {
                // Bound fare families are appended in list order, and nothing is removed first.
                FareFamilyCS boundFareFamily = (FareFamilyCS) listBoundFareFamilies.get( boundIndex );
                recommendation.addBoundFareFamily( boundFareFamily );
            }
        }
    }

    /**
     * Fill and create the amount for the pnrTickets.
     *
     * @param reco the reco contains the pricingInformation.
     * @param recommendation the recommendation containing the Solution information.
     * @param tripAmount the Amount for the Trip.
     * @param isOneWayDisplay \c true in case of displayMode 'oneWay'.
     *
     * @return the amount for the PnrTickets.
     */
    final Amount determinePnrTicketsAmount( Map reco, Recommendation recommendation, Amount tripAmount, boolean isOneWayDisplay )
    {
        Amount pnrAmount = null;
        // In one-way display the PNR amount is the bound price from LIST_PNR_PRICE, which must
        // then be present. Otherwise it is built from the trip amount, and unlike createAmount,
        // without its bound amounts.
        if ( isOneWayDisplay )
        {
            // Create the Bound amount
            pnrAmount = createAmount( (Amount) reco.get( "LIST_PNR_PRICE" ) );
        }
        else
        {
            // Copy the trip amount
            pnrAmount = new Amount( tripAmount.getAmount(), tripAmount.getTax(), false );
            copyAmountTaxes( tripAmount, pnrAmount );
            copyFee( tripAmount, pnrAmount, 12 );
            copyCardFees( tripAmount, pnrAmount );
            copyAmountBalances( tripAmount, pnrAmount );
            pnrAmount.setCurrencyAttribute( tripAmount.getCurrencyAttribute() );
            copyMilesCost( tripAmount, pnrAmount );
            copyNonDiscountedFare( tripAmount, pnrAmount );
            pnrAmount.setMileageAccrualAmount( tripAmount.getMileageAccrualAmount() );
        }
        return pnrAmount;
    }

    /**
     * Create the response view of the FlexPricer response.
     *
     * @param flexPricerRequest the flexPricerRequest
     * @param flexPricerResponse the flexPricerResponse.
     * @param flexPricerContext the flexPricerContext on this flow.
     * @param pbiERT the pbiERT
     *
     * @exception FareFunctionalException
     *
     * @return the response view of the flexpricerResponse
     */
    protected final Map createFlexPricerResponseView( FlexPricerRequest flexPricerRequest, FareDrivenResponse flexPricerResponse, FlexPricerContext flexPricerContext, boolean pbiERT ) throws FareFunctionalException
    {
        // reformat Response Map
        return FillerHelper.fromResponse( flexPricerResponse, m_cache, flexPricerContext, flexPricerRequest, pbiERT );
    }

    /**
     * This method allows to update the dayProposal date combination. All dates of the combination are described in the LIST_DATES.
     *
     * @param dayProposal The Daypropsal to update.
     * @param listDayProposalMap The map of listDayProposal.
     *
     * @exception FareFunctionalException.
     */
    protected final void updateDateCombinationForDayProposal( DayProposal dayProposal, Map listDayProposalMap ) throws FareFunctionalException
    {
        List listDates = (ArrayList) listDayProposalMap.get( "LIST_DATES" );
        // LIST_DATES must be present. Null entries are skipped, so fewer dates than nbDate may be
        // added.
        int nbDate = listDates.size();

        dayProposal.createDatesList( nbDate );

        // Loop on date list
        for ( int i = 0; i < nbDate; i++ )
        {
            final String date = (String) listDates.get( i );
            if ( null != date )
            {
                try
                {
                    dayProposal.addDate( m_cache.getLightDate( date ) );
                }
                catch ( ParseException e )
                {
                    // A single unparsable date aborts the whole combination with a BAD_DATE
                    // functional error.
                    throw new FareFunctionalException( FlexPricerMessages.BAD_DATE, "cannot parse date " + date, e, new EventLogItem( 10, "API PARSING" ) );
                }
            }
        }
    }

    /**
     * Get dayProposal date combination.
     *
     * @param listDayProposalMap The map of listDayProposal.
     *
     * @return A day proposal date combination.
     * @exception FareFunctionalException.
     */
    protected final List<Date> getDayProposalDateCombination( Map listDayProposalMap ) throws FareFunctionalException
    {
        // LIST_DATES must be present.
        List listDates = (ArrayList) listDayProposalMap.get( "LIST_DATES" );
        int nbDate = listDates.size();

        List<Date> dateCombination = new ArrayList<Date>( nbDate );
        // Loop on date list
        for ( int i = 0; i < nbDate; i++ )
        {
            final String date = (String) listDates.get( i );
            if ( null != date )
            {
                try
                {
                    dateCombination.add( m_cache.getLightDate( date ) );
                }
                catch ( ParseException e )
                {
                    // A single unparsable date aborts the whole combination with a BAD_DATE
                    // functional error.
                    throw new FareFunctionalException( FlexPricerMessages.BAD_DATE, "cannot parse date " + date, e, new EventLogItem( 10, "API PARSING" ) );
                }
            }
        }

        return dateCombination;
    }

    /**
     * Method to copy amount information.
     *
     * @param amount to copy.
     *
     * @return new amount.
     */
    protected Amount createAmount( Amount amount )
    {
        Amount globalAmount = new Amount();
        globalAmount.setAmount( amount.getAmount() );
        globalAmount.setTax( amount.getTax() );
        globalAmount.setMiles( amount.getMiles() );

        // Add the bound amounts
        if ( amount.hasBoundAmounts() )
        {
            // Exactly two bound amounts are read: index 0 is outbound and index 1 is inbound. Any
            // further ones are ignored. Each is copied by a recursive call.
            Amount outBoundAmount = createAmount( amount.getBoundAmountAt( 0 ) );
            Amount inBoundAmount = createAmount( amount.getBoundAmountAt( 1 ) );

            globalAmount.addBoundAmount( outBoundAmount );
            globalAmount.addBoundAmount( inBoundAmount );
        }

        // Update amount information
        copyAmountTaxes( amount, globalAmount );
        copyFee( amount, globalAmount, 12 );
        copyCardFees( amount, globalAmount );
        copyAmountBalances( amount, globalAmount );
        globalAmount.setCurrencyAttribute( amount.getCurrencyAttribute() );
        copyMilesCost( amount, globalAmount );
        globalAmount.setMileageAccrualAmount( amount.getMileageAccrualAmount() );
        copyNonDiscountedFare( amount, globalAmount );

        return globalAmount;
    }

    /**
     * This method will treat the panel and his content of flight information.
     *
     * @param panel to update.
     * @param flexPricerRequest The request.
     * @param flexPricerResponse The response.
     * @param flexPricerCache The cache.
     * @param flexPricerContext The context.
     *
     * @exception FareBaseException
     */
    protected final void updatePanelFlightGroupInformation( Panel panel, FlexPricerRequest flexPricerRequest, FareDrivenResponse flexPricerResponse, FlexPricerCache flexPricerCache, FlexPricerContext flexPricerContext ) throws FareBaseException
    {
        // A new updater is built on every call but shares this filler's id map.
        FlexPricerFiller updater = UpdaterFactory.newPanelFlightGroupUpdater( flexPricerContext, m_cache, m_apiToEntityFlightIdsMap );
        updater.updateFromResponse( flexPricerContext, flexPricerResponse, panel, flexPricerCache, flexPricerRequest );
    }

    /**
     * This method will treat the recommendation and add its flight group informations.
     *
     * @param recommendation to update.
     * @param listBound is the bound list of flight IDs.
     * @param panel contains a list of flight group.
     */
    protected final void updateRecommendationFlightGroupInformation( Recommendation recommendation, List listBound, Panel panel )
    {
        // Skip flight group processing for ExtendedCalendarPanel
        if ( !panel.isExtendedCalendarPanel() )
        {

            int nbBound = listBound.size();
            boolean createFlightGroups = false;

            // Flight groups are created only when the recommendation has none. Later calls reuse
            // them by bound index and add flights to them.
            if ( recommendation.getNumberOfFlightGroups() == 0 )
            {
                recommendation.createFlightGroups( nbBound );
                createFlightGroups = true;
            }

            for ( int bound = 0; bound < nbBound; bound++ )
            {
                Map boundMap = (Map) listBound.get( bound );
                FlightGroup panelFlightGroup = panel.getFlightGroupAt( bound );
                int apiFlightId;

                // Bounds without a map or without a matching panel flight group are skipped.
                if ( boundMap != null && panelFlightGroup != null )
                {
                    RecommendationFlightGroup propFlightGroup;

                    if ( createFlightGroups )
                    {
                        propFlightGroup = new RecommendationFlightGroup();
                        recommendation.addFlightGroup( propFlightGroup );
                    }
                    else
                    {
                        propFlightGroup = recommendation.getFlightGroupAt( bound );
                    }

                    List listFlights = (List) boundMap.get( "LIST_FLIGHT" );
                    Element element;
                    Integer entityFlightId;

                    int nbFlights = listFlights.size();

                    // The flight list is sized only when it is still empty.
                    if ( propFlightGroup.getNumberOfFlights() == 0 )
                    {
                        propFlightGroup.createFlightList( nbFlights );
                    }

                    for ( int flight = 0; flight < nbFlights; flight++ )
                    {
                        Map flightMap = (Map) listFlights.get( flight );

                        if ( flightMap != null )
                        {
                            // FLIGHT_ID must be set, because unboxing a null Integer throws
                            // NullPointerException.
                            apiFlightId = (Integer) flightMap.get( "FLIGHT_ID" );

                            entityFlightId = getEntityFlightId( bound, apiFlightId );
                            // An unmapped flight is left out with a warning rather than failing
                            // the recommendation. The map contents are logged only at debug level.
                            if ( entityFlightId == null )
                            {
                                if ( m_logger.isWarnEnabled() )
                                {
                                    m_logger.warn( "(Ref PTR 02349190) No entityFlightId found in m_apiToEntityFlightIdsMap for bound: " + bound + " and apiFlightId + " + apiFlightId );
                                }
                                if ( m_logger.isDebugEnabled() )
                                {
                                    m_logger.debug( "Contents of m_apiToEntityFlightIdsMap:\n" + m_apiToEntityFlightIdsMap.toString() );
                                }
                            }
                            else
                            {
                                element = panelFlightGroup.getFlightByID( entityFlightId );
                                propFlightGroup.addFlight( element );
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns the entity flight id mapped to the API flight id of the bound.
     *
     * @param bound the bound
     * @param apiFlightId the flight id
     *
     * @return Integer entityFlightId.
     */
    protected Integer getEntityFlightId( int bound, int apiFlightId )
    {
        // Keys are the bound and the API flight id written as decimal strings and joined with no
        // separator, so bound 1 with flight 23 looks up "123". Whatever fills the map must build
        // its keys the same way. Returns null when there is no entry.
        return (Integer) m_apiToEntityFlightIdsMap.get( String.valueOf( bound ) + String.valueOf( apiFlightId ) );
    }

    /**
     * Getter.
     *
     * @return the m_apiToEntityFlightIdsMap.
     */
    protected Map getApiToEntityFlightIdsMap()
    {
        return m_apiToEntityFlightIdsMap;
    }

    /**
     * Setup the flags and parameters allowing to filter recommendations (it is applicable when only one CFF requested)
     *
     * @param flexPricerContext The context
     * @param request The FP request
     *
     * @return flag telling whether filtering will apply
     */
    private boolean setupFareFamilyRecommendationFilter( FlexPricerContext flexPricerContext, FareFamiliesRequestElement request )
    {
        // The filter is activated only if only one CFF is requested
        int numCFF = request.getNumberOfCommercialFareFamily();
        // Exactly one requested CFF enables the filter. With zero or several, the exclusion list
        // is reset to null.
        m_listExcludedFareFamilies = (numCFF == 1 ? getExcludedFareFamilies( flexPricerContext, request.getCommercialFareFamily( 0 ) ) : null);
        // An empty exclusion list turns filtering off.
        return (m_listExcludedFareFamilies != null && m_listExcludedFareFamilies.size() > 0);
    }

    /**
     * Tells whether the returned recommendation needs to be filtered against the requested CFF or not
     *
     * @param apiRecommendation The returned recommendation
     *
     * @return \c true if the filtering occurs
     */
    protected boolean recommendationNeedsFiltering( Map apiRecommendation )
    {
        // Null means no filter was set up, which is also the state before updateFromResponse.
        if ( m_listExcludedFareFamilies == null )
        {
            return false;
        }

        // Recommendations will be filtered against returned current recommendation's fare family
        FareFamilyCS fareFamily = (FareFamilyCS) apiRecommendation.get( "FARE_FAMILY" );
        // When an exclusion list exists, each recommendation must carry FARE_FAMILY, otherwise
        // getShortName throws NullPointerException.
        String ffCode = fareFamily.getShortName();

        for ( int i = 0; i < m_listExcludedFareFamilies.size(); i++ )
        {
            String excludedFF = (String) m_listExcludedFareFamilies.get( i );
            // Matching ignores case.
            if ( excludedFF.equalsIgnoreCase( ffCode ) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Tells whether the returned recommendations will be filtered
     *
     * @return flag
     */
    protected boolean applyFareFamilyRecommendationFiltering()
    {
        return m_applyFFRecommendationFiltering;
    }

    /**
     * Get Fare Families for which the filtering occurs
     *
     * @param flexPricerContext Context
     * @param requestedCFF Requested CFF
     *
     * @return List of fare families to be filtered
     */
    private static List getExcludedFareFamilies( FlexPricerContext flexPricerContext, String requestedCFF )
    {
        return FareDatabaseHandler.getListFareFamilyRecommendationFilter( flexPricerContext.getSiteContext(), requestedCFF );
    }

    /**
     * Get source index of movedFlightGroup in the source panel, usefull to apply modifications from the recofiller.
     *
     * @param panel the source panel
     * @param movedFlightGroupIndex the index of the movedFlightGroup in the source panel
     *
     * @return the index of the next flight in the source panel.
     */
    protected abstract int getPanelFlightGroupNextFlightIndex( Panel panel, int movedFlightGroupIndex );

    /**
     * This Method allows to copy the elements of amount balances.
     *
     * @param fromAmount
     * @param toAmount
     */
    private static void copyAmountBalances( Amount fromAmount, Amount toAmount )
    {
        // Each balance is copied only when set, so a null in the source never clears a value
        // already on the target.
        if ( fromAmount.getRebookBalance() != null )
        {
            toAmount.setRebookBalance( fromAmount.getRebookBalance() );
        }
        if ( fromAmount.getRefundBalance() != null )
        {
            toAmount.setRefundBalance( fromAmount.getRefundBalance() );
        }
        if ( fromAmount.getCollectBalance() != null )
        {
            toAmount.setCollectBalance( fromAmount.getCollectBalance() );
        }
        if ( fromAmount.getPenaltyBalance() != null )
        {
            toAmount.setPenaltyBalance( fromAmount.getPenaltyBalance() );
        }
        if ( fromAmount.getRebookFee() != null )
        {
            toAmount.setRebookFee( fromAmount.getRebookFee() );
        }
        if ( fromAmount.getTotalCollectBalance() != null )
        {
            toAmount.setTotalCollectBalance( fromAmount.getTotalCollectBalance() );
        }
    }

    /**
     * This method allows to add the detailed taxes for an amount.
     *
     * @param fromAmount
     * @param toAmount
     */
    private static void copyAmountTaxes( Amount fromAmount, Amount toAmount )
    {
        if ( fromAmount.hasTaxDetail() )
        {
            Tax taxDetail;
            Amount.TaxIterator taxIter = fromAmount.getTaxIterator();

            while ( taxIter.hasNext() )
            {
                taxDetail = taxIter.next();
                toAmount.addTaxDetail( taxDetail );
            }
        }
    }

    /**
     * This method allows to copy the mile cost from an amount.
     *
     * @param fromAmount
     * @param toAmount
     */
    private static void copyMilesCost( Amount fromAmount, Amount toAmount )
    {
        toAmount.setMiles( fromAmount.getMiles() );
    }

    /**
     * This method allows to copy the fee for an amount.
     *
     * @param fromAmount Amount who contain the fee.
     * @param toAmount Amount in which we add the fee.
     * @param feeCode The code of the specific fee
     */
    private static void copyFee( Amount fromAmount, Amount toAmount, int feeCode )
    {
        if ( null == fromAmount || null == toAmount )
        {
            return;
        }
        // The fee is copied only when it is defined and non-null. Null amounts are ignored without
        // error.
        if ( fromAmount.hasDefinedFee( feeCode ) )
        {
            final Fee fee = fromAmount.getFee( feeCode );
            if ( null == fee )
            {
                return;
            }
            toAmount.addFee( fee );
        }
    }

    /**
     * Copies the card fees (fee codes 16 to 21) of an amount.
     *
     * @param fromAmount
     * @param toAmount
     */
    protected void copyCardFees( Amount fromAmount, Amount toAmount )
    {
        // The upper bound is exclusive, so codes 16 through 21 are copied.
        for ( int cardCodeDescriptor = 16; cardCodeDescriptor < 22; cardCodeDescriptor++ )
        {
            if ( fromAmount.hasDefinedFee( cardCodeDescriptor ) )
            {
                final Fee cardFee = fromAmount.getFee( cardCodeDescriptor );
                if ( null != cardFee )
                {
                    toAmount.addFee( cardFee );
                }
            }
        }
    }

    /**
     * Null means the flow check has not been evaluated yet.
     */
    private Boolean m_isNullifyInfantsForFlow = null;
    /** store the type of infant for current traveller panel */
    private CodeDescriptor m_infantTypeAttribute = null;
    /// postprocessor service to nullify the infant price in case of purely domestic itinerary
    private NullifyInfantPriceService m_nullifyInfantsPriceService = null;

    /**
     * nullify the infant prices of the pnrs
     *
     * the method validates the parameters of the site and checks if the itinerary of the recommendation is purely domestic
     *
     * @param pnrTicketsContainer
     * @param flexPricerContext
     *
     * @throws FareTechnicalException
     */
    protected void nullifyInfantsOnPurelyDomesticItinerary( final Recommendation pnrTicketsContainer, final FlexPricerContext flexPricerContext ) throws FareTechnicalException
    {
        // Check if the fare response contains at least one pnr
        final Recommendation recommendation = pnrTicketsContainer;
        // Without PNRs there is nothing to nullify.
        if ( recommendation.getNumberOfPnrTickets() <= 0 )
        {
            return;
        }

        // check the parameters
        if ( m_isNullifyInfantsForFlow == null || m_infantTypeAttribute == null )
        {
            // check parameter only once
            m_infantTypeAttribute = foundInfantsType( m_travellerGroup );
            // Nullifying needs the flow and the site to allow it, and an infant type in the
            // traveller group.
            m_isNullifyInfantsForFlow = isPricePaxOnlyAllowedForFlow( flexPricerContext.getFlowSignature() ) && isPricePaxOnlyAllowedForSite( flexPricerContext.getSiteContext() ) && m_infantTypeAttribute != null;
        }

        // check itinerary
        if ( Boolean.TRUE.equals( m_isNullifyInfantsForFlow ) && isPurelyDomesticItinerary( recommendation, flexPricerContext ) )
        {
            // The service is created on first use and reused for later recommendations.
            if ( m_nullifyInfantsPriceService == null )
            {
                m_nullifyInfantsPriceService = new NullifyInfantPriceService();
            }
            m_nullifyInfantsPriceService.postProcessPnrs( recommendation.pnrTicketsIterator(), flexPricerContext, m_infantTypeAttribute );
        }
    }

    /**
     * implementation of the template method getSegmentsIterator of abstract class InfantsOnDomItineraryValidator
     *
     * @param segmentsContainer Solution that contains the segmentsIterator
     *
     * @return the iterator to be used in InfantsOnDomItineraryValidator
     *
     */
    @Override
    protected Iterator getSegmentsIterartor( Recommendation segmentsContainer )
    {
        Recommendation reco = segmentsContainer;
        List segments = new ArrayList();
        // Only the segments of the first ticket of the first PNR are returned, in order, and null
        // segments are skipped. When that ticket has no segment data, the iterator is empty.
        PnrTickets firstPnr = reco.getPnrTicketsAt( 0 );
        if ( firstPnr != null && firstPnr.getNumberOfTickets() > 0 )
        {
            Ticket firstTicket = firstPnr.getTicketAt( 0 );
            if ( firstTicket != null && firstTicket.getNumberOfTicketSegmentData() > 0 )
            {
                for ( int segment = 0; segment < firstTicket.getNumberOfTicketSegmentData(); segment++ )
                {
                    Segment nextSegment = firstTicket.getTicketSegmentDataAt( segment ).getSegment();
                    if ( nextSegment != null )
                    {
                        segments.add( nextSegment );
                    }
                }
            }
        }

        return segments.iterator();
    }

    /**
     * Parse the API reco to retrieve the fare family information and fill the recommendation with this data.
     *
     * @param flexPricerContext Context
     * @param recommendation The recommendation to fill.
     * @param panel Panel model.
     * @param reco API reco.
     *
     * @exception FareFunctionalException.
     */
    protected void fillRecoResultingFamily( FlexPricerContext flexPricerContext, Recommendation recommendation, Panel panel, Map reco ) throws FareFunctionalException
    {
        boolean serviceLevelChanged = false;

        // Skip the ServiceLevel resolution if the find more flight is not activated.
        if ( flexPricerContext.settings().isFindMoreFlightsActivated() && "M".equals( panel.getSearchInfo().getTripType() ) )
        {
            // Resulting Family
            FareFamilyCS resultingFareFamily = (FareFamilyCS) reco.get( "RESULTING_RECO_FARE_FAMILY" );

            // Set even when null.
            recommendation.setResultingFareFamily( resultingFareFamily );

            // Updating Recommendation's service level

            if ( resultingFareFamily != null )
            {
                ServiceLevel recSL = ServiceLevelResolver.getServiceLevelFromHierarchy( resultingFareFamily.getHierarchicalOrder(), flexPricerContext.getSiteContext() );

                // A hierarchy without a configured service level aborts the recommendation with a
                // functional error.
                if ( recSL == null )
                {
                    throw new FareFunctionalException( FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG, "One of the Service Levels returned by CS is not defined in the SEP database.", new EventLogItem( 10, "INVALID CONFIG" ) );
                }

                recommendation.setServiceLevel( recSL );
            }

            // Updating Elements ServiceLevel

            Search search = panel.getSearchInfo();
            // The list must be present in this branch. Its index j is the same segment index used
            // for the search's service levels.
            List resultingElementFareFamilies = (List) reco.get( "LIST_ELEMENT_FARE_FAMILY" );

            for ( int j = 0; j < resultingElementFareFamilies.size(); j++ )
            {
                FareFamilyCS elementFareFamily = (FareFamilyCS) resultingElementFareFamilies.get( j );

                if ( elementFareFamily != null )
                {
                    ServiceLevel eleSL = ServiceLevelResolver.getServiceLevelFromHierarchy( elementFareFamily.getHierarchicalOrder(), flexPricerContext.getSiteContext() );

                    // The element service level must also have a short name, since it is compared
                    // below.
                    if ( eleSL == null || eleSL.getServiceLevelShortName() == null )
                    {
                        throw new FareFunctionalException( FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG, "One of the Service Levels returned by CS is not defined in the SEP database.", new EventLogItem( 10, "INVALID CONFIG" ) );
                    }

                    // The change flag is kept only in the find more flights flow, not merely when
                    // that flow is activated.
                    if ( flexPricerContext.settings().isFindMoreFlights() )
                    {
                        // Compare the service level only when the search defines one for this segment
                        if ( search.getServiceLevel( j ) != null && !eleSL.getServiceLevelShortName().equals( search.getServiceLevel( j ).getServiceLevelShortName() ) )
                        {
                            recommendation.setSegmentServiceLevelChanged( j, Boolean.TRUE );

                            // Only one warning is added per recommendation, however many segments
                            // changed.
                            if ( !serviceLevelChanged )
                            {
                                serviceLevelChanged = true;
                                ListMessageHandler.addUserMessage( FlexPricerMessages.WARNING_FMF_SERVICE_LEVEL_CHANGED, "The service level has changed for at least one other segment.", flexPricerContext.getErrorList() );
                            }
                        }
                        else
                        {
                            recommendation.setSegmentServiceLevelChanged( j, Boolean.FALSE );
                        }
                    }

                    // The proposed family and service level are stored for every non-null element,
                    // whether or not the flow compares them.
                    recommendation.setProposedSegmentFareFamily( j, elementFareFamily );
                    recommendation.setProposedSegmentServiceLevel( j, eleSL );
                }

            }
        }

    }

    /**
     * add dynamic Waiver Information in Recommendation if returned by API.
     *
     * @param recommendation
     * @param listPricingTypes
     */
    protected void addDynamicWaiverInformation( Recommendation recommendation, List< String > listPricingTypes )
    {

        // The "DW" pricing type creates waiver information. Without it, any existing waiver is
        // left as it is.
        final boolean hasWaiver = CollectionsUtils.contains( listPricingTypes, "DW" );
        WaiverInformation waiverInformation;
        if ( hasWaiver )
        {
            waiverInformation = new WaiverInformation();
            waiverInformation.setHasWaiver( hasWaiver );
            recommendation.setWaiverInformation( waiverInformation );
        }
    }

    /**
     * Marks the recommendation as waitlisted if the API returned the waitlist pricing type.
     *
     * @param recommendation
     * @param listPricingTypes
     */
    protected void addRecoAvlStatus( Recommendation recommendation, List< String > listPricingTypes )
    {

        // Only "WL" changes the status. Otherwise the status is left as it is.
        final boolean isWaitlisted = CollectionsUtils.contains( listPricingTypes, "WL" );

        if ( isWaitlisted )
        {
            recommendation.setAvlStatus( AvlStatus.WAITLISTED );
        }
    }

    /**
     * This method allows to copy the BFA from an amount.
     *
     * @param fromAmount
     * @param toAmount
     */
    private static void copyNonDiscountedFare( Amount fromAmount, Amount toAmount )
    {
        if ( null == fromAmount || null == toAmount )
        {
            return;
        }
        // BFA is copied only when it is present and non-null.
        if ( fromAmount.hasAdditionalAmountByType( "BFA" ) )
        {
            final AdditionalAmount additionalAmount = fromAmount.getAdditionalAmountByType( "BFA" );
            if ( null == additionalAmount )
            {
                return;
            }
            toAmount.addAdditionalAmount( additionalAmount );
        }
    }
}
