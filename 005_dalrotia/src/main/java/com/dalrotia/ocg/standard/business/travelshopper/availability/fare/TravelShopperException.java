/*
 * Wraps travel shopper failures in a BaseException with a message and optional cause; the
 * no-argument form sets the inherited initialException field to null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class TravelShopperException extends BaseException 
{
    public TravelShopperException(String errMsg, Throwable baseEx) {
    	super(errMsg, baseEx);
    }
    
    public TravelShopperException(String errMsg) {
        this(errMsg, null);
    }
    
    public TravelShopperException() {
    	this.initialException = null;
    }
}
