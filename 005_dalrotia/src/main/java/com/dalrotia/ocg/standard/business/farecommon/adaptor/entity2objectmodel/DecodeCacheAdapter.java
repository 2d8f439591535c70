package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;

/**
 * Static helpers that decode an entity code in the entity cache, then obtain the middleware
 * descriptor from the middleware cache. A null input returns null.
 */
public class DecodeCacheAdapter {
    
    /**
     * Convert entity.CodeDescriptor to middleware version
     * @param code the company code as a string
     * @param adapterContext adapter context
     * @return corresponding middleware object
     */
    public static CodeDescriptor getAirline(String code, AdapterContext adapterContext){
	    if(code == null)
	        return null;
	    //returns the segment entity airline as codedescriptor for internal use in entity model and convert it into middleware codedescriptor
	    com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor cd = adapterContext.getEntityDecodeCache().getAirline(code); 
	    // The entity cache must return a descriptor for the code; a null result would throw
	    // NullPointerException here.
	    return adapterContext.getMiddlewareDecodeCache().getSupplier(cd.getCode(), cd.getName(), 0);
	}

    /**
     * Convert entity.CodeDescriptor to middleware version 
     * @param femCodeDescriptor the entity CodeDescriptor to convert
     * @param ctx adapter context
     * @return the middleware codedescriptor corresponding to femCodeDescriptor
     */
    public static CodeDescriptor getOperatingAirline(com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor femCodeDescriptor, AdapterContext ctx) {
        //returns the segment operating airline as codedescriptor and convert it into SEM codedescriptor
        if (femCodeDescriptor == null) {
            return null;
        }
        // This uses the operating supplier entry of the middleware cache, while getAirline uses
        // the supplier entry.
        return ctx.getMiddlewareDecodeCache().getOperatingSupplier(femCodeDescriptor.getCode(), femCodeDescriptor.getName(), 0);
    }

    /** 
     * convert from entity model to middleware model
     * @param femCodeDescriptor the entity representation
     * @param ctx adapter context
     * @return the middleware representation
     */
    public static CodeDescriptor getAirline(com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor femCodeDescriptor, AdapterContext ctx) {
        //returns the segment airline as codedescriptor and convert it into SEM codedescriptor
        if (femCodeDescriptor == null) {
            return null;
        }
        return ctx.getMiddlewareDecodeCache().getSupplier(femCodeDescriptor.getCode(), femCodeDescriptor.getName(), 0);
    }

    /**
     * convert ISO currency code to its middleware representation
     * @param code the unique code of the currency
     * @param ctx adapter context
     * @return currency middleware codedescriptor corresponding to code
     */
    public static CodeDescriptor getCurrency(String code, AdapterContext ctx){
        if(code == null)
            return null;
        com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor cd = ctx.getEntityDecodeCache().getCurrency(code);
        // The entity cache must return a descriptor for the code, and its code and name are passed
        // on to the middleware cache.
        return ctx.getMiddlewareDecodeCache().getCurrency(cd.getCode(), cd.getName());
    }
    
    /**
     * convert code to its middleware representation with decoded values
     * @param code the unique entity code of the location
     * @param ctx adapter context
     * @return the corresponding location as a middleWare location with decoded values
     */
	public static Location getLocation(String code, AdapterContext ctx) {
		if(code == null)
			return null;
		//renvoie le location de l'entity
		com.dalrotia.ocg.standard.business.farecommon.entity.Location loc = ctx.getEntityDecodeCache().getLocation(code);
		//convert loc entity to SEM middleware location
		return ctx.getMiddlewareDecodeCache().getLocation("A", loc.getLocation(), loc.getLocationDecoded(), 
				loc.getCity(), loc.getCityDecoded(), 
				loc.getState(), loc.getStateDecoded(), 
				loc.getCountry(), loc.getCountryDecoded(), 0);
	}

    /**
     * Convert CodeDescriptor to middleware entity version
     * @param code the iata code of the validating IATA
     * @param ctx adapter context
     * @return iata codedescriptor for the given code
     */
	public static CodeDescriptor getIATACheck(String code, AdapterContext ctx) {
		if (code == null) {
            return null;
        }
        com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor cd = ctx.getEntityDecodeCache().getIATACheck(code); //returns the entity iata check as codedescriptor for internal use and convert it into middleware codedescriptor
        return ctx.getMiddlewareDecodeCache().getIATACheck(cd.getCode(), cd.getName());
	}

    /**
     * register the global direction indicator in the middleware decode cache
     * @param globalDirectionIndicator direction indicator
     * @param ctx adapter context
     * @return the global direction indicator
     */
    public static GlobalDirectionIndicatorEnum registerGlobalDirectionIndicator(GlobalDirectionIndicatorEnum globalDirectionIndicator, AdapterContext ctx) {
        if (globalDirectionIndicator == null) {
            return null;
        }
        // Returns whatever the middleware cache registers for the value, cast back to the enum
        // type.
        return (GlobalDirectionIndicatorEnum)ctx.getMiddlewareDecodeCache().registerEnumEntry(globalDirectionIndicator);
    }
}
