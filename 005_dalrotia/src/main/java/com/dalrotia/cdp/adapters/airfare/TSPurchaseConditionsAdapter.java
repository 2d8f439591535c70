package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.CreditCards;
import com.dalrotia.cdp.domain.airfare.PaymentOptions;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.Rules;
import com.dalrotia.cdp.domain.airfare.ShippingOptions;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ConditionCategory;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.InfoTravellerType;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.MiscData;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ShippingOption;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CreditCardTypeDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

import java.util.Iterator;

/**
 * Class defining the interface to call and use the middleware SO.
 * Used also to decouple the java object models between the middleware and internal business ones.
 */
public class TSPurchaseConditionsAdapter {
	/**
	 * Code define by Patheo to identify a penalty.
	 */
	private static final String PENALTY_PURCHASE_CATEGORY = "PE";

	/**
	 * Array defining the code for passenger accepted by the BO.
	 */
	private static final String[] AUTHORIZED_PATHEO_TRAVELLER_TYPE = { "ADT", "CHD", "INF" };

	/**
	 * Array defining the code for payment options accepted by the BO.
	 */
	private static final String[] AUTHORIZED_PATHEO_PAYMENT_METHOD = { "CC", "CAC", "EXT" };

	/**
	 * This method recieves an input business object model representing a given
	 * recommendation and returns an input needed by BO to perform the
	 * corresponding purchase condition call.
	 * 
	 * @param objReco
	 *            representing the recommendation to price.
	 * @param providerSession
	 *            object that holds the information known in the CDP side about
	 *            page sessions (one page only, in this case, a session
	 *            identifier of sorts) unique datas that the provider uses to
	 *            keep the state that associates this call to a previous one.
	 * @return PurchaseConditionInput instance of OM needed by the BO.
	 * @throws Exception
	 */
	public static PurchaseConditionInput adaptRequest(final Recommendation objReco,
			final CommonResponse.XternalProvidersData.Session providerSession) throws Exception {

		PurchaseConditionInput request = new PurchaseConditionInput();

		// Byte.valueOf parses the page ticket as a decimal string and throws NumberFormatException
		// outside -128..127; "12" gives 12.
		request.setTicket(Byte.valueOf(providerSession.getPageTicket()));

		PurchaseConditionElement elt = new PurchaseConditionElement();
		elt.setRecommendationGroupId(objReco.getInternalRecommendationId());
		TargetSystemPath targetPath = new TargetSystemPath();
		Recommendation.ProviderContext.Systems recoSystems = objReco.getProviderContext().getSystems();
		// Each pass replaces the subsystem branch with a new one carrying the same provider
		// sub-system value, so one branch is left in the end. Each pass also adds one system name,
		// so with zero systems neither is set.
		for (int i = 0; i < recoSystems.getSize(); i++) {
			Recommendation.ProviderContext.Systems.SystemData currentRecoSystem = recoSystems.getItem(i);

			SubsystemBranching subSystem = new SubsystemBranching();
			subSystem.addSystem(CommonObjectHelper.createCodeDescriptor(objReco.getProviderContext().getSubSystem(),
					objReco.getProviderContext().getSubSystem()));
			targetPath.setSubsystems(subSystem);
			// This must follow setSubsystems, because it changes the branch that was just set.
			targetPath.getSubsystems().setAreSystemsIncluded(false);
			targetPath.addSystem(currentRecoSystem.getName());
		}

		elt.setSource(targetPath);
		request.addElement(elt);

		return request;
	}

	/**
	 * Adapt the internal object model representing the call back respond to the
	 * recommendation.
	 * 
	 * @param objReco
	 *            the recommendation to fill.
	 * @param response
	 *            the output of the BO OM.
	 * @return recommendation hold in the business layer object model
	 * @throws Exception
	 */
	public static Recommendation adaptResponse(final Recommendation objReco,
			final PurchaseConditionOutput response) throws Exception {
		//
		// Clone the recommendation object which will be filled by this service
		// output. In order to
		// keep data unchanged if not contained in the response (e.g. it is the
		// case for cached response),
		// we must clone all Recommendation children object models.
		Recommendation recommendationRes = (Recommendation) objReco.clone(true);

		//
		// Set the error list
		ErrorList outputErrorList = response.getErrorList();
		if (outputErrorList != null) {
			recommendationRes.setErrorList(getErrors(outputErrorList, response.getRetainedOriginalErrors()));
		}

		// Fill in purchase condition data
		com.dalrotia.ocg.objectmodel.travelshopper.response.PurchaseConditionOutput purchaseConditionOutput = response
				.getPurchaseConditionOutput();

		//
		// Set the external fare identifier. This value is new every time a
		// search is done even
		// if the fare is identical. The purpose of the external fare identifier
		// is to keep track of
		// the search that returned the recommendation if needed by the external
		// providers. Its value has
		// nothing to do with the recommendation internal id.
		recommendationRes.getFare().setXternalFareId(Byte.toString(purchaseConditionOutput.getTicket()));

		// With a null site context, category names are not looked up and card codes are not
		// decoded. Only the first itinerary is read.
		fillInPurchaseConditionsData(null, recommendationRes, purchaseConditionOutput.getItineraryAt(0));

		return recommendationRes;
	}

	/**
	 * Maps each middleware error, in order, to a domain error with fixed component, type and code,
	 * keeping the error id as provider code. A sub-error fills the first description. Without one,
	 * every retained original error fills successive descriptions.
	 */
	private static com.dalrotia.cdp.domain.errors.ErrorList getErrors(ErrorList jResErrorList,
			ErrorList originalErrorList) {
		com.dalrotia.cdp.domain.errors.ErrorList errorList = new com.dalrotia.cdp.domain.errors.ErrorList();
		int i = 0;
		Iterator iterOutputErrorList = jResErrorList.getErrorIterator();
		while (iterOutputErrorList.hasNext()) {
			com.dalrotia.ocg.standard.business.middleware.error.Error msg = (com.dalrotia.ocg.standard.business.middleware.error.Error) iterOutputErrorList
					.next();
			com.dalrotia.cdp.domain.errors.Error error = new com.dalrotia.cdp.domain.errors.Error();
			error.setComponent("AFA");
			error.setType("E");
			error.setCode("016");
			error.getProviderData().setCode(String.valueOf(msg.getErrorId()));

			SubError originalProviderError = msg.getSubError();
			// Restarts at 0 for each error, so every domain error's descriptions begin at its
			// first slot.
			int index = 0;
			if (originalProviderError != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(originalProviderError.getNumber());
				sb.append(" - ");
				sb.append(originalProviderError.getMessage());
				// Number 5 with message "X" gives "5 - X".
				error.getProviderData().getDescriptions().getItem(0).setText(sb.toString());
			} else if (originalErrorList != null) {
				Iterator retainedError = originalErrorList.getErrorIterator();
				if (retainedError != null) {
					while (retainedError.hasNext()) {
						com.dalrotia.ocg.standard.business.middleware.error.Error nextError = (com.dalrotia.ocg.standard.business.middleware.error.Error) retainedError
								.next();
						// Each retained error must carry a sub-error, since its number and message
						// are read without a check.
						SubError nextSubError = nextError.getSubError();
						StringBuffer sb = new StringBuffer();
						sb.append(nextSubError.getNumber());
						sb.append(" - ");
						sb.append(nextSubError.getMessage());
						error.getProviderData().getDescriptions().getItem(index).setText(sb.toString());
						index++;
					}
				}

			}

			errorList.getList().setItem(i, error);
			i++;
		}
		return errorList;
	}

	/**
	 * Method that fill the recommedation business layer object model with the
	 * data contained in the output given by BO.
	 * 
	 * @param siteContext
	 *            container for static information needed by business services,
	 *            providers and adapters to work. It represents the site
	 *            environment. It also enables retrieval of language by brand.
	 * @param recommendationRes
	 *            representing the recommendation to fill with database data.
	 * @param firstItinPurchaseConditions
	 *            the list of purchase conditions given by the BO.
	 * @throws ConfigurationException
	 */
	private static void fillInPurchaseConditionsData(SiteContext siteContext, Recommendation recommendationRes,
			ItineraryPC firstItinPurchaseConditions) throws ConfigurationException {

		//
		// Fill in the penalties (purchase categories of category PE) :
		// penalties info
		Iterator iterConditionCategories = firstItinPurchaseConditions.getConditionCategoriesIterator();
		// Get the penalties data structure from the recommendation (business
		// layer Om)
		Rules.Penalties recPenalties = recommendationRes.getRules().getPenalties();
		// This advances for every category, not only penalties, so penalty slots keep the
		// categories' order.
		int penaltyIndex = 0;
		if (iterConditionCategories != null) {
			while (iterConditionCategories.hasNext()) {
				ConditionCategory currentPurchaseCatg = (ConditionCategory) iterConditionCategories.next();
				// Get the penalty from the business layer
				Rules.Penalties.PenaltyInfo currentPenalty = recPenalties.getItem(penaltyIndex);
				// If the lookup fails, the name already in the response is kept.
				try {
					// set the name of the category
					if (siteContext != null) {
						String categoryName = FareDatabaseHandler.getCategoryName(siteContext, currentPurchaseCatg
								.getCategory().getCode());
						// The looked-up name is written back into the response category, so the
						// read below gets either it or the original name.
						currentPurchaseCatg.getCategory().setName(categoryName);
					}
				} catch (FareBaseException e) {
					//@TODO treat the exception
				}
				currentPenalty.setCategoryName(currentPurchaseCatg.getCategory().getName());
				currentPenalty.setSubCategoryName(currentPurchaseCatg.getSubCategory().getName());
				// If it is a penalty, fill in the traveller infos
				String currentCatg = currentPurchaseCatg.getCategory().getCode();
				// Matching ignores case, so "pe" counts as a penalty too.
				if (currentCatg.equalsIgnoreCase(PENALTY_PURCHASE_CATEGORY)) {

					Iterator iterTraveller = currentPurchaseCatg.getTravellerInfoIterator();
					if (iterTraveller != null) {
						// This counts only travellers that are kept, so slots have no gaps. Types
						// ADT, XYZ, CHD fill slots 0 and 1.
						int travellerIndex = 0;
						InfoTravellerType currentTravellerTypeJRes = null;

						while (iterTraveller.hasNext()) {

							currentTravellerTypeJRes = (InfoTravellerType) iterTraveller.next();

							String jResTravellerType = currentTravellerTypeJRes.getTravellerType().getCode();
							//
							// Only keep travellers whose type is among the
							// authorized ones
							Rules.Penalties.PenaltyInfo.TravellerList listTraveller = currentPenalty
									.getTravellerList();
							int nbTravellerTypesAuthorized = AUTHORIZED_PATHEO_TRAVELLER_TYPE.length;
							for (int k = 0; k < nbTravellerTypesAuthorized; k++) {
								if (jResTravellerType.equalsIgnoreCase(AUTHORIZED_PATHEO_TRAVELLER_TYPE[k])) {
									Rules.Penalties.PenaltyInfo.TravellerList.TravellerInfo travellerDs = listTraveller
											.getItem(travellerIndex);
									// The type is stored as received, so a lower-case code stays
									// lower-case even though it matched ignoring case.
									travellerDs.setType(jResTravellerType);
									PriceAmount currentPrice = currentTravellerTypeJRes.getPrice();
									travellerDs
											.setAmount(new Double(currentPrice.getBaseAmount().doubleValue()));
									travellerDs.setCurrency(currentPrice.getCurrency().getCode());
									travellerIndex++;
									break;
								}
							}
						}
					}
				}
				penaltyIndex++;
			}
		}

		//
		// Fill in the shipping options

		Iterator iterShippingOptions = firstItinPurchaseConditions.getShippingOptionsIterator();
		// This counter is reused for the misc data below.
		int i = 0;
		if (iterShippingOptions != null) {
			while (iterShippingOptions.hasNext()) {
				ShippingOption currentShippingOption = (ShippingOption) iterShippingOptions.next();
				ShippingOptions shippingOptionsDs = recommendationRes.getShippingOptions();
				ShippingOptions.ShippingOptionInfos.ShippingOptionInfo shippingInfoItem = shippingOptionsDs
						.getShippingOptionInfos().getItem(i);
				shippingInfoItem.setProvider(currentShippingOption.getShippingProvider());
				shippingInfoItem.setXternalOptionId(Integer.valueOf(currentShippingOption.getOptionId()));
				shippingInfoItem.setDescription(currentShippingOption.getDescription());
				ShippingOptions.ShippingOptionInfos.ShippingOptionInfo.Charge chargeDs = shippingInfoItem.getCharge();
				PriceAmount jResCharge = currentShippingOption.getCharge();
				chargeDs.setAmount(new Double(jResCharge.getBaseAmount().doubleValue()));
				chargeDs.setCurrency(jResCharge.getCurrency().getCode());

				i++;
			}
		}

		//
		// Fill in the payment options data structure
		Iterator iterPaymentTypes = firstItinPurchaseConditions.getPaymentOptions().getPaymentTypeIterator();
		// This grows only for accepted codes, so a rejected code leaves no empty slot.
		int paymentOptionDsIndex = 0;
		if (iterPaymentTypes != null) {
			while (iterPaymentTypes.hasNext()) {
				PaymentOptions paymentOptionsDS = recommendationRes.getPaymentOptions();
				CodeDescriptor code = (CodeDescriptor) iterPaymentTypes.next();
				String currentPaymentCode = code.getCode();
				// Only keep the structure if the payment type is among
				// Patheo's valid ones
				int nbAuthorizedPaymentCodes = AUTHORIZED_PATHEO_PAYMENT_METHOD.length;
				for (int k = 0; k < nbAuthorizedPaymentCodes; k++) {
					if (currentPaymentCode.equalsIgnoreCase(AUTHORIZED_PATHEO_PAYMENT_METHOD[k])) {
						PaymentOptions.PaymentOptionsList.PaymentOption paymentItem = paymentOptionsDS
								.getPaymentOptionsList().getItem(paymentOptionDsIndex);
						paymentItem.setCode(currentPaymentCode);
						paymentItem.setName(code.getName());
						paymentOptionDsIndex++;
						break;
					}
				}
			}
		}

		// ///
		// Fill in Credit cards data structure with class CreditCards
		Iterator iterCreditCard = firstItinPurchaseConditions.getPaymentOptions().getSupportedCreditCardsIterator();
		int creditCardIndex = 0;
		CreditCardTypeDecoder creditCardTypeDecoder = null;
		if (siteContext != null) {
			creditCardTypeDecoder = new CreditCardTypeDecoder(new SiteContextConfiguration(siteContext));
		}

		//
		// Get the CreditCardFeeAmount for the recommendation
		if (iterCreditCard != null) {
			while (iterCreditCard.hasNext()) {
				CodeDescriptor currentOption = (CodeDescriptor) iterCreditCard.next();
				CreditCards creditCardsDS = recommendationRes.getCreditCards();
				String code = currentOption.getCode();
				// The entry is keyed by the code as received, before decoding. The code and label
				// stored below are read after decoding, so they can differ from the key.
				CreditCards.CreditCardMap.CreditCardInfo creditCardItem = creditCardsDS.getCreditCardMap().getItem(
						code);
				if (creditCardTypeDecoder != null) {
					creditCardTypeDecoder.decode(currentOption);
				}
				creditCardItem.setCode(currentOption.getCode());
				creditCardItem.setLabel(currentOption.getName());
				// Every card gets the same fee, taken from the recommendation's fare.
				creditCardItem.setChargeAmount(recommendationRes.getFare().getCreditCardFeeAmount());

				creditCardIndex++;
			}
		}

		//
		// Fill in the misc data
		Iterator iterMiscData = firstItinPurchaseConditions.getMiscDatasIterator();
		if (iterMiscData != null) {
			// This slot follows the source position. A subtype matching none of the terms still
			// uses a slot, which is then left untouched.
			i = 0;
			while (iterMiscData.hasNext()) {
				MiscData currentMiscData = (MiscData) iterMiscData.next();
				com.dalrotia.cdp.domain.airfare.MiscData miscDataDS = recommendationRes.getMiscData();
				com.dalrotia.cdp.domain.airfare.MiscData.MiscDataList.Data miscDataItem = miscDataDS.getMiscDataList()
						.getItem(i);
				//
				// Check if the subtype is among the authorized codes
				// For CC, subtype contains the term 'Credit Card'
				// For CAC, subtype contains the term 'Check'
				// For EXT, subtype contains the term 'Hold'
				// For CTC, subtype contains the term 'Contact'
				String subType = currentMiscData.getSubtype();
				// The lookups are case-sensitive, so "credit card" matches nothing. A null subtype
				// throws here.
				int containsCC = subType.indexOf("Credit Card");
				int containsCheck = subType.indexOf("Check");
				int containsContact = subType.indexOf("Contact");
				int containsHold = subType.indexOf("Hold");
				// The order of tests sets priority: Credit Card, then Check, then Hold, then
				// Contact. A subtype with both "Check" and "Hold" becomes CAC.
				if (containsCC != -1) {
					miscDataItem.setTypeCode("CC");
					miscDataItem.setTypeName(subType);
					miscDataItem.setText(currentMiscData.getInformation());
				} else {
					if (containsCheck != -1) {
						miscDataItem.setTypeCode("CAC");
						miscDataItem.setTypeName(subType);
						miscDataItem.setText(currentMiscData.getInformation());
					} else {
						if (containsHold != -1) {
							miscDataItem.setTypeCode("EXT");
							miscDataItem.setTypeName(subType);
							miscDataItem.setText(currentMiscData.getInformation());
						} else {
							if (containsContact != -1) {
								miscDataItem.setTypeCode("CTC");
								miscDataItem.setTypeName(subType);
								miscDataItem.setText(currentMiscData.getInformation());
							}

						}
					}
				}
				i++;
			}
		}
	}

	/**
	 * This method recieves an input business object model representing a given
	 * recommendation and returns an input needed by BO to perform the
	 * corresponding purchase condition call.
	 * 
	 * @param objReco
	 *            representing the recommendation to price.
	 * @return PurchaseConditionInput instance of OM needed by the BO.
	 * @throws Exception
	 */
	public static com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput adaptPurchaseConditionRequest(
			final Recommendation objReco) throws Exception {

		com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput request = new com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput();

		PurchaseConditionInputElement elt = new PurchaseConditionInputElement();
		elt.setRecoGroupBackendId(objReco.getFare().getXternalFareId());
		elt.setRecoGroupInternalId(0); // @TODO don't know what to put in this field

		TargetSystemPath targetPath = new TargetSystemPath();
		Recommendation.ProviderContext.Systems recoSystems = objReco.getProviderContext().getSystems();
		for (int i = 0; i < recoSystems.getSize(); i++) {
			Recommendation.ProviderContext.Systems.SystemData currentRecoSystem = recoSystems.getItem(i);

			SubsystemBranching subSystem = new SubsystemBranching();
			subSystem.addSystem(CommonObjectHelper.createCodeDescriptor(objReco.getProviderContext().getSubSystem(),
					objReco.getProviderContext().getSubSystem()));
			targetPath.setSubsystems(subSystem);
			targetPath.getSubsystems().setAreSystemsIncluded(false);
			targetPath.addSystem(currentRecoSystem.getName());
		}

		elt.setSource(targetPath);
		PatheoContextInfo ctxtInfo = new PatheoContextInfo();
		// The provider transaction id and version go with the request so the call is tied to the
		// earlier provider state.
		ctxtInfo.setTransactionId(objReco.getProviderContext().getTransactionId());
		ctxtInfo.setVersion(objReco.getProviderContext().getVersion());
		elt.setContextInfo(ctxtInfo);

		request.addElement(elt);

		return request;
	}

	/**
	 * Adapt the internal object model representing the middleware respond to
	 * the recommendation.
	 * 
	 * @param objReco
	 *            the recommendation to fill.
	 * @param response
	 *            the output of the middleware SO OM.
	 * @param siteContext
	 *            container for static information needed by business services,
	 *            providers and adapters to work. It represents the site
	 *            environment. It also enables retrieval of language by brand.
	 * @return recommendation hold in the business layer object model
	 * @throws Exception
	 */
	public static Recommendation adaptResponse(final Recommendation objReco,
			final MiddlewarePurchaseConditionResponse response, final SiteContext siteContext) throws Exception {
		//
		// Clone the recommendation object which will be filled by this service
		// output. In order to
		// keep data unchanged if not contained in the response (e.g. it is the
		// case for cached response),
		// we must clone all Recommendation children object models.
		Recommendation recommendationRes = (Recommendation) objReco.clone(true);

		//
		// Set the error list
		ErrorList outputErrorList = response.getErrorList();
		if (outputErrorList != null) {
			// There are no retained original errors on this path, so descriptions come only from
			// each error's own sub-error.
			recommendationRes.setErrorList(getErrors(outputErrorList, null));
		}
		//
		// Fill in purchase condition data
		fillInPurchaseConditionsData(siteContext, recommendationRes, response.getPurchaseConditionsOutput()
				.getItineraryAt(0));

		return recommendationRes;
	}
}
