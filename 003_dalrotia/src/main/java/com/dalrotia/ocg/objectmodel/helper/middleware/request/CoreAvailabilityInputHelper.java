package com.dalrotia.ocg.objectmodel.helper.middleware.request;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;

/**
 * The private constructor keeps this static-only class from being instantiated.
 */
public final class CoreAvailabilityInputHelper {
    private CoreAvailabilityInputHelper(){
        /*
         * 	private utility class constructor.
         */
    }
    /**
     * 	this method determines whether an input coreAvailabilityInput is openJaw or not
     * 
     * @param common
     * @return
     */
    public static boolean isOpenJaw(CoreAvailabilityInput common) {
        boolean isOpenJaw = false;
        // 1. check if the trip Type is multi destination
        TripTypeEnum tripType = common.getTripType();
        int size = common.getElementsSize();
        // check the elements' origin-destination
        if (tripType == TripTypeEnum.MULTI_DESTINATION && size == 2) {
            RequestedTransportationElement firstElement = (RequestedTransportationElement) common.getElementAt(0);
            RequestedTransportationElement secondElement = (RequestedTransportationElement) common.getElementAt(1);

            // Compares only the city code of the first location on each side, case-insensitively,
            // so two airports in the same city count as the same point.
            String bLocationCode1 = firstElement.getFrom().getLocationAt(0).getCity().getCode();
            String eLocationCode1 = firstElement.getTo().getLocationAt(0).getCity().getCode();

            String bLocationCode2 = secondElement.getFrom().getLocationAt(0).getCity().getCode();
            String eLocationCode2 = secondElement.getTo().getLocationAt(0).getCity().getCode();
            // if element1 destination is element2 origin and viceverse then we
            // have a roundtrip
            if (eLocationCode1.equalsIgnoreCase(bLocationCode2) && eLocationCode2.equalsIgnoreCase(bLocationCode1)) {
                return false;
            }
            // if element1 origin is element 2 origin and
            // element1 destination is element 2 destination then we have a
            // multitrip
            if (bLocationCode1.equalsIgnoreCase(bLocationCode2) && eLocationCode1.equalsIgnoreCase(eLocationCode2)) {
                return false;
            }
            // Reached when neither pattern matches. For example, PAR to NYC then BOS to PAR is
            // open jaw, while PAR to NYC then NYC to PAR is not.
            isOpenJaw = true;
        }
        return isOpenJaw;
    }
}
