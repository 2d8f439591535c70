/*
 * Models the quote reply as a tree that holds errors, fares, or both lists. Each AllFaresInfo
 * carries the currencies, the flights with their segment numbers, and the fare lines. Each fare
 * line names its passengers and holds one PassengerTypeInfo per passenger type. That entry in turn
 * carries amounts, pricing indicators, per-segment fare details and taxes. Every list starts
 * empty, the list getters return live lists, and every index getter follows List.get, so an index
 * past the end throws IndexOutOfBoundsException.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_QuoteItineraryReply: the fares of the priced itinerary, one fare line per passenger group, or the errors.
 *
 * The root of the message, filled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class QuoteItineraryReply {
    /**
     * Empty when the reply carries no error; getErrorInfo(0) then throws.
     */
    private List<ErrorInfo> errorInfos = new ArrayList<ErrorInfo>();
    /**
     * Empty when no fares were filled in, in which case getAllFaresInfo(0) throws
     * IndexOutOfBoundsException.
     */
    private List<AllFaresInfo> allFaresInfos = new ArrayList<AllFaresInfo>();

    /** @return the errors, a live list */
    public List<ErrorInfo> getErrorInfos() { return errorInfos; }
    /** @return the error info at the index */
    public ErrorInfo getErrorInfo(int index) { return errorInfos.get(index); }

    /** @return the fares, a live list */
    public List<AllFaresInfo> getAllFaresInfos() { return allFaresInfos; }
    /** @return the all fares info at the index */
    public AllFaresInfo getAllFaresInfo(int index) { return allFaresInfos.get(index); }

    /**
     * An error: its code and texts.
     */
    public static class ErrorInfo {
        /**
         * The code is read as getRejectErrorCode().getErrorDetails().getErrorCode(); any step of
         * that chain may be null.
         */
        private ApplicationErrorInformation rejectErrorCode;
        /**
         * Text lines of the error, reached via getErrorFreeText().getFreeTexts().
         */
        private InteractiveFreeText errorFreeText;

        /** @return the error code */
        public ApplicationErrorInformation getRejectErrorCode() { return rejectErrorCode; }

        /** @return the error texts */
        public InteractiveFreeText getErrorFreeText() { return errorFreeText; }
    }

    /**
     * The fares: currencies, flights and fare lines.
     */
    public static class AllFaresInfo {
        /**
         * Look up the entry whose conversion is 707 to learn the currency of the amounts below.
         */
        private ConversionRateType67363S involvedCurrenciesInfo;
        /**
         * One entry per flight, reached only by index through getFlightInfo; there is no size or
         * list getter.
         */
        private List<FlightInfo> flightInfos = new ArrayList<FlightInfo>();
        /**
         * Fare lines, each with its number, passengers and per-type fares.
         */
        private List<FareProductInfo> fareProductInfos = new ArrayList<FareProductInfo>();

        /** @return the currencies */
        public ConversionRateType67363S getInvolvedCurrenciesInfo() { return involvedCurrenciesInfo; }

        /** @return the flight info at the index */
        public FlightInfo getFlightInfo(int index) { return flightInfos.get(index); }

        /** @return the fare lines, a live list */
        public List<FareProductInfo> getFareProductInfos() { return fareProductInfos; }
        /** @return the fare product info at the index */
        public FareProductInfo getFareProductInfo(int index) { return fareProductInfos.get(index); }

        /**
         * A flight of the priced itinerary.
         */
        public static class FlightInfo {
            /**
             * Segment numbers of the flight, read by index only;
             * getTravelItineraryInfo(0).getSegmentItemNumber() gives the first, counted from 1.
             */
            private List<TravelItineraryInformation> travelItineraryInfos = new ArrayList<TravelItineraryInformation>();

            /** @return the travel itinerary info at the index */
            public TravelItineraryInformation getTravelItineraryInfo(int index) { return travelItineraryInfos.get(index); }
        }

        /**
         * A fare line: its number, passengers and fares.
         */
        public static class FareProductInfo {
            /**
             * The fare line number is read as
             * getGeneralAndIdInfo().getSegmentControlDetail(0).getProductReference().
             */
            private SegmentRepetitionControl generalAndIdInfo;
            /**
             * Passenger references of the line; each entry is sized with sizeTravellerDetails and
             * read with getTravellerDetail.
             */
            private List<SpecificTravellerTypeI> specificTravellerDetails = new ArrayList<SpecificTravellerTypeI>();
            /**
             * One entry per passenger type, reachable only by index.
             */
            private List<PassengerTypeInfo> passengerTypeInfos = new ArrayList<PassengerTypeInfo>();

            /** @return the fare line number */
            public SegmentRepetitionControl getGeneralAndIdInfo() { return generalAndIdInfo; }

            /** @return the passenger references, a live list */
            public List<SpecificTravellerTypeI> getSpecificTravellerDetails() { return specificTravellerDetails; }

            /** @return the passenger type info at the index */
            public PassengerTypeInfo getPassengerTypeInfo(int index) { return passengerTypeInfos.get(index); }

            /**
             * Fare of a passenger type: amounts, indicators, fare per segment and taxes.
             */
            public static class PassengerTypeInfo {
                /**
                 * Amounts tagged with type codes; search them by type qualifier.
                 */
                private MonetaryInformation monetaryInfo;
                /**
                 * The indicators are reached via getPriceTicketDetails().getIndicators().
                 */
                private PricingTicketingDetailsType136810S pricingticketingDetails;
                /**
                 * Per-segment fare basis and discounts, reachable only by index through
                 * getFareSegmentInfo.
                 */
                private List<FareSegmentInfo> fareSegmentInfos = new ArrayList<FareSegmentInfo>();
                /**
                 * Tax groups, each wrapping a TaxInformation list.
                 */
                private List<TaxDetailsInfo> taxDetailsInfos = new ArrayList<TaxDetailsInfo>();

                /** @return the amounts */
                public MonetaryInformation getMonetaryInfo() { return monetaryInfo; }

                /** @return the pricing and ticketing details */
                public PricingTicketingDetailsType136810S getPricingticketingDetails() { return pricingticketingDetails; }

                /** @return the fare segment info at the index */
                public FareSegmentInfo getFareSegmentInfo(int index) { return fareSegmentInfos.get(index); }

                /** @return the taxes, a live list */
                public List<TaxDetailsInfo> getTaxDetailsInfos() { return taxDetailsInfos; }
                /** @return the tax details info at the index */
                public TaxDetailsInfo getTaxDetailsInfo(int index) { return taxDetailsInfos.get(index); }

                /**
                 * Fare of a segment.
                 */
                public static class FareSegmentInfo {
                    /**
                     * Null unless the reply fills it; check it before reading the fare basis or
                     * discounts.
                     */
                    private FareQualifierDetails fareQualifierDetails;

                    /** @return the fare basis and discounts */
                    public FareQualifierDetails getFareQualifierDetails() { return fareQualifierDetails; }
                }

                /**
                 * Taxes of the fare.
                 */
                public static class TaxDetailsInfo {
                    /**
                     * The taxes are reached as getTaxDetailsListInfo().getTaxDetails().
                     */
                    private TaxInformation taxDetailsListInfo;

                    /** @return the taxes */
                    public TaxInformation getTaxDetailsListInfo() { return taxDetailsListInfo; }
                }
            }
        }
    }
}
