/*
 * Checks the result of a pricing call made from an Affinity search against the figures that search
 * showed. It records availability, price, tier-level and fee discrepancies on the FareShopper's
 * shared AffinityDiscrepancyInfo and adds user messages to the context's error list.
 * postProcessFareShopper first takes over any no-recommendation message left by the pricing call.
 * It then selects panels, finds one recommendation per bound for the one-way, combinable or
 * round-trip layout, derives prices, miles, currencies and tier levels, and compares them. Finally
 * it stores the combined availability discrepancy and, outside MSP mode, deletes the matching
 * FareCache entries. postProcessOnError runs only the availability part, and the site parameters
 * read in the constructor drive every price and fee helper.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.affinity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityDiscrepancyInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityFeeDiscrepancyInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityPriceDiscrepancy;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityTierLevelDiscrepancy;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.farecommon.service.FareCacheService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.Constants;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.util.AffinityOBFeesUtil;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * After construction the instance fields are only read, so one instance can process several
 * FareShoppers with the same site settings.
 */
public class FlexPricerFromAffinityDiscrepancyChecker implements FareShopperPostProcessor {

    private static Logger s_logger = LoggerFactory.getLogger(FlexPricerFromAffinityDiscrepancyChecker.class);
    
    /**
     * An Affinity fare family equal to this value, ignoring case, never raises an Affinity search
     * availability discrepancy, even when no recommendation carries it.
     */
    private static final String ALL_FARE_FAMILIES = "ALL";
    
	/**
	 * USR_MSG_ID_NO_RECO_FOUND_OUTBND_FP_API: no recommendation found for the outbound bound of the FlexPricer API.
	 * USR_MSG_ID_NO_RECO_FOUND_INBND_FP_API: no recommendation found for the inbound bound of the FlexPricer API.
	 * USR_MSG_ID_NO_RECO_FOUND_FP_API: no recommendation found for the FlexPricer API.
	 */
    private static final int USR_MSG_ID_NO_RECO_FOUND_OUTBND_FP_API = 7124;
    private static final int USR_MSG_ID_NO_RECO_FOUND_INBND_FP_API = 7125;
    private static final int USR_MSG_ID_NO_RECO_FOUND_FP_API = 7126;
    
    /**
     * The order outbound, inbound, whole search is relied on by
     * updateAvailDiscsWithExistingErrors, which reads indexes 0, 1 and 2 by position; this set is
     * used on the normal post-processing path.
     */
    private static final int[] s_usrMsgIdsNoRecoFoundFPAPI = { USR_MSG_ID_NO_RECO_FOUND_OUTBND_FP_API, 
    														   USR_MSG_ID_NO_RECO_FOUND_INBND_FP_API,
    														   USR_MSG_ID_NO_RECO_FOUND_FP_API };
    
	/**
	 * USR_MSG_ID_NO_RECO_FOUND_OUTBND_API: no recommendation found for the outbound bound.
	 * USR_MSG_ID_NO_RECO_FOUND_INBND_API: no recommendation found for the inbound bound.
	 * USR_MSG_ID_NO_RECO_FOUND_API: no recommendation found.
	 */
    private static final int USR_MSG_ID_NO_RECO_FOUND_OUTBND_API = 9200;
    private static final int USR_MSG_ID_NO_RECO_FOUND_INBND_API = 9201;
    private static final int USR_MSG_ID_NO_RECO_FOUND_API = 66002;  
    
    /**
     * Same outbound, inbound, whole-search order as the FP API set; this set is only scanned by
     * postProcessOnError.
     */
    private static final int[] s_usrMsgIdsNoRecoFoundAPI = { USR_MSG_ID_NO_RECO_FOUND_OUTBND_API, 
																USR_MSG_ID_NO_RECO_FOUND_INBND_API,
																USR_MSG_ID_NO_RECO_FOUND_API };
        
	/**
	 * (Affinity) error messages used when availability errors were already reported by the FP API call.
	 */
	private static final Integer[] s_errIdsAffNoRecoFoundFPAPI = { FlexPricerMessages.AFFINITY_NO_RECO_FOUND_OUTBOUND_FP_API,
																	FlexPricerMessages.AFFINITY_NO_RECO_FOUND_INBOUND_FP_API,
																	FlexPricerMessages.AFFINITY_NO_RECO_FOUND_FP_API };
	
	/**
	 * (Affinity) error messages used when the requested date was not found in the results.
	 */
	private static final Integer[] s_errIdsAffReqDteNotFoundCalAPI = {FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_OUTBOUND_CAL_API,
			FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_INBOUND_CAL_API,
			FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_CAL_API };
	
	/**
	 * (Affinity) error messages used when post-processing runs on error.
	 */
	private static final Integer[] s_errIdsAffNoRecoFoundAPI = { FlexPricerMessages.AFFINITY_NO_RECO_FOUND_OUTBOUND_API,
																	FlexPricerMessages.AFFINITY_NO_RECO_FOUND_INBOUND_API,
																	FlexPricerMessages.AFFINITY_NO_RECO_FOUND_API };
	
	// parameters for price discrepancy checks
	protected boolean m_checkWithTaxes = true;

	// parameters for fee discrepancy checks
	private Integer m_discrepancyCheckCompareMode = null;
	/**
	 * Compare mode 1 checks OB fees by total amount, 2 checks them by fee type, and 3 also adds
	 * service fees into the MSP price; any other value, including the 0 forced when either
	 * parameter is missing, runs no fee check.
	 */
	private Integer m_discrepancyCheckFeeThreshold = null;

	/**
	 * Site parameters are read only here, so a changed database value takes effect only for newly
	 * built instances.
	 */
	public FlexPricerFromAffinityDiscrepancyChecker(FlexPricerContext flexPricerContext) {
		initialize(flexPricerContext.getSiteContext());
	}
	
	/**
	 * The null test comes first so a context without a flow signature is skipped instead of
	 * failing on containsFeature.
	 */
	@Override
	public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
		return (flexPricerContext.getFlowSignature() != null) &&
				(flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AFFINITY));
	}

	@Override
	public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
		// Only trip type "R" counts as round trip; any other value, including null, is processed
		// as one-way.
		boolean isRoundTrip = "R".equals(entity.getItinerarySearchData().getTripType());
		AffinitySearchData affSearchData = entity.getAffinitySearchData();
		
		// MSP mode is recognised by the sentinel -1 in the first search parameter's amount without
		// tax; in this mode totals plus fees are compared and no FareCache entry is removed.
		boolean mspMode = affSearchData.getSearchParmeterAt(0).getAmountWithoutTax() == -1f;
		boolean isAward = flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
		// Index 0 is the outbound bound and index 1 the inbound bound; these flags drive both the
		// user message and the stored discrepancy type.
		boolean[] userPerceivableAvailDiscsPerBound = { false, false }; // second entry is irrelevant for oneway searches
		
		// A no-recommendation message already raised by the pricing call is removed here and later
		// replaced by the matching Affinity message at the end of this method, so the user never
		// sees both.
		boolean availErrorsPriorToPostProcessing = updateAvailDiscsWithExistingErrors(userPerceivableAvailDiscsPerBound, 
		                                                                              s_usrMsgIdsNoRecoFoundFPAPI, 
		                                                                              isRoundTrip, 
		                                                                              flexPricerContext.getErrorList());
		
		// These flags mark a requested fare family missing from a short-search panel; they count
		// toward the stored discrepancy and cache removal but never produce a user message.
		boolean[] affSearchAvailDiscsPerBound = { false, false }; // second entry is irrelevant for oneway searches
	    
		boolean pricesForAllBoundsAvailable = true;

		// When the pricing call already reported missing recommendations there is nothing reliable
		// to compare, so all price checks below are skipped.
		if (availErrorsPriorToPostProcessing) {
			pricesForAllBoundsAvailable = false;
		}

		// if error for at least one bound: stop processing
		if (pricesForAllBoundsAvailable) {
			// An empty list is returned when no panel group fits the trip layout, and
			// getRecosForComparison then returns false.
			List<Panel> panelList = getPanelsTypeForPreProcessing(entity, isRoundTrip);
			
			// Both arrays are out-parameters of getRecosForComparison: index 0 outbound, 1
			// inbound, 2 round trip; only the slots of the detected layout are filled, and the
			// getters below try slot 2 before slots 0 and 1.
			Recommendation[] recosFlex = new Recommendation[3];
			AffinitySearchParameter[] affParams = new AffinitySearchParameter[3];
			Recommendation recoFlexOutbound = null;
			Recommendation recoFlexInbound = null;
			Recommendation recoFlexRT = null;
			AffinitySearchParameter affOutbound = null;
			AffinitySearchParameter affInbound = null;
			AffinitySearchParameter affRT = null;

			pricesForAllBoundsAvailable = getRecosForComparison(isRoundTrip, 
			                                                    isAward, 
			                                                    panelList, 
			                                                    affSearchData, 
			                                                    affParams, 
			                                                    recosFlex, 
			                                                    userPerceivableAvailDiscsPerBound, 
			                                                    affSearchAvailDiscsPerBound,
																flexPricerContext);
			recoFlexOutbound = recosFlex[0];
			recoFlexInbound = recosFlex[1];
			recoFlexRT = recosFlex[2];
			affOutbound = affParams[0];
			affInbound = affParams[1];
			affRT = affParams[2];

            if (pricesForAllBoundsAvailable) {
    			String recoCurrency = null;
    			Float recoPrice = null;
    			String affCurrency = null;
    			Float affPrice = null;
    			
    			Integer recoPriceInMiles = null;
    			Integer affPriceInMiles = null;
    			
    			String affTierLevel = null;
    			String tierLevel = null;
    			
    			// Currencies and prices use the same slot choice, so for two one-way
    			// recommendations only the outbound currency is compared while both bound prices
    			// are summed.
    			recoCurrency = getFlexCurrency(isAward, recoFlexOutbound, recoFlexRT);
    
    			affCurrency = getAffinityCurrency(isAward, affOutbound, affRT);
    
    			// Example for a combinable round trip outside MSP mode: adult prices 120.5
    			// outbound and 80 inbound give recoPrice 200.5, compared with the sum of both
    			// Affinity bound prices.
    			recoPrice = getFlexPrice(mspMode, isAward, recoFlexOutbound, recoFlexInbound, recoFlexRT);
    
    			affPrice = getAffinityPrice(mspMode, isAward, affOutbound, affInbound, affRT);
    
    			tierLevel = getFlexTierLevel(entity, isAward);

    			affTierLevel = getAffinityTierLevel(isAward, affOutbound, affRT);
    
    			recoPriceInMiles = getFlexPriceInMiles(isAward, recoFlexOutbound, recoFlexInbound, recoFlexRT);
    
    			affPriceInMiles = getAffinityPriceInMiles(isAward, affOutbound, affInbound, affRT);
    			
    			// For award flows only the miles of the pricing result decide whether comparison
    			// can go on; a missing adult ticket yields null here and stops it.
    			if (isAward) {
    				if (recoPriceInMiles == null) {
    					pricesForAllBoundsAvailable = false;
    				}
    			} else {
    				// add fee amounts for price discrepancy checks in MSP mode
    				if (recoPrice == null) {
    					pricesForAllBoundsAvailable = false;
    				} else {
    					// Both fee helpers return 0 outside MSP mode, and the service fee is only
    					// added with compare mode 3, so in the usual case recoPrice stays the
    					// plain adult price.
    					recoPrice = recoPrice + addOBFee(mspMode, recoFlexOutbound, recoFlexInbound, recoFlexRT);
    					recoPrice = recoPrice + addServiceFee(mspMode, recoFlexOutbound, recoFlexInbound, recoFlexRT);
    				}
    			}
    
    			
    			if (pricesForAllBoundsAvailable) {
    				comparePrices(entity, isAward, flexPricerContext, 
    						      tierLevel, affTierLevel, 
    						      recoCurrency, affCurrency, 
    						      recoPrice, affPrice, 
    						      recoPriceInMiles, affPriceInMiles);
    			}
            }
		}
		
		// The FP API message set is used when the pricing call itself reported no recommendation;
		// otherwise the requested-date-not-found set is used for bounds where no recommendation
		// matched the Affinity dates.
		Integer[] errorIds = (availErrorsPriorToPostProcessing ? s_errIdsAffNoRecoFoundFPAPI : s_errIdsAffReqDteNotFoundCalAPI);
		// The pricing type flag lets addAvailError choose the outbound-only message when only the
		// outbound bound failed.
		addAvailDiscrepancyWarningIfNeeded(userPerceivableAvailDiscsPerBound, errorIds, flexPricerContext, 
		                                   "C".equalsIgnoreCase(entity.getItinerarySearchData().getPricingType()));
		
        // combine user-perceivable and Affinity search availability discrepancies
		short availDiscrepancy = determineAvailDiscrepancyType(buildUnion(userPerceivableAvailDiscsPerBound, affSearchAvailDiscsPerBound));
		// A result of -1 means no bound has a discrepancy, so no availability info is stored and
		// no cache entry is touched.
		if (availDiscrepancy != -1) {
			saveAvailDiscrepancyInfo(availDiscrepancy, entity);
			
            // in MSP mode: no FareCache entry is removed
            if (!mspMode) {
    		    removeFareCacheEntries(affSearchData, availDiscrepancy, flexPricerContext);
            }
		}
		
		// Set on every pass through this method, whether or not any comparison ran.
		entity.setExistsPreviousCallFromAffinity(true);
	}
	
	/**
	 * Only availability is handled here: any no-recommendation message from the pricing call is
	 * swapped for its Affinity counterpart and the discrepancy type is stored even when it is -1.
	 */
	@Override
	public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
		AffinitySearchData affSearchData = entity.getAffinitySearchData();
	    boolean mspMode = affSearchData.getSearchParmeterAt(0).getAmountWithoutTax() == -1f;
		boolean isRT = "R".equals(entity.getItinerarySearchData().getTripType());
		// Compared with equals, so only an uppercase "C" marks combinable pricing on this path,
		// while the normal path ignores case.
		boolean isPBCP = "C".equals(entity.getItinerarySearchData().getPricingType());
		
		boolean[] availDiscsPerBound = { false, false }; // second entry is irrelevant for oneway searches
		// Unlike the normal path, the returned flag is not needed because the Affinity message set
		// is fixed here.
		updateAvailDiscsWithExistingErrors(availDiscsPerBound, s_usrMsgIdsNoRecoFoundAPI, isRT, flexPricerContext.getErrorList());

		addAvailError(availDiscsPerBound, s_errIdsAffNoRecoFoundAPI, flexPricerContext, isPBCP);
		
		short availDiscrepancy = determineAvailDiscrepancyType(availDiscsPerBound);
		// Calling removeFareCacheEntries with -1 removes nothing, since no search parameter index
		// matches that type.
		saveAvailDiscrepancyInfo(availDiscrepancy, entity);
		
		if (!mspMode) {
		    removeFareCacheEntries(affSearchData, availDiscrepancy, flexPricerContext);
		}
	}

	/**
	 * Both fee parameters must be defined; example: compare mode 2 with no threshold forces mode
	 * 0, so fee checks do nothing and no service fee is added to MSP prices.
	 */
	private void initialize(SiteContext siteContext) {
		m_discrepancyCheckCompareMode = FareDatabaseHandler.getIntegerParameter(siteContext, "SITE_FC_FEE_COMPARE_MODE");
		m_discrepancyCheckFeeThreshold = FareDatabaseHandler.getIntegerParameter(siteContext, "SITE_FC_FEE_THRESHOLD");

		if (m_discrepancyCheckCompareMode == null || m_discrepancyCheckFeeThreshold == null) {
			m_discrepancyCheckCompareMode = 0;
			FunctionalLogger.log(this, 30, "FlexPricerAffinity", 0,
					"Parameters for fee discrepancy checking are not defined in database." + 
					"Fee Discrepancy checker is thus disabled. ");
		}

        // every display mode other than "without taxes" is checked with taxes
        Integer fdDisplayMode = FareDatabaseHandler.getIntegerParameter(siteContext, "SITE_FD_DISPLAY_MODE");
        // Only the explicit without-taxes display mode turns tax inclusion off; a missing display
        // mode parameter leaves prices compared with taxes.
        m_checkWithTaxes = (!Constants.DISPLAY_MODE_WITHOUT_TAXES.equals(fdDisplayMode));
	}

    /**
     * Returns false when the panel list is empty or any bound of the detected layout lacks a
     * recommendation for the price check; the out arrays and flag arrays are filled as a side
     * effect, and fee checks run inside.
     */
    private boolean getRecosForComparison(boolean isRoundTrip, 
                                          boolean isAward, 
                                          List<Panel> panelList, 
                                          AffinitySearchData affSearchData,
    		                              AffinitySearchParameter[] affParams,
    		                              Recommendation[] recosFlex,
    		                              boolean[] userPerceivableAvailDiscsPerBound,
    		                              boolean[] affSearchAvailDiscsPerBound,
    		                              FlexPricerContext flexPricerContext) {
    	boolean result = true;

    	if (!panelList.isEmpty()) {
    		// Panel type 1 is the short-search availability panel, the only kind on which a
    		// missing fare family is flagged.
    		final int SHORT_SEARCH_TYPE_AVAIL = 1;
    		
    		String flexPricingType = panelList.get(0).getSearchInfo().getPricingType();
    		
    		boolean isFlexOWC = "C".equalsIgnoreCase(flexPricingType);
    		// The Affinity side counts as combinable when the trip is one-way or when it supplied
    		// two search parameters, one per bound.
    		boolean isAffinityOWC = !isRoundTrip || (affSearchData.getSearchParametersSize() == 2);
    		
    		int panelType = -1; // not a panel type
    		// pricer was called from Affinity
    		
    		if (!isRoundTrip) { // OW
    			affParams[0] = affSearchData.getSearchParmeterAt(0);
    			String affFareFamily = affParams[0].getFareFamily();
    			// Passing no return date makes a calendar panel be searched by departure date
    			// alone.
    			Recommendation[] recosFlexOutbound = findRecosForDiscrepancyChecks(affParams[0].getDepartureDate(),
    					null, 
    					affFareFamily,
    					panelList.get(0), 
    					isAward);
    			
    			if (recosFlexOutbound[0] == null) {
    				userPerceivableAvailDiscsPerBound[0] = true;
    				
    				result = false;
    			} else {
    				recosFlex[0] = recosFlexOutbound[0];
    			}

    			// The fare-family check reads the second recommendation of the lookup and runs
    			// whether or not a price-check recommendation was found.
    			panelType = panelList.get(0).getType();
				if (SHORT_SEARCH_TYPE_AVAIL == panelType) {
					Recommendation recoForAffSearchDiscCheck = recosFlexOutbound[1];
					if (recoForAffSearchDiscCheck == null && !ALL_FARE_FAMILIES.equalsIgnoreCase(affFareFamily)) {
						affSearchAvailDiscsPerBound[0] = true;
					}
				}
    			
    			// Called whether or not a recommendation was found for this bound; nothing happens
    			// unless the Affinity parameter has OB fees.
    			checkFlexPricerFromAffinityFeeDiscrepancies(affParams[0], recosFlex[0], flexPricerContext);
    		} else { // RT (OWC / RT)
    			// checkNumberOfPanels guarantees two panels whenever the first panel is combinable
    			// on a round trip, so panelList.get(1) exists in this branch and the next.
    			if (isFlexOWC && isAffinityOWC) { // OWC / OWC
    				affParams[0] = affSearchData.getSearchParmeterAt(0);
    				String affFareFamilyOutbound = affParams[0].getFareFamily();
    				
    				affParams[1] = affSearchData.getSearchParmeterAt(1);
    				String affFareFamilyInbound = affParams[1].getFareFamily();
    				
    				Recommendation[] recosFlexOutbound = findRecosForDiscrepancyChecks(affParams[0].getDepartureDate(), 
    						null, 
    						affFareFamilyOutbound, 
    						panelList.get(0), 
    						isAward);
    				
    				Recommendation[] recosFlexInbound = findRecosForDiscrepancyChecks(affParams[1].getDepartureDate(), 
    						null, 
    						affFareFamilyInbound, 
    						panelList.get(1), 
    						isAward);
    				
    				if (recosFlexOutbound[0] == null) {
    					userPerceivableAvailDiscsPerBound[0] = true;
    					result = false;
    				} else {
    					recosFlex[0] = recosFlexOutbound[0];
    				}
    				
    				// Each bound is checked on its own, so one or both flags can be set, which
    				// later selects the outbound, inbound or whole-search message.
    				if (recosFlexInbound[0] == null) {
    					userPerceivableAvailDiscsPerBound[1] = true;
    					
    					result = false;
    				} else {
    					recosFlex[1] = recosFlexInbound[0];
    				}
    				
    				panelType = panelList.get(0).getType();
    				if (SHORT_SEARCH_TYPE_AVAIL == panelType) {
    					Recommendation recoForAffSearchDiscCheckOut = recosFlexOutbound[1];
    					if (recoForAffSearchDiscCheckOut == null && !ALL_FARE_FAMILIES.equalsIgnoreCase(affFareFamilyOutbound)) {
    						affSearchAvailDiscsPerBound[0] = true;
    					}
    				}
    				
    				panelType = panelList.get(1).getType();
    				if (SHORT_SEARCH_TYPE_AVAIL == panelType) {
    					Recommendation recoForAffSearchDiscCheckIn = recosFlexInbound[1];
    					if (recoForAffSearchDiscCheckIn == null && !ALL_FARE_FAMILIES.equalsIgnoreCase(affFareFamilyInbound)) {
    						affSearchAvailDiscsPerBound[1] = true;
    					}
    				}
    				
    				checkFlexPricerFromAffinityFeeDiscrepancies(affParams[0], recosFlex[0], flexPricerContext);
    				checkFlexPricerFromAffinityFeeDiscrepancies(affParams[1], recosFlex[1], flexPricerContext);
    			} else if (isFlexOWC && !isAffinityOWC) { // OWC / RT
    				affParams[2] = affSearchData.getSearchParmeterAt(0);
    				
    				Recommendation[] recosFlexOutbound = findRecosForDiscrepancyChecks(affParams[2].getDepartureDate(), 
    						null, 
    						null, 
    						panelList.get(0), 
    						isAward);
    				
    				// The Affinity return date is looked up as the departure date of the inbound
    				// panel.
    				Recommendation[] recosFlexInbound = findRecosForDiscrepancyChecks(affParams[2].getReturnDate(), 
    						null, 
    						null, 
    						panelList.get(1), 
    						isAward);
    				
    				// One missing bound is reported as both bounds missing, because the Affinity
    				// side holds a single round-trip entry.
    				if (recosFlexOutbound[0] == null || recosFlexInbound[0] == null) {
    					userPerceivableAvailDiscsPerBound[0] = true;
    					userPerceivableAvailDiscsPerBound[1] = true;
   					
    					result = false;
    				} else {
    					recosFlex[0] = recosFlexOutbound[0];
    					recosFlex[1] = recosFlexInbound[0];
    				}
    			} else if (!isFlexOWC && isAffinityOWC) { // RT / OWC
    				affParams[0] = affSearchData.getSearchParmeterAt(0);
    				affParams[1] = affSearchData.getSearchParmeterAt(1);
    				
    				Recommendation[] recosFlexRT = findRecosForDiscrepancyChecks(affParams[0].getDepartureDate(), 
    						affParams[1].getDepartureDate(), 
    						null, 
    						panelList.get(0), 
    						isAward);
    				
    				if (recosFlexRT[0] == null) {
    					userPerceivableAvailDiscsPerBound[0] = true;
    					userPerceivableAvailDiscsPerBound[1] = true;
    					
    					result = false;
    				} else {
    					recosFlex[2] = recosFlexRT[0];
    				}
    			} else if (!isFlexOWC && !isAffinityOWC) { // RT / RT
    				// Only the first search parameter is read, as the Affinity side is not
    				// combinable and carries both dates in one entry.
    				affParams[2] = affSearchData.getSearchParmeterAt(0);
    				String affFareFamily = affParams[2].getFareFamily();
    				
    				Recommendation[] recosFlexRT = findRecosForDiscrepancyChecks(affParams[2].getDepartureDate(), 
    						affParams[2].getReturnDate(), 
    						affFareFamily, 
    						panelList.get(0), 
    						isAward);	
    				
    				if (recosFlexRT[0] == null) {
    					userPerceivableAvailDiscsPerBound[0] = true;
    					userPerceivableAvailDiscsPerBound[1] = true;
    					
    					result = false;
    				} else {
    					recosFlex[2] = recosFlexRT[0];
    				}

    				// A missing fare family in a round-trip short-search panel flags both bounds
    				// together.
    				panelType = panelList.get(0).getType();
    				if (SHORT_SEARCH_TYPE_AVAIL == panelType) {
    					Recommendation recoForAffSearchDiscCheck = recosFlexRT[1];
    					if (recoForAffSearchDiscCheck == null && !ALL_FARE_FAMILIES.equalsIgnoreCase(affFareFamily)) {
    						affSearchAvailDiscsPerBound[0] = true;
    						affSearchAvailDiscsPerBound[1] = true;
    					}
    				}
    				
    				checkFlexPricerFromAffinityFeeDiscrepancies(affParams[2], recosFlex[2], flexPricerContext);
    			}
    		}
    	} else {
    		result = false;
    	}
    	
    	return result;
    }    

	/**
	 * Returns null for award flows; the round-trip recommendation wins, else the outbound one, and
	 * the inbound currency is never read.
	 */
	private String getFlexCurrency(boolean isAward, Recommendation flexOut, Recommendation flexRT) {
		String result = null;
		
		if (!isAward) {
			if (flexRT != null) {
				result = flexRT.getAmount().getCurrency();
			} else {
				result = flexOut.getAmount().getCurrency();
			}
		}
		
		return result;
	}
	
	/**
	 * Mirrors getFlexCurrency: null for award flows, else the round-trip parameter's currency,
	 * else the outbound one.
	 */
	private String getAffinityCurrency(boolean isAward, AffinitySearchParameter affOut, AffinitySearchParameter affRT) {
		String result = null;
		
		if (!isAward) {
			if (affRT != null) {
				result = affRT.getCurrencyCode();
			} else {
				result = affOut.getCurrencyCode();
			}
		}
		
		return result;
	}
	
	/**
	 * Only read for award flows; the tier level comes from the sponsor's award account on the
	 * FareShopper.
	 */
	private String getFlexTierLevel(FareShopper entity, boolean isAward) {
		String result = null;
		
		if (isAward) {
			result = entity.getTravelSponsorInfo().getAwardAccount().getTierLevel().getCode();
		}
		
		return result;
	}
	
	/**
	 * Returns null outside award flows; otherwise the round-trip parameter's tier level, else the
	 * outbound one.
	 */
	private String getAffinityTierLevel(boolean isAward, AffinitySearchParameter affOut, AffinitySearchParameter affRT) {
		String result = null;
		
		if (isAward) {
			if (affRT != null) {
				result = affRT.getTierLevel();
			} else {
				result = affOut.getTierLevel();
			}
		}
		
		return result;
	}
	
	/**
	 * MSP mode uses the adult ticket's total amount; otherwise the amount with or without taxes
	 * per m_checkWithTaxes. The result is null when any needed recommendation has no adult ticket.
	 */
	private Float getFlexPrice(boolean isMSP, boolean isAward, Recommendation flexOut, 
			                   Recommendation flexIn, Recommendation flexRT) {
		Float result = null;
		
		if (!isAward) {
			if (isMSP) {
				if (flexRT != null) {
					result = getFlexPricerTotalPriceForOneAdult(flexRT);
				} else if (flexIn != null) {
					Float result1 = getFlexPricerTotalPriceForOneAdult(flexOut);
					Float result2 = getFlexPricerTotalPriceForOneAdult(flexIn);
					
					if (result1 != null && result2 != null) {
						result = result1 + result2;
					}
				} else {
					result = getFlexPricerTotalPriceForOneAdult(flexOut);
				}
			} else {
				if (flexRT != null) {
					result = getPriceForOneAdult(flexRT);
				} else if (flexIn != null) {
					Float result1 = getPriceForOneAdult(flexOut);
					Float result2 = getPriceForOneAdult(flexIn);
					
					if (result1 != null && result2 != null) {
						result = result1 + result2;
					}
				} else {
					result = getPriceForOneAdult(flexOut);
				}
			}
		}
		
		return result;
	}	

	/**
	 * MSP mode uses each parameter's total amount; otherwise getAffinityPriceForDiscrepancyCheck
	 * applies the same tax rule as the pricing side. Two bounds are summed, and null is returned
	 * only for award flows.
	 */
	private Float getAffinityPrice(boolean isMSP, boolean isAward, AffinitySearchParameter affOut,
			AffinitySearchParameter affIn, AffinitySearchParameter affRT) {
		Float result = null;
		
		if (!isAward) {
			if (isMSP) {
				if (affRT != null) {
					result = affRT.getTotalAmount();	
				} else if (affIn != null) {
					result = affOut.getTotalAmount()
							 + affIn.getTotalAmount();
				} else {
					result = affOut.getTotalAmount();
				}
			} else {
				if (affRT != null) {
					result = getAffinityPriceForDiscrepancyCheck(affRT);	
				} else if (affIn != null) {
					result = getAffinityPriceForDiscrepancyCheck(affOut)
							 + getAffinityPriceForDiscrepancyCheck(affIn);
				} else {
					result = getAffinityPriceForDiscrepancyCheck(affOut);
				}
			}
		}
		
		return result;
	}	

	/**
	 * Miles are the tax-exclusive quantity of the first adult ticket; for two bounds both must
	 * exist or the result stays null.
	 */
	private Integer getFlexPriceInMiles(boolean isAward, Recommendation flexOut,
			Recommendation flexIn, Recommendation flexRT) {
		Integer result = null;
		
		if (isAward) {
			if (flexRT != null) {
				result = getPriceInMilesForOneAdult(flexRT);
			} else {
				if (flexIn != null) {
					Integer result1 = getPriceInMilesForOneAdult(flexOut);
					Integer result2 = getPriceInMilesForOneAdult(flexIn);
					
					if (result1 != null && result2 != null) {
						result = result1 + result2;
					}
				} else {
					result = getPriceInMilesForOneAdult(flexOut);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Affinity miles come straight from the search parameters, summed across bounds when there are
	 * two.
	 */
	private Integer getAffinityPriceInMiles(boolean isAward,
			AffinitySearchParameter affOut, AffinitySearchParameter affIn, 
			AffinitySearchParameter affRT) {
		Integer result = null;
		
		if (isAward) {
			if (affRT != null) {
				result = affRT.getMilesAmount();	
			} else if (affIn != null) {
				result = affOut.getMilesAmount()
						 + affIn.getMilesAmount();
			} else {
				result = affOut.getMilesAmount();
			}
		}
		
		return result;
	}

	/**
	 * Award flows compare tier levels and miles; other flows compare money prices, but only when
	 * both currencies are present and equal, otherwise no price discrepancy is recorded.
	 */
	private void comparePrices(FareShopper entity, boolean isAward,
							   FlexPricerContext flexPricerContext, 
							   String tierLevel, String affTierLevel,
							   String recoCurrency, String affCurrency,
							   Float recoPrice, Float affPrice,
							   Integer recoPriceInMiles, Integer affPriceInMiles) {
		
		if (isAward) {
			// A null tier level on either side counts as a mismatch and raises the warning.
			if (isTierLevelDiscrepancyNeeded(flexPricerContext.getSiteContext())) {	
				if (tierLevel == null || affTierLevel == null || 
					!tierLevel.equals(affTierLevel)) {
					addTierLevelDiscrepancyWarning(flexPricerContext, entity, tierLevel, affTierLevel);
				}
			}
			
			// When the threshold parameter is not defined, no miles discrepancy is calculated or
			// stored.
			Integer maxAllowedPriceInMilesDiscPerc = FareDatabaseHandler.getIntegerParameter(
								flexPricerContext.getSiteContext(), "SITE_FC_DIFF_THRESHOLD");
			
			// Example: Affinity 20000 miles and pricing 21000 miles give (21000 - 20000) / 20000 *
			// 100 = 5.00 percent.
			Double actualPriceInMilesDiscPerc = (maxAllowedPriceInMilesDiscPerc == null) ? null
					: calculatePriceDiscrepancy(new Float(affPriceInMiles.intValue()), 
					                                                      new Float(recoPriceInMiles.intValue()), 
					                                                      maxAllowedPriceInMilesDiscPerc.doubleValue());
			// Any non-zero discrepancy is stored, even below the threshold; the warning helper
			// decides separately whether the user is told.
			if (actualPriceInMilesDiscPerc != null && 
				(actualPriceInMilesDiscPerc.doubleValue() != 0)) {
				AffinityPriceDiscrepancy priceDiscrepancy =
						savePriceDiscrepancyInfo(maxAllowedPriceInMilesDiscPerc, actualPriceInMilesDiscPerc, entity);
				
				addPriceDiscrepancyWarningIfNeeded(priceDiscrepancy, flexPricerContext);
			}
			
		} else {
			if (recoCurrency != null && affCurrency != null &&
				recoCurrency.equals(affCurrency)) {
				Integer maxAllowedPriceDiscPerc = FareDatabaseHandler.getIntegerParameter(
									flexPricerContext.getSiteContext(), "SITE_FC_DIFF_THRESHOLD");
				// Example: Affinity 200.00 and pricing 210.00 give +5.00; a pricing result cheaper
				// than the Affinity price gives a negative value.
				Double actualPriceDiscPerc = (maxAllowedPriceDiscPerc == null) ? null
						: calculatePriceDiscrepancy(affPrice, recoPrice, maxAllowedPriceDiscPerc.doubleValue());
				if (actualPriceDiscPerc != null && 
					actualPriceDiscPerc.doubleValue() != 0) { 
					AffinityPriceDiscrepancy priceDiscrepancy =
							savePriceDiscrepancyInfo(maxAllowedPriceDiscPerc, actualPriceDiscPerc, entity);
					
					addPriceDiscrepancyWarningIfNeeded(priceDiscrepancy, flexPricerContext);
				}
			}
		}
	}
	
	private boolean isTierLevelDiscrepancyNeeded(SiteContext siteContext) {
		// Site switch read on each award comparison, not cached like the other parameters.
		return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AFF_TIER_LEVEL_CHECK");
	}

	/**
	 * Sums the OB fees (fee type 12) of the given recommendations.
	 */
	private float addOBFee(boolean isMSP, Recommendation flexOut,
			Recommendation flexIn, Recommendation flexRT) {
		// Outside MSP mode the result is 0; in MSP mode a recommendation is skipped when its
		// amount is missing or its fee amount is negative.
		float result = 0f;
		
		// processed only in MSP mode
		if (isMSP) {
			if (flexRT != null) {
				if (flexRT.getAmount() != null && flexRT.getAmount().getFeeAmount(12) >= 0f) {
					result += flexRT.getAmount().getFeeAmount(12);
				}
			} else if (flexIn != null) {
				if (flexOut.getAmount() != null && flexOut.getAmount().getFeeAmount(12) >= 0f) {
					result += flexOut.getAmount().getFeeAmount(12);
				}
				if (flexIn.getAmount() != null && flexIn.getAmount().getFeeAmount(12) >= 0f) {
					result += flexIn.getAmount().getFeeAmount(12);
				}
			} else {
				if (flexOut.getAmount() != null && flexOut.getAmount().getFeeAmount(12) >= 0f) {
					result += flexOut.getAmount().getFeeAmount(12);
				}
			}
		}

		return result;
	}
	
	/**
	 * Sums the service fees (fee type 8) of the given recommendations.
	 */
    private float addServiceFee(boolean isMSP, Recommendation flexOut,
            Recommendation flexIn, Recommendation flexRT) {
        // Non-zero only in MSP mode with compare mode 3, the same setting that leaves OB fee
        // checks off in checkFlexPricerFromAffinityFeeDiscrepancies.
        float result = 0f;
        
        // processed only in MSP mode and with compare mode 3
        if (isMSP && (3 == m_discrepancyCheckCompareMode.intValue())) {
            if (flexRT != null) {
                if (flexRT.getAmount() != null &&
                    flexRT.getAmount().getFeeAmount(8) >= 0 ) {
                    result += flexRT.getAmount().getFeeAmount(8);
                }
            } else if (flexIn != null) {
                if (flexOut.getAmount() != null && 
                    flexOut.getAmount().getFeeAmount(8) >= 0 ) {
                    result += flexOut.getAmount().getFeeAmount(8);
                }
                if (flexIn.getAmount() != null &&
                    flexIn.getAmount().getFeeAmount(8) >= 0) {
                    result += flexIn.getAmount().getFeeAmount(8);
                }
            } else {
                if (flexOut.getAmount() != null &&
                    flexOut.getAmount().getFeeAmount(8) >= 0) {
                    result += flexOut.getAmount().getFeeAmount(8);
                }
            }
        }
        
        return result;
    }
    
    /**
     * Check fee discrepancies between Affinity search and FlexPricer results.
     * @param affSearchParam Affinity search parameter
     * @param recoForPriceDiscCheck FlexPricer result
     * @param flexPricerContext context receiving the warnings
     */
    private void checkFlexPricerFromAffinityFeeDiscrepancies(AffinitySearchParameter affSearchParam, 
                                                             Recommendation recoForPriceDiscCheck,
                                                             FlexPricerContext flexPricerContext) {
        // Nothing is checked or warned when the Affinity parameter carries no OB fees.
        if (affSearchParam.hasOBFees()) {
            // The discrepancy object starts with -1 and is filled by the selected
            // AffinityOBFeesUtil check.
            AffinityFeeDiscrepancyInfo feeDiscrepancy = AffinityFeeDiscrepancyInfo.newFeeDiscrepancy((short) -1);
            
            // For modes other than 1 and 2 no check fills the object, but it is still handed to
            // the warning helper below.
            switch (m_discrepancyCheckCompareMode.intValue()) {
            case 1:
                AffinityOBFeesUtil.checkFeeDiscrepancyByTotalAmount(affSearchParam, 
                                                                    recoForPriceDiscCheck, 
                                                                    m_discrepancyCheckFeeThreshold, 
                                                                    feeDiscrepancy);            	
                break;
            case 2:
                AffinityOBFeesUtil.checkFeeDiscrepancyByFeeType(affSearchParam, 
                                                                recoForPriceDiscCheck, 
                                                                m_discrepancyCheckFeeThreshold, 
                                                                feeDiscrepancy);
                break;
            default:
                // no-op
            }
            
            AffinityOBFeesUtil.addFeeDiscrepancyWarningIfNeeded(feeDiscrepancy, flexPricerContext);
        }
    }	
	
    /**
     * Replaces any price discrepancy already held by the shared info object, and records whether
     * taxes were part of the compared prices.
     */
    private AffinityPriceDiscrepancy savePriceDiscrepancyInfo(Integer priceDiscrepancyThreshold, Double actualPriceDiscrepancy, FareShopper fareShopper) {
    	AffinityDiscrepancyInfo discrepancyInfo = getDiscrepancyInfoObject(fareShopper);

    	AffinityPriceDiscrepancy priceDiscrepancy = new AffinityPriceDiscrepancy();
    	discrepancyInfo.setPriceDiscrepancy(priceDiscrepancy);

    	priceDiscrepancy.setPriceDiscrepancyThreshold(priceDiscrepancyThreshold);
    	priceDiscrepancy.setPriceDiscrepancy(actualPriceDiscrepancy);
    	priceDiscrepancy.setDiscrepancyIncludesTaxes(m_checkWithTaxes);
    	
    	return priceDiscrepancy;
    }

	/**
	 * Creates the info object lazily, so price, tier-level and availability results for one
	 * FareShopper end up on the same object.
	 */
	private AffinityDiscrepancyInfo getDiscrepancyInfoObject(FareShopper fareShopper) {
		AffinityDiscrepancyInfo discrepancyInfo = fareShopper.getAffinityDiscrepancyInfo();

		if (discrepancyInfo == null) {
			discrepancyInfo = new AffinityDiscrepancyInfo();
			fareShopper.setAffinityDiscrepancyInfo(discrepancyInfo);
		}
		
		return discrepancyInfo;
	}

	/**
	 * Prefers the non-empty non-calendar panels, then the non-empty calendar panels (type 2), then
	 * all non-empty panels, each only if their count fits the trip layout; example: a combinable
	 * round trip with two such non-calendar panels uses them.
	 */
	private List<Panel> getPanelsTypeForPreProcessing(FareShopper fareShopper, boolean isRoundTrip) {
		List<Panel> calendarPanels = new ArrayList<Panel>();
		List<Panel> upsellPanels = new ArrayList<Panel>();

		Panel panel = null;

		for (int pnlIdx = 0; pnlIdx < fareShopper.getNumberOfPanels(); pnlIdx++) {
			panel = fareShopper.getPanelAt(pnlIdx);

			if (!panel.isEmpty()) {
				if (panel.getType() == 2) { // calendar panel
					calendarPanels.add(panel);
				} else {
					upsellPanels.add(panel);
				}
			}
		}

		List<Panel> panelsForPreProcessing = new ArrayList<Panel>();

		if (!upsellPanels.isEmpty() && checkNumberOfPanels(upsellPanels, isRoundTrip)) {
			panelsForPreProcessing = upsellPanels;
		} else if(!calendarPanels.isEmpty() && checkNumberOfPanels(calendarPanels, isRoundTrip)) {
			panelsForPreProcessing = calendarPanels;
		} else {
			// The last try mixes calendar and other panels, so it can succeed when neither group
			// fits alone.
			List<Panel> nonEmptyPanels = getAllNonEmptyPanels(fareShopper);

			if (!nonEmptyPanels.isEmpty() && checkNumberOfPanels(nonEmptyPanels, isRoundTrip)) {
				panelsForPreProcessing = nonEmptyPanels;
			}
		}

		return panelsForPreProcessing;
	}

	/**
	 * One-way needs one panel, a combinable round trip two, any other round trip one; the layout
	 * is read from the first panel's pricing type, and an empty list fails.
	 */
	private boolean checkNumberOfPanels(List<Panel> panels, boolean isRoundTrip) {
		boolean result = true;

		if (!panels.isEmpty()) {
			String pricingType = panels.get(0).getSearchInfo().getPricingType();
			boolean isOWC = "C".equalsIgnoreCase(pricingType);
			int size = panels.size();

			if (!isRoundTrip && size != 1) {
				result = false;	
			} else if (isRoundTrip) {
				
				if (isOWC && size != 2) {
					result = false;
				} else if (!isOWC && size != 1){
					result = false;
				}
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Chooses the tax-inclusive amount or the amount without tax.
	 */
	private float getPriceForDiscrepancyCheck(Amount priceAmount, boolean isTotalAmountRequired) {
		return isTotalAmountRequired ? priceAmount.getAmount() : priceAmount.getAmountWithoutTax();
	}

	private float getFlexPricerTotalPrice(Amount priceAmount) {
		return priceAmount.getAmount();
	}
    
	/**
	 * With taxes the total is used when amount without tax is the -1 sentinel, else tax plus
	 * amount without tax; example: tax 30 and base 170 give 200, while without taxes the result is
	 * 170.
	 */
	private float getAffinityPriceForDiscrepancyCheck(AffinitySearchParameter affinitySearchParam) {
		float tmpTotal = 0;
        if (m_checkWithTaxes && (affinitySearchParam.getAmountWithoutTax() == -1)) {
            tmpTotal += affinitySearchParam.getTotalAmount();
        } else {
            tmpTotal += affinitySearchParam.getTax() + affinitySearchParam.getAmountWithoutTax();
        }
        return ((m_checkWithTaxes)? tmpTotal : affinitySearchParam.getAmountWithoutTax());
	}

	/**
	 * Award comparisons always use tax-exclusive miles.
	 */
	private int getPriceInMilesForDiscrepancyCheck(Amount priceAmount) {
		return priceAmount.getMiles().getMilesTaxExclusive().getQuantity();
	}

	/**
	 * Keeps panel order, so the outbound panel stays ahead of the inbound one in a two-panel
	 * layout.
	 */
	private List<Panel> getAllNonEmptyPanels(FareShopper fareShopper) {
		List<Panel> panels = new ArrayList<Panel>();

		for (int pnlIdx = 0; pnlIdx < fareShopper.getNumberOfPanels(); pnlIdx++) {
			Panel aPanel = fareShopper.getPanelAt(pnlIdx);

			if (!aPanel.isEmpty()) {
				panels.add(aPanel);
			}
		}

		return panels;
	}

    /**
     * @param reco recommendation containing search fare
     * @return price of the first adult ticket, or null if there is none
     */
    private Float getPriceForOneAdult(Recommendation reco) {
        // Only the first PNR ticket group is read, and the first adult ticket in it decides the
        // price.
        PnrTickets pnrTickets = reco.getPnrTicketsAt(0);
        
        for (int tktIdx = 0; tktIdx < pnrTickets.getNumberOfTickets(); tktIdx++) {
            Ticket ticket = pnrTickets.getTicketAt(tktIdx);
            
            // consider only ADT tickets
            if ("ADT".equalsIgnoreCase(ticket.getTravellerType())) {
                return new Float(getPriceForDiscrepancyCheck(ticket.getAmount(), m_checkWithTaxes));
            }
        }
        
        return null;
    }
	
    /**
     * Always the tax-inclusive total, independent of m_checkWithTaxes, as MSP comparisons need.
     */
    private Float getFlexPricerTotalPriceForOneAdult(Recommendation reco) {
		PnrTickets pnrTickets = reco.getPnrTicketsAt(0);

		for (int tktIdx = 0; tktIdx < pnrTickets.getNumberOfTickets(); tktIdx++) {
			Ticket ticket = pnrTickets.getTicketAt(tktIdx);

			// consider only ADT tickets
			if ("ADT".equalsIgnoreCase(ticket.getTravellerType())) {
				return new Float(getFlexPricerTotalPrice(ticket.getAmount()));
			}
		}

		return null;
	}
	
	/**
	 * Returns null when no adult ticket exists, which stops the award comparison in
	 * postProcessFareShopper.
	 */
	private Integer getPriceInMilesForOneAdult(Recommendation reco) {
		PnrTickets pnrTickets = reco.getPnrTicketsAt(0);

		for (int tktIdx = 0; tktIdx < pnrTickets.getNumberOfTickets(); tktIdx++) {
			Ticket ticket = pnrTickets.getTicketAt(tktIdx);

			// consider only ADT tickets
			if ("ADT".equalsIgnoreCase(ticket.getTravellerType())) {
				return getPriceInMilesForDiscrepancyCheck(ticket.getAmount());
			}
		}
		
		return null;
	}

	/**
	 * Example: threshold 5 with discrepancy -6.25 warns, because the absolute value is compared;
	 * exactly 5.00 does not warn.
	 */
	private void addPriceDiscrepancyWarningIfNeeded(AffinityPriceDiscrepancy priceDiscrepancy,
			FlexPricerContext flexPricerContext) {
		double maxAllowedPriceDiscrepancy = priceDiscrepancy.getPriceDiscrepancyThreshold();
		double actualPriceDiscrepancy = priceDiscrepancy.getPriceDiscrepancy();

		if (Math.abs(actualPriceDiscrepancy) > maxAllowedPriceDiscrepancy) {
			ErrorList errorList = flexPricerContext.getErrorList();

			ListMessageHandler.addUserMessage(AffinityMessages.WARNING_PRICE_DISCREPANCY_EXCEEDING_THRESHOLD, 
                    "Price discrepancy between Affinity Search and FP result exceeds threshold: discrepancy value is " + 
                    actualPriceDiscrepancy + ", threshold value is " + maxAllowedPriceDiscrepancy + ".", errorList);
		}
	}

	/**
	 * Called only after a mismatch is found; either tier level may be null and is stored as is,
	 * replacing any earlier tier-level discrepancy.
	 */
	private void addTierLevelDiscrepancyWarning(FlexPricerContext flexPricerContext, FareShopper fareShopper,
												String flexPricerTierLevel, String affinityTierLevel) {
		ListMessageHandler.addUserMessage(AffinityMessages.WARNING_TIER_LEVEL_DISCREPANCY,
				"the tier level from the Affinity search is different from the flexpricer tier level",
				flexPricerContext.getErrorList());

		AffinityDiscrepancyInfo discrepancyInfo = getDiscrepancyInfoObject(fareShopper);

		AffinityTierLevelDiscrepancy affinityTierLevelDiscrepancy = new AffinityTierLevelDiscrepancy();
		affinityTierLevelDiscrepancy.setFPTierLevel(flexPricerTierLevel);
		affinityTierLevelDiscrepancy.setAffinityTierLevel(affinityTierLevel);
		discrepancyInfo.setTierLevelDiscrepancy(affinityTierLevelDiscrepancy);
	}

	/**
	 * Returns the right FlexPricer results depending on the Affinity search
	 * parameters.
	 * 
	 * @param affDepartureDate
	 * @param affReturnDate
	 * @param affFareFamily
	 * @param panel
	 * @param isAward
	 * @return index 0: recommendation for the price check, index 1: recommendation matching the fare family
	 */
    private Recommendation[] findRecosForDiscrepancyChecks(Date affDepartureDate, Date affReturnDate,
    													   String affFareFamily, Panel panel, boolean isAward) {
    	// Index 0 is the recommendation for the price check and index 1 the one matching the
    	// Affinity fare family; either can stay null.
    	Recommendation[] discCheckRecos = new Recommendation[2];
    	
        Recommendation recoForPriceDiscCheck = null;
        Recommendation recoForAffAvailDiscCheck = null;
        
        // On calendar panels the fare family is only compared against the recommendation found for
        // the exact date combination.
        if (panel.getType() == 2) { // calendar panel
            boolean isRoundTripInfo = (affReturnDate != null);
            
            int nbOfDates = isRoundTripInfo ? 2 : 1;
            
            List<Date> affDatesPerBound = new ArrayList<Date>(nbOfDates);

            affDatesPerBound.add(affDepartureDate);
            if (isRoundTripInfo) {
            	affDatesPerBound.add(affReturnDate);
            }
            
            recoForPriceDiscCheck = getRecoForDateCombination(affDatesPerBound, panel);
            
            if (recoForPriceDiscCheck != null && affFareFamily != null && 
            	recoForPriceDiscCheck.getFareFamily().getShortName().equalsIgnoreCase(affFareFamily)) {
            	recoForAffAvailDiscCheck = recoForPriceDiscCheck;
            }
        } else {
            // Non-calendar panels are read from their first day proposal only; the recommendation
            // at index 0 is the starting candidate for both checks.
            DayProposal theDayProposal = panel.getDayProposalAt(0);
            
            Recommendation cheapestReco = theDayProposal.getRecommendationAt(0);

            if (affFareFamily != null && 
            	cheapestReco.getFareFamily().getShortName().equalsIgnoreCase(affFareFamily)) {
            	recoForAffAvailDiscCheck = cheapestReco;
            }
            
            if (isAward) {
            	int cheapestPrice = cheapestReco.getAmount().getMiles().getMilesTaxExclusive().getQuantity();
                
                int recoPrice;
                Recommendation reco;
                
                // Only a strictly lower price replaces the candidate, so among equal prices the
                // earliest recommendation is kept.
                for (int recoIdx = 1; recoIdx < theDayProposal.getNumberOfRecommendations(); recoIdx++) {
                    reco = theDayProposal.getRecommendationAt(recoIdx);
                    recoPrice = reco.getAmount().getMiles().getMilesTaxExclusive().getQuantity();;

                    if (recoPrice < cheapestPrice) {
                        cheapestPrice = recoPrice;
                        cheapestReco = reco;
                    }
                    
                    // Every later match overwrites the earlier one, so the last recommendation
                    // with the fare family is returned.
                    if (affFareFamily != null && 
                    	reco.getFareFamily().getShortName().equalsIgnoreCase(affFareFamily)) {
                    	recoForAffAvailDiscCheck = reco;
                    }
                }
                
            } else {
            	// Money recommendations are compared with the same tax rule as the later price
            	// check, so the cheapest one here is the one that gets priced.
            	float cheapestPrice = getPriceForDiscrepancyCheck(cheapestReco.getAmount(), m_checkWithTaxes);
            	
            	float aRecoPrice;
                Recommendation aReco;

                for (int recoIdx = 1; recoIdx < theDayProposal.getNumberOfRecommendations(); recoIdx++) {
                    aReco = theDayProposal.getRecommendationAt(recoIdx);
                    aRecoPrice = getPriceForDiscrepancyCheck(aReco.getAmount(), m_checkWithTaxes);

                    if (aRecoPrice < cheapestPrice) {
                        cheapestPrice = aRecoPrice;
                        cheapestReco = aReco;
                    }
                    
                    if (affFareFamily != null && 
                        aReco.getFareFamily().getShortName().equalsIgnoreCase(affFareFamily)) {
                        recoForAffAvailDiscCheck = aReco;
                    }
                }
            }
            
            recoForPriceDiscCheck = cheapestReco;
        }
        
        discCheckRecos[0] = recoForPriceDiscCheck;
        discCheckRecos[1] = recoForAffAvailDiscCheck;
    	
        return discCheckRecos;
    }

	/**
	 * A Recommendation corresponds to a combination of departure/return dates. 
	 * We are looking for the Recommendation corresponding to the right combination.
	 * 
	 * @param datesPerBound
	 * @param panel
	 * @return the first recommendation of the matching day proposal, or null
	 */
	private Recommendation getRecoForDateCombination(List<Date> datesPerBound, Panel panel) {
		// Returns the first recommendation of the first day proposal whose dates match all
		// requested dates in order; example: dates [d1, d2] need date 0 equal to d1 and date 1
		// equal to d2.
		for (int dayPropIdx = 0; dayPropIdx < panel.getNumberOfDayProposals(); dayPropIdx++) {
			DayProposal dayProp = panel.getDayProposalAt(dayPropIdx);
			
			for (int dtIdx = 0; dtIdx < datesPerBound.size(); dtIdx++) {
				Date currentDepDate = datesPerBound.get(dtIdx);
				Date recoDepDate = dayProp.getDateAt(dtIdx); // index 0 = departure date, index 1 = return date
				
				// Date.equals compares exact milliseconds, so a time-of-day difference counts as a
				// mismatch.
				if (currentDepDate.equals(recoDepDate)) {
					if (dtIdx == (datesPerBound.size() - 1)) {
						return dayProp.getRecommendationAt(0);
					}
					
					continue;
				} 
				
				// The first mismatching date abandons this day proposal and moves to the next one.
				break;
			}
		}
		
		return null;
	}
	
	/**
	 * Updates the availability discrepancy flags with existing errors.
	 * @return whether availability errors occurred in prior processing or not
	 */
	private boolean updateAvailDiscsWithExistingErrors(boolean[] availDiscsPerBound, int[] usrMsgIdsOutboundInboundAPI,
			                                           boolean isRT, ErrorList errorList) {
		// Checks the outbound, inbound and whole-search ids in that order and acts on the first
		// one present only; the whole-search id flags the inbound bound only for round trips.
		int foundAvailDiscErr = -1;
		
		if (errorList.isThere(usrMsgIdsOutboundInboundAPI[0])) {
			availDiscsPerBound[0] = true;
		    foundAvailDiscErr = usrMsgIdsOutboundInboundAPI[0];
		} else if (errorList.isThere(usrMsgIdsOutboundInboundAPI[1])) {
			availDiscsPerBound[1] = true;
		    foundAvailDiscErr = usrMsgIdsOutboundInboundAPI[1];
		} else if (errorList.isThere(usrMsgIdsOutboundInboundAPI[2])) {
			availDiscsPerBound[0] = true;
			if (isRT) {
				availDiscsPerBound[1] = true; 
			}
		    foundAvailDiscErr = usrMsgIdsOutboundInboundAPI[2];
		}
		
		if (foundAvailDiscErr != -1) {
			// Exactly one message, the one found, is removed, so it can be replaced by an Affinity
			// message without duplicating it.
			errorList.remove(foundAvailDiscErr);
			s_logger.info("Removed user message: " + foundAvailDiscErr + ".");
		}
		
		return (foundAvailDiscErr != -1);
	}
	
    /**
     * Returns null when the Affinity price is 0, so no discrepancy is stored; otherwise the signed
     * percentage is rounded half-up to two decimals, e.g. 200 and 210 give 5.00.
     */
    private Double calculatePriceDiscrepancy(float affPrice, float fpRecoPrice, double maxAllowedPriceDiscrepancy) {
		if (affPrice != 0){
			double actualPriceDiscPerc = ((fpRecoPrice - affPrice) / affPrice) * 100;
			BigDecimal bdActualPriceDiscPerc = new BigDecimal(actualPriceDiscPerc);

			return new Double(bdActualPriceDiscPerc.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		
		return null;
	}
    
    /**
     * Adds a message only if at least one bound is flagged; the loop stops at the first flag
     * found.
     */
    private void addAvailDiscrepancyWarningIfNeeded(boolean[] availDiscrepanciesPerBound, Integer[] availErrIdsOutboundInboundAPI,
    		                                        FlexPricerContext flexPricerContext, boolean isPBCP) {
    	
    	boolean existsAvailDisc = false;
    	
    	for (int idx = 0; idx < availDiscrepanciesPerBound.length && !existsAvailDisc; idx++) {
    		existsAvailDisc |= availDiscrepanciesPerBound[idx];
    	}
    	
    	if (existsAvailDisc) {
    		addAvailError(availDiscrepanciesPerBound, availErrIdsOutboundInboundAPI, flexPricerContext, isPBCP);
    	}
    }

	/**
	 * Adds the user message matching the bounds with availability errors.
	 * @param availErrorsPerBound
	 * @param availErrIdsOutboundInboundAPI
	 * @param flexPricerContext
	 * @param isPBCP
	 */
	private void addAvailError(boolean[] availErrorsPerBound, Integer[] availErrIdsOutboundInboundAPI, 
										FlexPricerContext flexPricerContext, boolean isPBCP) {
		// Outbound-only on combinable pricing gives the outbound message; outbound with inbound,
		// or outbound on other pricing, gives the whole-search message; inbound-only gives the
		// inbound message.
		Integer errId = null;
		
		if (availErrorsPerBound[0]) { // outboundAvail
			errId = (!availErrorsPerBound[1] && isPBCP) 
					 ? availErrIdsOutboundInboundAPI[0]
					 : availErrIdsOutboundInboundAPI[2];
		} else if (availErrorsPerBound[1]) { // inboundAvail
			errId = availErrIdsOutboundInboundAPI[1];
		}
		
		if (errId != null) {
			ListMessageHandler.addUserMessage(errId, "Add user message: " + errId + "!",
											  flexPricerContext.getErrorList());
		}
	}
	
	/**
	 * The result takes the length of the first array, and both arrays are expected to have at
	 * least that length.
	 */
	private boolean[] buildUnion(boolean[] bArray1, boolean[] bArray2) {
		boolean[] union = new boolean[bArray1.length];
		
		for (int idx = 0; idx < union.length; idx++) {
			union[idx] = (bArray1[idx] || bArray2[idx]);
		}
		
		return union;
	}
	
	// -1: none, 0: outbound, 1: inbound, 2: outbound and inbound
	private short determineAvailDiscrepancyType(boolean[] availDiscrepanciesPerBound) {
		// Example: {true, true} gives 2, {true, false} gives 0, {false, true} gives 1 and {false,
		// false} gives -1.
		short availDiscrepancy = -1;
		
		if (availDiscrepanciesPerBound[0]) { // outboundAvail
			availDiscrepancy = availDiscrepanciesPerBound[1] 
			                                                ? (short) 2 
			                                                : (short) 0;
		} else if (availDiscrepanciesPerBound[1]) { // inboundAvail
			availDiscrepancy = 1;
		}
		
		return availDiscrepancy;
	}
	
	/**
	 * Overwrites any availability value already stored on the shared info object.
	 */
	private void saveAvailDiscrepancyInfo(short availDiscrepancy, FareShopper fareShopper) {
		AffinityDiscrepancyInfo discrepancyInfo = getDiscrepancyInfoObject(fareShopper);

		discrepancyInfo.setAvailDiscrepancy(availDiscrepancy);
	}
	
	/**
	 * Only the first two search parameters are considered; example: a round-trip Affinity search
	 * with one parameter and type 1 removes nothing, and type 2 removes only that single entry.
	 */
	private void removeFareCacheEntries(AffinitySearchData searchData, int availDiscrepancyType, 
										FlexPricerContext flexPricerContext) {
	    boolean bRemoveEntry = false;
	    
        for (int aspIdx = 0; aspIdx < searchData.getSearchParametersSize(); aspIdx++) {
            if (aspIdx == 0) { // index (outbound part)
                bRemoveEntry = availDiscrepancyType == 0 || availDiscrepancyType == 2;
            } else if (aspIdx == 1) { // index (inbound part)
                bRemoveEntry = availDiscrepancyType == 1 || availDiscrepancyType == 2;
            } else {
                bRemoveEntry = false;
            }
            
            if (bRemoveEntry) { 
        		removeFareCacheEntry(searchData.getSearchParmeterAt(aspIdx), 
                                 flexPricerContext.settings().getFareCacheSettings(),
                                 flexPricerContext.getSiteContext());
            }
        }
	}
	
	/**
     * Removes an entry from the FareCache.
     * @param searchParameter
     * @param settings
     * @param siteContext
     */
    protected void removeFareCacheEntry(AffinitySearchParameter searchParameter, FareCacheSettings settings, SiteContext siteContext) {
        // When the cache is off nothing is deleted and only a functional log entry is written.
        if (settings.isFareCacheActivated()) {        
            s_logger.info("FP Avail discrepancy detected for following Affinity Search: " 
            		+ searchParameter + ". Remove related entry from FareCache.");
        	// The location codes are adjusted before the delete so the cache key is built from the
        	// modified parameter.
        	checkForMultiLocationAirportsAndModifyIfNeeded(searchParameter);
            FareCacheService.processFareCacheDelete(searchParameter, settings, siteContext);
        } else {
        	FunctionalLogger.log(this, 30, "FlexPricerAffinity", 0,
                "FareCache disabled: invalid cache entry not removed.");
        }
    }
    
	/**
	 * Changes the passed parameter in place, appending "+" to each location code flagged as
	 * multi-airport, so later readers of the same search data see the suffixed codes.
	 */
	private void checkForMultiLocationAirportsAndModifyIfNeeded(
			AffinitySearchParameter searchParameter) {
		if (searchParameter.getisFromLocationCodeMultiAirport()) {
			searchParameter.setFromLocationCode(searchParameter.getFromLocationCode().concat("+"));
		}
		
		if (searchParameter.getisToLocationCodeMultiAirport()) {
			searchParameter.setToLocationCode(searchParameter.getToLocationCode().concat("+"));
		}
	}
}
