/*
 * Holds a bound's miles cost either as one catalog for the whole bound or as a map from fare
 * partition to catalog. Each per-partition setter stores into the map and raises a flag that
 * nothing here clears; once it is raised, lookups read only the map, otherwise any non-null
 * partition gets the whole-bound cost.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Represents Bound miles cost.
 * 
 */
public class BoundMilesCost extends Entity {

    private static final long serialVersionUID = 2684162857080182297L;

    /** Set once a miles cost has been given per fare partition. */
    private boolean m_CostPerFarePartition = false;

    /** contains a map of mile cost for all fare partition. */
    private Map m_BoundCostPerFarePartition = new HashMap();

    /**
     * Whole-bound cost, returned for every partition while no per-partition cost has been set.
     */
    private TravellerMilesCatalog m_BoundMilesCost;

    public void setMilesCost(int boundMilesCost) {
        m_BoundMilesCost = new TravellerMilesCatalog(boundMilesCost);
    }

    public void setMilesWithDetail(TravellerMilesCatalog boundMilesCost) {
        m_BoundMilesCost = boundMilesCost;
    }

    public TravellerMilesCatalog getMilesWithDetail() {
        return m_BoundMilesCost;

    }

    public FarePartition[] getFarePartitions() {
        Set keys = boundCostPerFarePartition().keySet();
        // Gives an empty array until a per-partition cost exists; the keys come from a HashMap, so
        // their order is not defined.
        return hasCostPerFarePartition() ? (FarePartition[]) keys.toArray(new FarePartition[boundCostPerFarePartition()
                .size()]) : new FarePartition[0];
    }

    public boolean hasCostPerFarePartition() {
        return (m_CostPerFarePartition);
    }

    public void setMilesCostForFarePartition(FarePartition farePartition, int cost) {
        // A partition equal to an existing key has its cost replaced rather than added.
        boundCostPerFarePartition().put(farePartition, new TravellerMilesCatalog(cost));
        setCostPerFarePartition(true);
    }

    public void setMilesCostForFarePartition(FarePartition farePartition, TravellerMilesCatalog cost) {
        boundCostPerFarePartition().put(farePartition, cost);
        setCostPerFarePartition(true);
    }

    public boolean hasCostForFarePartition(FarePartition farePartition) {
        if (farePartition == null) {
            return false;
        }
        // without per-partition costs the bound cost applies to every partition
        return hasCostPerFarePartition() ? boundCostPerFarePartition().containsKey(farePartition) : true;
    }

    public TravellerMilesCatalog getTotalMilesCostForFarePartition(FarePartition farePartition) {
        if (farePartition == null) {
            return null;
        }
        // A null partition gives null; in per-partition mode a partition absent from the map also
        // gives null.
        return hasCostPerFarePartition() ? (TravellerMilesCatalog) boundCostPerFarePartition().get(farePartition)
                : getMilesWithDetail();
    }

    public TravellerMilesCatalog getMilesCostForFarePartition(FarePartition farePartition) {
        if (farePartition == null) {
            return null;
        }
        return hasCostPerFarePartition() ? (TravellerMilesCatalog) boundCostPerFarePartition().get(farePartition)
                : getMilesWithDetail();
    }

    private Map boundCostPerFarePartition() {
        return m_BoundCostPerFarePartition;
    }

    private void setCostPerFarePartition(boolean costPerFarePartition) {
        m_CostPerFarePartition = costPerFarePartition;
    }

}
