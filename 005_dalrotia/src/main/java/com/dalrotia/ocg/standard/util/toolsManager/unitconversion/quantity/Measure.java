/*
 * Pairs a numeric value, kept as a string, with a Unit, and converts it to another unit of the
 * same dimension. doValueConversion checks that the value is set and that the dimensions match. It
 * then converts through the base unit, calling the source unit's convertToBaseUnit and then the
 * destination's convertFromBaseUnit. A failure is logged through UnitConversionException and
 * yields an empty string rather than a thrown exception. equals compares values within
 * UnitHelper's tolerance, which is why hashCode uses only the unit.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion.quantity;

import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitConversionException;
import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.UnitHelper;
import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit.Unit;

import java.math.BigDecimal;

public class Measure<T extends Unit> 
{    
    private String value;
    private T unit;
    
    /**
     * The value stays null, so doValueConversion logs "Null value conversion" and returns "".
     */
    public Measure (T unit)
    {
        this.unit = unit; 
    }
    
    public Measure(String value, T unit)
    {        
        this.value = value;
        this.unit = unit;
    }
    
    public Measure(double value, T unit)
    {        
        this.value = String.valueOf(value);
        this.unit = unit;
    }
    
    public String getValue() 
    {
        return value;
    } 

    public double getDoubleValue() 
    {
        return Double.valueOf(value);
    }
    
    public void setValue(String val) 
    {
        this.value = val;
    }
    
    public void setDoubleValue(double val) 
    {
        this.value = String.valueOf(val);
    }

    public T getUnit() 
    {
        return unit;
    }

    
    public void setUnit(T unit) 
    {
        this.unit = unit;
    }
    
    public String getQuantityDimension()
    {
        return unit.getDimension();
    }
    
    public String getValueInBaseUnit(String qtyValue)
    {
        return unit.convertToBaseUnit(qtyValue);
    }
    
    public String getValueFromBaseUnit(String qtyValue,Unit toUnit)
    {
        return toUnit.convertFromBaseUnit(qtyValue);
    }
        
    /**
     * Example: "254" CENTIMETRE to INCH gives "254.00" in the base unit, and then 254.00 / 2.54
     * gives "100.00".
     */
    public String doValueConversion(Unit destUnit)
    {
        String convertedValue = "";
        
        try 
        {
            
            if(this.value == null)
            {
                throw new UnitConversionException("Null value conversion");
            }
            
            if(!this.getQuantityDimension().equals(destUnit.getDimension()))
            {
                throw new UnitConversionException("Incompatible Quantity / Destination dimension");
            }
            
            // The same unit returns the value untouched, skipping the two-decimal rounding that
            // the trip through the base unit would apply; for example, "1.234" stays "1.234".
            if((this.getUnit()).equals(destUnit))
            {
               return this.getValue();
            }
            
            String valueInCurrentUnit = this.getValue();
            String valueInBaseUnit = this.getValueInBaseUnit(valueInCurrentUnit);
            String valueFromBaseUnit = this.getValueFromBaseUnit(valueInBaseUnit, destUnit);
            
            convertedValue = valueFromBaseUnit;          
            
        } 
        
        catch(UnitConversionException uce)
        {
            // After logging, an empty string is returned, which is the only sign of failure the
            // caller gets.
            uce.logConversionMessage(this);
        }
        
        return convertedValue;
    }
    
    /**
     * A failed conversion still yields a Measure, whose value is "".
     */
    public Measure<Unit> convertTo(Unit destUnit)
    {
        String convertedValue = doValueConversion(destUnit);
        return new Measure<Unit>(convertedValue,destUnit);
    }
    
    /**
     * Values that equals treats as equal can differ slightly, so hashing them could give equal
     * measures different hashes.
     */
    public int hashCode()
    {
        int result = 17;
        // The value is not hashed because equals matches values within a tolerance.
        result += 31 * unit.hashCode();
        return result;
    }
    
    public boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }
        if (!(obj instanceof Measure<?>)) 
        {
            return false;
        }
        
        Measure<?> mes = (Measure<?>)obj;
        
        return compareValues(this.getValue(), mes.getValue()) && this.unit.equals(mes.getUnit()); 
    }
    
    private boolean compareValues(String value1, String value2)
    {
        BigDecimal val1BD;
        BigDecimal val2BD;
        try
        {
            val1BD = new BigDecimal(value1);
            val2BD = new BigDecimal(value2);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        
        // compareTo ignores scale, so "1.0" equals "1.00". Otherwise the difference must be at
        // most 0.01: "1.00" and "1.005" are equal, while "1.00" and "1.02" are not. A non-numeric
        // value makes the measures unequal.
        return val1BD.compareTo(val2BD) == 0 ? true : (Math.abs(val1BD.subtract(val2BD).doubleValue()) <= UnitHelper.getEpsilon());
    } 
    
    public String toString()
    {
        return new StringBuilder().append("Value: ").append(this.value).append("\n").append("Unit: ").append(this.unit.getSymbol()).append("\n").toString();
    } 
}
