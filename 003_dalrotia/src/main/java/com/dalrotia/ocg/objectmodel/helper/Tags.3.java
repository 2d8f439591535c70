package com.dalrotia.ocg.objectmodel.helper;

/** Tag names of the object model, arranged in nested classes. **/
public class Tags {

	/**
	 * Every field in Tags is static but not final, so none is a compile-time constant. None can
	 * serve as a switch case label or an annotation value, and callers read the value at run time.
	 * An assignment anywhere changes the tag for every reader.
	 */
	public static class common {
		public static class time {

			public static class Duration {
				public static String duration = "duration";
				public static String unit = "unit";
			}

			public static class Period {
				public static String start = "start";
				public static String end = "end";
			}

			/**
			 * In each *Enum class, and in RepricingType and WeightUnit, every value spells its own
			 * field name exactly, e.g. DATE_ONLY = "DATE_ONLY". Keep the two in step when adding
			 * or renaming an entry.
			 */
			public static class CalendarPrecisionEnum {
				public static String COMPLETE = "COMPLETE";
				public static String DATE_ONLY = "DATE_ONLY";
				public static String SIMPLE_TIME_ONLY = "SIMPLE_TIME_ONLY";
				public static String COMPLETE_TIME_ONLY = "COMPLETE_TIME_ONLY";
			}

			public static class AirOperationalConditions {
				public static String daysOfOperation = "daysOfOperation";
				public static String datesRestrictions = "datesRestrictions";
			}
		}
		public static class faredetails {

			public static class FareDetail {
				public static String detailedFare = "detailedFare";
				public static String exchangeRates = "exchangeRates";
			}

			public static class FareCalculation {
				public static String fareComponents = "fareComponents";
				public static String rawFareCalculation = "rawFareCalculation";
				public static String rawFareCalculationInList = "rawFareCalculationInList";
				public static String fareComponentsGroupList = "fareComponentsGroupList";
			}

			public static class FareDetailTypeEnum {
				public static String TICKET_IMAGE = "TICKET_IMAGE";
				public static String FARE_CALCULATION = "FARE_CALCULATION";
			}

			public static class FareComponentsGroup {
				public static String fareComponentList = "fareComponentList";
			}

			/**
			 * Static fields are inherited, so FareNotesGroup.fareComponentList is the same field
			 * as FareComponentsGroup.fareComponentList. This class adds only fareNotesList.
			 */
			public static class FareNotesGroup extends FareComponentsGroup {
				public static String fareNotesList = "fareNotesList";
			}
		}
		public static class pricing {

			public static class PricingProposal {
				public static String internalId = "internalId";
				public static String price = "price";
				public static String pricingInfo = "pricingInfo";
				public static String providerContext = "providerContext";
				public static String priceDetail = "priceDetail";
				public static String fareCalculation = "fareCalculation";
				public static String pricingProposalInfo = "pricingProposalInfo";
				public static String repricingInfo = "repricingInfo";
				public static String correlationId = "correlationId";
			}

			public static class PricingProposalList {
				public static String pricingProposals = "pricingProposals";
			}

			public static class ProductPricingProposalGrouping {
				public static String product = "product";
				public static String pricingProposalGroupings = "pricingProposalGroupings";
				public static String freeTextFacts = "freeTextFacts";
			}

			/**
			 * FareGroup.pricingProposals resolves to the field declared in PricingProposalList;
			 * only currency is added here.
			 */
			public static class FareGroup extends PricingProposalList {
				public static String currency = "currency";
			}

			/**
			 * This product is a separate field from ProductPricingProposalGrouping.product,
			 * although both hold "product". It also sits beside the inherited pricingProposals,
			 * which it does not hide.
			 */
			public static class ProductPricingProposalList extends PricingProposalList {
				public static String product = "product";
			}

			public static class AdditionalPricingInfo {
				public static String infoQualifier = "infoQualifier";
				public static String descriptions = "descriptions";
				public static String type = "type";
			}

			public static class PricingProposalInfo {
				public static String additionalInfos = "additionalInfos";
			}

			public static class AdditionalPricingInfoTypeEnum {
				public static String ENDORSEMENT_MESSAGE = "ENDORSEMENT_MESSAGE";
				public static String LAST_TICKETING_DATE_MESSAGE = "LAST_TICKETING_DATE_MESSAGE";
				public static String COMMISION_INFO_MESSAGE = "COMMISION_INFO_MESSAGE";
				public static String MILEAGE_BREAKDOWN_MESSAGE = "MILEAGE_BREAKDOWN_MESSAGE";
				public static String PAYMENT_RESTRICTIONS_MESSAGE = "PAYMENT_RESTRICTIONS_MESSAGE";
				public static String FORM_OF_PAYMENT_FEES_ELIGIBLE = "FORM_OF_PAYMENT_FEES_ELIGIBLE";
			}

			public static class RepricingInfo {
				public static String amountToCollect = "amountToCollect";
				public static String balance = "balance";
				public static String exchangeValue = "exchangeValue";
				public static String nonRefundableAmount = "nonRefundableAmount";
				public static String nonRefundableTaxAmount = "nonRefundableTaxAmount";
				public static String oldProposal = "oldProposal";
				public static String penalty = "penalty";
				public static String penaltyCollectionInformation = "penaltyCollectionInformation";
				public static String noShowFee = "noShowFee";
				public static String noShowFeeCollectionInformation = "noShowFeeCollectionInformation";
				public static String refund = "refund";
				public static String repricingType = "repricingType";
				public static String totalAmountToCollect = "totalAmountToCollect";
				public static String grandTotal = "grandTotal";
				public static String upgradeAmount = "upgradeAmount";
				public static String awardRepricingInfo = "awardRepricingInfo";
				public static String repricingMilesAndCashInfo = "repricingMilesAndCashInfo";
				public static String refundableAmount = "refundableAmount";
				public static String reusableAmount = "reusableAmount";
			}

			public static class RepricingType {
				public static String REISSUE = "REISSUE";
				public static String REVALIDATION = "REVALIDATION";
			}

			public static class RepricingAwardInfo {
				public static String milesBalance = "milesBalance";
				public static String milesFare = "milesFare";
				public static String milesPenalty = "milesPenalty";
				public static String milesNettedPenalty = "milesNettedPenalty";
				public static String milesUpgrade = "milesUpgrade";
				public static String oldMilesFare = "oldMilesFare";
				public static String oldTotalMiles = "oldTotalMiles";
			}

			public static class RepricingMilesAndCashInfo {
				public static String toCollectAmount = "toCollectAmount";
				public static String toCollectTotalAmount = "toCollectTotalAmount";
				public static String balanceBaseFare = "balanceBaseFare";
				public static String balanceTotalAmount = "balanceTotalAmount";
				public static String refundAmount = "refundAmount";
				public static String totalAmount = "totalAmount";
				public static String balanceTotalAmountInCash = "balanceTotalAmountInCash";
				public static String penaltyAmount = "penaltyAmount";
			}

			public static class fareconditions {

				public static class StayRestrictionDuration {
					/**
					 * "duration" is also the tag in time.Duration and AdvancePurchaseRequirement.
					 * The text alone does not say which type a tag belongs to, so lookups must go
					 * by the class path as well.
					 */
					public static String duration = "duration";
				}

				public static class StayRestrictionDayOfWeek {
					public static String dayOfWeek = "dayOfWeek";
				}

				public static class AdvancePurchaseRequirement {
					public static String duration = "duration";
				}

				public static class PenaltyInfo {
					public static String penalty = "penalty";
				}

				public static class DaysOfOperation {
					public static String days = "days";
					public static String included = "included";
				}
			}
		}
		public static class document {

			public static class NumberedDocument {
				public static String documentNumber = "documentNumber";
			}
		}
		public static class dimension {

			public static class WeightUnit {
				public static String KILOGRAMS = "KILOGRAMS";
				public static String GRAMS = "GRAMS";
				public static String UK_OZ = "UK_OZ";
				public static String US_OZ = "US_OZ";
				public static String UK_LBS = "UK_LBS";
				public static String NEWTONS = "NEWTONS";
				public static String US_LBS = "US_LBS";
			}
		}
	}
	public static class travelshopper {

		public static class ProductAvailability {
			public static String proposalGroupings = "proposalGroupings";
			public static String productType = "productType";
		}

		public static class Dictionary {
			public static String elements = "elements";
		}

		public static class DecodedTransportationElement {
			public static String fromLocations = "fromLocations";
			public static String toLocations = "toLocations";
			public static String viaLocations = "viaLocations";
		}

		public static class DecodedLocation {
			public static String possibilities = "possibilities";
			public static String userLocation = "userLocation";
		}

		/**
		 * previousSize sits beside entries as a separate tag; neither value depends on the other
		 * here.
		 */
		public static class DictionaryElement {
			public static String entries = "entries";
			public static String previousSize = "previousSize";
		}

		public static class DecodedLocalServiceElement {
			public static String atLocations = "atLocations";
		}

		public static class AvailabilityProposalEntry {
			public static String reference = "reference";
			public static String proposal = "proposal";
		}

		public static class DecodedTransportationElementAvailabilityPreference {
			public static String includedLocations = "includedLocations";
			public static String excludedLocations = "excludedLocations";
			public static String requestedElement = "requestedElement";
		}

		public static class DecodedElementCabinProductClasses {
			public static String cabins = "cabins";
		}
		public static class framework {

			public static class openconnector {

				public static class OpenConnectorRequest {
					public static String connectorType = "connectorType";
					public static String connectorLocation = "connectorLocation";
					public static String connectorOperation = "connectorOperation";
				}

				/**
				 * Extending OpenConnectorRequest makes connectorType, connectorLocation and
				 * connectorOperation reachable as DisplayCustomization fields too. Changing the
				 * parent changes them here.
				 */
				public static class DisplayCustomization extends OpenConnectorRequest {
					public static String internalParameters = "internalParameters";
				}
			}
		}

		public static class request {

			public static class AvailabilityInput {
				/**
				 * This field has the same name as the class Tags.common. Inside AvailabilityInput
				 * a bare "common" resolves to this String, not to that class, so code placed here
				 * must write Tags.common in full.
				 */
				public static String common = "common";
				public static String requests = "requests";
				public static String displayCustomization = "displayCustomization";
			}

			/**
			 * SubsequentInput declares only ticket, so requests here hides nothing.
			 * AvailabilityPollingInput.ticket is the inherited field.
			 */
			public static class AvailabilityPollingInput extends SubsequentInput {
				public static String requests = "requests";
			}

			/**
			 * Besides its own three tags, this class exposes the inherited ticket. Its requests
			 * and displayCustomization are separate fields from those in AvailabilityInput, with
			 * equal text.
			 */
			public static class SubsequentAvailabilityInput extends SubsequentInput {
				public static String changesOnPreviousInput = "changesOnPreviousInput";
				public static String requests = "requests";
				public static String displayCustomization = "displayCustomization";
			}

			public static class PricingReviewInput extends SubsequentInput {
				public static String requests = "requests";
				public static String requestedCurrencyCodes = "requestedCurrencyCodes";
				public static String displayCustomization = "displayCustomization";
			}

			public static class ProductAvailabilityTransactionReference extends middleware.request.ProductTransactionReference {
				public static String panels = "panels";
				public static String productPreferenceDelta = "productPreferenceDelta";
			}

			public static class PurchaseConditionInput extends SubsequentInput {
				public static String elements = "elements";
			}

			public static class PurchaseConditionElement {
				public static String recommendationGroupId = "recommendationGroupId";
				public static String source = "source";
			}

			public static class ElementDetailInput extends SubsequentInput {
				public static String targetSystem = "targetSystem";
				public static String elementRefs = "elementRefs";
			}

			/**
			 * SubsequentInput is declared after several classes that extend it, which Java allows
			 * for nested classes. Its ticket tag is reachable through every subclass name, so
			 * ElementDetailInput.ticket and PricingReviewInput.ticket are this same field.
			 */
			public static class SubsequentInput {
				public static String ticket = "ticket";
			}

			public static class RetrieveAvailabilityProposalsInput extends SubsequentInput {
				public static String requestedProposals = "requestedProposals";
			}

			/**
			 * availabilityInput is a tag name only; it does not link this class to
			 * request.AvailabilityInput.
			 */
			public static class ShortListAvailabilityProposalsInput extends SubsequentInput {
				public static String shortListedProposals = "shortListedProposals";
				public static String availabilityInput = "availabilityInput";
			}

		}

		public static class response {

			public static class PricingReviewOutput {
				public static String responses = "responses";
				/**
				 * Inside PricingReviewOutput a bare "request" names this String field and hides
				 * the sibling class travelshopper.request. From here, reach that class as
				 * Tags.travelshopper.request.
				 */
				public static String request = "request";
				public static String availabilityOptions = "availabilityOptions";
			}

			public static class AvailabilityOutput {
				public static String ticket = "ticket";
				public static String proposalGroupings = "proposalGroupings";
				public static String searchData = "searchData";
				public static String customData = "customData";
				public static String decodedElements = "decodedElements";
				public static String dictionary = "dictionary";
				public static String exchangeRates = "exchangeRates";
				public static String currencyInfos = "currencyInfos";
				public static String globalCurrency = "globalCurrency";
				public static String decodedAvailabilityPreference = "decodedAvailabilityPreference";
				public static String processingInformation = "processingInformation";
				public static String decorationGroupings = "decorationGroupings";
			}

			public static class PurchaseConditionOutput {
				public static String ticket = "ticket";
				public static String itineraries = "itineraries";
			}

			public static class ElementDetailOutput {
				public static String elements = "elements";
			}

			public static class RetrieveAvailabilityProposalsOutput extends middleware.response.AvailabilityProposalList{
				public static String productPreferences = "productPreferences";
			}

			public static class AvailabilityProvidersLookupOutput{
				public static String decodedElements = "decodedElements";
				public static String providers = "providers";
				public static String searchData = "searchData";
			}
		}

		public static class process {

			public static class ProcessInformation{
				public static String pollableTransactions = "pollableTransactions";
			}
		}

	}

}
