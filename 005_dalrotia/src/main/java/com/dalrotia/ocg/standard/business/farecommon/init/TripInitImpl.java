package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Description : Initializer Implementation for a trip in a Trip List. This
 * Initializer will create Initializers for tickets belonging to this trip.
 * </p>
 * 
 * 
 */
public class TripInitImpl implements InitInterface<Trip> {

    /**
     * m_fareRequest : Complex variable of the type DataMap.
     */
    DataMap m_fareRequest;

    /**
     * TripList m_tripList : TripList that will be used in all the initializer this initializer
     * will create
     */
    TripList m_tripList;

    /**
     * Constructor. This will take in the current DataMap and the TripList to be initialized
     * 
     * @param aFareRequest DataMap Representation of XML
     * @param aTripList TripList trip entity
     */
    public TripInitImpl(DataMap aFareRequest, TripList aTripList) {
        m_fareRequest = aFareRequest;
        m_tripList = aTripList;
    }

    /**
     * Returns a properly initialized logger for this class
     * 
     * @return aLogger
     */
    protected static Logger getLogger() {
        // The logger is looked up again on every call rather than cached.
        return LoggerFactory.getLogger(TripInitImpl.class);
    }

    /**
     * init() : initializes itinerary and PnrTickets depending on availability of tag incoming in
     * DataMap representation
     */
    @Override
    public void init(FareContext fareContext, Trip trip) throws FareBaseException {
        getLogger().info("init()");

        // Add the RequestedItinerary to the trip
        trip.setItinerary(m_tripList.getRequestedItinerary());

        // Get the PnrTickets depending on the availability of the DataList
        if (!m_fareRequest.isThere("LIST_TRAVELLER_TYPE") && !m_fareRequest.isThere("LIST_PNR")) {
            InitInterface<PnrTickets> pnrTicketsInitImpl = getPnrTicketsInitImpl();
            PnrTickets pnrTickets = new PnrTickets(null);
            pnrTickets.init(pnrTicketsInitImpl, fareContext);
            trip.addPnrTickets(pnrTickets);

            DataMap fareFamilyDataMap = m_fareRequest.getDataMap("FARE_FAMILY");

            if (fareFamilyDataMap != null) {

                FareFamilyCS fareFamily = new FareFamilyCS();
                CodeDescriptor fareFamilyCD;
                fareFamilyCD = fareContext.getDecodeCache().getFareFamily(fareFamilyDataMap.getString("CODE"));
                fareFamilyCD.decode(fareFamilyDataMap.getString("NAME"));
                fareFamily.setCodeDescriptor(fareFamilyCD);
                Integer hierarchy = fareFamilyDataMap.getInteger("HIERARCHY");
                // No point in setting the hierarchicalOrder if it is 0
                if ((hierarchy != null) && (hierarchy.intValue() > 0)) {
                    fareFamily.setHierarchicalOrder(hierarchy);
                }
                trip.setResultingFareFamily(fareFamily);
            }
            String serviceLevel = m_fareRequest.getString("SERVICE_LEVEL");
            // Service level and its dictionary are set together, and only when SERVICE_LEVEL is
            // present.
            if (serviceLevel != null) {
                trip.setServiceLevel(ServiceLevelResolver.getServiceLevelFromShortName(serviceLevel, fareContext.getSiteContext()));
                trip.setServiceLevelDictionary(ServiceLevelResolver.getServiceLevelDictionary(fareContext.getSiteContext()));
            }
        } else {
            // Check if LIST_TRAVELLER_TYPE is available
            if (m_fareRequest.isThere("LIST_TRAVELLER_TYPE")) {
                PnrTicketsInitImpl pnrTicketsInitImpl = getPnrTicketsInitImpl();
                pnrTicketsInitImpl.setListTicketFromRequest(m_fareRequest.getAsDataList("LIST_TRAVELLER_TYPE"));
                PnrTickets pnrTickets = new PnrTickets(null);
                pnrTickets.init(pnrTicketsInitImpl, fareContext);
                trip.addPnrTickets(pnrTickets);
            }
            // Check if LIST_PNR is available
            if (m_fareRequest.isThere("LIST_PNR")) {
                DataList listPnr = m_fareRequest.getAsDataList("LIST_PNR");
                for (int indexListPnr = 0; indexListPnr < listPnr.getElementCount(); indexListPnr++) {
                    PnrTicketsInitImpl pnrTicketsInitImpl = getPnrTicketsInitImpl();
                    // Each PNR entry supplies its own LIST_TRAVELLER_TYPE, read from that entry
                    // rather than from the top level.
                    pnrTicketsInitImpl.setListTicketFromRequest(listPnr.getDataMapAt(indexListPnr).getDataList("LIST_TRAVELLER_TYPE"));
                    PnrTickets pnrTickets = new PnrTickets(null);
                    pnrTickets.init(pnrTicketsInitImpl, fareContext);
                    trip.addPnrTickets(pnrTickets);
                }
            }
        }
    }

    /**
     * Returns a new PnrTickets initializer for the fare request and trip list
     * 
     * @return pnrTicketsInitImpl
     */
    protected PnrTicketsInitImpl getPnrTicketsInitImpl() {
        // A new initializer per call keeps a ticket list set on one PnrTickets from carrying over
        // to another.
        return new PnrTicketsInitImpl(m_fareRequest, m_tripList);
    }

}
