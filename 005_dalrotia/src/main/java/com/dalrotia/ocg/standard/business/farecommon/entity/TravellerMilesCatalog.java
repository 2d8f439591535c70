package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Set;
import java.util.TreeMap;

/**
 * PNR-level miles plus one Miles per traveller type. The TreeMap keeps traveller types in sorted
 * order.
 */
public class TravellerMilesCatalog extends Entity
{
    private static final long   serialVersionUID    = 1L;

    private final Miles m_pnrMiles = new Miles();

    private TreeMap             m_milesMap          = new TreeMap();

    /**
     * Default constructor
     */
    public TravellerMilesCatalog()
    {
        // -1 is stored as the quantity when no miles are supplied.
        this(-1);
    }

    /**
     * Constructor with the ability to initialise PNR miles on fully taxes-exclusive 
     * (Fare+Surcharges) basis prior to taxes calculation. 
     * 
     * @param totalMiles the value of miles of the PNR.
     */
    public TravellerMilesCatalog(int totalMiles)
    {
    	// A discount of -1 leaves the promotion discount unset, which getTotalDiscount reports as
    	// 0.
    	this(totalMiles, -1);
    }
    
    /**
     * Constructor with the ability to initialise PNR taxes-exclusive miles and as well as the total
     * amount of discounts obtained from the fare engine. The discounts MUST be the raw discounts, not the adjusted ones
     * 
     * @param totalMiles the value of the PNR's taxes-exclusive miles.
     * @param totalDiscount the adjustable discounts 
     */
    public TravellerMilesCatalog(int totalMiles, int totalDiscount)
    {
    	MilesOption milesOpt = new MilesOption();
    	
    	m_pnrMiles.setMilesTaxExclusive(milesOpt);

    	milesOpt.setQuantity(totalMiles);
    	
        // A negative discount is not recorded.
        if (totalDiscount >= 0)
            milesOpt.setPromotionDiscount(totalDiscount);
    }

    /**
     * @return Returns the total fully taxes-exclusive miles of the PNR.
     */
    public int getTaxesExclusivePNRMiles()
    {
        // Expects a tax-exclusive option to be present. setPNRMiles sets it to null for
        // converted-cash miles.
        return m_pnrMiles.getMilesTaxExclusive().getQuantity(); 
    }

    /**
     * Sets the taxes-exclusive miles for the PNR.
     * @param totalMiles the value of miles for the PNR.
     */
    public void setTaxesExclusivePNRMiles(int totalMiles)
    {
    	m_pnrMiles.getMilesTaxExclusive().setQuantity(totalMiles);
    }
    
    /**
     * An unset promotion discount reads as 0, so callers cannot tell "no discount" from "zero
     * discount".
     */
    public int getTotalDiscount()
    {
    	// Null check to decide whether has PromotionDiscount or not
    	Integer promotion = m_pnrMiles.getMilesTaxExclusive().getPromotionDiscount(); 
    	return promotion == null?0:m_pnrMiles.getMilesTaxExclusive().getPromotionDiscount().intValue();
    }

    
    public void setTotalDiscount(int totalDiscount)
    {
        // A negative value is ignored and keeps the previous discount instead of clearing it.
        if (totalDiscount >= 0)
            m_pnrMiles.getMilesTaxExclusive().setPromotionDiscount(totalDiscount);
    }
            
    /**
     * @param p_miles the miles to set
     */
    public void setPNRMiles(Miles p_miles)
    {
    	// Converted-cash and award miles exclude each other. The cash branch clears both award
    	// options, and the award branch clears the cash fields (amounts back to 0). If neither
    	// flag is set, nothing changes. A null argument throws NullPointerException.
    	if ( p_miles.hasConvertedCash()){
	        m_pnrMiles.setConvertedCashMiles(p_miles.getConvertedCashMiles());
	        m_pnrMiles.setLowerBoundMiles(p_miles.getLowerBoundMiles());
	        m_pnrMiles.setNonConvertedCashAmount(p_miles.getNonConvertedCashAmount());
	        m_pnrMiles.setNonConvertedTaxesAmount(p_miles.getNonConvertedTaxesAmount());
	        // reset MilesTaxExclusive and MilesTaxInclusive
	        
	        m_pnrMiles.setMilesTaxExclusive(null);
	        m_pnrMiles.setMilesTaxInclusive(null);
    	}
    	else if ( p_miles.hasAwardMiles()){
    		m_pnrMiles.setConvertedCashMiles(null);
    		m_pnrMiles.setLowerBoundMiles(null);
    		m_pnrMiles.setNonConvertedCashAmount(0f);
    		m_pnrMiles.setNonConvertedTaxesAmount(0f);
            m_pnrMiles.setMilesTaxExclusive(p_miles.getMilesTaxExclusive());
            m_pnrMiles.setMilesTaxInclusive(p_miles.getMilesTaxInclusive());
    	}
    }
    /**
     * @return the miles
     */
    public Miles getPNRMiles()
    {
        return m_pnrMiles;
    }

    /**
     * Retrieve a list of traveller types known to this instance
     * 
     * @return String[] an array of traveller types
     */
    public String[] getTravellerTypes()
    {
        Set milesKeySet = m_milesMap.keySet();
        // Types come back in natural String order. An empty map gives an empty array.
        return (String[]) milesKeySet.toArray(new String[milesKeySet.size()]);
    }

    /**
     * Add a {@link Miles} info under the key <code>travellerType</code>. Overwrite
     * earlier defined info under the same <code>travellerType</code>
     * 
     * @param travellerType
     *            The traveller type
     * @param milesInfo
     *            The miles info under the traveller type
     */
    public void setMilesOfTravellerType(String travellerType, Miles milesInfo)
    {
        // With natural ordering, the TreeMap throws NullPointerException for a null travellerType
        // here, in the lookup and in isTravellerTypeDefined.
        m_milesMap.put(travellerType, milesInfo);
    }

    /**
     * Retrieve a {@link Miles} info referred to as <code>travellerType</code>
     * 
     * @param travellerType
     *            The traveller type as lookup key
     * @return The Miles info, or <code>null</code> if lookup key is invalid
     */
    public Miles getMilesOfTravellerType(String travellerType)
    {
        // Also returns null when null was stored under that type.
        return (Miles) m_milesMap.get(travellerType);
    }

    /**
     * Check whether <code>travellerType</code> is known
     * 
     * @param travellerType
     * @return <code>true</code> if that is the case
     */
    public boolean isTravellerTypeDefined(String travellerType)
    {
        return m_milesMap.containsKey(travellerType);
    }

    /**
     * Check whether <code>this</code> object is setup with traveller specific
     * details
     * 
     * @return <code>true</code> if some info is present
     */
    public boolean hasDetail()
    {
        return m_milesMap.isEmpty() ? false : true;
    }
}
