/*
 * Adapts one fare entry of a backend reprice reply to the ticket interface by reading the wrapped
 * FareList on each call. Segments are shown with surface (ARNK) entries hidden:
 * getNumberOfSegments counts only non-surface entries, and getSegment maps a visible index back to
 * a raw position through getRealSegmentIndex. Messages form one list made of every warning
 * followed by each END, COM, MIL or PAY attribute in the other-pricing-info blocks.
 * getNumberOfMessages, getMessageType and getMessage walk that list in the same order, so one
 * index means the same entry in all three. Prices, pricing info and fare attributes are delegated
 * to sibling wrapper classes and TicketForBackendRePriceHelper.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTime;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.StructuredDateTimeInformation;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareComponentDetailsInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger.PassengerInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.PriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;

import java.util.Calendar;
import java.util.List;

public class TicketForBackendRePrice implements TicketInterface {

    /**
     * Reply entry that every accessor reads from at call time; it is also handed to the price,
     * pricing-info and segment wrappers.
     */
    private RepricePNRReply.FareList m_ticket;
    /**
     * Stays null when the single-argument constructor is used, so getCorrelationId then returns
     * null.
     */
    private String        m_correlationId;

    TicketForBackendRePrice(String correlationId, RepricePNRReply.FareList ticket) {
        m_correlationId = correlationId;
        m_ticket = ticket;
    }

    TicketForBackendRePrice(RepricePNRReply.FareList ticket) {
        m_ticket = ticket;
    }

    @Override
    public String getID() {
        // The fare reference's unique number becomes the ticket ID in decimal, e.g. 3 gives "3".
        return Integer.toString(m_ticket.getFareReference().getUniqueReference().intValue());
    }

    @Override
    public FareCalculationInterface getFareCalculation() {
        // The anonymous calculation returns the description of the first attribute coded FCA,
        // matched ignoring case by the helper, or null when there is none.
        return new FareCalculationInterface() {

            @Override
            public String getRawFareCalculation() {
                return getAttributeValue("FCA");
            }
        };
    }

    /**
     * Returns the description of the first other-pricing-info attribute whose code matches key
     * ignoring case, or null when none matches.
     */
    public String getAttributeValue(String key) {
        return TicketForBackendRePriceHelper.getAttributeValue(m_ticket, key);
    }

    @Override
    public Calendar getLastTicketingDate() {
        StructuredDateTimeInformation tktDate = m_ticket.getLastTktDate();
        // Either level of the structured date may be absent, and both cases give null instead of a
        // partial date.
        if (tktDate == null) {
            return null;
        }
        StructuredDateTime dt = tktDate.getDateTime();
        if (dt == null) {
            return null;
        }
        // Starts from the current time and overwrites the date fields, then zeroes the time fields
        // so the result is midnight of the last ticketing day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, dt.getYear().intValue());
        // Calendar months are zero-based while the reply month is one-based, so a reply month of 3
        // becomes 2 (Calendar.MARCH).
        cal.set(Calendar.MONTH, dt.getMonth().intValue() - 1);
        cal.set(Calendar.DATE, dt.getDay().intValue());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    @Override
    public int getNumberOfPassengers() {
        // Each passenger/segment reference detail counts as one passenger; getPassenger indexes
        // the same list.
        return m_ticket.getPaxSegReference().getRefDetails().size();
    }

    @Override
    public PassengerInterface getPassenger(int index) {
        // The view keeps only the index and reads the reference detail on each call, so it
        // reflects m_ticket at that moment.
        return new PassengerInterface() {
            private int m_index;
            {
                m_index = index;
            }

            @Override
            public String getReference() {
                return Integer.toString(
                    m_ticket.getPaxSegReference().getRefDetail(m_index).getRefNumber().intValue());
            }

            @Override
            public String getPTC() {
                // Only the PI qualifier marks an infant; every other qualifier is reported as
                // adult.
                if (m_ticket.getPaxSegReference().getRefDetail(m_index).getRefQualifier()
                    .equals("PI")) {
                    return "INF";
                }
                else {
                    return "ADT";
                }
            }
        };
    }

    public PriceInterface getPrice() {
        return null;
    }

    @Override
    public PriceInterface getPricePerPassenger() {
        // Builds a new per-passenger price view over the same entry on each call.
        return new TicketForBackendRePricePricePerPassenger(m_ticket);
    }

    public String getFareCurrency(String fareQualifier) {
        return TicketForBackendRePriceHelper.getFareCurrency(m_ticket, fareQualifier);
    }

    @Override
    public int getNumberOfSegments() {
        int nb = 0;
        // The scan order does not affect the count: the total is the number of entries that are
        // not ARNK surface segments, e.g. flight, ARNK, flight gives 2.
        for (int i = m_ticket.sizeSegmentInformations() - 1; i >= 0; i--) {
            if (!isSurfaceSegment(i)) {
                nb++;
            }
        }
        return nb;
    }

    @Override
    public TicketSegmentInterface getSegment(int index) {
        // The visible index is translated to a raw position so ARNK entries are skipped, e.g.
        // index 1 over flight, ARNK, flight reads raw entry 2.
        return new SegmentForBackendRePrice(m_ticket.getSegmentInformation(getRealSegmentIndex(index)));
    }

    private boolean isSurfaceSegment(int index) {
        // When the connection information or its details are missing, the segment counts as a real
        // one rather than a surface one.
        if (m_ticket.getSegmentInformation(index).getConnexInformation() == null
            || m_ticket.getSegmentInformation(index).getConnexInformation().getConnecDetails() == null) {
            return false;
        }
        // Only a routing of exactly "ARNK" marks a surface segment; the constant sits on the left,
        // so a null routing gives false.
        return "ARNK".equals(m_ticket.getSegmentInformation(index).getConnexInformation()
            .getConnecDetails().getRoutingInformation());
    }

    private int getRealSegmentIndex(int index) {
        // Walks the raw entries in order, counting only non-surface ones, and returns the raw
        // position of the index-th one (zero-based), or -1 when index is beyond the count.
        int pos = 0;
        for (int i = 0; i < m_ticket.sizeSegmentInformations(); i++) {
            if (!isSurfaceSegment(i)) {
                // pos is compared before it is incremented, so the first real segment matches
                // index 0.
                if (pos++ == index) {
                    return i;
                }
            }

        }
        return -1;
    }

    @Override
    public PricingInfoInterface getPricingInfo() {
        return new TicketForBackendRePricePricingInfo(m_ticket);
    }

    @Override
    public String getCorrelationId() {
        return m_correlationId;
    }

    @Override
    public int getNumberOfMessages() {
        // The total is all warnings plus each attribute coded END, COM, MIL or PAY (in any case)
        // across the non-null pricing-info blocks. For example, 2 warnings plus one END and one
        // PAY attribute give 4.
        int nb = m_ticket.sizeWarningInformations();
        for (int iOtherPricingInfo = 0; iOtherPricingInfo < m_ticket.sizeOtherPricingInfos(); iOtherPricingInfo++) {
            CodedAttribute otherPricingInfo = m_ticket.getOtherPricingInfo(iOtherPricingInfo);
            if (otherPricingInfo != null) {
                for (int iAttributeDetail = 0; iAttributeDetail < otherPricingInfo
                    .sizeAttributeDetails(); iAttributeDetail++) {
                    CodedAttributeInformation attributeDetail = otherPricingInfo
                        .getAttributeDetail(iAttributeDetail);
                    // These four codes must match the ones that getMessageType and getMessage
                    // consume, or indexes past the warnings drift apart between the three methods.
                    if (attributeDetail.getAttribute().equalsIgnoreCase("END")
                        || attributeDetail.getAttribute().equalsIgnoreCase("COM")
                        || attributeDetail.getAttribute().equalsIgnoreCase("MIL")
                        || attributeDetail.getAttribute().equalsIgnoreCase("PAY")) {
                        nb++;
                    }
                }
            }
        }
        return nb;
    }

    @Override
    public int getMessageType(int index) {
        // Warning indexes come first: the LTD code maps to 1 and any other warning code maps to 0.
        if (index < m_ticket.sizeWarningInformations()) {
            String type = m_ticket.getWarningInformation(index).getWarningCode()
                .getApplicationErrorDetail().getApplicationErrorCode();
            if ("LTD".equals(type)) {
                return 1;
            }
            else {
                return 0;
            }
        }
        // Rebases the index onto the attribute part of the list, e.g. index 3 with 2 warnings
        // becomes 1, the second qualifying attribute.
        index -= m_ticket.sizeWarningInformations();
        for (int iOtherPricingInfo = 0; iOtherPricingInfo < m_ticket.sizeOtherPricingInfos(); iOtherPricingInfo++) {
            CodedAttribute otherPricingInfo = m_ticket.getOtherPricingInfo(iOtherPricingInfo);
            if (otherPricingInfo != null) {
                for (int iAttributeDetail = 0; iAttributeDetail < otherPricingInfo
                    .sizeAttributeDetails(); iAttributeDetail++) {
                    CodedAttributeInformation attributeDetail = otherPricingInfo
                        .getAttributeDetail(iAttributeDetail);
                    // Each qualifying attribute is either the target (index 0) or consumes one
                    // position. The codes map END to 2, MIL to 3, PAY to 4 and COM to 5.
                    if (attributeDetail.getAttribute().equalsIgnoreCase("END")) {
                        if (index == 0) {
                            return 2;
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("COM")) {
                        if (index == 0) {
                            return 5;
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("MIL")) {
                        if (index == 0) {
                            return 3;
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("PAY")) {
                        if (index == 0) {
                            return 4;
                        }
                        index--;
                    }
                }
            }
        }
        // An index past the end of the list falls through to type 0.
        return 0;
    }

    @Override
    public String getMessage(int index) {
        if (index < m_ticket.sizeWarningInformations()) {
            // A warning returns its free text; the attribute entries further down return their
            // description.
            return m_ticket.getWarningInformation(index).getWarningText().getErrorFreeText();
        }
        // Uses the same walk as getMessageType, so a given index yields the type and the text of
        // one entry.
        index -= m_ticket.sizeWarningInformations();
        for (int iOtherPricingInfo = 0; iOtherPricingInfo < m_ticket.sizeOtherPricingInfos(); iOtherPricingInfo++) {
            CodedAttribute otherPricingInfo = m_ticket.getOtherPricingInfo(iOtherPricingInfo);
            if (otherPricingInfo != null) {
                for (int iAttributeDetail = 0; iAttributeDetail < otherPricingInfo
                    .sizeAttributeDetails(); iAttributeDetail++) {
                    CodedAttributeInformation attributeDetail = otherPricingInfo
                        .getAttributeDetail(iAttributeDetail);
                    if (attributeDetail.getAttribute().equalsIgnoreCase("END")) {
                        if (index == 0) {
                            return attributeDetail.getAttributeDescription();
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("COM")) {
                        if (index == 0) {
                            return attributeDetail.getAttributeDescription();
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("MIL")) {
                        if (index == 0) {
                            return attributeDetail.getAttributeDescription();
                        }
                        index--;
                    }
                    if (attributeDetail.getAttribute().equalsIgnoreCase("PAY")) {
                        if (index == 0) {
                            return attributeDetail.getAttributeDescription();
                        }
                        index--;
                    }
                }
            }
        }
        // An out-of-range index gives null.
        return null;
    }

    @Override
    public List<FareComponentDetailsInterface> getFareComponentDetails() {
        
        return null;
    }

}
