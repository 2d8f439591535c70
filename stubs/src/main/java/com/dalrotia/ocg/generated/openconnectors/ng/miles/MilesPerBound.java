// Stand-in for the generated client class MilesPerBound of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * MilesPerBound of the miles provider web service message, as read and filled by its callers.
 */
public class MilesPerBound implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private List<MilesPerFarePartition> milesInfo;

    /** @return the live list of milesInfo, created empty when first read */
    public List<MilesPerFarePartition> getMilesInfo() { if (milesInfo == null) { milesInfo = new ArrayList<MilesPerFarePartition>(); } return milesInfo; }
}
