package com.dalrotia.ocg.standard.business.common.cabindefinition;

import java.util.Date;

/**
* This class is set or get cabin definition hack
* 
* @category dto
* 
*/
public class CabinDefinitionHack extends CabinDefinition
{
    protected Date validityEndDate;

    /**
     * @param airlineCode
     */
    public CabinDefinitionHack(String airlineCode)
    {
            super(airlineCode);
    }

    /**
     * @param airlineCode
     * @param classOfService
     */
    public CabinDefinitionHack(String airlineCode, String classOfService)
    {
            super(airlineCode, classOfService);
    }
    
    /** Constructor with a specific end date */
    public CabinDefinitionHack(String airlineCode, Date p_endDate)
    {
        this(airlineCode);
        this.validityEndDate = p_endDate;
    }
    
    /** Method to know whether one date is included in hack period or not */
    public boolean dateIsInHackPeriod(Date dateToCompare)
    {
        boolean match = false;
        // before is strict, so the end date itself falls outside the period, and there is no start
        // bound. Only the date constructor sets validityEndDate.
        if ((dateToCompare != null)&&(dateToCompare.before(validityEndDate)))
            match = true;        
        return match;
    }
    
}
