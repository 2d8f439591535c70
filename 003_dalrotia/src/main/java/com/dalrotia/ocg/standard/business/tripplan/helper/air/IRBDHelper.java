/*
 * Declares getters and setters for an RBD and fare basis pair, plus a setter that attaches a
 * status as a code/name helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

public interface IRBDHelper {
    public String getRBD();

    public String getFareBasis();

    public void setRBD(String rbd);

    public void setFareBasis(String fareBasis);

    void setStatusHelper(ICodeNameHelper statusFlight);
}
