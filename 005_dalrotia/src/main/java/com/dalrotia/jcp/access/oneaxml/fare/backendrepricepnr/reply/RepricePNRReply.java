/*
 * Models the reply to a reprice request: an application error and a list of repriced fares. Each
 * nested FareList groups the fare's reference, pricing codes, warnings, passenger and segment
 * references, amounts, taxes, fees and per-segment details. Reading goes top-down: from
 * getFareLists into a FareList, then into its nested WarningInformation, TaxInformation,
 * FeeBreakdown with its FeeDetails, and SegmentInformation. Every list starts as an empty
 * ArrayList, so list getters never return null, while single-object fields stay null when absent.
 * Most fields have no setter; the few setters shown replace tax amounts, fee amounts and fee
 * lists.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_RepricePNRReply: the repriced fares (TSTs) of the PNR, or the error.
 *
 * The root of the message, filled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class RepricePNRReply {
    /**
     * Null unless an error is present. Check it first, so that an empty fareLists is not taken for
     * a successful reprice that found no fares.
     */
    private ErrorGroup applicationError;
    /**
     * Holds one entry per repriced fare. It starts empty and has no setter, so loops over it need
     * no null check.
     */
    private List<FareList> fareLists = new ArrayList<FareList>();

    /** @return the applicationError */
    public ErrorGroup getApplicationError() { return applicationError; }

    /** @return the fareLists, a live list */
    public List<FareList> getFareLists() { return fareLists; }
    /** @return the fareList at the index */
    public FareList getFareList(int index) { return fareLists.get(index); }

    /**
     * One repriced fare (TST): passengers, segments, amounts, taxes, fees and messages.
     */
    public static class FareList {
        /**
         * The reference of this fare, read through its uniqueReference; it may be null.
         */
        private ItemReferencesAndVersionsType fareReference;
        /**
         * A date with a businessSemantic code; it may be null.
         */
        private StructuredDateTimeInformation lastTktDate;
        /**
         * The fare calculation mode and best fare codes; check for null before reading them.
         */
        private PricingTicketingSubsequentTypeI pricingInformation;
        /**
         * Extra coded pricing attributes, counted by sizeOtherPricingInfos.
         */
        private List<CodedAttribute> otherPricingInfos = new ArrayList<CodedAttribute>();
        /**
         * Warnings such as the last-ticketing one; an empty list means none were returned for this
         * fare.
         */
        private List<WarningInformation> warningInformations = new ArrayList<WarningInformation>();
        /**
         * The passengers and segments this fare covers share one list and are told apart by
         * refQualifier; for example, an adult travelling with an infant gives one "PA" entry and
         * one "PI" entry.
         */
        private ReferenceInformationTypeI paxSegReference;
        /**
         * The amounts of the fare, each tagged by fareDataQualifier. To find one, scan for its
         * code, for example "712" for the total.
         */
        private MonetaryInformationType145416S fareDataInformation;
        /**
         * Holds one entry per tax; an entry's amount is replaced through
         * TaxInformation.setAmountDetails.
         */
        private List<TaxInformation> taxInformations = new ArrayList<TaxInformation>();
        /**
         * Conversion rates, of type ConversionRateTypeI; the field may be null.
         */
        private ConversionRateTypeI bankerRates;
        /**
         * Corporate fare data; the field may be null.
         */
        private CorporateFareInformation corporateInfo;
        /**
         * Mileage details; the field may be null.
         */
        private AdditionalProductDetailsTypeI mileage;
        /**
         * The fee groups of the fare; in each group, the fee selection sits beside its list of
         * FeeDetails.
         */
        private List<FeeBreakdown> feeBreakdowns = new ArrayList<FeeBreakdown>();
        /**
         * Holds one entry per segment, counted by sizeSegmentInformations. Each entry carries its
         * own segmentReference, so match segments by that reference rather than by list position.
         */
        private List<SegmentInformation> segmentInformations = new ArrayList<SegmentInformation>();

        /** @return the fareReference */
        public ItemReferencesAndVersionsType getFareReference() { return fareReference; }

        /** @return the lastTktDate */
        public StructuredDateTimeInformation getLastTktDate() { return lastTktDate; }

        /** @return the pricingInformation */
        public PricingTicketingSubsequentTypeI getPricingInformation() { return pricingInformation; }

        /** @return the otherPricingInfos, a live list */
        public List<CodedAttribute> getOtherPricingInfos() { return otherPricingInfos; }
        /** @return the otherPricingInfo at the index */
        public CodedAttribute getOtherPricingInfo(int index) { return otherPricingInfos.get(index); }
        /** @return the number of otherPricingInfos */
        public int sizeOtherPricingInfos() { return otherPricingInfos.size(); }

        /** @return the warningInformations, a live list */
        public List<WarningInformation> getWarningInformations() { return warningInformations; }
        /** @return the warningInformation at the index */
        public WarningInformation getWarningInformation(int index) { return warningInformations.get(index); }
        /** @return the number of warningInformations */
        public int sizeWarningInformations() { return warningInformations.size(); }

        /** @return the paxSegReference */
        public ReferenceInformationTypeI getPaxSegReference() { return paxSegReference; }

        /** @return the fareDataInformation */
        public MonetaryInformationType145416S getFareDataInformation() { return fareDataInformation; }

        /** @return the taxInformations, a live list */
        public List<TaxInformation> getTaxInformations() { return taxInformations; }
        /** @return the taxInformation at the index */
        public TaxInformation getTaxInformation(int index) { return taxInformations.get(index); }

        /** @return the bankerRates */
        public ConversionRateTypeI getBankerRates() { return bankerRates; }

        /** @return the corporateInfo */
        public CorporateFareInformation getCorporateInfo() { return corporateInfo; }

        /** @return the mileage */
        public AdditionalProductDetailsTypeI getMileage() { return mileage; }

        /** @return the feeBreakdowns, a live list */
        public List<FeeBreakdown> getFeeBreakdowns() { return feeBreakdowns; }
        /** @return the feeBreakdown at the index */
        public FeeBreakdown getFeeBreakdown(int index) { return feeBreakdowns.get(index); }

        /** @return the segmentInformations, a live list */
        public List<SegmentInformation> getSegmentInformations() { return segmentInformations; }
        /** @return the segmentInformation at the index */
        public SegmentInformation getSegmentInformation(int index) { return segmentInformations.get(index); }
        /** @return the number of segmentInformations */
        public int sizeSegmentInformations() { return segmentInformations.size(); }

        /**
         * A warning of the fare, for example "LTD" last ticketing date.
         */
        public static class WarningInformation {
            /**
             * The code of the warning, of type ApplicationErrorInformationType.
             */
            private ApplicationErrorInformationType warningCode;
            /**
             * The text that goes with the warning code; either field may be null.
             */
            private ErrorTextType warningText;

            /** @return the warningCode */
            public ApplicationErrorInformationType getWarningCode() { return warningCode; }

            /** @return the warningText */
            public ErrorTextType getWarningText() { return warningText; }
        }

        /**
         * One tax of the fare.
         */
        public static class TaxInformation {
            /**
             * Says which tax this is; its amount is held separately in amountDetails.
             */
            private DutyTaxFeeDetailsTypeU taxDetails;
            /**
             * Can be replaced through setAmountDetails; passing null leaves the tax without an
             * amount.
             */
            private MonetaryInformationTypeI39310S amountDetails;

            /** @return the taxDetails */
            public DutyTaxFeeDetailsTypeU getTaxDetails() { return taxDetails; }

            /** @return the amountDetails */
            public MonetaryInformationTypeI39310S getAmountDetails() { return amountDetails; }
            /** @param amountDetails the amountDetails */
            public void setAmountDetails(MonetaryInformationTypeI39310S amountDetails) { this.amountDetails = amountDetails; }
        }

        /**
         * A fee group of the fare.
         */
        public static class FeeBreakdown {
            /**
             * The selection of this fee group; its option code, for example "OB", sits in
             * SelectionDetailsInformationTypeI.
             */
            private SelectionDetailsTypeI fee;
            /**
             * Starts empty. setFeeDetails swaps the list object, so a list taken earlier from
             * getFeeDetails no longer belongs to the group.
             */
            private List<FeeDetails> feeDetails = new ArrayList<FeeDetails>();

            /** @return the fee */
            public SelectionDetailsTypeI getFee() { return fee; }

            /** @return the feeDetails, a live list */
            public List<FeeDetails> getFeeDetails() { return feeDetails; }
            /** @return the feeDetail at the index */
            public FeeDetails getFeeDetail(int index) { return feeDetails.get(index); }
            /** @param list the feeDetails */
            public void setFeeDetails(List<FeeDetails> list) { feeDetails = list; }

            /**
             * One fee of the group.
             */
            public static class FeeDetails {
                /**
                 * The data of the fee, wrapped in a DataTypeInformationTypeI.
                 */
                private SpecificDataInformationTypeI feeInfo;
                /**
                 * The description of the fee, held as a single free-text string.
                 */
                private InteractiveFreeTextTypeI feeDescription;
                /**
                 * The amounts of the fee, where an entry's amount may read "EXEMPTED" instead of a
                 * number; the field can be replaced through setFeeAmounts.
                 */
                private MonetaryInformationTypeI39230S feeAmounts;

                /** @return the feeInfo */
                public SpecificDataInformationTypeI getFeeInfo() { return feeInfo; }

                /** @return the feeDescription */
                public InteractiveFreeTextTypeI getFeeDescription() { return feeDescription; }

                /** @return the feeAmounts */
                public MonetaryInformationTypeI39230S getFeeAmounts() { return feeAmounts; }
                /** @param feeAmounts the feeAmounts */
                public void setFeeAmounts(MonetaryInformationTypeI39230S feeAmounts) { this.feeAmounts = feeAmounts; }
            }
        }

        /**
         * One segment of the fare.
         */
        public static class SegmentInformation {
            /**
             * Connection data of the segment; the field may be null.
             */
            private ConnectionTypeI connexInformation;
            /**
             * The references of this segment, in the same shape as the fare's paxSegReference.
             */
            private ReferenceInformationTypeI segmentReference;
            /**
             * The board and off points, the airline and the booking class of the segment.
             */
            private TravelProductInformationTypeI39317S segDetails;
            /**
             * The fare qualifier of the segment; the field may be null.
             */
            private FareQualifierDetailsTypeI fareQualifier;
            /**
             * The validity dates of the segment, counted by sizeValidityInformations. Each is told
             * apart by businessSemantic: "B" means not valid before that date and "A" means not
             * valid after it.
             */
            private List<StructuredDateTimeInformation> validityInformations = new ArrayList<StructuredDateTimeInformation>();
            /**
             * The baggage allowance of the segment; the field may be null.
             */
            private ExcessBaggageTypeI bagAllowanceInformation;

            /** @return the connexInformation */
            public ConnectionTypeI getConnexInformation() { return connexInformation; }

            /** @return the segmentReference */
            public ReferenceInformationTypeI getSegmentReference() { return segmentReference; }

            /** @return the segDetails */
            public TravelProductInformationTypeI39317S getSegDetails() { return segDetails; }

            /** @return the fareQualifier */
            public FareQualifierDetailsTypeI getFareQualifier() { return fareQualifier; }

            /** @return the validityInformations, a live list */
            public List<StructuredDateTimeInformation> getValidityInformations() { return validityInformations; }
            /** @return the validityInformation at the index */
            public StructuredDateTimeInformation getValidityInformation(int index) { return validityInformations.get(index); }
            /** @return the number of validityInformations */
            public int sizeValidityInformations() { return validityInformations.size(); }

            /** @return the bagAllowanceInformation */
            public ExcessBaggageTypeI getBagAllowanceInformation() { return bagAllowanceInformation; }
        }
    }
}
