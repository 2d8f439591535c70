/*
 * Maps a fare family name to a fare partition name. The shared serializable DEFAULT instance
 * returns the fare family unchanged as the partition.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import java.io.Serializable;

public interface FareFamilyToFarePartitionMap extends Serializable {

    public String getFarePartition(String fareFamily);

    public static final FareFamilyToFarePartitionMap DEFAULT = new Default();

    public static class Default implements FareFamilyToFarePartitionMap {

        private static final long serialVersionUID = -5633367521097754600L;

        @Override
        public String getFarePartition(String fareFamily) {
            return fareFamily;
        }

    }

}
