/*
 * Copies one segment entry of a rebooking ticket from a data map into a TicketSegmentData. Most
 * fields are optional: a missing key skips its setter, so earlier values stay. The RBD does not
 * come from the map but from the segment already linked to the data.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TicketSegmentDataRebookingInitImpl implements InitInterface<TicketSegmentData> {
	/*
	 * The TicketSegmentData info stored in a data map.
	 */
	private DataMap m_input;
	
	 /**
     * Creates a new TicketSegmentDataRebookingInitImpl.
     * 
     * @param segmentData
     *            the ticket segment data in a data map
     */
    public TicketSegmentDataRebookingInitImpl(DataMap segmentData) {
        // Stores the entry's map; nothing is read from it until init.
        m_input = segmentData;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void init(FareContext fareContext, TicketSegmentData ticketSegmentData) throws FareBaseException {
    	 Log.info(this, "init(FareContext fareContext, Entity ticketSegmentDataEntity)");

         String fareBasis = m_input.getString("FARE_BASIS");
         if (fareBasis != null) {
             ticketSegmentData.setFareBasis(fareBasis);
         }

         String fareClass = m_input.getString("FARE_CLASS");
         if (fareClass != null) {
             ticketSegmentData.setFareClass(fareClass);
         }
         
         // Unlike the string fields, this value is passed on without a null check, so a missing
         // key still reaches the setter.
         Boolean fareBreakPoint = m_input.getBoolean("FARE_BREAK_POINT");
         ticketSegmentData.setFareBreakPoint(fareBreakPoint);

         String baggageAllowance = m_input.getString("BAGGAGE_ALLOWANCE");
         if (baggageAllowance != null) {
             ticketSegmentData.setBaggageAllowance(baggageAllowance);
         }

         // NVA and NVB are passed on as the raw strings from the map, without parsing.
         String nva = m_input.getString("NVA");
         if (nva != null) {
             ticketSegmentData.setNvaDate(nva);
         }

         String nvb = m_input.getString("NVB");
         if (nvb != null) {
             ticketSegmentData.setNvbDate(nvb);
         }

         // The RBD is taken from the first class of service of the segment's first input cabin
         Segment segment = ticketSegmentData.getSegment();
         // The linked segment must exist and hold at least one input cabin with at least one class
         // of service; later cabins and classes are not consulted.
         ClassOfService rbd = segment.getInputCabinAt(0).getClassOfServiceAt(0);

         ticketSegmentData.setRbd(rbd.getRbdCode());

         String indicator = m_input.getString("INDICATOR");
         if (indicator != null) {
             ticketSegmentData.setIndicator(indicator);
         }

         // The amount stays a string and is handed to the setter unconverted.
         String amout = m_input.getString("AMOUNT");
         if (amout != null) {
             ticketSegmentData.setAmount(amout);
         }

    }

}
