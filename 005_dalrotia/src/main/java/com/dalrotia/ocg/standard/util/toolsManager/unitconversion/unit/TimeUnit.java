package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

import java.math.BigDecimal;

/**
 * DAY is the base unit. A value is divided into days at full precision, so parts of a day are
 * kept, and multiplied out of days with the two-decimal rounding of the other units; e.g. 90
 * MINUTE gives 0.0625 days, which is 1.50 HOUR.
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
            // "36" hours gives "1.5" days.
            return new BigDecimal(val).divide(new BigDecimal("24"), UnitHelper.getMathConversionCtx()).toString();
        }
        public String convertFromBaseUnit(String val)
        {
            // A base value like "1.75" days gives "42.00" hours.
            return UnitHelper.convertToBaseUnitWithMultiplicationFactor(val, "24");
        }
    },
    MINUTE 
    {
        public String convertToBaseUnit(String val)
        {
            // "2160" minutes gives "1.5" days.
            return new BigDecimal(val).divide(new BigDecimal("1440"), UnitHelper.getMathConversionCtx()).toString();
        }
        public String convertFromBaseUnit(String val)
        {
            return UnitHelper.convertToBaseUnitWithMultiplicationFactor(val, "1440");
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
