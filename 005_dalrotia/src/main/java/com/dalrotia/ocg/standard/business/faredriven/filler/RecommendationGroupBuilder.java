/*
 * Builds the availability proposals for one recommendation group of a fare response, one proposal
 * per date combination. createRecommendationGroups first settles the product preference on the
 * request context, and with several preferences it also finds the group's fare family. It then
 * builds the service coverages and a combination helper. For each date-combination key it prices
 * the group by the TLA or GDS path and attaches ticket-group breakdowns, flags, fare division,
 * fees and special-program status. The pricing helpers read the group's monetary details by
 * position or by amount-type code. The caller's BasicCounter is shared state: it is read for each
 * pricing solution's internal id and incremented once per proposal.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceCoverage;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatus;
import com.dalrotia.ocg.objectmodel.middleware.response.SpecialProgramStatusEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.util.BasicCounter;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds static members only; the private constructor keeps it from being instantiated.
 */
public class RecommendationGroupBuilder {

	/**
	 * Used only by the TLA pricing path, to report a recommendation whose published-fare currency
	 * reference cannot be found.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(RecommendationGroupBuilder.class);

    private RecommendationGroupBuilder() {
        // Not called
    }

    /**
     * @param fareDrivenResponse
     *            service response
     * @param recoGroupIndex
     *            index in service response
     * @param elementDictionary dictionary of pre-filled availabilityElementInfo
     * @return map of proposals, one for each day-combination
     * @throws FareInvalidConfigException
     */
    public static Map createRecommendationGroups(
            FareResponse fareDrivenResponse, int recoGroupIndex,
            Map[] elementDictionary, BasicCounter recoGroupUniqueIdentifier,
            CabinFromRBDResolver rbdSolver, CommandContext commandContext,
            List availContextCache,Map<String,Map<Integer, IServiceInfo>> servicesDictionary,
            Map<String, Map<Integer, ServiceCovInfo[]>> serviceCoveragePerService,
            Map<Integer, AirlineFareFamily> fareFamiliesDictionary
            ) throws FareInvalidConfigException {
    	
        // -1 means no product preference is known. It stays -1 when the command context has no
        // request mapping, and then the preference and pricing option ids are left unset on every
        // pricing solution.
        Integer prodPrefId = -1;
        NameAndRanking fareFamily = null;
        // The cast requires the command context's request mapping to be a RequestMappingImpl
        // whenever it is not null.
        RequestMappingImpl requestMapping = (RequestMappingImpl) commandContext.getRequestMapping();
        if (requestMapping != null) {
            Integer requestId = fareDrivenResponse.getRequestId();
            FareDrivenSingleRequestContext reqContext = requestMapping
                    .getFareDrivenSingleRequestContext(requestId);
            // Set the product preference id.
            if (reqContext.getProductPreferenceIdsSize() == 1) {
                // With exactly one preference it is used directly and no fare family is looked up,
                // so fareFamily stays null and no fare division is set later.
                prodPrefId = reqContext.getProductPreferenceIdAt(0);
            } else {
                // get the recommendation's name and retrieve corresponding
                // prodPrefId
                fareFamily = getRecoGroupFareFamilyName(recoGroupIndex,fareDrivenResponse);
                prodPrefId = reqContext.getProdPrefIdForFareGroup(fareFamily.getName());
            }
            // Stored as the request context's current preference before the builders below receive
            // the command context.
            reqContext.setCurrentProductPreference(prodPrefId);
        }

        // Coverages are built once per recommendation group, and the same list is attached to
        // every date-combination proposal.
        List<ServiceCoverage> listOfServiceCoverage = ServiceFeeGroupBuilder.createServicesCoverage(fareDrivenResponse, recoGroupIndex,
                                                                             elementDictionary, servicesDictionary,
                                                                             serviceCoveragePerService,commandContext);

        // The helper supplies both the date-combination keys and the availability solution for
        // each key.
        RecommendationCombinationInfo combinationHelper = getCombinationHelper(
                fareDrivenResponse, recoGroupIndex, elementDictionary,
                commandContext, availContextCache, rbdSolver);
        // now create groupings into dayCombinations
        Map recoGroupsPartioningPerDate = new HashMap(1);
        // One iteration per date-combination key. Each iteration builds a fresh pricing solution
        // and PNR ticket group list, so proposals share only the coverage list.
        for (Iterator dateIdentifierKeySetIter = combinationHelper
                .getDateCombinationIterator(); dateIdentifierKeySetIter.hasNext();) {

            // TLA is detected from the ticketing price types: any type equal to "L", ignoring
            // case, sends pricing down the TLA path instead of the GDS path.
            boolean boolIsTLA = isTLARecommendation(fareDrivenResponse, recoGroupIndex);
            PricingSolution pricingSolution = boolIsTLA ? createPriceForTLAPrice(fareDrivenResponse, recoGroupIndex, commandContext)
                                                        : createPriceForGDSRecommendation(fareDrivenResponse, recoGroupIndex,
                                                                                          commandContext);
            List pnrTicketGroupList =
                PNRTicketGroupBuilder.createPNRTicketGroup(
                        fareDrivenResponse, recoGroupIndex, rbdSolver,
                        combinationHelper, commandContext, fareFamiliesDictionary);

            // The key is fetched after the pricing and ticket groups are built; neither of those
            // calls is given the key.
            DayProposalDateCombinationKey dateIdentifierKey = (DayProposalDateCombinationKey) dateIdentifierKeySetIter
                    .next();
            FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();
            CombiningAvailabilitySolution combiningAvailabilitySolution =
                combinationHelper.getCombiningAvailabilitySolutionForDateCombinationKey(dateIdentifierKey);
            proposal.setSolution(combiningAvailabilitySolution);
            proposal.addPricing(pricingSolution);
            // The internal id is the counter times 1000. For example, a counter of 7 gives 7000,
            // and the next proposal gets 8000 after the increment below.
            int recoGroupCounter=recoGroupUniqueIdentifier.getCount();
            pricingSolution.setInternalId(recoGroupCounter * 1000);
            // Coverages are added at their list positions, so the proposal keeps the list order.
            for(int serviceCoverageIndex = 0; serviceCoverageIndex < listOfServiceCoverage.size(); serviceCoverageIndex++) {
                proposal.addServiceCoverageAt(serviceCoverageIndex, listOfServiceCoverage.get(serviceCoverageIndex));
            }
            
            // Set whether a specific fare is targeted
    		final boolean useFareFamily = commandContext.isUsingFareFamily(prodPrefId);
    		// A TLA price always counts as targeting a specific fare, even when the product
    		// preference does not use fare families.
    		pricingSolution.setIsTargetingSpecificFare(useFareFamily || boolIsTLA);
			
    		//Flag for best pricing solution
			pricingSolution.setIsBestPricingSolution(isBestPricingSolution(fareDrivenResponse, recoGroupIndex));

            // Each PNR ticket group becomes one pricing breakdown, in list order.
            for (Iterator pnrTicketGroupIter = pnrTicketGroupList
                    .iterator(); pnrTicketGroupIter.hasNext();) {
                PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pnrTicketGroupIter
                        .next();
                pricingSolution.addPricingBreakdown(pnrTicketGroup);
            }
            // set the product preference id when one is known
            if (prodPrefId != -1) {
            	// The same product preference id is also used as the pricing option id.
            	pricingSolution.setProductPreferenceId(prodPrefId);
            	pricingSolution.setPricingOptionId(prodPrefId);
            }
            // Only sets the preferred-fares flag when the command context asks for it; otherwise
            // the flag is left untouched.
            addPreferredFaresFlagIfNeeded(pricingSolution, fareDrivenResponse, recoGroupIndex, commandContext);
            
            // Set only when a fare family was looked up, that is, when the request had other than
            // exactly one product preference.
            if (fareFamily != null) {
                pricingSolution.setFareDivision(createFareFamily(fareFamily));
            }
            // Runs after the breakdowns, flags and fare division are set, so the fee consolidator
            // is given the fully filled solution.
            processFees(pricingSolution);
            updateSpecialProgramStatus(pricingSolution, commandContext, fareDrivenResponse.getRequestId());
            
			// Incremented only after the id has been assigned, so each proposal across calls gets
			// its own multiple of 1000.
			recoGroupUniqueIdentifier.increment();
            // add to map
            recoGroupsPartioningPerDate.put(dateIdentifierKey, proposal);
        }

        // Keyed by DayProposalDateCombinationKey; the map is empty when the helper yields no date
        // combinations.
        return recoGroupsPartioningPerDate;
    }

    /**
     * @throws FareInvalidConfigException
     */
    private static RecommendationCombinationInfo getCombinationHelper(
            FareResponse fareDrivenResponse, int recoGroupIndex,
            Map[] elementDictionary, CommandContext commandContext,
            List availContextCache, CabinFromRBDResolver rbdSolver)
            throws FareInvalidConfigException {
        // With the flag fixed at true, the helper returned is a
        // RecommendationCombinationInfoSliceAndDice built from the same arguments.
        boolean hasAvailabilityContext = true;
        return (!hasAvailabilityContext) ? new RecommendationCombinationInfo(
                recoGroupIndex, fareDrivenResponse, elementDictionary,
                availContextCache, commandContext, rbdSolver)
                : new RecommendationCombinationInfoSliceAndDice(recoGroupIndex,
                        fareDrivenResponse, elementDictionary,
                        availContextCache, commandContext, rbdSolver);
    }

    /**
     * Prices a TLA recommendation from amount types. "CR" and "CT" give the converted amount and
     * tax, and "R" and "T" give the published amount and tax. When a converted amount exists it
     * becomes the price, and the published figures become the provider price. Otherwise the
     * published figures become the price.
     */
    private static PricingSolution createPriceForTLAPrice(FareResponse fareDrivenResponse,int recoGroupIndex, CommandContext commandContext) {
        PricingSolution pricingSolution = new PricingSolution();

        Float publishedAmount = getPublishedCurrencyTLAAmount(fareDrivenResponse,
                    recoGroupIndex);

        Float convertedCurrencyAmount = getConvertedCurrencyTLAAmount(fareDrivenResponse,recoGroupIndex);
        Float publishedTaxAmount = getPublishedCurrencyTLATaxAmount(fareDrivenResponse,recoGroupIndex);
        Float convertedCurrencyTaxAmount = getConvertedCurrencyTLATaxAmount(fareDrivenResponse,recoGroupIndex);

        // Converted amounts take precedence. The published amounts are then only used for the
        // provider price, and that price needs a currency reference to be found.
        if(convertedCurrencyAmount!=null) {
            PriceAmount priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(convertedCurrencyAmount, convertedCurrencyTaxAmount, null);
            pricingSolution.setPrice(PriceObjectHelper.createPrice(priceAmount));
            if (publishedAmount!=null) {
                PriceAmount providerPriceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(publishedAmount, publishedTaxAmount, null);
                // The index comes from the first "C" reference of the group's segment flight refs,
                // and -1 means none was found. In that case no provider price is set and an error
                // is logged.
                int currencyIndex = getCurrencyInformationOfPublishedFare(fareDrivenResponse, recoGroupIndex);
                if(currencyIndex>=0) {
                    String publishedCurrency = getCurrencyFromGlobalInformation(fareDrivenResponse, currencyIndex);
                    // The provider price must be set before its amount is fetched on the next
                    // lines to receive the published currency.
                    pricingSolution.setProviderPrice(PriceObjectHelper.createPrice(providerPriceAmount));
                    CodeDescriptor currencyDescriptor = commandContext.getDecodeCache().getCurrency(publishedCurrency);
                    pricingSolution.getProviderPrice().getAmount().setCurrency(currencyDescriptor);
                } else {
                    s_logger.error("Can't find information of published fare for TLA for reco = " + recoGroupIndex);
                }
            }
        } else {
            // Without a converted amount, the published amount and tax become the main price and
            // no provider price is set.
            PriceAmount priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(publishedAmount, publishedTaxAmount, null);
            pricingSolution.setPrice(PriceObjectHelper.createPrice(priceAmount));
        }

        // The main price currency is always the response's first currency, whichever branch built
        // the price.
        String currencyCode = fareDrivenResponse.getCurrency(0);
        CodeDescriptor currencyDescriptor = commandContext.getDecodeCache().getCurrency(currencyCode);
        pricingSolution.getPrice().getAmount().setCurrency(currencyDescriptor);
        return pricingSolution;
    }

    /**
     * Finds the currency whose converted-amount link equals the given index. For example, with
     * links [2, 5] and index 5, the second currency is returned. Returns null when no link
     * matches.
     */
    private static String getCurrencyFromGlobalInformation(
            FareResponse fareDrivenResponse, int currencyIndex) {
        int numberOfCurrencies = fareDrivenResponse.getNumberOfCurrencies();
        for (int i = 0; i < numberOfCurrencies; i++) {
            int linkID = fareDrivenResponse.getConvertedAmountLink(i);
            if(currencyIndex == linkID) {
                return fareDrivenResponse.getCurrency(i);
            }
        }
        return null;
    }
    /**
     * Scans every segment flight ref and every referencing detail in order, and returns the first
     * number qualified "C" parsed as an int. Returns -1 when there is none. The number must be
     * numeric, or Integer.parseInt throws NumberFormatException.
     */
    private static int getCurrencyInformationOfPublishedFare(
            FareResponse fareDrivenResponse, int recoGroupIndex) {
        int numberOfRecoSegmentFlightRef = fareDrivenResponse.getNumberOfRecommendationGroupSegmentFlightRef(recoGroupIndex);
        for (int i = 0; i < numberOfRecoSegmentFlightRef; i++) {
            int numberOfRefQual = fareDrivenResponse.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(recoGroupIndex,i);
            for (int j = 0; j < numberOfRefQual; j++) {
                String refQual = fareDrivenResponse.getRecommendationFlightSegmentRefQualifier(recoGroupIndex, i, j);

                if("C".equals(refQual)) {
                    return Integer.parseInt(fareDrivenResponse.getRecommendationFlightSegmentRefNumber(recoGroupIndex, i, j));
                }
            }
        }
        return -1;
    }
    /**
     * Returns the first monetary detail of type "CT", the converted tax, as a Float, or null when
     * the group has none.
     */
    private static Float getConvertedCurrencyTLATaxAmount(
            FareResponse fareDrivenResponse, int recoGroupIndex) {
        int numberOfMonetaryDetailsForReco = fareDrivenResponse.getNumberOfRecommendationGroupPriceInfos(recoGroupIndex);
        for (int i = 0; i < numberOfMonetaryDetailsForReco; i++) {
            if("CT".equals(fareDrivenResponse.getRecommendationGroupPriceInfoAmountType(recoGroupIndex, i))) {
                return new Float(fareDrivenResponse.getRecommendationGroupPriceInfoAmount(recoGroupIndex,i).doubleValue());
            }
        }
        return null;
    }

    /**
     * Returns the first monetary detail of type "T", the published tax, as a Float, or null when
     * the group has none.
     */
    private static Float getPublishedCurrencyTLATaxAmount(
            FareResponse fareDrivenResponse, int recoGroupIndex) {
            int numberOfMonetaryDetailsForReco = fareDrivenResponse.getNumberOfRecommendationGroupPriceInfos(recoGroupIndex);
            for (int i = 0; i < numberOfMonetaryDetailsForReco; i++) {
                if("T".equals(fareDrivenResponse.getRecommendationGroupPriceInfoAmountType(recoGroupIndex, i))) {
                    return new Float(fareDrivenResponse.getRecommendationGroupPriceInfoAmount(recoGroupIndex,i).doubleValue());
                }
            }
            return null;
    }

    /**
     * Adds the consolidated fee, if any, to the price of the pricing solution.
     */
    private static void processFees(PricingSolution pricingSolution) {
        // A null result means there is no fee to add, and the price is left as built.
        Fee consolidatedFee = FeeConsolidator.calculateConsolidatedFee(pricingSolution);
        if(consolidatedFee != null) {
            pricingSolution.getPrice().addFee(consolidatedFee);
        }
    }

    /**
     * Gets the pricing solution for a GDS recommendation
     */
    static PricingSolution createPriceForGDSRecommendation(
            FareResponse masterPricerResponse, int recoIndex, CommandContext ctx) {
        Price recoPrice = null;

        /*
         * Recommendation => priceInfo => monetaryDetail
         *
         * At least there is two tariff monetary detail for base/total fare and
         * the total of taxes of the recommendation
         *
         * Sometimes there are other monetary details such as fees...
         */

        int numberOfMonetaryDetailsForReco = masterPricerResponse
                .getNumberOfRecommendationGroupPriceInfos(recoIndex);

        // Index 0 must hold the base or total fare and index 1 the total taxes, so fewer than two
        // details are rejected before either is read.
        if (numberOfMonetaryDetailsForReco <= 1) {
            throw new IllegalStateException(
                    "Expecting at least 2 monetary details from MasterPricer api: base/total fare and total taxes");
        }

        // Get base/total fare
        Float firstAmount = getGDSRecommendation(masterPricerResponse, recoIndex);
        // Check for alternative booking cost
        if (numberOfMonetaryDetailsForReco > 2) {
            // Only details from index 2 on can replace the fare. The first "XOB" entry, ignoring
            // case, wins and the scan stops there. If its amount is null, the index 0 fare is
            // kept.
            for (int priceInfoIndex = 2; priceInfoIndex < numberOfMonetaryDetailsForReco; priceInfoIndex++) {
                if ("XOB".equalsIgnoreCase(masterPricerResponse
                        .getRecommendationGroupPriceInfoAmountType(recoIndex,
                                priceInfoIndex))) {
                    final Double result = masterPricerResponse
                            .getRecommendationGroupPriceInfoAmount(recoIndex,
                                    priceInfoIndex);
                    if (result != null) {
                        firstAmount = new Float(result.doubleValue());
                    }
                    break;
                }
            }
        }

        // Get total taxes
        final Double recoGroupPriceInfoAmount = masterPricerResponse
                .getRecommendationGroupPriceInfoAmount(recoIndex, 1);

        // Taxes stay null when the amount at index 1 is null.
        Float totalTaxes = null;
        if (recoGroupPriceInfoAmount != null) {
            totalTaxes =  numberOfMonetaryDetailsForReco >= 2 ? new Float(recoGroupPriceInfoAmount.doubleValue()) : null;
        }

        Float baseAmount = null;

        // Calculate base fare if taxes are included in the fare (i.e. subtract
        // total tax from total fare)
        if (ctx.isTaxIncludedInFare() && totalTaxes != null) {
            // When fares include taxes, the base is total minus taxes. For example, 250.0 and 50.0
            // give a base of 200.0. Without known taxes, or when taxes are not included, the first
            // amount is used as is.
            if (firstAmount != null) {
                baseAmount = Float.valueOf(firstAmount.floatValue() - totalTaxes.floatValue());
            }
        } else {
            if (firstAmount != null) {
                baseAmount = Float.valueOf(firstAmount.floatValue());
            }
        }

        // A null base or null taxes is passed through to the price amount unchanged.
        PriceAmount priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes(baseAmount, totalTaxes, null);
        // The currency is always the response's first currency.
        final String currencyCode = masterPricerResponse.getCurrency(0);
        final CodeDescriptor currencyDescriptor = ctx.getDecodeCache().getCurrency(currencyCode);
        priceAmount.setCurrency(currencyDescriptor);
        recoPrice = PriceObjectHelper.createPrice(priceAmount);

        PricingSolution pricingSolution = new PricingSolution();
        pricingSolution.setPrice(recoPrice);

        return pricingSolution;
    }

    /**
     * May return <code>null</code>
     */
    private static Float getGDSRecommendation(FareResponse masterPricerResponse,
            int recoIndex) {
        // Index 0 is read without checking the detail count; the caller has already required at
        // least two details.
        Double result = masterPricerResponse.getRecommendationGroupPriceInfoAmount(recoIndex, 0); // Base/total fare

        if (result != null) {
            return new Float(result.doubleValue());
        }

        return null;
    }

    /**
     * May return <code>null</code>
     */
    private static Float getPublishedCurrencyTLAAmount(
            FareResponse masterPricerResponse, int recoIndex) {

        // Returns the first "R" detail, the published amount. The scan stops at the first "R" even
        // if its amount is null, so a later "R" is never used.
        int numberOfMonetaryDetailsForReco = masterPricerResponse
                .getNumberOfRecommendationGroupPriceInfos(recoIndex);

        for (int i = 0; i < numberOfMonetaryDetailsForReco; i++) {

            if ("R".equals(masterPricerResponse.getRecommendationGroupPriceInfoAmountType(recoIndex,i))) {
                Double result = masterPricerResponse.getRecommendationGroupPriceInfoAmount(recoIndex, i);

                if (result != null) {
                    return new Float(result.doubleValue());
                }

                break;
            }
        }

        return null;
    }

    /**
     * May return <code>null</code>
     */
    private static Float getConvertedCurrencyTLAAmount(
            FareResponse masterPricerResponse, int recoIndex) {

        // Returns the first "CR" detail, the converted amount, with the same stop-at-first-match
        // rule as the published amount.
        int numberOfMonetaryDetailsForReco = masterPricerResponse
                .getNumberOfRecommendationGroupPriceInfos(recoIndex);

        for (int i = 0; i < numberOfMonetaryDetailsForReco; i++) {

            if ("CR".equals(masterPricerResponse.getRecommendationGroupPriceInfoAmountType(recoIndex,i))) {
                Double result = masterPricerResponse.getRecommendationGroupPriceInfoAmount(recoIndex, i);

                if (result != null) {
                    return new Float(result.doubleValue());
                }

                break;
            }
        }

        return null;
    }

    /**
     * Check if recommendation corresponds to TLA.
     *
     * @param recoIndex
     * @param masterPricerResponse
     *
     * @return boolean
     */
    private static boolean isTLARecommendation(final FareResponse masterPricerResponse, final int recoIndex) {
    	// Get the number of reco group group ticketing price type
    	final int numPriceTypeNodes = masterPricerResponse.getNumberOfRecommendationPriceTicketingPriceType(recoIndex);
        // With no ticketing price type nodes, the group is not TLA.
        if (numPriceTypeNodes>0) {
        	// Iterate and note that each node can be repeated ticketing-price-type.
        	for (int i=0; i < numPriceTypeNodes; i++){
        		String strPricetype = masterPricerResponse.getRecommendationPriceTicketingPriceType(recoIndex,i);
        		// The comparison ignores case, so "l" also marks TLA.
        		if (strPricetype.equalsIgnoreCase("L")){
        			return true;
        		}
        	}
        }
        return false;
	}

    /**
     * Check if recommendation corresponds to BPS price (ticketingPriceType PNR)
     *
     * @param recoIndex
     * @param masterPricerResponse
     *
     * @return boolean flag
     */
    private static boolean isBestPricingSolution(final FareResponse masterPricerResponse, final int recoIndex) {
    				// True only when some ticketing price type equals "PNR", ignoring case. A
    				// group can be both TLA and best pricing, because both flags are read from the
    				// same nodes.
    				boolean isBestPricingSolution = false;
    				// Get the number of reco group group ticketing price type
    				final int numPriceTypeNodes = masterPricerResponse.getNumberOfRecommendationPriceTicketingPriceType(recoIndex);
    				if (numPriceTypeNodes>0) {
    					// Iterate and note that each node can be repeated ticketing-price-type.
    					for (int i=0; i < numPriceTypeNodes; i++){
    						String strPricetype = masterPricerResponse.getRecommendationPriceTicketingPriceType(recoIndex,i);
    						if ("PNR".equalsIgnoreCase(strPricetype)){
    							isBestPricingSolution = true;
    							break;
    						}
    					}

    				}

    				return isBestPricingSolution;
    }

    /**
     * Adds one proposed element group per bound to the solution.
     *
     * @param combiningAvailabilitySolution
     * @param proposedElementsPerBound
     */
    static void fillProposedElementGroups(
            final CombiningAvailabilitySolution combiningAvailabilitySolution,
            final Set[] proposedElementsPerBound) {

        // Adds one group per array slot in array order. A slot with an empty set still adds an
        // empty group, so group positions match bound indices.
        for (int boundIndex = 0; boundIndex < proposedElementsPerBound.length; boundIndex++) {
            ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
            // Elements are added in the set's own iteration order.
            for (Iterator elementIter = proposedElementsPerBound[boundIndex].iterator(); elementIter.hasNext();) {
                AvailabilityElementInfo availabilityElementInfo = (AvailabilityElementInfo) elementIter.next();
                proposedElementGroup.addProposedElement(availabilityElementInfo);
            }
            combiningAvailabilitySolution.addElement(proposedElementGroup);
        }
    }

    /**
     * @param recoGroupIndex
     * @param masterPricerResponse
     */
    static NameAndRanking getRecoGroupFareFamilyName(int recoGroupIndex,FareResponse masterPricerResponse) {

        // The strings start empty, so an empty refNumber means no fare family reference qualified
        // F was found.
        String name = "";
        String ranking = "";
        String refNumber = "";
        String refQualifier = "";

        for (int unitIdx = 0; unitIdx < masterPricerResponse
                .getNumberOfRecommendationFareFamilyRefs(recoGroupIndex); unitIdx++) {
            refQualifier = masterPricerResponse
                    .getRecommendationFareFamilyRefQualifier(recoGroupIndex,
                            unitIdx);
            // Only the first reference qualified F, ignoring case, is used.
            if (refQualifier.equalsIgnoreCase(FillerConstants.F)) {
                refNumber = masterPricerResponse
                        .getRecommendationFareFamilyRefNumber(recoGroupIndex,
                                unitIdx);
                break;
            }
        }
        // The fare family list is searched only when a reference was found; the first family with
        // an equal ref number supplies the name and hierarchical order.
        if (!refNumber.equals("")) {
            for (int ffIdx = 0; ffIdx < masterPricerResponse
                    .getNumberOfFareFamilies(); ffIdx++) {
                if (masterPricerResponse.getFareFamilyRefNumber(ffIdx).equals(
                        refNumber)) {
                    name = masterPricerResponse.getFareFamilyName(ffIdx);
                    ranking = masterPricerResponse
                            .getFareFamilyHierarchicalOrder(ffIdx);
                    break;
                }
            }
        }
        // If no family matched, the name is empty and Integer.parseInt fails on the empty ranking
        // with NumberFormatException. A matching family with a numeric hierarchical order is
        // therefore required.
        return new NameAndRanking(name, Integer.parseInt(ranking));
    }

    private static void addPreferredFaresFlagIfNeeded(PricingSolution pricingSolution, FareResponse masterPricerResponse, int recoIndex,
            CommandContext ctx) {
        // When the context does not request flagging, the solution's preferred-fares flag is never
        // set here.
        if (ctx.flagPreferredFares()) {
            String recoGroupItemType = masterPricerResponse
                    .getRecommendationGroupItemNumberType(recoIndex);
            // The match against the identifier ignores case.
            boolean preferredFaresUsed = FillerConstants.PREFERRED_FARES_IDENTIFIER.equalsIgnoreCase(recoGroupItemType);
            pricingSolution.setPreferredFaresUsed(preferredFaresUsed);
        }
    }

    /**
     * The fare family name becomes the identifier code and the ranking becomes the hierarchy.
     */
    private static FareFamily createFareFamily(NameAndRanking fareFamily) {
        FareFamily ffamily = new FareFamily();
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(fareFamily.getName());
        ffamily.setIdentifier(cd);
        ffamily.setHierarchy(fareFamily.getRanking());
        return ffamily;
    }
    
    private static void updateSpecialProgramStatus(PricingSolution pricingSolution, CommandContext commandContext, int p_requestID) {
        
        // A status is added only when there is a request mapping and it marks this request as a
        // subscriber request.
        if (commandContext.getRequestMapping() != null
                && commandContext.getRequestMapping().isAFSubscriberRequest(p_requestID)) {
            SpecialProgramStatus status = new SpecialProgramStatus();
            status.setSpecialProgam(SpecialProgramEnum.AIR_FRANCE_SUBSCRIBER);
            status.setStatus(SpecialProgramStatusEnum.IS_AF_SUBSCRIBER);
            Integer accountId = commandContext.getRequestMapping().getAFSubscriberAccountId(p_requestID);
            // The account id is optional; without it, the status carries no sub-program id.
            if (accountId != null) {
                status.setSubProgramId(accountId);
            }
            pricingSolution.addSpecialProgamStatus(status);
        }
    }

	
    /**
     * Immutable pair of a fare family name and its numeric hierarchical order, used to pick the
     * product preference and to build the fare division.
     */
    private static class NameAndRanking {
        private final String name;
        private final int ranking;

        public NameAndRanking(String name, int ranking) {
            super();
            this.name = name;
            this.ranking = ranking;
        }
		public String getName() {
			return name;
		}
		public int getRanking() {
			return ranking;
		}

    }
}
