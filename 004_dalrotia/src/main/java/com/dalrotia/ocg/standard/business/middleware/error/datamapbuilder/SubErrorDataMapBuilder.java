package com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder;

import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class converts subErrorObject to DataMap according to the dynamic updater format.<br>
 *
 * 
 */
public class SubErrorDataMapBuilder {

    /**
     * Returns the dataMap view corresponding to the given SubError.
     * 
     * subErrorDM = {
     *   NUMBER = "xxx",
     *   TYPE = "0|1",
     *   TEXT = "xxx"
     * }
     * 
     * @param suberror The SubError to transform
     * @return Map A dataMap view corresponding to the the given SubError
     */
    public static DataMap getDataMapView(SubError suberror) {
        // NUMBER and TYPE are always present as Integers, not strings. TEXT appears only when the
        // message is non-null.
        DataMap subErrorDM = new DataMap();

        // NUMBER
        subErrorDM.put(Tags.NUMBER, Integer.valueOf(suberror.getNumber()));
        
        // TYPE
        subErrorDM.put(Tags.TYPE, Integer.valueOf(suberror.getType()));
        
        // TEXT
        String subErrorMsg = suberror.getMessage();
        if (subErrorMsg != null) {
            subErrorDM.put(Tags.TEXT, subErrorMsg);
        }

        return subErrorDM;
    }

}
