package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.MinimumMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TravellerTypeCount;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;

import java.util.List;

/**
 * Builds the MinimumMilesRequest at most once per instance and caches it, so repeated calls return
 * the same object. The converter holds its own copies of the arrays it was given, but the elements
 * are shared with the caller.
 */
public class MinimumMilesRequestConverter implements EntityConverter<MinimumMilesRequest> {

    /**
     * Entity converted.
     */
    private MinimumMilesRequest m_entityConverted;

    /**
     * Fare family collection.
     */
    private String[] m_fareFamilies;

    /** Bound collection. */
    private ExternalSystemBound[] m_bounds;

    /** Number of traveller for each traveller type. */
    private ExternalSystemTravellerTypeCount[] m_travellerTypeCount;

    /** Frequent flyer ID. */
    private String m_frequentFlyerID;

    /** External system ids. */
    private String[] m_externalIDs;

    /**
     * Entity converter factory.
     */
    private EntityConverterFactory m_entityConverterFactory;

    /**
     * Constructor.
     * @param fareFamilies fare families
     * @param bounds bounds
     * @param nTravellersPerTravellerType the travellers collection
     * @param frequentFlyerID the frequent flyer ID
     * @param externalIDs external system ids
     * @param factory entity converter factory.
     */
    private MinimumMilesRequestConverter(final String[] fareFamilies, final ExternalSystemBound[] bounds,
        final ExternalSystemTravellerTypeCount[] nTravellersPerTravellerType, final String frequentFlyerID,
        String[] externalIDs, final EntityConverterFactory factory) {
        super();

        // Clone the fare families
        if (fareFamilies != null) {
            // A shallow copy: later changes to the caller's array slots do not reach this
            // converter, but the element objects are shared. A null argument leaves the field
            // null.
            m_fareFamilies = fareFamilies.clone();
        }

        // Clone the bounds
        if (bounds != null) {
            m_bounds = bounds.clone();
        }

        // Clone the number of travellers per traveller type
        if (nTravellersPerTravellerType != null) {
            m_travellerTypeCount = nTravellersPerTravellerType.clone();
        }

        m_frequentFlyerID = frequentFlyerID;

        if (externalIDs != null) {
            m_externalIDs = externalIDs.clone();
        }
        m_entityConverterFactory = factory;
    }

    /**
     * Get an instance of this class.
     * @param fareFamilies fare families
     * @param bounds bounds
     * @param nTravellersPerTravellerType the travellers collection
     * @param frequentFlyerID the frequent flyer ID
     * @param externalIDs external system ids
     * @param entityConverterFactory entity converter factory.
     * @return an instance.
     */
    protected static MinimumMilesRequestConverter getMinimumMilesRequestConverter(final String[] fareFamilies,
        final ExternalSystemBound[] bounds, final ExternalSystemTravellerTypeCount[] nTravellersPerTravellerType,
        final String frequentFlyerID, String[] externalIDs, final EntityConverterFactory entityConverterFactory) {

        // The constructor is private, so this factory method is the only way to create an
        // instance.
        return new MinimumMilesRequestConverter(fareFamilies, bounds, nTravellersPerTravellerType, frequentFlyerID,
            externalIDs, entityConverterFactory);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.EntityConverter#getEntityConverted()
     */
    @Override
    public MinimumMilesRequest getEntityConverted() throws Exception {
        // The field is assigned before it is filled. If any later step throws, the next call
        // returns the partly filled request instead of rebuilding it.
        if (m_entityConverted == null) {
            m_entityConverted = new MinimumMilesRequest();

            // Set even when null, so a missing frequent flyer ID reaches the request as null.
            m_entityConverted.setFrequentFlyerID(m_frequentFlyerID);

            // Only the external IDs are null-checked. The traveller counts, fare families and
            // bounds must be non-null at construction, or their loops below throw
            // NullPointerException.
            if (m_externalIDs != null) {
                for (int i = 0; i < m_externalIDs.length; i++) {
                    m_entityConverted.getExternalIDs().add(m_externalIDs[i]);
                }
            }

            // Entries are added to the list the request returns, with no setter call, so this
            // relies on that list belonging to the request.
            List<TravellerTypeCount> listTravellerTypeCount = m_entityConverted.getTravellerTypesCount();

            // Instantiate the traveller type count
            for (int i = 0; i < m_travellerTypeCount.length; i++) {
                ExternalSystemTravellerTypeCount count = m_travellerTypeCount[i];

                TravellerTypeCount travellerTypeCount = new TravellerTypeCount();
                travellerTypeCount.setTravellerCount(count.getTravellerCount());
                travellerTypeCount.setTravellerType(count.getTravellerType());

                listTravellerTypeCount.add(travellerTypeCount);
            }

            // Instantiate the fare families
            for (int i = 0; i < m_fareFamilies.length; i++) {

                // Fare families go into the fare partition in array order.
                m_entityConverted.getFarePartition().add(m_fareFamilies[i]);
            }

            // Instantiate the bounds
            for (int i = 0; i < m_bounds.length; i++) {

                // Each bound goes through its own converter from the factory, keeping array order.
                // An exception from a bound converter propagates to the caller.
                BoundFromExternalSystemBoundConverter boundConverter =
                    m_entityConverterFactory.getBoundFromExternalSystemBoundConverter(m_bounds[i]);

                m_entityConverted.getBound().add(boundConverter.getEntityConverted());
            }
        }
        return m_entityConverted;
    }
}
