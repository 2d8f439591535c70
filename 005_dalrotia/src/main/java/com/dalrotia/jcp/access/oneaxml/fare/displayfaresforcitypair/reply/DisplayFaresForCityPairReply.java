/*
 * Models the whole fare display reply as a tree of nested static classes, read only through
 * getters. A reader starts at the root and checks the error object and the information texts, then
 * walks each fare group. A group holds origin and destination entries with validity dates,
 * group-level qualifications, one currency, carriers, mileage and a list of fares. Each fare
 * carries amounts with their conditions, its own qualifications, carriers, mileage and routes with
 * routings. Every list starts as an empty ArrayList, so an unfilled level yields empty lists,
 * while single objects stay null.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_DisplayFaresForCityPairReply: the fares published between two cities, grouped by flight details, with
 * information texts and, when no fare came back, the error.
 *
 * The root of the message, filled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class DisplayFaresForCityPairReply {
    /**
     * Starts empty. The getter returns the live list, so changes to it change this reply.
     */
    private List<InteractiveFreeTextType72826S> infoTexts = new ArrayList<InteractiveFreeTextType72826S>();
    /**
     * A single object rather than a list, so the reply holds at most one error. Check it for null
     * before reading its code or texts.
     */
    private ErrorInfo errorInfo;
    /**
     * Each entry is one fare group. When this list is empty and errorInfo is null, the reply has
     * no fare and no error to read.
     */
    private List<FlightDetails> flightDetails = new ArrayList<FlightDetails>();

    /** @return the information texts, a live list */
    public List<InteractiveFreeTextType72826S> getInfoTexts() { return infoTexts; }
    /** @return the info text at the index */
    public InteractiveFreeTextType72826S getInfoText(int index) { return infoTexts.get(index); }

    /** @return the error of the reply */
    public ErrorInfo getErrorInfo() { return errorInfo; }

    /** @return the fare groups, a live list */
    public List<FlightDetails> getFlightDetails() { return flightDetails; }
    /** @return the flight detail at the index */
    public FlightDetails getFlightDetail(int index) { return flightDetails.get(index); }

    /**
     * Error of the reply: its code and texts.
     */
    public static class ErrorInfo {
        /**
         * Reaching the code string takes getRejectErrorCode().getErrorDetails().getErrorCode(),
         * and a null at any level of that chain throws NullPointerException.
         */
        private ApplicationErrorInformation rejectErrorCode;
        /**
         * Uses the same text type as the information texts, so its qualification and texts are
         * read the same way.
         */
        private InteractiveFreeTextType72826S errorFreeText;

        /** @return the error code */
        public ApplicationErrorInformation getRejectErrorCode() { return rejectErrorCode; }

        /** @return the error texts */
        public InteractiveFreeTextType72826S getErrorFreeText() { return errorFreeText; }
    }

    /**
     * One fare group: origin and destination with its dates, carriers, currency and mileage, and its fares.
     */
    public static class FlightDetails {
        /**
         * Readable only by index: there is no list getter or size method, and ArrayList.get throws
         * IndexOutOfBoundsException for an index at or past the last entry.
         */
        private List<OdiGrp> odiGrps = new ArrayList<OdiGrp>();
        /**
         * Same type as the per-fare fareQualifItems but holding the group's qualifiers. It is
         * likewise reachable only by index.
         */
        private List<FareQualifierDetailsType74901S> qualificationFareDetails = new ArrayList<FareQualifierDetailsType74901S>();
        /**
         * One currency and conversion object per group, not per fare. The fare amounts in
         * MonetaryInformationDetails have no currency field of their own.
         */
        private ConversionRate amountConversion;
        /**
         * Group-level carriers, kept apart from the per-fare transportServiceItems. Nothing here
         * copies entries between the two lists.
         */
        private List<TransportIdentifierTypeI> transportServices = new ArrayList<TransportIdentifierTypeI>();
        /**
         * A single mileage object for the group that can be null. Each fare can carry its own in
         * quantityItem.
         */
        private QuantityTypeI quantityValue;
        /**
         * The fares of the group in list order, each carrying its own number in itemNb.
         */
        private List<ItemGrp> itemGrps = new ArrayList<ItemGrp>();

        /** @return the odi grp at the index */
        public OdiGrp getOdiGrp(int index) { return odiGrps.get(index); }

        /** @return the qualification fare detail at the index */
        public FareQualifierDetailsType74901S getQualificationFareDetail(int index) { return qualificationFareDetails.get(index); }

        /** @return the currency and conversion */
        public ConversionRate getAmountConversion() { return amountConversion; }

        /** @return the carriers, a live list */
        public List<TransportIdentifierTypeI> getTransportServices() { return transportServices; }
        /** @return the transport service at the index */
        public TransportIdentifierTypeI getTransportService(int index) { return transportServices.get(index); }

        /** @return the mileages */
        public QuantityTypeI getQuantityValue() { return quantityValue; }

        /** @return the fares, a live list */
        public List<ItemGrp> getItemGrps() { return itemGrps; }
        /** @return the item grp at the index */
        public ItemGrp getItemGrp(int index) { return itemGrps.get(index); }

        /**
         * Origin and destination of the fare group, with its validity dates.
         */
        public static class OdiGrp {
            /**
             * A single origin and destination object that can be null, so check it before reading
             * its codes.
             */
            private OriginAndDestinationDetailsTypeI originDestination;
            /**
             * Each entry holds its own list of dated entries, each with a qualifier, so validity
             * limits are found by qualifier rather than by list position.
             */
            private List<DateAndTimeInformationTypeI> flightDateAndTimes = new ArrayList<DateAndTimeInformationTypeI>();

            /** @return the origin and destination */
            public OriginAndDestinationDetailsTypeI getOriginDestination() { return originDestination; }

            /** @return the validity dates, a live list */
            public List<DateAndTimeInformationTypeI> getFlightDateAndTimes() { return flightDateAndTimes; }
            /** @return the flight date and time at the index */
            public DateAndTimeInformationTypeI getFlightDateAndTime(int index) { return flightDateAndTimes.get(index); }
        }

        /**
         * One fare: its number, booking class, amounts and conditions, fare basis, carriers, mileages and routes.
         */
        public static class ItemGrp {
            /**
             * The fare number sits two levels down, at
             * getItemNb().getItemNumberDetail(0).getNumber(). That call throws when itemNb is null
             * or its list is empty.
             */
            private ItemNumberTypeI itemNb;
            /**
             * Either null or a qualifier with a list of booking classes, read through
             * getBookingClassDetail(i).
             */
            private ProductInformation productAvailabilityStatus;
            /**
             * Readable only by index. Each entry pairs one set of amounts with the conditions tied
             * to those amounts.
             */
            private List<MonetaryGrp> monetaryGrps = new ArrayList<MonetaryGrp>();
            /**
             * Fare-level qualifications, for example the fare basis reached through
             * getFareQualifItem(0).getAdditionalFareDetails().getRateClass(), with a null check on
             * the middle object.
             */
            private List<FareQualifierDetailsType74901S> fareQualifItems = new ArrayList<FareQualifierDetailsType74901S>();
            /**
             * Carriers of this fare, separate from the group-level transportServices list.
             */
            private List<TransportIdentifierTypeI> transportServiceItems = new ArrayList<TransportIdentifierTypeI>();
            /**
             * Mileage of this fare, which can be null.
             */
            private QuantityTypeI quantityItem;
            /**
             * Routes of the fare, each with an identification and its list of routings.
             */
            private List<FarerouteGrp> farerouteGrps = new ArrayList<FarerouteGrp>();

            /** @return the fare number */
            public ItemNumberTypeI getItemNb() { return itemNb; }

            /** @return the booking classes */
            public ProductInformation getProductAvailabilityStatus() { return productAvailabilityStatus; }

            /** @return the monetary grp at the index */
            public MonetaryGrp getMonetaryGrp(int index) { return monetaryGrps.get(index); }

            /** @return the fare qualifications, a live list */
            public List<FareQualifierDetailsType74901S> getFareQualifItems() { return fareQualifItems; }
            /** @return the fare qualif item at the index */
            public FareQualifierDetailsType74901S getFareQualifItem(int index) { return fareQualifItems.get(index); }

            /** @return the carriers, a live list */
            public List<TransportIdentifierTypeI> getTransportServiceItems() { return transportServiceItems; }
            /** @return the transport service item at the index */
            public TransportIdentifierTypeI getTransportServiceItem(int index) { return transportServiceItems.get(index); }

            /** @return the mileages */
            public QuantityTypeI getQuantityItem() { return quantityItem; }

            /** @return the fare routes, a live list */
            public List<FarerouteGrp> getFarerouteGrps() { return farerouteGrps; }
            /** @return the fareroute grp at the index */
            public FarerouteGrp getFarerouteGrp(int index) { return farerouteGrps.get(index); }

            /**
             * Amounts of the fare and its conditions.
             */
            public static class MonetaryGrp {
                /**
                 * The amounts inside are strings: sizeMonetaryDetails() bounds the loop, and the
                 * caller parses each amount, for example new BigDecimal("125.50"), which keeps
                 * scale 2.
                 */
                private MonetaryInformation monetaryValues;
                /**
                 * Conditions tied to these amounts, starting empty and read whole or by index.
                 */
                private List<QualifGrp> qualifGrps = new ArrayList<QualifGrp>();

                /** @return the amounts */
                public MonetaryInformation getMonetaryValues() { return monetaryValues; }

                /** @return the conditions, a live list */
                public List<QualifGrp> getQualifGrps() { return qualifGrps; }
                /** @return the qualif grp at the index */
                public QualifGrp getQualifGrp(int index) { return qualifGrps.get(index); }

                /**
                 * One condition of the fare: its qualifiers with a currency, selection options or dates.
                 */
                public static class QualifGrp {
                    /**
                     * Any of these four fields can be null, so a reader checks each one before
                     * use.
                     */
                    private FareQualifierDetailsType74901S qualificationFare;
                    /**
                     * Currency of the condition, read through
                     * getConversionRateDetails().getCurrency().
                     */
                    private ConversionRateTypeI qualifConversionRate;
                    /**
                     * Selection options of the condition, held as a SelectionDetails object.
                     */
                    private SelectionDetails qualifSelection;
                    /**
                     * Dates of the condition as day and month, read with sizeDateAndTimeDetails()
                     * and getDateAndTimeDetail(i).
                     */
                    private DateAndTimeInformation qualifDateFlightMovement;

                    /** @return the condition qualifiers */
                    public FareQualifierDetailsType74901S getQualificationFare() { return qualificationFare; }

                    /** @return the currency */
                    public ConversionRateTypeI getQualifConversionRate() { return qualifConversionRate; }

                    /** @return the selection options */
                    public SelectionDetails getQualifSelection() { return qualifSelection; }

                    /** @return the dates */
                    public DateAndTimeInformation getQualifDateFlightMovement() { return qualifDateFlightMovement; }
                }
            }

            /**
             * One route of the fare, with its via points.
             */
            public static class FarerouteGrp {
                /**
                 * Route identification that holds a routing number and a qualifier object.
                 */
                private FareRouteInformationTypeI infoForFareRoute;
                /**
                 * Routings of the route, each entry wrapping one routing object.
                 */
                private List<FinalOdiGrp> finalOdiGrps = new ArrayList<FinalOdiGrp>();

                /** @return the route identification */
                public FareRouteInformationTypeI getInfoForFareRoute() { return infoForFareRoute; }

                /** @return the routings, a live list */
                public List<FinalOdiGrp> getFinalOdiGrps() { return finalOdiGrps; }
                /** @return the final odi grp at the index */
                public FinalOdiGrp getFinalOdiGrp(int index) { return finalOdiGrps.get(index); }

                /**
                 * Routing of a route.
                 */
                public static class FinalOdiGrp {
                    /**
                     * A single routing object that can be null, so check it before reading it.
                     */
                    private RoutingInformationTypeI lastOdiRoutingInfo;

                    /** @return the routing */
                    public RoutingInformationTypeI getLastOdiRoutingInfo() { return lastOdiRoutingInfo; }
                }
            }
        }
    }
}
