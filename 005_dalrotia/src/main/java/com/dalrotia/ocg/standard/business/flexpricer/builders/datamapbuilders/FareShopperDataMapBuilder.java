/*
 * Turns a FareShopper pricing result into one nested DataMap of keyed maps and lists for the flex
 * pricer output. The build method is the entry point. It first stores the exchange rate in the
 * context cache, then adds blocks in a fixed order: fare family dictionary, panels with their fare
 * family sets, trip elements, search and sort data, redemption remarks, discounts, ticket changer
 * data, affinity, find more flights, promotions, and last the availability range. LIST_PANEL is
 * always written; most other keys appear only when their source data is present. Sub-builders are
 * taken as shared instances and all receive the same context, so whatever this method puts in the
 * context cache is visible to each of them.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.BookedTripListTicketChangerFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityDiscrepancyInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MinMaxRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PromotionFaresDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListElementDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.SendDDPOJForNFS;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the flex pricer output DataMap from a FareShopper.
 */
public class FareShopperDataMapBuilder
    implements DataMapBuilderInterface<FareShopper>
{

    private static final Logger s_logger = LoggerFactory.getLogger( FareShopperDataMapBuilder.class );

    /**
     * Initialization variable
     */
    private Queries m_queries = null;

    /**
     * Shared instance returned by getInstanceOf; it is made with the hidden no-argument
     * constructor, so its queries field keeps its null default.
     */
    private static final FareShopperDataMapBuilder m_instance = new FareShopperDataMapBuilder();

    /**
     * Hidden constructor
     */
    protected FareShopperDataMapBuilder()
    {
    }

    /**
     * Returns the logger implementation.
     * <p>
     * @return logger instance
     */
    protected Logger getLogger()
    {
        return s_logger;
    }

    /**
     * Returns the instance of DataMapBuilderInterface<FareShopper>
     * <p>
     * @return instance of DataMapBuilderInterface<FareShopper>
     */
    public static DataMapBuilderInterface<FareShopper> getInstanceOf()
    {
        // Returns the same eagerly created instance on every call.
        return m_instance;
    }

    /**
     * Constructor
     * <p>
     * @param queryPrice - instance of Queries
     */
    public FareShopperDataMapBuilder( final Queries queryPrice )
    {
        // Only this constructor sets the queries field; instances made through getInstanceOf do
        // not have it set.
        m_queries = queryPrice;
    }

    /**
     * {@inheritDoc}
     */
    public DataMap build( final FareShopper fareShopper, final DataMapBuilderContext dataMapBuilderContext )
    {
        // The cache belongs to the context handed to every sub-builder below, so setting the
        // exchange rate here happens before any of them run; a null rate leaves whatever the cache
        // already holds.
        final DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext.getDataMapBuilderCache();

        if (fareShopper.getExchangeRate() != null)
        {
            dataMapBuilderCache.setExchangeRate(fareShopper.getExchangeRate());
        }
        final DataMap flexPricerOutput = new DataMap();

        final List<CFFToFareFamilyDictionary> dictionary = fareShopper.getDictionaryMapping();

        // A null or empty mapping leaves FARE_FAMILY_DICTIONARY out entirely instead of writing an
        // empty block.
        if ( dictionary != null && !dictionary.isEmpty() )
        {
          flexPricerOutput.put( "FARE_FAMILY_DICTIONARY", buildFareFamilyDictionary( dictionary ) );
        }

        final DataList listPanel = new DataList();
        final DataMapBuilderInterface<Panel> panelDataMapBuilder = PanelDataMapBuilder.getInstanceOf();

        // Only a FlexPricerDataMapBuilderContext supplies a panel limit; any other context leaves
        // it at 0.
        int numOfPanelsInOutput = 0;
        if (dataMapBuilderContext instanceof FlexPricerDataMapBuilderContext)
        {
          numOfPanelsInOutput = ((FlexPricerDataMapBuilderContext)dataMapBuilderContext).getState().getNumberOfPanelsInOutput();
        }
        int numOfPanelsInEntity = fareShopper.getNumberOfPanels();

        // In the ATC flow with pricing type "C" the limit is raised to the full panel count, so
        // every panel is output.
        if ( dataMapBuilderContext.settings().isATCFlow()
             && "C".equals( fareShopper.getItinerarySearchData().getPricingType() ) )
        {
          numOfPanelsInOutput = numOfPanelsInEntity;
        }

        // Only the last numOfPanelsInOutput panels are output
        int startIndex = 0;
        // The start index skips the leading panels. Example: 5 panels with a limit of 3 give
        // startIndex 2, so panels 2, 3 and 4 are output. With a limit of 0 (plain context, no ATC
        // override), startIndex equals the panel count and no panel is output.
        if (numOfPanelsInEntity > numOfPanelsInOutput)
        {
          startIndex = numOfPanelsInEntity - numOfPanelsInOutput;
        }

        for ( int i = startIndex; i < numOfPanelsInEntity; i++ )
        {
            final Panel p = fareShopper.getPanelAt( i );
            listPanel.add( panelDataMapBuilder.build( p, dataMapBuilderContext ) );

            // Output the available commercial fare family sets of the panel
            final Search panelSearch = p.getSearchInfo();
            // Each fare family set of an output panel becomes one LIST_CFF_SET entry, holding
            // PANEL_TYPE and a CODE/NAME map for every commercial fare family in the set. Sets
            // from all output panels go under the same top-level key.
            if ( panelSearch != null )
            {
              for (int j=0; j<panelSearch.getNumberOfCommercialFareFamilySet(); j++)
              {
                final CommercialFareFamilySet cffSet = panelSearch.getCommercialFareFamilySetAt(j);
                final DataMap cffSetDM = new DataMap();
                cffSetDM.put( "PANEL_TYPE", cffSet.getPanelType() );
                for ( final CommercialFareFamilySet.CommercialFareFamilyIterator it = cffSet.commercialFareFamilyIterator(); it.hasNext(); )
                {
                  final CommercialFareFamily cff = it.next();
                  final DataMap cffDM = new DataMap();
                  cffDM.put( "CODE", cff.getCode() );
                  cffDM.put( "NAME", cff.getName() );
                  cffSetDM.add( "LIST_COMMERCIAL_FARE_FAMILY", cffDM );
                }

                flexPricerOutput.add( "LIST_CFF_SET", cffSetDM );
              }
            }
        }

        flexPricerOutput.put( "LIST_PANEL", listPanel );
        // Trip elements are built only when the itinerary has elements, because buildTripElements
        // reads the first flight group, day proposal and ticket of each itinerary panel.
        if (fareShopper.getItineraryNumberOfElements() > 0)
        {
          final DataList tripElemenstDL = buildTripElements(fareShopper, dataMapBuilderContext);
          flexPricerOutput.put("LIST_TRIP_ELEMENT", tripElemenstDL);
        }

        final int reqElements = fareShopper.getItineraryNumberOfRequestedElements();
        // SEARCH_DATA is nested under this check, so it appears only when at least one element was
        // requested and the search data is non-null.
        if (reqElements > 0)
        {
          final Integer numElements = reqElements;
          flexPricerOutput.put( "NUM_ELEMENTS_REQUESTED", numElements );

          if (fareShopper.getItinerarySearchData() != null)
          {
            final DataMapBuilderInterface<Search> itinerarySearchDataMapBuilder = SearchDataMapBuilder.getInstanceOf();
            flexPricerOutput.put( "SEARCH_DATA", itinerarySearchDataMapBuilder.build( fareShopper.getItinerarySearchData(), dataMapBuilderContext ) );
          }
        }


        final FareShopper.SortData sortData = fareShopper.getSortData();
        if (sortData != null)
        {
          final DataMap sortDataDM = new DataMap();
          sortDataDM.add( "REQUESTED_CRITERIA", sortData.requestedCriteria );
          sortDataDM.add( "SITE_CRITERIA", sortData.siteCriteria );
          // A missing applied sort is written as an empty string, so APPLIED_CRITERIA is always
          // present in SORT_DATA.
          String appliedSort = "";
          if (sortData.appliedSort != null)
          {
            appliedSort = sortData.appliedSort.toString();
          }
          sortDataDM.add( "APPLIED_CRITERIA", appliedSort );
          flexPricerOutput.put("SORT_DATA", sortDataDM);
        }

        // Redemption remarks from the miles cost catalog of the first panel
        if (fareShopper.getPanelAt(0) != null)
        {
          // Redemption remarks come only from the miles cost catalog of the first panel, in
          // catalog order.
          final MilesCostCatalog catalog = fareShopper.getPanelAt(0).getSearchInfo().getMilesCostCatalog();
          if ( catalog != null && catalog.hasRedemptionRemark() )
          {
            for ( int i = 0; i < catalog.getNumRedemptionRemarks(); i++ )
            {
              flexPricerOutput.add( "LIST_REDEMPTION_REMARK", catalog.getRedemptionRemarkAt( i ) );
            }
          }
        }

        final DataList proposedDiscounts = new DataList();
        for (int i=0; i<fareShopper.getNbProposedDiscounts(); i++)
        {
          final DataMap discount = new DataMap();
          discount.add( "DISCOUNT_CODE", fareShopper.getProposedDiscountAt( i ).getDiscountCode() );
          proposedDiscounts.add(discount);
        }
        // LIST_PROPOSE_FARE_DISCOUNT is written only when there is at least one discount; each
        // entry holds a DISCOUNT_CODE.
        if (proposedDiscounts.size() > 0)
        {
          flexPricerOutput.put( "LIST_PROPOSE_FARE_DISCOUNT", proposedDiscounts);
        }

        // Both ticket changer blocks come from the same booked trip: the builder for BOOKED_TRIP,
        // and the itinerary to update for LIST_ELEMENT_UPDATE.
        if ( dataMapBuilderContext.settings().isTicketChangerFlow() )
        {
          addBookedTripList( flexPricerOutput, fareShopper.getBookedTrip(), dataMapBuilderContext );
          addListElementUpdate( flexPricerOutput, fareShopper.getBookedTrip() );
        }

        if ( fareShopper.getAffinityDiscrepancyInfo() != null )
        {
            final DataMapBuilderInterface<AffinityDiscrepancyInfo> affinityDiscrepancyInfoDataMapBuilder = AffinityDiscrepancyInfoDataMapBuilder.getInstanceOf();
            flexPricerOutput.put( "AFFINITY_DISCREPANCY", affinityDiscrepancyInfoDataMapBuilder.build( fareShopper.getAffinityDiscrepancyInfo(), dataMapBuilderContext ));
        }

        if ( dataMapBuilderContext.settings().isFindMoreFlightsActivated() )
        {
          // Find-more-flights data is added only when the first panel's trip type is "M". putAll
          // merges its keys straight into the top level of the output rather than under a key of
          // their own.
          if ("M".equals(fareShopper.getPanelAt(0).getSearchInfo().getTripType()) )
          {
            final DataMapBuilderInterface<FareShopper> fmfDataMapBuilder = FindMoreFlightsDataMapBuilder.getInstanceOf();
            flexPricerOutput.putAll(fmfDataMapBuilder.build(fareShopper, dataMapBuilderContext));
          }
        }

        if (fareShopper.hasPromotionInformation())
        {
          final PromotionFaresDataMapBuilder promotionFaresDataMapBuilder = PromotionFaresDataMapBuilder.getInstanceOf();

          final Iterator promoInfoIterator = fareShopper.getPromotionInformationIterator();

          final DataList listPromotionInfo = new DataList();

          while (promoInfoIterator.hasNext())
          {
            final PromotionFares promotionInfo = (PromotionFares) promoInfoIterator.next();

            listPromotionInfo.add(promotionFaresDataMapBuilder.buildPromotionFares(promotionInfo, dataMapBuilderContext));
            // The same list object is put again on each pass, so after the loop the key refers to
            // the list that holds every promotion.
            flexPricerOutput.put("LIST_PROMOTION_INFO", listPromotionInfo);
          }
        }
        // The availability range is added last, and only when both the date span and the location
        // are set.
        addMinMaxAvailabilityRange(fareShopper, flexPricerOutput);

        return flexPricerOutput;
    }

    /**
     * Predicate control if minMaxLocalDateSpan and fareLocation are not null.
     * If both to be true, call method updateOutputMinMaxAvailabilityRange.
     * @param fareShopper
     * @param outputDataMap
     */
    void addMinMaxAvailabilityRange(final FareShopper fareShopper, final DataMap outputDataMap)
    {
      getLogger().info( "addMinMaxAvailabilityRange(FareShopper fareShopper, DataMap outputDataMap)" );

      // A null shopper, date span or location leaves the output unchanged.
      if((fareShopper != null) && (fareShopper.getLocalAvailabilityDateSpan() != null) && (fareShopper.getLocalAvailabilityLocation() != null) )
      {
        String location = fareShopper.getLocalAvailabilityLocation();
        MinMaxRange<Date> minMaxLocalDateSpan = fareShopper.getLocalAvailabilityDateSpan();
        updateOutputMinMaxAvailabilityRange(minMaxLocalDateSpan, location, outputDataMap);
      }
    }

    /**
     * Add to outputDataMap MinMaxteDateSpan and location.
     * @param minMaxLocalDateSpan
     * @param location
     * @param outputDataMap
     */
    void updateOutputMinMaxAvailabilityRange(final MinMaxRange<Date> minMaxLocalDateSpan, final String location, final DataMap outputDataMap)
    {
      getLogger().info( "updateOutputMinMaxAvailabilityRange(final LocalDateTimeResult result, final String location, DataMap outputDataMap" );

      // The range is wrapped in a one-element list under LIST_AVAILABILITY_RANGE, with its min and
      // max dates and the location.
      final DataMap dmAvailabilityRange = new DataMap();

      dmAvailabilityRange.put( "MIN_AVAIL_DATE", minMaxLocalDateSpan.min() );
      dmAvailabilityRange.put( "MAX_AVAIL_DATE", minMaxLocalDateSpan.max() );
      dmAvailabilityRange.put( "LOCATION", location );

      final DataList dlAvailabilityRange = new DataList();

      dlAvailabilityRange.add(dmAvailabilityRange);
      outputDataMap.put( "LIST_AVAILABILITY_RANGE", dlAvailabilityRange );
    }


    private DataMap buildFareFamilyDictionary(final List<CFFToFareFamilyDictionary> dictionary)
    {
      // build calls this only with a non-empty list, so the null return does not reach the output
      // from there.
      if ( dictionary == null )
      {
        return null;
      }

      final DataMap resultDM = new DataMap();
      final DataList ffToCFFDictionaryList = new DataList();
      // A new dictionary builder is created for each call, and every item is built with a null
      // context.
      final FareFamilyDictionaryDataMapBuilder dictionaryDMBuilder = new FareFamilyDictionaryDataMapBuilder();
      for ( final CFFToFareFamilyDictionary item: dictionary )
      {
        ffToCFFDictionaryList.add( dictionaryDMBuilder.build( item, null ) );
      }
      resultDM.put( "LIST_FARE_FAMILY", ffToCFFDictionaryList );
      return resultDM;
    }

    /**
     * Adds the booked trip to the fare response when it is not empty.
     * <p>
     * @param fareResponse
     * @param tripList
     * @param context
     */
    protected void addBookedTripList( final DataMap fareResponse, final TripList tripList, final DataMapBuilderContext context )
    {
      final DataMapBuilderInterface<TripList> bookedTripListTicketChangerFaringDataMapBuilder = BookedTripListTicketChangerFaringDataMapBuilder.getInstanceOf();
      final DataMap tripListDataMap = bookedTripListTicketChangerFaringDataMapBuilder.build( tripList, context );
      // BOOKED_TRIP is omitted when the booked trip builder returns null or an empty map.
      if ( tripListDataMap != null && !tripListDataMap.isEmpty() )
      {
        fareResponse.put( "BOOKED_TRIP", tripListDataMap );
      }
    }

    /**
     * Adds the list of elements of the itinerary to update, either as action types or as item ids.
     * <p>
     * @param fareResponse
     * @param tripList
     */
    protected void addListElementUpdate( final DataMap fareResponse, final TripList tripList )
    {
      // With no itinerary to update, LIST_ELEMENT_UPDATE is not written.
      final Itinerary itinerary = tripList.getItineraryToUpdate();
      if ( itinerary != null )
      {
        final DataList listElement = new DataList();
        // When an action group exists, each element is written as the TYPE the group associates
        // with its item id. Otherwise each element is written as its ITEM_ID. Both branches keep
        // the itinerary's element order.
        if ( tripList.getElementActionGroup() != null )
        {
          final ElementActionGroup actionGroup = tripList.getElementActionGroup();
          for ( final Iterator iterator = itinerary.elementIterator(); iterator.hasNext(); )
          {
            final Element element = (Element) iterator.next();
            final String type = actionGroup.getTypeAssociatedToElement( element.getItemId() );
            final DataMap typeDM = new DataMap();
            typeDM.put( "TYPE", type );
            listElement.add( typeDM );
          }
        }
        else
        {
          for ( final Iterator iterator = itinerary.elementIterator(); iterator.hasNext(); )
          {
            // Get the element
            final Element element = (Element) iterator.next();
            final int elementId = element.getItemId();
            final DataMap itemId = new DataMap();
            itemId.put( "ITEM_ID", Integer.valueOf( elementId ) );
            listElement.add( itemId );
          }
        }
        fareResponse.put( "LIST_ELEMENT_UPDATE", listElement );
      }

    }

    /**
     * Build Trip Element DataList from the fareshopper.
     * <p>
     * @param fareShopper
     * @param fpc
     * @return Trip elements
     */
    private DataList buildTripElements(final FareShopper fareShopper, final DataMapBuilderContext fpc)
    {
      // The trip element
      final DataList tripElementsDL = new DataList();

      // Loop for every panel, for every panel there is a trip element
      final List panelList = fareShopper.getItineraryPanelList();
      // One trip element is produced per itinerary panel, in list order.
      final Iterator iter = panelList.iterator();
      final ElementsToUpdate elementsToUpdate = fareShopper.getElementsToUpdate();
      // The counter is 1-based; it numbers bounds directly and, minus one, indexes the element
      // updates.
      int boundCounter = 1;
      while (iter.hasNext())
      {

        final Panel item = (Panel)iter.next();

        // Get the element
        final FlightGroup fg = item.getFlightGroupAt(0);
        // Only the first flight of the first flight group is used, and pricing comes from the
        // first recommendation of the first day proposal.
        final Element element = fg.flightIterator().next();

        // Get the pnrTicket
        final DayProposal d = item.getDayProposalAt(0);
        final Recommendation reco = d.getRecommendationAt(0);

        // Use the TripListElement Builder from FareFaring
        final TripListElementDataMapBuilder buildAirElement = new TripListElementDataMapBuilder();
        final DataList itineraryDL = new DataList();
        final DataMap elementDM = buildAirElement.build(element, fpc);
        // for each segment, adds information about fare family
        final PnrTickets theFirstPnrTicket = reco.getPnrTicketsAt(0);
        // Fare family data comes from the first ticket of the first PNR tickets, using the segment
        // data for element id 0.
        final Ticket theFirstTicket = theFirstPnrTicket.getTicketAt(0);
        final Enumeration segEnum = elementDM.getDataList("LIST_SEGMENT").elements();
        final Ticket.TicketSegmentDataIterator myTicketSegmentDataIterator = theFirstTicket.getTicketSegmentDataIteratorByElementID(0);
        // Segment data is advanced only while the iterator has more. If the element has more
        // segments than segment data entries, the last entry is reused for the remaining segments.
        TicketSegmentData ticketSegmentData = myTicketSegmentDataIterator.next();
        DataMap elementFareFamilyMap = new DataMap();
        int hierarchy = 0;
        // Tracks the segment with the highest hierarchical order. Because the test is <=, a tie
        // goes to the later segment: orders 2, 3, 3 select the third segment's map. With no
        // segments, the element gets an empty FARE_FAMILY map.
        while (segEnum.hasMoreElements())
        {
          // for a segment; adds information about fare family

          final DataMap segmentMap = (DataMap)segEnum.nextElement();
          final DataMap fareFamilyMap = new DataMap();
          fareFamilyMap.put("CODE", ticketSegmentData.getFareFamily().getShortName());

          // The brand name depends on the current date at the segment's departure point, taken
          // from the POJ date service.
          final Date currentPOSDate = new SendDDPOJForNFS(fpc.gmtDateService()).getCurrentPOJDateDB(element.getSegment(ticketSegmentData.getSegmentID()).getDeparturePoint());
          fareFamilyMap.put("NAME", ticketSegmentData.getFareFamily().getBrandName(currentPOSDate));
          segmentMap.put("FARE_FAMILY", fareFamilyMap);
          // keeps the fare family with highest hierarchy
          if (hierarchy <= ticketSegmentData.getFareFamily().getHierarchicalOrder())
          {
            hierarchy = ticketSegmentData.getFareFamily().getHierarchicalOrder();
            elementFareFamilyMap = fareFamilyMap;
          }
          if (myTicketSegmentDataIterator.hasNext())
          {
            ticketSegmentData = myTicketSegmentDataIterator.next();
          }
        }
        // adds information about itinerary type
        elementDM.put("TYPE", "F");
        //adds the highest fare family for this element (over all its segments)
        final Date currentPOSDate = new SendDDPOJForNFS(fpc.gmtDateService()).getCurrentPOJDateDB(element.getDeparturePoint());
        // The element-level fare family is the map already built for the winning segment, so it
        // shares the same CODE and NAME.
        elementDM.put("FARE_FAMILY", elementFareFamilyMap);

        final DataMap itineraryDM = new DataMap();
        itineraryDM.put("ELEMENT", elementDM);
        itineraryDL.add(itineraryDM);

        // Get the pnrTicket(s)
        final DataList listPnrDL = new DataList();
        final PnrTicketsDataMapBuilder pnrBuilder = PnrTicketsDataMapBuilder.getInstanceOf();
        final Recommendation.PnrTicketsIterator pnrIter = reco.pnrTicketsIterator();
        while (pnrIter.hasNext())
        {
          // Every PNR ticket of the recommendation is built using the element's departure-point
          // date; the last argument is false only for extended calendar panels.
          listPnrDL.add(pnrBuilder.build(pnrIter.next(), currentPOSDate, fpc, !item.isExtendedCalendarPanel()));
        }

        final DataMap tripElementDM = new DataMap();
        tripElementDM.put("LIST_ITINERARY", itineraryDL);
        tripElementDM.put("LIST_PNR", listPnrDL);
        // Trip price
        tripElementDM.put("LIST_TRIP_PRICE", fpc.getDataMapBuilderCache().getListPriceFromAmount( reco.getAmount(), fpc ) );

        // Bound ID
        Integer boundId;
        // Without elements to update, bound ids run 1, 2, 3 by panel order. Otherwise the n-th
        // panel takes the bound id of element update n-1, so the second panel reads
        // getElementUpdateAt(1).
        if (elementsToUpdate == null)
        {
          boundId = boundCounter;
        }
        else
        {
          boundId = elementsToUpdate.getElementUpdateAt(boundCounter-1).getBoundId();
        }
        tripElementDM.put("BOUND_ID", boundId);
        boundCounter++;

        tripElementsDL.add(tripElementDM);
      }

      return tripElementsDL;
    }
}
