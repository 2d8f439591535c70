package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;

/**
 * this class is used to convert {@link MilesCostCatalog} model object 
 * from different flows: Search, ATC, Rebook, etc.. and fares: E-Retail 
 * (CABIN, COS, CFF, etc) or R-HOM (PBI, CABIN, CFF, etc) to be used 
 * by particular layer
 *
 */
public class MilesCostCatalogAdapter {

    private final int m_boundId; 

    public MilesCostCatalogAdapter(int boundId) {
        m_boundId = boundId;
    }
    
    /**
     * Only catalogs with a CABIN partition type are converted. Null, or any other type, is
     * returned unchanged.
     */
    public MilesCostCatalog adapt(MilesCostCatalog mcc) {
        MilesCostCatalog converted;
        // With no per-partition costs but at least one bound in the general cost, the catalog is
        // first rebuilt per fare partition from bound m_boundId, because the retail step reads
        // per-partition costs. Otherwise it goes straight to the retail step.
        if (mcc != null && "CABIN".equals(mcc.getFarePartitionType().getType()) ) {
            // shall be converted
            if (!mcc.hasItineraryCostPerFarePartition() && mcc.getGeneralItineraryMilesCost() != null 
                    && mcc.getGeneralItineraryMilesCost().getBoundCount() > 0) {
                // this map should be converted to retail cabin format: CSCABIN
                // step 1.1: convert to air PNR itinerary
                converted = convertToPBIRedemptionMilesCost(mcc);
                converted.setFarePartitionType(mcc.getFarePartitionType());
                for (int i = 0; i < mcc.getNumRedemptionRemarks(); i++) {
                    converted.addRedemptionRemark(mcc.getRedemptionRemarkAt(i));
                }
                // step 1.2: convert to retail format
                converted = convertToCSCabin(converted);
            } else {
                // step 2.1: convert to retail format
                converted = convertToCSCabin(mcc);
            }
        } else {
            converted = mcc;
        }
        return converted;
    }
    
    /**
     * Acts only on CABIN_BE catalogs; others pass through. Remarks are copied, and each source
     * partition is expanded through the retail cabin mapper, with every mapped partition sharing
     * the same ItineraryMilesCost.
     */
    private MilesCostCatalog convertToCSCabin(MilesCostCatalog rmc) {
        if (rmc != null && FarePartitionType.CABIN_BE.equals(rmc.getFarePartitionType())) {
            // retail  BE sctucture: each map key is a bound...
            MilesCostCatalog converted = new MilesCostCatalog();
            converted.setFarePartitionType(rmc.getFarePartitionType());
            for (int i = 0; i < rmc.getNumRedemptionRemarks(); i++) {
                converted.addRedemptionRemark(rmc.getRedemptionRemarkAt(i));
            }
            FarePartition[] fPartitions = rmc.getFarePartitions();
            for (int i = 0; i < fPartitions.length; ++i) {
                FarePartition fPartition = fPartitions[i];
                FarePartition[] mappedFarePartitions = fPartition.toCentralSystemPartitions(
                        FarePartition.E_RETAIL_CABIN_MAPPER);
                ItineraryMilesCost milesCost = rmc.getItineraryMilesCostForFarePartition(fPartition);
                for (int j = 0; j < mappedFarePartitions.length; ++j) {
                    // Entries with negative taxes-exclusive miles are dropped. Zero is kept.
                    if (milesCost.getTaxesExclusivePNRMilesCost()>=0) {
                        converted.putFarePartitionItineraryMilesCost(mappedFarePartitions[j], milesCost);
                    }
                }
            }
            return converted;
        } else {
            // skip
            return rmc;
        }
    }
    
    
    /**
     * Builds entries for bound m_boundId only, one per bound fare partition, each holding just its
     * taxes-exclusive PNR miles. No partition type or remarks are set.
     */
    private MilesCostCatalog convertToPBIRedemptionMilesCost(MilesCostCatalog rmc) {
        // retail  BE sctucture: each map key is a bound...
        MilesCostCatalog converted = new MilesCostCatalog();
        BoundMilesCost boundMilesCost = rmc.getGeneralItineraryMilesCost().getBoundMilesCostById(m_boundId);
        FarePartition[] boundFarePartitions = boundMilesCost.getFarePartitions();
        for (int i = 0; i < boundFarePartitions.length; ++i) {
            ItineraryMilesCost imc = new ItineraryMilesCost();
            imc.setMilesCost(boundMilesCost.getMilesCostForFarePartition(
                    boundFarePartitions[i]).getTaxesExclusivePNRMiles());
            converted.putFarePartitionItineraryMilesCost(boundMilesCost.getFarePartitions()[i]
                    , imc);
        }
        return converted;
    }
}
