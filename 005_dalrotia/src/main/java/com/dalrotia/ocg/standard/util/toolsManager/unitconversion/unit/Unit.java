/*
 * Contract for each unit enum: symbol, dimension, base unit, string conversions to and from that
 * base, and lookup by symbol.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

public interface Unit
{
    String getSymbol();
    
    Unit getBaseUnit();
    
    String getDimension();
    
    Unit getInstanceFromSymbol(String s);
    
    String convertFromBaseUnit(String val);
    
    String convertToBaseUnit(String val);  
}
