/*
 * Builds the request tree for pricing an itinerary: the root holds the message action, passenger
 * groups, requested itineraries, pricing options, corporate fares, currencies, tax and fee
 * options, forms of payment and option selections. Nested static classes model the repeated
 * groups, and each owns its child lists, so a caller fills the tree top-down by taking a live list
 * and adding to it, or by setting a prepared object. No method computes or checks anything; empty
 * lists and null single fields are left as they are. InformativePricingWithoutPNR reuses all of it
 * by extending this class.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_QuoteItinerary query: asks the reservation system to price an itinerary for its passengers, for information.
 *
 * The root of the message, marshalled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class QuoteItinerary {
    /**
     * Null until setMessageActionDetails runs; there is no getter, so the message function cannot
     * be read back from the root.
     */
    private MessageActionDetails messageActionDetails;
    /**
     * Created empty and filled through the live getter; getPassengerInfo indexes in the order
     * added, so the first group added is at index 0.
     */
    private List<PassengerInfo> passengerInfos = new ArrayList<PassengerInfo>();
    /**
     * One RequestedSegmentInfo per itinerary, appended through the live getter.
     */
    private List<RequestedSegmentInfo> requestedSegmentInfos = new ArrayList<RequestedSegmentInfo>();
    /**
     * Replaced as a whole by setPricingTktOptions, which stores the caller's list itself; later
     * changes to that list show here, and passing null drops the empty default.
     */
    private List<PricingTktOption> pricingTktOptions = new ArrayList<PricingTktOption>();
    /**
     * This field and the next three single groups (currencies, fee options, forms of payment) stay
     * null until their setters run, and none of them has a getter.
     */
    private CorporateFareInformation corporateFareInfo;
    private ConversionRateType75659S conversionRate;
    /**
     * Tax options are added through the live list from getTaxOptionsInfos; each entry wraps one
     * TaxDetailsType63548S.
     */
    private List<TaxOptionsInfo> taxOptionsInfos = new ArrayList<TaxOptionsInfo>();
    private FeeOptionsEncapInfo feeOptionsEncapInfo;
    private FormOfPayment formOfPaymentInfo;
    /**
     * The element type is this query package's SelectionDetails, not the reply class of the same
     * name; addOptionInfo appends, and getOptionInfo reads back by position.
     */
    private List<SelectionDetails> optionInfos = new ArrayList<SelectionDetails>();

    /** @param messageActionDetails the message action details */
    public void setMessageActionDetails(MessageActionDetails messageActionDetails) { this.messageActionDetails = messageActionDetails; }

    /** @return the passenger groups, a live list */
    public List<PassengerInfo> getPassengerInfos() { return passengerInfos; }
    /** @return the passenger info at the index */
    public PassengerInfo getPassengerInfo(int index) { return passengerInfos.get(index); }

    /** @return the itineraries, a live list */
    public List<RequestedSegmentInfo> getRequestedSegmentInfos() { return requestedSegmentInfos; }

    /** @param pricingTktOptions the pricing and ticketing options */
    public void setPricingTktOptions(List<PricingTktOption> pricingTktOptions) { this.pricingTktOptions = pricingTktOptions; }

    /** @param corporateFareInfo the corporate fares */
    public void setCorporateFareInfo(CorporateFareInformation corporateFareInfo) { this.corporateFareInfo = corporateFareInfo; }

    /** @param conversionRate the currencies of conversion and selection */
    public void setConversionRate(ConversionRateType75659S conversionRate) { this.conversionRate = conversionRate; }

    /** @return the tax options, a live list */
    public List<TaxOptionsInfo> getTaxOptionsInfos() { return taxOptionsInfos; }

    /** @param feeOptionsEncapInfo the fee options */
    public void setFeeOptionsEncapInfo(FeeOptionsEncapInfo feeOptionsEncapInfo) { this.feeOptionsEncapInfo = feeOptionsEncapInfo; }

    /** @param formOfPaymentInfo the forms of payment */
    public void setFormOfPaymentInfo(FormOfPayment formOfPaymentInfo) { this.formOfPaymentInfo = formOfPaymentInfo; }

    /** @return the option info at the index */
    public SelectionDetails getOptionInfo(int index) { return optionInfos.get(index); }
    /** @param item the option info to append */
    public void addOptionInfo(SelectionDetails item) { optionInfos.add(item); }

    /**
     * Passengers of one passenger type: their number and references, fare type and frequent flyer data.
     */
    public static class PassengerInfo {
        /**
         * The passenger count and passenger references are write-only; only the fare data and
         * frequent flyer entries can be read back.
         */
        private SegmentRepetitionControl segmentRepetitionControl;
        private SpecificTravellerTypeI specificTravellerDetails;
        /**
         * Passengers are added through the live getter and read with getPassenger, which throws
         * IndexOutOfBoundsException past the end.
         */
        private List<Passenger> passengers = new ArrayList<Passenger>();
        /**
         * There is no list getter for frequent flyer entries: add them with addFrequentFlyerInfo
         * and read them back by index, in the order added.
         */
        private List<FrequentFlyerInfo> frequentFlyerInfos = new ArrayList<FrequentFlyerInfo>();

        /** @param segmentRepetitionControl the number of passengers */
        public void setSegmentRepetitionControl(SegmentRepetitionControl segmentRepetitionControl) { this.segmentRepetitionControl = segmentRepetitionControl; }

        /** @param specificTravellerDetails the passenger references */
        public void setSpecificTravellerDetails(SpecificTravellerTypeI specificTravellerDetails) { this.specificTravellerDetails = specificTravellerDetails; }

        /** @return the passenger fare data, a live list */
        public List<Passenger> getPassengers() { return passengers; }
        /** @return the passenger at the index */
        public Passenger getPassenger(int index) { return passengers.get(index); }

        /** @return the frequent flyer info at the index */
        public FrequentFlyerInfo getFrequentFlyerInfo(int index) { return frequentFlyerInfos.get(index); }
        /** @param item the frequent flyer info to append */
        public void addFrequentFlyerInfo(FrequentFlyerInfo item) { frequentFlyerInfos.add(item); }

        /**
         * Fare data of a passenger group.
         */
        public static class Passenger {
            /**
             * Null until setFareInfo runs, so getFareInfo().getFareTypeGrouping() throws
             * NullPointerException on a Passenger that was never given fare data.
             */
            private FareInformation fareInfo;

            /** @return the passenger type and discounts */
            public FareInformation getFareInfo() { return fareInfo; }
            /** @param fareInfo the passenger type and discounts */
            public void setFareInfo(FareInformation fareInfo) { this.fareInfo = fareInfo; }
        }

        /**
         * Frequent flyer data of a passenger group.
         */
        public static class FrequentFlyerInfo {
            /**
             * Reaching the programme carrier takes getFrequentTravellerInfo, then
             * getFrequentTravellerDetails, then getFrequentTravellerCompany, and either of the
             * first two can return null.
             */
            private FrequentTravellerIdentificationCode frequentTravellerInfo;

            /** @return the frequent traveller information */
            public FrequentTravellerIdentificationCode getFrequentTravellerInfo() { return frequentTravellerInfo; }
            /** @param frequentTravellerInfo the frequent traveller information */
            public void setFrequentTravellerInfo(FrequentTravellerIdentificationCode frequentTravellerInfo) { this.frequentTravellerInfo = frequentTravellerInfo; }
        }
    }

    /**
     * The itinerary: its origin and destination and its flight segments.
     */
    public static class RequestedSegmentInfo {
        /**
         * The origin and destination can be set but not read back.
         */
        private OriginAndDestinationDetailsTypeI originAndDestinationDetails;
        /**
         * Segments stay in the order added through the live getter.
         */
        private List<FlightSegmentInfo> flightSegmentInfos = new ArrayList<FlightSegmentInfo>();

        /** @param originAndDestinationDetails the origin and destination */
        public void setOriginAndDestinationDetails(OriginAndDestinationDetailsTypeI originAndDestinationDetails) { this.originAndDestinationDetails = originAndDestinationDetails; }

        /** @return the flight segments, a live list */
        public List<FlightSegmentInfo> getFlightSegmentInfos() { return flightSegmentInfos; }

        /**
         * One flight segment with its global direction and booking class.
         */
        public static class FlightSegmentInfo {
            /**
             * The flight is set once and cannot be read back through this class.
             */
            private TravelProductInformationType63553S travelProductInfo;
            /**
             * Global direction entries are added through the live getter; each is a
             * FareQualifierDetailsType47653S used for its movement value.
             */
            private List<FareQualifierDetailsType47653S> fareQualifierDetails = new ArrayList<FareQualifierDetailsType47653S>();
            /**
             * Booking class groups are appended by addProductInfo; each holds its own list of
             * ProductDetails and has no list getter.
             */
            private List<ProductInformationType141350S> productInfos = new ArrayList<ProductInformationType141350S>();

            /** @param travelProductInfo the flight */
            public void setTravelProductInfo(TravelProductInformationType63553S travelProductInfo) { this.travelProductInfo = travelProductInfo; }

            /** @return the global directions, a live list */
            public List<FareQualifierDetailsType47653S> getFareQualifierDetails() { return fareQualifierDetails; }

            /** @param item the product info to append */
            public void addProductInfo(ProductInformationType141350S item) { productInfos.add(item); }
        }
    }

    /**
     * Pricing and ticketing options with fare restrictions.
     */
    public static class PricingTktOption {
        /**
         * Reuses FareQualifierDetailsType47653S, here for its restriction list rather than for a
         * global direction.
         */
        private FareQualifierDetailsType47653S fareQualifierDetails;
        /**
         * Holds the indicators, date, locations and award carrier of this option; PricingTktOption
         * has no getters, so the option cannot be read back once it is added.
         */
        private PricingTicketingDetails pricingTicketingDetails;

        /** @param fareQualifierDetails the fare restrictions */
        public void setFareQualifierDetails(FareQualifierDetailsType47653S fareQualifierDetails) { this.fareQualifierDetails = fareQualifierDetails; }

        /** @param pricingTicketingDetails the pricing and ticketing details */
        public void setPricingTicketingDetails(PricingTicketingDetails pricingTicketingDetails) { this.pricingTicketingDetails = pricingTicketingDetails; }
    }

    /**
     * One tax option.
     */
    public static class TaxOptionsInfo {
        /**
         * Null until setTaxProcessingInfo runs; getTaxProcessingInfo returns it unchanged.
         */
        private TaxDetailsType63548S taxProcessingInfo;

        /** @return the tax category and taxes */
        public TaxDetailsType63548S getTaxProcessingInfo() { return taxProcessingInfo; }
        /** @param taxProcessingInfo the tax category and taxes */
        public void setTaxProcessingInfo(TaxDetailsType63548S taxProcessingInfo) { this.taxProcessingInfo = taxProcessingInfo; }
    }

    /**
     * Fee options, after their marker.
     */
    public static class FeeOptionsEncapInfo {
        /**
         * The empty marker segment that comes before the fee options; it stays null unless
         * setMarkerFeeOptions is called.
         */
        private DummySegmentTypeI markerFeeOptions;
        /**
         * Fee options stay in the order added through the live getter.
         */
        private List<FeeOptionInfo> feeOptionInfos = new ArrayList<FeeOptionInfo>();

        /** @param markerFeeOptions the marker of the fee options */
        public void setMarkerFeeOptions(DummySegmentTypeI markerFeeOptions) { this.markerFeeOptions = markerFeeOptions; }

        /** @return the fee options, a live list */
        public List<FeeOptionInfo> getFeeOptionInfos() { return feeOptionInfos; }

        /**
         * One fee option: its fee type and fees.
         */
        public static class FeeOptionInfo {
            /**
             * The fee type uses SelectionDetailsType66936S, the same type each fee below uses for
             * its processing code.
             */
            private SelectionDetailsType66936S feeTypeInfo;
            /**
             * The fees of this type, appended through the live getter.
             */
            private List<FeeDetailsInfo> feeDetailsInfos = new ArrayList<FeeDetailsInfo>();

            /** @param feeTypeInfo the fee type */
            public void setFeeTypeInfo(SelectionDetailsType66936S feeTypeInfo) { this.feeTypeInfo = feeTypeInfo; }

            /** @return the fees, a live list */
            public List<FeeDetailsInfo> getFeeDetailsInfos() { return feeDetailsInfos; }

            /**
             * One fee: its sub type, processing and amount.
             */
            public static class FeeDetailsInfo {
                /**
                 * Write-only, like the two fee parts after it; none of the three has a getter.
                 */
                private SpecificDataInformation feeInfo;
                private SelectionDetailsType66936S feeProcessingInfo;
                /**
                 * Each MonetaryInformationDetailsType80721C added to this group pairs an amount
                 * type with its decimal text.
                 */
                private MonetaryInformationType48845S associatedAmountsInfo;

                /** @param feeInfo the fee sub type */
                public void setFeeInfo(SpecificDataInformation feeInfo) { this.feeInfo = feeInfo; }

                /** @param feeProcessingInfo the fee processing (FIN include, FEX exempt) */
                public void setFeeProcessingInfo(SelectionDetailsType66936S feeProcessingInfo) { this.feeProcessingInfo = feeProcessingInfo; }

                /** @param associatedAmountsInfo the fee amount */
                public void setAssociatedAmountsInfo(MonetaryInformationType48845S associatedAmountsInfo) { this.associatedAmountsInfo = associatedAmountsInfo; }
            }
        }
    }
}
