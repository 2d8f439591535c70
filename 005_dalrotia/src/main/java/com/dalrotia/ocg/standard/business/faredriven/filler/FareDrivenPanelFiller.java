/*
 * Fills a Panel from a fare-driven pricing response. It builds one proposed element group per
 * requested element and indexes each group's elements by internal id. Each recommendation group is
 * then split into proposals by date combination, and every proposal is filed under a DayProposal
 * tab that is shared by all proposals with the same dates. Along the way it prepares a
 * cabin-from-RBD resolver, service and fare family dictionaries, the global currency and any
 * warnings. All per-call state lives in the command context, which must be a
 * FareDrivenCommandContext; the entity must be a Panel and the response a FareResponse.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.util.BasicCounter;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.masterpricer.AbstractProcessMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds no per-request state, so one eagerly created instance is shared through getInstance; the
 * protected constructor still lets subclasses exist, for example to override createRbdSolver.
 */
public class FareDrivenPanelFiller implements OutputFiller
{
	private static Logger s_logger = LoggerFactory.getLogger(FareDrivenPanelFiller.class);

	static private final FareDrivenPanelFiller s_fareDrivenPanelFiller = new FareDrivenPanelFiller();

	protected FareDrivenPanelFiller()
	{
	}

	public static FareDrivenPanelFiller getInstance()
	{
		return s_fareDrivenPanelFiller;
	}

	@Override
	public void updateFromResponse(Entity entity, Response response, CommandContext theCtx) throws ParseException, FareInvalidConfigException, FareSQLException
	{
		s_logger.info("updateFromResponse()");

		// Starts this response with an empty fee state in the context.
		theCtx.clearFees();

		Panel panel = (Panel) entity;
		FareResponse masterPricerResponse = (FareResponse) response;
		FareDrivenCommandContext ctx = (FareDrivenCommandContext) theCtx;

		// Recorded in the context because getErrorListForPanel later reads it back through
		// getCurrentPanel when choosing where warnings go.
		ctx.setCurrentPanel(panel);

		boolean trueOpCarrier = ctx.isTrueOperatingCarrierActivated();

		int numberOfRequestedElements = masterPricerResponse.getNumberOfRequestedSegment();

		// Both arrays are indexed by requested element; elementDictionary[i] maps an element's
		// internal id to its AvailabilityElementInfo for element i.
		Map[] elementDictionary = new Map[numberOfRequestedElements];
		Map[] elementToDateStr = new Map[numberOfRequestedElements];

		for (int elementIndex = 0; elementIndex < numberOfRequestedElements; elementIndex++)
		{
			// Keys in this map are compared by object identity, not equals; the builder fills it
			// while creating the group.
			elementToDateStr[elementIndex] = new IdentityHashMap();
			ProposedElementGroup proposedElementGroup = ProposedElementGroupBuilder.createProposedElementGroup(masterPricerResponse, elementIndex, theCtx
					.getDecodeCache(), elementToDateStr[elementIndex], trueOpCarrier);
			panel.addElement(proposedElementGroup);
			elementDictionary[elementIndex] = createIndexingForProposedElementGroup(proposedElementGroup);
		} // for each element

		// A TreeSet keeps the airline codes sorted and free of duplicates; only the supplier list
		// at index 0 of the decode cache is read.
		SortedSet airlineCodeSet = new TreeSet();
		Iterator supplierIter = theCtx.getDecodeCache().getSuppliersIterator(0);
		while (supplierIter.hasNext())
		{
			airlineCodeSet.add(((CodeDescriptor) supplierIter.next()).getCode());
		}

		// Must be built before the recommendation loop, because every createRecommendationGroups
		// call receives this resolver.
		CabinFromRBDResolver rbdSolver = createRbdSolver(airlineCodeSet, theCtx);

		// Outer key is a service type such as FillerConstants.SERVICE_FEES_TYPE, inner key is the
		// service reference number; the fare family dictionary below is built on top of it.
		Map<String, Map<Integer, IServiceInfo>> servicesDictionary = ServiceFeeGroupBuilderHelper.createServicesDictionary(masterPricerResponse);
		Map<String, Map<Integer, ServiceCovInfo[]>> serviceCoveragePerService = ServiceFeeGroupBuilderHelper.getServiceCoveragePerService(masterPricerResponse);
		Map<Integer, AirlineFareFamily> fareFamiliesDictionary = createFareFamiliesDictionary(masterPricerResponse, servicesDictionary);

		// Keyed by DayProposalDateCombinationKey, so grouping relies on that key's equals and
		// hashCode: proposals from different recommendation groups with the same dates land in one
		// DayProposal.
		Map dayComboToDayProposalMap = new HashMap();
		// One counter for the whole response, so identifiers stay unique across all recommendation
		// groups, not just within one.
		BasicCounter recoGroupUniqueIdentifier = new BasicCounter();

		// The same list is passed to every createRecommendationGroups call, so anything it stores
		// is reused by later groups of this response.
		List availContextCache = new ArrayList();
		for (int recoGroupIndex = 0; recoGroupIndex < masterPricerResponse.getNumberOfRecommendation(); recoGroupIndex++)
		{
			// Returns, for one recommendation group, a map from date combination key to the
			// proposal built for those dates.
			Map splitRecoGroupPerDates = RecommendationGroupBuilder.createRecommendationGroups(masterPricerResponse, recoGroupIndex, elementDictionary,
					recoGroupUniqueIdentifier, rbdSolver, theCtx, availContextCache,servicesDictionary, serviceCoveragePerService, fareFamiliesDictionary);

			for (Iterator dateComboIter = splitRecoGroupPerDates.entrySet().iterator(); dateComboIter.hasNext();)
			{
				Map.Entry next = (Map.Entry) dateComboIter.next();

				DayProposalDateCombinationKey dateComboKey = (DayProposalDateCombinationKey) next.getKey();
				FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) next.getValue();

				// a price type "L" makes the proposal not fully provider supported
				int numPriceTypeNodes = masterPricerResponse.getNumberOfRecommendationPriceTicketingPriceType(recoGroupIndex);
				// Only the first price type equal to "L", ignoring case, matters: it sets the flag
				// to false on the solution, on each combined single solution and on each of their
				// elements, and the scan stops there.
				if (numPriceTypeNodes > 0)
				{
					for (int i = 0; i < numPriceTypeNodes; i++)
					{
						String strPricetype = masterPricerResponse.getRecommendationPriceTicketingPriceType(recoGroupIndex, i);

						if (strPricetype.equalsIgnoreCase("L"))
						{
							// set fullyProviderSupported = false
							proposal.getSolution().setFullyProviderSupported(Boolean.FALSE);
							setFullyProviderSupported((CombiningAvailabilitySolution) proposal.getSolution(), Boolean.FALSE);
							break;
						}
					}
				}

				// Example: if groups 0 and 1 both yield the key for dates D1 and D2, group 0
				// creates the DayProposal with D1, D2 and adds it as a tab, and group 1 only
				// appends its proposal; tabs keep the order of first appearance.
				DayProposal dayProposal = (DayProposal) dayComboToDayProposalMap.get(dateComboKey);
				if (dayProposal == null)
				{
					dayProposal = createDayProposalWithDates(numberOfRequestedElements, dateComboKey);
					dayComboToDayProposalMap.put(dateComboKey, dayProposal);

					panel.addTab(dayProposal);
				}
				dayProposal.addProposal(proposal);
			} // for each dayProposalCombination
		} // for each recommendation group

		// Only the first response handled with a given context sets the currency; later ones keep
		// it.
		setGlobalCurrencyInContext(theCtx, masterPricerResponse);

		// With a request mapping, the panel is tagged with the element index targeted by the
		// single request whose id matches this response.
		if (theCtx.getRequestMapping() != null)
		{
			Byte elementIndex = ((FareDrivenCommandContext) theCtx).getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(
					masterPricerResponse.getRequestId()).getTargetedRequestedElementIndex();
			panel.setElementIndex(elementIndex);
		}
		
		// handle warning messages
		if (masterPricerResponse.getNumberOfWarningInfoMessages()>0)
		{
			ErrorList errorList = getErrorListForPanel(masterPricerResponse, theCtx);
			com.dalrotia.ocg.standard.business.middleware.error.Error error = null;
			SubError subError = null;
			// Every warning gets the same user error code; only the description text differs.
			int apiWarningErrorId = ListMessageHandler.getUserErrorCode(CommonMessages.API_WARNING);
			
			for (int warningMessageIndex = 0; warningMessageIndex < masterPricerResponse.getNumberOfWarningInfoMessages(); warningMessageIndex++)
			{
				for (int descriptionIndex = 0; descriptionIndex < masterPricerResponse.getNumberOfWarningInfoMessageDescriptions(warningMessageIndex); descriptionIndex++)
				{
					// Each description of each warning message becomes its own Error of type "W"
					// carrying the text in a SubError.
					String apiWarningMessage = masterPricerResponse.getWarningInfoDescription(warningMessageIndex, descriptionIndex);
					error = new com.dalrotia.ocg.standard.business.middleware.error.Error(apiWarningErrorId, "W");
					subError = new SubError(0, 1, apiWarningMessage);
					error.setSubError(subError);
					errorList.add(error, false);
				}
			}
		}

		// Log a functional log containing the number of returned SL&DC recommendations
		logNumberOfSliceAndDiceRecommendations(masterPricerResponse);
	} // updateFromResponse

	static Map<Integer, AirlineFareFamily> createFareFamiliesDictionary(FareResponse masterPricerResponse, Map servicesDictionary)
	{
		HashMap<Integer, AirlineFareFamily> fareFamiliesDictionary = new HashMap<Integer, AirlineFareFamily>();
		Map serviceInfoDictionary = (Map) servicesDictionary.get(FillerConstants.SERVICE_FEES_TYPE);
		// Reference number to indicator to the ServiceInfo carrying that indicator; it holds the
		// objects already handed out so they can be reused.
		HashMap<Integer, HashMap<IndicatorTypeEnum, ServiceInfo>> serviceInfoDictionaryWithStatus = new HashMap<Integer, HashMap<IndicatorTypeEnum, ServiceInfo>>(); 

		int numberOfFareFamilies = masterPricerResponse.getNumberOfFareFamilies();
		for (int fareFamiliesIndex = 0; fareFamiliesIndex < numberOfFareFamilies; fareFamiliesIndex++)
		{
			AirlineFareFamily currentFareFamily = new AirlineFareFamily();
			CodeDescriptor identifier = new CodeDescriptor();
			identifier.setCode(masterPricerResponse.getFareFamilyName(fareFamiliesIndex));
			currentFareFamily.setIdentifier(identifier);
			currentFareFamily.setDescription(masterPricerResponse.getFareFamilyDescription(fareFamiliesIndex));
			// carrier publishing the fare family
		    currentFareFamily.setPublishingCarrier(masterPricerResponse.getFareFamilyCarrier(fareFamiliesIndex));
		    
			int numberOfServices = masterPricerResponse.getNumberOfFareFamilyServices(fareFamiliesIndex);
			for (int serviceIndex = 0; serviceIndex < numberOfServices; serviceIndex++)
			{	
			    Integer serviceInfoReference = Integer.valueOf(masterPricerResponse.getFareFamilyServicesReference(fareFamiliesIndex, serviceIndex));
			    HashMap<IndicatorTypeEnum, ServiceInfo> serviceInfoWithStatusList = serviceInfoDictionaryWithStatus.get(serviceInfoReference);
			    
			    // valueOf throws IllegalArgumentException when the status text is not the name of
			    // an IndicatorTypeEnum constant.
			    IndicatorTypeEnum newIndicator = IndicatorTypeEnum.valueOf(masterPricerResponse.getFareFamilyServicesStatus(fareFamiliesIndex, serviceIndex));
			    ServiceInfo serviceInfoWithStatus = null;
			    if (serviceInfoWithStatusList == null)
			    {
			        // The object taken from servicesDictionary is changed itself here, so its
			        // indicator afterwards is the first one met for this reference.
			        serviceInfoWithStatus = (ServiceInfo) serviceInfoDictionary.get(serviceInfoReference);
			        serviceInfoWithStatus.setIndicator(newIndicator);
			        serviceInfoWithStatusList = new HashMap<IndicatorTypeEnum, ServiceInfo>();
			        serviceInfoWithStatusList.put(newIndicator, serviceInfoWithStatus);
			        serviceInfoDictionaryWithStatus.put(serviceInfoReference, serviceInfoWithStatusList);
			    }
			    else
			    {
			        serviceInfoWithStatus = serviceInfoWithStatusList.get(newIndicator);
			        if (serviceInfoWithStatus == null)
			        {
			            try
                        {
                            // A clone is used so the object already handed out keeps its own
                            // indicator while this one gets the new indicator.
                            serviceInfoWithStatus = (ServiceInfo) ((ServiceInfo)serviceInfoDictionary.get(serviceInfoReference)).clone();
                        }
                        catch (CloneNotSupportedException e)
                        {
                            FareFunctionalLogger.log(FareDrivenPanelFiller.class,
                                    AbstractProcessMasterPricer.s_masterPricerBasicFlowSignature, 11,
                                    "SERVICE_FEE", -1, "Error when cloning a service info " + e.toString());
                            serviceInfoWithStatus = null;
                        }
			            serviceInfoWithStatus.setIndicator(newIndicator);
			            serviceInfoWithStatusList.put(newIndicator, serviceInfoWithStatus);
			        }
			    }
				currentFareFamily.addService(serviceInfoWithStatus);
			}
			// A reference number repeated in the response replaces the earlier family under that
			// key.
			fareFamiliesDictionary.put(Integer.valueOf(masterPricerResponse.getFareFamilyRefNumber(fareFamiliesIndex)), currentFareFamily);
		}
		return fareFamiliesDictionary;
	}

	/**
	 * Pushes the flag down two levels: onto every single solution in the combination and onto
	 * every element of each of them.
	 */
	private void setFullyProviderSupported(CombiningAvailabilitySolution solution, Boolean fullyProviderSupported)
	{
		for (Iterator it = solution.getCombinationsIterator(); it.hasNext();)
		{
			SingleAvailabilitySolution solutionSub = (SingleAvailabilitySolution) it.next();
			solutionSub.setFullyProviderSupported(fullyProviderSupported);

			for (int i = 0; i < solutionSub.getElementsSize(); i++)
			{
				solutionSub.getElementAt(i).setFullyProviderSupported(fullyProviderSupported);
			}
		}
	}

	/**
	 * Creates the resolver inside the context for the given airline codes, with false as second
	 * argument, and returns the one the context now holds; subclasses can override how it is
	 * obtained.
	 */
	protected CabinFromRBDResolver createRbdSolver(SortedSet airlineCodeSet, CommandContext commandContext) throws FareSQLException, FareInvalidConfigException
	{
		((FareDrivenCommandContext) commandContext).createCabinFromRBDResolver(airlineCodeSet, false);
		return commandContext.getCabinFromRBDResolver();
	}

	/**
	 * Maps each proposed element's internal id to the element; if two elements share an id, the
	 * later one replaces the earlier.
	 */
	static Map createIndexingForProposedElementGroup(ProposedElementGroup proposedElementGroup)
	{
		Map elementMap = new HashMap();

		for (Iterator availElementIterator = proposedElementGroup.getProposedElementsIterator(); availElementIterator.hasNext();)
		{
			AvailabilityElementInfo availElementInfo = (AvailabilityElementInfo) availElementIterator.next();
			elementMap.put(availElementInfo.getInternalId(), availElementInfo);
		}

		return elementMap;
	}

	/**
	 * Requires exactly one date per bound and adds them in bound order; for example, 2 bounds with
	 * a key of 2 dates gives a DayProposal with dates [outbound, inbound], while a key with 1 date
	 * throws IllegalStateException.
	 */
	static DayProposal createDayProposalWithDates(int numberOfBounds, DayProposalDateCombinationKey dateComboKey)
	{
		if (dateComboKey.getNumberOfDates() != numberOfBounds)
		{
			throw new IllegalStateException("Unexpected number of dates: for " + numberOfBounds + " bound(s), we have " + dateComboKey.getNumberOfDates()
					+ " dates.");
		}

		DayProposal dayProposal = new DayProposal();

		for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++)
		{
			Date dateForBound = dateComboKey.getDateAt(boundIndex);
			dayProposal.addDate(dateForBound);
		}

		return dayProposal;
	}
	
	/**
	 * Sets the global currency in the command context from the first currency of the response,
	 * if none is set yet.
	 */
	static void setGlobalCurrencyInContext(CommandContext commandContext, MasterPricerResponse masterPricerResponse)
	{	
		CodeDescriptor currency = commandContext.getGlobalCurrency();
		if (currency == null)
		{
			// Only the first currency of the response is used, decoded through the context's
			// decode cache.
			String currencyCode = masterPricerResponse.getCurrency(0);
			CodeDescriptor currencyDescriptor = commandContext.getDecodeCache().getCurrency(currencyCode);
			commandContext.setGlobalCurrency(currencyDescriptor);
		}
	}
	
	/**
	 *  This method returns the correct ErrorList object, depending on the type of query
	 *  (legacy FS Low Fare or fare groups). This is the context-based error list.
	 */
	public static ErrorList getErrorListForPanel(FareResponse masterPricerResponse, CommandContext ctx) {
		// Falls back to the current panel's list unless a request mapping exists and the matching
		// single-request context has more than one product preference, in which case the current
		// product preference's list is used; true is passed in both cases.
		ErrorList result = null;
		boolean responseHasSeveralFareGroups = false;
		
		// Handle errors and warnings
		FareDrivenCommandContext mctx = (FareDrivenCommandContext) ctx;
		if (mctx.getRequestMapping()!=null) {
			Integer requestId=masterPricerResponse.getRequestId();
			FareDrivenSingleRequestContext reqContext = 
					((RequestMappingImpl)mctx.getRequestMapping()).getFareDrivenSingleRequestContext(requestId);
			
			if (reqContext.getProductPreferenceIdsSize() > 1) {
				responseHasSeveralFareGroups = true;
				result = reqContext.getErrorListForProductPreference(reqContext.getCurrentProductPreference(), true);
			}
		}
		
		if (!responseHasSeveralFareGroups) {
			result = mctx.getErrorListForPanel(mctx.getCurrentPanel(), true);
		}
		
		return result;
	}

	/**
	 * This method prints in a functional log the number of slice and dice 
	 * recommendation in master pricer response.
	 */
	private void logNumberOfSliceAndDiceRecommendations(FareResponse masterPricerResponse)
	{
		// Counts fare context details that have at least one connection context detail and whose
		// first availability connection type is either the LA or the S1 slice and dice constant.
		int numberOfSliceAndDiceRecommendations = 0;

		// for each recommendation group
		for (int recommendationIndex = 0; recommendationIndex < masterPricerResponse.getNumberOfRecommendation(); ++recommendationIndex)
		{
			// for each specific recommendation details
			for (int specificRecDetailsIndex = 0; 
			     specificRecDetailsIndex < masterPricerResponse.getNumberOfRecommendationSpecificRecDetails(recommendationIndex); 
			     ++specificRecDetailsIndex)
			{
				// for each specific product details
				for (int specificProductDetailsIndex = 0;
						 specificProductDetailsIndex < masterPricerResponse.getNumberOfRecommendationSpecificProductDetails(recommendationIndex, specificRecDetailsIndex);
						 ++specificProductDetailsIndex)
				{
					// for each reco fare context details
					for (int fareContextDetailsIndex = 0; 
							 fareContextDetailsIndex < masterPricerResponse.getNumberOfRecoFareContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex);
							 ++fareContextDetailsIndex)
					{
						// Slice&Dice : if there is at least one microfare for the 
						// product details, then we have a Slice & Dice recommendation
						if (masterPricerResponse.getNumberOfRecoCnxContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex) > 0)
						{
							// Only connection context index 0 is inspected, so each fare context
							// detail adds at most one to the count.
							String availabilityCnxType =
								masterPricerResponse.getRecommendationGroupAvailabilityCnxType(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex, 0);
								
							if (FillerConstants.SLICE_AND_DICE_AVAILABILITY_CNX_TYPE_LA.equals(availabilityCnxType) || 
									FillerConstants.SLICE_AND_DICE_AVAILABILITY_CNX_TYPE_S1.equals(availabilityCnxType))
							{
								++numberOfSliceAndDiceRecommendations;
							}
						}
					}
				}
			}
		}

		// Nothing is logged when no slice and dice recommendation is found.
		if (numberOfSliceAndDiceRecommendations > 0)
		{
			FareFunctionalLogger.log(FareDrivenPanelFiller.class, AbstractProcessMasterPricer.s_masterPricerBasicFlowSignature,
					11, "SLICE AND DICE RECOMMENDATIONS COUNT", 
					// no timing value
					-1,
					"Got " + numberOfSliceAndDiceRecommendations + " Slice&Dice recommendations");
		}
	}
}
