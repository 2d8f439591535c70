/*
 * Fills a Segment from one segment map. Departure and arrival are both read from that same map,
 * and each point then gets a fixed time zone derived from the context's GMT date service. Id,
 * airline, flight number and the optional equipment follow. Each LIST_CABIN entry then becomes a
 * Cabin, built by the init factory chosen from the context's flow signature, or from its creation
 * mode when no signature is set.
 */
package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.init.ArrivalInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.DepartureInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 *
 * This segment init implementation for family pricer flow. 
 * 
 */
public class SegmentFamilyPricerInitImpl implements InitInterface<Segment> {

    /** Map containing the segment information and the cabin list. */
    private DataMap m_input;
    
    /**
     * Constructor
     * 
     * @param segment map containing the segment informations 
     */
    public SegmentFamilyPricerInitImpl(DataMap segment) {
        m_input = segment;
    }

    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, Segment segment) throws FareBaseException {

        Log.info(this, "init()");
        
        // Get GMT date service
        fareContext.gmtDateService();
           
        // Both point initialisers receive the whole segment map and each reads its own fields from
        // it.
        InitInterface<Departure> departureInitImpl = new DepartureInitImpl(m_input);      
        InitInterface<Arrival> arrivalInitImpl = new ArrivalInitImpl(m_input);
        
        Departure departure = new Departure();            
        departure.init(departureInitImpl, fareContext);
        // The time zone has to be set after init, because the update reads the date and city that
        // init has just filled.
        updateConnectionPointTimeZone(departure, fareContext);
        segment.setDeparture(departure);
        Arrival arrival = new Arrival();          
        arrival.init(arrivalInitImpl, fareContext);
        updateConnectionPointTimeZone(arrival, fareContext);
        segment.setArrival(arrival);
                         
        // 1) Segment ID      
        Integer segmentId = m_input.getInteger("SEGMENT_ID");
        // Set segment ID, if present  
        if (segmentId != null) {
            // The id is set only when SEGMENT_ID is present; otherwise the segment keeps its
            // default id.
            segment.setId(segmentId);
        }
        
        // 2) Airline     
        String airLine = m_input.getDataMap("AIRLINE").getString("CODE");
        // AIRLINE is dereferenced without the null check that EQUIPMENT gets, so the input must
        // carry an AIRLINE map.
        segment.setAirline(airLine);
              
        // 3) Flight Number  
        String flightNumber = m_input.getString("FLIGHT_NUMBER");
        segment.setFlightNumber(flightNumber);
             
        // 4) Equipment 
        // Note: optional information
       
        if (m_input.getDataMap("EQUIPMENT") != null) {
            String equipment = m_input.getDataMap("EQUIPMENT").getString("CODE");
            segment.setEquipment(equipment);
        }
        
        // Retrieve infos from input
        InitFactoryLocator initFactoryLocator = InitFactoryLocator.getInstanceOf();
       
        FlowSignature flowSignature = fareContext.getFlowSignature();       
        InitFactoryInterface initFactory = null;
        
        // The same factory selection as in the itinerary init, so segments and elements are built
        // for the same flow.
        if (flowSignature != null) {
            // Use the flow signature to lookup the correct init factory
            initFactory = initFactoryLocator.lookUp(flowSignature);
        }
        else {
            // Otherwise use the creation mode to lookup the correct init factory
            initFactory = initFactoryLocator.lookUp(fareContext.getCreationMode());
        }
        
        // 5) Cabin list
        
        DataList listCabinInput = m_input.getAsDataList("LIST_CABIN");
        
        // LIST_CABIN must be present; an empty list adds no input cabin.
        for (int cabinIndex = 0; cabinIndex < listCabinInput.size(); cabinIndex++) {
            
            DataMap cabinDataMap = listCabinInput.getDataMapAt(cabinIndex);
        
            // The cabin initialiser comes from the selected factory, so the flow decides how each
            // cabin map is parsed.
            InitInterface<Cabin> cabinInitImpl = initFactory.getCabinInitImpl(cabinDataMap); 
            final Cabin currentCabin = new Cabin();
            currentCabin.init(cabinInitImpl, fareContext);
            segment.addInputCabin(currentCabin);
            
        }     
        
    }
    /**
     * Update the connection point time zone if a GMT date service is supplied.
     * @param point business object connection point departure or arrival 
     * @param context fare context
     */
    protected void updateConnectionPointTimeZone(ConnectingPoint point, FareContext context) {
        // The point is left unchanged when its date, the date service or the converted local date
        // is null, or when no zone id matches the offset.
        Date gmtDate = point.getDate();
        if (gmtDate != null && context.gmtDateService() != null) {
            Date localDate = context.gmtDateService().getGMTDateInLocalTime(gmtDate, point.getCity());
            if (localDate != null) {
                // Worked example: 12:00 GMT converted to 14:00 local gives 7,200,000 ms, which
                // fits easily in the int cast below.
                long difference = (localDate.getTime() - gmtDate.getTime());
                // getAvailableIDs matches on raw offset. The first id only names the new
                // SimpleTimeZone, which has no daylight rules, so the zone keeps the offset
                // observed at this date.
                String[] availableIds = TimeZone.getAvailableIDs((int) difference);
                if (availableIds != null && availableIds.length > 0) {
                    point.setTimeZone(new SimpleTimeZone((int) difference, availableIds[0]));
                }
            }
        }
    }
}
