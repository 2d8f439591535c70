/*
 * Checks that MilesCostCatalogAdapter maps a catalog keyed by one set of cabin partitions onto
 * another set of single-letter partitions. The source catalog, typed CABIN_BE, holds five
 * partitions with distinct miles costs: three single cabins and two two-cabin combinations. After
 * adapting, the test looks up costs under the target letters and compares them with the source
 * cost objects. It then checks the total number of partitions produced.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestMilesCostCatalogAdapter extends ExtendedTestCase {
    private FarePartition economyCabin = new FarePartition("E");
    private FarePartition businessCabin = new FarePartition("B");
    private FarePartition firstCabin = new FarePartition("F");
    private FarePartition ecoBusCabin = new FarePartition("E", "B");
    private FarePartition busFirCabin = new FarePartition("B", "F");
    
    /**
     * Distinct values make a wrong mapping show up as a mismatch: economy 10000, ecoBus 15000,
     * business 30000, busFir 35000, first 40000.
     */
    private ItineraryMilesCost ecoBusMilesCost = createItineraryMilesCost(15000);
    private ItineraryMilesCost economyMilesCost = createItineraryMilesCost(10000);
    private ItineraryMilesCost firstMilesCost = createItineraryMilesCost(40000);
    private ItineraryMilesCost businessMilesCost = createItineraryMilesCost(30000);
    private ItineraryMilesCost busFirMilesCost = createItineraryMilesCost(35000);
    
    /**
     * Sets only the miles cost; every other field of the cost object keeps its default.
     */
    private static ItineraryMilesCost createItineraryMilesCost(int value) {
        ItineraryMilesCost milesCost = new ItineraryMilesCost();
        milesCost.setMilesCost(value);
        return milesCost;
    }
    
    /**
     * Function to verify whether the Miles cost catalog for cabins of e-retail are converted to that of 
     * FareQuote.
     */
    public void testConvertToFareQuoteCabins() {
        MilesCostCatalog milesCost = new MilesCostCatalog();
        
        milesCost.setFarePartitionType(FarePartitionType.CABIN_BE);
        milesCost.putFarePartitionItineraryMilesCost(economyCabin, economyMilesCost);
        milesCost.putFarePartitionItineraryMilesCost(businessCabin, businessMilesCost);
        milesCost.putFarePartitionItineraryMilesCost(firstCabin, firstMilesCost);
        milesCost.putFarePartitionItineraryMilesCost(ecoBusCabin, ecoBusMilesCost);
        milesCost.putFarePartitionItineraryMilesCost(busFirCabin, busFirMilesCost);
       
        MilesCostCatalog fareQuoteRMC = new MilesCostCatalogAdapter(0).adapt(milesCost);
        
        // Expected values come from the source cost object's tax-exclusive getter, not the raw
        // number, so the assertion holds however that getter derives its value from setMilesCost.
        assertEquals("eRetail.Economy class is not converted to FareQuote.Economy",
                     economyMilesCost.getTaxesExclusivePNRMilesCost(), fareQuoteRMC.getItineraryTotalMilesCost(new FarePartition("M")));
        
        // Economy 10000 is expected under both M and W, so one source partition can feed more than
        // one target partition.
        assertEquals("eRetail.Economy class is not converted to FareQuote.Economy",
                     economyMilesCost.getTaxesExclusivePNRMilesCost(), fareQuoteRMC.getItineraryTotalMilesCost(new FarePartition("W")));

        
        assertEquals("eRetail.Business class is not converted to FareQuote.Business",
                     businessMilesCost.getTaxesExclusivePNRMilesCost(), fareQuoteRMC.getItineraryTotalMilesCost(new FarePartition("C")));     
		
        assertEquals("eRetail.Firstclass is not converted to FareQuote.First",
                     firstMilesCost.getTaxesExclusivePNRMilesCost(), fareQuoteRMC.getItineraryTotalMilesCost(new FarePartition("F")));     
	
	 // Seven target partitions are expected from five source ones. Only M, W, C and F are checked
	 // by value, so the two combined-cabin entries are covered only by this count.
	 assertEquals("The conversion is failed to generate the correct number of fare partitions",
                     7, fareQuoteRMC.getFarePartitions().length);     
    }

}
