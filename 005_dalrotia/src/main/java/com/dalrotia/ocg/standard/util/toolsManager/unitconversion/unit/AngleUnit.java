/*
 * Angle units with DEGREE as the base. RADIAN converts through Math.toRadians and Math.toDegrees
 * on doubles, so its results are plain Double strings without the two-decimal rounding used by the
 * factor units. Each constant's symbol and dimension come from UnitHelper's maps when the enum is
 * constructed. getInstanceFromSymbol needs an exact, case-sensitive match and throws
 * IllegalArgumentException otherwise.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;

public enum AngleUnit  implements Unit
{     
    DEGREE(){
        
        public String convertFromBaseUnit(String qty) {
            
            return qty;
        }
        
        public String convertToBaseUnit(String qty) {
            
            return qty;
        }
    },
    RADIAN(){
               
        public String convertFromBaseUnit(String qty) {
                
                // A base of "180" degrees gives "3.141592653589793".
                return String.valueOf( Math.toRadians(Double.valueOf(qty)) );
            }
            
            public String convertToBaseUnit(String qty) {
                
                return String.valueOf( Math.toDegrees(Double.valueOf(qty)) );
            }        
    };
    
    private final String symbol;
    private final String dimension;
    
    private AngleUnit() 
    {
        this.symbol = UnitHelper.getSymbol(this);
        this.dimension = UnitHelper.getDimension(this);
    }
    
    public Unit getBaseUnit()
    {
         return AngleUnit.DEGREE;
    }

    public String getSymbol() 
    {
        return this.symbol;
    }
    
    public String getDimension()
    {
        return this.dimension;
    }
    
    
    public Unit  getInstanceFromSymbol(String symbol)
    {
        for (AngleUnit tempUnit : AngleUnit.values()){
            if((tempUnit.getSymbol()).equals(symbol)){
                return tempUnit;
            }
        }
        throw new IllegalArgumentException("Undefined Symbol");
    }
}
