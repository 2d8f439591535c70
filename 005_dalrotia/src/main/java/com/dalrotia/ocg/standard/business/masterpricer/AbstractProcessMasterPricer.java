package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DayProposalHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BiasingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.AbstractProcessFareDrivenAvailability;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.faredriven.SimpleFareDrivenAvailability;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.decode.FareDrivenDecoding;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.faredriven.input.AvailabilityInputUpdateService;
import com.dalrotia.ocg.standard.business.masterpricer.filter.MasterPricerFilterFactory;
import com.dalrotia.ocg.standard.business.masterpricer.filter.MasterPricerNonFallbackableFilterFactory;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.filter.FilterFactory;
import com.dalrotia.ocg.standard.business.middleware.filter.FilterProcessor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Abstract super-class for Master Pricers implementations.<br>
 * It contains the determination of the {@link FlowSignature} for the fare-driven availability.
 * <p>
 * Subclasses of this class must provide a Context Builder, the consolidated request and the maximum number of
 * recommendations.
 */
public abstract class AbstractProcessMasterPricer extends AbstractProcessFareDrivenAvailability {
	/** Flow signature, common to simple and fares filled MasterPricer. */
	public static final FlowSignature s_masterPricerBasicFlowSignature = new FlowSignature(
			FlowSignature.TRANSACTION_AVAILABILITY,
			FlowSignature.INITIAL_PRODUCT_MASTERPRICER,
			FlowSignature.BOOKING_TYPE_BOOKING,
			null);

	/** Whether day proposals are checked for consistency after the recommendations were processed. */
	static final boolean s_checkDayProposalConsistency = true;

	/**
	 * Logger instance for this class, as usual.
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(AbstractProcessMasterPricer.class);

	/**
	 * Maximum number of different PTC types.
	 */
	private static final int s_maxNumberOfDifferentPTCs = 6;

	/**
	 * Process Combinability decode service, to use business objects computable information (name, finder key).
	 *
	 * @param decodeCache
	 *            A <code>DecodeCache</code> object, containing previous decodes if necessary
	 * @param siteContext
	 *            A <code>SiteContext</code> object, containing contextual information relative to the request
	 */
	protected void decode(final DecodeCache decodeCache, final SiteContext siteContext) {
		// A new decoder is created on each call; previously decoded values come from the shared
		// decode cache.
		FareDrivenDecoding decoding = new FareDrivenDecoding(decodeCache);
		decoding.decode(siteContext);
	}

	/**
	 * Creates a consolidated <code>AvailabilityInput</code> which will henceforth encompass each
	 * <code>ProviderInput</code> given separately in the <code>Input</code>, ready for the actual simple fare-driven
	 * availability processing.
	 *
	 * @param request
	 *            The <code>Input</code> containing requests for each provider to search on
	 * @param contextBuilder
	 *            The <code>FareDrivenContextBuilder</code> providing the context of the search
	 * @return A consolidated <code>AvailabilityInput</code>, ready for a simple fare-driven search
	 * @throws FareFunctionalException
	 *             Any non-fatal exception which is functional in nature and known, i.e. likely to occur because of an
	 *             invalid user input
	 * @throws FareTechnicalException
	 *             Any non-fatal exception which is technical in nature and thrown by a dependent service
	 */
	protected abstract AvailabilityInput createConsolidatedRequest(final Input request,
	final FareDrivenContextBuilder contextBuilder)
	throws FareFunctionalException, FareTechnicalException;

	/**
	 * Management of any pre-processing tasks to be accomplished before starting the simple fare-driven availability
	 * process.
	 * <p>
	 * In this class, the CLIDs of every request are filtered if any has been detected.
	 *
	 * @param request
	 *            The <code>AvailabilityInput</code> containing search data, given as <code>Input</code>
	 * @param contextBuilder
	 *            The <code>FareDrivenContextBuilder</code> providing the context of the search
	 */
	protected void preProcess(final Input request, final FareDrivenContextBuilder contextBuilder) {
		// The request is cast to AvailabilityInput, so a subclass must pass that type here.
		AvailabilityInput availabilityInput = (AvailabilityInput) request;
		// Iterate on the product preferences of the request
		Iterator iterator = availabilityInput.getRequestsIterator();
		while (iterator.hasNext()) {
			ProductPreference productPreference = (ProductPreference) iterator.next();
			if (productPreference.getPricingOption() != null
					&& productPreference.getPricingOption().getBiasingOption() != null
					&& !productPreference.getPricingOption().getBiasingOption().isCorporateRecogIdentifiersEmpty()) {
				// The filtered list is built from the identifiers still held by this biasing
				// option, so it must be computed before they are cleared below. Clearing first
				// would leave nothing to filter.
				BiasingOption biasingOption = productPreference.getPricingOption().getBiasingOption();
				// Construct the CorporateRecognition list
				List<CorporateRecognition> filteredCLIDList = constructClidList(biasingOption, productPreference);
				// The identifiers are rebuilt in place. If no carrier code survives the filtering,
				// the biasing option is left with no CLID at all.
				biasingOption.clearCorporateRecogIdentifiers();
				for (CorporateRecognition corporateRecognition : filteredCLIDList) {
					biasingOption.addCorporateRecogIdentifier(corporateRecognition);
				}
			}
		}
	}

	/**
	 * Construct a List of filtered CLID from the suppliers in the availability preference and the suppliers in the
	 * FareSelectionGrouping if exist.
	 *
	 * @param biasingOption
	 *            Contains the clid informations.
	 * @param productPreference
	 *            Gives the included and excluded suppliers of the TransportationAvailabilityPreference and the
	 *            pricing option.
	 * @return List<CorporateRecognition> A list of filtered CLIDs, keeping only the carrier codes chosen by the user;
	 *         a CLID whose carrier codes are all dropped is dropped as well.
	 */
	private List<CorporateRecognition> constructClidList(final BiasingOption biasingOption,
	final ProductPreference productPreference) {
		List<CorporateRecognition> filteredCorporateRecognitions;
		// The availability preference is cast to the transportation type, so every request
		// reaching this method must carry one.
		TransportationAvailabilityPreference transportationAvailabilityPreference =
				(TransportationAvailabilityPreference) productPreference.getAvailabilityPreference();
		filteredCorporateRecognitions = new ArrayList<CorporateRecognition>();
		// Supplier exclusions are applied only when no suppliers are included and no fare
		// selection grouping is set. In the other cases, only the included or grouped suppliers
		// are kept.
		if (transportationAvailabilityPreference.isIncludedSuppliersEmpty()
				&& !(productPreference.getPricingOption() instanceof FareSelectionGroupingPreference)) {
			if (!transportationAvailabilityPreference.isExcludedSuppliersEmpty()) {
				// get the excluded suppliers
				List<String> excludedAirlineList = new ArrayList<String>();
				// Only supplier codes are compared, so exclusions match CLID carrier codes by
				// exact string.
				Iterator iterator = transportationAvailabilityPreference.getExcludedSuppliersIterator();
				while (iterator.hasNext()) {
					CodeDescriptor codeDescriptor = (CodeDescriptor) iterator.next();
					excludedAirlineList.add(codeDescriptor.getCode());
				}
				// get the CLID's list
				List<String> carrierList = new ArrayList<String>();
				Iterator iterator1 = biasingOption.getCorporateRecogIdentifiersIterator();
				while (iterator1.hasNext()) {
					CorporateRecognition corporateRecognition = (CorporateRecognition) iterator1.next();
					Iterator iterator2 = corporateRecognition.getCarrierCodesIterator();
					while (iterator2.hasNext()) {
						String carrierCode = (String) iterator2.next();
						carrierList.add(carrierCode);
					}
				}
				// delete the excluded suppliers from clidCode;
				carrierList.removeAll(excludedAirlineList);
				// eliminate all different corporate id on a clidCode and limit the size of clidList to 9
				filteredCorporateRecognitions = filterClidList(biasingOption, carrierList);
			} else {
				// get the CLID's list
				List<String> carrierList = new ArrayList<String>();
				Iterator iterator = biasingOption.getCorporateRecogIdentifiersIterator();
				while (iterator.hasNext()) {
					CorporateRecognition corporateRecognition = (CorporateRecognition) iterator.next();
					Iterator iterator2 = corporateRecognition.getCarrierCodesIterator();
					while (iterator2.hasNext()) {
						String carrierCode = (String) iterator2.next();
						carrierList.add(carrierCode);
					}
				}
				// eliminate all different corporate id on a clidCode and limit the size of clidList to 9
				filteredCorporateRecognitions = filterClidList(biasingOption, carrierList);
			}
		} else {
			// get the included supplier list
			List<String> preferredAirlineList = new ArrayList<String>();
			// A fare selection grouping takes precedence over included suppliers: only the
			// grouping's suppliers are kept, even when included suppliers are also present. A
			// grouping with no suppliers yields an empty list, so every CLID is dropped.
			if (productPreference.getPricingOption() instanceof FareSelectionGroupingPreference) {
				FareSelectionGroupingPreference fareSelectionGroupingPreference =
						(FareSelectionGroupingPreference) productPreference.getPricingOption();
				Iterator iterator = fareSelectionGroupingPreference.getFareSelectionGroupingsIterator();
				while (iterator.hasNext()) {
					FareSelectionGrouping fareSelectionGrouping = (FareSelectionGrouping) iterator.next();
					Iterator iterator2 = fareSelectionGrouping.getFareSelectionsIterator();
					while (iterator2.hasNext()) {
						FareSelection fareSelection = (FareSelection) iterator2.next();
						Iterator iterator3 = fareSelection.getSuppliersIterator();
						while (iterator3.hasNext()) {
							String carrier = (String) iterator3.next();
							preferredAirlineList.add(carrier);
						}
					}
				}
			} else if (!transportationAvailabilityPreference.isIncludedSuppliersEmpty()) {
				Iterator iterator = transportationAvailabilityPreference.getIncludedSuppliersIterator();
				while (iterator.hasNext()) {
					CodeDescriptor codeDescriptor = (CodeDescriptor) iterator.next();
					preferredAirlineList.add(codeDescriptor.getCode());
				}
			}
			// eliminate all different corporate id on a clidCode and limit the size of clidList to 9
			filteredCorporateRecognitions = filterClidList(biasingOption, preferredAirlineList);
		}
		return filteredCorporateRecognitions;
	}

	/**
	 * For each clid, keeps only the carrier codes contained in the given list, up to 9 carrier codes in total. Clids
	 * without any kept carrier code are dropped.
	 *
	 * @param biasingOption
	 *            The biasing option with a list of clid.
	 * @param preferredAirlineList
	 *            The list containing the airlines suppliers we are interested of.
	 * @return List<CorporateRecognition> return the list of filtered clids.
	 */
	private List<CorporateRecognition> filterClidList(final BiasingOption biasingOption,
	final List<String> preferredAirlineList) {
		int clidCount = 0;
		List<CorporateRecognition> filteredCorporateRecognitionList = new ArrayList<CorporateRecognition>();
		Iterator iterator = biasingOption.getCorporateRecogIdentifiersIterator();
		// iterate on the clid's list
		while (iterator.hasNext()) {
			CorporateRecognition corporateRecognition = (CorporateRecognition) iterator.next();
			CorporateRecognition filteredCorporateRecognition = null;
			Iterator iterator2 = corporateRecognition.getCarrierCodesIterator();
			// iterate on the id's list of a clid
			while (iterator2.hasNext() && clidCount < 9) {
				String carrierCode = (String) iterator2.next();
				// search if the carrier code is included in our list previously filtered.
				if (preferredAirlineList.contains(carrierCode)) {
					clidCount++;
					if (filteredCorporateRecognition != null) {
						filteredCorporateRecognition.addCarrierCode(carrierCode);
					} else {
						filteredCorporateRecognition = new CorporateRecognition();
						filteredCorporateRecognition.addCarrierCode(carrierCode);
					}
				}
			}
			if (filteredCorporateRecognition != null) {
				// The filtered CLID keeps the original identifier and holds only the kept codes;
				// the original CorporateRecognition is not modified.
				filteredCorporateRecognition.setCorporateRecogId(corporateRecognition.getCorporateRecogId());
				filteredCorporateRecognitionList.add(filteredCorporateRecognition);
			}
		}
		return filteredCorporateRecognitionList;
	}

	/**
	 * Management of any post-processing tasks to be carried out at the end of the simple fare-driven processing, if
	 * response is successful.
	 * <p>
	 * In this class, the recommendation groups are post-processed, the validating suppliers are updated and the CLIDs
	 * are exported to the response.
	 *
	 * @param request
	 *            The <code>AvailabilityInput</code> containing search data
	 * @param masterPricerResponse
	 *            The MasterPricer response as a <code>MiddlewareAvailabilityResponse</code> domain object
	 * @param siteContext
	 *            The <code>SiteContext</code> object, to match process with site configuration parameters
	 * @param contextBuilder
	 *            A <code>FareDrivenContextBuilder</code>, providing the context of the search
	 */
	protected void postProcess(final AvailabilityInput request, final MiddlewareAvailabilityResponse masterPricerResponse,
	final SiteContext siteContext, final FareDrivenContextBuilder contextBuilder) {
		// All post-processing is skipped on an unsuccessful response, including CLID export.
		if (masterPricerResponse.isSuccess()) {
			postProcessRecommendationGroups(
					request, masterPricerResponse, siteContext, contextBuilder);
			updateValidatingSuppliersInformation(request, masterPricerResponse);
			exportCLIDToResposnse(request, masterPricerResponse);
		}
	}

	/**
	 * Export the CLID information in the Input to the Response.
	 */
	protected void exportCLIDToResposnse(final AvailabilityInput availabilityInput,
	final MiddlewareAvailabilityResponse masterPricerResponse) {
		for (int i = 0; i < availabilityInput.getRequestsSize(); i++) {
			ProductPreference productPreference = availabilityInput.getRequestAt(i);
			if (productPreference.getPricingOption() != null
					&& productPreference.getPricingOption().getBiasingOption() != null
					&& !productPreference.getPricingOption().getBiasingOption().isCorporateRecogIdentifiersEmpty()) {
				Iterator iterator = productPreference.getPricingOption().getBiasingOption()
						.getCorporateRecogIdentifiersIterator();
				while (iterator.hasNext()) {
					CorporateRecognition corporateRecognition = (CorporateRecognition) iterator.next();
					// The CLIDs of request i are attached to response i. This relies on the output
					// holding at least as many responses as the input has requests, in the same
					// order.
					masterPricerResponse.getAvailabilityOutput().getResponseAt(i)
							.addCorpoRecogIdentifier(corporateRecognition);
				}
			}
		}
	}

	/**
	 * Updates the element view of the proposals of every panel in the response, then manages the Iberic discounts
	 * eligibility.
	 *
	 * @param request
	 *            The final consolidated <code>AvailabilityInput</code> domain object
	 * @param masterPricerResponse
	 *            The simple MasterPricer response. We iterate upon it
	 * @param siteContext
	 *            The <code>SiteContext</code> object, to match process with site configuration parameters
	 * @param contextBuilder
	 *            A <code>FareDrivenContextBuilder</code>, providing the context of the search
	 */
	protected void postProcessRecommendationGroups(final AvailabilityInput request,
	final MiddlewareAvailabilityResponse masterPricerResponse, final SiteContext siteContext,
	final FareDrivenContextBuilder contextBuilder) {
		int numberOFResponses =masterPricerResponse.getAvailabilityOutput().getResponsesSize();
		for (int i = 0; i < numberOFResponses; i++) {
			final int numberOfPanels = masterPricerResponse.getAvailabilityOutput().getResponseAt(i).getPanelsSize();
			for (int j = 0; j < numberOfPanels; j++) {
				final Panel panelToPrettyUp = masterPricerResponse.getAvailabilityOutput().getResponseAt(i).getPanelAt(j);
				// Each panel is checked against the subclass's maximum number of recommendations.
				complementAvailabilityProposalElementProposalsPerBound(panelToPrettyUp, getMaxNumberOfRecos());
			}
		}
		// Discount eligibility runs after every panel's element view has been updated.
		postProcessIbericDiscountsEligibility(request, masterPricerResponse, siteContext, contextBuilder);
	}

	/**
	 * Adds the Spanish resident discounts to the eligible proposals when allowed by the site and the office is in
	 * Spain. When an itinerary is given in input, a warning is raised instead if there would be more than the allowed
	 * number of different PTCs.
	 */
	protected static void postProcessIbericDiscountsEligibility(
			final AvailabilityInput request,
			final MiddlewareAvailabilityResponse masterPricerResponse,
			final SiteContext siteContext,
			final FareDrivenContextBuilder contextBuilder) {
		// Both the site switch and the office location must allow resident discounts, otherwise
		// the response is left untouched.
		boolean isSpanishResidentAllowed = FareDatabaseHandler.getBooleanParameter(siteContext,
				"SITE_ALLOW_SPAN_RES_DISC");

		// If disabled or office not set in SPAIN, just don't do anything
		if (!isSpanishResidentAllowed) {
			return;
		}

		boolean isSpanishOfficeId = isSpanishOfficeID(siteContext);
		if (!isSpanishOfficeId) {
			return;
		}

		// TODO Check POS must be in SPAIN !!!
		boolean isSpanishPOSandPOT = true;

		// An itinerary counts as provided when the common part of the request holds at least one
		// element.
		boolean isItineraryProvidedInInput = request.getCommon().getElementsIterator().hasNext();

		if (isSpanishResidentAllowed && isSpanishOfficeId && isSpanishPOSandPOT) {
			if (isItineraryProvidedInInput) {
				// With an itinerary in the input, the discounts come from the input and the same
				// list is offered to every non-null proposal of every panel.
				List residentDiscountList = FareDiscountTools.getProposedResidentDiscountFromInput(request, siteContext);
				// A null or empty discount list from the input means no proposal is marked and no
				// warning is raised.
				if (residentDiscountList != null && residentDiscountList.size() > 0) {
					boolean tooManyPTCs = !isPTCConfiguraiontOkForSpanishEligibility(request, masterPricerResponse,
							residentDiscountList.size());
					if (tooManyPTCs) {
						// The warning is recorded only when the builder exposes an error list.
						// Otherwise the too-many-PTCs case is silent, and no discount is added
						// either.
						if (contextBuilder instanceof AbstractFareDrivenContextBuilder) {
							ErrorList errorList = ((AbstractFareDrivenContextBuilder) contextBuilder).getErrorList();
							com.dalrotia.ocg.standard.business.middleware.error.Error warning =
									new com.dalrotia.ocg.standard.business.middleware.error.Error(
									ListMessageHandler.getUserErrorCode(
											FareDrivenMessages.WARNING_TOO_MANY_PTCS_FOR_SPANISH_RESIDENT_ELIGIBILITY).intValue(),
									"W");
							errorList.add(warning, true);
						}
					}
					else {
						Iterator responseIter = masterPricerResponse.getAvailabilityOutput().getResponsesIterator();
						while (responseIter.hasNext()) {
							ProviderAvailabilityOutput currentResponse = (ProviderAvailabilityOutput) responseIter.next();
							Iterator panelIterator = currentResponse.getPanelsIterator();
							while (panelIterator.hasNext()) {
								Panel currentPanel = (Panel) panelIterator.next();
								Iterator tabIterator = currentPanel.getTabsIterator();
								while (tabIterator.hasNext()) {
									DayProposal currentDayProposal = (DayProposal) tabIterator.next();
									Iterator proposalIterator = currentDayProposal.getProposalsIterator();
									while (proposalIterator.hasNext()) {
										AvailabilityProposal currAvailProposal = (AvailabilityProposal) proposalIterator.next();
										if (currAvailProposal != null) {
											markSpanishEligible(currAvailProposal, residentDiscountList);
										}
									}
								}
							}
						}
					}
				}
			} else {
				// Without an itinerary, eligibility is derived from each proposal's own output
				// elements. Solutions that are neither single nor combining get no discount.
				Iterator responseIter = masterPricerResponse.getAvailabilityOutput().getResponsesIterator();
				while (responseIter.hasNext()) {
					ProviderAvailabilityOutput currentResponse = (ProviderAvailabilityOutput) responseIter.next();
					Iterator panelIterator = currentResponse.getPanelsIterator();
					while (panelIterator.hasNext()) {
						Panel currentPanel = (Panel) panelIterator.next();
						Iterator tabIterator = currentPanel.getTabsIterator();
						while (tabIterator.hasNext()) {
							DayProposal currentDayProposal = (DayProposal) tabIterator.next();
							Iterator proposalIterator = currentDayProposal.getProposalsIterator();
							while (proposalIterator.hasNext()) {
								AvailabilityProposal currAvailProposal = (AvailabilityProposal) proposalIterator.next();
								AvailabilitySolution sourceAvailabilitySolution = currAvailProposal.getSolution();
								if (sourceAvailabilitySolution instanceof SingleAvailabilitySolution) {
									SingleAvailabilitySolution singleAvailabilitySolution =
											(SingleAvailabilitySolution) sourceAvailabilitySolution;
									// Discounts are added once per eligible element, so a proposal
									// with several eligible elements receives the matching list
									// several times.
									findEligibilityInSingleAvailability(currAvailProposal, siteContext,
											singleAvailabilitySolution);
								}
								else if (sourceAvailabilitySolution instanceof CombiningAvailabilitySolution) {
									CombiningAvailabilitySolution combiningAvailabilitySolution =
											(CombiningAvailabilitySolution) sourceAvailabilitySolution;
									findEligibilityInCombiningAvailability(currAvailProposal, siteContext,
											combiningAvailabilitySolution);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Look for Spanish residents eligibility in SingleAvailabilitySolution
	 */
	private static void findEligibilityInSingleAvailability(
			AvailabilityProposal currAvailProposal, final SiteContext siteContext, SingleAvailabilitySolution singleAvailabilitySolution) {
		Iterator itAvailInfo = singleAvailabilitySolution.getElementsIterator();
		while (itAvailInfo.hasNext()) {
			AvailabilityElementInfo elementInfo = (AvailabilityElementInfo) itAvailInfo.next();
			List residentDiscountList = FareDiscountTools.getProposedResidentDiscountFromOutput(
					elementInfo.getElement(), siteContext);
			if (residentDiscountList != null && residentDiscountList.size() > 0) {
				markSpanishEligible(currAvailProposal, residentDiscountList);
			}
		}
	}

	/**
	 * Look for Spanish residents eligibility in CombiningAvailabilitySolution
	 */
	private static void findEligibilityInCombiningAvailability(
			AvailabilityProposal currAvailProposal, final SiteContext siteContext,
			CombiningAvailabilitySolution combiningAvailabilitySolution) {
		Iterator itAvailInfo = combiningAvailabilitySolution.getElementsIterator();
		while (itAvailInfo.hasNext()) {
			ProposedElementGroup proposedElementGroup = (ProposedElementGroup) itAvailInfo.next();
			Iterator itProposedElementGroup = proposedElementGroup.getProposedElementsIterator();
			while (itProposedElementGroup.hasNext()) {
				AvailabilityElementInfo elementInfo = (AvailabilityElementInfo) itProposedElementGroup.next();
				List residentDiscountList = FareDiscountTools.getProposedResidentDiscountFromOutput(
						elementInfo.getElement(), siteContext);
				if (residentDiscountList != null && residentDiscountList.size() > 0) {
					markSpanishEligible(currAvailProposal, residentDiscountList);
				}
			}
		}
	}

	/**
	 * Returns <code>true</code> if the number of different traveller types of the request, plus one, does not exceed
	 * the maximum number of different PTCs.
	 */
	private static boolean isPTCConfiguraiontOkForSpanishEligibility(
			final AvailabilityInput request, final MiddlewareAvailabilityResponse masterPricerResponse, final int potential) {
		Set differentCodes = new HashSet();
		Iterator it = request.getCommon().getTravellersIterator();
		while (it.hasNext()) {
			Traveller traveller = (Traveller) it.next();
			// Travellers sharing a type code count once, so only the number of distinct types
			// matters.
			differentCodes.add(traveller.getType().getCode());
		}
		// The extra one counts the resident traveller type that the discount would add. With the
		// maximum of 6, five distinct request types pass and six raise the warning.
		return differentCodes.size() + 1 <= s_maxNumberOfDifferentPTCs;
	}

	/**
	 * Returns <code>true</code> if the first three characters of SITE_OFFICE_ID are a city in Spain.
	 */
	private static boolean isSpanishOfficeID(final SiteContext siteContext) {
		boolean result = false;
		String officeID = FareDatabaseHandler.getStringParameter(siteContext, "SITE_OFFICE_ID");
		String officeTown = null;
		// Only the first three characters are checked as a city, and only when the office ID is
		// longer than three characters. An ID of three characters or fewer is never Spanish.
		if (officeID.length() > 3) {
			officeTown = officeID.substring(0, 3);
			result = FareDiscountTools.isCityInSpain(officeTown);
		}
		return result;
	}

	/**
	 * Add the CustomerDiscounts to the AvailabilityProposal, unless the proposal is TLA.
	 *
	 * @param availProposal
	 *            The current AvailabilityProposal to manage.
	 * @param potentialResidentDiscountList
	 *            The list of CustomerDiscount we would like to assign to this proposal.
	 */
	private static void markSpanishEligible(final AvailabilityProposal availProposal, final List potentialResidentDiscountList) {
		// TLA proposals never receive resident discounts.
		if (!isRecoTLA(availProposal)) {
			Iterator discIter = potentialResidentDiscountList.iterator();
			while (discIter.hasNext()) {
				CustomerDiscount currDiscount = (CustomerDiscount) discIter.next();
				availProposal.addAvailableDiscount(currDiscount);
			}
		}
	}

	/**
	 * Returns <code>true</code> if availProposal is TLA.
	 */
	private static boolean isRecoTLA(final AvailabilityProposal availProposal) {
		// A null fully-provider-supported flag is treated as TLA, so a proposal with an unknown
		// status never receives resident discounts.
		return availProposal.getSolution().getFullyProviderSupported() == null        // Unknown => considered TLA
				|| ! availProposal.getSolution().getFullyProviderSupported();
	}

	/**
	 * Updates the element view of every proposal of the panel. When info logging is enabled, also checks that the
	 * number of recommendations is not more than twice the given maximum and that every day proposal is valid, and
	 * throws an <code>IllegalStateException</code> otherwise.
	 *
	 * @param panelToPrettyUp
	 *            The panel whose proposals are updated
	 * @param maxResultsTheory
	 *            The maximum number of recommendations expected
	 */
	public static void complementAvailabilityProposalElementProposalsPerBound(final Panel panelToPrettyUp, final int maxResultsTheory) {
		//
		// Update the element view of each proposal
		//
		Iterator tabIter = panelToPrettyUp.getTabsIterator();
		while (tabIter.hasNext()) {
			DayProposal aTab = (DayProposal) tabIter.next();
			Iterator fareDrivenAvailabilityProposalIter = aTab.getProposalsIterator();
			while (fareDrivenAvailabilityProposalIter.hasNext()) {
				FareDrivenAvailabilityProposal aProposal =
						(FareDrivenAvailabilityProposal) fareDrivenAvailabilityProposalIter.next();
				// The checks below run only when info logging is enabled, so the same panel can
				// throw at info level and pass at a higher level. Logging also reads pricing 0, so
				// each proposal is expected to have at least one pricing here.
				if (s_logger.isInfoEnabled()) {
					s_logger.info("Reco group #" + ((PricingSolution) aProposal.getPricingAt(0)).getInternalId()
							+ " is being considered...");
				}
				AvailabilityProposalHelper.updateAvailabilityProposalElementView(aProposal);
			}
		}

		//
		// If we are logging info, check that we didn't produce anything outside of limits really...
		//
		if (s_logger.isInfoEnabled()) {
			int actualResultCount = PanelHelper.countNumberOfRecos(panelToPrettyUp);
			s_logger.info("Got " + actualResultCount + " recos for panel (maximum was set to " + maxResultsTheory + ")");
			// The tolerance is twice the theoretical maximum. With a maximum of 50, a panel with
			// 100 recommendations passes and one with 101 throws.
			if (actualResultCount > 2 * maxResultsTheory) {
				// Hmm, found twice too much recommendations - our logic must have a problem somewhere...
				throw new IllegalStateException("Hey, we seem to be multiplying MasterPricer recommendations here!!");
			}

			if (AbstractProcessMasterPricer.s_checkDayProposalConsistency) {
				Iterator tabIter1 = panelToPrettyUp.getTabsIterator();
				while (tabIter1.hasNext()) {
					DayProposal aTab = (DayProposal) tabIter1.next();
					// Every tab of the panel is checked, and the first inconsistent day proposal
					// stops processing.
					boolean isDayProposalValid = DayProposalHelper.isDayProposalValid(aTab);
					if (!isDayProposalValid) {
						throw new IllegalStateException(
								"Day proposal given with inconsistent recommendations (e.g. date inconsistencies).");
					}
				}
			}
		}
	}

	/**
	 * Clears the validating suppliers of every pricing in the response, unless Ticketability Precheck is requested
	 * in the availability preference of the first request.
	 *
	 * @param request
	 *            The reference <code>AvailabilityInput</code> of the search
	 * @param masterPricerResponse
	 *            The <code>MiddlewareAvailabilityResponse</code> view of the simple MasterPricer response(s)
	 */
	protected void updateValidatingSuppliersInformation(final AvailabilityInput request, final MiddlewareAvailabilityResponse masterPricerResponse) {

		boolean isPrecheckRequestedInInput = false;
		// Only the first request's availability preference decides, and it is cast to the global
		// preference type. A missing preference or a null precheck flag counts as not requested,
		// so validating suppliers are cleared.
		GlobalTransportationAvailabilityPreference availPref =
				(GlobalTransportationAvailabilityPreference) request.getRequestAt(0).getAvailabilityPreference();
		if (availPref != null) {
			isPrecheckRequestedInInput =
					(availPref.getTicketabilityPrecheck() != null) && availPref.getTicketabilityPrecheck().booleanValue();
		}

		if (!isPrecheckRequestedInInput) {
			int numberOfResponses = masterPricerResponse.getAvailabilityOutput().getResponsesSize();
			for (int respIdx = 0; respIdx < numberOfResponses; respIdx++) {
				ProviderAvailabilityOutput response = masterPricerResponse.getAvailabilityOutput().getResponseAt(respIdx);
				for (int pnlIdx = 0; pnlIdx < response.getPanelsSize(); pnlIdx++) {
					Panel panel = response.getPanelAt(pnlIdx);
					for (int tabIdx = 0; tabIdx < panel.getTabsSize(); tabIdx++) {
						DayProposal tab = panel.getTabAt(tabIdx);
						for (int propIdx = 0; propIdx < tab.getProposalsSize(); propIdx++) {
							FareDrivenAvailabilityProposal proposal = (FareDrivenAvailabilityProposal) tab.getProposalAt(propIdx);
							for (int pricingIdx = 0; pricingIdx < proposal.getPricingsSize(); pricingIdx++) {
								PricingSolution pricing = (PricingSolution) proposal.getPricingAt(pricingIdx);
								// Validating suppliers are cleared from every pricing of every
								// proposal, on every tab and panel.
								PricingSolutionHelper.clearValidatingSuppliers(pricing);
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Applies the filtering to the input <code>MiddlewareAvailabilityResponse</code> and <code>AvailabilityInput</code>
	 *
	 * @param simpleMasterPricerResponse
	 *            The <code>MiddlewareAvailabilityResponse</code> object containing the results to filter
	 * @param request
	 *            The input <code>AvailabilityInput</code>, to retrieve data about where to apply filtering
	 * @param contextBuilder
	 *            The <code>FareDrivenContextBuilder</code> providing the filter context
	 */
	private void applyFiltering(final MiddlewareAvailabilityResponse simpleMasterPricerResponse, final AvailabilityInput request,
	final FareDrivenContextBuilder contextBuilder) {
		AvailabilityOutput availOutput = simpleMasterPricerResponse.getAvailabilityOutput();
		// fallbackable filters
		FilterFactory fallbackableFactory = new MasterPricerFilterFactory();

		// these filter must be always applied on the results
		FilterFactory nonFallbackableFactory =
				new MasterPricerNonFallbackableFilterFactory(contextBuilder.createFilterContext());

		// Both filters are applied to each provider response independently, so one response can
		// fall back while another is filtered.
		Iterator it = availOutput.getResponsesIterator();
		while (it.hasNext()) {
			ProviderAvailabilityOutput response = (ProviderAvailabilityOutput) it.next();
			// for the simple filtering on the results, we can fallback to original results if the filtered response is
			// empty
			FilterProcessor.processFiltering(response, request,
					fallbackableFactory, true);
			// for the fare drive filtering on the results, we can't fallback to original results if the filtered
			// response is
			// empty
			FilterProcessor.processFiltering(response, request,
					nonFallbackableFactory, false);
		}
	}

	/**
	 * Hook for sorting the results of <code>MiddlewareAvailabilityResponse</code>; currently does nothing.
	 *
	 * @param simpleMasterPricerResponse
	 *            The <code>MiddlewareAvailabilityResponse</code> object containing the results of the search.
	 * @param request
	 *            The <code>AvailabilityInput</code> object with the user request.
	 */
	private void applySort(final MiddlewareAvailabilityResponse simpleMasterPricerResponse, final AvailabilityInput request,
	final FareDrivenContextBuilder contextBuilder) {
	}

	/**
	 * Runs the <code>AvailabilityInputUpdateService</code> on the given input, with an update context created by the
	 * context builder.
	 *
	 * @param availabilityInput
	 *            The <code>AvailabilityInput</code> object to update
	 * @param contextBuilder
	 *            The <code>FareDrivenContextBuilder</code>, providing the update service context
	 * @return The updated <code>AvailabilityInput</code>
	 * @throws FareFunctionalException
	 *             Any non-fatal exception which is functional in nature and known, i.e. likely to occur because of an
	 *             invalid user input
	 * @throws FareTechnicalException
	 *             Any non-fatal exception which is technical in nature and thrown by a dependent service
	 */
	protected final AvailabilityInput updateAvailabilityInput(final AvailabilityInput availabilityInput,
	final FareDrivenContextBuilder contextBuilder)
	throws FareFunctionalException, FareTechnicalException {
		AvailabilityInputUpdateService availInputUpdateService = AvailabilityInputUpdateService.getInstanceOf();

		// The update context is created by the subclass's builder and must be initialized with the
		// input before the update service runs.
		AbstractFareDrivenUpdateServiceContext updateContext = contextBuilder.createUpdateServiceContext();
		updateContext.initialize(availabilityInput);

		// The caller must use the returned input rather than assume the argument was updated in
		// place.
		return availInputUpdateService.update(availabilityInput, updateContext);
	}

	/**
	 * Entry point for the simple fare-driven availability request processed by the Master Pricer.
	 *
	 * @param request
	 *            The <code>Input</code> for which availability query has to be resolved
	 * @param siteContext
	 *            The Server's <code>SiteContext</code>, containing site settings and global parameters for the site
	 * @param errorList
	 *            A <code>ErrorList</code> object, throwing the message in argument with its severity level.
	 * @return The complete fare-driven availability proposals' view as a list of <code>ProviderAvailabilityOutput</code>
	 *         response in the aggregate super-type <code>MiddlewareAvailabilityResponse</code>
	 * @throws FareBaseException
	 *             Superclass of <code>FareFunctionalException</code> and <code>FareTechnicalException</code>
	 */
	@Override
	protected MiddlewareAvailabilityResponse doAvailability(final Input request,
	final SiteContext siteContext, final ErrorList errorList)
	throws FareBaseException {
		MiddlewareAvailabilityResponse fareDrivenAvailResponse = null;
		//
		// Get context
		//
		FareDrivenContextBuilder contextBuilder = getContextBuilder(siteContext, errorList);

		//
		// Pre-process and create the consolidated request
		//
		preProcess(request, contextBuilder);
		AvailabilityInput updatedAvailabilityInput = createConsolidatedRequest(request, contextBuilder);

		//
		// Process simple availability query
		//
		SimpleFareDrivenAvailability simpleFareDrivenAvailability = new SimpleFareDrivenAvailability();
		fareDrivenAvailResponse = simpleFareDrivenAvailability.processSimpleFareDrivenAvailability(
				updatedAvailabilityInput, contextBuilder);

		//
		// Decode
		//
		decode(contextBuilder.getDecodeCache(), siteContext);

		// Filtering works on the consolidated input, not the original request, and runs before
		// post-processing. Discounts, validating-supplier clearing and CLID export therefore apply
		// only to proposals that survived it.
		applyFiltering(fareDrivenAvailResponse, updatedAvailabilityInput, contextBuilder);

		//
		// Post-process, then sort
		//
		postProcess(updatedAvailabilityInput, fareDrivenAvailResponse, siteContext, contextBuilder);
		// Sorting comes last so it orders the final, filtered and post-processed proposals.
		applySort(fareDrivenAvailResponse, updatedAvailabilityInput, contextBuilder);

		return fareDrivenAvailResponse;
	}

	/**
	 * Provides an appropriate <code>FareDrivenContextBuilder</code> to the subclass.
	 *
	 * @param siteContext
	 *            The <code>SiteContext</code>, bearing configuration settings and properties for the site
	 * @param errorList
	 *            A <code>ErrorList</code> object, throwing the message in argument with its severity level.
	 * @return A suitable <code>FareDrivenContextBuilder</code> matching the implementation of the subclass
	 */
	protected abstract FareDrivenContextBuilder getContextBuilder(
	final SiteContext siteContext, final ErrorList errorList);

	/**
	 * Returns the maximum number of Recommendations this Master Pricer answer should contain.
	 *
	 * @return An int value, giving the maximum number of recommendations
	 */
	protected abstract int getMaxNumberOfRecos();

	/**
	 * Provides the flow signature bound to this process.
	 *
	 * @return A <code>FlowSignature</code> instance bearing the flow signature of MasterPricer availability
	 *         processing
	 */
	@Override
	protected FlowSignature getFlowSignature() {
		// Every MasterPricer subclass shares this signature unless it overrides this method.
		return s_masterPricerBasicFlowSignature;
	}

	/**
	 * Returns <code>true</code> if the given <code>MiddlewareAvailabilityResponse</code> is successful and none of
	 * its nested <code>ProviderAvailabilityOutput</code> has an error or fatal error.
	 *
	 * @param availabilityResponse
	 *            A <code>MiddlewareAvailabilityResponse</code> giving the complete view of simple availability response
	 * @return <code>true</code> if there is no single nested <code>ProviderAvailabilityOutput</code> with error
	 *         inside
	 */
	protected boolean isSimpleResponseWithoutError(final MiddlewareAvailabilityResponse availabilityResponse) {
		// A response that is not successful fails the check without its nested responses being
		// inspected.
		if (!availabilityResponse.isSuccess()) {
			return false;
		}

		AvailabilityOutput availOutput = availabilityResponse.getAvailabilityOutput();
		Iterator respIter = availOutput.getResponsesIterator();
		while (respIter.hasNext()) {
			ProviderAvailabilityOutput aBackendResponse = (ProviderAvailabilityOutput) respIter.next();
			ErrorList aBoundErrorList = availabilityResponse.getNestedErrors(aBackendResponse);
			// Only errors ("E") and fatal errors ("F") fail the check. Warnings and a missing
			// nested error list do not.
			if (aBoundErrorList != null && (aBoundErrorList.isThere("E") || aBoundErrorList.isThere("F"))) {
				return false;
			}
		}
		return true;
	}
}
