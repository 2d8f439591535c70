package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.FareFamilyFiltering;
import com.dalrotia.ocg.standard.business.fare.util.TestFareFamilyFiltering;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.filter.util.FareFamilyFilterTool;
import com.dalrotia.ocg.standard.business.flexpricer.filter.util.TestFareFamilyFilterTool;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * A class to test the FlightIdRecommendationFilter
 * @see {@link FlightIdRecommendationFilter}.
 */
public class TestFlightIdRecommendationFilter
{
/***************************************************************************/
    /**
     * Check that the recommendation is filtered out
     * @see {@link FlightIdRecommendationFilter#filterRecommendationOut(Panel, Recommendation)}
     */
    @Test
    public void testFilterRecommendationOut()
    {
        /* Inputs */
        String[] inputsItineraryBySegement = {"I", "I", "I"};
        
        /* Global flight IDs per test case, then for each reco the flight IDs of each bound */
        int[][] inputsGlobalFlightID =
        {
                {1, 2, 3, 4}, {5, 6, 7}, {8, 9, 10, 11, 12} 
        };
        // Indexed as [test case][reco][bound][flight]. The reco position becomes its id (position
        // + 1) in initFareShopper, and the bound position is the index later given to
        // getFlightGroupAt. In test case 2, reco 2's single bound {7, 6} lies wholly inside master
        // reco 1's {5, 6, 7}, so every flight is stripped and the reco is filtered.
        int[][][][] inputsRecommendationFlightID =
        {
                {{{1, 2, 3},{8, 9}},{{3,4},{8, 9}},{{4},{11, 46}}}, {{{5,6,7}}, {{7,6}}}, {{{8,9},{10}}, {{8,9},{11,12}}}
        };
        
        /* 
         * Fare families: one global fare for the reco
         * One fare families list per bound.
         * And finally one fare basis set per bound.
         */
        String[][] inputsGlobalFareFamily =
        {
                /* Test case 1: one per reco */
                {"FFMAS1", "FFFILT3", "FFMAS3"},
                /* Test case 2: one per reco */
                {"FFMAS1", "FFFILT1"},
                /* Test case 3: one per reco */
                {"FFMAS1", "FFFILT1"}              
        };
        // Indexed as [test case][reco][bound]. The entries per reco also set how many PnrTickets
        // the reco receives, so their count must match the bounds in inputBoundFareBasis.
        String[][][] inputsBoundFareFamiliesCS = 
        {
                {
                    /* Reco 1 : FFMAS1 both */
                    {"FFMAS1", "FFMAS1"},
                    /* Reco 2 : FFFILT3 / FFFILT3 */
                    {"FFFILT3", "FFFILT3"},
                     /* Reco 3 : FFMAS3 / FFMAS3 */
                    {"FFMAS3", "FFMAS3"}            
                },
                {
                    /* Reco 1 : FFMAS1 */
                    {"FFMAS1"},
                    /* Reco 2 : FFFILT1 */
                    {"FFFILT1"}            
                },
                {
                    /* Reco 1 : FFMAS1 */
                    {"FFMAS1"},
                    /* Reco 2 : FFFILT1 */
                    {"FFFILT1"}            
                }  
        };
        // Indexed as [test case][reco][bound][segment], and each innermost string becomes one
        // TicketSegmentData on the single ticket of that bound. The data pair recos with the rows
        // of getSiteContext: FFMAS1 with FBMASTER1 matches the master side of the first row, and
        // FFFILT1 with FBFILT1 its filtered side.
        String[][][][] inputBoundFareBasis =
        {
                {
                    /* Reco 1 : FBOTHER11 and FBOTHER12 / FBMASTER1 */
                    {{"FBOTHER11","FBOTHER12"}, {"FBMASTER1"}},
                    /* Reco 2 : FBFILT3 / FBOTHER21 */
                    {{"FBFILT3"},{"FBOTHER21"}},
                    /* Reco 3 : FBMASTER3 / FBOTHER31 */
                    {{"FBMASTER3"},{"FBOTHER31"}}            
                },
                {
                    /* Reco 1 : FBMASTER1 */
                    {{"FBMASTER1"}},
                    /* Reco 2 : FBFILT1 */
                    {{"FBFILT1"}}            
                },
                {
                    /* Reco 1 : FBMASTER1 */
                    {{"FBMASTER1"}},
                    /* Reco 2 : FBFILT1 */
                    {{"FBFILT1"}}            
                }
        };
        
        /* Expected outputs */
        /* Filtering result per reco */
        boolean[][] expectedOutputsRecoToFilter =
        {
                /* 3 reco not filtered */
                {false, false, false},
                /* Reco 2 filtered */
                {false, true},
                /* Reco 2 filtered */
                {false, true}
        };
        /* Expected flight ID for the recommendation */
        int[][][][] expectedRecoFlightID =
        {
                {
                    /* Reco 1  */
                    {{1,2,3},{8, 9}},
                    /* Reco 2 : flight 4 removed from outbound */
                    {{3},{8, 9}},
                     /* Reco 3 */
                    {{4},{11, 46}}            
                },
                {
                    /* Reco 1  */
                    {{5,6, 7}},
                    /* Reco 2 : all flights removed */
                    {new int[]{}}            
                },
                {
                    /* Reco 1  */
                    {{8, 9},{10}},
                    /* Reco 2 : no bound checked */
                    new int[][]{}            
                }
        };
        /* Run each test case */
        for (int i = 0; i < expectedOutputsRecoToFilter.length; i++)
        {
            /* Create Fare Shopper with inputs data */
            FareShopper fareShopper = 
                    initFareShopper(
                            inputsItineraryBySegement[i], 
                            inputsGlobalFlightID[i], 
                            inputsRecommendationFlightID[i], 
                            inputsGlobalFareFamily[i], 
                            inputsBoundFareFamiliesCS[i], 
                            inputBoundFareBasis[i]);
            // A fresh context per test case, carrying the same three rows each time.
            SiteContext siteContext = getSiteContext();
            /* Init the algo */
            FlightIdRecommendationFilter filter = 
                    new FlightIdRecommendationFilter(siteContext, fareShopper);
            // Each next() needs a cast because the iterators hand back untyped objects. The built
            // fare shopper has one panel with one day proposal, so the two outer loops run once.
            FareShopper.PanelIterator panelIterator = fareShopper.iterator();
            while (panelIterator.hasNext())
            {
                Panel panel = panelIterator.next();
                Panel.DayProposalIterator dayPropoIt = panel.dayProposalIterator();
                while (dayPropoIt.hasNext())
                {
                    DayProposal dayProposal = dayPropoIt.next();
                    DayProposal.RecommendationIterator recoIt = dayProposal.recommendationIterator();
                    while (recoIt.hasNext())
                    {
                        Recommendation recommendation = recoIt.next();
                        /* Run algo one reco by one */
                        boolean isToFilter = filter.filterRecommendationOut(panel, recommendation);
                        /* 
                         * Control filtering result
                         * Note Reco.id is start to 1
                         */
                        int recoIndex = recommendation.getId() - 1;
                        // The filter call above is expected to change the recommendation as well
                        // as return a verdict. In test case 1, reco 2 pairs FFFILT3 with FBFILT3,
                        // and reco 3 pairs FFMAS3 with FBMASTER3, which is the third site row.
                        // Reco 2's outbound goes from {3, 4} to {3} because flight 4 is also reco
                        // 3's outbound, yet reco 2 is kept because a flight remains. The flight
                        // checks below therefore read the recommendation after filtering.
                        Assert.assertEquals(
                                "Test case " + (i + 1) + " - Reco " + (recoIndex + 1) + ",", 
                                expectedOutputsRecoToFilter[i][recoIndex],
                                isToFilter);

                        /* Control reco flight ID -- for outbound and inbound */
                        int[][] flightIDPerBound = expectedRecoFlightID[i][recoIndex];

                        // Only the bounds listed in the expectation are checked. An empty
                        // expectation (test case 3, reco 2) skips the flight checks entirely,
                        // while {new int[]{}} (test case 2, reco 2) asserts that the outbound is
                        // left with zero flights.
                        for (int k = 0; k < flightIDPerBound.length; k++)
                        {
                            /* Get flight IDs of the bound for this reco and check each element */
                            int[] listFlightIdPerBoundForThisReco = flightIDPerBound[k];
                            /* Get flight group and number of flight */
                            int numberOfExpectedFlightID = listFlightIdPerBoundForThisReco.length;
                            
                            // Bound k is the k-th flight group added in initFareShopper, so
                            // expected and input arrays must keep the same bound order.
                            FlightGroup fg = recommendation.getFlightGroupAt(k);
                            Assert.assertEquals(
                                    "Test case " + (i + 1) + ",", 
                                    numberOfExpectedFlightID, 
                                    fg.getNumberOfFlights());
                            
                            for (int j = 0; j < numberOfExpectedFlightID; j++)
                            {
                                // Together with the count check above, finding each expected ID
                                // means the bound holds exactly those flights, provided the
                                // expected IDs are distinct.
                                Element element = fg.getFlightByID(listFlightIdPerBoundForThisReco[j]);
                                Assert.assertNotNull(
                                        "Test case " + (i + 1) + ",", 
                                        element);
                            }
                        }
                        
                    }
                }
            }
        }
    }
/***************************************************************************/
    /**
     * Init a Fare Shopper with the needed reco to run the algo
     * @param pricingType itinerary by segment "I" or itinerary by city pair "C"
     * @param globalFlightID Global FlightIDs for the panel
     * @param recoFlightID Reco Flight IDs, outbound and inbound if possible
     * @param recoGlobalFareFamily Global reco fare family
     * @param recoBoundFareFamiliesCS Fare families per bound
     * @param recoBoundFareBasis Fare basis per bound
     * @return Non <code>null</code> {@link FareShopper} with 1 panel of type 1,
     * 1 day proposal and its recommendations
     */
    private FareShopper initFareShopper(String pricingType, int[] globalFlightID, int[][][] recoFlightID, 
            String[] recoGlobalFareFamily, 
            String[][] recoBoundFareFamiliesCS, 
            String[][][] recoBoundFareBasis)
    {
        // Each list is created explicitly before anything is added to it, and the same
        // create-then-add order is kept throughout.
        FareShopper fareShopper = new FareShopper();
        /* All what is required for the algo */
        fareShopper.createListPanel();
        Panel panel = new Panel();
        // Panel type 1 is what the returned fare shopper is documented to carry. The search set
        // below supplies the pricing type read through getPricingType.
        panel.setType(1);

        /* Reco in panel info */
        Search search = new Search(); 
        // With "I" the recommendation-level fare family set below is the one read for each reco.
        // With "C" the bound fare families would be read instead, as testGetFareFamily expects.
        search.setPricingType(pricingType);
        panel.setSearchInfo(search);

        /* Reco */
        panel.createDayProposals();
        DayProposal tab = new DayProposal();
        tab.createRecommendationsList();

        // Ids start at 1 and follow array order. The assertion loop relies on getId() - 1 being
        // the index into the expected arrays.
        for (int i = 0; i < recoFlightID.length; i++)
        {
            Recommendation recommendation = new Recommendation();
            recommendation.setId(i + 1);
            recommendation.createFlightGroups();
            /* List flight IDs per bound */
            int[][] recoFlightIDPerBounds = recoFlightID[i];
            for (int m = 0; m < recoFlightIDPerBounds.length; m++)
            {
                /* Create a flight group with only flight IDs */
                RecommendationFlightGroup recoFg = createFlightGroup(recoFlightIDPerBounds[m]);
                /* Add this flight group (bound) to the recommendation ( all the bounds) */
                recommendation.addFlightGroup(recoFg);
            }

            FareFamilyCS fareFamily = new FareFamilyCS(); 
            fareFamily.setShortName(recoGlobalFareFamily[i]);
            recommendation.setFareFamily(fareFamily);

            recommendation.createPnrTickets();
            // One PnrTickets per bound, each with a single ticket whose segment data hold that
            // bound's fare basis.
            for (int j = 0; j < recoBoundFareFamiliesCS[i].length; j++)
            {
                FareFamilyCS boundFareFamily = new FareFamilyCS();
                boundFareFamily.setShortName(recoBoundFareFamiliesCS[i][j]);
                recommendation.addBoundFareFamily(boundFareFamily);
                
                /* PNR and tickets per bound*/
                PnrTickets fg = new PnrTickets(); 
                fg.createListTickets();
                /* Only one ticket */
                Ticket ticket = new Ticket(); 
                ticket.createTicketSegmentDatas();
                for (int k = 0; k < recoBoundFareBasis[i][j].length; k++)
                {
                    TicketSegmentData ticketSegmentData = new TicketSegmentData(); 
                    ticketSegmentData.setFareBasis(recoBoundFareBasis[i][j][k]);
                    ticket.addTicketSegmentData(ticketSegmentData);
                }
                fg.addTicket(ticket);
                recommendation.addPnrTickets(fg);
            }
            tab.addRecommendation(recommendation);
        }
        panel.addDayProposal(tab);
        /* All flight information */
        panel.createFlightGroups();
        /* Add the global flight group (not bounded) */
        FlightGroup fg = createFlightGroup(globalFlightID);
        // The panel-level group holds the global flight IDs, apart from each recommendation's
        // per-bound groups. A RecommendationFlightGroup fits here because it is assignable to
        // FlightGroup.
        panel.addFlightGroup(fg);
        fareShopper.addPanel(panel);
        return fareShopper;
    }
/***************************************************************************/
    /**
     * @param flighID list of flight ID for 1 bound
     * @return A {@link RecommendationFlightGroup} with only IDs
     */
    private RecommendationFlightGroup createFlightGroup(int[] flighID)
    {
        // Only the ID is set on each flight; the assertions look flights up by that ID alone.
        RecommendationFlightGroup fg = new RecommendationFlightGroup();
        fg.createFlightList();
        for (int i = 0; i < flighID.length; i++)
        {
            Element element = new Element();
            element.setId(flighID[i]);
            fg.addFlight(element);
        }
        return fg;
    }
/***************************************************************************/
    /**
     * Build the input {@link SiteContext} to get {@link FareFamilyFilterTool} object
     * @return {@link SiteContext} not <code>null</code> with the rows for
     * stored proc SITE_LIST_FARE_FAMILY_FILTERING
     */
    private SiteContext getSiteContext()
    {
        /* Available inputs */
        String[][] fareFamilyFiltering = 
        {
                    /* FFMAS1 / FFFILT1 with FBMASTER1 / FBFILT1 */
                    {"FFMAS1", "FFFILT1", "FBMASTER1", "FBFILT1"},
                    /* FFMAS2 / FFFILT2 with FBMASTER2 / FBFILT2 */
                    {"FFMAS2", "FFFILT2", "FBMASTER2", "FBFILT2"},
                    /* FFMAS3 / FFFILT3 with FBMASTER3 / FBFILT3 */
                    {"FFMAS3", "FFFILT3", "FBMASTER3", "FBFILT3"}
        };
        // Each row reads master fare family, filtered fare family, master fare basis, filtered
        // fare basis, in that column order.
        MockSiteContext siteContext = new MockSiteContext();
        DataList dataList = new DataList();
        
        for (int i = 0; i < fareFamilyFiltering.length; i++)
        {
            DataList row = new DataList();
            for (int j = 0; j < fareFamilyFiltering[i].length; j++)
            {
                row.add(fareFamilyFiltering[i][j]);
            }
            dataList.add(row);
        }
        // Stored under the stored-procedure name, so the context hands these rows out when
        // SITE_LIST_FARE_FAMILY_FILTERING is requested.
        siteContext.putStoreProc("SITE_LIST_FARE_FAMILY_FILTERING", dataList);
        return siteContext;
    }
/***************************************************************************/
    /**
     * Test at row level if row (based on master info
     * is available or not) is a master for recommendation fare
     * families and fare basis
     * @see {@link FlightIdRecommendationFilter#checkRecommendationIsMaster(FareFamilyFilterTool, FareFamilyCS[], Set)}.
     */
    @Test
    public void testCheckRecommendationIsMaster()
    {
        /* Available row in this fare family filtering unit testing */
        String[][] columns = 
        {
                /* Null columns */
                null,
                /* Empty columns */
                new String[0],
                /* Two rows of 4 columns */
                {"KKPROM", "KOFLYS", "*D", "*F", "KKVRA", "KOFLOU", "*B", "*K"},
                /* One row of 4 columns */
                {"KKPROM", "KOFLYS", "*D", "*F"},
                /* Two rows of 4 columns */
                {"KKVRA", "KOFLYS", "*D", "*F", "KKVRA", "KOFLOU", "*B", "*K"}
        };

        /* Fare families */
        String[][] fareFamiliesInput = 
        {
                /* Null FF */
                null,
                /* No FF inbound, no FF outbound */
                new String[0],
                /* FF Available in this DB row */
                {"KKVRA"},
                /* FF Available in this DB row */
                {"KKVRA", "KOFLYS"},
                /* FF Available in this DB row */
                {"KKVRA", "KOFLYS"}
        };
        /* Fare Basis */
        String[][] fareBasisInput = 
        {
                /* Null fare basis */
                null,
                /* No FB inbound, no FB outbound */
                new String[0],
                /* One master expected */
                {"ECOA", "ACOB"},
                /* No master expected */
                {"ECOD", "ACOB"},
                /* Master found for 2 rows */
                {"ECOD", "ACOB"}
        };
        /* Expected master found or not */
        boolean[] outputs = 
        {
                        /* Null columns */
                false, 
                /* Empty columns */
                false,
                /* Case 3 - master found */
                true,
                /* Case 4 - no master found */
                false,
                /* Case 5 - master found for 2 rows */
                true
        };
        /* Expected number of masters: one at index 2, two at index 4 */
        int[] expectedNumberOfMaster = 
        {
                0, 0, 1, 0, 2
        };

        // The expected counts follow the first string of each four-string row. Case 3 has KKVRA
        // first in one row and case 5 in both, while in case 4 KOFLYS appears only second, so no
        // master is found. Null and empty inputs must give an empty list rather than null, since
        // size() is called on the result.
        for (int i = 0; i < outputs.length; i++)
        {
            
            /* Build Fare family filtering tool */
            FareFamilyCS[] fareFamilies = getFareFamily(fareFamiliesInput[i]);
            // A null input array gives a null set, not an empty one, so the first case hands null
            // to the filter.
            Set fareBasis = getSet(fareBasisInput[i]);
            
            List columnsGlobalList = TestFareFamilyFilterTool.createListOfListMasterAndToFilter(columns[i]);
            /* DB filtering */
            FareFamilyFilterTool fareFamilyFilterTool = new FareFamilyFilterTool(columnsGlobalList);
            
            /* Call algo */
            /* Returns a list of fare family filtering objects*/
            List listFareFamilyFiltering = 
                FlightIdRecommendationFilter.checkRecommendationIsMaster(fareFamilyFilterTool, 
                    fareFamilies,
                    fareBasis);
            /* Check expected */
            Assert.assertEquals("Test " + (i+1), expectedNumberOfMaster[i], listFareFamilyFiltering.size());
        }  
    }
/***************************************************************************/
    /**
     * A recommendation is to filter if it is not master and if its fare families
     * and fare basis are all sons that was master first.
     * @see {@link FlightIdRecommendationFilter#checkRecommendationIsToFilter(FareFamilyFilterTool, Map, FareFamilyCS[], Set)}
     */
    @Test
    public void testCheckRecommendationIsToFilter()
    {
        /* Available row in this fare family filtering unit testing */
        String[][] columns = 
        {
                /* Null columns */
                null,
                /* Empty columns */
                new String[0],
                /* Two rows of 4 columns */
                {"KKPROM", "KOFLYS", "*D", "*F", "KKVRA", "KOFLOU", "*B", "*K"},
                /* One row of 4 columns */
                {"KKPROM", "KOFLYS", "*D", "*F"}
        };
        
        /* Expected master Reco ID, for test cases 3 and 4 */
        Integer[] masterRecoId =
        {
                null, null, 
                new Integer(1), new Integer(2)
        };
        /* Master fare family filtering rows */
        String[][] masterRow = 
        {
            /* No master row */
            null,
            /* Empty master row */
            new String[0],
            /* Master row for reco 1 */
            {"KKPROM", "KOFLOU", "*B", "*K"},
            /* Master row for reco 2 */
            {"KKPROM", "KOFLYS", "*D", "*F"}
        };      

        String[][] toFilterFareFamiliesInput = 
        {
                /* FF off for Test case index 1 */
                null,
                /* No FF */
                new String[0],
                /* Test case 3 - to filter */
                {"KOFLOU"},
                /* Test case 4 - to filter */
                {"KKVRA", "KOFLYS"}
        };

        String[][] toFilterFareBasisInput = 
        {
                /* FB off for Test case index 1 */
                null,
                /* No fare basis */
                new String[0],
                /* Test case 3 - to filter */
                {"ECOK", "ACOB"},
                /* Test case 4 - to filter */
                {"ECOF", "ACOF"}
        };
        /* Expected reco to filter or not */
        boolean[] outputs = 
        {
                /* Null columns */
                false, 
                /* Empty columns */
                false,
                /* Case 3 - 1 */
                true,
                /* Case 4 - 1 */
                true,
        };
        
        // In case 3 the fare family KOFLOU sits second in the master row keyed by reco 1, and in
        // case 4 KOFLYS sits in the row keyed by reco 2. The first entry of the returned list is
        // expected to be that master reco id. When nothing is to filter, the result must be an
        // empty list, not null.
        for (int i = 0; i < outputs.length; i++)
        {
            /* Build Fare family filtering tool */
            FareFamilyCS[] fareFamilies = getFareFamily(toFilterFareFamiliesInput[i]);
            Set fareBasis = getSet(toFilterFareBasisInput[i]);
            
            // Built from the whole masterRow table on every pass, not from masterRow[i], so every
            // case sees the same master rows. The null first row is handed to
            // getFareFamilyFiltering as it is.
            FareFamilyFiltering[] fareFamiliesFiltering = getFareFamilies(masterRow);

            // Keys come from masterRecoId. The two null ids share the HashMap null key, so the
            // entry built from the empty row replaces the one from the null row. That leaves three
            // keys: null, 1 and 2.
            Map mapMasterRecoIDToRowDB = getMap(masterRecoId, fareFamiliesFiltering);
         
            List columnsGlobalList = TestFareFamilyFilterTool.createListOfListMasterAndToFilter(columns[i]);
            /* DB filtering */
            FareFamilyFilterTool fareFamilyFilterTool = new FareFamilyFilterTool(columnsGlobalList);
            
            /* Call algo */
            /* Returns a list of fare family filtering objects*/
            List listFareFamilyFiltering = 
                FlightIdRecommendationFilter.checkRecommendationIsToFilter(
                		fareFamilyFilterTool, 
                		mapMasterRecoIDToRowDB,
                		fareFamilies,
                		fareBasis);
            
            
            /* Check expected */
            Integer fareFamilyFiltering = null;
            if (outputs[i])
            {
                fareFamilyFiltering = (Integer) listFareFamilyFiltering.get(0);
                /* Check expected  reco ID to filter found */
                Assert.assertNotNull("Test " + (i+1), fareFamilyFiltering);
                /* Check expected master reco ID - has to have something different from -1 */
                Assert.assertEquals("Test " + (i+1), masterRecoId[i], fareFamilyFiltering);
            }
            else
            {
                /* Check that no map row is found */
                Assert.assertEquals("Test " + (i+1), 0, listFareFamilyFiltering.size());
            }
        }
    }
/***************************************************************************/
    /**
     * @param masterRow rows of master fare family filtering columns
     * @return Array of {@link FareFamilyFiltering}, could be <code>null</code>
     */
    private FareFamilyFiltering[] getFareFamilies(String[][] masterRow)
    {
        FareFamilyFiltering[] fareFamilies = null;
        
        // Null and empty tables both give a null array rather than an empty one.
        if (masterRow != null && masterRow.length > 0)
        {
            fareFamilies = new FareFamilyFiltering[ masterRow.length];
            for (int i = 0; i < masterRow.length; i++)
            {
                fareFamilies[i] = TestFareFamilyFiltering.getFareFamilyFiltering(masterRow[i]);
            }
        }
        return fareFamilies;
    }
/***************************************************************************/

    /**
     * Test {@link FlightIdRecommendationFilter#filterFlightsId}
     * A master is to filter. If master flight ID not found in recommendation to filter. this
     * recommendation is not filtered.
     * Else recommendation flight IDs are filtered
     */
    @Test
    public void testFilterFlightsId()
    {
        /* Flight ID inputs for the master */
        int[][] masterFlightIDInputs = 
        {
                /* No flight ID in the master*/   
                null,
                new int[0],
                /* Same flight ID */
                {1},
                /* Different flight ID */
                {1, 8, 31, 24, 15}
        };
        /* Flight ID inputs for recommendation to filter */
        int[][] toFilterFlightIDInputs = 
        {
                /* No flight ID */
                null,
                new int[0],
                /* Same flight ID */
                {1},
                /* Some common flight IDs */
                {22, 8, 32, 42, 1}
        };
        
        /* Expected new number of flight ID for cased of match */
        int[] newNumberOfFlightId =
        {
                0, 0, 0, 3
        };
        
        /* Expected that recommendation is to filter or not */
        boolean[] recoIsToFilter =
        {
                /* Not to filter -> master has no flight IDs */
                false, false,
                /* Recommendation to filter */
                true,
                /* Not to filter -> flight IDs remain after filtering */
                false              
        };
        
        // Flights shared by both recos are removed from the reco to filter. In case 4 the master
        // {1, 8, 31, 24, 15} and the reco {22, 8, 32, 42, 1} share 1 and 8, leaving 22, 32 and 42,
        // so three remain and the reco is kept. It is filtered only when removal empties it, as
        // with {1} against {1}. A master without flights never filters. Each call gets a fresh
        // list and map so nothing carries over between cases.
        for (int i = 0; i < recoIsToFilter.length; i++)
        {
            /* Creation of master reco */
            Recommendation masterRecommendation = getRecoWithFlightID( masterFlightIDInputs[i]);
            /* Creation of reco to filter */
            Recommendation toFilterRecommendation = getRecoWithFlightID( toFilterFlightIDInputs[i]);
            /* Call the algo */
            Assert.assertEquals(
                    "Test " + (i + 1), 
                    recoIsToFilter[i], 
                    FlightIdRecommendationFilter.filterFlightsId( 
                            new ArrayList(), 
                            new HashMap(),
                            masterRecommendation, 
                            toFilterRecommendation));
            /* Check if outbound flight IDs remain or not */
            Assert.assertEquals(
                    "Test " + (i + 1), 
                    newNumberOfFlightId[i], 
                    FlightIdRecommendationFilter.getFlightIdForBoundAt(
                            toFilterRecommendation, 
                            0).size());
        }
    }
/***************************************************************************/
    /**
     * @see {@link #testFilterFlightsId()}
     * @param flightIDinputs list of flight IDs
     * @return non <code>null</code> recommendation with flight ID on the
     * outbound flight group
     */
    private Recommendation getRecoWithFlightID(int[] flightIDinputs)
    {
        Recommendation recommendation = new Recommendation();
        recommendation.createFlightGroups();
        RecommendationFlightGroup fg = new RecommendationFlightGroup();
        fg.createFlightList();
        // A null input still yields a flight group with an empty flight list, so the
        // recommendation always has an outbound at index 0.
        if (flightIDinputs != null)
        {
            for (int k = 0; k < flightIDinputs.length; k++)
            {
                Element element = new Element();
                element.setId(flightIDinputs[k]);
                fg.addFlight(element);
            }
        }
        recommendation.addFlightGroup(fg);
        return recommendation;
    }
/***************************************************************************/
    /**
     * Check if flights Id get work.
     * Flight IDs are get only from the outbound for unit testing.
     * @see {@link FlightIdRecommendationFilter#getFlightIdForBoundAt(Recommendation, int)}
     */
    @Test
    public void testGetFlightsId()
    {
        /* List of inputs flight IDs */
        int[][] flightIDinputs = 
        {
                /* No flight ID */
                null, new int[0],
                /* Two flight IDs */
                {1, 2},
                /* Four flight IDs */
                {0, 1, 3, 4}
        };
        
        /* List of expected flight IDs */
        int[][] flightIDoutputs = 
        {
                /* No flight ID */
                null, new int[0], 
                /* Same flight IDs as the inputs */
                {1, 2},
                {0, 1, 3, 4}
        };
        
        for (int i = 0; i < flightIDinputs.length; i++)
        {
            /* Creation of the reco */
            Recommendation recommendation = getRecoWithFlightID( flightIDinputs[i]);
            /* Call the algo */
            List listFlightId = FlightIdRecommendationFilter.getFlightIdForBoundAt(
                    recommendation, 
                    0);
            
            /* Control that the algo has get all the flight id */
            if (flightIDoutputs[i] != null)
            {
                for (int k = 0; k < flightIDoutputs[i].length; k++)
                {
                    // Flight IDs come back boxed, so the expected int is wrapped for contains. The
                    // 0 in the fourth case is an ordinary ID.
                    Assert.assertTrue("Test " + (i + 1), listFlightId.contains(new Integer(flightIDoutputs[i][k])));
                }
            }
            else
            {
                // A null input is expected to read back as an empty list, because
                // getRecoWithFlightID still creates the flight list.
                Assert.assertEquals("Test " + (i + 1), 0, listFlightId.size());
            }
        }
    }
/***************************************************************************/
    /**
     * Check that fare basis are grabbed or not.
     * Only outbound fare basis are grabbed for the test case
     * @see {@link FlightIdRecommendationFilter#getFareBasis(Recommendation)}
     */
    @Test
    public void testGetFareBasis()
    {
        /* Fare basis inputs */
        String[][] fareBasisInputs = 
          {
                /* No fare basis inbound, no fare basis outbound */
               null, new String[0],
               /* Only blanks fare basis for outbound */
                {""},
                /* Standard fare basis */
               {"XECO", "YECO", "ZECO"}
          };
        
        /* Fare basis outputs */
        String[][] fareBasisOutputs = 
          {
               null, new String[0],
               /* Fare basis is blanks == "" */
                {""},
               {"XECO", "YECO", "ZECO"}
          };
        
        /* Run the algo through all test cases */
        for (int i = 0; i < fareBasisOutputs.length; i++)
        {
            Recommendation recommendation = new Recommendation();
            recommendation.createPnrTickets();
            PnrTickets pnrTicket = new PnrTickets();
            recommendation.addPnrTickets(pnrTicket);
            pnrTicket.createListTickets();
            Ticket ticket = new Ticket();
            pnrTicket.addTicket(ticket);
            // For a null input, createTicketSegmentDatas is never called, leaving the ticket
            // without a segment list. getFareBasis may then return an empty set or throw
            // IllegalArgumentException, and both outcomes are accepted.
            if (fareBasisInputs[i] != null)
            {
                ticket.createTicketSegmentDatas();
                for (int j = 0; j < fareBasisInputs[i].length; j++)
                {
                    TicketSegmentData ticketSegmentData = new TicketSegmentData();
                    ticketSegmentData.setFareBasis(fareBasisInputs[i][j]);
                    ticket.addTicketSegmentData(ticketSegmentData);
                }
            }
            
            /* Algo call */
            try
            {
                Set fareBasisSet = FlightIdRecommendationFilter.getFareBasis(
                        recommendation);
                /* If don't throw an exception check if fare basis is equals */
                if (fareBasisOutputs[i] != null)
                {
                    Assert.assertNotNull("Test " + (i + 1), fareBasisSet);
                    // Equal sizes plus membership of every expected entry give an exact match. The
                    // blank fare basis in case 3 counts as an entry of its own.
                    Assert.assertEquals("Test " + (i + 1), fareBasisOutputs[i].length, fareBasisSet.size());
                    for (int k = 0; k < fareBasisOutputs[i].length; k++)
                    {
                        Assert.assertTrue(fareBasisSet.contains(fareBasisOutputs[i][k]));
                    }
                }
                else
                {
                    Assert.assertEquals("Test " + (i+1), 0, fareBasisSet.size());
                }
            }
            catch (IllegalArgumentException iae)
            {
                /* If the algo throws an IllegalArgumentException, no output is expected */
                Assert.assertNull("Test " + (i + 1), fareBasisOutputs[i]);
            }
        }
    }
/***************************************************************************/
    /**
     * Test getting the recommendation fare families depending on the pricing type
     * @see {@link FlightIdRecommendationFilter#getFareFamily(String, Recommendation)}
     */
    @Test
    public void testGetFareFamily()
    {
        /* Inputs */
        /* Possibly multiple fare families for CP and IS */
        String[][] fareFamilyInputs = 
        {
                /* No FF outbound ff */ 
                null,
                {""},
                {"PROMECO"},
                {"ECOA", "BUSO"}
        };
        /* Fare families for CP inputs */
        String[] fareFamilyCityPairInputs = 
        {
                null, "", null, "TOTO"
        };
        String[] pricingTypeInputs = 
        {
                null, "", "I", "C"  
        };  
        /* Outputs */
        /* If no one set the first recommendation fare family to null */
        /* Possibly multiple fare families for CP and IS */
        String[][] outputs = 
        {
                /* No fare family */
                {null},
                /* No fare family due to empty pricing type */
                {null},
                /* One master PROMECO for reco fare family */
                {"PROMECO"},
                /* Two master ECOA and BUSO here with CP and IS */
                {"ECOA", "BUSO"}
        };
        
        for (int i = 0; i < outputs.length; i++)
        {
            /* 
             * Change recommendation fare families for inbound
             * and outbound or for city pair if CP is setted
             */
            String pricingType = pricingTypeInputs[i]; 
            
            Recommendation recommendation = new Recommendation(); 
            
            // Only the third case reaches this branch, so fareFamilyInputs[i] is non-null when its
            // first element is read. Under "I" only that first name becomes the recommendation
            // fare family.
            if ("I".equals(pricingType))
            {
                FareFamilyCS fareFamily = new FareFamilyCS();
                fareFamily.setShortName(fareFamilyInputs[i][0]);
                recommendation.setFareFamily(fareFamily);
            }
            else if ("C".equals(pricingType))
            {
                if (fareFamilyInputs[i] != null)
                {
                    for (int l = 0; l < fareFamilyInputs[i].length; l++)
                    {
                        FareFamilyCS fareFamily = new FareFamilyCS();
                        fareFamily.setShortName(fareFamilyInputs[i][l]);
                        recommendation.addBoundFareFamily(fareFamily);
                    }
                }
                // Under "C" the bound fare families are expected back and the city-pair family is
                // not: case 4 sets TOTO here but expects only ECOA and BUSO.
                if (fareFamilyCityPairInputs[i] != null)
                {
                    FareFamilyCS fareFamily = new FareFamilyCS();
                    fareFamily.setShortName(fareFamilyCityPairInputs[i]);
                    recommendation.setFareFamily(fareFamily);
                }
            }
            
            FareFamilyCS[] fareFamilies = 
                FlightIdRecommendationFilter.getFareFamily(pricingType, recommendation);
            
            // A null or empty pricing type sets no fare family at all. The expectation {null} then
            // asks for an array of length one whose single entry is null or has a null short name.
            if (fareFamilies != null)
            {
                List outputsList = getList(outputs[i]);
                /* Check outputs */
                if (outputsList != null)
                {
               
                    Assert.assertEquals("Test " + (i + 1), outputsList.size(), fareFamilies.length);
                    for (int k = 0; k < outputs[i].length; k++)
                    {
                        // contains accepts null, so a null element and a null short name both
                        // match the expected null.
                        Assert.assertTrue("Test " + (i + 1), 
                                outputsList.contains(
                                        fareFamilies[k] != null ? fareFamilies[k].getShortName() : null));
                    }
                }
                else
                {
                    Assert.assertNull("Test " + (i+1), fareFamilies);
                }
            }
            else
            {
                Assert.assertNull("Test " + (i+1), outputs[i]);
            }
        }
    }
    /**
	 * @param array can be <code>null</code> or empty
	 * @return a {@link Set} with all the array elements, <code>null</code> if the array is <code>null</code>
	 */
	private final Set getSet(Object[] array)
	{
        List list = getList(array);
        // HashSet drops duplicates, so a repeated fare basis is counted once.
        if (list != null)
		    return new HashSet(list);
        return null;
	}
/***************************************************************************/
	/**
	 * @param array can be <code>null</code> or empty
	 * @return a {@link List} with all the array elements, <code>null</code> if the array is <code>null</code>
	 */
	private final List getList(Object[] array)
	{
        List list = null;
        if (array != null)
        {
            list = new ArrayList(array.length);
            for (int i = 0; i < array.length; i++)
            {
                list.add(array[i]);
            }
        }
        return list;
	}
/***************************************************************************/
	/**
	 * @param keys should have the same length of values
	 * @param values values to put in the map
	 * @return a {@link Map} with all keys as key and a list of the matching value as value,
	 * <code>null</code> if keys are <code>null</code>, empty or not of the values length
	 */
	private final Map getMap(Object[] keys, Object[] values)
	{
		Map result = null;
		// values is read without a null check, so it must be non-null whenever keys is non-empty.
		// A length mismatch gives null instead of a partial map.
		if (keys != null && keys.length > 0 && values.length == keys.length)
        {
			result = new HashMap();
			for (int i = 0; i < keys.length; i++)
            {
				List listValues = new ArrayList();
				listValues.add(values[i]);
				// Each value is wrapped in a one-element list; a repeated key keeps only the last
				// value put.
				result.put(keys[i], listValues);
			}
		}
		return result;
	}
/***************************************************************************/
	/*
	 * @param fareFamilies fare families codes, can be null
	 * @return Array of {@link FareFamilyCS} from fare families codes
	 */
	private final FareFamilyCS[] getFareFamily(String[] fareFamilies)
	{
        // A null code array gives a null array, which the first case passes on as such; an empty
        // one gives an empty array.
        FareFamilyCS[] fareFamiliesCS = null;
        if (fareFamilies != null)
        {
            fareFamiliesCS = new FareFamilyCS[fareFamilies.length];
            for (int i = 0; i < fareFamilies.length; i++)
            {
                fareFamiliesCS[i] = new FareFamilyCS();
                fareFamiliesCS[i].setShortName(fareFamilies[i]);
            }
        }
        return fareFamiliesCS;
	}
/***************************************************************************/
    /**
     * Get pricing type returns the pricing type set in the panel search
     * @see {@link FlightIdRecommendationFilter#getPricingType(Panel)}
     */
    @Test
    public void testGetPricingType()
    {
        /* Inputs pricing type */
        String[] inputs = 
        {
                null, "", "C", "I"
        };
        // outputs is the same array as inputs, so the pricing type, null and empty included, must
        // come back unchanged.
        String[] outputs = inputs;
        /* Run algo */
        for (int i = 0; i < outputs.length; i++)
        {
            Panel panel = new Panel();
            Search search = new Search();
            panel.setSearchInfo(search);
            search.setPricingType(inputs[i]);
            Assert.assertEquals("Test " + (i + 1), 
                    outputs[i], 
                    FlightIdRecommendationFilter.getPricingType(panel));
        }
    }
/***************************************************************************/
    /**
     * Get  verify if it is itinerary by segment pricing
     * Default value is also itinerary by segment pricing
     * @see {@link FlightIdRecommendationFilter#isPriscingByItinerary(String)}
     */
    @Test
    public void testIsPriscingByItinerary()
    {
        /* Inputs pricing type */
        String[] inputs = 
        {
                null, "", "C", "I"
        };
        // Only "C" counts as city-pair pricing; null and empty fall back to itinerary by segment.
        boolean[] outputs = {true, true, false, true};
        for (int i = 0; i < outputs.length; i++)
        {
            Assert.assertTrue(
                    "Test " + (i + 1), 
                    outputs[i] == FlightIdRecommendationFilter.isPriscingByItinerary(inputs[i]));
        }
    }
/***************************************************************************/
    /**
     * @see {@link FlightIdRecommendationFilter#getRecoFromPanel(Panel, int)}
     */
    @Test
    public void testGetRecoFromPanel()
    {
        /* Inputs Recommendations for the panel */
        int[][] recoInPanelInputs =
        {
                null,
                new int[]{-1},
                {1, 2}, 
                {1, 3, 4}
        };
        
        /* Reco ID to search in the panel */
        int[] recoInputs =
        {
            5, -1, 2, 2
        };
        
        // -1 marks "not found". Case 2 searches for -1 and holds a reco with that id, so found and
        // not found both pass. Case 4 searches for 2 among 1, 3 and 4, so no reco may be returned.
        int[] outputs = {-1, -1, 2, -1}; 
        
        for (int i = 0; i < outputs.length; i++)
        {
            Panel panel = new Panel();
            panel.createDayProposals();
            DayProposal dayProposal = new DayProposal();
            dayProposal.createRecommendationsList();
            panel.addDayProposal(dayProposal);
            // With a null input the panel still has one day proposal, but no recommendations in
            // it.
            if (recoInPanelInputs[i] != null)
            {
                for (int j = 0; j < recoInPanelInputs[i].length; j++)
                {
                    Recommendation reco = new Recommendation();
                    reco.setId(recoInPanelInputs[i][j]);
                    dayProposal.addRecommendation(reco);
                }
            }
            
            /* Call the algo */
            try
            {
                // A missing reco may come back as null or as an IllegalArgumentException; both are
                // checked against the -1 expectation.
                Recommendation recoFound = FlightIdRecommendationFilter.getRecoFromPanel(panel, recoInputs[i]);
                if (recoFound != null)
                {
                    Assert.assertEquals("Test " + (i + 1), 
                            outputs[i], 
                            recoFound.getId());
                }
                else
                {
                    Assert.assertEquals("Test " + (i + 1), 
                            outputs[i], 
                            -1);
                }
            }
            catch (IllegalArgumentException iae)
            {
                /* An exception means that no reco is found */
                Assert.assertEquals("Test " + (i + 1), 
                        outputs[i], 
                        -1);
            }
        }
    }
}
