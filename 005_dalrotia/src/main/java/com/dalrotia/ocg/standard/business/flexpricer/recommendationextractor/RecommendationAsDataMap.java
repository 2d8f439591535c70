/*
 * Turns a request DataMap that lists chosen recommendation ids and flight ids into a
 * RecommendationSelection holding one response DataMap plus statistics. build checks
 * LIST_RECOMMENDATION_ID and resolves each entry against the panels of the FareShopper entity into
 * a Selection (recommendation, panel, chosen elements). It then walks the selections once, in
 * request order, to sum trip prices, cumulate markup/discount fees and append itinerary, fare
 * class, corporate and fare family content. After that loop, buildRecommendationDataMap adds
 * trip-level totals, fees, flow signature, upsell alternates, miles cost and dictionaries to the
 * same map. Trip and pricing type are read once in the constructor and drive many later choices,
 * and several steps depend on site parameters read through FareDatabaseHandler.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.LightFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationElementData;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ApplicableFeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PromotionFaresDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.ElementDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FamilyPanelRecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FareFamilyDictionaryDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FilterDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.ItineraryMilesCostDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.RecommendationBuyUpDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.RecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerDataMapBuilderContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;
import com.dalrotia.ocg.standard.business.flexpricer.ejb.RecommendationSelection;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.buyup.BuyUp;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.decode.TicketChangerFlexPricerDecodingManager;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareTypeTool;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.standard.business.flexpricer.util.SendDDPOJForNFS;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * This class is responsible of translating the Collection of Recommendations in Amadeus DataMap into a
 * FlexPricer Enterprise Java Bean (EJB) Selection structure.
 */

public class RecommendationAsDataMap {

    /**
     * Class Logger
     */
    private static Logger m_logger = LoggerFactory.getLogger(RecommendationAsDataMap.class);

    /**
     * Collection of recommendations in the form of DataMap
     */
    private DataMap m_recommMap = null;
    
    /**
     * FlexPricer content
     */
    private FlexPricerContext m_flexPricerContext;

    /**
     * DataMapBuilder content
     */
    private DataMapBuilderContext m_dataMapBuilderContext;

    /**
     * Trip type set once by initialize and compared elsewhere against "M" and "C" to decide fare
     * class output, upsell and the ATC check; it stays null when no entity is given.
     */
    private String m_tripType;

    /** 
     * @return trip type from the entity
     */
    public String getTripType() {
    	return m_tripType;
    }

    
    /**
     * @return the pricing type that must be used for building the EJB.
     */
    public String getPricingType() {
        return m_pricingType;
    }

    /**
     * Pricing type copied from the search info of the entity's first panel; the values "I" and "O"
     * switch on element fare family computation, and "I" adds FARE_FAMILY at itinerary level.
     */
    private String m_pricingType;



    /** Determines if the FareClass is to be set in the response.
     */
    private boolean m_sendFareClassesForCplx = true;

    /**
     * FareShopper entity
     */
    private FareShopper m_entity;

    /**
     * Build a <code>RecommendationAsDataMap</code> object.
     *             
     * @param recommMap
     *            Collection of recommendation (in Data Map format).
     * @param entity
     *            the FareShopper needed to be able to process the recommendation list.
     * @param flexPricerContext 
     *            FlexPricerContext container
     * @param dataMapBuilderContext 
     *            DataMapBuilderContext container
     */
    public RecommendationAsDataMap (FlexPricerContext flexPricerContext, 
    		FlexPricerDataMapBuilderContext dataMapBuilderContext,
    		DataMap recommMap, FareShopper entity) {
        m_recommMap = recommMap;
        m_flexPricerContext = flexPricerContext;
        m_dataMapBuilderContext = dataMapBuilderContext;
        // Fare classes are sent for complex trips regardless of other conditions only when
        // SITE_NFS_CLPX_FARE equals exactly "PBFB"; any other value or a null leaves the flag
        // false and tripCheck falls back to its other conditions.
        m_sendFareClassesForCplx = 
            "PBFB".equals(FareDatabaseHandler.getStringParameter(
                    flexPricerContext.getSiteContext(), "SITE_NFS_CLPX_FARE"));
        m_entity = entity;
        // initialize must run after m_entity is assigned because it reads trip and pricing type
        // from it.
        initialize();
    }

    /**
     * Initialize the internal member variables. Has private access because this
     * method called in the constructor.
     */
    private void initialize() {
        if (m_entity != null) {
            // Pricing type always comes from panel 0, even with an itinerary in progress, while
            // trip type follows the rule in setTripType.
            m_tripType = setTripType();
            m_pricingType = m_entity.getPanelAt(0).getSearchInfo().getPricingType();
        }
    }

    /**
     * Builds the recommendation selection from the recommendation DataMap.
     * 
     * @return the recommendation selection
     * @throws RemoteException 
     * @throws FareBaseException 
     */
    public RecommendationSelection build() throws FareBaseException, RemoteException {
        if (m_logger.isInfoEnabled()) {
            m_logger.info("build(FareShopper entity)");
        }

        // Starts as an empty map so the returned selection carries a non-null statistics map even
        // when no request DataMap was given.
        Map<StatisticsKey, RecommendationStatistics> statistics = new HashMap<StatisticsKey, RecommendationStatistics>();

       	
        // Created even for a null request; in that case build returns this empty map with empty
        // statistics.
        DataMap recommendationMap = new DataMap();
        if (m_recommMap != null) {
            
            DataList recommendationIdList = m_recommMap.getAsDataList("LIST_RECOMMENDATION_ID");
            final DataList fareClassDataList = new DataList();
            double tripPriceAmount = 0d;
            double tripPriceTax = 0d;
            String tripPriceCurrency = null; 
            int myItemId = 0;

            // Only the first entry is checked for RECOMMENDATION_ID here; later entries are
            // checked one by one in select, which throws if a tag is missing or not an integer.
            if (recommendationIdList == null || recommendationIdList.isEmpty()
            		|| ! recommendationIdList.getFirstDataMap().isThere("RECOMMENDATION_ID")) {
                throw new FareFunctionalException(FlexPricerMessages.ERROR_BAD_NFS_FARE_INPUT,
                    "empty recommendation list", new EventLogItem(10, "DATACHECK"));
            }

            // Resolving all selections first means any unknown recommendation or flight id aborts
            // the build with a functional exception before any output is written.
            List<Selection> selectionList = getSelection(recommendationIdList);
            DataList itineraryList = new DataList();
            Set<Integer> listOfFareCommands = new HashSet<Integer>();

            // used to build DMs for different collections of corporates and fare types
            Set corporateNumbersSet = new HashSet();
            Set corporateFareTypesSet = new HashSet();
            ApplicableFee applicableMarkupDiscount = null;
            // Map key is ticket Index (Integer object)
            // Map content is an object of type ApplicableFeeTicketData
            Map applicableFeePerTicket = new HashMap();
            // Map key is ticket Index (Integer object). Map content is the Ticket fees amount for the concerned
            // ticket (used to compute markup and discount fees cumulation)
            Map previousFeeAmountPerTicket = new HashMap();
            Recommendation previousMarkupDiscountReco = null;

            // Starts from the site setting and pricing/trip type, then stays true only while every
            // selected recommendation has no proposed fare family for its first segment.
            boolean computeElementFF = setComputeElementFF();
            
            // fare PTC codes used by the selected recommendations
            Set<String> ptcDiscountCodes = new HashSet<String>();
            
            //originalRecBounds
            List<Recommendation> originalRecBounds = new ArrayList<Recommendation>();
            
            // Selections are handled in request order, which matters because fees are cumulated
            // against the previous recommendation and item ids keep increasing across selections.
            // Example: a first selection with two elements gets ITEM_ID 0 and 1, and a following
            // one-element selection gets ITEM_ID 2.
            for (Iterator<Selection> selectionIter = selectionList.iterator(); selectionIter.hasNext();) {
                Selection selection = selectionIter.next();
                Recommendation reco = selection.getRecommendation();
                originalRecBounds.add(reco);
                
                computeElementFF = computeElementFF && (reco.getProposedSegmentFareFamily(0) == null);                                
                // Currency is overwritten on every pass, so the trip keeps the currency of the
                // last selection while the amounts and taxes of all selections are simply added.
                tripPriceCurrency = reco.getAmount().getCurrency();
                final double amoutToAdd = reco.getAmount().getAmountWithoutTax();
                tripPriceAmount = tripPriceAmount + amoutToAdd;
                tripPriceTax = tripPriceTax + reco.getAmount().getTax();

                // Reassigned on every pass, so after the loop it holds the fee that combines the
                // last recommendation with the one before it.
                applicableMarkupDiscount = createMarkupDiscount(myItemId, previousMarkupDiscountReco, reco);
                // Cumulates per-ticket fees into the two maps passed in, keyed by ticket index
                // within the first PnrTickets; the same index across recommendations is treated as
                // the same ticket.
                discountFeesPerPaxInOutputs(recommendationMap, myItemId, applicableFeePerTicket, previousFeeAmountPerTicket, previousMarkupDiscountReco, reco);

                // Adds one itinerary entry per element of this selection and returns the next free
                // item id.
                myItemId = processFlightIteration(fareClassDataList, myItemId, itineraryList, corporateNumbersSet, corporateFareTypesSet, computeElementFF, selection, reco);
                
                // put datamaps into recommendationMap
                recommendationMap = putDataMapsIntoRecommendationDataMap(recommendationMap, selection, reco);
                
                // Collected into a set, so a code used by several selections is sent once in
                // LIST_PTC_DISCOUNT_CODE.
                String ptcDiscountCode = reco.getFarePtcUsed();
                ptcDiscountCodes.add(ptcDiscountCode);
                // Remembered so the next pass can cumulate its markup/discount with this
                // recommendation.
                previousMarkupDiscountReco = reco;
            }

            // Only a non-empty set of CFF names yields a fare command; otherwise the set stays
            // empty and buildRecommendationDataMap writes the fallback value 100.
            SelectionToFareCommands selToCommand = new SelectionToFareCommands(true);
            Set<String> cffNames = selToCommand.cffNamesFromSelection(selectionList);
            if (!cffNames.isEmpty()) {
                int fareCommand = CabinTypeIdSolver.cabinTypeIdOfCFF(cffNames, m_flexPricerContext.getSiteContext());
                listOfFareCommands.add(fareCommand);
            }
            
            // Optional: without itinerary search data no filter tags are merged into the response.
            Filter filter;
			if (m_entity.getItinerarySearchData() == null) {
				filter = null;
			}
			else {
				filter = m_entity.getItinerarySearchData().getFilter();
			}

            recommendationMap = buildRecommendationDataMap(recommendationMap, fareClassDataList, 
					tripPriceAmount, tripPriceTax, tripPriceCurrency, selectionList, itineraryList, 
					listOfFareCommands, corporateNumbersSet, corporateFareTypesSet, 
					applicableMarkupDiscount, applicableFeePerTicket, ptcDiscountCodes, originalRecBounds, filter);
            
            statistics = createStatistics(selectionList);
            
            // Runs last because the check reads LIST_ITINERARY, which exists only after
            // buildRecommendationDataMap has filled the map.
            if (isForwardListTravellerSegmentOptionsATC(recommendationMap)) {
            	TicketChangerUtility.forwardListTravellerSegmentOptionsATC(recommendationMap, m_entity, recommendationMap.getAsDataList("LIST_ITINERARY"));
            }
        }

        return new RecommendationSelection(recommendationMap, statistics);
    }

    /**
     * With an itinerary in progress no statistics are computed and an empty ordered map is
     * returned; otherwise RecommendationStatisticsBuilder builds them from every selection.
     */
    private LinkedHashMap<StatisticsKey, RecommendationStatistics> createStatistics(List<Selection> selectionList) {
    	LinkedHashMap<StatisticsKey, RecommendationStatistics> result;
		if (m_entity.hasItineraryInProgress()) {
			result = new LinkedHashMap<StatisticsKey, RecommendationStatistics>();
		}
		else {
	    	RecommendationStatisticsBuilder builder = new RecommendationStatisticsBuilder();
		    result = builder.buildStatistics(selectionList);

		}
		
		return result;
		
	}

	/**
	 * Adds TARGET_PARTNER_FLIGHTS only when the flag exists and is true; the null check comes
	 * first so a missing Boolean is never unboxed.
	 */
	private void putTargetPartnerFlightsOption(DataMap recommendationMap) {
		if (m_entity.getItinerarySearchData() != null &&
			m_entity.getItinerarySearchData().isTargetPartnerFlights() != null &&
			m_entity.getItinerarySearchData().isTargetPartnerFlights()) {
			recommendationMap.put("TARGET_PARTNER_FLIGHTS", true);
		}
		
	}

	/**
	 * Forwarding is on if either site parameter is true; if a lookup throws
	 * MissingResourceException the whole check is treated as false and only a debug line is
	 * logged.
	 */
	private boolean isForwardRecosActivated() {
		boolean isForwardRecosActivated = false;
		
		try {
			isForwardRecosActivated  = 
				FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_FORWARD_RECOS") || 
				FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_FWD_RECOS_NO_MRG");
			
		} catch (MissingResourceException e) {
			m_logger.debug("An issue occurred when retrieving one of the recommendation forwarding parameters. "
							+ "Using default values.");
		}
		
		return isForwardRecosActivated;
	}

	/**
	 * Applies three builders in turn to the same map; each writes its own keys, so with several
	 * selections the last one that sets a key wins.
	 */
	private DataMap putDataMapsIntoRecommendationDataMap(DataMap recommendationMap,
			Selection selection, Recommendation reco) {
		recommendationMap = buildResultingFareFamily(recommendationMap, reco);
		recommendationMap = buildLightFareFamilyDataList(recommendationMap, selection);
		recommendationMap = buildSelectedRecommendationDataMap(recommendationMap, selection, reco);
		return recommendationMap;
	}

	private DataMap buildSelectedRecommendationDataMap(DataMap recommendationMap,
			Selection selection, Recommendation reco) {
		// build datamap for Selected Recommendation
		if (isToForwardRecommendation(reco)) {
		    
		    // The travel date is the departure date of the first destination of this selection's
		    // search.
		    Date travelDate = selection.getSearch().getDestinationAt(0).getDepartureDate();
		    DataMap recoMap = buildRecoDataMap(reco, travelDate);		    
		    recommendationMap.put("SELECTED_RECOMMENDATION", recoMap);
		}
		return recommendationMap;
	}

	private DataMap buildLightFareFamilyDataList(DataMap recommendationMap, Selection selection) {
		// LightFareFamily
		if (selection.getSearch().hasLightFareFamily()) {

		    DataList listLFF = new DataList();
		    // Each light fare family contributes only its short name; the list is replaced for
		    // every selection that has one.
		    for (Search.LightFareFamilyIterator lffIterator = selection.getSearch().lightFareFamilyIterator(); lffIterator.hasNext();) {

		        LightFareFamily lff = lffIterator.next();

		        DataMap aLFF = new DataMap();
		        aLFF.put("SHORT_NAME", lff.getShortName());

		        listLFF.add(aLFF);
		    }

		    recommendationMap.put("LIST_LIGHT_FARE_FAMILY", listLFF);
		}
		return recommendationMap;
	}

	/**
	 * Combines a previous fee with the current one and returns null when neither exists. When
	 * needsMkpDiscountConversion says the two can't be added as percentages, each present fee is
	 * reset in place and given one absolute value (type 0) from determineMarkupDiscountAmount.
	 * Example: 10% and 5% are both converted to amounts; 10% and 10% stay as percentages. The fee
	 * objects passed in are changed by this conversion.
	 */
	private ApplicableFee cumulateMarkupDiscountApplicableFee(Amount baseAmount,
														  ApplicableFee baseApplicableFee,
														  Amount amountToAdd,
														  ApplicableFee applicableFeeToAdd,
														  int myItemId) throws FareBaseException, RemoteException{

		ApplicableFee applicableMarkupDiscount = null;
		if (baseApplicableFee != null || applicableFeeToAdd != null) { // exists fees/retain treatment
			boolean isFeeConversionNeeded = needsMkpDiscountConversion(baseApplicableFee, applicableFeeToAdd);
			if (isFeeConversionNeeded) {

				if (baseApplicableFee != null) {
					float previousSelectionMarkupDiscountAmount = determineMarkupDiscountAmount(baseAmount);
					baseApplicableFee.resetValues();
					//saved the fee as amount instead of percentage and change the type code as amount also.
					baseApplicableFee.addValue(previousSelectionMarkupDiscountAmount, 0);
				}
				if (applicableFeeToAdd != null) {
					float markupDiscountAmountToAdd = determineMarkupDiscountAmount(amountToAdd);
					applicableFeeToAdd.resetValues();
					applicableFeeToAdd.addValue(markupDiscountAmountToAdd, 0);
				}
			}

			// With both fees present the base is copied; an added absolute value goes through
			// addApplicableMarkupDiscount, otherwise only its additional info entries are copied,
			// each stamped with the current item id.
			if (baseApplicableFee != null && applicableFeeToAdd != null) {
				applicableMarkupDiscount = new ApplicableFee(baseApplicableFee);
				if (applicableFeeToAdd.getFirstValueOfType(0) != null) {
					addApplicableMarkupDiscount(myItemId, applicableMarkupDiscount,
							applicableFeeToAdd);
				} else if (applicableFeeToAdd.hasAdditionalInformation()) {
					Iterator additionalInfoIterator = applicableFeeToAdd.additionalInformationIterator();
					while (additionalInfoIterator.hasNext()) {
						ApplicableFeeAdditionalInfo mkpDiscInfo = (ApplicableFeeAdditionalInfo) additionalInfoIterator.next();
						mkpDiscInfo.setItemId(myItemId);
						applicableMarkupDiscount.addAdditionalInformation(mkpDiscInfo);
					}
				}
			} else if (baseApplicableFee != null) {
				// With only one side present, the result is a plain copy of that side.
				applicableMarkupDiscount = new ApplicableFee(baseApplicableFee);
			}else if (applicableFeeToAdd != null) {
				applicableMarkupDiscount = new ApplicableFee(applicableFeeToAdd);
			}
		}
		return applicableMarkupDiscount;
	}

	/**
	 * Adds trip-level content after all selections are processed. Order matters: the default
	 * FLOW_SIGNATURE written here is replaced near the end, and handleBuyUp may add the upsell
	 * feature to the resolved signature before it is serialized.
	 */
	private DataMap buildRecommendationDataMap(DataMap recommendationMap,
			final DataList fareClassDataList, double tripPriceAmount,
			double tripPriceTax, String tripPriceCurrency,
			List selectionList, DataList itineraryList,
			Set listOfFareCommands, Set corporateNumbersSet,
			Set corporateFareTypesSet, ApplicableFee applicableMarkupDiscount,
			Map applicableFeePerTicket, Set<String> ptcDiscountCodes,
			final List<Recommendation> originalRecBounds, Filter filter) 
	throws FareBaseException
	{
		
		// Check if Forwarding is activated. 
		// Could be using two params SITE_FP_FORWARD_RECOS - or SITE_FP_FWD_RECOS_NO_MRG
		if (isForwardRecosActivated()) {
			// Only when forwarding is on are the original recommendations serialized into
			// LIST_ORIGINATING_RECOMMENDATION.
			DataList dl = toDataListOriginalRec(originalRecBounds);
    		recommendationMap.put("LIST_ORIGINATING_RECOMMENDATION", dl);
		}

		recommendationMap = putCorporateFareType(recommendationMap, corporateFareTypesSet);
		recommendationMap = putCorporateNumberDataList(recommendationMap, corporateNumbersSet);
		
		recommendationMap.put("LIST_ITINERARY",         itineraryList);
		// LIST_FARE_CLASS is left out only when every condition in tripCheck is false.
		if (tripCheck()) {
			recommendationMap.put("LIST_FARE_CLASS",    fareClassDataList);
		}
		
		// One distinct fare command is sent as is; zero or several distinct commands give the
		// fixed value 100.
		if (listOfFareCommands.size() == 1) {
		    recommendationMap.put("FARE_COMMAND",      (Integer) listOfFareCommands.iterator().next());
		}
		else {
		    recommendationMap.put("FARE_COMMAND",      Integer.valueOf(100));
		}
		// Totals are formatted with the site currency format and parsed back into a Double, so the
		// stored values carry that format's rounding.
		CurrencyFormat doubleFormat = CurrencyFormatFactory.getCurrencyFormatInstance(m_flexPricerContext.getSiteContext());
		FareUtil.putDoubleInDataMap(recommendationMap,   "TRIP_PRICE_AMOUNT", new Double(doubleFormat.format(new Double(tripPriceAmount))));
		FareUtil.putDoubleInDataMap(recommendationMap,   "TRIP_TAX", new Double(doubleFormat.format(new Double(tripPriceTax))));

		recommendationMap.put("TRIP_PRICE_CURRENCY",       tripPriceCurrency);
		if(m_tripType != null) {
		    recommendationMap.put("TRIP_TYPE",         m_tripType);
		}
		
		recommendationMap = buildListApplicableMarkupDiscount(recommendationMap, applicableMarkupDiscount);
		recommendationMap = buildPnrDataList(recommendationMap, applicableFeePerTicket);
		// Fees and pricing type come from the first selection only; the list is non-empty here
		// because build rejects an empty request and each path of getSelection adds at least one
		// selection.
		final Selection firstSelection = (Selection) selectionList.get(0);
		buildCardFeesDataList(firstSelection,recommendationMap);
		
		recommendationMap.put("PRICING_TYPE",       firstSelection.getSearch().getPricingType());
		recommendationMap.put("CREATION_MODE",       Integer.valueOf(20));
		
		// A default signature is written first and then overwritten at the end of this method with
		// the resolved one.
		recommendationMap.put("FLOW_SIGNATURE", new FlowSignature(FlowSignature.TRANSACTION_FARING, 
				null, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, 
				FlowSignature.BOOKING_TYPE_BOOKING, null).toDataMap());
		recommendationMap.put("TX_STATUS", "SUCCESS");
		/*
		 * incoming flow signature to be managed
		 */
		Integer creationMode = m_flexPricerContext.getCreationMode();
		
		FlowSignature flowSignature = null;
		// A FLOW_SIGNATURE in the request wins over the context one; if both are absent the
		// signature is derived from the creation mode after the consistency check has been logged.
		if (m_recommMap.isThere("FLOW_SIGNATURE")) {
			flowSignature = new FlowSignature((DataMap) m_recommMap.get("FLOW_SIGNATURE"));
		} else {
			flowSignature = m_flexPricerContext.getFlowSignature();
		}
		FlowSignatureConverter.checkFlowSignatureAgainstCreationModeAndLog( flowSignature, creationMode);
		
		if (flowSignature == null) {
			flowSignature = FlowSignatureConverter.mapFlowSignatureFromCreationMode(creationMode);
		}
		
		// Must run before the signature is written below, because it may add the upsell teaser
		// feature to flowSignature.
		recommendationMap = handleBuyUp(recommendationMap, selectionList, flowSignature);
		recommendationMap.put("FLOW_SIGNATURE",flowSignature.toDataMap());
		
		// Appends one LIST_PTC_DISCOUNT_CODE entry per distinct code; the order follows HashSet
		// iteration and is not fixed.
		if (ptcDiscountCodes != null && !ptcDiscountCodes.isEmpty()) {
			Iterator<String> it = ptcDiscountCodes.iterator();
			while ( it.hasNext() ) {
				final String ptcDiscountCode = it.next();
		        recommendationMap.add("LIST_PTC_DISCOUNT_CODE", ptcDiscountCode);
			}
		}

		recommendationMap = handleMilesCost(recommendationMap, selectionList);        
	    recommendationMap = putServiceLevelDictionary(recommendationMap);
	    recommendationMap = buildFareFamilyDictionaryDataMap(recommendationMap);
	    recommendationMap = buildListPromotionInformation(recommendationMap);
	    putTargetPartnerFlightsOption(recommendationMap);
	    
	    // Filter tags are merged at top level with putAll, so a tag the filter builder shares with
	    // the response replaces the existing value.
	    if (filter != null) {
	    	DataMap filterDM = FilterDataMapBuilder.toDataMap(filter);
	    	recommendationMap.putAll(filterDM);
	    }

		return recommendationMap;
	}
	/**
	 * Determines whether the list of fare classes is to be put in the answer.
	 * @return true if the fare classes are to be sent
	 */
	private boolean tripCheck() {
		// True when any condition holds: the site flag, a trip other than "M" or "C", an OWC dual
		// flow sequence of 1 on panel 0, an "M" trip priced "I" or "O", or a certificate flow. A
		// null trip type counts as one way or round trip, so the later equals calls on it are
		// never reached with null.
		return m_sendFareClassesForCplx
		|| isOnewayOrRoundtrip(m_tripType) 
		|| 1 == m_entity.getPanelAt(0).getSearchInfo().getOWCDualFlowSequence()
		|| isComplexPricingByItinerary(m_tripType, m_pricingType) 
		|| isOpenJawOnewayDisplay (m_tripType, m_pricingType)
		|| isCertificateFlow();
	}

	boolean isCertificateFlow() {
		// Scans the request DataMap values for the names of the two certificate redemption
		// options; a null request gives false.
		return (m_recommMap != null && (m_recommMap.containsValue(RedemptionOption.PROMO_CERT.getName())
				|| m_recommMap.containsValue(RedemptionOption.TRANS_CERT.getName())));
	}

	private DataMap putServiceLevelDictionary(DataMap recommendationMap) {
		// The dictionary is built from all service levels of the entity only when it has any.
		if (!m_entity.isServiceLevelDictionaryEmpty()) {
		    DataList serviceLevels = buildServiceLevelsDataList();
		    recommendationMap.put("SERVICE_LEVEL_DICTIONARY", serviceLevels);
		}
		return recommendationMap;
	}

	private DataMap buildFareFamilyDictionaryDataMap(DataMap recommendationMap) {
		List<CFFToFareFamilyDictionary> ffToCFFDictionaryEntity = m_entity.getDictionaryMapping();
		// A null mapping skips the dictionary; an empty list still gives a FARE_FAMILY_DICTIONARY
		// with an empty LIST_FARE_FAMILY.
		if (ffToCFFDictionaryEntity != null) {    
		    final DataMap dictionary = new DataMap();
		    final DataList ffToCFFDictionaryList = new DataList();
		    FareFamilyDictionaryDataMapBuilder dictionaryDMBuilder = new FareFamilyDictionaryDataMapBuilder();
		    for(CFFToFareFamilyDictionary item : ffToCFFDictionaryEntity) {
		        ffToCFFDictionaryList.add(dictionaryDMBuilder.build(item,
		                m_dataMapBuilderContext));
		    }
		    dictionary.put("LIST_FARE_FAMILY",ffToCFFDictionaryList);
		    recommendationMap.put("FARE_FAMILY_DICTIONARY",dictionary);
		}
		return recommendationMap;
	}

	/**
	 * Adds list of promotion information, if any
	 * @param recommendationMap
	 */
	protected DataMap buildListPromotionInformation(DataMap recommendationMap) {
		// The same list object is put again on each iteration, so the final key holds every
		// promotion; if the iterator yields nothing the key is not set.
		if (m_entity.hasPromotionInformation()) {
			PromotionFaresDataMapBuilder promotionFaresDataMapBuilder = PromotionFaresDataMapBuilder.getInstanceOf();
			
			Iterator promoInfoIterator = m_entity.getPromotionInformationIterator();
			DataList listPromotionInfo = new DataList();
			while (promoInfoIterator.hasNext()) {
				PromotionFares promotionInfo = (PromotionFares)promoInfoIterator.next();
				listPromotionInfo.add(promotionFaresDataMapBuilder.buildPromotionFares(promotionInfo, m_dataMapBuilderContext));
				recommendationMap.put("LIST_PROMOTION_INFO", listPromotionInfo);
			}
		}
		return recommendationMap;
	}

	/**
	 * Leave the corporate code from the promotion to be applied
	 * @param corporateNumbersSet
	 */
	private void leaveCorporateCodeFromPromotionToBeApplied(Set corporateNumbersSet) {
		// Removes, in place, corporate numbers whose promotion is marked for removal, so the set
		// built in build shrinks before it is serialized.
		if (m_entity.hasPromotionInformation()) {
			for (Iterator corpoNumbeIter = corporateNumbersSet.iterator(); corpoNumbeIter.hasNext();) {
	            String corpoNumber = (String) corpoNumbeIter.next();
	            if (m_entity.hasPromotionToBeRemoved(corpoNumber)) {
	            	corpoNumbeIter.remove();
	            }
	        }
			
			// Explicitly set the FareOptions corporate unifare flag to false when no corporate number is left.
			if (corporateNumbersSet.isEmpty()) {
				FareOptions fareOptions = m_entity.getTravellerGroup().getFareOptions();
				fareOptions.setCorporateUnifare(false);
				// The type-of-fare indicators are recomputed after the corporate unifare flag
				// changes so they reflect the cleared flag.
				FareTools.setTypeOfFareIndicators(fareOptions);
			}
		}
	}
	
	DataMap putCorporateNumberDataList(DataMap recommendationMap, Set corporateNumbersSet) {
		// The emptiness check happens before filtering, so if every number is removed an empty
		// LIST_CORPORATE_NUMBER is still put.
		if (! corporateNumbersSet.isEmpty()) {
			leaveCorporateCodeFromPromotionToBeApplied(corporateNumbersSet);
			final DataList dlCorporate = setCorporate(corporateNumbersSet);
			recommendationMap.put("LIST_CORPORATE_NUMBER", dlCorporate);
		}
		return recommendationMap;
	}

	private DataMap putCorporateFareType(DataMap recommendationMap, Set corporateFareTypesSet) {
		// Determine the corporate fare type: the last defined one found,
		// otherwise no corporate fare type
		Integer corporateFareType = FareTypeTool.UNDEFINED;
		
		// In the ADC FlexPricer rebooking flow with SITE_FP_RBK_CORPO_CODE_DB set, the collected
		// types are ignored and UNDEFINED is sent as the corporate fare type.
		boolean forceCorpoCodeResolutionFromDB = 
			m_flexPricerContext.settings().isADCFlexPricerRebookingFlow() &&
			FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_RBK_CORPO_CODE_DB");
		
		if (! forceCorpoCodeResolutionFromDB) {
    		// The set's iteration order is not fixed, so with several defined types the one kept
    		// depends on HashSet order; with none defined the result becomes
    		// NO_CORPORATE_FARE_TYPE.
    		for (Iterator it = corporateFareTypesSet.iterator(); it.hasNext();) {
    		    final Integer newCorporateFareType = (Integer) it.next();
    		    // we have corporateFares so use them
    		    if (!newCorporateFareType.equals(FareTypeTool.UNDEFINED)) {
    		        corporateFareType = newCorporateFareType;
    		    }
    		}
    		if (corporateFareType.equals(FareTypeTool.UNDEFINED)) {
    		    corporateFareType = FareTypeTool.NO_CORPORATE_FARE_TYPE;
    		}
		}
		
		recommendationMap.put("TYPE_OF_CORPORATE_FARE", corporateFareType);
		return recommendationMap;
	}

	/**
	 * Works per ticket of the first PnrTickets, keyed by ticket index. For the first
	 * recommendation it stores each ticket amount as base amount; for later ones it cumulates the
	 * ticket's fee with the one stored for the same index. The base amounts map is only filled on
	 * the first pass, so later cumulations use the first recommendation's ticket amounts.
	 */
	private void discountFeesPerPaxInOutputs(DataMap recommendationMap, int myItemId, Map applicableFeePerTicket,
			Map previousFeeAmountPerTicket,
			Recommendation previousMarkupDiscountReco, Recommendation reco) 
			throws FareBaseException, RemoteException {
		PnrTickets pnrTickets = reco.getPnrTicketsAt(0);
		buildPNRDataListPaxOnly(recommendationMap, pnrTickets);
		
		for (int ticketIndex = 0; ticketIndex < pnrTickets.getNumberOfTickets(); ticketIndex++) {
		    Ticket ticket = pnrTickets.getTicketAt(ticketIndex);
		    Integer ticketKey = ticketIndex;
		    String travellerType = ticket.getTravellerType();
		    ApplicableFee ticketApplicableFee = null;
		    
		    // Only the first applicable fee of a ticket is used.
		    if (ticket.hasApplicableFee()) {
			    Iterator<ApplicableFee> it = ticket.applicableFeeIterator();
			    ticketApplicableFee = it.next();
		    }
		    
		    Amount previousTicketFeeAmount =  (Amount) previousFeeAmountPerTicket.get(ticketKey);
		    ApplicableFee previousTicketApplicableFee = null;
		    if (applicableFeePerTicket.get(ticketKey) != null) {
		        previousTicketApplicableFee = ((ApplicableFeeTicketData)applicableFeePerTicket.get(ticketKey)).getApplicableFee();
		    }
		    
		    if (previousMarkupDiscountReco != null) {
		        ticketApplicableFee = cumulateMarkupDiscountApplicableFee(previousTicketFeeAmount, previousTicketApplicableFee, ticket.getAmount(), ticketApplicableFee, myItemId);
		    } else {
		    	previousFeeAmountPerTicket.put(ticketKey, ticket.getAmount());
		    }

		    // A ticket that still has no fee after cumulation leaves any earlier entry for its
		    // index in place.
		    if (ticketApplicableFee != null) {
		        applicableFeePerTicket.put(ticketKey, new ApplicableFeeTicketData(travellerType, ticketApplicableFee));
		    }		        
		}
	}

	/**
	 * Build PNR datalist when pricing is for pax only (no fares)
	 * @param recommendationMap main DataMap
	 * @param pnrTickets PnrTickets entity from current recommendation
	 */
	private void buildPNRDataListPaxOnly(DataMap recommendationMap,
			PnrTickets pnrTickets) {
		// When priced for passengers only, every LIST_PNR entry gets PRICED_PAX_ONLY; a missing or
		// empty list first gets one blank entry so the flag is reported.
		if (pnrTickets.isPricedPaxOnly()) {
			DataList listPnrDL = recommendationMap.getDataList("LIST_PNR");
			if (listPnrDL == null) {
			    listPnrDL = new DataList();
				recommendationMap.put("LIST_PNR", listPnrDL);
			}
			
			// Add at least one DataMap to be able to report on it.
			if (listPnrDL.size() <= 0) {
			    DataMap dmPnr = new DataMap();
			    listPnrDL.add(dmPnr);
			}
			
			for (int dmIdx=0; dmIdx < listPnrDL.size(); dmIdx++) {
    			DataMap dmPnr = listPnrDL.getDataMapAt(dmIdx);   
    			dmPnr.put("PRICED_PAX_ONLY", Boolean.TRUE);
			}
		}
	}
	

	/**
	 * Reuses the first LIST_PNR entry if there is one. Indexes 0 to map size minus one are looked
	 * up and an index with no entry is skipped. LIST_PNR is put only when at least one traveller
	 * type was produced, so a freshly created list is otherwise dropped.
	 */
	private DataMap buildPnrDataList(DataMap recommendationMap, Map applicableFeePerTicket) {
		// Build the PNR DataList and add it to the received DataMap
		DataList listPnrDL = recommendationMap.getDataList("LIST_PNR");
		if (listPnrDL == null) {
		    listPnrDL = new DataList();
		}
		DataMap pnrDM = null;
		if ( ! listPnrDL.isEmpty()) {
    		pnrDM = listPnrDL.getDataMapAt(0);
		}
		
		if (pnrDM == null) {
		    pnrDM = new DataMap();
		    listPnrDL.add(pnrDM);
		}
		final DataList listTravellerTypeDL = new DataList();
		for (int ticketIndex = 0; ticketIndex < applicableFeePerTicket.size(); ticketIndex++) {
		    Integer ticketKey = ticketIndex;

		    if (applicableFeePerTicket.get(ticketKey) != null ) {
		        DataMap travellerTypeDM = new DataMap();
		        listTravellerTypeDL.add(travellerTypeDM);
		        DataMap travellerTypeTypeDM = new DataMap();
		        travellerTypeDM.put("TRAVELLER_TYPE", travellerTypeTypeDM);
		        travellerTypeTypeDM.put("CODE", ((ApplicableFeeTicketData)applicableFeePerTicket.get(ticketKey)).getTravellerType());
		        
    		    FeeDataMapBuilder feeDataMapBuilder = ApplicableFeeDataMapBuilder.getInstance();
		        DataList dlListApplicableFee = new DataList();
		        //Set the item id to 0 since we have only one applicableFee 
		        if(((ApplicableFeeTicketData)applicableFeePerTicket.get(ticketKey)).getApplicableFee().getNumberOfAdditionalInformations()>1){
		        	((ApplicableFeeAdditionalInfo)((ApplicableFeeTicketData)applicableFeePerTicket.get(ticketKey)).getApplicableFee().getAdditionalInformation(0)).setItemId(0);		        	
		        }
		        dlListApplicableFee.add(feeDataMapBuilder.build(((ApplicableFeeTicketData)applicableFeePerTicket.get(ticketKey)).getApplicableFee(), m_dataMapBuilderContext));
		        travellerTypeDM.put("LIST_APPLICABLE_MARKUP_DISCOUNT", dlListApplicableFee);
		    }
		}

		if (listTravellerTypeDL.size() > 0) {
	        pnrDM.put("LIST_TRAVELLER_TYPE", listTravellerTypeDL);
	        // added if only we previously have pushed the listTraveller
	        recommendationMap.put("LIST_PNR", listPnrDL);
		}
		
		return recommendationMap;
	}
	
	/**
	 * Copies each fee of the first selection's amount not typed OBFEES into LIST_FEE, re-typed as
	 * code 12 name OBFEES, with its first value as an absolute value (type code "0") and state
	 * AVAILDISPLAY. Example: a fee named CCMAXFEES gets SUBTYPE CODE "FCX"; an unknown name gets
	 * an empty SUBTYPE. LIST_FEE is set only when the fee list exists and may be empty.
	 */
	protected void buildCardFeesDataList(final Selection firstSelection, DataMap recommendationMap)
	{
		DataList listFees = new DataList();
		
		DataMap feeCode = new DataMap();
		buildFeeCodeMap(feeCode);
		
		if (null!=firstSelection.getRecommendation() && 
		        null!=firstSelection.getRecommendation().getAmount()
		        && null!=firstSelection.getRecommendation().getAmount().getListFee()) {
			for (Iterator<Fee> feeIter = firstSelection.getRecommendation().getAmount().getListFee().iterator(); feeIter.hasNext();) {
				final Fee feeListFromContext = feeIter.next();
				// skip operation fees
				if (null == feeListFromContext.getType() || null == feeListFromContext.getType().getName()
						|| ! feeListFromContext.getType().getName().equals("OBFEES")) {
							DataMap listFee = new DataMap();
							DataMap listValue = new DataMap();
							DataMap feeType = new DataMap();
							feeType.put("CODE", Integer.valueOf(12));
							feeType.put("NAME", "OBFEES");
							listFee.put("TYPE",feeType);
							
							DataMap feeSubType = new DataMap();
							buildFeeSubType(feeListFromContext, feeSubType, feeCode);
							listFee.put("SUBTYPE",feeSubType);
							
							DataMap listValueType = new DataMap();
							listValueType.put("CODE", "0");
							listValue.put("TYPE", listValueType);
							listValue.put("VALUE", Float.valueOf(feeListFromContext.getFirstValue().getFloatValue()));
							listFee.put("LIST_VALUE", listValue);
							listFee.put("STATE", OBFeeState.AVAILDISPLAY);
							listFees.add(listFee);
						}
					}       
			recommendationMap.put("LIST_FEE", listFees);
		}
	}

	/**
	 * Maps fee type names to subtype codes; only these six names get a filled SUBTYPE in
	 * buildFeeSubType.
	 */
	protected void buildFeeCodeMap(DataMap feeCode) {
		feeCode.put("DCMAXFEES","FDX");
		feeCode.put("DCMINFEES","FDN");
		feeCode.put("CCMAXFEES","FCX");
		feeCode.put("CCMINFEES","FCN");
		feeCode.put("OVERALLMAXFEE","FOX");
		feeCode.put("OVERALLMINFEE", "FON");
	}

	protected void buildFeeSubType(final Fee feeListFromContext, DataMap feeSubType, DataMap feeCode) {
		// only fees with a known card fee code get a subtype
		if (null != feeListFromContext.getType() && null != feeListFromContext.getType().getName() &&
				feeCode.containsKey(feeListFromContext.getType().getName())) {
			feeSubType.put("CODE", feeCode.get(feeListFromContext.getType().getName()));
			feeSubType.put("NAME", feeListFromContext.getType().getName());
		}
	}

	/**
	 * Emits the trip-level markup/discount as a one-entry list; resetting the first additional
	 * info's item id changes the fee object itself.
	 */
	private DataMap buildListApplicableMarkupDiscount(DataMap recommendationMap, ApplicableFee applicableMarkupDiscount) {
		if (applicableMarkupDiscount != null) {
			FeeDataMapBuilder markupDiscountDataMapBuilder = ApplicableFeeDataMapBuilder.getInstance();
			DataList dlListApplicableFee = new DataList();
			//Set the item id to 0 since we have only one applicableFee 
			if(applicableMarkupDiscount.getNumberOfAdditionalInformations()>1){
				((ApplicableFeeAdditionalInfo)applicableMarkupDiscount.getAdditionalInformation(0)).setItemId(0);
			}
			dlListApplicableFee.add(markupDiscountDataMapBuilder.build(applicableMarkupDiscount, m_dataMapBuilderContext));
			recommendationMap.put("LIST_APPLICABLE_MARKUP_DISCOUNT", dlListApplicableFee);
		}
		return recommendationMap;
	}

	/**
	 * For the first recommendation the result is a copy of its own fee or null. For later ones the
	 * previous recommendation's fee is cumulated with the current one, using both recommendation
	 * amounts as bases for any percentage-to-amount conversion.
	 */
	private ApplicableFee createMarkupDiscount(int myItemId,
			Recommendation previousMarkupDiscountReco, Recommendation reco) throws FareBaseException, RemoteException {
		ApplicableFee currentRecoApplicableFee = null;
		ApplicableFee applicableMarkupDiscount = null;
		if (reco.getPnrTicketsAt(0).hasApplicableFee()) {
		    currentRecoApplicableFee = getRecommendationApplicableFee(reco);
		}

		if (previousMarkupDiscountReco != null) {
		    ApplicableFee previousRecoApplicableFee = getRecommendationApplicableFee(previousMarkupDiscountReco);
		    applicableMarkupDiscount = cumulateMarkupDiscountApplicableFee(previousMarkupDiscountReco.getAmount(),
		            previousRecoApplicableFee, reco.getAmount(), currentRecoApplicableFee, myItemId);
		} else {
		    if (currentRecoApplicableFee != null) {
		        applicableMarkupDiscount = new ApplicableFee(currentRecoApplicableFee);
		    }
		}
		return applicableMarkupDiscount;
	}

	/**
	 * FARE_FAMILY and SERVICE_LEVEL are set only when the recommendation has a resulting fare
	 * family; the brand name is resolved for the departure date of the first flight in flight
	 * group 0.
	 */
	private DataMap buildResultingFareFamily(DataMap recommendationMap, Recommendation reco) {
		final FareFamilyCS resultingFareFamily = reco.getResultingFareFamily();
		if(resultingFareFamily != null) {
			DataMap resultingFareFamilyDM = new DataMap();
			resultingFareFamilyDM.put("CODE", resultingFareFamily.getShortName());
			resultingFareFamilyDM.put("NAME", resultingFareFamily.getBrandName(reco.getFlightGroupAt(0).getFirstFlight().getDepartureDate()));
			resultingFareFamilyDM.put("HIERARCHY", Integer.valueOf(resultingFareFamily.getHierarchicalOrder()));
			recommendationMap.put("FARE_FAMILY", resultingFareFamilyDM);
			
			final ServiceLevel resultingServiceLevel = reco.getServiceLevel();
			recommendationMap.put("SERVICE_LEVEL", resultingServiceLevel.getServiceLevelShortName());
		}
		return recommendationMap;
	}

	/**
	 * Builds one LIST_ITINERARY entry per chosen element, tagged with the current item id, which
	 * is incremented per element and returned. Segment data come from the first ticket of the
	 * first PnrTickets, looked up by element index j. For each element it also gathers corporates,
	 * appends fare classes, attaches cabin and RBD status per segment and picks the element
	 * FARE_FAMILY.
	 */
	private int processFlightIteration(final DataList fareClassDataList, int myItemId, DataList itineraryList,
			Set corporateNumbersSet, Set corporateFareTypesSet, boolean computeElementFF,
			Selection selection, Recommendation reco) {
		for (int j = 0; j < selection.getNumberOfElements(); j++) {
		    
		    final PnrTickets theFirstPnrTicket = reco.getPnrTicketsAt(0);
		    final Ticket theFirstTicket  = theFirstPnrTicket.getTicketAt(0);
		    final Element myElement = selection.getElementAt(j);
		    
		    
		    DataMap elementMap = buildItinerary(myElement);
		    // Last-seat availability is added only for single-element selections and is always
		    // read from flight group 0.
		    if (selection.getNumberOfElements() == 1) {
			    addLastSeatAvailability(elementMap, myElement, reco, 0);
		    }
			    
		    elementMap.put("ITEM_ID",           Integer.valueOf(myItemId));
		    
			// for each segment of this flight, get the corporates
		    
		    processCorporate(corporateNumbersSet, corporateFareTypesSet, j, theFirstTicket);
		    
		    Ticket.TicketSegmentDataIterator myTicketSegmentDataIterator = 
		        theFirstTicket.getTicketSegmentDataIteratorByElementID(j);
		    
		    TicketSegmentData ticketSegmentData = myTicketSegmentDataIterator.next();
		    
		    processMySegmentIterator(fareClassDataList, myElement, myItemId, reco, j);
		    
		    // Re-initialize the iterator to use it
		    myTicketSegmentDataIterator = 
		        theFirstTicket.getTicketSegmentDataIteratorByElementID(j);

		    ticketSegmentData = myTicketSegmentDataIterator.next();
		    
		    /*=============================
		     * Building map for Itinerary DataMap
		     *
		     * Reminder : 
		     * - if computeElementFF is true, one element family map is computed.
		     * 
		     * */
		    
		    DataMap elementFareFamilyMap = new DataMap();
		    // initialize highestElementHierarchy to the minimum to force the copy/Clone 
		    // of the new First segment
		    int highestElementHierarchy = 0;

		    // Proposed family for element j; when present it decides element and itinerary
		    // FARE_FAMILY unless computeElementFF is on.
		    final FareFamilyCS resultingElementFareFamilyCS= reco.getProposedSegmentFareFamily(j);
		    DataMap resultingElementFareFamilyDM = new DataMap();

		    // Put the ResultingFareFamily and Service Level
		    resultingElementFareFamilyDM = 
		    	addResultinfFFandServiceLevel(reco, j, elementMap, resultingElementFareFamilyCS, resultingElementFareFamilyDM);

		    // Initialize the datamap that will hold iteratively FF at journey level (worst case)
		    DataMap itineraryComputedFareFamilyMap = new DataMap();
		    
		    // Segments of the built element are paired by position with ticket segment data: the
		    // iterator advances once per segment and keeps its last item when exhausted, so extra
		    // segments reuse the final entry.
		    for (final Iterator segmentIterator2 = elementMap.getDataList("LIST_SEGMENT").iterator(); segmentIterator2.hasNext();) {
		        final DataMap segmentMap = (DataMap) segmentIterator2.next();
		        
		        String commonRBD = ticketSegmentData.getRbd();
		        DataList rbdList = buildRbdDataList(reco, segmentMap, commonRBD, elementMap);
		        DataList cabinList = new DataList();

		        // The site parameter is read again for every segment.
		        DataMap cabinMap = createCabinMap(
		                FareDatabaseHandler.getBooleanParameter(
		                        m_flexPricerContext.getSiteContext(), "SITE_USE_BACKEND_CABIN"),
		                        ticketSegmentData, rbdList);

		        cabinList.add(cabinMap);
		        segmentMap.put("LIST_CABIN", cabinList);

		        // Fare family tags are set only for segments whose ticket data carries a fare
		        // family.
		        if (ticketSegmentData.getFareFamily() != null) {
		            // comparison of fare families is based on hierarchicalOrder tag.
		            // get current segment family hierarchy
		            int currentSegmentHierarchy  =
		                ticketSegmentData.getFareFamily().getHierarchicalOrder();

		            // The brand name is resolved for the date returned by getCurrentPOJDate at the
		            // segment's departure point, not for the travel date.
		            Date currentPOSDate = new SendDDPOJForNFS(m_flexPricerContext.gmtDateService()).getCurrentPOJDate(
		            		myElement.getSegment(ticketSegmentData.getSegmentID()).getDeparturePoint(), m_flexPricerContext.getSiteContext());

		            DataMap fareFamilyMap =
		            	buildFareFamilyDataMap(ticketSegmentData, currentSegmentHierarchy, currentPOSDate);

		            segmentMap.put("FARE_FAMILY", fareFamilyMap);

		            // Find the highest hierarchical FF
		            if (computeElementFF
		                    && (highestElementHierarchy <= currentSegmentHierarchy)) {
		                
		                highestElementHierarchy  = currentSegmentHierarchy;
		                elementFareFamilyMap = fareFamilyMap;
		                itineraryComputedFareFamilyMap = fareFamilyMap;
		            }
		            // Without element computation, the element shows the proposed segment family,
		            // or failing that the recommendation's own fare family.
		            if(computeElementFF){
		            	elementMap.put("FARE_FAMILY",elementFareFamilyMap);
		            }else if (resultingElementFareFamilyCS!=null){
		            	elementMap.put("FARE_FAMILY",resultingElementFareFamilyDM);
		            }else {
		            	
		            	DataMap recoFareFamilyMap =
		                createFareFamilyDataMap(reco, currentPOSDate);
		            	
		            	elementMap.put("FARE_FAMILY",recoFareFamilyMap);
		            }
		        }

		        // Initialize next Element in case of several leg
		        if(myTicketSegmentDataIterator.hasNext()){
		            ticketSegmentData = myTicketSegmentDataIterator.next();
		        }	    
		    }

		    elementMap.put("TYPE", "F");
		   
		    DataMap itineraryMap = buildItineraryDataMap(elementMap,
		    		resultingElementFareFamilyCS, resultingElementFareFamilyDM,
		    		itineraryComputedFareFamilyMap, computeElementFF);
		    itineraryList.add(itineraryMap);
		    myItemId++;
		}
		return myItemId;
	}

	/**
	 * Builds the CODE/NAME/HIERARCHY map for a segment's fare family, with the brand name for the
	 * given date.
	 */
	private DataMap buildFareFamilyDataMap(TicketSegmentData ticketSegmentData,
			int currentSegmentHierarchy, Date currentPOSDate) {
		DataMap fareFamilyMap = new DataMap();
		fareFamilyMap.put("CODE", ticketSegmentData.getFareFamily().getShortName());
		fareFamilyMap.put("NAME", ticketSegmentData.getFareFamily().getBrandName(currentPOSDate));
		fareFamilyMap.put("HIERARCHY", Integer.valueOf(currentSegmentHierarchy));
		
		return fareFamilyMap;
	}

	/**
	 * A missing class-of-service status for the RBD on a segment with the same flight number
	 * defaults to "9".
	 */
	private DataList buildRbdDataList(Recommendation reco,
			final DataMap segmentMap, String commonRBD, DataMap elementDM) {
		DataMap rbdMap = new DataMap();
		rbdMap.put("RBD", commonRBD);
		String status = determineSegmentStatus(reco, commonRBD, 
		        segmentMap.getString("FLIGHT_NUMBER"), elementDM);
		if (status == null) {
		    status = "9";
		}
		rbdMap.put("STATUS", status);
		DataList rbdList = new DataList();
		rbdList.add(rbdMap);
		
		return rbdList;
	}

	/**
	 * Collects corporate ids and corporate fare types over all ticket segment data of element j;
	 * the sets remove duplicates, and UNDEFINED types are added too and handled later in
	 * putCorporateFareType.
	 */
	private void processCorporate(Set corporateNumbersSet,
			Set corporateFareTypesSet, int j, final Ticket theFirstTicket) {
		Ticket.TicketSegmentDataIterator myTicketSegmentDataIterator = 
		    theFirstTicket.getTicketSegmentDataIteratorByElementID(j);
		
		while (myTicketSegmentDataIterator.hasNext()) {
		    TicketSegmentData ticketSegmentData = myTicketSegmentDataIterator.next();
		    List myCorporate = ticketSegmentData.getCorporateId();
		    for (Iterator it = myCorporate.iterator(); it.hasNext();) {
		        corporateNumbersSet.add(it.next());
		    }
		    corporateFareTypesSet.add(ticketSegmentData.getCorporateFareType());
		}
	}

	/**
	 * Acts only when a proposed family exists for element j. With easy round trip compression each
	 * element has its own flight group, so the date comes from group j; otherwise elements are
	 * flights of group 0. A null date leaves the passed map unchanged, yet SERVICE_LEVEL is still
	 * set.
	 */
	private DataMap addResultinfFFandServiceLevel(Recommendation reco, int j,
			DataMap elementMap, FareFamilyCS resultingElementFareFamilyCS,
			DataMap resultingElementFareFamilyDM) {
		if (resultingElementFareFamilyCS != null) {
			Date departureDate;
			
			if (reco.getFlightGroupAt(0).useEasyRoundTripCompression()) {
				departureDate = reco.getFlightGroupAt(j).getFirstFlight().getDepartureDate();
			}
			else {
				departureDate = reco.getFlightGroupAt(0).getFlightAt(j).getDepartureDate();
			}
			
			if (departureDate != null) {
				resultingElementFareFamilyDM = buildResultingElementFareFamilyDataMap(departureDate, resultingElementFareFamilyCS);
			}

    		final ServiceLevel resultingElementServiceLevel = reco.getProposedSegmentServiceLevel(j);
    		elementMap.put("SERVICE_LEVEL",resultingElementServiceLevel.getServiceLevelShortName());
		}
		return resultingElementFareFamilyDM;
	}

	/**
	 * Builds fare class entries for one element across every ticket of every PnrTickets. Entries
	 * with the same item id, segment id, fare basis and break point are merged by adding
	 * travellers not yet listed. Example: adult and child tickets with the same basis on segment 1
	 * give one entry with both travellers; different bases give two. Results are appended to the
	 * shared list.
	 */
	private void processMySegmentIterator(final DataList fareClassDataList, Element element, int myItemId, Recommendation reco, int elementId) {
		List<ListFareClass> fareClasses = new ArrayList<ListFareClass>();
		Recommendation.PnrTicketsIterator pnrTicketIter = reco.pnrTicketsIterator();
		while (pnrTicketIter.hasNext()) {
			PnrTickets.TicketIterator ticketIter = pnrTicketIter.next().ticketIterator();
			while (ticketIter.hasNext()) {
				Ticket currentTicket = ticketIter.next();
			    Ticket.TicketSegmentDataIterator myTicketSegmentDataIterator = 
			        currentTicket.getTicketSegmentDataIteratorByElementID(elementId);
				Element.SegmentIterator mySegmentIter = element.segmentIterator();
				// Ticket segment data are paired with the element's segments by position; the last
				// one is reused when a ticket has fewer entries.
				TicketSegmentData ticketSegmentData = myTicketSegmentDataIterator.next();
				
				while (mySegmentIter.hasNext()) {
					int segmentId = mySegmentIter.next().getId();	    
					ListFareClass listFareClass = getListFareClassToUpdate(fareClasses, Integer.valueOf(myItemId), segmentId, ticketSegmentData.getFareBasis(), ticketSegmentData.getFareBreakPoint());
					if (listFareClass == null) {
						fareClasses.add(new ListFareClass(Integer.valueOf(myItemId).intValue(), segmentId, 
							ticketSegmentData.getFareBasis(), ticketSegmentData.getFareBreakPoint().booleanValue(), currentTicket.getListTravellerInfo()));
					}
					else {
						listFareClass.addTravellers(currentTicket.getListTravellerInfo());
					}
					
					if (myTicketSegmentDataIterator.hasNext()) {
						ticketSegmentData = myTicketSegmentDataIterator.next();
					}
			    }
			}
		}
		putListFareClassDataMap(fareClasses, fareClassDataList);
	}	
	
	protected void putListFareClassDataMap(List<ListFareClass> fareClasses, DataList fareClassDataList) {
		for (ListFareClass lfc : fareClasses) {
		    DataMap fareClassDataMap = new DataMap();
		    fareClassDataMap.put("ITEM_ID",           Integer.valueOf(lfc.getItemId()));
		    fareClassDataMap.put("SEGMENT_ID",        Integer.valueOf(lfc.getSegmentId()));
		    fareClassDataMap.put("FARE_CLASS",        lfc.getFareClass());
		    fareClassDataMap.put("FARE_BREAK_POINT",  lfc.isFareBreakPoint());
		    buildListTravellerId(fareClassDataMap, lfc.getListTraveller());
		    fareClassDataList.add(fareClassDataMap);
		}
	}
	
	/**
	 * Linear search over the entries built so far; fareBreakPoint must be non-null because equals
	 * is called on it.
	 */
	protected ListFareClass getListFareClassToUpdate(List<ListFareClass> fareClasses, int itemId, int segmentId, String fareBasis, Boolean fareBreakPoint) {
		for (ListFareClass lfc : fareClasses) {
			if (lfc.getItemId() == itemId && lfc.getSegmentId() == segmentId
			&& lfc.getFareClass().equals(fareBasis) && fareBreakPoint.equals(lfc.isFareBreakPoint())) {
				return lfc;
			}
		}
		return null;
	}
	
    /**
     * One fare class line: item id, segment id, fare basis, break point flag and the travellers
     * sharing it. The traveller list is copied on construction, so additions don't touch the
     * ticket's list, while setListTraveller stores the given list as is.
     */
    public class ListFareClass {
		
    	int itemId;
    	int segmentId;
    	String fareClass;
    	boolean fareBreakPoint;
    	List<TravellerInfo> listTraveller;
    	
    	public ListFareClass(int itemId, int segmentId, String fareClass, boolean fareBreakPoint, List<TravellerInfo> listTraveller) {
    		this.itemId = itemId;
    		this.segmentId = segmentId;
    		this.fareClass = fareClass;
    		this.fareBreakPoint = fareBreakPoint;
    		this.listTraveller = new ArrayList<TravellerInfo>();
    		for (TravellerInfo ti : listTraveller) {
    			this.listTraveller.add(ti);
    		}
    	}
    	
    	/**
    	 * Travellers already present according to TravellerInfo.equals are skipped.
    	 */
    	public void addTravellers(List<TravellerInfo> listTravellerInfo) {
    		for (TravellerInfo ti : listTravellerInfo) {
    			if (! listTraveller.contains(ti)) {
    				listTraveller.add(ti);
    			}
    		}
    	}

		public int getItemId() {
			return itemId;
		}

		public void setItemId(int itemId) {
			this.itemId = itemId;
		}

		public int getSegmentId() {
			return segmentId;
		}

		public void setSegmentId(int segmentId) {
			this.segmentId = segmentId;
		}

		public String getFareClass() {
			return fareClass;
		}

		public void setFareClass(String fareClass) {
			this.fareClass = fareClass;
		}

		public boolean isFareBreakPoint() {
			return fareBreakPoint;
		}

		public void setFareBreakPoint(boolean fareBreakPoint) {
			this.fareBreakPoint = fareBreakPoint;
		}

		public List<TravellerInfo> getListTraveller() {
			return listTraveller;
		}

		public void setListTraveller(List<TravellerInfo> listTraveller) {
			this.listTraveller = listTraveller;
		}
    	
    }
    
    /**
     * Traveller ids are written one-based: internal id 0 becomes TRAVELLER_ID 1; IS_INFANT is true
     * when the traveller object is an Infant.
     */
    private void buildListTravellerId(DataMap fareClassDataMap, List<TravellerInfo> travellerInfoList) {
    	Iterator<TravellerInfo> iter = travellerInfoList.iterator();
    	DataList listTravellerId = new DataList();
    	while (iter.hasNext()) {
    		TravellerInfo travellerInfo = iter.next();
    		int travellerId = travellerInfo.getTraveller().getInternalId()+1;
    		boolean is_infant = travellerInfo.getTraveller() instanceof Infant;
    		DataMap travellerIdDataMap = new DataMap();
	    	travellerIdDataMap.put("TRAVELLER_ID", Integer.valueOf(travellerId));
			travellerIdDataMap.put("IS_INFANT", is_infant);
	    	listTravellerId.add(travellerIdDataMap);
    	}
    	fareClassDataMap.put("LIST_TRAVELLER_ID", listTravellerId);
    }

	/**
	 * One SERVICE_LEVEL entry per service level of the entity, with short name, commercial name
	 * and description.
	 */
	private DataList buildServiceLevelsDataList() {
		DataList serviceLevels = new DataList();
		for (final Iterator it = m_entity.serviceLevelIterator(); it.hasNext(); ) {
		    DataMap serviceLevelDM = new DataMap();
		    DataMap serviceLevel = new DataMap();
		    
		    ServiceLevel sl = (ServiceLevel) it.next();
		    serviceLevel.put("SERVICE_LEVEL_SHORT_NAME", sl.getServiceLevelShortName());
		    serviceLevel.put("COMMERCIAL_NAME", sl.getServiceLevelDescriptions().getCommercialName());
		    serviceLevel.put("DESCRIPTION", sl.getServiceLevelDescriptions().getDescription());
		    
		    serviceLevelDM.put("SERVICE_LEVEL", serviceLevel);
		    serviceLevels.add(serviceLevelDM);
		}
		return serviceLevels;
	}

	/**
	 * FARE_FAMILY is added at itinerary level only for pricing type "I": the highest-hierarchy
	 * family found when computing element families, else the proposed family map, else an empty
	 * map.
	 */
	private DataMap buildItineraryDataMap(DataMap elementMap, 
			FareFamilyCS resultingElementFareFamilyCS, DataMap resultingElementFareFamilyDM,
			DataMap itineraryComputedFareFamilyMap, boolean computeElementFF) {
		
		DataMap itineraryMap = new DataMap();
		itineraryMap.put("ELEMENT", elementMap);
		
		if (m_pricingType.equals("I")) {
			
		    DataMap itineraryFareFamilyDM=new DataMap();
		    
		    if (computeElementFF){
		    	itineraryFareFamilyDM = itineraryComputedFareFamilyMap;
		    	itineraryMap.put("FARE_FAMILY", itineraryFareFamilyDM);
		    }else if (resultingElementFareFamilyCS!=null){
		    	itineraryMap.put("FARE_FAMILY",resultingElementFareFamilyDM);
		    }else{
		    	itineraryMap.put("FARE_FAMILY",itineraryFareFamilyDM);
		    }	    
		}
		
		return itineraryMap;
	}

	private DataMap buildResultingElementFareFamilyDataMap(
			Date departureDate,
			FareFamilyCS resultingElementFareFamilyCS) {
		
		DataMap resultingElementFareFamilyDM = new DataMap();
		resultingElementFareFamilyDM.put("CODE", resultingElementFareFamilyCS.getShortName());
		resultingElementFareFamilyDM.put("NAME", resultingElementFareFamilyCS.getBrandName(departureDate));
		resultingElementFareFamilyDM.put("HIERARCHY", Integer.valueOf(resultingElementFareFamilyCS.getHierarchicalOrder()));
		return resultingElementFareFamilyDM;
	}

	/**
	 * Reads SITE_FP_FWD_RECOS_NO_MRG (false when missing, with an info log) and passes it to
	 * RecommendationMerger, then serializes each resulting recommendation without a travel date
	 * and drops its LIST_BOUND.
	 */
	private DataList toDataListOriginalRec(final List<Recommendation> originalRecBounds) {

		DataList dl = new DataList();
		
		boolean noMergeRequired = false;
		
		try {
			noMergeRequired = FareDatabaseHandler.getBooleanParameter(
					m_flexPricerContext.getSiteContext(), "SITE_FP_FWD_RECOS_NO_MRG");

		} catch (MissingResourceException e) {
			m_logger.info("Site parameter" +
					"SITE_FP_FWD_RECOS_NO_MRG" +
					"could not be resolved. Using default value");
		}
		
		List<Recommendation> recos = RecommendationMerger.mergeRecommendation(originalRecBounds, noMergeRequired);
		
        for(int i=0; i<recos.size(); i++) {
            DataMap recoMapBound = buildRecoDataMap(recos.get(i), null);
            recoMapBound.remove("LIST_BOUND");
            dl.add(recoMapBound);
        }
		
		return dl;
	}

    /**
     * Creates the Cabin DataMap.
     * 
     * @param flagUseBackEndCabin flags whether or not the class of service is used on the Flex Pricer BackEnd.
     * @param ticketSegmentData back end cabin, if flag is true.
     * @param rbdList the list of RBD to populate the Cabin dataMap with (used for table display).
     * @return a dataMap representing the a cabin on a journey. 
     */
    protected DataMap createCabinMap(boolean flagUseBackEndCabin, final TicketSegmentData ticketSegmentData, DataList rbdList) {
        DataMap cabinMap = new DataMap();
        cabinMap.put("LIST_RBD", rbdList);
        if (flagUseBackEndCabin) {
            if (ticketSegmentData.getCabin() != null) {
                cabinMap.put("CABIN", ticketSegmentData.getCabin().getCode());
            }
        } else {
            cabinMap.put("CABIN", "M");
        }    
        cabinMap.put("STATUS", Integer.valueOf(9));
        
        return cabinMap;
    }

    /**
     * A PROPOSE_BUYUP tag in the request overrides SITE_FP_PROPOSE_UPSELL. Upsell needs a non-null
     * trip type other than "M" and "C" and is skipped for a FlexPricer rebooking signature. Each
     * upsell selection is serialized with the first date of its panel's first day proposal and its
     * initial amount; LIST_ALTERNATE is put even when empty, and the teaser feature is added only
     * if there is at least one upsell.
     */
    private DataMap handleBuyUp(DataMap recommendationMap,
			List selectionList, FlowSignature flowSignature) throws FareSystemException {

        // Upsell Service 
        final String lProposeBuyUpTag = "PROPOSE_BUYUP";
      
        boolean lProposeUpsell;
        
        // The value given in the DataMap overrides the site parameter
        if (m_recommMap.isThere(lProposeBuyUpTag)) {
        	lProposeUpsell = m_recommMap.getBoolean(lProposeBuyUpTag);
        }
        else {
        	lProposeUpsell = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_PROPOSE_UPSELL");
        }

        if (lProposeUpsell
        && m_tripType != null && !m_tripType.equals("M") && !m_tripType.equals("C")) {
        	
        	// Upsell only if not rebook
        	
        	if (flowSignature == null || ! FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct())
        			    || ! FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType())) {
                
	            final DataList lUpsellRecommendationDataList = new DataList();
	            BuyUp teaserService = new BuyUp();
	            // Process Upsell on selected recommendations only
	            final List lUpsellSelectionList = teaserService.extractSelectionToUpsell(selectionList, m_flexPricerContext.getSiteContext());
	            
	            Iterator lSelectionIter = lUpsellSelectionList.iterator();
	            if ( lSelectionIter.hasNext() ) {
	                flowSignature.addFeature(FlowSignature.FEATURE_UPSELL_TEASER);
	            }
	            while (lSelectionIter.hasNext()) {
	            	
	                final UpSelection lSelection = (UpSelection) lSelectionIter.next();
	                Date travelDate = lSelection.getPanel().getDayProposalAt(0).dateIterator().next();
	                RecommendationBuyUpDataMapBuilder lRecoBuyUpBuilder = new RecommendationBuyUpDataMapBuilder(lSelection.getListOfElements(), m_flexPricerContext, m_dataMapBuilderContext);
	                final DataMap lUpsellRecoMap = lRecoBuyUpBuilder.build(lSelection.getRecommendation(), 
	                        travelDate, m_dataMapBuilderContext, true);
	                
	                buildInitialAmout(lUpsellRecoMap, lSelection.getInitialAmount());
	                
	                lUpsellRecommendationDataList.add(lUpsellRecoMap);
	                
	            }
	            
	            recommendationMap.put("LIST_ALTERNATE", lUpsellRecommendationDataList);
			}
        }

        return recommendationMap;
    }

    /**
     * Collects the itinerary miles cost. 
     */
	private DataMap handleMilesCost(DataMap recommendationMap, List selectionList) {
		
		final Selection[] selections = (Selection[]) selectionList.toArray(new Selection[selectionList.size()]);
		
		// Miles cost is built from all selections together only when ItineraryMilesCostBuilder
		// allows it for this context.
		if (ItineraryMilesCostBuilder.isToCollectMilesCost(m_flexPricerContext)) {
			// inspect totals of the current selections
			final ItineraryMilesCost milesCost = ItineraryMilesCostBuilder.buildItineraryMilesCost( selections);
			// serialize/map it
			// into main DataMap.
			final DataMap itineraryDataMap = new ItineraryMilesCostDataMapBuilder().build(milesCost, m_dataMapBuilderContext);
			recommendationMap.put("LIST_ITINERARY_MILES_COST", itineraryDataMap);
		}
		
		return recommendationMap;
	}


    /**
     * Method checks if the <code>Recommendation</code> has fare families. It is
     * then identified as a <b>forward recommendation</b>.
     * 
     * @param reco
     *            on which the check has to be performed.
     * @return <code>true</code> if the <code>Recommendation</code> has fare
     *         families and needs to be forwarded, <code>false</code> otherwise.
     */
    private boolean isToForwardRecommendation(Recommendation reco) {

        // A recommendation with bound fare families is serialized as SELECTED_RECOMMENDATION.
        return reco.hasBoundFareFamilies();
    }

    /**
     * Set the initial amount into the output dataMap
     * 
     * @param dataMapSelection
     * @param amount
     */
    private void buildInitialAmout(DataMap dataMapSelection, final Amount amount) {

        // A null initial amount adds no INITIAL_AMOUNT tag.
        if (amount != null) {

            final DataMapBuilderInterface amountFromUpsellDataMapBuilder = AmountDataMapBuilder.getInstanceOf();
            final DataMap initialAmount = amountFromUpsellDataMapBuilder.build(amount, m_dataMapBuilderContext);
            dataMapSelection.put("INITIAL_AMOUNT", initialAmount);
        }
    }

    /**
     * @param rbd
     * @return the class of service status of the given RBD on the first segment of the
     *         recommendation with the given flight number, or null if none is found
     */
    private String determineSegmentStatus(Recommendation reco, String rbd,
            String fligthNumber, DataMap elementDM) {

        if (reco == null || rbd == null || fligthNumber == null) {
            return null;
        }

        String status = null;

        // Scans flight groups, flights and segments in order and returns the first non-null status
        // on a segment whose flight number matches ignoring case; matching segments without a
        // status for the RBD are passed over.
        for (Recommendation.FlightGroupIterator flighGroupIterator =
            reco.flightGroupIterator(); flighGroupIterator.hasNext();) {

            RecommendationFlightGroup flightGroup =
                flighGroupIterator.next();

            for (FlightGroup.FlightIterator flightIterator =
                flightGroup.flightIterator(); flightIterator.hasNext();) {

                Element element = flightIterator.next();

                for (Element.SegmentIterator segmentIterator =
                    element.segmentIterator(); segmentIterator.hasNext();) {

                    Segment segment = segmentIterator.next();

                    String segmentFlightNumber = null;
                    segmentFlightNumber = segment.getFlightNumber();
                    if (fligthNumber.equalsIgnoreCase(segmentFlightNumber)) {
                        status = segment.getClassOfServiceStatus(rbd);
                        if (status != null) {
                            return status;
                        }
                    }
                }
            }
        }

        return null;
    }

   
    /**
     * @param tripType
     * @return true for one way or round trip  
     */
    private static boolean isOnewayOrRoundtrip (String tripType) {
        // A null trip type counts as one way or round trip.
        return (!"M".equals(tripType) && !"C".equals(tripType));
    }

    /**
     * Is pricing type O (owc) and trip type M (openjaws)
     * @param tripType
     * @param pricingType
     * @return
     */
    private static boolean isOpenJawOnewayDisplay(String tripType, String pricingType) {
        // tripCheck reaches this only with a non-null trip type, since isOnewayOrRoundtrip returns
        // true for null first.
        return tripType.equals("M") && pricingType.equals("O");
    }
    /**
     * Is trip type M (openjaw) and pricing type I (by it)
     * @param tripType
     * @param pricingType
     * @return
     */
    private static boolean isComplexPricingByItinerary(String tripType, String pricingType) {
        return tripType.equals("M") && pricingType.equals("I");
    }
    
 
    /**
     * Used when neither element computation nor a proposed segment family applies; reads the
     * recommendation's own fare family with the brand name for the given date.
     */
    private DataMap createFareFamilyDataMap(Recommendation reco, final Date currentPOSDate) {
        final DataMap fareFamilyMap = new DataMap();
            
           fareFamilyMap.put("CODE", reco.getFareFamily().getShortName());

        fareFamilyMap.put("NAME",reco.getFareFamily().getBrandName(currentPOSDate));
    
        fareFamilyMap.put("HIERARCHY", Integer.valueOf(reco.getFareFamily().getHierarchicalOrder()));
        
    return fareFamilyMap;
    }


    /**
     * @param myElement
     * @return
     */
    private DataMap buildItinerary(final Element myElement) {
        final DataMapBuilderInterface buildAirElement = ElementDataMapBuilder.getInstanceOf();
        return buildAirElement.build(myElement, m_dataMapBuilderContext);
    }

    /**
     * @param recommendation
     * @param travelDate
     * @return
     */
    private DataMap buildRecoDataMap(final Recommendation recommendation, final Date travelDate) {
        // Serializes a recommendation with the family panel builder; the travel date may be null.
        final RecommendationDataMapBuilder buildReco = FamilyPanelRecommendationDataMapBuilder.getInstanceOf();
        return buildReco.build(recommendation, travelDate, m_dataMapBuilderContext, true);
    }

    /**
     * @param list
     * @param index
     * @return reco index as passed in 
     * @throws FareTechnicalException
     */
    private int getIntFromDataList(final DataList list, int index)
	throws FareTechnicalException {
        // Any lookup exception or a null value becomes a FareTechnicalException naming the index,
        // so callers see one error type for bad input.
        Integer i = null;
        try {
            i = list.getIntegerAt(index);
        } catch (Exception e) {
            throw new FareTechnicalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT,"Invalid integer at index "
                    + index);
        }
        if (i != null) {
            return i.intValue();
        }
        throw new FareTechnicalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT,"Invalid integer at index "
                + index);
    }

    /**
     * @param tag
     * @return reco index as passed in 
     * @throws FareTechnicalException
     */
    private int getIntFromDataMap(final DataMap map, String tag) throws FareTechnicalException {
        // Same rule as getIntFromDataList: an exception or a null value for the tag becomes a
        // FareTechnicalException naming the tag.
        Integer i = null;
        try {
            i = map.getInteger(tag);
        } catch (Exception e) {
            throw new FareTechnicalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT, "Invalid integer tag "
                    + tag);
        }
        if (i != null) {
            return i.intValue();
        }
        throw new FareTechnicalException(FareMessages.INVALID_BAD_NFS_FARE_INPUT,"Invalid integer tag " + tag);
    }


	/**
     * @param recommendationIdList
     *            the list of integer
     * @return the selectionList
     * @throws FareBaseException
     */
    private List<Selection> getSelection(final DataList recommendationIdList) throws FareBaseException {
        List<Selection> selectionList = new ArrayList<Selection>();

        final DataMap recoDM = recommendationIdList.getFirstDataMap();
        int recoID = recoDM.getInteger("RECOMMENDATION_ID");

        // -1 and -2 in the first entry ask for the previous or initial find-more-flights panel and
        // give one selection, ignoring the other entries; if that panel is absent the ids are
        // resolved normally.
        final boolean previousRecommendationRequested = -1 == recoID;
        final boolean initialRecommendationRequested = -2 == recoID;

        if (previousRecommendationRequested && m_entity.getFindMoreFlightsPreviousPanel() != null) {

            selectionList.add(FlexPricerUtils.getSelectionFromAPreviousPanel(m_entity.getFindMoreFlightsPreviousPanel(), m_entity
                    .getItinerarySearchData()));
        } else if (initialRecommendationRequested && m_entity.getFindMoreFlightsInitialPanel() != null) {

            selectionList.add(FlexPricerUtils.getSelectionFromAPreviousPanel(m_entity.getFindMoreFlightsInitialPanel(), m_entity
                    .getItinerarySearchData()));
        } else {
            // With an itinerary in progress its selections come first, followed by the requested
            // ones.
            if (m_entity.hasItineraryInProgress()) {
                selectionList = retrieveItinerary();
                selectionList.addAll(select(recommendationIdList));
            } else {
                selectionList = select(recommendationIdList);
            }
        }

        return selectionList;
    }

	/**
	 * In case of an itinerary in progress, the trip type is taken from the first itinerary panel
	 * @return
	 */
    private String setTripType() {
		String tripType = null;
		if (m_entity != null) {
            if (m_entity.hasItineraryInProgress()) {
                // Takes the search info of the first panel in the itinerary list.
                tripType = ((Panel)m_entity.getItineraryPanelList().iterator().next()).getSearchInfo().getTripType();
            } else {
                tripType = m_entity.getTripType();
            }
        }
		return tripType;
	}

    
    /**
     * @param recommendationIdList
     *            the recommendation as data list to select recomemndation from the entity
     * @return the selectionList
     * @throws FareBaseException
     */
    private List<Selection> select(final DataList recommendationIdList) throws FareBaseException {
        // Resolves each requested id and builds a Selection of the chosen flights. A decoding
        // manager exists when decoding info is discarded or in the ATC flow; it is fed every
        // recommendation, search info and element, and decode runs once after all are fed.
        FlexPricerDecodingManager manager = null;
        if (FlexPricerProperties.s_discardDecodingInfo) {
            manager = new FlexPricerDecodingManager(m_flexPricerContext);
        } else if (m_flexPricerContext.settings().isATCFlow()) {
        	manager = new TicketChangerFlexPricerDecodingManager(m_flexPricerContext);
        }

        final List<Selection> list = new ArrayList<Selection>(recommendationIdList.size());
        Set<Panel> uniquePanel = new IdentityHashSet();
        boolean recoWithPromoCode = false;
        int recoIndex = 0;
		for (final Iterator<DataMap> recoIter = recommendationIdList.iterator(); recoIter.hasNext(); ) {
			final DataMap recoDM = recoIter.next();

			//-------------------------------------
			// retrieve requested recommendationID
			// and panel
			//-------------------------------------
			int recoID = getIntFromDataMap(recoDM, "RECOMMENDATION_ID");
			final PanelIteratorFactory.PanelIterator panelIter = PanelIteratorFactory.getFamilyPanelIterator(m_entity);
			
			Panel panel = null;
			Recommendation reco = null;
			final StringBuffer buffer = new StringBuffer();
			// Panels are scanned in iterator order and the first one whose first day proposal
			// holds the id wins; a panel may back only one selection, so two ids from the same
			// panel raise a functional exception.
			while (panelIter.hasNext()) {
				final Panel tmpPanel = panelIter.next();
				if (tmpPanel != null &&
                        tmpPanel.getNumberOfDayProposals() > 0 &&
                        tmpPanel.getDayProposalAt(0).getRecommendationByID(recoID) != null) {
                    reco = tmpPanel.getDayProposalAt(0).getRecommendationByID(recoID);
                    setPromotionToBeApplied(reco);
                    panel = tmpPanel;
                    
                    // a panel may only be used once by the selection
                    if (! uniquePanel.add(panel)) {
                        throw getFareFunctionalExceptionForDataCheck(
                                "Recommendation not found reco ID "  + recoID + "due to non-uniqueness of panel: " + panel + "," + uniquePanel);
                    }
                    break;
                }
                // Appended for each panel passed over and used only in the not-found message.
                buffer.append("Panel or day proposals is empty");
			}

			if (reco == null) {
				throw getFareFunctionalExceptionForDataCheck(
						"Recommendation not found reco ID " + "["+ recoID +"]" + 
						" due to reco id not found: " +
						"" + "-> Panel: " + buffer.toString());
			}

			//-------------------------------
			// creating selection
			//-------------------------------
            final DataList flightDL = recoDM.getAsDataList("LIST_FLIGHT_ID");
			
			// LIST_FLIGHT_ID must be present and non-empty for every requested recommendation.
			if (null == flightDL) {
			    throw getFareFunctionalExceptionForDataCheck("flightDL is null.");
			}
			
			int flightDL_size = flightDL.size();

			if (flightDL_size < 1) {
				throw getFareFunctionalExceptionForDataCheck(
						"Recommendation has no flight " + recoID);
			}
			// Flight ids map to flight groups by position, so more ids than groups is rejected.
			// Example: LIST_FLIGHT_ID [3, 7] reads flight 3 of group 0 and flight 7 of group 1.
			if (panel.getNumberOfFlightGroups() < flightDL_size) {

				throw getFareFunctionalExceptionForDataCheck(
						"More flights in DataList than FlightGroups in Panel. recoID: " + recoID + " numOfFlights: " + flightDL_size
						+ " numOfGroups: " + panel.getNumberOfFlightGroups());

			}

			if (manager != null) {
				manager.feed(reco);
				manager.feed(panel.getSearchInfo());
			}

			final Selection selection = new Selection(reco, panel, panel.getSearchInfo());
			for (int j = 0; j < flightDL_size; j++) {
				// accessing the flight
				final FlightGroup fg = panel.getFlightGroupAt(j);
				int theRequestedFlightId = getIntFromDataList(flightDL, j);
				
				final Element myElement = fg.getFlightByID(theRequestedFlightId);
				
				if (myElement == null) {
					throw getFareFunctionalExceptionForDataCheck(
							"Flight ID not found reco ID " + recoID + " flight ID " + theRequestedFlightId);
				}
				
				// With easy round trip compression the flight must also exist in the
				// recommendation's own flight group j.
				if (reco.hasFlightGroup() && reco.getFlightGroupAt(0).useEasyRoundTripCompression()) {
					final FlightGroup rfg = reco.getFlightGroupAt(j);
					if (rfg.getFlightByID(theRequestedFlightId) == null) {
						throw getFareFunctionalExceptionForDataCheck(
								"Flight ID not found in recommendation, reco ID " 
								+ 
								recoID + 
								" flight ID " + 
								theRequestedFlightId);
					}
				}

				// When ATC segment options are present, segment ids are captured before the
				// element is fed to the manager and again after, and the request options are
				// rewritten from input ids to internal ids for this recommendation index.
				if (manager != null) {
					int[] inputSegmentIds = null;
					DataMap listPricingOptionsDm = null;
					if (m_recommMap.isThere("LIST_PRICING_OPTIONS")) {
						listPricingOptionsDm = m_recommMap.getDataList("LIST_PRICING_OPTIONS")
                                .getFirstDataMap();
                        if (listPricingOptionsDm != null
                                && listPricingOptionsDm.isThere(
                                        "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")) {
						    inputSegmentIds = TicketChangerUtility
                                    .getSegmentIdArray(myElement.getSegments());
						}
					}
					manager.feed(myElement);
					if (listPricingOptionsDm != null && inputSegmentIds != null) {
						int[] internalSegmentIds = TicketChangerUtility.getSegmentIdArray(myElement.getSegments());
						TicketChangerUtility.updateInputWithInternalSegmentIds(listPricingOptionsDm, recoIndex, inputSegmentIds, internalSegmentIds);
					}
				}
			
				selection.addElement(myElement);
			}

			list.add(selection);
			// Counts requested recommendations; it is the index used when the ATC pricing options
			// are updated.
			recoIndex++;
		}

		if (manager != null) {
			manager.decode();
		}

		return list;
	}

    /**
     * Marks the recommendation's promotion code on the entity as one to keep.
     */
    protected void setPromotionToBeApplied(Recommendation reco) {
		if (reco.hasPromotionCode()) {
			m_entity.leavePromotionToBeApplied(reco.getPromotionInfo().getPromotiongCode());
		}
	}

	private FareFunctionalException getFareFunctionalExceptionForDataCheck(String s) {
        return new FareFunctionalException(FlexPricerMessages.ERROR_BAD_NFS_FARE_INPUT, s,
                                           new EventLogItem(10, "DATACHECK"));
    }

    /**
     * @return the selections of the itinerary in progress
     */
    private List<Selection> retrieveItinerary() {

        FlexPricerDecodingManager manager = null;
        if (FlexPricerProperties.s_discardDecodingInfo) {
            manager = new FlexPricerDecodingManager(m_flexPricerContext);
        }

        final List<Selection> selectionList = new ArrayList<Selection>(m_entity.getItineraryNumberOfElements());
        final List panelList = m_entity.getItineraryPanelList();
        for ( final Iterator iter = panelList.iterator(); iter.hasNext(); ) {

            final Panel item = (Panel) iter.next();

            final Recommendation reco = item.getDayProposalAt(0).recommendationIterator().next();
            final Element element = item.getFlightGroupAt(0).flightIterator().next();

            if (manager != null) {
                manager.feed(reco);
                manager.feed(item.getSearchInfo());
                manager.feed(element);
            }

            final Selection selection = new Selection(reco, item, item.getSearchInfo());
            selection.addElement(element);
            selectionList.add(selection);
        }

        if (manager != null) {
            manager.decode();
        }

        return selectionList;
    }

    /**
     * Reads only the first fee of the amount: a percentage fee (type code 1) is replaced by the
     * amount's estimated discount, any other type by its own value. Example: a 10% fee on an
     * amount with estimated discount 12.5 gives 12.5; an absolute fee of 8 gives 8.
     */
    private float determineMarkupDiscountAmount(Amount amount) {

    	float markupDiscountAmount = 0.0f;

		final Iterator feeIterator = amount.feeIterator();
		Fee fee = (Fee) feeIterator.next();
		// value type 1 is a percentage
		if (fee.getFirstValue().getTypeCode() == 1) {
	        markupDiscountAmount = amount.getEstimatedDiscount();
		} else {
			markupDiscountAmount = fee.getFirstValue().getFloatValue();
		}

		return markupDiscountAmount;
	}

	/**
	 * Stamps the item id on the first additional info of the fee being added, if there is one,
	 * then adds it into the cumulated fee.
	 */
	private void addApplicableMarkupDiscount(int itemId, ApplicableFee applicableMarkupDiscount,
			ApplicableFee applicableMarkupDiscountReco) throws InvalidMarkupDiscountException {

		if (m_logger.isInfoEnabled()) {
            m_logger.info("addApplicableMarkupDiscount(int itemId, ApplicableFee applicableMarkupDiscount, ApplicableFee applicableMarkupDiscountReco)");
        }

		final ApplicableFeeAdditionalInfo mkpDiscountAdditionalInfo = (ApplicableFeeAdditionalInfo) applicableMarkupDiscountReco.getAdditionalInformation(0);
		if (mkpDiscountAdditionalInfo != null) {
			mkpDiscountAdditionalInfo.setItemId(itemId);
		}


		MarkupDiscountOperations.add(applicableMarkupDiscount, applicableMarkupDiscountReco);
	}
	

	/**
	 * Compares the first percentage value (type 1) of each fee. No conversion when neither has one
	 * or both have the same rate by Float.compare; conversion when only one is a percentage or the
	 * rates differ. Example: 10% and an absolute 5 need conversion; 10% and 10% don't.
	 */
	private boolean needsMkpDiscountConversion(ApplicableFee fee1, ApplicableFee fee2) {
       ValueDescriptor percentFee1 = (fee1 != null) ? fee1.getFirstValueOfType(1) : null;
       ValueDescriptor percentFee2 = (fee2 != null) ? fee2.getFirstValueOfType(1) : null;
       final boolean needsConversion;
       if (percentFee1 == null && percentFee2 == null) {
           needsConversion = false;
       } else if (percentFee1 != null && percentFee2 != null
               && Float.compare(percentFee1.getFloatValue(), percentFee2.getFloatValue()) == 0) {
           needsConversion = false;
       } else {
           needsConversion = true;
       }
       return needsConversion;
   }

	/**
	 * Returns the first applicable fee of the recommendation's first PnrTickets, or null.
	 */
	private ApplicableFee getRecommendationApplicableFee(final Recommendation reco) {
	    ApplicableFee applicableFee = null;
		if (reco.getPnrTicketsAt(0).hasApplicableFee()) {
			Iterator<ApplicableFee> applicableFeeIterator = reco.getPnrTicketsAt(0).applicableFeeIterator();			
			applicableFee = applicableFeeIterator.next();
		}
		return applicableFee;
	}


	/**
	 * Pairs a ticket's traveller type with its current cumulated fee; stored per ticket index and
	 * read by buildPnrDataList.
	 */
	class ApplicableFeeTicketData {
	    private String travellerType = null;
	    private ApplicableFee applicableFee = null;

	    ApplicableFeeTicketData(String travellerType, ApplicableFee applicableFee) {
	        this.travellerType =  travellerType;
	        this.applicableFee = applicableFee;
	    }

	    ApplicableFee getApplicableFee() {
	        return applicableFee;
	    }

	    String getTravellerType() {
	        return travellerType;
	    }

	    void setApplicableFee(ApplicableFee applicableFee) {
	        this.applicableFee = applicableFee;
	    }

	    void setTravellerType(String travellerType) {
	        this.travellerType =  travellerType;
	    }
	}
	
	/**
	 * Element level fare families are computed when they are to be displayed in elements
	 * for pricing type "I" or "O", or for trip type "M" with pricing type "I" when
	 * SITE_FAR_DISP_FF_NO_SL is set.
	 * @return boolean 
	 */
    private boolean setComputeElementFF() {
    	
        return    (FareDatabaseHandler.isElementFFToBeDisplayedInElements(m_flexPricerContext.getSiteContext())
        		&&
        		("I".equals(m_pricingType) || ("O".equals(m_pricingType))))
        		||
        		("M".equals(m_tripType)
                && "I".equals(m_pricingType)
                && FareDatabaseHandler.getBooleanParameter(
                        m_flexPricerContext.getSiteContext(),
                        "SITE_FAR_DISP_FF_NO_SL"));
    }

    /**
     * Populates the Corporate List<Data Map>.
     * 
     * @param corporateNumbersSet
     * @return corporateNumbersDL
     */
    private DataList setCorporate (Set corporateNumbersSet) {
    	// One CORPORATE_NUMBER entry per remaining number, in set iteration order.
    	DataList dlCorporate = new DataList();
		for ( final Iterator it = corporateNumbersSet.iterator(); it.hasNext();) {
		    DataMap dmCorporate = new DataMap();
		    dmCorporate.put("CORPORATE_NUMBER", it.next());
		    dlCorporate.add(dmCorporate);
		}
		return dlCorporate;
    }

	/**
	 * Add last seat availability to Data Map if needed.
	 * @param flightIdDM
	 * @param sad
	 */
	private void addLastSeatAvailabilityDataMap(DataMap flightIdDM, SeatAvailabilityData sad) {
		flightIdDM.put("DISPLAY_LAST_SEATS", sad.getDisplay());
		flightIdDM.put("NUMBER_OF_LAST_SEATS", sad.getAvailableSeats());
	}
	
	/**
	 * Add last seat availability to Data Map if needed.
	 * @param elementMap
	 * @param myElement
	 * @param reco
	 * @param flightGroupIndex
	 */
	private void addLastSeatAvailability(DataMap elementMap, Element myElement, Recommendation reco, int flightGroupIndex) {
		if (reco.hasFlightGroup()) {
			RecommendationFlightGroup flightGroup = reco.getFlightGroupAt(flightGroupIndex);
			RecommendationElementData red = flightGroup.getRecommendationElementData();
			if (red != null) {
				SeatAvailabilityData sad = red.getSeatAvailabilityData(myElement.getId());
				if (sad != null) {
					addLastSeatAvailabilityDataMap(elementMap, sad);
				}
			}
		}
	}
	
	/**
	 * Checks if current case requires to forward list of traveller segment options for ATC (payment fees) to the answer.
	 * 
	 * @param recommendationMap the current recommendation DataMap with all itineraries
	 * @return true if the answer needs LIST_TRAVELLER_SEGMENT_OPTIONS_ATC
	 */
	private boolean isForwardListTravellerSegmentOptionsATC(DataMap recommendationMap) {
		// Requires at least two elements to update, both site parameters on (false when absent)
		// and entity trip type "C"; any failing condition gives false.
		if (m_entity.getElementsToUpdate() == null 
				|| m_entity.getElementsToUpdate().getElementUpdateNumber() < 2 
				|| ! FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE)
				|| ! FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_ATC_KF_PTC_REAPPLY", Boolean.FALSE)
				|| ! m_entity.getTripType().equals("C")) {
			return false;
		}
		
		// Get all segments from the original ticket(s)
		if (m_entity.getBookedTrip().hasTrip()) {
			for (Iterator<Trip> tripIterator = m_entity.getBookedTrip().tripIterator(); tripIterator.hasNext();) {
				final Trip trip = tripIterator.next();
				final Itinerary tripItinerary = trip.getItinerary();
				if (tripItinerary != null && tripItinerary.hasElement()) {
					for (Iterator elementIterator = tripItinerary.elementIterator(); elementIterator.hasNext();) {
						final Element element = (Element)elementIterator.next();
						if (element != null) {
							for (Element.SegmentIterator segmentIterator = element.segmentIterator(); segmentIterator.hasNext();) {
								final Segment segment = segmentIterator.next();
								// If one of those segments is marked as flown, then this is not an OWC forced by KF
								if (segment != null && Boolean.TRUE.equals(segment.isFlown())) {
									return false;
								}
							}
						}
					}
				}
			}
		}
		
		// Nothing in input version of LIST_PRICING_OPTIONS: no force during payment
		if (m_recommMap == null) {
			return false;
		}
		else if (! m_recommMap.isThere("LIST_PRICING_OPTIONS")) {
			return true;
		}
		final DataMap listPricingOptionsDm = m_recommMap.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		if (! listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")) {
			return true;
		}
		final DataList listTravellerSegmentOptionsDl = listPricingOptionsDm.getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
		
		// List of segments of to the answer
		final DataList listItinerary = recommendationMap.getAsDataList("LIST_ITINERARY");
		final List<Bound> boundItineraryList = new ArrayList<Bound>();
		for (int i = 0; i < listItinerary.getElementCount(); i++) {
			final DataMap elementDm = listItinerary.getDataMapAt(i).getDataMap("ELEMENT");
			final int newBoundId = elementDm.getInteger("ITEM_ID");
			final DataList listSegmentDl = elementDm.getAsDataList("LIST_SEGMENT");
			for (int j = 0; j < listSegmentDl.getElementCount(); j++) {
				final int segmentId = listSegmentDl.getDataMapAt(j).getInteger("SEGMENT_ID");
				TicketChangerUtility.addSegment(newBoundId, segmentId, boundItineraryList);
			}
		}
		
		// List of segments on bound from request
		final List<Bound> boundRequestList = new ArrayList<Bound>();
		for (int i = 0; i < listTravellerSegmentOptionsDl.getElementCount(); i++) {
			final DataList listBoundDl = listTravellerSegmentOptionsDl.getDataMapAt(i).getAsDataList("LIST_BOUND");
			for (int j = 0; j < listBoundDl.getElementCount(); j++) {
				final DataMap listBoundDm = listBoundDl.getDataMapAt(j);
				// A bound without BOUND_ID is counted as bound 0.
				int newBoundId = 0;
				if (listBoundDm.isThere("BOUND_ID")) {
					newBoundId = listBoundDm.getInteger("BOUND_ID");
				}
				final DataList listSegmentIdDl = listBoundDm.getAsDataList("LIST_SEGMENT_ID");
				for (int k = 0; k < listSegmentIdDl.getElementCount(); k++) {
					final int segmentId = listSegmentIdDl.getDataMapAt(k).getInteger("SEGMENT_ID");
					TicketChangerUtility.addSegment(newBoundId, segmentId, boundRequestList);
				}
			}
		}
		
		int unchangedBoundId = -1;
		// Case of OWC with two bounds: one has been changed, and one not => forward options
		if (m_entity.getElementsToUpdate().getElementUpdateNumber() == 2) {
			if (! m_entity.getElementsToUpdate().isBoundChanged(0)) {
				unchangedBoundId = 0;
			}
			if (! m_entity.getElementsToUpdate().isBoundChanged(1)) {
				unchangedBoundId = 1;
			}
		}

		if (unchangedBoundId > -1) {
			for (Bound requestedBound : boundRequestList) {
				// If unchanged bound was requested => do not forward options
				if (requestedBound.getBoundId() == unchangedBoundId) {
					// Requested options that touch the unchanged bound mean the options are not
					// forwarded.
					return false;
				}
			}
			return true;
		}
		
		// Without an unchanged bound nothing is forwarded.
		return false;
	}
}
