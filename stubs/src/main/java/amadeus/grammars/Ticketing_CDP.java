// Stand-in for the reservation system's generated message structures of the Ticketing_CDP grammar
// (repricing, rebooking and fare rules): each structure holds what is set on it; repeated elements are arrays.
package amadeus.grammars;

import amadeus.engine.StructureContainer;

public class Ticketing_CDP {

    public static class structures {

        public static class composites {

            public static class AdditionalFareQualifierDetails {
                private String discTktDesignator;
                public String getDiscTktDesignator() { return discTktDesignator; }
                private String fareBasisCode;
                public String getFareBasisCode() { return fareBasisCode; }
                private String primaryCode;
                public String getPrimaryCode() { return primaryCode; }
                private String ticketDesignator;
                public String getTicketDesignator() { return ticketDesignator; }
            }

            public static class ApplicationErrorDetail {
                private String applicationErrorCode;
                public String getApplicationErrorCode() { return applicationErrorCode; }
                private String errorCode;
                public String getErrorCode() { return errorCode; }
                public void setErrorCode(String p_value) { errorCode = p_value; }
            }

            public static class ApplicationErrorInfo {
                private composites.ApplicationErrorDetail applicationErrorDetail;
                public composites.ApplicationErrorDetail getApplicationErrorDetail() { return applicationErrorDetail; }
            }

            public static class BagAllowanceInformation {
                private composites.BaggageDetails bagAllowanceDetails;
                public composites.BaggageDetails getBagAllowanceDetails() { return bagAllowanceDetails; }
            }

            public static class BaggageDetails {
                private String baggageType;
                public String getBaggageType() { return baggageType; }
                private String baggageWeight;
                public String getBaggageWeight() { return baggageWeight; }
            }

            public static class BestPricerRecommendation {
                private composites.SelectionDetailsInformation selectionDetails;
                public composites.SelectionDetailsInformation getInitSelectionDetails() { if (selectionDetails == null) { selectionDetails = new composites.SelectionDetailsInformation(); } return selectionDetails; }
            }

            public static class CityOverride {
                private composites.Location[] cityDetail;
                public void setCityDetail(composites.Location[] p_value) { cityDetail = p_value; }
            }

            public static class CodedAttributeInformation {
                private String attributeDescription;
                public String getAttributeDescription() { return attributeDescription; }
                public void setAttributeDescription(String p_value) { attributeDescription = p_value; }
                private String attributeType;
                public String getAttributeType() { return attributeType; }
                public void setAttributeType(String p_value) { attributeType = p_value; }
            }

            public static class CompanyDetails {
                private String marketingCompany;
                public void setMarketingCompany(String p_value) { marketingCompany = p_value; }
                public String getMarketingCompany() { return marketingCompany; }
            }

            public static class CompanyIdentification {
                private String marketingCompany;
                public void setMarketingCompany(String p_value) { marketingCompany = p_value; }
            }

            public static class ConnecDetails {
                private String connexType;
                public String getConnexType() { return connexType; }
            }

            public static class CouponInformationComposite {
                private String cpnNumber;
                public void setCpnNumber(String p_value) { cpnNumber = p_value; }
            }

            public static class DiscountPenaltyMonetaryInformation {
                private String discountCode;
                public void setDiscountCode(String p_value) { discountCode = p_value; }
                private String penaltyAmount;
                public String getPenaltyAmount() { return penaltyAmount; }
                private String penaltyCurrency;
                public String getPenaltyCurrency() { return penaltyCurrency; }
            }

            public static class DocumentDetails {
                private String number;
                public void setNumber(String p_value) { number = p_value; }
                private String type;
                public void setType(String p_value) { type = p_value; }
            }

            public static class ErrorInfo {
                private composites.ApplicationErrorDetail errorDetails;
                public composites.ApplicationErrorDetail getErrorDetails() { return errorDetails; }
                public void setErrorDetails(composites.ApplicationErrorDetail p_value) { errorDetails = p_value; }
            }

            public static class ErrorText {
                private String errorFreeText;
                public String getErrorFreeText() { return errorFreeText; }
                private String[] freeText;
                public String[] getFreeText() { return freeText; }
            }

            public static class FareBasisInfo {
                private segments.FareRulesInformation fareBasisDetails;
                public segments.FareRulesInformation getInitFareBasisDetails() { if (fareBasisDetails == null) { fareBasisDetails = new segments.FareRulesInformation(); } return fareBasisDetails; }
            }

            public static class FareDataInformation {
                private composites.MonetaryInformationComposite[] fareDataSupInformation;
                public composites.MonetaryInformationComposite[] getFareDataSupInformation() { return fareDataSupInformation; }
            }

            public static class FareQualifier {
                private composites.AdditionalFareQualifierDetails fareBasisDetails;
                public composites.AdditionalFareQualifierDetails getFareBasisDetails() { return fareBasisDetails; }
            }

            public static class IDDescription {
                private String iDSequenceNumber;
                public String getIDSequenceNumber() { return iDSequenceNumber; }
            }

            public static class IssueBalanceInfo {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getMonetaryDetails() { return monetaryDetails; }
                private composites.MonetaryInformationComposite[] otherMonetaryDetails;
                public composites.MonetaryInformationComposite[] getOtherMonetaryDetails() { return otherMonetaryDetails; }
            }

            public static class Location {
                private String cityCode;
                public void setCityCode(String p_value) { cityCode = p_value; }
                private String cityQualifier;
                public void setCityQualifier(String p_value) { cityQualifier = p_value; }
                private String trueLocationId;
                public void setTrueLocationId(String p_value) { trueLocationId = p_value; }
            }

            public static class MessageFunctionDetails {
                private String messageFunction;
                public void setMessageFunction(String p_value) { messageFunction = p_value; }
            }

            public static class MessageFunctionInfo {
                private composites.MessageFunctionDetails messageFunctionDetails;
                public composites.MessageFunctionDetails getInitMessageFunctionDetails() { if (messageFunctionDetails == null) { messageFunctionDetails = new composites.MessageFunctionDetails(); } return messageFunctionDetails; }
            }

            public static class MonetaryInformationComposite {
                private String amount;
                public String getAmount() { return amount; }
                private String currency;
                public String getCurrency() { return currency; }
                private String fareAmount;
                public String getFareAmount() { return fareAmount; }
                private String fareCurrency;
                public String getFareCurrency() { return fareCurrency; }
                private String fareDataQualifier;
                public String getFareDataQualifier() { return fareDataQualifier; }
                private String typeQualifier;
                public String getTypeQualifier() { return typeQualifier; }
            }

            public static class OldTaxInfo {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getMonetaryDetails() { return monetaryDetails; }
                private composites.MonetaryInformationComposite[] otherMonetaryDetails;
                public composites.MonetaryInformationComposite[] getOtherMonetaryDetails() { return otherMonetaryDetails; }
            }

            public static class OriginalPricingOptionsGroup {
                private composites.CityOverride cityOverride;
                public composites.CityOverride getInitCityOverride() { if (cityOverride == null) { cityOverride = new composites.CityOverride(); } return cityOverride; }
                private groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[] discountInformation;
                public void setDiscountInformation(groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation[] p_value) { discountInformation = p_value; }
                private composites.OverrideInformation overrideInformation;
                public composites.OverrideInformation getInitOverrideInformation() { if (overrideInformation == null) { overrideInformation = new composites.OverrideInformation(); } return overrideInformation; }
            }

            public static class OverrideInformation {
                private composites.CodedAttributeInformation[] attributeDetails;
                public void setAttributeDetails(composites.CodedAttributeInformation[] p_value) { attributeDetails = p_value; }
            }

            public static class PaperticketDetailsLast {
                private composites.TicketNumberDetailsComposite documentDetails;
                public composites.TicketNumberDetailsComposite getInitDocumentDetails() { if (documentDetails == null) { documentDetails = new composites.TicketNumberDetailsComposite(); } return documentDetails; }
            }

            public static class PaperticketDetailsfirst {
                private composites.TicketNumberDetailsComposite documentDetails;
                public composites.TicketNumberDetailsComposite getInitDocumentDetails() { if (documentDetails == null) { documentDetails = new composites.TicketNumberDetailsComposite(); } return documentDetails; }
            }

            public static class PasSegmentSelection {
                private composites.ReferencingDetails[] referenceDetails;
                public void setReferenceDetails(composites.ReferencingDetails[] p_value) { referenceDetails = p_value; }
            }

            public static class PassengerSelection {
                private composites.ReferencingDetails[] referenceDetails;
                public void setReferenceDetails(composites.ReferencingDetails[] p_value) { referenceDetails = p_value; }
            }

            public static class PaxSegReference {
                private composites.ReferencingDetails[] refDetails;
                public composites.ReferencingDetails[] getRefDetails() { return refDetails; }
            }

            public static class ProductDateTime {
                private String arrivalDate;
                public void setArrivalDate(String p_value) { arrivalDate = p_value; }
                private String arrivalTime;
                public void setArrivalTime(String p_value) { arrivalTime = p_value; }
                private String departureDate;
                public void setDepartureDate(String p_value) { departureDate = p_value; }
                private String departureTime;
                public void setDepartureTime(String p_value) { departureTime = p_value; }
            }

            public static class ProductIdentificationDetails {
                private String bookingClass;
                public void setBookingClass(String p_value) { bookingClass = p_value; }
                private String classOfService;
                public String getClassOfService() { return classOfService; }
                private String flightNumber;
                public void setFlightNumber(String p_value) { flightNumber = p_value; }
            }

            public static class ReIssuePenalty {
                private composites.DiscountPenaltyMonetaryInformation[] penDisData;
                public composites.DiscountPenaltyMonetaryInformation[] getPenDisData() { return penDisData; }
            }

            public static class RefDetails {
                private String refNumber;
                public String getRefNumber() { return refNumber; }
                private String refQualifier;
                public String getRefQualifier() { return refQualifier; }
            }

            public static class ReferenceQualifier {
                private composites.ReferencingDetails[] refDetails;
                public void setInitRefDetails(int p_index, composites.ReferencingDetails p_value) {
                    refDetails = grow(refDetails, p_index, new composites.ReferencingDetails[0]);
                    refDetails[p_index] = p_value;
                }
                public composites.ReferencingDetails getInitRefDetails(int p_index) {
                    refDetails = grow(refDetails, p_index, new composites.ReferencingDetails[0]);
                    if (refDetails[p_index] == null) { refDetails[p_index] = new composites.ReferencingDetails(); }
                    return refDetails[p_index];
                }
            }

            public static class ReferencingDetails {
                private String refNumber;
                public String getRefNumber() { return refNumber; }
                public void setRefNumber(String p_value) { refNumber = p_value; }
                private String refQualifier;
                public String getRefQualifier() { return refQualifier; }
                public void setRefQualifier(String p_value) { refQualifier = p_value; }
                private String type;
                public void setType(String p_value) { type = p_value; }
                private String value;
                public void setValue(String p_value) { value = p_value; }
            }

            public static class ReissueInfo {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getMonetaryDetails() { return monetaryDetails; }
                private composites.MonetaryInformationComposite[] otherMonetaryDetails;
                public composites.MonetaryInformationComposite[] getOtherMonetaryDetails() { return otherMonetaryDetails; }
            }

            public static class ReissuelPricingOptionsGroup {
                private composites.CityOverride cityOverride;
                public composites.CityOverride getInitCityOverride() { if (cityOverride == null) { cityOverride = new composites.CityOverride(); } return cityOverride; }
                private groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[] discountInformation;
                public void setDiscountInformation(groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation[] p_value) { discountInformation = p_value; }
                private composites.OverrideInformation overrideInformation;
                public composites.OverrideInformation getInitOverrideInformation() { if (overrideInformation == null) { overrideInformation = new composites.OverrideInformation(); } return overrideInformation; }
            }

            public static class ResidualValueInfo {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getMonetaryDetails() { return monetaryDetails; }
            }

            public static class SegmentReference {
                private composites.RefDetails[] refDetails;
                public composites.RefDetails[] getRefDetails() { return refDetails; }
            }

            public static class SelectionDetailsInformation {
                private String option;
                public void setOption(String p_value) { option = p_value; }
                private String optionInformation;
                public void setOptionInformation(String p_value) { optionInformation = p_value; }
            }

            public static class StatusDetails {
                private String indicator;
                public void setIndicator(String p_value) { indicator = p_value; }
            }

            public static class StructuredDateTimeInformationComposite {
                private String day;
                public String getDay() { return day; }
                private String month;
                public String getMonth() { return month; }
                private String year;
                public String getYear() { return year; }
            }

            public static class TicketNumberDetailsComposite {
                private String number;
                public void setNumber(String p_value) { number = p_value; }
                private String type;
                public void setType(String p_value) { type = p_value; }
            }

            public static class TicketRange {
                private composites.PaperticketDetailsLast paperticketDetailsLast;
                public composites.PaperticketDetailsLast getInitPaperticketDetailsLast() { if (paperticketDetailsLast == null) { paperticketDetailsLast = new composites.PaperticketDetailsLast(); } return paperticketDetailsLast; }
                private composites.PaperticketDetailsfirst paperticketDetailsfirst;
                public composites.PaperticketDetailsfirst getInitPaperticketDetailsfirst() { if (paperticketDetailsfirst == null) { paperticketDetailsfirst = new composites.PaperticketDetailsfirst(); } return paperticketDetailsfirst; }
            }

            public static class TypeReprice {
                private composites.StatusDetails statusDetails;
                public composites.StatusDetails getInitStatusDetails() { if (statusDetails == null) { statusDetails = new composites.StatusDetails(); } return statusDetails; }
            }

            public static class WarningText {
                private String errorFreeText;
                public String getErrorFreeText() { return errorFreeText; }
            }
        }

        public static class groups {

            public static class ApiRebookRequest_itineraryInfo {
                private segments.TravelProductInformation flightDetails;
                public segments.TravelProductInformation getInitFlightDetails() { if (flightDetails == null) { flightDetails = new segments.TravelProductInformation(); } return flightDetails; }
                private segments.RelatedProductInformation relatedFlightInfo;
                public segments.RelatedProductInformation getInitRelatedFlightInfo() { if (relatedFlightInfo == null) { relatedFlightInfo = new segments.RelatedProductInformation(); } return relatedFlightInfo; }
            }

            public static class ApiRebookRequest_originDestinationDetails {
                private groups.ApiRebookRequest_itineraryInfo[] itineraryInfo;
                public groups.ApiRebookRequest_itineraryInfo getInitItineraryInfo(int p_index) {
                    itineraryInfo = grow(itineraryInfo, p_index, new groups.ApiRebookRequest_itineraryInfo[0]);
                    if (itineraryInfo[p_index] == null) { itineraryInfo[p_index] = new groups.ApiRebookRequest_itineraryInfo(); }
                    return itineraryInfo[p_index];
                }
                private segments.OriginAndDestinationDetails originDestination;
                public segments.OriginAndDestinationDetails getInitOriginDestination() { if (originDestination == null) { originDestination = new segments.OriginAndDestinationDetails(); } return originDestination; }
            }

            public static class AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_discountInformation {
                private segments.DiscountAndPenaltyInformation penDisInformation;
                public segments.DiscountAndPenaltyInformation getInitPenDisInformation() { if (penDisInformation == null) { penDisInformation = new segments.DiscountAndPenaltyInformation(); } return penDisInformation; }
                private composites.ReferenceQualifier referenceQualifier;
                public composites.ReferenceQualifier getInitReferenceQualifier() { if (referenceQualifier == null) { referenceQualifier = new composites.ReferenceQualifier(); } return referenceQualifier; }
            }

            public static class AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation {
                private segments.CouponInformation papercouponInfoLast;
                public void setPapercouponInfoLast(segments.CouponInformation p_value) { papercouponInfoLast = p_value; }
                private segments.TicketNumberDetails paperticketDetailsLastCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsLastCoupon() { if (paperticketDetailsLastCoupon == null) { paperticketDetailsLastCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsLastCoupon; }
                private composites.TicketRange ticketRange;
                public composites.TicketRange getInitTicketRange() { if (ticketRange == null) { ticketRange = new composites.TicketRange(); } return ticketRange; }
            }

            public static class AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo {
                private segments.CouponInformation couponInfoFirst;
                public void setCouponInfoFirst(segments.CouponInformation p_value) { couponInfoFirst = p_value; }
                private groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation paperInformation;
                public groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation getInitPaperInformation() { if (paperInformation == null) { paperInformation = new groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_paperInformation(); } return paperInformation; }
                private segments.TicketNumberDetails paperticketDetailsFirstCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsFirstCoupon() { if (paperticketDetailsFirstCoupon == null) { paperticketDetailsFirstCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsFirstCoupon; }
                private composites.PassengerSelection passengerSelection;
                public composites.PassengerSelection getInitPassengerSelection() { if (passengerSelection == null) { passengerSelection = new composites.PassengerSelection(); } return passengerSelection; }
            }

            public static class AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_discountInformation {
                private segments.DiscountAndPenaltyInformation penDisInformation;
                public segments.DiscountAndPenaltyInformation getInitPenDisInformation() { if (penDisInformation == null) { penDisInformation = new segments.DiscountAndPenaltyInformation(); } return penDisInformation; }
                private composites.ReferenceQualifier referenceQualifier;
                public composites.ReferenceQualifier getInitReferenceQualifier() { if (referenceQualifier == null) { referenceQualifier = new composites.ReferenceQualifier(); } return referenceQualifier; }
            }

            public static class AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation {
                private segments.CouponInformation papercouponInfoLast;
                public void setPapercouponInfoLast(segments.CouponInformation p_value) { papercouponInfoLast = p_value; }
                private segments.TicketNumberDetails paperticketDetailsLastCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsLastCoupon() { if (paperticketDetailsLastCoupon == null) { paperticketDetailsLastCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsLastCoupon; }
                private composites.TicketRange ticketRange;
                public composites.TicketRange getInitTicketRange() { if (ticketRange == null) { ticketRange = new composites.TicketRange(); } return ticketRange; }
            }

            public static class AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo {
                private segments.CouponInformation couponInfoFirst;
                public void setCouponInfoFirst(segments.CouponInformation p_value) { couponInfoFirst = p_value; }
                private groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation paperInformation;
                public groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation getInitPaperInformation() { if (paperInformation == null) { paperInformation = new groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_paperInformation(); } return paperInformation; }
                private segments.TicketNumberDetails paperticketDetailsFirstCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsFirstCoupon() { if (paperticketDetailsFirstCoupon == null) { paperticketDetailsFirstCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsFirstCoupon; }
                private composites.PassengerSelection passengerSelection;
                public composites.PassengerSelection getInitPassengerSelection() { if (passengerSelection == null) { passengerSelection = new composites.PassengerSelection(); } return passengerSelection; }
            }

            public static class ConfirmationFromPnrRepricingQueryReply_applicationError {
                private composites.ApplicationErrorInfo applicationErrorInfo;
                public composites.ApplicationErrorInfo getApplicationErrorInfo() { return applicationErrorInfo; }
                private composites.ErrorText errorText;
                public composites.ErrorText getErrorText() { return errorText; }
            }

            public static class ConfirmationFromPnrRepricingQueryReply_tstInformation {
                private segments.ItemReferencesAndVersions tstReference;
                public segments.ItemReferencesAndVersions getTstReference() { return tstReference; }
            }

            public static class FaresDisplayResponseMessage_errorGroup {
                private composites.ErrorInfo errorInfo;
                public composites.ErrorInfo getErrorInfo() { return errorInfo; }
                public void setErrorInfo(composites.ErrorInfo p_value) { errorInfo = p_value; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_applicationError {
                private composites.ApplicationErrorInfo applicationErrorInfo;
                public composites.ApplicationErrorInfo getApplicationErrorInfo() { return applicationErrorInfo; }
                private composites.ErrorText errorText;
                public composites.ErrorText getErrorText() { return errorText; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_automaticReissueInfo {
                private segments.MonetaryInformation baseFareInfo;
                public segments.MonetaryInformation getBaseFareInfo() { return baseFareInfo; }
                private groups.PriceFromPnrCurrentBookingClassReply_firstDpiGroup firstDpiGroup;
                public groups.PriceFromPnrCurrentBookingClassReply_firstDpiGroup getFirstDpiGroup() { return firstDpiGroup; }
                private segments.CodedAttribute reissueAttributes;
                public segments.CodedAttribute getReissueAttributes() { return reissueAttributes; }
                private groups.PriceFromPnrCurrentBookingClassReply_secondDpiGroup secondDpiGroup;
                public groups.PriceFromPnrCurrentBookingClassReply_secondDpiGroup getSecondDpiGroup() { return secondDpiGroup; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_fareList {
                private groups.PriceFromPnrCurrentBookingClassReply_automaticReissueInfo automaticReissueInfo;
                public groups.PriceFromPnrCurrentBookingClassReply_automaticReissueInfo getAutomaticReissueInfo() { return automaticReissueInfo; }
                private composites.FareDataInformation fareDataInformation;
                public composites.FareDataInformation getFareDataInformation() { return fareDataInformation; }
                private segments.StructuredDateTimeInformation lastTktDate;
                public segments.StructuredDateTimeInformation getLastTktDate() { return lastTktDate; }
                private segments.CodedAttribute[] otherPricingInfo;
                public segments.CodedAttribute[] getOtherPricingInfo() { return otherPricingInfo; }
                private composites.PaxSegReference paxSegReference;
                public composites.PaxSegReference getPaxSegReference() { return paxSegReference; }
                private groups.PriceFromPnrCurrentBookingClassReply_segmentInformation[] segmentInformation;
                public groups.PriceFromPnrCurrentBookingClassReply_segmentInformation[] getSegmentInformation() { return segmentInformation; }
                private groups.PriceFromPnrCurrentBookingClassReply_warningInformation[] warningInformation;
                public groups.PriceFromPnrCurrentBookingClassReply_warningInformation[] getWarningInformation() { return warningInformation; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_firstDpiGroup {
                private composites.ReIssuePenalty reIssuePenalty;
                public composites.ReIssuePenalty getReIssuePenalty() { return reIssuePenalty; }
                private segments.MonetaryInformation reissueBalanceInfo;
                public segments.MonetaryInformation getReissueBalanceInfo() { return reissueBalanceInfo; }
                private composites.ReissueInfo reissueInfo;
                public composites.ReissueInfo getReissueInfo() { return reissueInfo; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_secondDpiGroup {
                private composites.IssueBalanceInfo issueBalanceInfo;
                public composites.IssueBalanceInfo getIssueBalanceInfo() { return issueBalanceInfo; }
                private composites.OldTaxInfo oldTaxInfo;
                public composites.OldTaxInfo getOldTaxInfo() { return oldTaxInfo; }
                private composites.ResidualValueInfo residualValueInfo;
                public composites.ResidualValueInfo getResidualValueInfo() { return residualValueInfo; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_segmentInformation {
                private composites.BagAllowanceInformation bagAllowanceInformation;
                public composites.BagAllowanceInformation getBagAllowanceInformation() { return bagAllowanceInformation; }
                private segments.ConnectionDetails connexInformation;
                public segments.ConnectionDetails getConnexInformation() { return connexInformation; }
                private composites.FareQualifier fareQualifier;
                public composites.FareQualifier getFareQualifier() { return fareQualifier; }
                private segments.TravelProductInformation segDetails;
                public segments.TravelProductInformation getSegDetails() { return segDetails; }
                private composites.SegmentReference segmentReference;
                public composites.SegmentReference getSegmentReference() { return segmentReference; }
                private segments.StructuredDateTimeInformation[] validityInformation;
                public segments.StructuredDateTimeInformation[] getValidityInformation() { return validityInformation; }
            }

            public static class PriceFromPnrCurrentBookingClassReply_warningInformation {
                private composites.WarningText warningText;
                public composites.WarningText getWarningText() { return warningText; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_applicationError {
                private composites.ApplicationErrorInfo applicationErrorInfo;
                public composites.ApplicationErrorInfo getApplicationErrorInfo() { return applicationErrorInfo; }
                private composites.ErrorText errorText;
                public composites.ErrorText getErrorText() { return errorText; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_automaticReissueInfo {
                private segments.MonetaryInformation baseFareInfo;
                public segments.MonetaryInformation getBaseFareInfo() { return baseFareInfo; }
                private groups.PriceFromPnrLowerBookingClassesReply_firstDpiGroup firstDpiGroup;
                public groups.PriceFromPnrLowerBookingClassesReply_firstDpiGroup getFirstDpiGroup() { return firstDpiGroup; }
                private segments.CodedAttribute reissueAttributes;
                public segments.CodedAttribute getReissueAttributes() { return reissueAttributes; }
                private groups.PriceFromPnrLowerBookingClassesReply_secondDpiGroup secondDpiGroup;
                public groups.PriceFromPnrLowerBookingClassesReply_secondDpiGroup getSecondDpiGroup() { return secondDpiGroup; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_fareList {
                private groups.PriceFromPnrLowerBookingClassesReply_automaticReissueInfo automaticReissueInfo;
                public groups.PriceFromPnrLowerBookingClassesReply_automaticReissueInfo getAutomaticReissueInfo() { return automaticReissueInfo; }
                private composites.FareDataInformation fareDataInformation;
                public composites.FareDataInformation getFareDataInformation() { return fareDataInformation; }
                private segments.ItemReferencesAndVersions fareReference;
                public segments.ItemReferencesAndVersions getFareReference() { return fareReference; }
                private segments.StructuredDateTimeInformation lastTktDate;
                public segments.StructuredDateTimeInformation getLastTktDate() { return lastTktDate; }
                private segments.CodedAttribute[] otherPricingInfo;
                public segments.CodedAttribute[] getOtherPricingInfo() { return otherPricingInfo; }
                private composites.PaxSegReference paxSegReference;
                public composites.PaxSegReference getPaxSegReference() { return paxSegReference; }
                private groups.PriceFromPnrLowerBookingClassesReply_segmentInformation[] segmentInformation;
                public groups.PriceFromPnrLowerBookingClassesReply_segmentInformation[] getSegmentInformation() { return segmentInformation; }
                private groups.PriceFromPnrLowerBookingClassesReply_warningInformation[] warningInformation;
                public groups.PriceFromPnrLowerBookingClassesReply_warningInformation[] getWarningInformation() { return warningInformation; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_firstDpiGroup {
                private composites.ReIssuePenalty reIssuePenalty;
                public composites.ReIssuePenalty getReIssuePenalty() { return reIssuePenalty; }
                private segments.MonetaryInformation reissueBalanceInfo;
                public segments.MonetaryInformation getReissueBalanceInfo() { return reissueBalanceInfo; }
                private composites.ReissueInfo reissueInfo;
                public composites.ReissueInfo getReissueInfo() { return reissueInfo; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_secondDpiGroup {
                private composites.IssueBalanceInfo issueBalanceInfo;
                public composites.IssueBalanceInfo getIssueBalanceInfo() { return issueBalanceInfo; }
                private composites.OldTaxInfo oldTaxInfo;
                public composites.OldTaxInfo getOldTaxInfo() { return oldTaxInfo; }
                private composites.ResidualValueInfo residualValueInfo;
                public composites.ResidualValueInfo getResidualValueInfo() { return residualValueInfo; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_segmentInformation {
                private composites.BagAllowanceInformation bagAllowanceInformation;
                public composites.BagAllowanceInformation getBagAllowanceInformation() { return bagAllowanceInformation; }
                private segments.ConnectionDetails connexInformation;
                public segments.ConnectionDetails getConnexInformation() { return connexInformation; }
                private composites.FareQualifier fareQualifier;
                public composites.FareQualifier getFareQualifier() { return fareQualifier; }
                private segments.TravelProductInformation segDetails;
                public segments.TravelProductInformation getSegDetails() { return segDetails; }
                private composites.SegmentReference segmentReference;
                public composites.SegmentReference getSegmentReference() { return segmentReference; }
                private segments.StructuredDateTimeInformation[] validityInformation;
                public segments.StructuredDateTimeInformation[] getValidityInformation() { return validityInformation; }
            }

            public static class PriceFromPnrLowerBookingClassesReply_warningInformation {
                private composites.WarningText warningText;
                public composites.WarningText getWarningText() { return warningText; }
            }

            public static class TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation {
                private segments.DummySegment paperInformationDummy;
                public void setPaperInformationDummy(segments.DummySegment p_value) { paperInformationDummy = p_value; }
                private segments.CouponInformation papercouponInfoLast;
                public void setPapercouponInfoLast(segments.CouponInformation p_value) { papercouponInfoLast = p_value; }
                private segments.TicketNumberDetails paperticketDetailsLastCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsLastCoupon() { if (paperticketDetailsLastCoupon == null) { paperticketDetailsLastCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsLastCoupon; }
                private composites.TicketRange ticketRange;
                public composites.TicketRange getInitTicketRange() { if (ticketRange == null) { ticketRange = new composites.TicketRange(); } return ticketRange; }
            }

            public static class TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo {
                private segments.CouponInformation couponInfoFirst;
                public void setCouponInfoFirst(segments.CouponInformation p_value) { couponInfoFirst = p_value; }
                private groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation paperInformation;
                public groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation getInitPaperInformation() { if (paperInformation == null) { paperInformation = new groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_paperInformation(); } return paperInformation; }
                private segments.TicketNumberDetails paperticketDetailsFirstCoupon;
                public segments.TicketNumberDetails getInitPaperticketDetailsFirstCoupon() { if (paperticketDetailsFirstCoupon == null) { paperticketDetailsFirstCoupon = new segments.TicketNumberDetails(); } return paperticketDetailsFirstCoupon; }
            }
        }

        public static class messages {

            public static class ApiRebookRequest extends StructureContainer {
                private composites.BestPricerRecommendation bestPricerRecommendation;
                public composites.BestPricerRecommendation getInitBestPricerRecommendation() { if (bestPricerRecommendation == null) { bestPricerRecommendation = new composites.BestPricerRecommendation(); } return bestPricerRecommendation; }
                private groups.ApiRebookRequest_originDestinationDetails[] originDestinationDetails;
                public groups.ApiRebookRequest_originDestinationDetails getInitOriginDestinationDetails(int p_index) {
                    originDestinationDetails = grow(originDestinationDetails, p_index, new groups.ApiRebookRequest_originDestinationDetails[0]);
                    if (originDestinationDetails[p_index] == null) { originDestinationDetails[p_index] = new groups.ApiRebookRequest_originDestinationDetails(); }
                    return originDestinationDetails[p_index];
                }
            }

            public static class ApiRebookResponse extends StructureContainer {
            }

            public static class AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery extends StructureContainer {
                private composites.PasSegmentSelection pasSegmentSelection;
                public composites.PasSegmentSelection getInitPasSegmentSelection() { if (pasSegmentSelection == null) { pasSegmentSelection = new composites.PasSegmentSelection(); } return pasSegmentSelection; }
                private composites.ReissuelPricingOptionsGroup reissuelPricingOptionsGroup;
                public composites.ReissuelPricingOptionsGroup getInitReissuelPricingOptionsGroup() { if (reissuelPricingOptionsGroup == null) { reissuelPricingOptionsGroup = new composites.ReissuelPricingOptionsGroup(); } return reissuelPricingOptionsGroup; }
                private groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo[] ticketInfo;
                public groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo getInitTicketInfo(int p_index) {
                    ticketInfo = grow(ticketInfo, p_index, new groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo[0]);
                    if (ticketInfo[p_index] == null) { ticketInfo[p_index] = new groups.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery_ticketInfo(); }
                    return ticketInfo[p_index];
                }
                private composites.TypeReprice typeReprice;
                public composites.TypeReprice getInitTypeReprice() { if (typeReprice == null) { typeReprice = new composites.TypeReprice(); } return typeReprice; }
            }

            public static class AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery extends StructureContainer {
                private composites.OriginalPricingOptionsGroup originalPricingOptionsGroup;
                public composites.OriginalPricingOptionsGroup getInitOriginalPricingOptionsGroup() { if (originalPricingOptionsGroup == null) { originalPricingOptionsGroup = new composites.OriginalPricingOptionsGroup(); } return originalPricingOptionsGroup; }
                private composites.PasSegmentSelection pasSegmentSelection;
                public composites.PasSegmentSelection getInitPasSegmentSelection() { if (pasSegmentSelection == null) { pasSegmentSelection = new composites.PasSegmentSelection(); } return pasSegmentSelection; }
                private groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo[] ticketInfo;
                public groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo getInitTicketInfo(int p_index) {
                    ticketInfo = grow(ticketInfo, p_index, new groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo[0]);
                    if (ticketInfo[p_index] == null) { ticketInfo[p_index] = new groups.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery_ticketInfo(); }
                    return ticketInfo[p_index];
                }
            }

            public static class ConfirmationFromPnrRepricingQueryReply extends StructureContainer {
                private groups.ConfirmationFromPnrRepricingQueryReply_applicationError applicationError;
                public groups.ConfirmationFromPnrRepricingQueryReply_applicationError getApplicationError() { return applicationError; }
                private groups.ConfirmationFromPnrRepricingQueryReply_tstInformation[] tstInformation;
                public groups.ConfirmationFromPnrRepricingQueryReply_tstInformation[] getTstInformation() { return tstInformation; }
            }

            public static class FaresDisplayRequestMessage extends StructureContainer {
                private composites.FareBasisInfo fareBasisInfo;
                public composites.FareBasisInfo getInitFareBasisInfo() { if (fareBasisInfo == null) { fareBasisInfo = new composites.FareBasisInfo(); } return fareBasisInfo; }
                private composites.MessageFunctionInfo messageFunctionInfo;
                public composites.MessageFunctionInfo getInitMessageFunctionInfo() { if (messageFunctionInfo == null) { messageFunctionInfo = new composites.MessageFunctionInfo(); } return messageFunctionInfo; }
            }

            public static class FaresDisplayResponseMessage extends StructureContainer {
                private groups.FaresDisplayResponseMessage_errorGroup errorGroup;
                public groups.FaresDisplayResponseMessage_errorGroup getErrorGroup() { return errorGroup; }
                public void setErrorGroup(groups.FaresDisplayResponseMessage_errorGroup p_value) { errorGroup = p_value; }
                private segments.InteractiveFreeText[] fareRulesDetails;
                public segments.InteractiveFreeText[] getFareRulesDetails() { return fareRulesDetails; }
                public void setFareRulesDetails(segments.InteractiveFreeText[] p_value) { fareRulesDetails = p_value; }
            }

            public static class PriceFromPnrCurrentBookingClassReply extends StructureContainer {
                private groups.PriceFromPnrCurrentBookingClassReply_applicationError applicationError;
                public groups.PriceFromPnrCurrentBookingClassReply_applicationError getApplicationError() { return applicationError; }
                private groups.PriceFromPnrCurrentBookingClassReply_fareList[] fareList;
                public groups.PriceFromPnrCurrentBookingClassReply_fareList[] getFareList() { return fareList; }
            }

            public static class PriceFromPnrLowerBookingClassesReply extends StructureContainer {
                private groups.PriceFromPnrLowerBookingClassesReply_applicationError applicationError;
                public groups.PriceFromPnrLowerBookingClassesReply_applicationError getApplicationError() { return applicationError; }
                private groups.PriceFromPnrLowerBookingClassesReply_fareList[] fareList;
                public groups.PriceFromPnrLowerBookingClassesReply_fareList[] getFareList() { return fareList; }
            }

            public static class TicketingAutomaticReissueConfirmedPricingQueryQuery extends StructureContainer {
                private groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo[] ticketInfo;
                public groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo getInitTicketInfo(int p_index) {
                    ticketInfo = grow(ticketInfo, p_index, new groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo[0]);
                    if (ticketInfo[p_index] == null) { ticketInfo[p_index] = new groups.TicketingAutomaticReissueConfirmedPricingQueryQuery_ticketInfo(); }
                    return ticketInfo[p_index];
                }
            }
        }

        public static class segments {

            public static class CodedAttribute {
                private composites.CodedAttributeInformation[] attributeDetails;
                public composites.CodedAttributeInformation[] getAttributeDetails() { return attributeDetails; }
            }

            public static class ConnectionDetails {
                private composites.ConnecDetails connecDetails;
                public composites.ConnecDetails getConnecDetails() { return connecDetails; }
            }

            public static class CouponInformation {
                private composites.CouponInformationComposite couponDetails;
                public composites.CouponInformationComposite getInitCouponDetails() { if (couponDetails == null) { couponDetails = new composites.CouponInformationComposite(); } return couponDetails; }
            }

            public static class DiscountAndPenaltyInformation {
                private String infoQualifier;
                public void setInfoQualifier(String p_value) { infoQualifier = p_value; }
                private composites.DiscountPenaltyMonetaryInformation[] penDisData;
                public void setInitPenDisData(int p_index, composites.DiscountPenaltyMonetaryInformation p_value) {
                    penDisData = grow(penDisData, p_index, new composites.DiscountPenaltyMonetaryInformation[0]);
                    penDisData[p_index] = p_value;
                }
                public composites.DiscountPenaltyMonetaryInformation getInitPenDisData(int p_index) {
                    penDisData = grow(penDisData, p_index, new composites.DiscountPenaltyMonetaryInformation[0]);
                    if (penDisData[p_index] == null) { penDisData[p_index] = new composites.DiscountPenaltyMonetaryInformation(); }
                    return penDisData[p_index];
                }
            }

            public static class DummySegment {
            }

            public static class FareRulesInformation {
                private composites.CompanyDetails companyDetails;
                public composites.CompanyDetails getInitCompanyDetails() { if (companyDetails == null) { companyDetails = new composites.CompanyDetails(); } return companyDetails; }
                private String tariffClassId;
                public void setTariffClassId(String p_value) { tariffClassId = p_value; }
                public String getTariffClassId() { return tariffClassId; }
            }

            public static class InteractiveFreeText {
                private String[] freeText;
                public String[] getInitFreeText() { return freeText == null ? new String[0] : freeText; }
                public void setFreeText(String[] p_value) { freeText = p_value; }
            }

            public static class ItemReferencesAndVersions {
                private composites.IDDescription iDDescription;
                public composites.IDDescription getIDDescription() { return iDDescription; }
                private String referenceType;
                public String getReferenceType() { return referenceType; }
                private String uniqueReference;
                public String getUniqueReference() { return uniqueReference; }
            }

            public static class MonetaryInformation {
                private composites.MonetaryInformationComposite monetaryDetails;
                public composites.MonetaryInformationComposite getMonetaryDetails() { return monetaryDetails; }
                private composites.MonetaryInformationComposite[] otherMonetaryDetails;
                public composites.MonetaryInformationComposite[] getOtherMonetaryDetails() { return otherMonetaryDetails; }
            }

            public static class OriginAndDestinationDetails {
                private String destination;
                public void setDestination(String p_value) { destination = p_value; }
                private String origin;
                public void setOrigin(String p_value) { origin = p_value; }
            }

            public static class RelatedProductInformation {
                private String quantity;
                public void setQuantity(String p_value) { quantity = p_value; }
                private String[] statusCode;
                public void setInitStatusCode(int p_index, String p_value) {
                    statusCode = grow(statusCode, p_index, new String[0]);
                    statusCode[p_index] = p_value;
                }
            }

            public static class StructuredDateTimeInformation {
                private String businessSemantic;
                public String getBusinessSemantic() { return businessSemantic; }
                private composites.StructuredDateTimeInformationComposite dateTime;
                public composites.StructuredDateTimeInformationComposite getDateTime() { return dateTime; }
            }

            public static class TicketNumberDetails {
                private composites.DocumentDetails documentDetails;
                public composites.DocumentDetails getInitDocumentDetails() { if (documentDetails == null) { documentDetails = new composites.DocumentDetails(); } return documentDetails; }
            }

            public static class TravelProductInformation {
                private composites.Location boardPointDetails;
                public composites.Location getInitBoardPointDetails() { if (boardPointDetails == null) { boardPointDetails = new composites.Location(); } return boardPointDetails; }
                private composites.CompanyIdentification companyDetails;
                public composites.CompanyIdentification getInitCompanyDetails() { if (companyDetails == null) { companyDetails = new composites.CompanyIdentification(); } return companyDetails; }
                private composites.ProductDateTime flightDate;
                public composites.ProductDateTime getInitFlightDate() { if (flightDate == null) { flightDate = new composites.ProductDateTime(); } return flightDate; }
                private composites.ProductIdentificationDetails flightIdentification;
                public composites.ProductIdentificationDetails getInitFlightIdentification() { if (flightIdentification == null) { flightIdentification = new composites.ProductIdentificationDetails(); } return flightIdentification; }
                private composites.Location offpointDetails;
                public composites.Location getInitOffpointDetails() { if (offpointDetails == null) { offpointDetails = new composites.Location(); } return offpointDetails; }
                private composites.ProductIdentificationDetails segmentDetail;
                public composites.ProductIdentificationDetails getSegmentDetail() { return segmentDetail; }
            }
        }
    }

    /** Returns the array, grown to hold the given index. */
    static <T> T[] grow(T[] p_array, int p_index, T[] p_empty) {
        T[] array = p_array == null ? p_empty : p_array;
        return array.length > p_index ? array : java.util.Arrays.copyOf(array, p_index + 1);
    }
}
