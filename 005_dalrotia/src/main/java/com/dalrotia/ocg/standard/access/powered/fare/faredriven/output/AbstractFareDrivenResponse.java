/*
 * Exposes a parsed fare-driven pricing reply through flat, index-based getters. setResponse builds
 * a FunctionalResponse from the inherited data map and then empties that map, and from then on the
 * data getters walk the object tree held in the response field. Callers navigate by count and
 * index: they first ask a getNumberOf method, then pass positions below that count to the matching
 * value getter. Nested indices follow the tree, for example recommendation, then ticket, then
 * requested segment, then group of fares. Most getters catch NullPointerException and answer -1
 * for counts, NOT_SUPPORTED_STRING for text and null for Double amounts, while an out-of-range
 * index still throws unless ArrayIndexOutOfBoundsException is also caught. The service-fee,
 * fare-family-detail and warning-info getters carry no such catch, so apart from a few explicit
 * null checks, missing data there reaches the caller as an exception.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredFareResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRate;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ConversionRateDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.CoveragePerFlightsInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FreeBagAllowanceGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.LastItemsDetails;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceCovInfoGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceCoverageInfoGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceDescriptionInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceDetailsGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceFeesGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceRequirementsInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.Services;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TravellerDetails;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * This is an abstract Fare Driven response.
 * It implements the common Access API to access data.
 *
 * @see FareDrivenResponse
 * @see CommonFareDrivenResponse
 *
 */
public abstract class AbstractFareDrivenResponse
    extends AbstractPoweredFareResponse
    implements FareDrivenResponse {

    private static final long serialVersionUID = 4594886498423201034L;

    /**
     * Identifier of the request this reply answers. It stays -1 until setRequestId stores another
     * value, and getRequestId returns it unchanged.
     */
    private int m_requestId = -1;

    /**
     * the fare driven response.
     */
    protected FunctionalResponse response = null;

    /**
     * Constructor
     * @param tag prefix
     * @param map data map
     */
    public AbstractFareDrivenResponse(String tag, DataMap map) throws FunctionalException {
        // The superclass receives the tag and the map; setResponse() later reads the raw data back
        // through getDataMap() to build the converted reply.
        super(tag, map);
        // Logs each construction at info level under this class; nothing else happens in the
        // constructor, so the response field is still null when it returns.
        Log.info(AbstractFareDrivenResponse.class, "new PoweredFlexPricerResponse(String tag, DataMap map)");
    }

    /**
     * This should be called before using any other method
     * since it performs an essential conversion.
     */
    @Override
    public void setResponse() {
        // The FunctionalResponse is built from the current data map before the overload clears
        // that map, so this order is required: clearing first would convert an empty map. A second
        // call after the first would convert whatever the map holds at that point.
        setResponse(new FunctionalResponse(getDataMap()));
    }

    /**
     * Stores the converted reply and then empties the inherited data map, so from here on the
     * response field is the only source for the data getters. Passing null leaves the field null:
     * getters with a NullPointerException catch then return their sentinel, and unguarded ones
     * throw.
     */
    @Override
    public void setResponse(FunctionalResponse resp) {
        response = resp;
        getDataMap().clear();
    }

    /**
     * Counts conversion-rate details, or returns -1 when the reply has no conversion-rate block.
     * There is no catch, so calling this while the response field is still null throws
     * NullPointerException.
     */
    @Override
    public int getNumberOfCurrencies() {
        ConversionRate cr = response.getConversionRate();
        if(cr != null) {
            return cr.getNumberOfConversionRateDetails();
        }
        return -1;
    }

    /**
     * Starts from NOT_SUPPORTED_STRING and replaces it only when both the conversion-rate block
     * and the detail at currencyIndex are non-null. How an out-of-range index behaves is decided
     * by getConversionRateDetails, not here.
     */
    @Override
    public String getCurrency(int currencyIndex) {
        String returnedValue = NOT_SUPPORTED_STRING;
        ConversionRate cr = response.getConversionRate();
        if(cr != null ) {
            ConversionRateDetail crDetails = cr.getConversionRateDetails(currencyIndex);
            if(crDetails != null) {
                returnedValue = crDetails.getCurrency();
            }
        }
        return returnedValue;
    }

    /**
     * Walks the conversion-rate chain with no null check, so a missing block or detail throws
     * NullPointerException instead of giving a sentinel. The cast narrows the stored link to int,
     * so a value outside the int range does not come back unchanged.
     */
    @Override
    public int getConvertedAmountLink(int currencyIndex) {
        return (int)response.getConversionRate().getConversionRateDetails(currencyIndex).getConvertedAmountLink();
    }

    @Override
    public int getNumberOfFareFamilies() {
        // Delegates to the response's own family count without a guard, so a null response field
        // throws here instead of returning -1.
        return response.getFareFamilyNumber();
    }

    /**
     * Falls back to NOT_SUPPORTED_STRING only when getFareFamily returns null for the index. A
     * present family returns its reference number as stored, which may itself be null.
     */
    @Override
    public String getFareFamilyRefNumber(int fareFamilyIndex) {
        String returnedValue = NOT_SUPPORTED_STRING;
        FamilyInformation ff = response.getFareFamily(fareFamilyIndex);
        if(ff != null) {
            returnedValue = ff.getRefNumber();
        }
        return returnedValue;
    }

    /**
     * The catch turns any null link into NOT_SUPPORTED_STRING, whether the response field is still
     * null or no family exists at the index. The hierarchy and cabin getters below follow the same
     * rule.
     */
    @Override
    public String getFareFamilyName(int fareFamilyIndex) {
        try {
            return response.getFareFamily(fareFamilyIndex).getFareFamilyName();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFareFamilyHierarchicalOrder(int fareFamilyIndex) {
        try {
            return response.getFareFamily(fareFamilyIndex).getHierarchy();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFareFamilyCabin(int fareFamilyIndex) {
        try {
            return response.getFareFamily(fareFamilyIndex).getCabin();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads through the package-private getResponse accessor instead of the field directly. That
     * accessor returns the same field, so null handling matches the other family getters.
     */
    @Override
    public String getCommercialFamily(int fareFamilyIndex) {
        try {
            return getResponse().getFareFamily(fareFamilyIndex).getCommercialFamily();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Package-private access to the converted reply, so classes in this package read the same tree
     * the getters use. Returns null before setResponse has run.
     */
    FunctionalResponse getResponse() {
        return response;
    }

    /**
     * Any NullPointerException raised by the call, including one caused by a null response field,
     * becomes -1; otherwise the response's own count is returned.
     */
    @Override
    public int getNumberOfCompanyIdText() {
        try {
            return response.getNumberOfCompanyIdText();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Looks up the company-id text entry by index and returns its reference number. A null entry
     * or response gives NOT_SUPPORTED_STRING, and the free-text getter below keeps the same rule.
     */
    @Override
    public String getCompanyIdTextRefNumber(int companyIdTextIndex) {
        try {
            return response.getCompanyIdText(companyIdTextIndex).getTextRefNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getCompanyIdFreeText(int companyIdTextIndex) {
        try {
            return response.getCompanyIdText(companyIdTextIndex).getCompanyIdFreeText();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Requested segments are the reply's flight-index entries, so requestedSegmentIndex in every
     * segment getter below is a position among those entries and should stay below this count.
     */
    @Override
    public int getNumberOfRequestedSegment() {
        try {
            return response.getNumberOfFlightIndex();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Each requested-segment getter starts with getFlightIndex(requestedSegmentIndex) and then
     * reads public fields directly. A null requestedSegmentRef gives NOT_SUPPORTED_STRING; only
     * null links are caught, so range handling is left to getFlightIndex.
     */
    @Override
    public String getRequestedSegmentReference(int requestedSegmentIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).requestedSegmentRef.getSegRef();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the location forcings on the segment reference. This is the bound for
     * locationForcingIndex in the two getters that follow, which return NOT_SUPPORTED_STRING when
     * a link in the chain is null.
     */
    @Override
    public int getNumberOfRequestedSegmentLocationForcing(int requestedSegmentIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).requestedSegmentRef.getNumberOfLocationForcings();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the airport or city qualifier of one location forcing. It pairs with the
     * segment-number getter below, which reads the same forcing for the same two indices.
     */
    @Override
    public String getRequestedSegmentLocationForcingAirportCityQualifier(
        int requestedSegmentIndex,
        int locationForcingIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).requestedSegmentRef.getLocationForcing(locationForcingIndex).getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getRequestedSegmentLocationForcingSegmentNumber(int requestedSegmentIndex,
                                                                  int locationForcingIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).requestedSegmentRef.getLocationForcing(locationForcingIndex).getSegmentNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the stored numberOfGroupOfFlights counter rather than the length of the
     * groupOfFlights array. Callers use it to bound proposedSegmentIndex in the getters below.
     */
    @Override
    public int getNumberOfProposedSegments(int requestedSegmentIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).numberOfGroupOfFlights;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Indexes the groupOfFlights array directly, so proposedSegmentIndex must stay below
     * getNumberOfProposedSegments. A larger index throws ArrayIndexOutOfBoundsException, which
     * this catch does not handle; a null group or group detail gives -1.
     */
    @Override
    public int getNumberOfProposedSegmentDetails(int requestedSegmentIndex, int proposedSegmentIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getPropFlightGroupDetail().getNumberOfFlightProposals();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Uses three levels of index: flight index, proposed group, then flight proposal inside the
     * group's detail. For example, (0, 1, 2) reads the third proposal of the second group of the
     * first requested segment, and the unit-qualifier getter below reads that same proposal.
     */
    @Override
    public String getProposedSegmentReference(int requestedSegmentIndex,
                                              int proposedSegmentIndex,
                                              int flightProposalIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getPropFlightGroupDetail().getFlightProposal(flightProposalIndex).getRef();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getProposedSegmentUnitQualifier(int requestedSegmentIndex,
                                                  int proposedSegmentIndex,
                                                  int flightProposalIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getPropFlightGroupDetail().getFlightProposal(flightProposalIndex).getUnitQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Walks the same path as the proposal getters but stops at the group detail's flight
     * characteristic. It assigns the sentinel inside the catch and returns once at the end.
     */
    @Override
    public String getPropFlightGrDetailCharacteristic(int requestedSegmentIndex, int proposedSegmentIndex) {
        String result;
        try {
            result = response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getPropFlightGroupDetail().getFlightCharacteristic();
        } catch (NullPointerException npe) {
            result = NOT_SUPPORTED_STRING;
        }
        return result;
    }

    /**
     * Counts the flight details inside one proposed group. This count bounds flightDetailIndex in
     * all the flight-segment getters that follow.
     */
    @Override
    public int getNumberOfFlightSegments(int requestedSegmentIndex, int proposedSegmentIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getNumberOfFlightDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Each flight-segment getter walks flight index, proposed group, flight detail and its
     * flightInformation before reading one field, and turns a null at any step into
     * NOT_SUPPORTED_STRING. Dates and times come back as the stored strings; nothing is parsed
     * here.
     */
    @Override
    public String getFlightSegmentDateOfDeparture(int requestedSegmentIndex,
                                                  int proposedSegmentIndex,
                                                  int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDateOfDeparture();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the departure time from the same flightInformation as the departure date above, so
     * both refer to one flight detail when given the same indices.
     */
    @Override
    public String getFlightSegmentTimeOfDeparture(int requestedSegmentIndex, int proposedSegmentIndex,
                                                  int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getTimeOfDeparture();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the arrival date. With the arrival time and date-variation getters, it gives the
     * arrival side of the same flight detail.
     */
    @Override
    public String getFlightSegmentDateOfArrival(int requestedSegmentIndex,
                                                int proposedSegmentIndex,
                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDateOfArrival();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }

    }

    @Override
    public String getFlightSegmentTimeOfArrival(int requestedSegmentIndex, int proposedSegmentIndex,
                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getTimeOfArrival();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the stored date variation string unchanged. No arithmetic against the departure date
     * is done here, so any offset must be applied by the caller.
     */
    @Override
    public String getFlightSegmentDateVariation(int requestedSegmentIndex, int proposedSegmentIndex,
                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDateVariation();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Departure getters read through getDeparture(). A flightInformation without a departure block
     * yields NOT_SUPPORTED_STRING for location id, airport-or-city qualifier and terminal alike.
     */
    @Override
    public String getFlightSegmentDepartureLocationId(int requestedSegmentIndex, int proposedSegmentIndex,
                                                      int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDeparture().getLocationId();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentDepartureAirportCityQualifier(int requestedSegmentIndex,
                                                                int proposedSegmentIndex,
                                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDeparture().getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentDepartureTerminal(int requestedSegmentIndex, int proposedSegmentIndex,
                                                    int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getDeparture().getTerminal();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Arrival getters mirror the departure ones through getArrival(), with the same sentinel when
     * the arrival block is absent.
     */
    @Override
    public String getFlightSegmentArrivalLocationId(int requestedSegmentIndex, int proposedSegmentIndex,
                                                    int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getArrival().getLocationId();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentArrivalAirportCityQualifier(int requestedSegmentIndex,
                                                              int proposedSegmentIndex,
                                                              int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getArrival().getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentArrivalTerminal(int requestedSegmentIndex, int proposedSegmentIndex,
                                                  int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getArrival().getTerminal();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Marketing and operating carriers are read as separate fields. Each getter returns whatever
     * its own field holds, or the sentinel if the chain breaks, so a caller comparing the two must
     * expect NOT_SUPPORTED_STRING on either side.
     */
    @Override
    public String getFlightSegmentMarketingCarrier(int requestedSegmentIndex, int proposedSegmentIndex,
                                                   int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getMarketingCarrier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentOperatingCarrier(int requestedSegmentIndex, int proposedSegmentIndex,
                                                   int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getOperatingCarrier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the flight number as the stored string. Leading characters or padding are passed
     * through unchanged.
     */
    @Override
    public String getFlightSegmentFlightNumber(int requestedSegmentIndex,
                                               int proposedSegmentIndex,
                                               int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getFlightNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the equipment type from the flight's own information. The technical-stop equipment
     * getter further down reads a separate field on a stop detail instead.
     */
    @Override
    public String getFlightSegmentEquipmentType(int requestedSegmentIndex, int proposedSegmentIndex,
                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getEquipmentType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }

    }

    /**
     * Returns the operating-day field as stored, with no expansion into individual weekdays here.
     */
    @Override
    public String getFlightSegmentOperatingDays(int requestedSegmentIndex, int proposedSegmentIndex,
                                                int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getOperatingDay();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * characteristicIndex is passed to getFlightCharacteristic, so that method decides what an
     * out-of-range index gives; only a null link on the way is mapped to NOT_SUPPORTED_STRING. Use
     * getNumberOfFlightSegmentFlightCharacteristics as the bound.
     */
    @Override
    public String getFlightSegmentFlightCharacteristic(int requestedSegmentIndex, int proposedSegmentIndex,
                                                       int flightDetailIndex, int characteristicIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getFlightCharacteristic(characteristicIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the characteristics on one flight's information block. A null chain gives -1, which a
     * caller loop treats as no entries.
     */
    @Override
    public int getNumberOfFlightSegmentFlightCharacteristics(int requestedSegmentIndex, int proposedSegmentIndex,
                                                             int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getNumberOfFlightCharacteristic();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns the attribute description of the ACV attribute object. When the flightInformation
     * lacks that object, the result is NOT_SUPPORTED_STRING; the SC getter below follows the same
     * pattern for its own attribute.
     */
    @Override
    public String getFlightSegmentACV(int requestedSegmentIndex, int proposedSegmentIndex,
                                      int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getACV().getAttributeDescription();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentSC(int requestedSegmentIndex, int proposedSegmentIndex,
                                     int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getSC().getAttributeDescription();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the technical stop number as a string from flightInformation. This is a separate field
     * from getNumberOfTechnicalStops, which counts technical-stop entries on the flight detail.
     */
    @Override
    public String getTechnicalStopNumber(int requestedSegmentIndex, int proposedSegmentIndex,
                                         int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getTechStopNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts location ids on the flightInformation. The four-argument getTechnicalStopLocationId
     * reads from this list, while the five-argument overload further down reads from a technical
     * stop's detail instead.
     */
    @Override
    public int getNumberOfTechnicalStopLocationIds(int requestedSegmentIndex, int proposedSegmentIndex,
                                                   int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getNumberOfLocationIds();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTechnicalStopLocationId(int requestedSegmentIndex,
                                             int proposedSegmentIndex,
                                             int flightDetailIndex,
                                             int locationIdIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getLocationId(locationIdIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the electronic-ticketing field. Like the neighbouring suffix and product-qualifier
     * getters, it returns the stored text as is.
     */
    @Override
    public String getFlightSegmentElectronicTicketing(int requestedSegmentIndex,
                                                      int proposedSegmentIndex,
                                                      int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getElectronicTicketing();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentOperationalSuffix(int requestedSegmentIndex,
                                                    int proposedSegmentIndex,
                                                    int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getOperationalSuffix();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentProductDetailQualifier(int requestedSegmentIndex,
                                                         int proposedSegmentIndex,
                                                         int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getFlightInformation().getProductDetailQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts technical stops on the flight detail itself, not on its flightInformation. This count
     * bounds technicalStopIndex in the stop-detail getters below.
     */
    @Override
    public int getNumberOfTechnicalStops(int requestedSegmentIndex,
                                         int proposedSegmentIndex,
                                         int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getNumberOfTechnicalStops();
        } catch (NullPointerException npe) {
            return -1;
        }

    }

    /**
     * Counts the stop details of one technical stop, which bound stopDetailIndex. A null technical
     * stop or an earlier null link gives -1.
     */
    @Override
    public int getNumberOfTechnicalStopDetails(int requestedSegmentIndex,
                                               int proposedSegmentIndex,
                                               int flightDetailIndex,
                                               int technicalStopIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getNumberOfStopDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Stop-detail getters all walk to getStopDetails(stopDetailIndex) of the chosen technical stop
     * and read one field. The time getter below takes its value from getFirstTime.
     */
    @Override
    public String getTechnicalStopDateQualifier(int requestedSegmentIndex,
                                                int proposedSegmentIndex,
                                                int flightDetailIndex,
                                                int technicalStopIndex,
                                                int stopDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getStopDetails(stopDetailIndex).getDateQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTechnicalStopDate(int requestedSegmentIndex,
                                       int proposedSegmentIndex,
                                       int flightDetailIndex,
                                       int technicalStopIndex,
                                       int stopDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getStopDetails(stopDetailIndex).getDate();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTechnicalStopTime(int requestedSegmentIndex,
                                       int proposedSegmentIndex,
                                       int flightDetailIndex,
                                       int technicalStopIndex,
                                       int stopDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getStopDetails(stopDetailIndex).getFirstTime();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTechnicalStopEquipmentType(int requestedSegmentIndex,
                                                int proposedSegmentIndex,
                                                int flightDetailIndex,
                                                int technicalStopIndex,
                                                int stopDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getStopDetails(stopDetailIndex).getEquipementType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Five-argument overload: reads the location id from a technical stop's detail. The
     * four-argument form above reads from the flightInformation's location list instead.
     */
    @Override
    public String getTechnicalStopLocationId(int requestedSegmentIndex,
                                             int proposedSegmentIndex,
                                             int flightDetailIndex,
                                             int technicalStopIndex,
                                             int stopDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getTechnicalStop(technicalStopIndex).getStopDetails(stopDetailIndex).getLocationId();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Code-share getters read the single primary code-share block under the commercial agreement.
     * Type, airline designator and flight number follow the same null-to-sentinel rule, so a
     * flight without a commercial agreement gives NOT_SUPPORTED_STRING for all three.
     */
    @Override
    public String getFlightSegmentCodeShareDetailCodeShareType(int requestedSegmentIndex,
                                                               int proposedSegmentIndex,
                                                               int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getCodeShareDetails().getCodeShareType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentCodeShareDetailAirlineDesignator(int requestedSegmentIndex,
                                                                   int proposedSegmentIndex,
                                                                   int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getCodeShareDetails().getAirlineDesignator();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentCodeShareDetailFlightNumber(int requestedSegmentIndex,
                                                              int proposedSegmentIndex,
                                                              int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getCodeShareDetails().getFlightNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the additional code-share entries that sit beside the primary block.
     * otherCodeShareIndex in the next three getters must stay below this count.
     */
    @Override
    public int getNumberOfFlightSegmentOtherCodeShareDetails(int requestedSegmentIndex,
                                                             int proposedSegmentIndex,
                                                             int flightDetailIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getNumberOfOtherCodeShareDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailCodeShareType(int requestedSegmentIndex,
                                                                    int proposedSegmentIndex,
                                                                    int flightDetailIndex,
                                                                    int otherCodeShareIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getOtherCodeShareDetails(otherCodeShareIndex).getCodeShareType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailAirlineDesignator(int requestedSegmentIndex,
                                                                        int proposedSegmentIndex,
                                                                        int flightDetailIndex,
                                                                        int otherCodeShareIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getOtherCodeShareDetails(otherCodeShareIndex).getAirlineDesignator();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailFlightNumber(int requestedSegmentIndex,
                                                                   int proposedSegmentIndex,
                                                                   int flightDetailIndex,
                                                                   int otherCodeShareIndex) {
        try {
            return response.getFlightIndex(requestedSegmentIndex).groupOfFlights[proposedSegmentIndex].getFlightDetails(flightDetailIndex).getCommercialAgreement().getOtherCodeShareDetails(otherCodeShareIndex).getFlightNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Takes the recommendation count straight from the response without a guard, so calling it
     * before setResponse throws NullPointerException.
     */
    @Override
    public int getNumberOfRecommendation() {
        return response.getNumberOfRecommendation();
    }

    /**
     * From here on, getters index the public recommendation array directly. A null array or
     * element is caught and gives the sentinel, but an index at or past the array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public String getRecommendationGroupItemNumber(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].itemNumber.getItemNumberId().getNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }


    @Override
    public String getRecommendationGroupItemNumberType(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].itemNumber.getItemNumberId().getType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the warning messages attached to one recommendation. This count bounds
     * warningMessageIndex in the following getters.
     */
    @Override
    public int getNumberOfRecommendationGroupWarningMessages(
        int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfWarningMessage();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Warning-message getters index the recommendation's warningMessage array and read its
     * free-text qualification. Subject, code and language are three fields of that same
     * qualification, so a message without one gives NOT_SUPPORTED_STRING for all three.
     */
    @Override
    public String getRecommendationGroupWarningMessageSubject(
        int recommendationIndex,
        int warningMessageIndex) {
        try {
            return response.recommendation[recommendationIndex].warningMessage[warningMessageIndex].getFreeTextQualification().getTextSubjectQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getRecommendationGroupWarningMessageCode(int recommendationIndex,
                                                           int warningMessageIndex) {
        try {
            return response.recommendation[recommendationIndex].warningMessage[warningMessageIndex].getFreeTextQualification().getInformationType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getRecommendationGroupWarningMessageLanguage(
        int recommendationIndex,
        int warningMessageIndex) {
        try {
            return response.recommendation[recommendationIndex].warningMessage[warningMessageIndex].getFreeTextQualification().getLanguage();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the description lines of one warning message. The getter after it returns one line
     * per descriptionIndex.
     */
    @Override
    public int getNumberOfRecommendationGroupWarningMessageTexts(
        int recommendationIndex,
        int warningMessageIndex) {
        try {
            return response.recommendation[recommendationIndex].warningMessage[warningMessageIndex].getNumberOfDescriptions();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getRecommendationGroupWarningMessage(int recommendationIndex,
                                                       int warningMessageIndex,
                                                       int descriptionIndex) {
        try {
            return response.recommendation[recommendationIndex].warningMessage[warningMessageIndex].getDescription(descriptionIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts referencing details under the recommendation's fareFamilyRef. Each detail pairs a
     * qualifier with a number, and the next two getters read them with the same index.
     */
    @Override
    public int getNumberOfRecommendationFareFamilyRefs(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].fareFamilyRef.getNumberOfReferencingDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getRecommendationFareFamilyRefQualifier(
        int recommendationIndex,
        int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].fareFamilyRef.getReferencingDetail(referencingDetailIndex).getRefQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getRecommendationFareFamilyRefNumber(int recommendationIndex,
                                                       int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].fareFamilyRef.getReferencingDetail(referencingDetailIndex).getRefNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * No catch here: the recommendation lookup throws if the response, the array or the index is
     * bad. Only a null priceInfo becomes -1.
     */
    @Override
    public int getNumberOfRecommendationGroupPriceInfos(int recommendationIndex) {
        int returnedValue = -1;
        com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation priceInfo = response.recommendation[recommendationIndex].priceInfo;
        if (priceInfo != null) {
            returnedValue = priceInfo.getNumberOfMonetaryDetails();
        }
        return returnedValue;
    }

    @Override
    public String getRecommendationGroupPriceInfoAmountType(
        int recommendationIndex, int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].priceInfo.getMonetaryDetail(monetaryDetailIndex).getAmountType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Amount getters return a boxed Double, so the failure value is null rather than a number, and
     * callers must check for null before unboxing.
     */
    @Override
    public Double getRecommendationGroupPriceInfoAmount(int recommendationIndex,
                                                        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].priceInfo.getMonetaryDetail(monetaryDetailIndex).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    @Override
    public String getRecommendationGroupPriceInfoCurrency(int recommendationIndex,
                                                          int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].priceInfo.getMonetaryDetail(monetaryDetailIndex).getCurrency();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * One-argument form: counts the mini rules of a recommendation. The two-argument overload
     * further down counts the detail entries inside one mini rule.
     */
    @Override
    public int getNumberOfMiniRules(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfMiniRules();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Mini-rule getters index the recommendation's miniRule array directly. Restriction type and
     * category are read from the same entry.
     */
    @Override
    public String getMiniRuleRestrictionType(int recommendationIndex,
                                             int miniRuleIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getRestrictionType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getMiniRuleCategory(int recommendationIndex, int miniRuleIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getCategory();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the rule indicators of one mini rule through its indicator block. A mini rule without
     * that block gives -1.
     */
    @Override
    public int getNumberOfMiniRuleIndicators(int recommendationIndex, int miniRuleIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getIndicator().getNumberOfRuleIndicators();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getMiniRuleIndicator(int recommendationIndex, int miniRuleIndex,
                                       int ruleIndicatorIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getIndicator().getRuleIndicator(ruleIndicatorIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Two-argument overload of getNumberOfMiniRules: counts the detail entries inside a single
     * mini rule. These bound miniRuleDetailIndex in the interpretation and value getters.
     */
    @Override
    public int getNumberOfMiniRules(int recommendationIndex, int miniRuleIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getNumberOfMiniRules();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getMiniRuleInterpretation(int recommendationIndex,
                                            int miniRuleIndex,
                                            int miniRuleDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getMiniRules(miniRuleDetailIndex).getInterpretation();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the values of one mini-rule detail. The value getter after it takes valueIndex below
     * this count.
     */
    @Override
    public int getNumberOfMiniRuleValues(int recommendationIndex, int miniRuleIndex,
                                         int miniRuleDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getMiniRules(miniRuleDetailIndex).getNumberOfValues();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getMiniRuleValue(int recommendationIndex, int miniRuleIndex,
                                   int miniRuleDetailIndex, int valueIndex) {
        try {
            return response.recommendation[recommendationIndex].miniRule[miniRuleIndex].getMiniRules(miniRuleDetailIndex).getValue(valueIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the segment-flight reference groups of a recommendation. Each group has its own
     * referencing details, counted by the next method.
     */
    @Override
    public int getNumberOfRecommendationGroupSegmentFlightRef(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfSegmentFlightRef();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public int getNumberOfRecommendationGroupSegmentFlightReferencingDetails(
        int recommendationIndex,
        int segmentFlightRefIndex) {
        try {
            return response.recommendation[recommendationIndex].segmentFlightRef[segmentFlightRefIndex].getNumberOfReferencingDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the qualifier of one referencing detail. The number getter below reads the same
     * detail, so qualifier and number pair up by index.
     */
    @Override
    public String getRecommendationFlightSegmentRefQualifier(
        int recommendationIndex,
        int segmentFlightRefIndex,
        int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].segmentFlightRef[segmentFlightRefIndex].getReferencingDetail(referencingDetailIndex).getRefQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getRecommendationFlightSegmentRefNumber(int recommendationIndex,
                                                          int segmentFlightRefIndex,
                                                          int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].segmentFlightRef[segmentFlightRefIndex].getReferencingDetail(referencingDetailIndex).getRefNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Requested segments of a recommendation are its recommendationSegmentsFareDetails entries.
     * This count bounds requestedSegmentIndex in the getters that follow.
     */
    @Override
    public int getNumberOfRecommendationRequestedSegments(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfRecommendationSegmentsFareDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getRecommendationRequestedSegmentRef(int recommendationIndex,
                                                       int requestedSegmentIndex) {
        try {
            return response.recommendation[recommendationIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].recommendationSegRef.getSegRef();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts monetary details in a requested segment's segmentMonetaryInformation. Amount type,
     * amount and currency are then read from the same detail index.
     */
    @Override
    public int getNumberOfRecommendationRequestedSegmentFareInformation(
        int recommendationIndex,
        int requestedSegmentIndex) {
        try {
            return response.recommendation[recommendationIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation.getNumberOfMonetaryDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getRecommendationRequestedSegmentAmountType(
        int recommendationIndex,
        int requestedSegmentIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getAmountType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns a boxed Double from the segment's monetary detail, or null when any step is null.
     */
    @Override
    public Double getRecommendationRequestedSegmentAmount(int recommendationIndex,
                                                          int requestedSegmentIndex,
                                                          int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    @Override
    public String getRecommendationRequestedSegmentCurrency(
        int recommendationIndex,
        int requestedSegmentIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].recommendationSegmentsFareDetails[requestedSegmentIndex].segmentMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getCurrency();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Tickets are the recommendation's paxFareProduct entries, so ticketIndex in every ticket
     * getter below is a position in that array.
     */
    @Override
    public int getNumberOfTickets(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfPaxFareProduct();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketPaxFareNum(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getPaxFareNum();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns a primitive double, so a broken chain is reported as -1 instead of null; a stored
     * amount of -1 cannot be told apart from the failure value.
     */
    @Override
    public double getTicketTotalFareAmount(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getTotalFareAmount();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Uses explicit null checks instead of a catch. The recommendation and ticket lookups are
     * unguarded, so a null response, array or ticket entry throws, while a missing paxFareDetail
     * or monetary block gives -1.
     */
    @Override
    public int getNumberOfTicketFareDetails(int recommendationIndex, int ticketIndex) {
        int returnedValue = -1;
        PaxFareDetail paxFareDetail = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail;
        if(paxFareDetail != null) {
            com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation monetaryInformation = paxFareDetail.getMonetaryDetails();
            if(monetaryInformation != null) {
                returnedValue = monetaryInformation.getNumberOfMonetaryDetails();
            }
        }
        return returnedValue;
    }

    /**
     * Reads one monetary detail of the ticket's paxFareDetail. The amount getter below takes the
     * same indices and returns null instead of the sentinel.
     */
    @Override
    public String getTicketFareDetailsAmountType(int recommendationIndex,
                                                 int ticketIndex,
                                                 int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getMonetaryDetails().getMonetaryDetail(monetaryDetailIndex).getAmountType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public Double getTicketFareDetailsAmount(int recommendationIndex,
                                             int ticketIndex,
                                             int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getMonetaryDetails().getMonetaryDetail(monetaryDetailIndex).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Like the total fare, the total tax is a primitive double with -1 as its failure value.
     */
    @Override
    public double getTicketTotalTaxAmount(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getTotalTaxAmount();
        } catch (NullPointerException npe) {
            return -1.;
        }
    }

    /**
     * The initial -1 is overwritten either by the count or again by -1 in the catch, so the method
     * has a single return.
     */
    @Override
    public int getTicketNumberOfPriceType(int recommendationIndex, int ticketIndex) {
        int numberOfPriceType = -1;
        try {
            numberOfPriceType = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.pricingTicketing.getNumberOfPriceType();
        } catch (NullPointerException npe) {
            numberOfPriceType = -1;
        }
        return numberOfPriceType;
    }

    /**
     * Starts from null and ends with either the stored price type or NOT_SUPPORTED_STRING. The
     * pricingTicketing block is read as a public field of paxFareDetail.
     */
    @Override
    public String getTicketPriceType(int recommendationIndex,
                                     int ticketIndex, int priceTypeIndex) {
        String priceType = null;
        try {
            priceType = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.pricingTicketing.getPriceType(priceTypeIndex);
        } catch (NullPointerException npe) {
            priceType = NOT_SUPPORTED_STRING;
        }
        return priceType;
    }

    /**
     * Pax references are counted through the stored numberOfPaxReferences field. paxReferenceIndex
     * in the PTC and traveler getters must stay below it.
     */
    @Override
    public int getNumberOfTicketPaxReferences(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].numberOfPaxReferences;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Counts passenger type codes on one pax reference. getTicketPTC takes ptcIndex below this
     * count.
     */
    @Override
    public int getNumberOfTicketPTCs(int recommendationIndex, int ticketIndex,
                                     int paxReferenceIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getNumberOfPtcs();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketPTC(int recommendationIndex, int ticketIndex,
                               int paxReferenceIndex, int ptcIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getPtc(ptcIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts travelers on one pax reference. The reference and infant-indicator getters take
     * travelerIndex below this count.
     */
    @Override
    public int getNumberOfTicketTravelers(int recommendationIndex,
                                          int ticketIndex, int paxReferenceIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getNumberOfTravelers();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketPaxReference(int recommendationIndex,
                                        int ticketIndex,
                                        int paxReferenceIndex,
                                        int travelerIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getTraveler(travelerIndex).getRef();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Walks the same path as getRecommendationPaxReferenceInfantIndicator further down, so both
     * return the same value for the same indices.
     */
    @Override
    public String getTicketInfantIndicator(int recommendationIndex,
                                           int ticketIndex,
                                           int paxReferenceIndex,
                                           int travelerIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getTraveler(travelerIndex).getInfantIndicator();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the fare entries of a ticket from the stored numberOfFares field. This bounds
     * fareIndex in the pricing-message and monetary getters.
     */
    @Override
    public int getNumberOfTicketFares(int recommendationIndex,
                                      int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].numberOfFares;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Pricing-message getters read the fare's pricing message and its free-text qualification. A
     * fare without a pricing message gives NOT_SUPPORTED_STRING for subject, code and language
     * alike.
     */
    @Override
    public String getTicketFarePricingMessageSubject(int recommendationIndex,
                                                     int ticketIndex,
                                                     int fareIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getPricingMessage().getFreeTextQualification().getTextSubjectQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }

    }

    @Override
    public String getTicketFarePricingMessageCode(int recommendationIndex,
                                                  int ticketIndex,
                                                  int fareIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getPricingMessage().getFreeTextQualification().getInformationType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketFarePricingMessageLanguage(int recommendationIndex,
                                                      int ticketIndex,
                                                      int fareIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getPricingMessage().getFreeTextQualification().getLanguage();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the description lines of a fare's pricing message. The text getter after it reads one
     * line per descriptionIndex.
     */
    @Override
    public int getNumberOfTicketFarePricingMessageDescriptions(
        int recommendationIndex,
        int ticketIndex,
        int fareIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getPricingMessage().getNumberOfDescriptions();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketFarePricingMessage(int recommendationIndex,
                                              int ticketIndex,
                                              int fareIndex,
                                              int descriptionIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getPricingMessage().getDescription(descriptionIndex);
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts monetary details on a fare's monetary information. Amount type, amount and currency
     * then read the same detail.
     */
    @Override
    public int getNumberOfTicketFareInformation(int recommendationIndex,
                                                int ticketIndex,
                                                int fareIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation().getNumberOfMonetaryDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketFareMonetaryInformationAmountType(
        int recommendationIndex,
        int ticketIndex,
        int fareIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation().getMonetaryDetail(monetaryDetailIndex).getAmountType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public Double getTicketFareMonetaryInformationAmount(int recommendationIndex,
                                                         int ticketIndex,
                                                         int fareIndex,
                                                         int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation().getMonetaryDetail(monetaryDetailIndex).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    @Override
    public String getTicketFareMonetaryInformationCurrency(
        int recommendationIndex,
        int ticketIndex,
        int fareIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fare[fareIndex].getMonetaryInformation().getMonetaryDetail(monetaryDetailIndex).getCurrency();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Requested segments within a ticket are its fareDetails entries, counted by the stored
     * numberOfFareDetails field. fareDetailIndex in the later getters is the same position.
     */
    @Override
    public int getNumberOfTicketRequestedSegment(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].numberOfFareDetails;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketSegmentRequestedSegmentRef(
        int recommendationIndex,
        int ticketIndex,
        int requestedSegmentIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].segmentRef.getSegRef();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts location forcings on a ticket segment's segmentRef. This bounds locationForcingIndex
     * in the qualifier and segment-number getters below.
     */
    @Override
    public int getNumberOfTicketSegmentRequestedSegmentLocationForcing(
        int recommendationIndex,
        int ticketIndex,
        int requestedSegmentIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].segmentRef.getNumberOfLocationForcings();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketSegmentRequestedSegmentRefAirportCityQualifier(
        int recommendationIndex,
        int ticketIndex,
        int requestedSegmentIndex,
        int locationForcingIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].segmentRef.getLocationForcing(locationForcingIndex).getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentRequestedSegmentRefSegmentNumber(
        int recommendationIndex,
        int ticketIndex,
        int requestedSegmentIndex,
        int locationForcingIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[requestedSegmentIndex].segmentRef.getLocationForcing(locationForcingIndex).getSegmentNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the groupOfFares entries of one fare detail through the stored numberOfGroupOfFares
     * field. This gives the bound for groupOfFaresIndex in the product-information getters.
     */
    @Override
    public int getNumberOfTicketSegmentProductInfos(int recommendationIndex,
                                                    int ticketIndex,
                                                    int fareDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].numberOfGroupOfFares;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Product-information getters read public fields such as cabinProduct and fareProductDetail
     * rather than calling getters. A null product information or sub-block gives
     * NOT_SUPPORTED_STRING.
     */
    @Override
    public String getTicketSegmentRBD(int recommendationIndex, int ticketIndex,
                                      int fareDetailIndex, int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.cabinProduct.rbd;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Still serves the cabin product's availability status despite the deprecation mark, with the
     * same null handling as the other cabin-product getters.
     */
    @Override
    @Deprecated
    public String getTicketSegmentAvlStatus(int recommendationIndex, int ticketIndex,
                                            int fareDetailIndex, int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.cabinProduct.avlStatus;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentBookingModifier(int recommendationIndex,
                                                  int ticketIndex,
                                                  int fareDetailIndex,
                                                  int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.cabinProduct.bookingModifier;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentCabin(int recommendationIndex,
                                        int ticketIndex,
                                        int fareDetailIndex,
                                        int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.cabinProduct.cabin;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentFareBasis(int recommendationIndex,
                                            int ticketIndex,
                                            int fareDetailIndex,
                                            int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.fareProductDetail.fareBasis;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentPassengerType(int recommendationIndex,
                                                int ticketIndex,
                                                int fareDetailIndex,
                                                int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.fareProductDetail.passengerType;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts fare types through the stored numberOfFareTypes field. The five-argument
     * getTicketSegmentFareType indexes the fareTypes array with a value below this count.
     */
    @Override
    public int getNumberOfTicketSegmentFareTypes(int recommendationIndex,
                                                 int ticketIndex,
                                                 int fareDetailIndex,
                                                 int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.fareProductDetail.numberOfFareTypes;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Indexes fareTypes directly, so an index at or past the array's length throws
     * ArrayIndexOutOfBoundsException; only a null link is mapped to the sentinel.
     */
    @Override
    public String getTicketSegmentFareType(int recommendationIndex,
                                           int ticketIndex,
                                           int fareDetailIndex,
                                           int groupOfFaresIndex,
                                           int fareTypeIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.fareProductDetail.fareTypes[fareTypeIndex];
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts corporate ids via the stored numberOfCorporateIds field. getTicketSegmentCorporateId
     * indexes the corporateId array below this count.
     */
    @Override
    public int getNumberOfTicketSegmentCorporateId(int recommendationIndex,
                                                   int ticketIndex,
                                                   int fareDetailIndex,
                                                   int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.numberOfCorporateIds;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketSegmentCorporateId(int recommendationIndex,
                                              int ticketIndex,
                                              int fareDetailIndex,
                                              int groupOfFaresIndex,
                                              int corporateIdIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.corporateId[corporateIdIndex];
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the break-point field of the product information as stored.
     */
    @Override
    public String getTicketSegmentBreakPoint(int recommendationIndex,
                                             int ticketIndex,
                                             int fareDetailIndex,
                                             int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].productInformation.breakPoint;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts referencing details in the group of fares' fareFamiliesRef. The qualifier and number
     * getters below read one detail by the same index.
     */
    @Override
    public int getNumberOfTicketSegmentFareFamilyRefDetails(
        int recommendationIndex,
        int ticketIndex,
        int fareDetailIndex,
        int groupOfFaresIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].fareFamiliesRef.getNumberOfReferencingDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketSegmentFareFamilyRefQualifier(
        int recommendationIndex,
        int ticketIndex,
        int fareDetailIndex,
        int groupOfFaresIndex,
        int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].fareFamiliesRef.getReferencingDetail(referencingDetailIndex).getRefQualifier();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentFareFamilyRefNumber(int recommendationIndex,
                                                      int ticketIndex,
                                                      int fareDetailIndex,
                                                      int groupOfFaresIndex,
                                                      int referencingDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].fareFamiliesRef.getReferencingDetail(referencingDetailIndex).getRefNumber();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * No catch here: every array step from recommendation down to groupOfFares is unguarded. Only
     * a null ticketInfo is mapped to -1.
     */
    @Override
    public int getNumberOfTicketSegmentDiscountCodes(int recommendationIndex,
                                                     int ticketIndex,
                                                     int fareDetailIndex,
                                                     int groupOfFaresIndex) {
        int returnedValue = -1;
        TicketInfos ticketInfos = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].ticketInfo;
        if(ticketInfos != null) {
            returnedValue = ticketInfos.numberOfDiscountDetails;
        }
        return returnedValue;
    }

    /**
     * Explicit checks replace the catch: a null ticketInfo or an empty slot in discountDetails
     * keeps NOT_SUPPORTED_STRING. A null discountDetails array, a null earlier link or any
     * out-of-range index throws.
     */
    @Override
    public String getTicketSegmentDiscountCode(int recommendationIndex,
                                               int ticketIndex,
                                               int fareDetailIndex,
                                               int groupOfFaresIndex,
                                               int discountDetailsIndex) {
        String returnedValue = NOT_SUPPORTED_STRING;
        TicketInfos ticketInfos = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].ticketInfo;
        if(ticketInfos != null) {
            DiscountDetails discountDetails = ticketInfos.discountDetails[discountDetailsIndex];
            if(discountDetails != null) {
                returnedValue = discountDetails.getRateCategory();
            }
        }
        return returnedValue;
    }

    /**
     * Reads the fare qualifier from the same discount detail that getTicketSegmentDiscountCode
     * reads the rate category from, with the same null handling.
     */
    @Override
    public String getTicketSegmentFareQualifier(int recommendationIndex,
                                                int ticketIndex,
                                                int fareDetailIndex,
                                                int groupOfFaresIndex, int discountDetailsIndex) {
        String returnedValue = NOT_SUPPORTED_STRING;
        TicketInfos ticketInfos = response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].groupOfFares[groupOfFaresIndex].ticketInfo;
        if(ticketInfos != null) {
            DiscountDetails discountDetails = ticketInfos.discountDetails[discountDetailsIndex];
            if(discountDetails != null) {
                returnedValue = discountDetails.getFareQualifier();
            }
        }
        return returnedValue;
    }

    /**
     * Counts monetary details in the per-passenger segment block psgSegMonetaryInformation. This
     * block is separate from the recommendation-level segmentMonetaryInformation used by the
     * getters above.
     */
    @Override
    public int getNumberOfRecommendationRequestedSegmentPaxFareInformation(int recommendationIndex,
                                                                           int ticketIndex,
                                                                           int fareDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].psgSegMonetaryInformation.getNumberOfMonetaryDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getRecommendationRequestedSegmentPaxAmountType(
        int recommendationIndex,
        int ticketIndex,
        int fareDetailIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].psgSegMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getAmountType();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Follows the same path as getTicketInfantIndicator: recommendation, ticket, pax reference,
     * traveler, infant indicator.
     */
    public String getRecommendationPaxReferenceInfantIndicator(int recommendationIndex,
                                                               int ticketIndex,
                                                               int paxReferenceIndex,
                                                               int travelerIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxReference[paxReferenceIndex].getTraveler(travelerIndex).getInfantIndicator();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns a boxed Double for the per-passenger segment amount, or null on a broken chain.
     */
    @Override
    public Double getRecommendationRequestedSegmentPaxAmount(int recommendationIndex,
                                                             int ticketIndex,
                                                             int fareDetailIndex,
                                                             int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].psgSegMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    @Override
    public String getRecommendationRequestedSegmentPaxCurrency(
        int recommendationIndex,
        int ticketIndex,
        int fareDetailIndex,
        int monetaryDetailIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].fareDetails[fareDetailIndex].psgSegMonetaryInformation.getMonetaryDetail(monetaryDetailIndex).getCurrency();
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the status count through getReplyStatus(). A reply without a status block gives -1
     * through the caught NullPointerException.
     */
    @Override
    public int getNumberOfReplyStatus() {
        try {
            return response.getReplyStatus().getNumberOfStatus();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Status getters read public fields of the status-details entry at statusIndex. Advisory type,
     * notification and description all come from that one entry.
     */
    @Override
    public String getReplyStatusAdvisoryTypeInfo(int statusIndex) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(statusIndex).advisoryTypeInfo;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getReplyStatusNotification(int statusIndex) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(statusIndex).notification;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getReplyStatusDescription(int statusIndex) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(statusIndex).description;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Delegates the fee count to getNumberOfFeeDetails without a guard, so a null response field
     * throws.
     */
    @Override
    public int getNumberOfFees() {
        return response.getNumberOfFeeDetails();
    }

    /**
     * Counts parameters through getFeeDetail(feeIndex), while the fee getters below index the
     * getFeeComponents() array. Both take the same feeIndex.
     */
    @Override
    public int getNumberOfFeeParameters(int feeIndex) {
        try {
            return response.getFeeDetail(feeIndex).feeParameters.getNumberOfFeeParameter();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Fee getters index getFeeComponents() directly and read public fields. A null array or block
     * gives NOT_SUPPORTED_STRING; an out-of-range index throws.
     */
    @Override
    public String getFeeReferenceNumber(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeReference.feeRefNumber;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFeeRequester(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeInformation.feeIdentification;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFeeType(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeInformation.feeInformationDetails.feeType;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * The sign is taken from the feeAmountType field of the fee information details.
     */
    @Override
    public String getFeeSign(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeInformation.feeInformationDetails.feeAmountType;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the fee amount as the stored string. No numeric conversion happens here, unlike the
     * Double amount getters for recommendations.
     */
    @Override
    public String getFeeAmount(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeInformation.feeInformationDetails.feeAmount;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFeeCurrency(int feeIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeInformation.feeInformationDetails.feeCurrency;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads one fee parameter's type. The value getter below returns the same parameter's
     * description field.
     */
    @Override
    public String getFeeParameterType(int feeIndex, int parameterIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeParameters.feeParameter[parameterIndex].feeParameterType;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFeeParameterValue(int feeIndex, int parameterIndex) {
        try {
            return response.getFeeComponents()[feeIndex].feeParameters.feeParameter[parameterIndex].feeParameterDescription;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the fee references of a ticket through its feeRef block. getTicketFeeReference reads
     * one referencing detail's refNumber field by index.
     */
    @Override
    public int getNumberOfTicketFeeReferences(int recommendationIndex, int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].feeRef.getNumberOfReferencingDetail();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    @Override
    public String getTicketFeeReference(int recommendationIndex, int ticketIndex, int feeRefIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].feeRef.getReferencingDetail(feeRefIndex).refNumber;
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }


    /**
     * The ticket-level warning getters in this block return fixed sentinel values without reading
     * the response, so they give the same answer before and after setResponse.
     */
    @Override
    public int getNumberOfTicketWarningMessageFreeTexts(
        int recommendationIndex,
        int productIndex,
        int warningMessageIndex) {
        return -1;
    }

    @Override
    public int getNumberOfTicketWarningNumber(int recommendationIndex,
                                              int warningMessageIndex) {
        return -1;
    }

    @Override
    public String getTicketWarningMessage(int recommendationIndex,
                                          int productIndex,
                                          int warningMessageIndex,
                                          int freeTextIndex) {
        return NOT_SUPPORTED_STRING;
    }


    @Override
    public String getTicketWarningMessageSubject(int recommendationIndex,
                                                 int productIndex,
                                                 int warningMessageIndex) {
        return NOT_SUPPORTED_STRING;
    }

    @Override
    public String getTicketWarningMessageLanguage(int recommendationIndex,
                                                  int productIndex,
                                                  int warningMessageIndex) {
        return NOT_SUPPORTED_STRING;
    }


    @Override
    public String getTicketWarningMessageCode(int recommendationIndex,
                                              int productIndex,
                                              int warningMessageIndex) {
        return NOT_SUPPORTED_STRING;
    }

    /**
     * Four-argument overload: returns only the first entry of fareTypes. An empty fareTypes array
     * throws ArrayIndexOutOfBoundsException, which is not caught; use the five-argument form to
     * read other entries.
     */
    @Override
    public String getTicketSegmentFareType(int recommendationIndex,
                                           int productIndex,
                                           int fareDetailIndex,
                                           int productInformationIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[productIndex].fareDetails[fareDetailIndex].groupOfFares[productInformationIndex].productInformation.fareProductDetail.fareTypes[0];
        } catch (NullPointerException npe) {
            return NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the validating-carrier list from paxFareDetail as a raw List, or null when the chain
     * breaks. The list is passed through without being copied here.
     */
    @Override
    public List getValidatingCarrierList(int recommendationIndex,
                                         int ticketIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getListOfValidatingCarriers();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Catches ArrayIndexOutOfBoundsException as well, so an out-of-range recommendationIndex also
     * gives -1 instead of throwing.
     */
    @Override
    public int getNumberOfRecommendationSpecificRecDetails(int recommendationIndex) {
        try {
            return response.recommendation[recommendationIndex].getNumberOfSpecificRecDetails();
        } catch (NullPointerException npe) {
            return -1;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Returns null rather than NOT_SUPPORTED_STRING on a broken chain, and unlike its neighbours
     * does not catch ArrayIndexOutOfBoundsException.
     */
    @Override
    public String getSpecficRecItemReferenceType(int recommendationIndex,
                                                 int specificRecDetailsIndex) {
        try {
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificRecItem.getReferenceType();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Returns the reference number of a specific recommendation item as an int. Both a null link
     * and a bad index map to -1.
     */
    @Override
    public int getSpecificRecItemReferenceNr(int recommendationIndex,
                                             int specificRecDetailsIndex) {
        try {
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificRecItem.getRefNumber();
        } catch (NullPointerException npe) {
            return -1;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Reads the stored numberOfSpecificProductDetails counter. It bounds
     * specificProductDetailsIndex in the context getters below, and either exception gives -1.
     */
    @Override
    public int getNumberOfRecommendationSpecificProductDetails(
        int recommendationIndex,
        int specificRecDetailsIndex) {
        try {
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].numberOfSpecificProductDetails;
        } catch (NullPointerException npe) {
            return -1;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Counts a recommendation's paxFareProduct entries from the array length rather than a stored
     * counter. A null array or out-of-range recommendation gives -1.
     */
    public int getNumberOfRecommendationPaxFareProducts(int recommendationIndex,
                                                        int specificRecDetailsIndex) {
        try {
            return response.recommendation[recommendationIndex].paxFareProduct.length;
        } catch (NullPointerException npe) {
            return -1;
        } catch (ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Returns the stored numberOfFareContextDetails of one specific product detail. Both
     * exceptions are caught, so any bad index or null link gives -1.
     */
    @Override
    public int getNumberOfRecoFareContextDetails(int recommendationIndex,
                                                 int specificRecDetailsIndex,
                                                 int specificProductDetailsIndex){
        try{
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].numberOfFareContextDetails;
        }catch (NullPointerException npe){
            return -1;
        }catch (ArrayIndexOutOfBoundsException e){
            return -1;
        }
    }

    /**
     * Counts connection context details under one fare context. This bounds cnxContextDetailsIndex
     * in the two availability getters.
     */
    @Override
    public int getNumberOfRecoCnxContextDetails(int recommendationIndex,
                                                int specificRecDetailsIndex,
                                                int specificProductDetailsIndex,
                                                int fareContextDetailsIndex){
        try{
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].fareContextDetails[fareContextDetailsIndex].numberOfCnxContextDetails;
        }catch (NullPointerException npe){
            return -1;
        }catch (ArrayIndexOutOfBoundsException e){
            return -1;
        }
    }

    /**
     * Checks lengths first for the specific recommendation, product and fare-context indices and
     * returns the string "-1" when one is out of range. The connection index is not checked, so it
     * falls to the ArrayIndexOutOfBoundsException catch; the value is the first cabin product's
     * availability status. For example, with two fare contexts, fareContextDetailsIndex 2 fails
     * the third check and gives "-1".
     */
    @Override
    public String getRecoCnxCxnDetailsAvailStatus(int recommendationIndex,
                                                  int specificRecDetailsIndex,
                                                  int specificProductDetailsIndex,
                                                  int fareContextDetailsIndex,
                                                  int cnxContextDetailsIndex){
        try{
            Recommendation rec = response.recommendation[recommendationIndex];
            if(rec.specificRecDetails == null ||
                rec.specificRecDetails.length <= specificRecDetailsIndex ||
                rec.specificRecDetails[specificRecDetailsIndex].specificProductDetails.length <= specificProductDetailsIndex ||
                rec.specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].fareContextDetails.length <= fareContextDetailsIndex){
                return "-1";
            }
            return response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].fareContextDetails[fareContextDetailsIndex].cnxContextDetails[cnxContextDetailsIndex].fareCnxInfo.cabinProduct[0].avlStatus;
        }catch (NullPointerException npe){
            return "-1";
        }catch (ArrayIndexOutOfBoundsException e){
            return "-1";
        }
    }
    

    /**
     * Returns -1 unless setRequestId has stored another value.
     */
    @Override
    public int getRequestId() {
        return m_requestId;
    }

    /**
     * Stores the value as given, with no validation, so any int including -1 is accepted.
     */
    public void setRequestId(int requestId) {
        m_requestId = requestId;
    }

    /**
     * Uses the same up-front length checks as getRecoCnxCxnDetailsAvailStatus but reports every
     * failure as null. It reads the availability connection type from the fare connection info's
     * contextDetails, which may itself be absent.
     */
    @Override
    public String getRecommendationGroupAvailabilityCnxType(
        int recommendationIndex,
        int specificRecDetailsIndex,
        int specificProductDetailsIndex,
        int fareContextDetailsIndex,
        int cnxContextDetailsIndex){
        try{
            Recommendation rec = response.recommendation[recommendationIndex];
            if(rec.specificRecDetails == null ||
                rec.specificRecDetails.length <= specificRecDetailsIndex ||
                rec.specificRecDetails[specificRecDetailsIndex].specificProductDetails.length <= specificProductDetailsIndex ||
                rec.specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].fareContextDetails.length <= fareContextDetailsIndex){
                return null;
            }
            ContextDetails ctxDetails =
                response.recommendation[recommendationIndex].specificRecDetails[specificRecDetailsIndex].specificProductDetails[specificProductDetailsIndex].fareContextDetails[fareContextDetailsIndex].cnxContextDetails[cnxContextDetailsIndex].fareCnxInfo.contextDetails;
            return ctxDetails == null ? null : ctxDetails.getAvailabilityCnxType();
        }catch (NullPointerException npe){
            return null;
        }catch (ArrayIndexOutOfBoundsException e){
            return null;
        }
    }
    
    /**
     * Returns 0, not -1, when the item number has no price-ticketing block. The recommendation and
     * itemNumber lookups are unguarded and throw if they are missing.
     */
    @Override
    public int getNumberOfRecommendationPriceTicketingPriceType(int recomendationIndex) {
    	ItemNumber.PriceTicketing priceTicketing = response.recommendation[recomendationIndex].itemNumber.getPriceTicketing();
    	return priceTicketing == null ? 0 : priceTicketing.getNumberOfPriceType();
    }
    
    /**
     * No guard: a missing price-ticketing block throws NullPointerException. Check the count above
     * first, since a count of 0 means no priceTypeIndex is valid.
     */
    @Override
    public String getRecommendationPriceTicketingPriceType(int recomendationIndex, int priceTypeIndex) {
    	return response.recommendation[recomendationIndex].itemNumber.getPriceTicketing().getPriceType(priceTypeIndex);
    }
    
    /**
     * Scans recommendations in order and stops at the first whose specificRecDetails array is
     * non-empty. With no recommendations the loop does not run and the result is false; a null
     * recommendation or null specificRecDetails throws, since nothing is caught.
     */
    @Override
    public boolean hasAvailabilityContext(){
        for (int i = 0; i < response.recommendation.length; i++) {
            if(response.recommendation[i].specificRecDetails.length > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a missing warning-info array as zero messages. The other warning-info getters have no
     * such check, so call them only with messageIndex below this count.
     */
    @Override
    public int getNumberOfWarningInfoMessages() {
        return response.getWarningInfo() != null ? response.getWarningInfo().length : 0;
    }

    /**
     * Indexes the warning-info array directly: a null array throws NullPointerException and a bad
     * index throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getNumberOfWarningInfoMessageDescriptions(int messageIndex) {
        return response.getWarningInfo()[messageIndex].getNumberOfDescriptions();
    }

    @Override
    public String getWarningInfoDescription(int messageIndex, int descriptionIndex) {
        return response.getWarningInfo()[messageIndex].getDescription(descriptionIndex);
    }

    /**
     * Information type and text subject qualifier both come from the message's free-text
     * qualification. A message without one throws NullPointerException.
     */
    @Override
    public String getWarningInfoInformationType(int messageIndex) {
        return response.getWarningInfo()[messageIndex].getFreeTextQualification().getInformationType();
    }

    @Override
    public String getWarningInfoTextSubjectQualifier(int messageIndex) {
        return response.getWarningInfo()[messageIndex].getFreeTextQualification().getTextSubjectQualifier();
    }

    /**
     * See {@link FareDrivenResponse#getTicketSegmentTicketDesignator(int, int, int, int)} .
     */
    @Override
    public String getTicketSegmentTicketDesignator(int recommendationIndex,
                                                   int ticketIndex,
                                                   int fareDetailIndex,
                                                   int groupOfFaresIndex) {
        // Resolves the group through getGroupOfFares, which null-checks each level, then needs
        // ticketInfo and additionalFareDetails. Any absent step keeps NOT_SUPPORTED_STRING.
        String returnedValue = NOT_SUPPORTED_STRING;
        GroupOfFares theGroupOfFares = getGroupOfFares(recommendationIndex, ticketIndex, fareDetailIndex, groupOfFaresIndex);
        TicketInfos ticketInfo = theGroupOfFares == null ? null : theGroupOfFares.ticketInfo;
        if(ticketInfo != null) {
            AdditionalFareDetails additionalFareDetails = ticketInfo.additionalFareDetails;
            if(additionalFareDetails != null) {
                returnedValue = additionalFareDetails.ticketDesignator;
            }
        }
        return returnedValue;
    }

    /**
     * Walks recommendation, paxFareProduct, fareDetails and groupOfFares, returning null as soon
     * as an element or array is null. Indices are not range-checked, so an index past any array's
     * end throws ArrayIndexOutOfBoundsException, and a null response field or recommendation array
     * throws NullPointerException.
     */
    private GroupOfFares getGroupOfFares(int recommendationIndex,
                                 int ticketIndex,
                                 int fareDetailIndex,
                                 int groupOfFaresIndex) {

        GroupOfFares returnedValue = null;
        Recommendation reco = response.recommendation[recommendationIndex];
        if(reco != null) {
            PaxFareProduct[] paxFareProducts = reco.paxFareProduct;
            if(paxFareProducts != null) {
                PaxFareProduct paxFareProduct = paxFareProducts[ticketIndex];
                if(paxFareProduct != null) {
                    FareDetails[] fareDetails = paxFareProduct.fareDetails;
                    if(fareDetails != null) {
                        FareDetails fareDetail = fareDetails[fareDetailIndex];
                        if(fareDetail != null) {
                            GroupOfFares[] groupsOfFares = fareDetail.groupOfFares;
                            if(groupsOfFares != null) {
                                returnedValue = groupsOfFares[groupOfFaresIndex];
                            }
                        }
                    }
                }
            }
        }
        return returnedValue;
    }

    /**
     * Delegates the service-fees group count to the response without a guard.
     */
    @Override
    public int getNumberOfServiceFeesGroup() {
        return response.getNumberOfServiceFeesGroup();
    }

    /**
     * Reads the carrier fee type through nested getters with no null checks, so a group without
     * service type info throws. The null initial value is always either overwritten or left behind
     * by the exception.
     */
    @Override
    public String getServiceType(int serviceFeeIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceTypeInfo().getCarrierFeeDetails().getType();
        return returnedValue;
    }

    /**
     * Counts coverage info groups as the array length, or 0 when the array is null. The service
     * fees group itself must exist.
     */
    @Override
    public int getNumberOfServiceCoverage(int serviceFeeIndex) {
        int returnedValue = 0;
        ServiceCoverageInfoGrp[] serviceCoverageInfoGroup = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrp();
        returnedValue = serviceCoverageInfoGroup == null ? 0 : serviceCoverageInfoGroup.length;
        return returnedValue;
    }

    /**
     * Counts the coverage info entries inside one coverage group, 0 when the array is null.
     * serviceCovInfoIndex in the traveller, bound and reference getters stays below this.
     */
    @Override
    public int getNumberOfServiceCovForServiceCoverage(int serviceFeeIndex, int serviceCoverageInfoIndex) {
        int returnedValue = 0;
        ServiceCovInfoGrp[] serviceCovInfoGroup = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrp();
        returnedValue = serviceCovInfoGroup == null ? 0 : serviceCovInfoGroup.length;
        return returnedValue;
    }

    /**
     * Returns the item number of the coverage group's item-number info. The repeated getItemNumber
     * calls step from the info object to the item number and then to its value.
     */
    @Override
    public String getRefOfServiceCoverage(int serviceFeeIndex, int serviceCoverageInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getItemNumberInfo().getItemNumber().getItemNumber();
        return returnedValue;
    }

    /**
     * Counts travellers on a coverage entry's pax reference info, 0 when the array is null. The
     * pax reference info itself must exist.
     */
    @Override
    public int getNumberOfTravellersForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex,
                                                  int serviceCovInfoIndex) {
        int returnedValue = 0;
        TravellerDetails[] travellerDetails = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getPaxRefInfo().getTravellerDetails();
        returnedValue = travellerDetails == null ? 0 : travellerDetails.length;
        return returnedValue;
    }

    @Override
    public String getTravellerRefForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex,
                                               int travellerIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getPaxRefInfo().getTravellerDetailsAtIndex(travellerIndex).getReferenceNumber();
        return returnedValue;
    }

    /**
     * Bounds are the coverage-per-flights entries of one coverage entry, 0 when absent. The bound
     * index in the next getters picks one of them.
     */
    @Override
    public int getNumberOfBoundsForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        int returnedValue = 0;
        CoveragePerFlightsInfo[] coveragePerFlightsInfo = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfo();
        returnedValue = coveragePerFlightsInfo == null ? 0 : coveragePerFlightsInfo.length;
        return returnedValue;
    }

    /**
     * Reads the reference qualifier of a bound. The next getter reads the reference number from
     * the same details block.
     */
    @Override
    public String getQualifierReferenceForCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex,
                                                            int serviceCovInfoIndex,
                                                            int coveragePerFlightsInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getNumberOfItemsDetails().getReferenceQualifier();
        return returnedValue;
    }

    @Override
    public String getBoundReferenceForCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex,
                                                        int serviceCovInfoIndex,
                                                        int coveragePerFlightsInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getNumberOfItemsDetails().getRefNum();
        return returnedValue;
    }

    /**
     * Legs of one bound come from its last-items details array, 0 when absent. legIndex in
     * getLegReferenceForBoundInCoveragePerFlight must stay below this count.
     */
    @Override
    public int getNumberOfLegsForBoundInCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex,
                                                          int serviceCovInfoIndex,
                                                          int coveragePerFlightsInfoIndex) {
        int returnedValue = 0;
        LastItemsDetails[] lastItemsDetails = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getLastItemsDetails();
        returnedValue = lastItemsDetails == null ? 0 : lastItemsDetails.length;
        return returnedValue;
    }

    @Override
    public String getLegReferenceForBoundInCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex,
                                                             int serviceCovInfoIndex,
                                                             int coveragePerFlightsInfoIndex, int legIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getLastItemsDetailsAtIndex(legIndex).getRefOfLeg();
        return returnedValue;
    }

    /**
     * Reads only the referencing detail at position 0 of the coverage's reference info. This
     * getter and getServiceRefForServiceCov expose no other position.
     */
    @Override
    public String getServiceQualiferForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getRefInfo().getReferencingDetailAtIndex(0).getRefQualifier();
        return returnedValue;
    }

    @Override
    public String getServiceRefForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getRefInfo().getReferencingDetailAtIndex(0).getRefNumber();
        return returnedValue;
    }

    /**
     * Checks the service fees group for null and returns null in that case instead of throwing.
     */
    @Override
    public String getGlobalMessageMarker(int serviceFeeIndex) {
        String returnedValue = null;
        ServiceFeesGrp serviceFeesGroup = response.getServiceFeesGroup(serviceFeeIndex);
        if (serviceFeesGroup != null) {
            returnedValue = serviceFeesGroup.getGlobalMessageMarker();
        }
        return returnedValue;
    }

    /**
     * Counts free-bag-allowance groups of a service fees group, 0 when the array is null.
     * baggageIndex in the following getters stays below this count.
     */
    @Override
    public int getNumberOfBaggageGroups(int serviceFeeIndex) {
        int returnedValue = 0;
        FreeBagAllowanceGrp[] freeBagAllowanceGroup = response.getServiceFeesGroup(serviceFeeIndex).getFreeBagAllowanceGrp();
        returnedValue = freeBagAllowanceGroup == null ? 0 : freeBagAllowanceGroup.length;
        return returnedValue;
    }

    /**
     * Returns the item number of a baggage group. A missing item-number info throws, since nothing
     * is guarded.
     */
    @Override
    public String getBaggageRef(int serviceFeeIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getItemNumberInfo().getItemNumberDetails().getNumber();
        return returnedValue;
    }

    /**
     * Allowance value, quantity code and unit qualifier all come from the same baggage-details
     * block of one baggage group, as stored strings.
     */
    @Override
    public String getFreeAllowanceValueForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getFreeAllowance();
        return returnedValue;
    }

    @Override
    public String getQuantityCodeForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getQuantityCode();
        return returnedValue;
    }

    @Override
    public String getUnitQualiferForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getUnitQualifier();
        return returnedValue;
    }

    /**
     * Counts service details groups, 0 when the array is null. The service fees group must exist.
     */
    @Override
    public int getNumberOfServiceDetailsGrp(int serviceFeeGrpIndex) {
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        return serviceDetailGrp == null ? 0 : serviceDetailGrp.length;
    }

    /**
     * Indexes the service details array directly: a null array throws NullPointerException and an
     * index at or past its length throws ArrayIndexOutOfBoundsException, so stay below
     * getNumberOfServiceDetailsGrp.
     */
    @Override
    public String getServiceOptionInfoSubType(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getServiceOptionInfo().getDataTypeInformation().getSubType() ;
        return returnedValue;
    }

    /**
     * Number and type come from the same item-number details of the fee description group.
     */
    @Override
    public String getFeeDescriptionGrpNumber(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getItemNumberInfo().getItemNumberDetails().getNumber();
        return returnedValue;
    }

    @Override
    public String getFeeDescriptionGrpType(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getItemNumberInfo().getItemNumberDetails().getType();
        return returnedValue;
    }

    /**
     * Has no null checks, so a missing service description or requirements info throws. The
     * service-group getter below handles those cases with null instead.
     */
    @Override
    public String getServiceDescriptionInfoServiceClassification(int serviceFeeGrpIndex,
                                                                 int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getServiceDescriptionInfo().getServiceRequirementsInfo().getServiceClassification();
        return returnedValue;
    }

    /**
     * Unlike the classification getter above, tolerates a missing service description info or
     * requirements info and returns null. The fee description group itself must exist.
     */
    @Override
    public String getServiceDescriptionInfoServiceGroup(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        ServiceDescriptionInfo srvcDescInfo = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getServiceDescriptionInfo();
        if(srvcDescInfo != null) {
            ServiceRequirementsInfo srvcReqInfo = srvcDescInfo.getServiceRequirementsInfo();
            if(srvcReqInfo != null) {
                returnedValue = srvcReqInfo.getServiceGroup();
            }
        }
        return returnedValue;
    }

    /**
     * Subject qualifier and free text both come from the commercial name of the fee description
     * group, with no null checks.
     */
    @Override
    public String getCommercialNameTextSubjectQualifier(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getCommercialName().getFreeTextQualification().getTextSubjectQualifier();
        return returnedValue;
    }

    @Override
    public String getCommercialNameFreeText(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getCommercialName().getFreeText();
        return returnedValue;
    }

    /**
     * Fare-family detail getters have no guard: a null family at the index throws
     * NullPointerException, unlike getFareFamilyName, which returns NOT_SUPPORTED_STRING.
     */
    @Override
    public String getFareFamilyDescription(int familyInformationIndex) {
        FamilyInformation familyInformation = response.getFareFamily(familyInformationIndex);
        return familyInformation.getDescription();
    }

    @Override
    public String getFareFamilyCarrier(int familyInformationIndex) {
        FamilyInformation familyInformation = response.getFareFamily(familyInformationIndex);
        return familyInformation.getCarrier();
    }

    /**
     * Indexes the family's services array directly; check getNumberOfFareFamilyServices first,
     * since a null array or out-of-range index throws.
     */
    @Override
    public String getFareFamilyServicesReference(int familyInformationIndex, int servicesIndex) {
        Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services[servicesIndex].getReference();
    }

    @Override
    public String getFareFamilyServicesStatus(int familyInformationIndex, int servicesIndex) {
        Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services[servicesIndex].getStatus();
    }

    /**
     * Returns 0 when the family has no services array; the family itself must exist at the index.
     */
    @Override
    public int getNumberOfFareFamilyServices(int familyInformationIndex) {
        Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services == null ? 0 : services.length;
    }

}
