/*
 * Temperature units with CELSIUS as the base. FAHRENHEIT overrides the conversions: from the base
 * it computes C × 1.8 + 32, and to the base it computes (F − 32) / 1.8. Both steps run at
 * UnitHelper's DECIMAL64 context and round to two decimals with HALF_EVEN. CELSIUS returns its
 * input unchanged in both directions, so a Celsius value keeps its own scale. Symbol and dimension
 * come from UnitHelper's maps when the enum is constructed.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

import java.math.BigDecimal;
import java.math.MathContext;

public enum TemperatureUnit implements Unit 
{
	CELSIUS {
        public String convertFromBaseUnit(String val) 
        {
            return val;
        }
        
        public String convertToBaseUnit(String val)
        {
            return val;
        }
},
	
	FAHRENHEIT {
        public String convertFromBaseUnit(String val)
        {
            String result = "";
            
            MathContext mc = UnitHelper.getMathConversionCtx(); 
            
            BigDecimal valBD = new BigDecimal (val);
            BigDecimal multFactorBD = new BigDecimal (multFactor);
            BigDecimal addFactorBD = new BigDecimal (addFactor);
            
            // Example: 100 gives 180 + 32 = "212.00", and −40 gives −72 + 32 = "-40.00".
            result = valBD.multiply(multFactorBD,mc).add(addFactorBD,mc).setScale(UnitHelper.getPrecision(), UnitHelper.getRdMode()).toString();
            
            return result;
        }
        
        public String convertToBaseUnit(String val)
        {
            String result = "";
            
            BigDecimal valBD = new BigDecimal (val);
            BigDecimal multFactorBD = new BigDecimal (multFactor);
            BigDecimal addFactorBD = new BigDecimal (addFactor);
            
            MathContext mc = UnitHelper.getMathConversionCtx(); 
            
            // Example: "98.6" gives 66.6 / 1.8 = 37, returned as "37.00".
            result = valBD.subtract(addFactorBD,mc).divide(multFactorBD,mc).setScale(UnitHelper.getPrecision(), UnitHelper.getRdMode()).toString();
            
            return result;
        }
    };
    
    private final String symbol;
    private final String dimension;
    /**
     * These are the same values as UnitHelper's Celsius-to-Fahrenheit constants.
     */
    private static final String multFactor = "1.8";
    private static final String addFactor = "32";
   
    private TemperatureUnit( )
    {
        this.symbol = UnitHelper.getSymbol(this);
        this.dimension = UnitHelper.getDimension(this);
    }
    
    public String getSymbol()
    {
        return this.symbol;
    }

    public Unit getBaseUnit()
    {
         return TemperatureUnit.CELSIUS;
    }
    
    public String getDimension()
    {
        return this.dimension;
    }

    public Unit getInstanceFromSymbol(String symbol)
    {
        for (TemperatureUnit tempUnit : TemperatureUnit.values())
        {
            if((tempUnit.getSymbol()).equals(symbol))
            {
                return tempUnit;
            }
        }

        // Unlike the angle, length and speed units, this throws the framework's
        // IllegalArgumentException rather than java.lang's.
        throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Undefined Symbol");
    }

}
