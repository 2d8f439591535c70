/*
 * Exposes a MasterPricerFunctionalResponse, handed in through setResponse after construction,
 * through the index-addressed getters of the MasterPricerResponse interface. Each getter starts
 * from the stored response and walks down nested groups, using one caller index per level. The
 * groups are requested segments, groups of flights, flight details, recommendations, passenger
 * fare products, fare details, fee components, service fee groups and fare families. Callers read
 * a count getter first and then loop over indices below that count. Many getters turn a
 * NullPointerException into a sentinel: -1 for counts,
 * CommonFareDrivenResponse.NOT_SUPPORTED_STRING for text, and null or 0.0 for amounts. The service
 * fee, fare family, company text and warning-info getters let the exception reach the caller
 * instead.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredFareResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.CommercialAgreement;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.CoveragePerFlightsInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FreeBagAllowanceGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.LastItemsDetails;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceCovInfoGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceCoverageInfoGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceDetailsGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ServiceFeesGrp;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.Services;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TravellerDetails;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Keeps only a reference to the injected reply and reads it again on every call, so any later
 * change to that object shows up in the next read. No values are cached or copied into fields of
 * this class.
 */
public class MasterPricerAPIResponseImpl extends AbstractPoweredFareResponse implements MasterPricerResponse {

    private static final long                     serialVersionUID = -6991943314925360194L;

    /**
     * Parsed reply that every accessor reads from; it is null until setResponse is called. Until
     * then, accessors with a NullPointerException catch return their sentinel. Accessors without
     * one, such as getNumberOfRecommendation, getNumberOfFees, getConvertedAmountLink and the
     * service fee and fare family getters, throw instead.
     */
    private MasterPricerFunctionalResponse response = null;

    /**
     * Request identifier written by setRequestId and read back by getRequestId; -1 means none has
     * been set. The field has package visibility, so code in this package can also assign it
     * directly without going through the setter.
     */
    int                                           m_requestID      = -1;

    /**
     * Passes the raw XML text and the DataMap straight to AbstractPoweredFareResponse and then
     * logs the creation. It does not fill response, so setResponse has to follow before any getter
     * returns real data.
     */
    public MasterPricerAPIResponseImpl(String xmlMessage, DataMap dataMap) throws FunctionalException {
        super(xmlMessage, dataMap);

        Log.info(MasterPricerResponse.class, "new PoweredMasterPricerAPIResponse(String tag, DataMap map)");

    }

    /**
     * Replaces the reply that all getters read. Calling it again switches every later read to the
     * new object. Passing null returns the instance to the state it had before the first call:
     * sentinels from guarded getters, exceptions from unguarded ones.
     */
    @Override
    public void setResponse(MasterPricerFunctionalResponse p_mpmdOutput) {
        response = p_mpmdOutput;
    }

    /**
     * Counts status entries and bounds the indexStatus loops over the three reply status getters
     * below. A missing response or reply status yields -1 rather than 0, so absent and empty can
     * be told apart. A loop such as i < count still runs zero times for -1.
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
     * Follows response, reply status and the status entry at indexStatus. A null at any of these
     * steps, including a null entry returned for that index, becomes NOT_SUPPORTED_STRING. Any
     * exception other than NullPointerException is not caught and reaches the caller.
     */
    @Override
    public String getReplyStatusAdvisoryTypeInfo(int indexStatus) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(indexStatus).getAdvisoryTypeInfo();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Same path as the advisory type getter, ending at the notification value of the chosen status
     * entry.
     */
    @Override
    public String getReplyStatusNotification(int indexStatus) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(indexStatus).getNotification();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Same path again, ending at the description text of the status entry.
     */
    @Override
    public String getReplyStatusDescription(int indexStatus) {
        try {
            return response.getReplyStatus().getStatusDetailsAt(indexStatus).getDescription();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts conversion rate details; getCurrency and getConvertedAmountLink accept indices from 0
     * up to this count minus one. A missing conversion rate block gives -1.
     */
    @Override
    public int getNumberOfCurrencies() {
        try {
            return response.getConversionRate().getNumberOfConversionRateDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Has no NullPointerException guard, unlike the neighbouring getters, so a missing response or
     * conversion rate reaches the caller as an exception. The int cast narrows the stored link
     * value; if that value were fractional, 2.9 would come back as 2.
     */
    @Override
    public int getConvertedAmountLink(int indexCurrency) {
        return (int) response.getConversionRate().getConversionRateDetails(indexCurrency).getConvertedAmountLink();
    }

    /**
     * Reads the currency of the conversion rate detail at indexCurrency, with NOT_SUPPORTED_STRING
     * when the conversion block or that detail is missing.
     */
    @Override
    public String getCurrency(int indexCurrency) {
        try {
            return response.getConversionRate().getConversionRateDetails(indexCurrency).getCurrency();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Number of flight index entries, one per requested segment. Every flight segment getter below
     * takes indexReqSeg, which must stay below this count.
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
     * Reads the segRef value through the public requestedSegmentRef field of the flight index
     * entry; a null field or entry gives NOT_SUPPORTED_STRING.
     */
    @Override
    public String getRequestedSegmentReference(int indexReqSeg) {
        try {
            return response.getFlightIndex(indexReqSeg).requestedSegmentRef.getSegRef();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts location forcings on the requested segment reference; indexLocForc in the next two
     * getters ranges from 0 to this count minus one, and -1 means the reference was absent.
     */
    @Override
    public int getNumberOfRequestedSegmentLocationForcing(int indexReqSeg) {
        try {
            return response.getFlightIndex(indexReqSeg).requestedSegmentRef.getNumberOfLocationForcings();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the airport/city qualifier of one location forcing; it pairs with the segment number
     * getter below, which reads the same forcing entry.
     */
    @Override
    public String getRequestedSegmentLocationForcingAirportCityQualifier(int indexReqSeg, int indexLocForc) {
        try {
            return response.getFlightIndex(indexReqSeg).requestedSegmentRef.getLocationForcing(indexLocForc).getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the segment number held by the same location forcing entry that the qualifier getter
     * above addresses.
     */
    @Override
    public String getRequestedSegmentLocationForcingSegmentNumber(int indexReqSeg, int indexLocForc) {
        try {
            return response.getFlightIndex(indexReqSeg).requestedSegmentRef.getLocationForcing(indexLocForc).getSegmentNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the numberOfGroupOfFlights field rather than the length of groupOfFlights, so the two
     * have to agree for indexGOF loops to stay in range. For example, a count of 3 permits
     * indexGOF values 0, 1 and 2.
     */
    @Override
    public int getNumberOfProposedSegments(int indexReqSeg) {
        try {
            return response.getFlightIndex(indexReqSeg).numberOfGroupOfFlights;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Counts flight proposals inside the group's proposed-flight detail. groupOfFlights is indexed
     * as a plain array, so an indexGOF past its end raises ArrayIndexOutOfBoundsException. That
     * exception is not caught, because only NullPointerException is handled.
     */
    @Override
    public int getNumberOfProposedSegmentDetails(int indexReqSeg, int indexGOF) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getPropFlightGroupDetail().getNumberOfFlightProposals();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the reference of the proposal at indexOref; indexOref should stay below the proposal
     * count from the previous getter.
     */
    @Override
    public String getProposedSegmentReference(int indexReqSeg, int indexGOF, int indexOref) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getPropFlightGroupDetail().getFlightProposal(indexOref).getRef();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the unit qualifier of the same proposal entry that getProposedSegmentReference
     * addresses.
     */
    @Override
    public String getProposedSegmentUnitQualifier(int indexReqSeg, int indexGOF, int indexOref) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getPropFlightGroupDetail().getFlightProposal(indexOref).getUnitQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the flight characteristic of the group's proposed-flight detail. It stores the value
     * in a local before returning, with the same NOT_SUPPORTED_STRING fallback as the
     * single-return getters.
     */
    @Override
    public String getPropFlightGrDetailCharacteristic(int indexReqSeg, int indexGOF) {
        String result;
        try {
            result = response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getPropFlightGroupDetail().getFlightCharacteristic();
        } catch (NullPointerException npe) {
            result = CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
        return result;
    }

    /**
     * Counts flight details, the individual legs, in one group of flights. This count bounds
     * indexFD for every flight segment getter that follows.
     */
    @Override
    public int getNumberOfFlightSegments(int indexReqSeg, int indexGOF) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getNumberOfFlightDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Each getter from here to getFlightSegmentProductDetailQualifier reads one field of the
     * flight information of a single flight detail, chosen by indexReqSeg, indexGOF and indexFD.
     * Values pass through unchanged as the strings the reply holds, without parsing or formatting.
     */
    @Override
    public String getFlightSegmentDateOfDeparture(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDateOfDeparture();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Time counterpart of the departure date, read from the same flight information.
     */
    @Override
    public String getFlightSegmentTimeOfDeparture(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getTimeOfDeparture();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Arrival date, read from the same flight information as the departure values.
     */
    @Override
    public String getFlightSegmentDateOfArrival(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDateOfArrival();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Arrival time; the departure and arrival date and time are four separate strings, and no
     * check ties them together.
     */
    @Override
    public String getFlightSegmentTimeOfArrival(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getTimeOfArrival();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Date variation string, passed through exactly as stored in the flight information.
     */
    @Override
    public String getFlightSegmentDateVariation(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDateVariation();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Departure location goes one level deeper, through getDeparture(), so a missing departure
     * block also yields NOT_SUPPORTED_STRING.
     */
    @Override
    public String getFlightSegmentDepartureLocationId(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDeparture().getLocationId();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Airport/city qualifier of the departure location, from the same departure block as the
     * location id.
     */
    @Override
    public String getFlightSegmentDepartureAirportCityQualifier(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDeparture()
                    .getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Departure terminal, from the same departure block.
     */
    @Override
    public String getFlightSegmentDepartureTerminal(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getDeparture().getTerminal();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Arrival location, read through getArrival() with the same null handling as the departure
     * getters.
     */
    @Override
    public String getFlightSegmentArrivalLocationId(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getArrival().getLocationId();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Airport/city qualifier of the arrival location, from the same arrival block as the location
     * id.
     */
    @Override
    public String getFlightSegmentArrivalAirportCityQualifier(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getArrival()
                    .getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Arrival terminal, from the same arrival block.
     */
    @Override
    public String getFlightSegmentArrivalTerminal(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getArrival().getTerminal();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Marketing carrier, read separately from the operating carrier below; the two may hold the
     * same or different values.
     */
    @Override
    public String getFlightSegmentMarketingCarrier(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getMarketingCarrier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Operating carrier of the flight detail.
     */
    @Override
    public String getFlightSegmentOperatingCarrier(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getOperatingCarrier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Flight number as stored, kept as a string.
     */
    @Override
    public String getFlightSegmentFlightNumber(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getFlightNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Equipment type of the flight detail.
     */
    @Override
    public String getFlightSegmentEquipmentType(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getEquipmentType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads getOperatingDay on the flight information, despite the plural name of this getter.
     */
    @Override
    public String getFlightSegmentOperatingDays(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getOperatingDay();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the technical stop number as a string from the flight information.
     * getNumberOfTechnicalStops below instead counts technical stop records on the flight detail
     * itself.
     */
    @Override
    public String getTechnicalStopNumber(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getTechStopNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts location ids held directly on the flight information. These ids are read by the
     * four-index getTechnicalStopLocationId below, not by the five-index overload.
     */
    @Override
    public int getNumberOfTechnicalStopLocationIds(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getNumberOfLocationIds();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Four-index overload; indexTSLID picks an entry from the flight information's location ids
     * and should stay below the count from the previous getter.
     */
    @Override
    public String getTechnicalStopLocationId(int indexReqSeg, int indexGOF, int indexFD, int indexTSLID) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getLocationId(indexTSLID);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Electronic ticketing value of the flight detail.
     */
    @Override
    public String getFlightSegmentElectronicTicketing(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getElectronicTicketing();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Last seat available value of the flight detail.
     */
    @Override
    public String getFlightSegmentLastSeatAvailable(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getLastSeatAvailable();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Level of access value of the flight detail.
     */
    @Override
    public String getFlightSegmentlLevelOfAccess(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getLevelOfAccess();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Product detail qualifier, the last of the flight information getters.
     */
    @Override
    public String getFlightSegmentProductDetailQualifier(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getFlightInformation().getProductDetailQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentFlightCharacteristic(int indexReqSeg, int indexGOF, int indexFD, int indexFC) {
        return null;
    }

    /**
     * Reports zero characteristics, so a loop bounded by this count never reaches
     * getFlightSegmentFlightCharacteristic above.
     */
    @Override
    public int getNumberOfFlightSegmentFlightCharacteristics(int indexReqSeg, int indexGOF, int indexFD) {
        return 0;
    }

    /**
     * Counts technical stop records on the flight detail itself; indexTS in the stop-detail
     * getters below must stay under this value.
     */
    @Override
    public int getNumberOfTechnicalStops(int indexReqSeg, int indexGOF, int indexFD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getNumberOfTechnicalStops();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Counts stop details inside the technical stop at indexTS; this bounds indexSD for the
     * five-index getters that follow.
     */
    @Override
    public int getNumberOfTechnicalStopDetails(int indexReqSeg, int indexGOF, int indexFD, int indexTS) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getNumberOfStopDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Five-index getters read one stop detail: request segment, group of flights, flight detail,
     * technical stop, stop detail. This one returns its date qualifier.
     */
    @Override
    public String getTechnicalStopDateQualifier(int indexReqSeg, int indexGOF, int indexFD, int indexTS, int indexSD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getStopDetails(indexSD)
                    .getDateQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Date of the same stop detail.
     */
    @Override
    public String getTechnicalStopDate(int indexReqSeg, int indexGOF, int indexFD, int indexTS, int indexSD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getStopDetails(indexSD)
                    .getDate();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Time of the stop detail, taken from getFirstTime.
     */
    @Override
    public String getTechnicalStopTime(int indexReqSeg, int indexGOF, int indexFD, int indexTS, int indexSD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getStopDetails(indexSD)
                    .getFirstTime();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Equipment type of the stop detail, read through the getter spelled getEquipementType.
     */
    @Override
    public String getTechnicalStopEquipmentType(int indexReqSeg, int indexGOF, int indexFD, int indexTS, int indexSD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getStopDetails(indexSD)
                    .getEquipementType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Five-index overload that reads the location id of one stop detail, unlike the four-index
     * version, which reads from the flight information's location list.
     */
    @Override
    public String getTechnicalStopLocationId(int indexReqSeg, int indexGOF, int indexFD, int indexTS, int indexSD) {
        try {
            return response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD).getTechnicalStop(indexTS).getStopDetails(indexSD)
                    .getLocationId();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Count of recommendations that bounds indexReco everywhere below. It has no guard, so calling
     * it before setResponse throws NullPointerException instead of returning -1.
     */
    @Override
    public int getNumberOfRecommendation() {
        return response.getNumberOfRecommendation();
    }

    /**
     * recommendation is a public array field, so an indexReco outside its bounds raises
     * ArrayIndexOutOfBoundsException, which is not caught. The path continues through itemNumber
     * and its item number id to the number value.
     */
    @Override
    public String getRecommendationGroupItemNumber(int indexReco) {
        try {
            return response.recommendation[indexReco].itemNumber.getItemNumberId().getNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Type of the same item number id that getRecommendationGroupItemNumber reads.
     */
    @Override
    public String getRecommendationGroupItemNumberType(int indexReco) {
        try {
            return response.recommendation[indexReco].itemNumber.getItemNumberId().getType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Number of warning messages on the recommendation, which bounds indexWM for the getters
     * below.
     */
    @Override
    public int getNumberOfRecommendationGroupWarningMessages(int indexReco) {
        try {
            return response.recommendation[indexReco].getNumberOfWarningMessage();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the text subject qualifier from the free-text qualification of warning message
     * indexWM, addressed as a plain array.
     */
    @Override
    public String getRecommendationGroupWarningMessageSubject(int indexReco, int indexWM) {
        try {
            return response.recommendation[indexReco].warningMessage[indexWM].getFreeTextQualification().getTextSubjectQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Information type from the same free-text qualification, exposed as the warning code.
     */
    @Override
    public String getRecommendationGroupWarningMessageCode(int indexReco, int indexWM) {
        try {
            return response.recommendation[indexReco].warningMessage[indexWM].getFreeTextQualification().getInformationType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Language from the same free-text qualification.
     */
    @Override
    public String getRecommendationGroupWarningMessageLanguage(int indexReco, int indexWM) {
        try {
            return response.recommendation[indexReco].warningMessage[indexWM].getFreeTextQualification().getLanguage();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the description lines of one warning message; each is fetched by
     * getRecommendationGroupWarningMessage with indexFreeTxt.
     */
    @Override
    public int getNumberOfRecommendationGroupWarningMessageTexts(int indexReco, int indexWM) {
        try {
            return response.recommendation[indexReco].warningMessage[indexWM].getNumberOfDescriptions();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one description line of the warning message, with NOT_SUPPORTED_STRING when the
     * message or its descriptions are missing.
     */
    @Override
    public String getRecommendationGroupWarningMessage(int indexReco, int indexWM, int indexFreeTxt) {
        try {
            return response.recommendation[indexReco].warningMessage[indexWM].getDescription(indexFreeTxt);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts monetary details in the recommendation's priceInfo; the price info getters below take
     * indexPriceInfo in this range.
     */
    @Override
    public int getNumberOfRecommendationGroupPriceInfos(int indexReco) {
        try {
            return response.recommendation[indexReco].priceInfo.getNumberOfMonetaryDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Amount type of the monetary detail, which tells what kind of amount the value at the same
     * index holds.
     */
    @Override
    public String getRecommendationGroupPriceInfoAmountType(int indexReco, int indexPriceInfo) {
        try {
            return response.recommendation[indexReco].priceInfo.getMonetaryDetail(indexPriceInfo).getAmountType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the boxed Double and yields null, not zero, when any step is missing, so callers
     * must null-check before unboxing.
     */
    @Override
    public Double getRecommendationGroupPriceInfoAmount(int indexReco, int indexPriceInfo) {
        try {
            return response.recommendation[indexReco].priceInfo.getMonetaryDetail(indexPriceInfo).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Currency of the same monetary detail as the amount.
     */
    @Override
    public String getRecommendationGroupPriceInfoCurrency(int indexReco, int indexPriceInfo) {
        try {
            return response.recommendation[indexReco].priceInfo.getMonetaryDetail(indexPriceInfo).getCurrency();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Single-index overload counting the mini rule entries on a recommendation. The two-index
     * overload further down counts rules inside one entry.
     */
    @Override
    public int getNumberOfMiniRules(int indexReco) {
        try {
            return response.recommendation[indexReco].getNumberOfMiniRule();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Restriction type of the mini rule entry at indexMiniRule.
     */
    @Override
    public String getMiniRuleRestrictionType(int indexReco, int indexMiniRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getRestrictionType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Category of the same mini rule entry.
     */
    @Override
    public String getMiniRuleCategory(int indexReco, int indexMiniRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getCategory();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts rule indicators through the entry's indicator object; -1 when that object or the
     * entry is missing.
     */
    @Override
    public int getNumberOfMiniRuleIndicators(int indexReco, int indexMiniRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getIndicator().getNumberOfRuleIndicators();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one rule indicator string by indexRI.
     */
    @Override
    public String getMiniRuleIndicator(int indexReco, int indexMiniRule, int indexRI) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getIndicator().getRuleIndicator(indexRI);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Two-index overload counting the rules inside mini rule entry indexMiniRule, which bounds
     * indexRule below.
     */
    @Override
    public int getNumberOfMiniRules(int indexReco, int indexMiniRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getNumberOfMiniRules();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Interpretation of rule indexRule within the mini rule entry.
     */
    @Override
    public String getMiniRuleInterpretation(int indexReco, int indexMiniRule, int indexRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getMiniRules(indexRule).getInterpretation();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the values of one rule; getMiniRuleValue takes indexValue in this range.
     */
    @Override
    public int getNumberOfMiniRuleValues(int indexReco, int indexMiniRule, int indexRule) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getMiniRules(indexRule).getNumberOfValues();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one value string of the rule, with NOT_SUPPORTED_STRING as the fallback.
     */
    @Override
    public String getMiniRuleValue(int indexReco, int indexMiniRule, int indexRule, int indexValue) {
        try {
            return response.recommendation[indexReco].miniRule[indexMiniRule].getMiniRules(indexRule).getValue(indexValue);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the segment flight references that tie a recommendation to flights; indexSFR for the
     * getters below stays under this count.
     */
    @Override
    public int getNumberOfRecommendationGroupSegmentFlightRef(int indexReco) {
        try {
            return response.recommendation[indexReco].getNumberOfSegmentFlightRef();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Counts referencing details inside segmentFlightRef[indexSFR]; each detail holds a qualifier
     * and a number.
     */
    @Override
    public int getNumberOfRecommendationGroupSegmentFlightReferencingDetails(int indexReco, int indexSFR) {
        try {
            return response.recommendation[indexReco].segmentFlightRef[indexSFR].getNumberOfReferencingDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Qualifier of one referencing detail, read with the number below as a pair.
     */
    @Override
    public String getRecommendationFlightSegmentRefQualifier(int indexReco, int indexSFR, int indexRefDetail) {
        try {
            return response.recommendation[indexReco].segmentFlightRef[indexSFR].getReferencingDetail(indexRefDetail).getRefQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reference number of the same referencing detail.
     */
    @Override
    public String getRecommendationFlightSegmentRefNumber(int indexReco, int indexSFR, int indexRefDetail) {
        try {
            return response.recommendation[indexReco].segmentFlightRef[indexSFR].getReferencingDetail(indexRefDetail).getRefNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts paxFareProduct entries; every ticket getter below addresses one of them with
     * indexPFP.
     */
    @Override
    public int getNumberOfTickets(int indexReco) {
        try {
            return response.recommendation[indexReco].getNumberOfPaxFareProduct();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the passenger fare number from paxFareDetail of the chosen pax fare product.
     */
    @Override
    public String getTicketPaxFareNum(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxFareDetail.getPaxFareNum();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns the primitive 0.0 when any step is missing, so a missing detail cannot be told apart
     * from a total of zero.
     */
    @Override
    public double getTicketTotalFareAmount(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxFareDetail.getTotalFareAmount();
        } catch (NullPointerException npe) {
            return 0.0d;
        }
    }

    /**
     * Tax total with the same 0.0 fallback as the fare total.
     */
    @Override
    public double getTicketTotalTaxAmount(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxFareDetail.getTotalTaxAmount();
        } catch (NullPointerException npe) {
            return 0.0d;
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getTicketNumberOfPriceType(int,
     *      int)
     */
    @Override
    public int getTicketNumberOfPriceType(int indexReco, int indexPFP) {
        // Starts at -1 and is set to -1 again in the catch, so both the missing-data path and the
        // default report -1.
        int numberOfPriceType = -1;

        try {
            numberOfPriceType = response.recommendation[indexReco].paxFareProduct[indexPFP].paxFareDetail.pricingTicketing.getNumberOfPriceType();
        } catch (NullPointerException npe) {
            numberOfPriceType = -1;
        }

        return numberOfPriceType;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getTicketPriceType(int, int,
     *      int)
     */
    @Override
    public String getTicketPriceType(int indexReco, int indexPFP, int indexPT) {

        // The initial null is always overwritten, either by the read value or by
        // NOT_SUPPORTED_STRING in the catch.
        String priceType = null;

        try {
            priceType = response.recommendation[indexReco].paxFareProduct[indexPFP].paxFareDetail.pricingTicketing.getPriceType(indexPT);
        } catch (NullPointerException npe) {
            priceType = CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }

        return priceType;
    }

    /**
     * Reads the numberOfWarningMessages field directly, which bounds indexWM for the ticket
     * warning message getters below.
     */
    @Override
    public int getNumberOfTicketWarningNumber(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].numberOfWarningMessages;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Subject qualifier of ticket warning message indexWM, read like the recommendation-level
     * warning getters but one level deeper.
     */
    @Override
    public String getTicketWarningMessageSubject(int indexReco, int indexPFP, int indexWM) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].warningMessage[indexWM].getFreeTextQualification().getTextSubjectQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Information type of the ticket warning, exposed as its code.
     */
    @Override
    public String getTicketWarningMessageCode(int indexReco, int indexPFP, int indexWM) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].warningMessage[indexWM].getFreeTextQualification().getInformationType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Language of the ticket warning.
     */
    @Override
    public String getTicketWarningMessageLanguage(int indexReco, int indexPFP, int indexWM) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].warningMessage[indexWM].getFreeTextQualification().getLanguage();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts description lines of the ticket warning message.
     */
    @Override
    public int getNumberOfTicketWarningMessageFreeTexts(int indexReco, int indexPFP, int indexWM) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].warningMessage[indexWM].getNumberOfDescriptions();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one description line by indexFreeTxt.
     */
    @Override
    public String getTicketWarningMessage(int indexReco, int indexPFP, int indexWM, int indexFreeTxt) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].warningMessage[indexWM].getDescription(indexFreeTxt);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the numberOfPaxReferences field; indexPaxRef for the PTC and traveller getters must
     * stay below it.
     */
    @Override
    public int getNumberOfTicketPaxReferences(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].numberOfPaxReferences;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Counts passenger type codes in paxReference[indexPaxRef].
     */
    @Override
    public int getNumberOfTicketPTCs(int indexReco, int indexPFP, int indexPaxRef) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxReference[indexPaxRef].getNumberOfPtcs();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one passenger type code by indexPTC.
     */
    @Override
    public String getTicketPTC(int indexReco, int indexPFP, int indexPaxRef, int indexPTC) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxReference[indexPaxRef].getPtc(indexPTC);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts travellers in the same pax reference; indexTrav ranges below this count.
     */
    @Override
    public int getNumberOfTicketTravelers(int indexReco, int indexPFP, int indexPaxRef) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxReference[indexPaxRef].getNumberOfTravelers();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reference of one traveller, read through getTraveler(indexTrav).
     */
    @Override
    public String getTicketPaxReference(int indexReco, int indexPFP, int indexPaxRef, int indexTrav) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxReference[indexPaxRef].getTraveler(indexTrav).getRef();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Infant indicator of the same traveller entry.
     */
    @Override
    public String getTicketInfantIndicator(int indexReco, int indexPFP, int indexPaxRef, int indexTrav) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].paxReference[indexPaxRef].getTraveler(indexTrav).getInfantIndicator();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the numberOfFares field, which bounds indexFare for the pricing message and monetary
     * information getters.
     */
    @Override
    public int getNumberOfTicketFares(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].numberOfFares;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Subject qualifier of the pricing message attached to fare indexFare.
     */
    @Override
    public String getTicketFarePricingMessageSubject(int indexReco, int indexPFP, int indexFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getPricingMessage().getFreeTextQualification()
                    .getTextSubjectQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Information type of the same pricing message.
     */
    @Override
    public String getTicketFarePricingMessageCode(int indexReco, int indexPFP, int indexFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getPricingMessage().getFreeTextQualification().getInformationType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Language of the pricing message.
     */
    @Override
    public String getTicketFarePricingMessageLanguage(int indexReco, int indexPFP, int indexFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getPricingMessage().getFreeTextQualification().getLanguage();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts the pricing message's description lines.
     */
    @Override
    public int getNumberOfTicketFarePricingMessageDescriptions(int indexReco, int indexPFP, int indexFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getPricingMessage().getNumberOfDescriptions();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns one pricing message line by indexFreeTxt.
     */
    @Override
    public String getTicketFarePricingMessage(int indexReco, int indexPFP, int indexFare, int indexFreeTxt) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getPricingMessage().getDescription(indexFreeTxt);
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts monetary details of fare indexFare; indexInfo for the next three getters stays under
     * this count.
     */
    @Override
    public int getNumberOfTicketFareInformation(int indexReco, int indexPFP, int indexFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getMonetaryInformation().getNumberOfMonetaryDetails();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Amount type of the fare's monetary detail.
     */
    @Override
    public String getTicketFareMonetaryInformationAmountType(int indexReco, int indexPFP, int indexFare, int indexInfo) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getMonetaryInformation().getMonetaryDetail(indexInfo)
                    .getAmountType();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Boxed amount that is null when missing, matching the recommendation-level price amount
     * getter.
     */
    @Override
    public Double getTicketFareMonetaryInformationAmount(int indexReco, int indexPFP, int indexFare, int indexInfo) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getMonetaryInformation().getMonetaryDetail(indexInfo).getAmount();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Currency of the same monetary detail.
     */
    @Override
    public String getTicketFareMonetaryInformationCurrency(int indexReco, int indexPFP, int indexFare, int indexInfo) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fare[indexFare].getMonetaryInformation().getMonetaryDetail(indexInfo).getCurrency();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads numberOfFareDetails, which bounds indexFD for the fareDetails getters below; each fare
     * detail carries its own segmentRef.
     */
    @Override
    public int getNumberOfTicketRequestedSegment(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].numberOfFareDetails;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Segment reference of fare detail indexFD, through its public segmentRef field.
     */
    @Override
    public String getTicketSegmentRequestedSegmentRef(int indexReco, int indexPFP, int indexFD) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].segmentRef.getSegRef();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts location forcings on that segment reference.
     */
    @Override
    public int getNumberOfTicketSegmentRequestedSegmentLocationForcing(int indexReco, int indexPFP, int indexFD) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].segmentRef.getNumberOfLocationForcings();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Airport/city qualifier of location forcing indexLF.
     */
    @Override
    public String getTicketSegmentRequestedSegmentRefAirportCityQualifier(int indexReco, int indexPFP, int indexFD, int indexLF) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].segmentRef.getLocationForcing(indexLF)
                    .getAirportCityQualifier();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Segment number of the same location forcing.
     */
    @Override
    public String getTicketSegmentRequestedSegmentRefSegmentNumber(int indexReco, int indexPFP, int indexFD, int indexLF) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].segmentRef.getLocationForcing(indexLF).getSegmentNumber();
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads numberOfProductInformation; indexPI for the booking class, fare basis and corporate id
     * getters stays below it.
     */
    @Override
    public int getNumberOfTicketSegmentProductInfos(int indexReco, int indexPFP, int indexFD) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].numberOfProductInformation;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads the rbd field of avlProductDetail for product information indexPI; all steps are plain
     * fields or array slots.
     */
    @Override
    public String getTicketSegmentRBD(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].avlProductDetail.rbd;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Booking modifier from the same avlProductDetail.
     */
    @Override
    public String getTicketSegmentBookingModifier(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].avlProductDetail.bookingModifier;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Availability status from the same avlProductDetail.
     */
    @Override
    public String getTicketSegmentAvlStatus(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].avlProductDetail.avlStatus;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Fare basis, read from fareProductDetail rather than avlProductDetail.
     */
    @Override
    public String getTicketSegmentFareBasis(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].fareProductDetail.fareBasis;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Passenger type from fareProductDetail.
     */
    @Override
    public String getTicketSegmentPassengerType(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].fareProductDetail.passengerType;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Four-index fare type read from fareProductDetail; the five-index overload further down is a
     * different member.
     */
    @Override
    public String getTicketSegmentFareType(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].fareProductDetail.fareType;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads the numberOfCorporateIds field, which bounds indexCI.
     */
    @Override
    public int getNumberOfTicketSegmentCorporateId(int indexReco, int indexPFP, int indexFD, int indexPI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].numberOfCorporateIds;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Returns corporateId[indexCI] directly, an array element with no getter in between.
     */
    @Override
    public String getTicketSegmentCorporateId(int indexReco, int indexPFP, int indexFD, int indexPI, int indexCI) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFD].productInformation[indexPI].corporateId[indexCI];
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Counts fee details through getNumberOfFeeDetails, with no guard. The fee field getters below
     * instead index the getFeeComponents() array, so both accessors are expected to describe the
     * same fees in the same order.
     */
    @Override
    public int getNumberOfFees() {
        return response.getNumberOfFeeDetails();
    }

    /**
     * Reads feeParameters through getFeeDetail(indexFee), while getFeeParameterType and
     * getFeeParameterValue go through getFeeComponents()[indexFee].
     */
    @Override
    public int getNumberOfFeeParameters(int indexFee) {
        try {
            return response.getFeeDetail(indexFee).feeParameters.getNumberOfFeeParameter();
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Reads feeRefNumber from the fee component's feeReference; getTicketFeeReference values point
     * to these numbers.
     */
    @Override
    public String getFeeReferenceNumber(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeReference.feeRefNumber;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Reads feeIdentification from the component's feeInformation.
     */
    @Override
    public String getFeeRequester(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeInformation.feeIdentification;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Fee type from feeInformationDetails.
     */
    @Override
    public String getFeeType(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeInformation.feeInformationDetails.feeType;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns feeAmountType, exposed here as the fee sign.
     */
    @Override
    public String getFeeSign(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeInformation.feeInformationDetails.feeAmountType;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Fee amount stays a string, unlike the Double amounts in the price info getters.
     */
    @Override
    public String getFeeAmount(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeInformation.feeInformationDetails.feeAmount;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Fee currency from the same feeInformationDetails.
     */
    @Override
    public String getFeeCurrency(int indexFee) {
        try {
            return response.getFeeComponents()[indexFee].feeInformation.feeInformationDetails.feeCurrency;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Type of parameter indexFeeParam, held in the public feeParameter array.
     */
    @Override
    public String getFeeParameterType(int indexFee, int indexFeeParam) {
        try {
            return response.getFeeComponents()[indexFee].feeParameters.feeParameter[indexFeeParam].feeParameterType;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Returns feeParameterDescription as the parameter value.
     */
    @Override
    public String getFeeParameterValue(int indexFee, int indexFeeParam) {
        try {
            return response.getFeeComponents()[indexFee].feeParameters.feeParameter[indexFeeParam].feeParameterDescription;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    /**
     * Falls back to 0 rather than -1, so a ticket without feeRef reads the same as one with no fee
     * references.
     */
    @Override
    public int getNumberOfTicketFeeReferences(int indexReco, int indexPFP) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].feeRef.getNumberOfReferencingDetail();
        } catch (NullPointerException npe) {
            return 0;
        }
    }

    /**
     * refNumber of referencing detail indexFee on the ticket's feeRef, to be matched against
     * getFeeReferenceNumber.
     */
    @Override
    public String getTicketFeeReference(int indexReco, int indexPFP, int indexFee) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].feeRef.getReferencingDetail(indexFee).refNumber;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getFlightSegmentCodeShareDetailAirlineDesignator(int indexReqSeg, int indexGOF, int indexFD) {
        return null;
    }

    @Override
    public String getFlightSegmentCodeShareDetailCodeShareType(int indexReqSeg, int indexGOF, int indexFD) {
        return null;
    }

    /**
     * Walks to the flight detail without a NullPointerException catch, then checks the commercial
     * agreement and code share details for null. It returns null, not NOT_SUPPORTED_STRING, when
     * either is absent.
     */
    @Override
    public String getFlightSegmentCodeShareDetailFlightNumber(int indexReqSeg, int indexGOF, int indexFD) {
        String result = null;
        FlightDetail flightDetails = null;
        CommercialAgreement commercialAgreement = null;
        CommercialAgreement.CodeShareDetails codeShareDetails = null;
        flightDetails = response.getFlightIndex(indexReqSeg).groupOfFlights[indexGOF].getFlightDetails(indexFD);
        commercialAgreement = flightDetails.getCommercialAgreement();
        if (null != commercialAgreement) {
            codeShareDetails = commercialAgreement.getCodeShareDetails();
            if (null != codeShareDetails) {
                result = codeShareDetails.getFlightNumber();
            }
        }
        return result;
    }

    @Override
    public String getFlightSegmentOperationalSuffix(int indexReqSeg, int indexGOF, int indexFD) {
        return null;
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailAirlineDesignator(int indexReqSeg, int indexGOF, int indexFD, int indexOCSD) {
        return null;
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailCodeShareType(int indexReqSeg, int indexGOF, int indexFD, int indexOCSD) {
        return null;
    }

    @Override
    public String getFlightSegmentOtherCodeShareDetailFlightNumber(int indexReqSeg, int indexGOF, int indexFD, int indexOCSD) {
        return null;
    }

    @Override
    public int getNumberOfFlightSegmentOtherCodeShareDetails(int indexReqSeg, int indexGOF, int indexFD) {
        return 0;
    }

    /**
     * Company id text getters have no guard, so a missing response or entry raises
     * NullPointerException.
     */
    @Override
    public String getCompanyIdFreeText(int indexCompanyIdText) {
        return response.getCompanyIdText(indexCompanyIdText).getCompanyIdFreeText();
    }

    /**
     * Text reference number of the same company id text entry.
     */
    @Override
    public String getCompanyIdTextRefNumber(int indexCompanyIdText) {
        return response.getCompanyIdText(indexCompanyIdText).getTextRefNumber();
    }

    /**
     * Count that bounds indexCompanyIdText for the two getters above.
     */
    @Override
    public int getNumberOfCompanyIdText() {
        return response.getNumberOfCompanyIdText();
    }

    @Override
    public int getNumberOfTicketSegmentFareTypes(int indexReco, int indexPFP, int indexFareDetails, int indexGroupOfFare) {
        return 0;
    }

    /**
     * Cabin read from avlProductDetail of the product information at indexGroupOfFare, with the
     * usual NOT_SUPPORTED_STRING fallback.
     */
    @Override
    public String getTicketSegmentCabin(int indexReco, int indexPFP, int indexFareDetails, int indexGroupOfFare) {
        try {
            return response.recommendation[indexReco].paxFareProduct[indexPFP].fareDetails[indexFareDetails].productInformation[indexGroupOfFare].avlProductDetail.cabin;
        } catch (NullPointerException npe) {
            return CommonFareDrivenResponse.NOT_SUPPORTED_STRING;
        }
    }

    @Override
    public String getTicketSegmentFareType(int indexReco, int indexPFP, int indexFareDetails, int indexGroupOfFare, int indexFareType) {
        return null;
    }

    /**
     * Stores the request id returned by getRequestId.
     */
    public void setRequestId(int requestID) {
        m_requestID = requestID;
    }

    @Override
    public int getRequestId() {
        return m_requestID;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getValidatingCarrierList(int,
     *      int)
     */
    @Override
    public List getValidatingCarrierList(final int recommendationIndex, final int ticketIndex) {
        // Returns the raw List from paxFareDetail, or null when any step is missing, so an empty
        // list and a missing detail stay distinct.
        try {
            return response.recommendation[recommendationIndex].paxFareProduct[ticketIndex].paxFareDetail.getListOfValidatingCarriers();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Returns 0, so a caller bounding its loop by this count never calls the
     * specific-recommendation getters below, which throw.
     */
    @Override
    public int getNumberOfRecommendationSpecificRecDetails(int indexReco) {
        return 0;
    }

    /**
     * Throws UnsupportedOperationException on every call, whatever the indices.
     */
    @Override
    public String getSpecficRecItemReferenceType(int recIndex, int specRecDetailIndex) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public int getSpecificRecItemReferenceNr(int recIndex, int specRecDetailIndex) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public int getNumberOfRecommendationSpecificProductDetails(int indexReco, int indexSpecRec) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public int getNumberOfRecoFareContextDetails(int indexReco, int indexSpecRec, int indexSpecProdDetails) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public int getNumberOfRecoCnxContextDetails(int indexReco, int indexSpecRec, int indexSpecProdDetails, int indexFareContextDetails) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public String getRecoCnxCxnDetailsAvailStatus(int indexReco, int indexSpecRec, int indexSpecProdDetails, int indexFareContextDetails, int indexCnxContextDetails) {
        throw new UnsupportedOperationException("LSA functionality not implemented for MasterPricer");
    }

    @Override
    public String getRecommendationGroupAvailabilityCnxType(int indexReco, int indexSpecRec, int indexSpecProdDetails, int indexFareContextDetails,
            int indexCnxContextDetails) {
        throw new UnsupportedOperationException("Slice & Dice is not implemented for MasterPrcier");
    }
    
    public Integer getRecoCnxCxnDetailsRequestedSegmentRef(int recommendationIndex, int specRecDetailsIndex, int specProdDetailsIndex, int recoCnxCtxDetailsIndex) {
        return null;
    }
    
    public Integer getRecommendationSpecificProductDetailsRef(int recommendationIndex, int specRecDetailsIndex, int specProdDetailsIndex) {
        return null;
    }
    
    /**
     * Returns false, consistent with the availability-context getters above that throw
     * UnsupportedOperationException.
     */
    @Override
    public boolean hasAvailabilityContext() {
    	return false;
    }

    /**
     * Treats a null warning info array as zero messages; the per-message getters below have no
     * such check.
     */
    @Override
    public int getNumberOfWarningInfoMessages() {
        return (response.getWarningInfo() != null) ? response.getWarningInfo().length : 0;
    }

    /**
     * Indexes the warning info array directly, so a null array or an index past its end throws.
     */
    @Override
    public int getNumberOfWarningInfoMessageDescriptions(int warningInfoIndex) {
        return response.getWarningInfo()[warningInfoIndex].getNumberOfDescriptions();
    }

    /**
     * Returns one description of warning info entry warningInfoIndex.
     */
    @Override
    public String getWarningInfoDescription(int warningInfoIndex, int warningInfoDescriptionIndex) {
        return response.getWarningInfo()[warningInfoIndex].getDescription(warningInfoDescriptionIndex);
    }

    /**
     * Information type from the entry's free-text qualification.
     */
    @Override
    public String getWarningInfoInformationType(int warningInfoIndex) {
        return response.getWarningInfo()[warningInfoIndex].getFreeTextQualification().getInformationType();
    }

    /**
     * Text subject qualifier from the same qualification.
     */
    @Override
    public String getWarningInfoTextSubjectQualifier(int warningInfoIndex) {
        return response.getWarningInfo()[warningInfoIndex].getFreeTextQualification().getTextSubjectQualifier();
    }
    
    @Override
    public String getTicketSegmentTicketDesignator(int indexReco, int indexPFP, int indexFareDetails, int indexPI) {
        return null;
    }

    @Override
    public int getNumberOfTicketSegmentDiscountCodes(int indexReco, int indexPFP, int indexFareDetails, int indexPI) {
        return 0;
    }

    @Override
    public String getTicketSegmentDiscountCode(int indexReco, int indexPFP, int indexFareDetails, int indexPI, int indexDiscountCode) {
        return null;
    }

    @Override
    public String getTicketSegmentFareQualifier(int indexReco, int indexPFP, int indexFareDetails, int indexPI, int indexFareQualifiers) {
        return null;
    }

    @Override
    public String getFlightSegmentACV(int indexReqSeg, int indexGOF, int indexFD) {
        return null;
    }

    @Override
    public String getFlightSegmentSC(int indexReqSeg, int indexGOF, int indexFD) {
        return null;
    }

    /**
     * Count of service fee groups, with no guard; it bounds serviceFeeIndex in the getters below.
     */
    @Override
    public int getNumberOfServiceFeesGroup() {
        return response.getNumberOfServiceFeesGroup();
    }    
    
    /**
     * Follows service type info and carrier fee details to the type; any null along the way
     * throws.
     */
    @Override
    public String getServiceType(final int serviceFeeIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceTypeInfo().getCarrierFeeDetails().getType();
        return returnedValue;
    }

    /**
     * Converts a null coverage array to 0, so a group without coverage info reports none instead
     * of throwing.
     */
    @Override
    public int getNumberOfServiceCoverage(final int serviceFeeIndex) {
        int returnedValue = 0;
        ServiceCoverageInfoGrp[] serviceCoverageInfoGroup = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrp();
        returnedValue = (serviceCoverageInfoGroup == null) ? 0 : serviceCoverageInfoGroup.length;
        return returnedValue;
    }

    /**
     * Counts coverage items of one coverage info group, with null treated as 0.
     */
    @Override
    public int getNumberOfServiceCovForServiceCoverage(final int serviceFeeIndex, final int serviceCoverageInfoIndex) {
        int returnedValue = 0;
        ServiceCovInfoGrp[] serviceCovInfoGroup = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).
                                                                 getServiceCovInfoGrp();
        returnedValue = (serviceCovInfoGroup == null) ? 0 : serviceCovInfoGroup.length;
        return returnedValue;
    }

    /**
     * Reads the item number of coverage info group serviceCoverageInfoIndex through two nested
     * item number objects.
     */
    @Override
    public String getRefOfServiceCoverage(final int serviceFeeIndex, final int serviceCoverageInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getItemNumberInfo().getItemNumber().
                                                                             getItemNumber();
        return returnedValue;
    }

    /**
     * Counts traveller details in the pax reference of one coverage item, with null treated as 0.
     */
    @Override
    public int getNumberOfTravellersForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        int returnedValue = 0;
        TravellerDetails[] travellerDetails = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getPaxRefInfo().getTravellerDetails();
        returnedValue = (travellerDetails == null) ? 0 : travellerDetails.length;
        return returnedValue;
    }

    /**
     * Reference number of traveller travellerIndex within that coverage item.
     */
    @Override
    public String getTravellerRefForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex, int travellerIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getPaxRefInfo().getTravellerDetailsAtIndex(travellerIndex).getReferenceNumber();
        return returnedValue;
    }

    /**
     * Counts coverage-per-flights entries (bounds) of one coverage item, with null treated as 0.
     */
    @Override
    public int getNumberOfBoundsForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        int returnedValue = 0;
        CoveragePerFlightsInfo[] coveragePerFlightsInfo = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).
                                                                      getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfo();
        returnedValue = (coveragePerFlightsInfo == null) ? 0 : coveragePerFlightsInfo.length;
        return returnedValue;
    }

    /**
     * Reference qualifier of one bound, read from its number-of-items details.
     */
    @Override
    public String getQualifierReferenceForCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex, int coveragePerFlightsInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getNumberOfItemsDetails().getReferenceQualifier();
        return returnedValue;
    }

    /**
     * Reference number of the same bound, from the same details object.
     */
    @Override
    public String getBoundReferenceForCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex, int coveragePerFlightsInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getNumberOfItemsDetails().getRefNum();
        return returnedValue;
    }

    /**
     * Counts the last-items details, the legs, of one bound, with null treated as 0.
     */
    @Override
    public int getNumberOfLegsForBoundInCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex, int coveragePerFlightsInfoIndex) {
        int returnedValue = 0;
        LastItemsDetails[] lastItemsDetails = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).
                                                                 getServiceCovInfoGrpAtIndex(serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getLastItemsDetails();
        returnedValue = (lastItemsDetails == null) ? 0 : lastItemsDetails.length;
        return returnedValue;
    }

    /**
     * Leg reference of leg legIndex within the bound.
     */
    @Override
    public String getLegReferenceForBoundInCoveragePerFlight(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex, int coveragePerFlightsInfoIndex,
                                                                    int legIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getCoveragePerFlightsInfoAtIndex(coveragePerFlightsInfoIndex).getLastItemsDetailsAtIndex(legIndex).getRefOfLeg();
        return returnedValue;
    }

    /**
     * Always reads referencing detail 0 of the coverage item's ref info, so any further
     * referencing details are not reachable here.
     */
    @Override
    public String getServiceQualiferForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getRefInfo().getReferencingDetailAtIndex(0).getRefQualifier();
        return returnedValue;
    }

    /**
     * Reference number from the same first referencing detail.
     */
    @Override
    public String getServiceRefForServiceCov(int serviceFeeIndex, int serviceCoverageInfoIndex, int serviceCovInfoIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getServiceCoverageInfoGrpAtIndex(serviceCoverageInfoIndex).getServiceCovInfoGrpAtIndex(
                                                                      serviceCovInfoIndex).getRefInfo().getReferencingDetailAtIndex(0).getRefNumber();
        return returnedValue;
    }
    
    /**
     * The only service fee getter that checks for a null group; it returns null in that case. A
     * missing response still throws.
     */
    @Override
    public String getGlobalMessageMarker(final int serviceFeeIndex){
        String returnedValue = null;
        ServiceFeesGrp serviceFeesGroup = response.getServiceFeesGroup(serviceFeeIndex);
        if(serviceFeesGroup != null){
            returnedValue = serviceFeesGroup.getGlobalMessageMarker();
        }
        return returnedValue;
    }
    
    /**
     * Counts free bag allowance groups, with null treated as 0.
     */
    @Override
    public int getNumberOfBaggageGroups(final int serviceFeeIndex) {
        int returnedValue = 0;
        FreeBagAllowanceGrp[] freeBagAllowanceGroup = response.getServiceFeesGroup(serviceFeeIndex).getFreeBagAllowanceGrp();
        returnedValue = (freeBagAllowanceGroup == null) ? 0 : freeBagAllowanceGroup.length;
        return returnedValue;
    }

    /**
     * Number from the item number details of baggage group baggageIndex.
     */
    @Override
    public String getBaggageRef(int serviceFeeIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceFeeIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getItemNumberInfo().getItemNumberDetails().getNumber();
        return returnedValue;
    }

    /**
     * Free allowance value from the baggage details of that group.
     */
    @Override
    public String getFreeAllowanceValueForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getFreeAllowance();
        return returnedValue;
    }

    /**
     * Quantity code from the same baggage details.
     */
    @Override
    public String getQuantityCodeForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getQuantityCode();
        return returnedValue;
    }

    /**
     * Unit qualifier from the same baggage details; allowance, quantity code and unit are read as
     * separate strings.
     */
    @Override
    public String getUnitQualiferForBaggageGroup(int serviceIndex, int baggageIndex) {
        String returnedValue = null;
        returnedValue = response.getServiceFeesGroup(serviceIndex).getFreeBagAllowanceGrpAtIndex(baggageIndex).getFreeBagAllowanceInfo().getBaggageDetails().getUnitQualifier();
        return returnedValue;
    }

    /**
     * Counts service details groups, with null treated as 0.
     */
    @Override
    public int getNumberOfServiceDetailsGrp(int serviceFeeGrpIndex) {
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        return (serviceDetailGrp == null) ? 0 : serviceDetailGrp.length;    
    }

    /**
     * Fetches the array again on every call and indexes it directly, so a null array or
     * out-of-range index throws.
     */
    @Override
    public String getServiceOptionInfoSubType(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getServiceOptionInfo().getDataTypeInformation().getSubType();
        return returnedValue;
    }

    /**
     * Item number from the fee description group of service details entry serviceDetailsGrpIndex.
     */
    @Override
    public String getFeeDescriptionGrpNumber(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getItemNumberInfo().getItemNumberDetails().getNumber();
        return returnedValue;
    }

    /**
     * Item number type from the same item number details.
     */
    @Override
    public String getFeeDescriptionGrpType(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getItemNumberInfo().getItemNumberDetails().getType();
        return returnedValue;
    }

    /**
     * Service classification from the service requirements in the fee description.
     */
    @Override
    public String getServiceDescriptionInfoServiceClassification(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getServiceDescriptionInfo().getServiceRequirementsInfo().getServiceClassification();
        return returnedValue;
    }

    /**
     * Service group from the same service requirements.
     */
    @Override
    public String getServiceDescriptionInfoServiceGroup(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getServiceDescriptionInfo().getServiceRequirementsInfo().getServiceGroup();
        return returnedValue;
    }

    /**
     * Subject qualifier of the commercial name's free-text qualification.
     */
    @Override
    public String getCommercialNameTextSubjectQualifier(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getCommercialName().getFreeTextQualification().getTextSubjectQualifier();
        return returnedValue;
    }

    /**
     * Free text of the same commercial name.
     */
    @Override
    public String getCommercialNameFreeText(int serviceFeeGrpIndex, int serviceDetailsGrpIndex) {
        String returnedValue = null;
        ServiceDetailsGrp[] serviceDetailGrp = response.getServiceFeesGroup(serviceFeeGrpIndex).getServiceDetailsGrp();
        returnedValue = serviceDetailGrp[serviceDetailsGrpIndex].getFeeDescriptionGrp().getCommercialName().getFreeText();
        return returnedValue;
    }
    
    /**
     * Each fare family getter fetches the family again through getFareFamily(index) and calls it
     * without a null check.
     */
    @Override
    public String getFareFamilyCabin(final int index) {
        final FamilyInformation familyInformation = response.getFareFamily(index);
        return familyInformation.getCabin();
    }

    /**
     * Commercial family of family familyIndex.
     */
    @Override
    public String getCommercialFamily(final int familyIndex) {
        final FamilyInformation familyInformation = response.getFareFamily(familyIndex);
        return familyInformation.getCommercialFamily();
    }
    
    /**
     * Hierarchical order of the family, as the string getHierarchy returns.
     */
    @Override
    public String getFareFamilyHierarchicalOrder(final int index) {
        final FamilyInformation familyInformation = response.getFareFamily(index);
        return familyInformation.getHierarchy();
    }
    
    /**
     * Name of the fare family.
     */
    @Override
    public String getFareFamilyName(final int index) {
        final FamilyInformation familyInformation = response.getFareFamily(index);
        return familyInformation.getFareFamilyName();
    }
    
    /**
     * Reference number that recommendation fare family refs point to.
     */
    @Override
    public String getFareFamilyRefNumber(final int index) {
        final FamilyInformation familyInformation = response.getFareFamily(index);
        return familyInformation.getRefNumber();
    }
    
    /**
     * Count that bounds the family index for the getters above and below.
     */
    @Override
    public int getNumberOfFareFamilies() {
        return response.getFareFamilyNumber();
    }
    
    /**
     * Counts fareFamilyRef referencing details of one recommendation, with no guard against a
     * missing fareFamilyRef.
     */
    @Override
    public int getNumberOfRecommendationFareFamilyRefs(int recommendationIndex) {
        return response.recommendation[recommendationIndex].fareFamilyRef.getNumberOfReferencingDetails();
    }
    
    /**
     * Reference number of family reference fareFamilyIndex, to be matched against
     * getFareFamilyRefNumber.
     */
    @Override
    public String getRecommendationFareFamilyRefNumber(int recommendationIndex, int fareFamilyIndex) {
        return response.recommendation[recommendationIndex].fareFamilyRef.getReferencingDetail(fareFamilyIndex).getRefNumber();
    }
    
    /**
     * Qualifier of the same family reference detail.
     */
    @Override
    public String getRecommendationFareFamilyRefQualifier(int recommendationIndex, int fareFamilyIndex) {
        return response.recommendation[recommendationIndex].fareFamilyRef.getReferencingDetail(fareFamilyIndex).getRefQualifier();
    }

    /**
     * Returns 0, so the two ticket-segment family getters that follow are not reached by a
     * count-driven loop.
     */
    @Override
    public int getNumberOfTicketSegmentFareFamilyRefDetails(int recommendationIndex, int ticketIndex, int requestedSegmentIndex, int ticketSegmentIndex) {
        return 0;
    }

    @Override
    public String getTicketSegmentFareFamilyRefNumber(int recommendationIndex, int ticketIndex, int requestedSegmentIndex, int ticketSegmentIndex, int familyIndex) {
        return null;
    }

    @Override
    public String getTicketSegmentFareFamilyRefQualifier(int recommendationIndex, int ticketIndex, int requestedSegmentIndex, int ticketSegmentIndex, int familyIndex) {
        return null;
    }

    /**
     * Description of the fare family.
     */
    @Override
    public String getFareFamilyDescription(final int familyInformationIndex) {
        final FamilyInformation familyInformation = response.getFareFamily(familyInformationIndex);
        return familyInformation.getDescription();
    }

    /**
     * Carrier of the fare family.
     */
    @Override
    public String getFareFamilyCarrier(final int familyInformationIndex) {
        final FamilyInformation familyInformation = response.getFareFamily(familyInformationIndex);
        return familyInformation.getCarrier();
    }

    /**
     * Indexes the services array directly; it throws if the array is null or servicesIndex is out
     * of range.
     */
    @Override
    public String getFareFamilyServicesReference(final int familyInformationIndex, final int servicesIndex) {
        final Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services[servicesIndex].getReference();
    }

    /**
     * Status of the same services entry.
     */
    @Override
    public String getFareFamilyServicesStatus(final int familyInformationIndex, final int servicesIndex) {
        final Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services[servicesIndex].getStatus();
    }

    /**
     * Treats a null services array as zero, which bounds servicesIndex for the two getters above.
     */
    @Override
    public int getNumberOfFareFamilyServices(final int familyInformationIndex) {
        final Services[] services = response.getFareFamily(familyInformationIndex).getServices();
        return services == null ? 0 : services.length;
    }
}
