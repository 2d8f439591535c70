package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.standard.access.common.helpers.AmadeusDateAndTimeHelper;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * TicketSegmentDataConverter class for ticket segment data conversion (FEM to SEM)
 *
 *
 */
public class TicketSegmentDataConverter {
    /**
     * Static helpers only; no instances.
     */
    private TicketSegmentDataConverter() {
    }

    /**
     * Convert FEM TicketSegmentData to SEM fareSegment
     *
     * @param ticketSegmentData
     *            the ticket segment data to convert
     * @param adapterContext
     *            the adapter context
     * @param prevTicketFareSegInfo
     *            the previous ticket fare segment info, may be null
     * @return the SEM fareSegment or null if ticketSegmentData is null
     */
    public static TicketFareSegmentInfo convert(
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext, TicketFareSegmentInfo prevTicketFareSegInfo) {

        // A null input yields null rather than an empty info.
        if (null == ticketSegmentData) {
            return null;
        }

        TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();

        // set segment info
        TransportationTicketSegmentInfo transportationTicketSegmentInfo = new TransportationTicketSegmentInfo();
        ticketFareSegmentInfo.setSegmentInfo(transportationTicketSegmentInfo);
        // This must run before the year alignment, which reads the segment that
        // fillTicketSegmentInfo sets.
        fillTransportationTicketSegmentInfo(transportationTicketSegmentInfo,
                ticketSegmentData, adapterContext);

        // Align the segment start year with the previous segment, if any
        fillTransportationTicketSegmentInfoSegmentYear(transportationTicketSegmentInfo, prevTicketFareSegInfo);

        // set price info
        SegmentPricingInfo segmentPricingInfo = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo.setPricingInfo(segmentPricingInfo);
        // The cast holds because the instance was created as AirFareSegmentPricingInfo just above.
        // The previous segment, not the new one, drives the NVB/NVA years and discounts.
        fillAirFareSegmentPricingInfo((AirFareSegmentPricingInfo)segmentPricingInfo,
                ticketSegmentData, adapterContext, prevTicketFareSegInfo);

        return ticketFareSegmentInfo;
    }

    /**
     * Sets the year of the segment start date of the transportation ticket segment info
     * from the start date of the previous segment, when there is one.
     *
     * @param transportationTicketSegmentInfo
     * @param prevTicketFareSegInfo
     */
    public static void fillTransportationTicketSegmentInfoSegmentYear(TransportationTicketSegmentInfo transportationTicketSegmentInfo,
                                                                      TicketFareSegmentInfo prevTicketFareSegInfo) {
        // A null target, a missing previous info or a previous info without segment info leaves
        // everything unchanged.
        if (transportationTicketSegmentInfo == null) {
            return;
        }
        if (prevTicketFareSegInfo == null) {
            // No previous segment: the year is left unchanged.
            return;
        }
        if (prevTicketFareSegInfo.getSegmentInfo() == null
                || prevTicketFareSegInfo.getSegmentInfo().getSegment() == null) {
            return;
        }
        // fillSegmentYear changes the segment in place and returns it, so the same instance is set
        // back.
        transportationTicketSegmentInfo.setSegment(
                fillSegmentYear(transportationTicketSegmentInfo.getSegment(), prevTicketFareSegInfo.getSegmentInfo().getSegment()));
    }

    /**
     * Fill year of segmentDest's start date based on segmentSrc's start date.
     * fillSegmentYear
     * @param segmentDest
     * @param segmentSrc
     * @return
     * segmentDest
     */
    public static Segment fillSegmentYear(Segment segmentDest, Segment segmentSrc) {
        // Calendars use the default time zone. Only YEAR is replaced; month, day and time are
        // kept. Example: a destination of 15 Mar 2023 with a source of 28 Dec 2024 becomes 15 Mar
        // 2024. A lenient default calendar moves 29 Feb 2024 set to 2023 to 1 Mar 2023.
        Calendar calendarOfSegmentDest = Calendar.getInstance();
        Calendar calendarOfSegmentSrc = Calendar.getInstance();
        // If either start date is null, the destination is returned untouched.
        if ((segmentDest.getStartDate() == null) || (segmentSrc.getStartDate() == null)) {
            return segmentDest;
        }
        calendarOfSegmentDest.setTime(segmentDest.getStartDate());
        calendarOfSegmentSrc.setTime(segmentSrc.getStartDate());
        // If YEAR is not the same, set value from segmentSrc.
        if (calendarOfSegmentDest.get(Calendar.YEAR) != calendarOfSegmentSrc.get(Calendar.YEAR)) {
            calendarOfSegmentDest.set(Calendar.YEAR, calendarOfSegmentSrc.get(Calendar.YEAR));
            segmentDest.setStartDate(calendarOfSegmentDest.getTime());
        }
        return segmentDest;
    }

    /**
     * Fills a transportation ticket segment info with the provided FEM ticket
     * segment data.
     *
     * @param transportationTicketSegmentInfo
     *            the transportation ticket segment info to fill
     * @param ticketSegmentData
     *            the ticket segment data to convert
     * @param adapterContext
     *            the adapter context
     */
    public static void fillTransportationTicketSegmentInfo(
            TransportationTicketSegmentInfo transportationTicketSegmentInfo,
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext) {

        if (null == transportationTicketSegmentInfo || null == ticketSegmentData) {
            return;
        }

        fillTicketSegmentInfo(transportationTicketSegmentInfo, ticketSegmentData, adapterContext);
        // The baggage allowance entity and the indicator are copied as they are, nulls included.
        transportationTicketSegmentInfo.setBaggageAllowance(ticketSegmentData.getBaggageAllowanceEntity());

        transportationTicketSegmentInfo.setStopoverIndicator(ticketSegmentData.getIndicator());
    }

    /**
     * Fills a ticket segment info with the provided FEM ticket segment data.
     *
     * @param ticketSegmentInfo
     *            the ticket segment info to fill
     * @param ticketSegmentData
     *            the ticket segment data to convert
     * @param adapterContext
     *            the adapter context
     */
    public static void fillTicketSegmentInfo(
            TicketSegmentInfo ticketSegmentInfo,
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext) {

        if (null == ticketSegmentInfo || null == ticketSegmentData) {
            return;
        }

        // set transportation
        ticketSegmentInfo.setSegment(SegmentConverter
                .convertSegmentToTransportationSegment(
                        ticketSegmentData.getSegment(), adapterContext));

        // The service class is the RBD.
        ticketSegmentInfo.setServiceClass(ticketSegmentData.getRbd());
    }

    /**
     * Filling an AirFareSegmentPricingInfo from TicketSegmentData.
     *
     * @param airFareSegmentPricingInfo
     *            the AirFareSegmentPricingInfo to fill
     * @param ticketSegmentData
     *            the ticket segment data to convert
     * @param adapterContext
     *            the adapter context
     * @param prevTicketFareSegInfo
     *            the previous ticket fare segment info, may be null
     */
    public static void fillAirFareSegmentPricingInfo(
            AirFareSegmentPricingInfo airFareSegmentPricingInfo,
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext,
            TicketFareSegmentInfo prevTicketFareSegInfo) {

        // A null target or null data leaves the target untouched.
        if (null == airFareSegmentPricingInfo || null == ticketSegmentData) {
            return;
        }

        // set other fields
        fillAirFarePartialTripPricingInfo(airFareSegmentPricingInfo,
                ticketSegmentData, adapterContext, prevTicketFareSegInfo);

        // Copy the discounts of the previous segment, if any
        if (prevTicketFareSegInfo == null || prevTicketFareSegInfo.getPricingInfo() == null) {
            return;
        }
        // The previous pricing info must be an AirFareSegmentPricingInfo, or this cast throws
        // ClassCastException. All its discounts are appended, including any it copied from its own
        // predecessor, so discounts carry forward along the chain.
        AirFareSegmentPricingInfo segPricingInfo = (AirFareSegmentPricingInfo)prevTicketFareSegInfo.getPricingInfo();
        Iterator discountIt = segPricingInfo.getDiscountsIterator();
        while (discountIt.hasNext()) {
            airFareSegmentPricingInfo.addDiscount((CodeDescriptor) discountIt
                    .next());
        }
    }

    /**
     * Filling an AirFarePartialTripPricingInfo from TicketSegmentData
     *
     * @param airFarePartialTripPricingInfo
     * @param ticketSegmentData
     * @param adapterContext
     * @param prevTicketFareSegInfo
     */
    public static void fillAirFarePartialTripPricingInfo(
            AirFarePartialTripPricingInfo airFarePartialTripPricingInfo,
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext,
            TicketFareSegmentInfo prevTicketFareSegInfo) {

        if (null == airFarePartialTripPricingInfo || null == ticketSegmentData) {
            return;
        }

        // Fare basis and fare family are filled first, whatever the NVB/NVA outcome.
        fillAirFareGlobalPricingInfo(airFarePartialTripPricingInfo,
                ticketSegmentData, adapterContext);

        if (ticketSegmentData != null) {
            // NVB/NVA given in ddMMM format get their year from the previous segment's departure date;
            // otherwise the full NVB/NVA dates of the ticket segment data are used.

            Calendar NvbDate = fillNvbDate(ticketSegmentData, prevTicketFareSegInfo);
            Calendar NvaDate = fillNvaDate(ticketSegmentData, prevTicketFareSegInfo);

            // A date derived from ddMMM wins over the full NVB date. When both are null, the field
            // is left as it was.
            if (NvbDate != null) {
                airFarePartialTripPricingInfo.setNotValidBefore(NvbDate.getTime());
            } else if (ticketSegmentData.getNVB() != null) {
                airFarePartialTripPricingInfo.setNotValidBefore(ticketSegmentData.getNVB().getTime());
            }

            // Same precedence for NVA as for NVB.
            if (NvaDate != null) {
                airFarePartialTripPricingInfo.setNotValidAfter(NvaDate.getTime());
            } else if (ticketSegmentData.getNVA() != null) {
                airFarePartialTripPricingInfo.setNotValidAfter(ticketSegmentData.getNVA().getTime());
            }

            // Only a non-null RBD is written, so an existing value is kept otherwise.
            if (ticketSegmentData.getRbd() != null) {
                airFarePartialTripPricingInfo.setRbdCode(ticketSegmentData.getRbd());
            }
        }
    }

    /**
     * Determines the NVB date from a ddMMM value, taking the year from the
     * previous segment's departure date.
     *
     * @param ticketSegmentData
     * @param prevTicketFareSegInfo
     * @return
     *         the NVB date, or null if it cannot be determined
     */
    private static Calendar fillNvbDate(TicketSegmentData ticketSegmentData,
            TicketFareSegmentInfo prevTicketFareSegInfo) {

        // Without a previous segment start date, no year can be inferred and the caller falls back
        // to the full NVB date.
        if (prevTicketFareSegInfo == null || prevTicketFareSegInfo.getSegmentInfo() == null
                || prevTicketFareSegInfo.getSegmentInfo().getSegment() == null
                || prevTicketFareSegInfo.getSegmentInfo().getSegment().getStartDate() == null) {
            return null;
        }

        Date departureDate = prevTicketFareSegInfo.getSegmentInfo().getSegment().getStartDate();
        // Convert to ddMMMyy format
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy");
        String strDepartureDate = dateFormat.format(departureDate);

        // The length of 7 holds only when the locale's month abbreviation has three letters;
        // otherwise no date is derived.
        if (strDepartureDate != null && strDepartureDate.length() == 7 && ticketSegmentData != null) {
            String nvbDate = ticketSegmentData.getNvbDate();
            // Only a five-character ddMMM value is used, e.g. "05JAN"; any other length returns
            // null.
            if (nvbDate != null && nvbDate.length() == 5) {
                return AmadeusDateAndTimeHelper.determineDateForNVB(strDepartureDate, nvbDate);
            }
        }

        return null;
    }

    /**
     * Determines the NVA date from a ddMMM value, taking the year from the
     * previous segment's departure date.
     *
     * @param ticketSegmentData
     * @param prevTicketFareSegInfo
     * @return
     *         the NVA date, or null if it cannot be determined
     */
    private static Calendar fillNvaDate(TicketSegmentData ticketSegmentData,
            TicketFareSegmentInfo prevTicketFareSegInfo) {
        // Same rules as fillNvbDate, applied to the NVA value.
        if (prevTicketFareSegInfo == null || prevTicketFareSegInfo.getSegmentInfo() == null
                || prevTicketFareSegInfo.getSegmentInfo().getSegment() == null
                || prevTicketFareSegInfo.getSegmentInfo().getSegment().getStartDate() == null) {
            return null;
        }

        Date departureDate = prevTicketFareSegInfo.getSegmentInfo().getSegment().getStartDate();
        // Convert to ddMMMyy format
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMMyy");
        String strDepartureDate = dateFormat.format(departureDate);

        if (strDepartureDate != null && strDepartureDate.length() == 7 && ticketSegmentData != null) {
            String nvaDate = ticketSegmentData.getNvaDate();
            if (nvaDate != null && nvaDate.length() == 5) {
                return AmadeusDateAndTimeHelper.determineDateForNVA(strDepartureDate, nvaDate);
            }
        }

        return null;
    }

    /**
     * Filling an AirFareGlobalPricingInfo from TicketSegmentData
     *
     * @param airFareGlobalPricingInfo
     * @param ticketSegmentData
     * @param adapterContext
     */
    public static void fillAirFareGlobalPricingInfo(
            AirFareGlobalPricingInfo airFareGlobalPricingInfo,
            TicketSegmentData ticketSegmentData, AdapterContext adapterContext) {

        if (null == airFareGlobalPricingInfo || null == ticketSegmentData) {
            return;
        }

        // The fare basis is copied as is, including null.
        airFareGlobalPricingInfo.setFareBasis(ticketSegmentData.getFareBasis());
        fillFareFamily(airFareGlobalPricingInfo, ticketSegmentData);
    }

    /**
     * Fill the fare division from the fare family name, when one is given.
     *
     * @param airFareGlobalPricingInfo
     * @param ticketSegmentData
     *
     */
    private static void fillFareFamily(AirFareGlobalPricingInfo airFareGlobalPricingInfo, TicketSegmentData ticketSegmentData) {

        String fareFamilyName = ticketSegmentData.getFareFamilyName();
        // A null or empty family name leaves the fare division unset. Only the code is filled,
        // with no description.
        if (fareFamilyName != null && fareFamilyName.length() > 0) {
            FareDivision fareDivision = new FareDivision();
            CodeDescriptor codeDesc = new CodeDescriptor();
            codeDesc.setCode(fareFamilyName);
            fareDivision.setIdentifier(codeDesc);
            airFareGlobalPricingInfo.setFareDivision(fareDivision);
        }
    }

}
