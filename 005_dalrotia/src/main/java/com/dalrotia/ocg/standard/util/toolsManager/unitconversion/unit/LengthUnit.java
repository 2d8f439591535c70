/*
 * Length units with CENTIMETRE as the base; each constant stores how many centimetres one unit
 * holds. Converting to the base multiplies by that factor and converting from it divides, both
 * through UnitHelper and both rounded to two decimals. For example, 1 KILOMETRE becomes
 * "100000.00" centimetres, and converting that to MILE gives 100000 / 160934 = 0.6214, returned as
 * "0.62".
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

public enum LengthUnit implements Unit
{
    /**
     * A factor of 1 makes both conversions return the value rounded to two decimals.
     */
    CENTIMETRE("1"),
    MILLIMETRE("0.1"),
    INCH("2.54"),
    METRE("100"),
    KILOMETRE("100000"),
    MILE("160934");
    
    private final String symbol;
    private final String conversionFactor;
    private final String dimension;
        
    private LengthUnit(String convFactor) 
    {
        this.symbol = UnitHelper.getSymbol(this);
        this.dimension = UnitHelper.getDimension(this);
        conversionFactor = convFactor;
    } 
    
    public Unit getBaseUnit()
   {
        return CENTIMETRE;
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
        return conversionFactor;
    }
    
    public String convertFromBaseUnit(String val)
    {
        return UnitHelper.convertFromBaseUnitWithMultiplicationFactor(val, getConversionFactor());
    }
    
    public String convertToBaseUnit(String val)
    {
        return UnitHelper.convertToBaseUnitWithMultiplicationFactor(val, getConversionFactor());
    }
    
    /**
     * The match here is case-sensitive, unlike UnitHelper.getUnitFromSymbol, which ignores case.
     */
    public Unit  getInstanceFromSymbol(String symbol)
    {
        for (LengthUnit tempUnit : LengthUnit.values()){
            if((tempUnit.getSymbol()).equals(symbol)){
                return tempUnit;
            }
        }
        throw new IllegalArgumentException("Undefined Symbol");
    }
    
}
