/*
 * Computes service fees for every trip in a trip list and writes them onto trip, PNR-ticket and
 * ticket amounts. The constructor fixes the primary currency from the first trip. process() then
 * checks site parameters, loads fees through a FareServiceFeesFiller, and distributes them only
 * when the fee fields show a defined fee. Those fields start at -1 (per passenger), -1 (per PNR)
 * and 0 (per segment), which setServiceFees and the validity checks treat as "no fee".
 */
package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

public class ServiceFeeManager {

    /**
     * Any negative value means no per-passenger fee, as tested by feeByPaxIsValid; zero counts as
     * a defined fee.
     */
    protected float m_serviceFeeByPax = -1;

    /**
     * Charged per passenger for each segment, so its effect scales with each trip's segment count;
     * a negative value makes serviceFeeDefined return false.
     */
    protected float m_serviceFeeByPaxSegment = 0;

    protected float m_serviceFeeByPNR = -1;

    /**
     * Recomputed for each trip inside setServiceFees, so after the loop it holds the last trip's
     * value.
     */
    protected float m_serviceFeeAmountPerPax = 0;

    protected float m_serviceFeeAmountPerPNR = 0;

    protected float m_totalServiceFee = 0;

    /**
     * Taken from the first trip's amount and handed to the filler.
     */
    protected String m_primaryCurrency = null;

    protected FareContext m_fareContext = null;

    protected TripList m_tripList = null;

    /**
     * @param context the fare context
     * @param tripList the trips to process service fees for
     * @throws InvalidServiceFeeException if there is no trip to process
     */
    public ServiceFeeManager(FareContext context, TripList tripList) throws InvalidServiceFeeException {
        m_fareContext = context;
        m_tripList = tripList;
        // A null or empty list is rejected because the primary currency can only come from a first
        // trip.
        if (tripList != null && tripList.getNumberOfTrips() > 0) {
            m_primaryCurrency = tripList.getFirstTrip().getAmount().getCurrency();
        } else {
            throw new InvalidServiceFeeException("ServiceFeeManager() - No trip to process service fee!!");
        }
    }

    public void process() throws InvalidServiceFeeException {
        boolean serviceFeeAllowed;

       
        Log.info(this, "process");
        serviceFeeAllowed = isServiceFeeAllowed();
        if (serviceFeeAllowed) {
            Log.info(this, "process - service fee enabled");
            loadServiceFees();
            // Checked after loading so that the fee fields reflect what the filler set.
            if (serviceFeeDefined()) {
                setServiceFees();
            } else {
                Log.info(this, "process - no service fee defined");
            }
        } else {
            Log.info(this, "process - service fee disabled");
        }

    }

    /**
     * Tests whether service fees are enabled for the site in AIR mode
     * */
    protected boolean isServiceFeeAllowed() {
        boolean serviceFeeAllowed=false;
        // A nonzero flag alone is not enough; the mode must also equal "AIR" exactly
        // (case-sensitive), and a null mode disables fees.
        serviceFeeAllowed = (FareDatabaseHandler.getIntegerParameter(m_fareContext.getSiteContext(), "SITE_ALLOW_SERVICE_FEE").intValue()!=0);
        if (serviceFeeAllowed){
            String serviceFeeMode = FareDatabaseHandler.getStringParameter(m_fareContext.getSiteContext(), "SITE_SERVICE_FEE_MODE");
            if  ((serviceFeeMode == null) || (!serviceFeeMode.equals("AIR"))) {
                serviceFeeAllowed = false;
            }
        }
        return serviceFeeAllowed;
    }

    protected void loadServiceFees() throws InvalidServiceFeeException {

        Log.info(this, "loadServiceFees()");


        ServiceFeesFiller filler;
        DataList fullDataList = null;
        try {
            filler = new FareServiceFeesFiller(m_primaryCurrency, m_fareContext, getApplicableOccurenceFromFlow(),m_tripList);
            // Uses the factory singleton; a ServiceFeeException is wrapped so callers see only
            // InvalidServiceFeeException.
            filler.fillFees(ServiceFeeFactory.getInstance());
        }
        catch (ServiceFeeException e) {
            throw new InvalidServiceFeeException("ServiceFeeManager unable to load list of service fee", e);
        }

    }

    /**
     * Skips non-positive parts, so an unset -1 never lowers the total. Example: 2 non-infants, 5.0
     * per passenger and 3.0 per PNR give 2*5 + 3 = 13.
     */
    protected float getTotalServiceFee(int numberOfNonInfants) {
        float totalServiceFee = 0;
        if (m_serviceFeeAmountPerPax > 0) {
            totalServiceFee = numberOfNonInfants * m_serviceFeeAmountPerPax;
        }
        if (m_serviceFeeAmountPerPNR > 0) {
            totalServiceFee += m_serviceFeeAmountPerPNR;
        }
        return totalServiceFee;
    }

    protected void setServiceFees() {
        Log.info(this, "setServiceFees()");

        // Copied even when it is still -1; the ">0" checks below and in getTotalServiceFee then
        // leave the PNR part out.
        m_serviceFeeAmountPerPNR = m_serviceFeeByPNR;
        
        int numTrip = m_tripList.getNumberOfTrips();
        int numberOfNonInfants = m_tripList.getTravellerGroup().getNumberOfNonInfants();
        
        for (int i=0;i< numTrip;i++) {
            Trip trip = m_tripList.getTripAt(i);
            
            int numberOfSegments = getNumberOfSegmentsOfWholeTrip(trip);
            // Example: 2.0 per segment over 3 segments plus a valid 4.0 per-passenger fee gives
            // 10.0 per passenger for this trip.
            m_serviceFeeAmountPerPax = m_serviceFeeByPaxSegment * numberOfSegments;
            if (feeByPaxIsValid()) {
                m_serviceFeeAmountPerPax += m_serviceFeeByPax;
            }
            float totalServiceFee = getTotalServiceFee(numberOfNonInfants);
            
            Amount tripAmount = trip.getAmount();
            // The trip amount carries the whole trip total, while the PNR and ticket amounts below
            // get their shares.
            tripAmount.setServiceFee(totalServiceFee); 
    
            Recommendation.PnrTicketsIterator pnrsIterator = trip.pnrTicketsIterator();
            
            int numberOfPNRs = m_tripList.getNumberPnrsInTrip();
            // -1 from the trip list means no list-wide count, so this trip's own PNR count is
            // used.
            if (numberOfPNRs ==-1 ){
                numberOfPNRs = trip.getNumberOfPnrTickets();
            }
            // The PNR fee is shared equally, e.g. 9.0 over 3 PNRs gives 3.0 each.
            float splitPNRServiceFee = m_serviceFeeAmountPerPNR/(float) numberOfPNRs;
            while (pnrsIterator.hasNext()) {
                PnrTickets thePnrTickets = pnrsIterator.next();
                Amount pnrTicketsAmount = thePnrTickets.getAmount();
                // Starts from the PNR's base amount; the PNR share and the passenger fees are
                // added to it.
                float pnrAmountWithFees = pnrTicketsAmount.getAmount();
                if (splitPNRServiceFee >0) {
                    pnrTicketsAmount.setServiceFee(splitPNRServiceFee);
                    pnrAmountWithFees += splitPNRServiceFee;
                }
                if (m_serviceFeeAmountPerPax > 0) {
                    PnrTickets.TicketIterator ticketIterator = thePnrTickets.ticketIterator();
                    while (ticketIterator.hasNext()) {
                        Ticket ticket = ticketIterator.next();
    
                        // Infant tickets carry no service fee
                        Amount amount = ticket.getAmount();
                        if(!"INF".equals(ticket.getTravellerType()))
                        {
                            amount.setServiceFee(m_serviceFeeAmountPerPax);
                            // A ticket may cover several non-infant passengers, so the PNR total
                            // adds the per-passenger fee once for each of them.
                            pnrAmountWithFees += m_serviceFeeAmountPerPax * ticket.getNumberOfNonInfant();
                        }
                        else
                        {
                            amount.setServiceFee(0.0f);
                        }
                    }
                    // Written only when a per-passenger fee applies; when only a PNR fee applies,
                    // the PNR share is set as a service fee but no amount-with-fee is stored.
                    pnrTicketsAmount.setAmountWithFee(pnrAmountWithFees);
                }
            }
        }
        
    }

    protected boolean serviceFeeDefined() {
        
        // Per-passenger and per-PNR values below -1 are treated as corrupt. At exactly -1 they
        // just mean "not set". Example: -1, -1 and segment 0 yield false, while a per-passenger 0
        // yields true.
        if (m_serviceFeeByPax < -1 || m_serviceFeeByPNR < -1 || m_serviceFeeByPaxSegment < 0) {
            return false;
        } else {
            return (feeByPaxIsValid() || feeByPNRIsValid() || (m_serviceFeeByPaxSegment > 0));   
        }
        
    }

    private int getApplicableOccurenceFromFlow() {
        Settings settings = m_fareContext.settings();
        // 1 = sell flow, 2 = rebook flow
        int applicableOccurence = 1;
        // In the rebook flow only fees with occurrence 2 or 0 match isFeeOccurenceOk.
        if (settings.isRebookFlow()) {
            applicableOccurence = 2;
        }
        return applicableOccurence;
    }

    protected boolean isFeeOccurenceOk(int applicableOccurrence, ServiceFee serviceFee) {
        int feeOccurrence = serviceFee.getOccurrence();

        // Occurrence 0 applies to every flow
        if (feeOccurrence == 0) {
            return true;
        }
        // Example: a fee with occurrence 2 is rejected in the sell flow (1).
        return (feeOccurrence == applicableOccurrence);
    }

    private int getNumberOfSegmentsOfWholeTrip(Trip trip) {

        
        int numberOfSegments = 0;
        
        // A trip without an itinerary falls back to the list's requested itinerary, which sums
        // each element's segment array; null elements are skipped only in the first branch.
        if (trip!=null && trip.getItinerary()!=null){
            Itinerary itinerary = trip.getItinerary();
            Iterator elementIterator = itinerary.elementIterator();
            while (elementIterator.hasNext()) {
                Element element = (Element) elementIterator.next();       
                if (element!=null){
                    numberOfSegments+=element.getNumberOfSegments();
                }
            }
            
        } else if (m_tripList != null) {
            List elemArrayList = m_tripList.getRequestedItinerary().getElements();
            for (int i = 0; i < elemArrayList.size(); i++) {
                Element elem = (Element) elemArrayList.get(i);
                numberOfSegments += elem.getSegments().length;
            }
            
        }
        
        // Returns 0 when there is neither an itinerary nor a trip list, which removes the
        // per-segment part of the fee.
        return numberOfSegments;
    }
    
    protected boolean feeByPaxIsValid(){
        if (m_serviceFeeByPax < 0) {
            return false;
        } else {
            return true;
        }
    }
    
    protected boolean feeByPNRIsValid()
    {
        // Zero is valid, so a defined zero PNR fee still counts towards serviceFeeDefined.
        if (m_serviceFeeByPNR < 0)
            return false;
        else
            return true;
    }
}
