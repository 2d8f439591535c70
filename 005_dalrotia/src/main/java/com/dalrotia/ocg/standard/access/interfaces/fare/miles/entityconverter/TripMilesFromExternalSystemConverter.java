package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetTripMiles;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TravellerTypeCount;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TripMilesRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Builds a GetTripMiles that wraps one TripMilesRequest, at most once per instance, and caches it.
 * The arrays are copied at construction, but their elements and the calendar are shared with the
 * caller.
 */
public class TripMilesFromExternalSystemConverter {

    /**
     * Bounds with segments.
     */
    private ExternalSystemBoundWithSegments[] m_bounds;

    /**
     * Number of traveller for each traveller type.
     */
    private ExternalSystemTravellerTypeCount[] m_counts;

    /**
     * Frequent flyer ID.
     */
    private String m_frequentFlyerID;

    /**
     * Office ID.
     */
    private String m_officeID;

    /**
     * Pnr creation date.
     */
    private Calendar m_pnrCreationDate;

    /**
     * Return value.
     */
    private GetTripMiles m_request;

    /**
     * External system ids.
     */
    private String[] m_externalIDs;

    /**
     * Entity converter factory.
     */
    private EntityConverterFactory m_entityConverterFactory;

    /**
     * Constructor.
     * @param bounds bounds
     * @param counts number of travellers per traveller type
     * @param frequentFlyerID frequent flyer id
     * @param officeID office id
     * @param pnrCreationDate pnr creation date
     * @param externalSystemIds external system ids
     * @param entityConverterFactory entityConverterFactory
     */
    private TripMilesFromExternalSystemConverter(final ExternalSystemBoundWithSegments[] bounds,
        final ExternalSystemTravellerTypeCount[] counts, final String frequentFlyerID, final String officeID,
        final Calendar pnrCreationDate, final String[] externalSystemIds, final EntityConverterFactory entityConverterFactory) {
        super();

        // Clone the bounds
        if (bounds != null) {
            m_bounds = bounds.clone();
        }

        // Clone the counts
        if (counts != null) {
            m_counts = counts.clone();
        }

        m_frequentFlyerID = frequentFlyerID;

        m_officeID = officeID;

        // Unlike the arrays, the calendar is kept by reference. Changes the caller makes to it
        // before the first getTripMiles call show up in the converted date.
        m_pnrCreationDate = pnrCreationDate;

        // Clone the external system id
        if (externalSystemIds != null) {
            m_externalIDs = externalSystemIds.clone();
        }

        m_entityConverterFactory = entityConverterFactory;
    }

    /**
     * Get an instance of this class.
     * @param bounds bounds
     * @param counts number of travellers per traveller type
     * @param frequentFlyerID frequent flyer id
     * @param officeID office id
     * @param pnrCreationDate pnr creation date
     * @param externalSystemIds external system id
     * @param entityConverterFactory entityConverterFactory
     * @return an instance.
     */
    protected static TripMilesFromExternalSystemConverter getTripMilesFromExternalSystemConverter(
        final ExternalSystemBoundWithSegments[] bounds, final ExternalSystemTravellerTypeCount[] counts,
        final String frequentFlyerID, final String officeID, final Calendar pnrCreationDate,
        String[] externalSystemIds, final EntityConverterFactory entityConverterFactory) {

        // The constructor is private, so this factory method is the only way to create an
        // instance.
        return new TripMilesFromExternalSystemConverter(bounds, counts, frequentFlyerID, officeID, pnrCreationDate,
            externalSystemIds, entityConverterFactory);
    }

    /**
     * Getter.
     * @return an object model entity
     * @throws Exception in case of error
     */
    public GetTripMiles getTripMiles() throws Exception {

        // Caches the result. The field is assigned before it is filled, so if a step below throws,
        // later calls return the partly filled request without retrying.
        if (m_request == null) {

            m_request = new GetTripMiles();

            TripMilesRequest tripMiles = new TripMilesRequest();

            // The inner request is attached to the wrapper first and filled afterwards. This works
            // because the same object is filled, not a copy.
            m_request.setIn0(tripMiles);

            List<BoundWithSegments> listBound = tripMiles.getBound();

            // Instantiate the bounds
            for (int i = 0; i < m_bounds.length; i++) {

                BoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter converter =
                    m_entityConverterFactory.getBoundWithSegmentsFromExternalSystemBoundWithSegmentsConverter(m_bounds[i]);

                listBound.add(converter.getEntityConverted());
            }

            List<TravellerTypeCount> listTravellerTypeCount = tripMiles.getTravellerTypesCount();

            // Instantiate the traveller type count
            for (int i = 0; i < m_counts.length; i++) {
                ExternalSystemTravellerTypeCount count = m_counts[i];

                TravellerTypeCount travellerTypeCount = new TravellerTypeCount();
                travellerTypeCount.setTravellerCount(count.getTravellerCount());
                travellerTypeCount.setTravellerType(count.getTravellerType());

                listTravellerTypeCount.add(travellerTypeCount);
            }

            // Set even when null, so a missing frequent flyer ID reaches the request as null.
            tripMiles.setFrequentFlyerID(m_frequentFlyerID);

            if (m_externalIDs != null) {
                for (int i = 0; i < m_externalIDs.length; i++) {
                    tripMiles.getExternalIDs().add(m_externalIDs[i]);
                }
            }

            tripMiles.setOfficeID(m_officeID);

            // Only a GregorianCalendar is converted. A null date or any other Calendar subclass
            // leaves the PNR creation date unset, without an error.
            if (m_pnrCreationDate instanceof GregorianCalendar) {

                // DatatypeFactory.newInstance can throw a configuration exception, which escapes
                // through this method's throws clause. The resulting XML date keeps the calendar's
                // fields and time zone offset.
                XMLGregorianCalendar pnrCreationDateXML =
                    DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) m_pnrCreationDate);

                tripMiles.setPnrCreationDate(pnrCreationDateXML);
            }
        }

        return m_request;
    }
}
