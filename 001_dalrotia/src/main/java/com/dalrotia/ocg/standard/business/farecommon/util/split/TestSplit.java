/*
 * Runs the two splitters against small fixed itineraries and checks how many results each returns.
 * Each test builds an Itinerary from a nested String array through
 * EntityTestUtility.buildItinerary, passes it to a new SplitGlobal or SplitPartial bound to the
 * mock site context, and asserts that the returned list is non-null and has the expected size. In
 * each array, the outer index is an element (bound), the middle index is a segment in that bound,
 * and the innermost pair is airline then flight number. setUp builds a fresh MockSiteContext
 * before every test, and tearDown drops it afterwards.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.util.test.EntityTestUtility;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TestSplit extends ExtendedTestCase {

    /**
     * Reassigned by setUp before each test method, so no context state carries from one test to
     * the next.
     */
    MockSiteContext m_siteContext;

    public TestSplit ( String s ) {
        super ( s );
    }

    protected void setUp() throws Exception {
        m_siteContext = new MockSiteContext ( "XATLXATL", "GB" );
        // Registers a two-row table under SITE_LCC that lists JQ and DJ; QF and UQ, which the
        // fixtures mix with them, are absent from it, so the expected counts below are tied to
        // this table's contents.
        m_siteContext.putDoubleStoreProcFromArray ( "SITE_LCC", new String[][]{ {"JQ", "N/A", "N/A", "1X"}, {"DJ", "N/A", "N/A", "1X"}});
    }

    protected void tearDown() throws Exception {
        m_siteContext = null;
    }

    //----------------------- STATIC DATA ----------------------- //
    private static final String ITINERARY_SimpleGlobalSplit_EmptyList[][][] =
            { { {"QF", "1234"}},
            { {"QF", "9876"}}
            };

    /**
     * Each bound mixes QF and UQ, and neither is in SITE_LCC; testGlobalSplitByBound expects two
     * results from the global splitter.
     */
    private static final String ITINERARY_SimpleGlobalSplit_ByBound[][][] =
            { { {"QF", "1234"}, {"UQ", "741"}},
            {{"UQ", "369"}, {"QF", "9876"}}
            };

    /**
     * Each bound pairs QF with JQ, a carrier listed in SITE_LCC; the partial splitter is expected
     * to return two results.
     */
    private static final String ITINERARY_SimplePartialSplit_BySystem[][][] =
            { { {"QF", "1234"}, {"JQ", "246"}},
            {{"JQ", "864"}, {"QF", "9876"}}
            };

    /**
     * Adds UQ between QF and JQ in both bounds; the expected count rises from two to three.
     */
    private static final String ITINERARY_SimplePartialSplit_BySystemAndBound[][][] =
            { { {"QF", "1234"}, {"UQ", "741"}, {"JQ", "246"}},
            {{"JQ", "864"}, {"UQ", "852"}, {"QF", "9876"}}
            };

    /**
     * All four carriers appear in both bounds, in reversed order on the inbound; four results are
     * expected.
     */
    private static final String ITINERARY_SimplePartialSplit_BySystemCarrierAndBound[][][] =
            { { {"QF", "1234"}, {"UQ", "741"}, {"JQ", "246"}, {"DJ", "456"}},
            {{"DJ", "951"}, {"JQ", "864"}, {"UQ", "852"}, {"QF", "9876"}}
            };

    /**
     * The outbound holds all four carriers while the inbound has no DJ, yet four results are still
     * expected, the same as the fully symmetric fixture.
     */
    private static final String ITINERARY_SimplePartialSplit_MixedBySystemCarrierAndBound[][][] =
            { { {"QF", "1234"}, {"JQ", "246"}, {"DJ", "456"}, {"UQ", "741"}},
            {{"JQ", "864"}, {"UQ", "852"}, {"QF", "9876"}}
            };

    /**
     * DJ appears only on the outbound and JQ only on the inbound; three results are expected.
     */
    private static final String ITINERARY_SimplePartialSplit_BySystemMonoGDS[][][] =
            { { {"QF", "1234"}, {"DJ", "246"}},
            {{"JQ", "864"}, {"QF", "9876"}}
            };

    /**
     * The outbound has three carriers and the inbound a single JQ segment; two results are
     * expected.
     */
    private static final String ITINERARY_SimplePartialSplit_BySystemUniqueGDS[][][] =
            { { {"JQ", "5310"}, {"UQ", "6940"}, {"QF", "1630"}},
            {{"JQ", "4690"}}
            };

    //------------------------- TESTS ------------------------- //
    public void testGlobalSplitNoSplit() {
        // Both bounds hold one QF segment each; the global splitter must return an empty list
        // rather than null.
        List splitResults = assertTestCase_GlobalSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimpleGlobalSplit_EmptyList ) );
        assertNotNull ( splitResults );
        assertEquals ( 0, splitResults.size() );
    }
    
    public void testGlobalSplitByBound() {
        List splitResults = assertTestCase_GlobalSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimpleGlobalSplit_ByBound ) );
        assertNotNull ( splitResults );
        assertEquals ( 2, splitResults.size() );
        }

    public void testPartialSplitBySystem() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimplePartialSplit_BySystem ) );
        assertNotNull ( splitResults );
        assertEquals ( 2, splitResults.size() );
        }

    public void testPartialSplitBySystemAndBound() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimplePartialSplit_BySystemAndBound ) );
        assertNotNull ( splitResults );
        assertEquals ( 3, splitResults.size() );
        }

    public void testPartialSystemCarrierAndBound() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary (ITINERARY_SimplePartialSplit_BySystemCarrierAndBound ) );
        assertNotNull ( splitResults );
        assertEquals ( 4, splitResults.size() );
        }

    public void testPartialSplitMixedBySystemCarrierAndBound() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimplePartialSplit_MixedBySystemCarrierAndBound ) );
        assertNotNull ( splitResults );
        assertEquals ( 4, splitResults.size() );
        }

    public void testPartialSplitBySystemMonoGDS() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimplePartialSplit_BySystemMonoGDS ) );
        assertNotNull ( splitResults );
        assertEquals ( 3, splitResults.size() );
        }

    public void testPartialSplitBySystemUniqueGDS() {
        List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.buildItinerary ( ITINERARY_SimplePartialSplit_BySystemUniqueGDS ) );
        assertNotNull ( splitResults );
        assertEquals ( 2, splitResults.size() );
        }

    public void testRandomSplit() {
        for ( int i=0; i<10; i++ ) {
            // Passes i + 1 because the utility divides the clock by the seed, so a seed of 0 would
            // throw ArithmeticException; only non-null is asserted because the generated segments
            // differ from run to run.
            List splitResults = assertTestCase_SimplePartialSplit ( EntityTestUtility.generateRandomItinerary ( i + 1 ) );
            assertNotNull ( splitResults );
            }
        }

    //----------------------- UTILITIES ------------------------ //
    private List assertTestCase_GlobalSplit ( Itinerary i ) {
        // A new splitter is created per call and bound to the current test's context, so no
        // splitter instance is shared between tests.
        Split splitter = new SplitGlobal(m_siteContext);
        return splitter.split ( i );
        }

    private List assertTestCase_SimplePartialSplit ( Itinerary i ) {
        Split splitter = new SplitPartial(m_siteContext);
        return splitter.split ( i );
        }

    private static String printArray(Object[] array) {
        if (array==null)
            {
            return "null";
            }
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        List arrayList = Arrays.asList(array);
        Iterator i = arrayList.iterator();
        while (i.hasNext())
            {
            Object o = i.next();
            if (o instanceof Object[])
                {
                sb.append(printArray((Object[])o));
                }
            else {
                sb.append("\"").append(o.toString()).append("\"");
                }
            if (i.hasNext())
                {
                sb.append(", ");
                }
            }
        sb.append("}");
        return sb.toString();
        }
    }
