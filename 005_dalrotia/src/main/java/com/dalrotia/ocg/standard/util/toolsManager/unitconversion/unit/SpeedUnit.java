/*
 * Speed units with KILOMETREPERHOUR as the base; each constant stores how many km/h one unit
 * equals. Converting to the base multiplies by that factor and converting from it divides, both
 * through UnitHelper with two-decimal rounding. For example, 10 METREPERSECOND becomes "36.00"
 * km/h, and converting that to KNOT gives 36 / 1.852 = 19.438, returned as "19.44". Symbol and
 * dimension come from UnitHelper's maps.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

public enum SpeedUnit  implements Unit{
    
    KILOMETREPERHOUR("1"),
    /**
     * Because the base is rounded to two decimals, small values are lost: 4 METREPERHOUR becomes
     * 0.004 km/h, stored as "0.00".
     */
    METREPERHOUR("0.001"),
    MILESPERHOUR("1.6093"),
    KNOT("1.852"),  
    METREPERSECOND("3.6");
   
    private final String symbol;
    private final String conversionFactor;
    private final String dimension;
        
    private SpeedUnit(String convFactor) 
    {
        this.symbol = UnitHelper.getSymbol(this);
        this.dimension = UnitHelper.getDimension(this);       
        this.conversionFactor = convFactor;
    } 
    
    public Unit getBaseUnit()
   {
        return SpeedUnit.KILOMETREPERHOUR;
   }
    
    public String getDimension()
    {
        return this.dimension;
    }
    
    public String getSymbol() 
    {
        return this.symbol;
    } 
    
    public String getConversionFactor()
    {
        return this.conversionFactor;
    }
    
    public String convertFromBaseUnit(String val) 
    {
        return UnitHelper.convertFromBaseUnitWithMultiplicationFactor(val, getConversionFactor());
    }
    
    public String convertToBaseUnit(String val)
    {
        return UnitHelper.convertToBaseUnitWithMultiplicationFactor(val, getConversionFactor());
    }
    
    public Unit  getInstanceFromSymbol(String symbol)
    {
        // An exact, case-sensitive match is required; otherwise java.lang.IllegalArgumentException
        // is thrown.
        for (SpeedUnit tempUnit : SpeedUnit.values()){
            if((tempUnit.getSymbol()).equals(symbol)){
                return tempUnit;
            }
        }
        
        throw new IllegalArgumentException("Undefined Symbol");
    }
    
}
