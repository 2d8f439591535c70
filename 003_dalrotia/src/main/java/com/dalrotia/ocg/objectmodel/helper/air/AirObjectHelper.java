package com.dalrotia.ocg.objectmodel.helper.air;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.air.RbdSpecialStatus;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;

/**
 * This abstract class is a set of helper methods to build handy air objects.
 * 
 */
public abstract class AirObjectHelper {

    private static Logger s_logger = LoggerFactory.getLogger(AirObjectHelper.class);

    /**
     * Create a new RequestedCabin holding the given airCabin.
     * @param airCabin
     * @return
     */
    public static RequestedCabin createRequestCabin(AirCabin airCabin) {
        RequestedCabin requestedCabin = new RequestedCabin();
        requestedCabin.setAirCabin(airCabin);
        return requestedCabin;
    }


    /**
     * @param targetClassOfService
     *            is a character representing a class of service as defined by the airlines.
     * @param availStatus
     *            is a number attached to the targetClassOfService defined by the airlines. availstatus ranges from 0 to 9. But in some particular case the availstatus could be a "String" in order to
     *            insert special value from the GDS like, unknown, N/A ...
     * @return A new created ClassOfService object with all relevant information stored inside. This object may be an instance of a ClassOfService that you need.
     */
    public static ClassOfService createClassOfService(String targetClassOfService, String availStatus) {
    	ClassOfService classOfService = new ClassOfService();
    	classOfService.setRbdCode(targetClassOfService);
    	// Set when availStatus is not a positive byte: zero, negative, non-numeric, above 127 or
    	// null.
    	boolean isSpecialStatus = false;
    	try {
    		// Byte.parseByte only accepts -128..127. For example, "5" parses, while "200", "N/A"
    		// and null all throw NumberFormatException and take the special-status path.
    		byte status = Byte.parseByte(availStatus);
    		// Only 1..127 becomes a posting level. A status of "0" or "-1" is handled like a
    		// non-numeric value.
    		if(status > 0){
    			classOfService.setPostingLevel(status);
    		}
    		else{
    			isSpecialStatus = true;
    		}
    	}
    	catch (NumberFormatException nfe) {
    		isSpecialStatus = true;
    	}
    	if(isSpecialStatus){
    		RbdSpecialStatus rbdSpecialStatus = EnumsBinding.toRbdSpecialStatus(availStatus);
    		if(rbdSpecialStatus == null){
    			s_logger.warn("The value '"+availStatus+"' for the status of a class of service is not known in the booking engine (it was thus set to 'N/A').");
    			rbdSpecialStatus = RbdSpecialStatus.NOT_KNOWN;
    		}
    		classOfService.setSpecialStatus(rbdSpecialStatus);
    	}

        // For a special status no posting level is set, so the RBD code and the special status are filled in.
        return classOfService;
    }

    /**
     * Creates and returns a new {@link FareFamily} with a given {@link CodeDescriptor}.
     * 
     * @param color
     *            graphic color for the fare family
     * @param hierarchy
     *            of the fare family
     * @param identifier
     *            optional identifier
     * @return a new fresh meat FareFamily object.
     */
    public static FareFamily createFareFamily(String color, int hierarchy, CodeDescriptor identifier) {
        FareFamily fareFamily = new FareFamily();
        fareFamily.setColor(color);
        fareFamily.setHierarchy(hierarchy);
        fareFamily.setIdentifier(identifier);
        return fareFamily;
    }

    /**
     * Creates and returns a new {@link FareFamily} with a given {@link CodeDescriptor}.
     * 
     * @param hierarchy
     *            of the fare family
     * @param identifier
     *            optional identifier
     * @return a new fresh meat FareFamily object.
     */
    public static FareFamily createFareFamily(int hierarchy, CodeDescriptor identifier) {
        // The color stays null here. Callers needing a color use the three-argument form.
        return createFareFamily(null, hierarchy, identifier);
    }

}
