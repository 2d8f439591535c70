package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

/**
 * DAY is the base unit. All conversions work in whole numbers through
 * java.util.concurrent.TimeUnit, which truncates toward zero and saturates at Long limits on
 * overflow.
 */
public enum TimeUnit implements Unit
{
    DAY 
    {
        public String convertToBaseUnit(String val) 
        {
            return val;
        }
        public String convertFromBaseUnit(String val)
        {
            return val;
        }
    },
    HOUR
    {
        public String convertToBaseUnit(String val) 
        {
            // The input must be an integer string, since "1.5" throws NumberFormatException.
            // Partial days are dropped, so "36" hours gives "1".
            return String.valueOf(java.util.concurrent.TimeUnit.HOURS.toDays(Long.parseLong(val)));
        }
        public String convertFromBaseUnit(String val)
        {
            // The fraction is cut off before parseLong, so a base value like "1.75" days gives 24
            // hours instead of throwing.
            int sepIndex = val.indexOf(UnitHelper.INT_DEC_SEPARATOR);
            String intPart = sepIndex < 0 ? val : val.substring(0,sepIndex);
            return String.valueOf(java.util.concurrent.TimeUnit.DAYS.toHours(Long.parseLong(intPart)));
        }
    },
    MINUTE 
    {
        public String convertToBaseUnit(String val)
        {
            // Integer input only; "2000" minutes gives "1" day.
            return String.valueOf(java.util.concurrent.TimeUnit.MINUTES.toDays(Long.parseLong(val)));
        }
        public String convertFromBaseUnit(String val)
        {
            int sepIndex = val.indexOf(UnitHelper.INT_DEC_SEPARATOR);
            String intPart = sepIndex < 0 ? val : val.substring(0,sepIndex);
            return String.valueOf(java.util.concurrent.TimeUnit.DAYS.toMinutes(Long.parseLong(intPart)));
        }
    };
    
    private final String symbol;
    private final String dimension;
   
    private TimeUnit( )
    {
        this.symbol = UnitHelper.getSymbol(this);
        this.dimension = UnitHelper.getDimension(this);
    }
        
    public Unit getBaseUnit()
    {
         return TimeUnit.DAY;
    }
    
    public String getDimension()
    {
        return this.dimension;
    }
    
    public String getSymbol() 
    {
        return this.symbol;
    } 
    
    /**
     * Symbol match is case-sensitive; an unknown symbol throws the framework's
     * IllegalArgumentException.
     */
    public Unit  getInstanceFromSymbol(String symbol)
    {
        for (TimeUnit tempUnit : TimeUnit.values()){
            if((tempUnit.getSymbol()).equals(symbol)){
                return tempUnit;
            }
        }
        throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Undefined Symbol");
    }    
}
