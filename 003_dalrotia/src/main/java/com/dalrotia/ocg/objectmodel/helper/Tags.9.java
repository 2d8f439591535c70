package com.dalrotia.ocg.objectmodel.helper;

/**
 * String keys grouped by nested class. Each value repeats its field name letter for letter.
 * Because the nested classes extend one another, a key declared in a parent is also read through a
 * child name. For example, Tags.dossier.prices.Markup.amount yields "amount" from DossierPrice.
 */
public class Tags {

	/**
	 * Holds only nested classes and declares no keys of its own, so it serves as a name path such
	 * as Tags.dossier.prices.Fare.net.
	 */
	public static class dossier {


		public static class prices {


			/**
			 * DossierPrice is declared further down, which Java allows between nested classes.
			 * Through it, Fare also exposes base, amount, isManual and taxes, plus whatever
			 * core.Item declares.
			 */
			public static class Fare extends DossierPrice {
				public static String original = "original";
				public static String net = "net";
				public static String isInvoicable = "isInvoicable";
				public static String isDirectCollection = "isDirectCollection";
				public static String fareStatus = "fareStatus";
				public static String isDownPayable = "isDownPayable";
				public static String issueVersion = "issueVersion";
				public static String fareCalculation = "fareCalculation";
				public static String isConfidential = "isConfidential";
				public static String promotionCode = "promotionCode";
				public static String collectionType = "collectionType";
				public static String destination = "destination";
				public static String origin = "origin";
				public static String type = "type";
			}

			/**
			 * Inherits every Fare and DossierPrice key, so InformativeFare.net and
			 * InformativeFare.amount resolve to the same strings as through Fare.
			 */
			public static class InformativeFare extends Fare {
				public static String reason = "reason";
				public static String isUnit = "isUnit";
				public static String informativeBalance = "informativeBalance";
				public static String noOfUnits = "noOfUnits";
				public static String informativePaid = "informativePaid";
			}

			/**
			 * Charges is a sibling of Fare under DossierPrice, so Fare keys such as net or
			 * fareStatus are not reachable through Charges or its subclasses.
			 */
			public static class Charges extends DossierPrice {
				public static String product = "product";
				public static String priceSchemaRef = "priceSchemaRef";
				public static String priceSchemaType = "priceSchemaType";
				public static String isActive = "isActive";
				public static String vatRateCode = "vatRateCode";
				public static String isOverridden = "isOverridden";
				public static String overrideReason = "overrideReason";
				public static String chargeType = "chargeType";
				public static String overriddenAmount = "overriddenAmount";
			}

			/**
			 * Charges declares no percentage, so Markup, Rebate and Commission each hold their own
			 * copy. Charges.percentage does not exist, and a new Charges subclass needing the key
			 * must declare it too.
			 */
			public static class Markup extends Charges {
				public static String percentage = "percentage";
			}

			public static class Rebate extends Charges {
				public static String percentage = "percentage";
			}

			public static class Commission extends Charges {
				public static String percentage = "percentage";
			}

			/**
			 * The parent has to be written qualified. Inside this scope the simple name Surcharge
			 * means this class itself, and extending it would be a cyclic inheritance error.
			 */
			public static class Surcharge extends common.price.Surcharge {
				public static String surchargeTypeCode = "surchargeTypeCode";
			}

			/**
			 * Payment declares its own amount rather than inheriting this one. Both hold "amount",
			 * so either gives the same text.
			 */
			public static class DossierPrice extends core.Item {
				public static String base = "base";
				public static String amount = "amount";
				public static String isManual = "isManual";
				public static String taxes = "taxes";
			}

			/**
			 * Adds to everything from Fare and DossierPrice. A key declared both here and in a
			 * parent would hide the parent's field for lookups through ComplexFare.
			 */
			public static class ComplexFare extends Fare {
				public static String total = "total";
				public static String noAmountType = "noAmountType";
				public static String issueIndicator = "issueIndicator";
				public static String allowedTicketType = "allowedTicketType";
				public static String paymentRestriction = "paymentRestriction";
				public static String international = "international";
				public static String confidential = "confidential";
				public static String actionFlag = "actionFlag";
				public static String lastTicketingDate = "lastTicketingDate";
				public static String airlineFees = "airlineFees";
				public static String fareInfos = "fareInfos";
				public static String fareConvertionInfo = "fareConvertionInfo";
				public static String pricingOption = "pricingOption";
				public static String isInfantFare = "isInfantFare";
				public static String isIssuanceRequired = "isIssuanceRequired";
				public static String complexFareType = "complexFareType";
				public static String fareCalculationInfo = "fareCalculationInfo";
				public static String exchangeable = "exchangeable";
				public static String refundable = "refundable";
				public static String correlationId = "correlationId";
				public static String involuntaryIndicator = "involuntaryIndicator";
				public static String milesAmount = "milesAmount";
				public static String milesCalculation = "milesCalculation";
				public static String published = "published";
				public static String validatingSupplier = "validatingSupplier";
				public static String pointsAmount = "pointsAmount";
				public static String nonConvertedAmount = "nonConvertedAmount";
				public static String discount = "discount";
				public static String discountBalance = "discountBalance";
				public static String isNotTicketable = "isNotTicketable";
				public static String publishedFareFromFiling = "publishedFareFromFiling";
				/**
				 * Changing the string changes the key itself; renaming the field only changes how
				 * code refers to it. The same holds for every entry in this file.
				 */
				public static String accountigData = "accountigData";
				public static String reissueAmounts = "reissueAmounts";
			}

			public static class ApprovalData {
				public static String approvalCode = "approvalCode";
				public static String issueDate = "issueDate";
				public static String approvalType = "approvalType";
			}

			public static class AirlineFee {
				public static String amount = "amount";
				public static String type = "type";
				public static String subType = "subType";
				public static String descriptiveText = "descriptiveText";
				public static String isRefundable = "isRefundable";
				public static String isCommissionable = "isCommissionable";
				public static String isInterlineable = "isInterlineable";
				public static String status = "status";
			}

			/**
			 * Extends core.Item directly, not DossierPrice, so base, isManual and taxes are not
			 * available through Payment.
			 */
			public static class Payment extends core.Item {
				public static String paymentDate = "paymentDate";
				public static String amount = "amount";
				public static String approvalData = "approvalData";
				public static String paymentStatus = "paymentStatus";
				public static String paxIndicator = "paxIndicator";
				public static String isOld = "isOld";
				public static String functionalParameters = "functionalParameters";
				public static String installmentPlan = "installmentPlan";
			}

			public static class InstallmentPlan {
				public static String numberOfInstallments = "numberOfInstallments";
				public static String frequency = "frequency";
				public static String startDate = "startDate";
				public static String firstInstallment = "firstInstallment";
				public static String nextInstallments = "nextInstallments";
				public static String interest = "interest";
			}

			public static class ExcessBaggage {
				public static String pricePerUnit = "pricePerUnit";
				public static String quantity = "quantity";
			}

			/**
			 * Qualified for the same reason as Surcharge: the simple name Tax here refers to this
			 * class.
			 */
			public static class Tax extends common.price.Tax {
				public static String descriptiveText = "descriptiveText";
				public static String taxCode = "taxCode";
				public static String localTaxCode = "localTaxCode";
				public static String taxTypeCode = "taxTypeCode";
				public static String isRefundable = "isRefundable";
				public static String isPerPassenger = "isPerPassenger";
				public static String paymentIndicator = "paymentIndicator";
				public static String managementIndicator = "managementIndicator";
				public static String collectionPoints = "collectionPoints";
			}

			public static class FareConversionInfo {
				public static String intermediateCurrency = "intermediateCurrency";
				public static String equivalentBase = "equivalentBase";
				public static String equivalentNet = "equivalentNet";
				public static String firstBankersRate = "firstBankersRate";
				public static String secondBankersRate = "secondBankersRate";
			}

			public static class FareCalculationInfo {
				public static String fareCalculationPricingIndicator = "fareCalculationPricingIndicator";
				public static String fareCalculationReportingIndicator = "fareCalculationReportingIndicator";
				public static String fareCalculationModeIndicator = "fareCalculationModeIndicator";
			}

			public static class ReductionCode {
				public static String codeNo = "codeNo";
				public static String isExclusive = "isExclusive";
			}

			/**
			 * Holds only nested classes; its keys are reached as
			 * Tags.dossier.prices.pricingoption.PricingOption and so on.
			 */
			public static class pricingoption {

				public static class PricingOption {
					public static String fareCommand = "fareCommand";
					public static String rateTypes = "rateTypes";
					public static String corporateRates = "corporateRates";
					public static String rateRestrictions = "rateRestrictions";
					public static String supplier = "supplier";
					public static String pointOfSale = "pointOfSale";
					public static String pointOfTicketing = "pointOfTicketing";
					public static String ticketingDate = "ticketingDate";
					public static String fareConversionCurrencyCode = "fareConversionCurrencyCode";
					public static String openReturn = "openReturn";
					public static String returnLowetsFareFromList = "returnLowetsFareFromList";
					public static String taxPreference = "taxPreference";
					public static String surchargePreference = "surchargePreference";
					public static String isRepricing = "isRepricing";
					public static String feePreference = "feePreference";
					public static String globalDirectionIndicatorOverride = "globalDirectionIndicatorOverride";
					public static String transitionalDocumentOverrideIndicator = "transitionalDocumentOverrideIndicator";
					public static String pricingSelectionMode = "pricingSelectionMode";
					public static String allowPricingSolutionBreakdownSplit = "allowPricingSolutionBreakdownSplit";
					public static String awardPublishingSupplier = "awardPublishingSupplier";
					public static String customerPricingOptions = "customerPricingOptions";
					public static String customerProductPricingOptions = "customerProductPricingOptions";
					public static String isAward = "isAward";
					public static String pricingResponseType = "pricingResponseType";
					public static String productClass = "productClass";
					public static String productPricingOptions = "productPricingOptions";
					public static String requestedPricingType = "requestedPricingType";
					public static String globalFareBasis = "globalFareBasis";
					public static String fareSelectionCurrencyCode = "fareSelectionCurrencyCode";
				}

				public static class productpricingoption {

					public static class ProductPricingOption {
						public static String product = "product";
						public static String bookableElement = "bookableElement";
					}

					/**
					 * Also exposes product and bookableElement from ProductPricingOption.
					 */
					public static class AirProductPricingOption extends ProductPricingOption {
						public static String fareBasis = "fareBasis";
						public static String fareBreakPoint = "fareBreakPoint";
						public static String stopOver = "stopOver";
					}

				}

				public static class customerpricingoption {

					public static class CustomerPricingOption {
						public static String customer = "customer";
						public static String parentDiscounts = "parentDiscounts";
						public static String infantDiscounts = "infantDiscounts";
						public static String tickets = "tickets";
					}

					public static class CustomerDiscount {
						public static String code = "code";
						public static String type = "type";
						public static String additionalData = "additionalData";
					}

				}

				/**
				 * Singular name. CustomerProductPricingOptions below is a separate class with no
				 * inheritance between the two.
				 */
				public static class CustomerProductPricingOption {
					public static String customers = "customers";
					public static String paxIndicator = "paxIndicator";
					public static String products = "products";
				}

				/**
				 * Not a parent of LoyaltyCardCustomerProductOption; that class extends the
				 * singular CustomerProductPricingOption.
				 */
				public static class CustomerProductPricingOptions {
					public static String loyaltyCardOptions = "loyaltyCardOptions";
				}

				/**
				 * Reached through this class: customers, paxIndicator, products and loyaltyCard.
				 */
				public static class LoyaltyCardCustomerProductOption extends CustomerProductPricingOption {
					public static String loyaltyCard = "loyaltyCard";
				}

			}

			/**
			 * These value sets are plain strings, not Java enums, so nothing checks that a value
			 * belongs to one set. QUOTE and REFUND also appear in ChargeTypeEnum with the same
			 * text, so the string alone does not tell which set it came from.
			 */
			public static class FareStatusEnum {
				public static String NORMAL = "NORMAL";
				public static String ESTIMATE = "ESTIMATE";
				public static String QUOTE = "QUOTE";
				public static String REFUND = "REFUND";
				public static String LOWEST = "LOWEST";
				public static String CUSTOM_1 = "CUSTOM_1";
				public static String CUSTOM_2 = "CUSTOM_2";
			}

			public static class RefundabilityEnum {
				public static String NON_REFUNDABLE = "NON_REFUNDABLE";
				public static String PARTIALLY_REFUNDABLE = "PARTIALLY_REFUNDABLE";
				public static String FULLY_REFUNDABLE = "FULLY_REFUNDABLE";
			}

			public static class InstallmentFrequencyEnum {
				public static String DAILY = "DAILY";
				public static String MONTHLY = "MONTHLY";
				public static String WEEKLY = "WEEKLY";
			}

			public static class ApprovalTypeEnum {
				public static String MANUAL = "MANUAL";
				public static String AUTOMATIC = "AUTOMATIC";
			}

			public static class TicketTypeEnum {
				public static String ASSOCIATED = "ASSOCIATED";
				public static String ELECTRONIC = "ELECTRONIC";
				public static String PAPER = "PAPER";
				public static String STANDALONE = "STANDALONE";
			}

			public static class AGMPaymentMeta {
				public static String sourceView = "sourceView";
			}

			public static class ChargeTypeEnum {
				public static String DOSSIER = "DOSSIER";
				public static String OTHER = "OTHER";
				public static String BOOKING = "BOOKING";
				public static String TICKET = "TICKET";
				public static String OFFER = "OFFER";
				public static String MODIFICATION = "MODIFICATION";
				public static String EXCHANGE = "EXCHANGE";
				public static String CANCELLATION = "CANCELLATION";
				public static String QUOTE = "QUOTE";
				public static String REFUND = "REFUND";
			}

			/**
			 * Holds the same three values as ETicketFamilyEnum. A change to one set does not
			 * change the other.
			 */
			public static class ComplexFareTypeEnum {
				public static String AIR = "AIR";
				public static String SERVICE = "SERVICE";
				public static String TASF = "TASF";
			}

			public static class NoAmountFareType {
				public static String NOFARE = "NOFARE";
				public static String FREE = "FREE";
				public static String AWARD = "AWARD";
				public static String CHARTER = "CHARTER";
			}
		}

		public static class documents {

			/**
			 * Guarantee, declared below, does not extend core.Item. The only inherited key here is
			 * categoryType.
			 */
			public static class APGuarantee extends Guarantee {
				public static String officeID = "officeID";
			}

			public static class BSGuarantee extends Guarantee {
				public static String iataCode = "iataCode";
			}

			/**
			 * Inherits typeCode, iataNo, defaultCurrency and notes from FormOfPayment, plus the
			 * core.Item keys.
			 */
			public static class CCPayment extends FormOfPayment {
				public static String validity = "validity";
				public static String haveSignatureOnFile = "haveSignatureOnFile";
				public static String receipt = "receipt";
				public static String agmBlob = "agmBlob";
				public static String systemAck = "systemAck";
				public static String ccSwipeData = "ccSwipeData";
				public static String authorizationCode = "authorizationCode";
			}

			/**
			 * haveSignatureOnFile is declared separately here and in CCPayment, because
			 * FormOfPayment has no such key. Other FormOfPayment subclasses do not expose it.
			 */
			public static class ChequePayment extends FormOfPayment {
				public static String haveSignatureOnFile = "haveSignatureOnFile";
				public static String chequeNumber = "chequeNumber";
				public static String bankAccount = "bankAccount";
				public static String bankAgency = "bankAgency";
				public static String bankID = "bankID";
				public static String ownerSurame = "ownerSurame";
				public static String ownerGivenName = "ownerGivenName";
				public static String receivedFrom = "receivedFrom";
			}

			public static class Document extends core.Item {
				public static String title = "title";
				public static String type = "type";
				public static String author = "author";
				public static String usage = "usage";
				public static String documentNo = "documentNo";
			}

			/**
			 * Through TicketEndorsements this class, and ETicket and PaperTicket, also expose
			 * endorsements and the core.Item keys.
			 */
			public static class Ticket extends TicketEndorsements {
				public static String isBoardingPassIssued = "isBoardingPassIssued";
				/**
				 * TicketIssue declares its own issueDetails. The two fields are independent but
				 * hold the same text.
				 */
				public static String issueDetails = "issueDetails";
				public static String ticketNo = "ticketNo";
				public static String serialNo = "serialNo";
				public static String pnrCode = "pnrCode";
				public static String ticketStatus = "ticketStatus";
				public static String displayPrice = "displayPrice";
				public static String validity = "validity";
				public static String confirmationNo = "confirmationNo";
				public static String comments = "comments";
				public static String cityCode = "cityCode";
				public static String checkDigit = "checkDigit";
				public static String conjunctionCheckDigit = "conjunctionCheckDigit";
				public static String isETicket = "isETicket";
				public static String coupons = "coupons";
			}

			public static class ETicket extends Ticket {
				public static String conjunctionIdentifier = "conjunctionIdentifier";
				public static String eTicketFamily = "eTicketFamily";
			}

			public static class FormOfPayment extends core.Item {
				public static String typeCode = "typeCode";
				public static String iataNo = "iataNo";
				public static String defaultCurrency = "defaultCurrency";
				public static String notes = "notes";
			}

			/**
			 * Base for APGuarantee, BSGuarantee and GenericGuarantee. It has no parent, so they
			 * carry no core.Item keys.
			 */
			public static class Guarantee {
				public static String categoryType = "categoryType";
			}

			public static class IBPayment extends FormOfPayment {
				public static String bankID = "bankID";
				public static String bankAccountNumber = "bankAccountNumber";
				public static String accountHolderName = "accountHolderName";
				public static String country = "country";
				public static String structuredAccountNumber = "structuredAccountNumber";
			}

			public static class Invoice extends core.Item {
				public static String amount = "amount";
				public static String midOfficeType = "midOfficeType";
				public static String lastPaymentReminder = "lastPaymentReminder";
				public static String lastPaymentReminderLevel = "lastPaymentReminderLevel";
				public static String issuer = "issuer";
				public static String invoiceNo = "invoiceNo";
				public static String usage = "usage";
			}

			public static class LoyaltyPayment extends FormOfPayment {
				public static String milesUsed = "milesUsed";
				public static String isApproved = "isApproved";
			}

			public static class PaperTicket extends Ticket {
				public static String issuedCopies = "issuedCopies";
			}

			public static class TicketIssue {
				public static String issueLocation = "issueLocation";
				public static String issuer = "issuer";
				public static String issueDate = "issueDate";
				public static String issueDetails = "issueDetails";
				public static String issueOffice = "issueOffice";
				public static String exchangeMode = "exchangeMode";
			}

			public static class TicketStatusEnum {
				public static String CANCELLED = "CANCELLED";
				public static String CANCELLED_ONLINE = "CANCELLED_ONLINE";
				public static String CANCELLED_BY_AIR_CANADA = "CANCELLED_BY_AIR_CANADA";
				public static String TICKETED = "TICKETED";
				public static String ELECTRONICALLY_TICKETED = "ELECTRONICALLY_TICKETED";
				public static String TICKETED_BY_MAIL = "TICKETED_BY_MAIL";
				public static String TICKET_PICKUP = "TICKET_PICKUP";
				public static String SET_UP_FOR_TICKET_BY_MAIL = "SET_UP_FOR_TICKET_BY_MAIL";
				public static String UNTICKETED = "UNTICKETED";
				public static String VOIDED = "VOIDED";
				public static String REFUNDED = "REFUNDED";
			}

			public static class TicketEndorsements extends core.Item {
				public static String endorsements = "endorsements";
			}

			public static class DispatchInfo {
				public static String dispatch = "dispatch";
				public static String reason = "reason";
				public static String printCopies = "printCopies";
				public static String sentCopies = "sentCopies";
				public static String emailRecipients = "emailRecipients";
				public static String faxRecipients = "faxRecipients";
			}

			public static class DocumentQuantity {
				public static String noOriginals = "noOriginals";
				public static String noDuplicates = "noDuplicates";
			}

			public static class VoucherPayment extends FormOfPayment {
				public static String voucher = "voucher";
			}

			public static class CCAckEnum {
				public static String REQUEST_ONLY = "REQUEST_ONLY";
				public static String REQUEST_FORCE = "REQUEST_FORCE";
				public static String REQUEST_RESPONSE = "REQUEST_RESPONSE";
			}

			/**
			 * This documentNo hides the one inherited from Document. Both hold "documentNo", so
			 * lookups through either class give the same string; editing one affects only lookups
			 * through that class.
			 */
			public static class PayableDocument extends Document {
				public static String price = "price";
				public static String documentNo = "documentNo";
			}

			public static class Coupon {
				public static String number = "number";
			}

			public static class OriginalIssue extends core.Item {
				public static String originalTicket = "originalTicket";
				public static String reissuedTickets = "reissuedTickets";
				public static String miles = "miles";
				public static String penalty = "penalty";
			}

			public static class TicketExchangeModeEnum {
				public static String COUPON_SPECIFIC = "COUPON_SPECIFIC";
				public static String STANDARD = "STANDARD";
			}

			public static class ETicketFamilyEnum {
				public static String AIR = "AIR";
				public static String SERVICE = "SERVICE";
				public static String TASF = "TASF";
			}

			/**
			 * The number key is declared separately here, in Coupon, TravelFundPayment and
			 * GiftCardPayment, since no shared parent declares it.
			 */
			public static class GenericGuarantee extends Guarantee {
				public static String number = "number";
			}

			/**
			 * The eTicketStatus key here is separate from Ticket's ticketStatus and is not
			 * reachable through Ticket.
			 */
			public static class TravelFundPayment extends FormOfPayment {
				public static String number = "number";
				public static String eTicketStatus = "eTicketStatus";
				public static String issueDate = "issueDate";
				public static String expiryDate = "expiryDate";
				public static String ownerGivenName = "ownerGivenName";
				public static String ownerSurname = "ownerSurname";
			}

			public static class GiftCardPayment extends FormOfPayment {
				public static String number = "number";
				public static String securityCode = "securityCode";
				public static String cardStatus = "cardStatus";
				public static String issueDate = "issueDate";
				public static String expiryDate = "expiryDate";
			}
		}
	}
}
