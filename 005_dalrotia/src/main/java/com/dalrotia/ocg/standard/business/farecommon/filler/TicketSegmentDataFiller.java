/*
 * Copies fare fields parsed from a cryptic fare response's flight segment into a ticket segment
 * data model, through one shared instance returned by getInstance. fillTicketSegmentData does
 * nothing when either the segment or the model is null. Otherwise it overwrites the fare basis,
 * the rbd, the NVB and NVA values and dates, the baggage allowance, the indicator and the fare
 * family name.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FlightSegment;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

public class TicketSegmentDataFiller
{

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static TicketSegmentDataFiller s_ticketSegmentDataFiller = new TicketSegmentDataFiller();

    private TicketSegmentDataFiller()
    {

    }

    public static TicketSegmentDataFiller getInstance()
    {
        return s_ticketSegmentDataFiller;
    }

    public void fillTicketSegmentData(TicketSegmentData ticketSegmentData,
            FlightSegment accessFlightSegment, FareContext fareContext)
    {
        if (accessFlightSegment != null && ticketSegmentData != null)
        {
            ticketSegmentData.setFareBasis(accessFlightSegment.getFareBasis());
            // The parsed segment's class of service is stored as the model's rbd.
            ticketSegmentData.setRbd(accessFlightSegment.getClassOfService());

            // Start Not Valid Before (NVB)
            ticketSegmentData.setNVB(accessFlightSegment.getNVB());
            ticketSegmentData.setNvbDate(accessFlightSegment.getNvbDate());

            // END Not Valid After (NVA)
            ticketSegmentData.setNVA(accessFlightSegment.getNVA());
            ticketSegmentData.setNvaDate(accessFlightSegment.getNvaDate());

            ticketSegmentData.setBaggageAllowance(accessFlightSegment.getBaggageAllowance());
            ticketSegmentData.setIndicator(accessFlightSegment.getIndicator());
            ticketSegmentData.setFareFamilyName(accessFlightSegment.getFareFamily());

        }
    }

}
