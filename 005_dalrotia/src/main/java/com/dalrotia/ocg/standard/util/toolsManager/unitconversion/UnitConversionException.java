/*
 * Checked exception carrying a unit conversion failure message; logConversionMessage writes that
 * message through FunctionalLogger under "UnitConversion", naming the caller.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion;

import com.dalrotia.ocg.util.log.FunctionalLogger;

public class UnitConversionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UnitConversionException(String message) 
    {
        super(message);
    }
    
    public void logConversionMessage(Object caller)
    {
        FunctionalLogger.log(caller,0,"UnitConversion",0,getMessage());
    }
}
