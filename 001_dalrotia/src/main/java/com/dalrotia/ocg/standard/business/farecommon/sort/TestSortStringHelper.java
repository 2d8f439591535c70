package com.dalrotia.ocg.standard.business.farecommon.sort;

import junit.framework.TestCase;

/**
 * Test of the {@link SortStringHelper} utility class.
 */
public class TestSortStringHelper extends TestCase {

    private SortStringHelper sortStringHelper = new SortStringHelper();

    /**
     * Test that simplifying keeps only the supported recommendation and flight chars.
     */
    public void testShouldRemoveAllNotSupportedCharsWhenSimplifying() {
        StringBuffer reco = new StringBuffer();
        StringBuffer flights = new StringBuffer();

        // Runs of repeated chars collapse to one: TTTT PPPP FFFFF give "TPF" in reco, DDDD AAA
        // NNNNN give "DAN" in flights. Y, X and Z are in neither array, so they are dropped.
        this.sortStringHelper.simplify("YYYYYTTTTPPPPFFFFFDDDDAAANNNNNXXXXXXYYYYYZZZZ",
                reco,
                flights,
                new char[] { 'T', 'P', 'F' },
                new char[] { 'D', 'A', 'N' },
                new String());

        assertEquals("TPF", reco.toString());
        assertEquals("DAN", flights.toString());
    }
}
