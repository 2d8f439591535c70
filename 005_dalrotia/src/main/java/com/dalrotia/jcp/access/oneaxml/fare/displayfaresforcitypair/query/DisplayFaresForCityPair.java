/*
 * Builds the request for fares between two cities. A caller sets single parts, such as the message
 * action, cabin, currencies, corporate codes, pricing details and frequent traveller data, and
 * adds trips, carriers and flight qualifications to live lists. Each TripDescription pairs an
 * origin and destination with its dates, and each TransportInformation pairs carriers with a
 * selection option. The lists start empty and have no setters, so entries are added through their
 * getters; single parts stay null until set.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_DisplayFaresForCityPair query: asks the reservation system for the fares published between two cities.
 *
 * The root of the message, marshalled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class DisplayFaresForCityPair {
    /**
     * The message action details; only a setter exists, so the value cannot be read back through
     * this class.
     */
    private MessageActionDetails msg;
    /**
     * Holds one entry per trip; getTripDescription throws IndexOutOfBoundsException for an index
     * past the entries added.
     */
    private List<TripDescription> tripDescriptions = new ArrayList<TripDescription>();
    /**
     * The carrier selections; add entries to the live list.
     */
    private List<TransportInformation> transportInformations = new ArrayList<TransportInformation>();
    /**
     * The booking classes or cabins; this field can only be set.
     */
    private ProductInformation availCabinConf;
    /**
     * The flight qualifications, of type FareQualifierDetails; getFlightQualification(0) needs one
     * entry added first.
     */
    private List<FareQualifierDetails> flightQualifications = new ArrayList<FareQualifierDetails>();
    /**
     * The currencies, built by adding ConversionRateDetails to a ConversionRate before setting it
     * here.
     */
    private ConversionRate conversionRate;
    /**
     * The corporate identities; this field can only be set, and it is null until then.
     */
    private CorporateIdentification multiCorporate;
    /**
     * The pricing and ticketing details; the field can be both read and set, so a caller can fetch
     * the details and change them after setting.
     */
    private PricingTicketingDetails pricingTickInfo;
    /**
     * The frequent traveller data; the field can be both read and set.
     */
    private FrequentTravellerIdentificationCode frequentFlyerInfo;

    /** @param msg the message action details */
    public void setMsg(MessageActionDetails msg) { this.msg = msg; }

    /** @return the trip descriptions, a live list */
    public List<TripDescription> getTripDescriptions() { return tripDescriptions; }
    /** @return the trip description at the index */
    public TripDescription getTripDescription(int index) { return tripDescriptions.get(index); }

    /** @return the transport informations, a live list */
    public List<TransportInformation> getTransportInformations() { return transportInformations; }

    /** @param availCabinConf the booking classes or cabins requested */
    public void setAvailCabinConf(ProductInformation availCabinConf) { this.availCabinConf = availCabinConf; }

    /** @return the flight qualifications, a live list */
    public List<FareQualifierDetails> getFlightQualifications() { return flightQualifications; }
    /** @return the flight qualification at the index */
    public FareQualifierDetails getFlightQualification(int index) { return flightQualifications.get(index); }

    /** @param conversionRate the currencies of conversion and selection */
    public void setConversionRate(ConversionRate conversionRate) { this.conversionRate = conversionRate; }

    /** @param multiCorporate the corporate fare identities */
    public void setMultiCorporate(CorporateIdentification multiCorporate) { this.multiCorporate = multiCorporate; }

    /** @return the pricing and ticketing details */
    public PricingTicketingDetails getPricingTickInfo() { return pricingTickInfo; }
    /** @param pricingTickInfo the pricing and ticketing details */
    public void setPricingTickInfo(PricingTicketingDetails pricingTickInfo) { this.pricingTickInfo = pricingTickInfo; }

    /** @return the frequent traveller information */
    public FrequentTravellerIdentificationCode getFrequentFlyerInfo() { return frequentFlyerInfo; }
    /** @param frequentFlyerInfo the frequent traveller information */
    public void setFrequentFlyerInfo(FrequentTravellerIdentificationCode frequentFlyerInfo) { this.frequentFlyerInfo = frequentFlyerInfo; }

    /**
     * Origin, destination and dates of the trip whose fares are displayed.
     */
    public static class TripDescription {
        /**
         * The origin and destination of the trip, of type OriginAndDestinationDetailsTypeI.
         */
        private OriginAndDestinationDetailsTypeI origDest;
        /**
         * The dates of the trip, each tagged by its qualifier, so outbound and inbound dates can
         * share one list.
         */
        private DateAndTimeInformation dateFlightMovement;

        /** @return the origin and destination */
        public OriginAndDestinationDetailsTypeI getOrigDest() { return origDest; }
        /** @param origDest the origin and destination */
        public void setOrigDest(OriginAndDestinationDetailsTypeI origDest) { this.origDest = origDest; }

        /** @return the travel dates */
        public DateAndTimeInformation getDateFlightMovement() { return dateFlightMovement; }
        /** @param dateFlightMovement the travel dates */
        public void setDateFlightMovement(DateAndTimeInformation dateFlightMovement) { this.dateFlightMovement = dateFlightMovement; }
    }

    /**
     * Carriers whose fares are displayed, with the selection option.
     */
    public static class TransportInformation {
        /**
         * The carriers of this entry, of type TransportIdentifier.
         */
        private TransportIdentifier transportService;
        /**
         * The selection option that applies to these carriers.
         */
        private SelectionDetailsTypeI selectionDetail;

        /** @return the carriers */
        public TransportIdentifier getTransportService() { return transportService; }
        /** @param transportService the carriers */
        public void setTransportService(TransportIdentifier transportService) { this.transportService = transportService; }

        /** @return the selection option */
        public SelectionDetailsTypeI getSelectionDetail() { return selectionDetail; }
        /** @param selectionDetail the selection option */
        public void setSelectionDetail(SelectionDetailsTypeI selectionDetail) { this.selectionDetail = selectionDetail; }
    }
}
