/*
 * Checks that MilesCostCatalog stores and returns miles costs keyed by fare partition. The
 * CabinCost constants pair a FarePartition (one cabin code, two codes, or none) with a miles
 * figure, and each can build a fresh ItineraryMilesCost from that figure. setUp loads all five
 * partitioned constants into one catalog and gives a second catalog only a general cost. The tests
 * read the values back per partition, list the stored partitions, and check that a general cost
 * takes precedence over a per-partition entry added after it.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Arrays;
import java.util.List;

public class TestMilesCostSpec extends ExtendedTestCase {

    private static final String      FIRST_CABIN_CODE          = "F";
    private static final String      BUSINESS_CABIN_CODE       = "B";
    private static final String      ECONOMY_CABIN_CODE        = "E";

    /**
     * Three single-cabin costs and two mixed-cabin costs; the mixed ones use two-code partitions,
     * so CABINS holds five distinct keys and a catalog filled from it is expected to report five
     * partitions.
     */
    private static final CabinCost   ECONOMY_CABIN             = new CabinCost(ECONOMY_CABIN_CODE,
                                                                       4000);
    private static final CabinCost   BUSINESS_CABIN            = new CabinCost(BUSINESS_CABIN_CODE,
                                                                       8000);
    private static final CabinCost   FIRST_CABIN               = new CabinCost(FIRST_CABIN_CODE,
                                                                       10000);
    private static final CabinCost   ECO_BUSINESS_CABIN        = new CabinCost(ECONOMY_CABIN_CODE,
                                                                       BUSINESS_CABIN_CODE,
                                                                       4650);
    private static final CabinCost   BUSINESS_FIRST_CABIN      = new CabinCost(
                                                                       BUSINESS_CABIN_CODE,
                                                                       FIRST_CABIN_CODE,
                                                                       8750);
    /**
     * Array order only drives the loops in testGetFarePartitions; every check there is a lookup or
     * a containment test, so reordering changes no result.
     */
    private static final CabinCost[] CABINS                    = { ECONOMY_CABIN,
            BUSINESS_CABIN, FIRST_CABIN, ECO_BUSINESS_CABIN, BUSINESS_FIRST_CABIN };

    /**
     * Built with the partition-less constructor, so its getFarePartition() is null; it is only
     * used for the general cost and its 7777 figure, never as a catalog key.
     */
    private static final CabinCost   GENERAL_MILES_COST_CABIN  = new CabinCost(7777);

    private MilesCostCatalog         milesCost;
    private MilesCostCatalog         generalMilesCost;

    /**
     * Runs before each test, so both catalogs are rebuilt and the economy entry that
     * testGeneralItineraryMilesCost adds to generalMilesCost is gone in the next test.
     */
    @Override
    protected void setUp() throws Exception {

        // The base class's preparation runs before the catalogs are built.
        super.setUp();
        milesCost = new MilesCostCatalog(FarePartitionType.CABIN_BE);
        // Each put pairs a partition with a newly created ItineraryMilesCost, so no cost object is
        // shared between keys.
        milesCost.putFarePartitionItineraryMilesCost(ECONOMY_CABIN.getFarePartition(),
                ECONOMY_CABIN.createItineraryMilesCost());
        milesCost.putFarePartitionItineraryMilesCost(BUSINESS_CABIN.getFarePartition(),
                BUSINESS_CABIN.createItineraryMilesCost());
        milesCost.putFarePartitionItineraryMilesCost(FIRST_CABIN.getFarePartition(),
                FIRST_CABIN.createItineraryMilesCost());
        milesCost.putFarePartitionItineraryMilesCost(ECO_BUSINESS_CABIN.getFarePartition(),
                ECO_BUSINESS_CABIN.createItineraryMilesCost());
        milesCost.putFarePartitionItineraryMilesCost(BUSINESS_FIRST_CABIN.getFarePartition(),
                BUSINESS_FIRST_CABIN.createItineraryMilesCost());

        // Same partition type as milesCost, but only a general cost of 7777 miles is set and no
        // partition entries exist at this point.
        generalMilesCost = new MilesCostCatalog(FarePartitionType.CABIN_BE);
        generalMilesCost.setGeneralItineraryMilesCost(GENERAL_MILES_COST_CABIN
                .createItineraryMilesCost());

    }

    /**
     * Reads each of the five costs back through getItineraryTotalMilesCost and expects the exact
     * figure that was put, e.g. 4650 for the economy-business partition, then expects exactly five
     * partitions.
     */
    public void testGetItineraryMilesCost() {

        assertEquals("The fare partition type is not correctly set",
                FarePartitionType.CABIN_BE, milesCost.getFarePartitionType());
        assertEquals("Economy miles cost is not correctly put",
                ECONOMY_CABIN.getMilesCost(), milesCost
                        .getItineraryTotalMilesCost(ECONOMY_CABIN
                                .getFarePartition()));
        assertEquals("Business miles cost is not correctly put",
                BUSINESS_CABIN.getMilesCost(), milesCost
                        .getItineraryTotalMilesCost(BUSINESS_CABIN
                                .getFarePartition()));
        assertEquals("First miles cost is not correctly put",
                FIRST_CABIN.getMilesCost(), milesCost
                        .getItineraryTotalMilesCost(FIRST_CABIN
                                .getFarePartition()));
        assertEquals("Economy Business miles cost is not correctly put",
                ECO_BUSINESS_CABIN.getMilesCost(), milesCost
                        .getItineraryTotalMilesCost(ECO_BUSINESS_CABIN
                                .getFarePartition()));
        assertEquals("Business First miles cost is not correctly put",
                BUSINESS_FIRST_CABIN.getMilesCost(), milesCost
                        .getItineraryTotalMilesCost(BUSINESS_FIRST_CABIN
                                .getFarePartition()));
        assertEquals("The number of stored cabin is not correct",
                CABINS.length, milesCost.getFarePartitions().length);
    }

    /**
     * The economy entry is added after the general cost on purpose: the assertions expect
     * hasItineraryCostPerFarePartition() to stay false and the economy partition to resolve to the
     * general 7777 miles rather than its own 4000.
     */
    public void testGeneralItineraryMilesCost() {

        generalMilesCost.putFarePartitionItineraryMilesCost(
                ECONOMY_CABIN.getFarePartition(), ECONOMY_CABIN
                        .createItineraryMilesCost());

        assertNotNull("The general itinerary miles cost is not correct",
                generalMilesCost.getGeneralItineraryMilesCost());
        assertFalse("There should be a cost per fare partition",
                generalMilesCost.hasItineraryCostPerFarePartition());
        // The figure passed to setMilesCost is expected back unchanged from
        // getTaxesExclusivePNRMilesCost.
        assertTrue("The miles returned do not correspond",
                GENERAL_MILES_COST_CABIN.getMilesCost() == generalMilesCost
                        .getGeneralItineraryMilesCost()
                        .getTaxesExclusivePNRMilesCost());
        assertTrue("The miles returned do not correspond",
                GENERAL_MILES_COST_CABIN.getMilesCost() == getMilesCost(
                        generalMilesCost, ECONOMY_CABIN.getFarePartition()));
    }

    /**
     * Uses its own catalog filled from CABINS, so the partition list depends only on these five
     * puts.
     */
    public void testGetFarePartitions() {

        MilesCostCatalog rmc = new MilesCostCatalog(FarePartitionType.CABIN_BE);
        for (int i = 0; i < CABINS.length; i++) {
            rmc.putFarePartitionItineraryMilesCost(CABINS[i]
                    .getFarePartition(), CABINS[i].createItineraryMilesCost());
        }

        FarePartition[] farePartitions = rmc.getFarePartitions();
        assertNotNull("some fare partitions should be present", farePartitions);
        // List.contains compares with FarePartition.equals; the partitions looked up are the same
        // instances that were put.
        List farePartitionList = Arrays.asList(farePartitions);

        for (int i = 0; i < CABINS.length; i++) {
            FarePartition fp = CABINS[i].getFarePartition();
            assertTrue(fp
                    + " should be present in the partitions of RedemptionMilesCost",
                    farePartitionList.contains(fp));
        }

        // With the containment loop, this length check rules out extra or duplicated partitions:
        // five distinct keys in, exactly those five out.
        assertEquals(
                "The amount of returned fare partitions do not correspond to the number of added fare partitions",
                CABINS.length, farePartitions.length);
    }

    /**
     * Looks up the per-partition ItineraryMilesCost and returns its tax-exclusive PNR figure; for
     * generalMilesCost the economy lookup is expected to yield the general 7777.
     */
    private int getMilesCost(MilesCostCatalog rmilesCost,
            FarePartition farePartition) {

        return rmilesCost.getItineraryMilesCostForFarePartition(farePartition)
                .getTaxesExclusivePNRMilesCost();
    }

    /**
     * Fixture holding a partition and a miles figure; both fields are set only in the
     * constructors.
     */
    private static final class CabinCost {

        private FarePartition m_farePartition;
        private int           m_milesCost;

        /**
         * Partition stays null, since the general cost it serves is stored without a key.
         */
        private CabinCost(int milesCost) {

            m_farePartition = null;
            m_milesCost = milesCost;
        }

        private CabinCost(String cabin, int milesCost) {

            m_farePartition = new FarePartition(cabin);
            m_milesCost = milesCost;
        }

        private CabinCost(String cabin1, String cabin2, int milesCost) {

            m_farePartition = new FarePartition(cabin1, cabin2);
            m_milesCost = milesCost;
        }

        /**
         * @return the m_farePartition
         */
        public FarePartition getFarePartition() {

            return m_farePartition;
        }

        /**
         * @return the m_milesCost
         */
        public int getMilesCost() {

            return m_milesCost;
        }

        /**
         * Builds a new ItineraryMilesCost on each call carrying only the miles figure, which the
         * tests read back as the tax-exclusive PNR cost.
         */
        public ItineraryMilesCost createItineraryMilesCost() {

            ItineraryMilesCost milesCost = new ItineraryMilesCost();
            milesCost.setMilesCost(getMilesCost());
            return milesCost;
        }
    }
}
