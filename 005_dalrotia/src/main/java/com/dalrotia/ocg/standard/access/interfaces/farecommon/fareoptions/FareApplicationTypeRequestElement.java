/*
 * Declares a request element that supplies a fare application type as a FareApplicationTypeEnum
 * value for fare requests.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Callers read the single enum through getFareApplicationType.
 */
public interface FareApplicationTypeRequestElement extends RequestElement {

    /*
     * Returns the fare applicaton type.
     */
    public FareApplicationTypeEnum getFareApplicationType();
}
