package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * <p>
 * This class represents the passenger definition for use in the fare
 * network.
 * The information specified will be compared to all classified fares in the
 * MDS database to identify those that are valid and respect eligibility rules
 * only for valid passengers.
 * </p>
 */
public class Traveller extends RequestDataMap {
    /**
     * Association id.
     */
    private static final String AssociationId = "AssociationID";

    /**
     * Traveler.
     */
    private static final String Traveler = "Traveler";

    /**
     * Type.
     */
    private static final String Type = "Type";

    /**
     * Default constructor.
     */
    public Traveller() {
        // The tag is spelled Traveler, unlike the class name. The attribute setters below address
        // this same tag.
        super(Traveler);
    }

    /**
     * Set the identifier with this traveler and another one.
     *
     * @param p_szAssociationId
     *            Association id.
     */
    public void setAssociationId(String p_szAssociationId) {
        if (p_szAssociationId != null) {
            // Stored as an attribute of the Traveler tag and upper-cased. Null keeps any earlier
            // value.
            putAttribute(Traveler, AssociationId, p_szAssociationId.toUpperCase());
        }
    }

    /**
     * Set the type of passenger.
     *
     * @param p_szType
     *            Type of passenger.
     */
    public void setType(String p_szType) {
        if (p_szType != null) {
            // Same attribute rule as the association id: the value is upper-cased and null is
            // ignored.
            putAttribute(Traveler, Type, p_szType.toUpperCase());
        }
    }

    /**
     * Encapsulates generic passenger name data.
     *
     * @param p_objTravellerName
     *            See {@link TravellerName}.
     */
    public void setTravellerName(TravellerName p_objTravellerName) {
        if (p_objTravellerName != null) {
            // Merges the name's wrapped getRQDataMap() form into this query, and setInfant does
            // the same. Null adds nothing.
            m_query.putAll(p_objTravellerName.getRQDataMap());
        }
    }

    /**
     * Infant information.
     *
     * @param p_objInfant
     *            See {@link Infant}.
     */
    public void setInfant(Infant p_objInfant) {
        if (p_objInfant != null) {
            m_query.putAll(p_objInfant.getRQDataMap());
        }
    }
}
