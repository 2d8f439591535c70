/*
 * Aggregates a miles answer (redemption remarks, per-itinerary miles, an award type and optional
 * promotion codes) and maps it to and from the generated TotalMilesInfo. fromVerbHandlerObject
 * fills each part from a received TotalMilesInfo, passing itinerary entries and promotion codes to
 * their own entity classes, and toVerbHandlerObject builds the reverse. The itinerary array is
 * null on a new instance, so setItineraryMiles or fromVerbHandlerObject must run before
 * hasItineraryMiles or isItineraryMilesPerFareFamily, which both read its length.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.miles.TotalMilesInfo;

/**
 * External system TotalMilesInfo class.
 * Consumers of this class should take a look at com.dalrotia.ocg.generated.openconnectors.miles.TotalMilesInfo.
 */
public class ExternalSystemTotalMilesInfo extends MilesExternalSystemEntity
{
    private static final long serialVersionUID = -4565898084772231043L;
    
    private String[] m_RedemptionRemarks;
    /**
     * setItineraryMiles never leaves this null, and setItineraryMilesFromVerbHandlerObject
     * replaces it with a new array of the received length.
     */
    private ExternalSystemItineraryMiles[] m_ItineraryMiles;
    private String m_AwardType;
    /**
     * Can be null, because fromStructurePromotionCodes returns null when the response carries no
     * promotion codes.
     */
    private ExternalSystemStructurePromotionCode[] m_PromotionCodes;

    public ExternalSystemItineraryMiles[] getItineraryMiles()
    {
        return m_ItineraryMiles;
    }

    public void setItineraryMiles(ExternalSystemItineraryMiles[] itineraryMiles)
    {
        // Null becomes an empty array, so the length checks in hasItineraryMiles and
        // isItineraryMilesPerFareFamily work after this call.
        m_ItineraryMiles = (itineraryMiles == null) ? new ExternalSystemItineraryMiles[0]
            : itineraryMiles;
    }

    public String[] getRedemptionRemarks()
    {
        return m_RedemptionRemarks;
    }

    public void setRedemptionRemarks(String[] redemptionRemarks)
    {
        m_RedemptionRemarks = redemptionRemarks;
    }

    @Override
    protected void fromVerbHandlerObject(Object object)
    {
        // Each line casts the same object again; an argument that is not a TotalMilesInfo fails
        // with ClassCastException at this first cast.
        setRedemptionRemarks(toTotalMilesInfo(object).getRedemptionRemarks());
        setItineraryMilesFromVerbHandlerObject(toTotalMilesInfo(object).getItineraryMilesInfo());
        setAwardType(toTotalMilesInfo(object).getAwardType());
        setPromotionCodes(ExternalSystemStructurePromotionCode.fromStructurePromotionCodes(toTotalMilesInfo(object).getPromotionCode()));
    }

    private void setItineraryMilesFromVerbHandlerObject(ItineraryMiles[] itineraryMilesInfo)
    {
        // Reads the received array's length, so it must be non-null; each entry becomes a fresh
        // ExternalSystemItineraryMiles filled from the element at the same index, keeping order.
        m_ItineraryMiles = new ExternalSystemItineraryMiles[itineraryMilesInfo.length];
        for (int i = 0; i < itineraryMilesInfo.length; i++)
        {
            m_ItineraryMiles[i] = new ExternalSystemItineraryMiles();
            m_ItineraryMiles[i].fromVerbHandlerObject(itineraryMilesInfo[i]);
        }
    }

    @Override
    protected Object toVerbHandlerObject()
    {
        TotalMilesInfo totalMiles = new TotalMilesInfo();
        totalMiles.setRedemptionRemarks(getRedemptionRemarks());
        totalMiles.setItineraryMilesInfo(ExternalSystemItineraryMiles
            .toItineraryMiles(getItineraryMiles()));
        totalMiles.setAwardType(getAwardType());
        // getPromotionCodes() is converted only when non-null, because toStructurePromotionCodes
        // reads its length.
        totalMiles.setPromotionCode(getPromotionCodes() == null ? null : ExternalSystemStructurePromotionCode
                .toStructurePromotionCodes(getPromotionCodes()));
        return totalMiles;
    }

    private static TotalMilesInfo toTotalMilesInfo(Object o)
    {
        return (TotalMilesInfo)o;
    }
    
    public boolean isItineraryMilesPerFareFamily()
    {
        // Looks only at the first entry: a wildcard "[*]" partition there gives false. A null
        // partition gives true, since equals on the wildcard string returns false for null, and an
        // empty array gives false.
        return m_ItineraryMiles.length > 0 && !FARE_PARTITION_WILD_CARD.equals(m_ItineraryMiles[0].getFarePartition());
    }

    public boolean hasItineraryMiles()
    {
		return m_ItineraryMiles.length > 0;
	}

	public String getAwardType() {
		return m_AwardType;
	}

	public void setAwardType(String awardType) {
		m_AwardType = awardType;
	}

	public ExternalSystemStructurePromotionCode[] getPromotionCodes() {
		return m_PromotionCodes;
	}

	public void setPromotionCodes(ExternalSystemStructurePromotionCode[] promotionCodes) {
		this.m_PromotionCodes = promotionCodes;
	}
	
}
