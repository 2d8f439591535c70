/*
 * Holds the filter for a fare cache purge: a criterion plus location types for departure and
 * destination, moved to and from XML. Setters fill the three values. The static unmarshal method
 * reads PURGE_CRITERION, DEPARTURE_LOCATION_TYPE and DESTINATION_LOCATION_TYPE in that order, and
 * the marshal method writes the same elements, leaving out null ones. Because a missing element
 * reads back as null, a marshalled object unmarshals to the same three values.
 */
package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The Class PurgeOptions will be used when invoking the generic API for
 * purging the Fare Cache Repository with filtering criterions.
 * 
 * It provides the criterion by which the records have to be removed.
 * 
 */
public class PurgeOptions implements Serializable {


    /**
     * Values meant for criterion; setPurgeCriterion does not check against them.
     */
    public static final String BUDGET_CRITERIA    = "BUDGET";

    public static final String PARTITION_CRITERIA = "PARTITION";

    /**
     * Codes meant for the two location type fields, airport or city.
     */
    public static final String LOCATION_TYPE_AIRPORT = "A";
    
    public static final String LOCATION_TYPE_CITY = "C";
    
    protected String departureLocationType;
    
    protected String destinationLocationType;


    protected String criterion;


    protected boolean partition;

    
    /**
     * Any string is stored; null makes marshalling omit the element.
     */
    public void setPurgeDepartureLocationType(String code) {
        departureLocationType=code;
    }
    
    public void setPurgeDestinationLocationType(String code) {
        destinationLocationType=code;
    }
    
    public void setPurgeCriterion(String criterion){
    	this.criterion = criterion;
    }

    /**
     * Reuses obj when one is given, otherwise creates an empty instance.
     */
    public static PurgeOptions JiBX_FareCacheWriteInput_binding_newinstance_1_0(PurgeOptions obj,
                                                                                UnmarshallingContext ctx) throws JiBXException {
        if (obj == null) {
            obj = new PurgeOptions();
        }
        return obj;
    }

    // Method to unmarshal target object
    public static PurgeOptions JiBX_FareCacheWriteInput_binding_unmarshal_1_0(PurgeOptions obj,
            UnmarshallingContext ctx) throws JiBXException {
        // Each element is optional and yields null when absent, but they must appear in this
        // order.
        ctx.pushTrackedObject(obj);
        obj.criterion = ctx.parseElementText(null, "PURGE_CRITERION", null);
        obj.departureLocationType=ctx.parseElementText(null, "DEPARTURE_LOCATION_TYPE", null);
        obj.destinationLocationType=ctx.parseElementText(null, "DESTINATION_LOCATION_TYPE", null);
        ctx.popObject();
        return obj;
    }

    // Method to marshall target object
    public static void JiBX_FareCacheWriteInput_binding_marshal_1_0(PurgeOptions obj, MarshallingContext ctx) throws JiBXException {
        // pushObject and popObject bracket the writes, as on the unmarshal side.
        ctx.pushObject(obj);
        // Skipping null fields keeps the output symmetrical with unmarshal's null defaults.
        if (obj.criterion != null) {
            ctx.element(0, "PURGE_CRITERION", obj.criterion);
        }
        if (obj.departureLocationType!= null) {
            ctx.element(0, "DEPARTURE_LOCATION_TYPE", obj.departureLocationType);
        }
        if (obj.destinationLocationType!= null) {
            ctx.element(0, "DESTINATION_LOCATION_TYPE", obj.destinationLocationType);
        }

        ctx.popObject();
    }

} // ends class
