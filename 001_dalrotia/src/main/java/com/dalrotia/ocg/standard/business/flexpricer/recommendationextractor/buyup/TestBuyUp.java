/*
 * Tests the buy-up selection step with a subclass of BuyUp whose fare-family candidate lookup
 * reads an in-memory rule table instead of site data, and whose upsell-recommendation lookup
 * returns an empty Selection. setUp builds nine rule rows, hands them to that subclass and queues
 * two user selections. The test passes those selections, with a null site context, to
 * extractSelectionToUpsell and expects one result per selection. JUnit 3 runs setUp before each
 * test method, so both fields are rebuilt for every test.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.buyup;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.Selection;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import junit.framework.TestCase;

public class TestBuyUp extends TestCase
{
	/**
	 * Built in setUp from the in-memory rule table; every test calls through this instance.
	 */
	BuyUp m_teaserService;
	/**
	 * Selections passed to extractSelectionToUpsell; its size is the count the test expects back.
	 */
	List m_userSelectionList = new ArrayList();
	
	public TestBuyUp(String testCaseName) 
	{
        super(testCaseName);
    }
 
    /**
     * Sets up the test environment.
     *
     * @throws Exception
     */
    @Override protected void setUp() throws Exception
    {
        super.setUp();
        
        // Each row follows createUpsellRuleDL's column order: index 0 is the fare family to
        // upsell, 1 the priority as text, 2 the upsell fare family.
        DataList externaDataList = new DataList();
        
        DataList dataListIndex1 = createUpsellRuleDL("ECOFLEXIL", 0, "PEECOIL");
        DataList dataListIndex2 = createUpsellRuleDL("ECOSAVERIL", 0, "ECOFLEXIL");
        DataList dataListIndex3 = createUpsellRuleDL("SALEIL", 0, "ECOFLEXIL");        
        DataList dataListIndex4 = createUpsellRuleDL("SKBR", 0, "SKBF");
        DataList dataListIndex5 = createUpsellRuleDL("SKEF", 0, "SKBF");
        DataList dataListIndex6 = createUpsellRuleDL("SKER", 0, "SKBF");
        DataList dataListIndex7 = createUpsellRuleDL("STANDARD", 0, "PREMIUM");
        DataList dataListIndex8 = createUpsellRuleDL("TINYFARES", 0, "STANDARD");
        // TINYFARES has two rows with priorities 0 and 1, so its candidate collection holds two
        // families in priority order.
        DataList dataListIndex9 = createUpsellRuleDL("TINYFARES", 1, "PREMIUM");
        
        externaDataList.add(dataListIndex1);
        externaDataList.add(dataListIndex2);
        externaDataList.add(dataListIndex3);
        externaDataList.add(dataListIndex4);
        externaDataList.add(dataListIndex5);
        externaDataList.add(dataListIndex6);
        externaDataList.add(dataListIndex7);
        externaDataList.add(dataListIndex8);
        externaDataList.add(dataListIndex9);
        
        m_teaserService = new UnitTestableBuyUp(externaDataList);
        
        Recommendation firstSelectedRecommendation = new Recommendation();
        FareFamilyCS firstSelectedFareFamily = new FareFamilyCS();
        firstSelectedFareFamily.setShortName("TINYFARES");
        firstSelectedRecommendation.setFareFamily(firstSelectedFareFamily);
        // getLFFCandidates reads only the fare family short name from the recommendation, so the
        // other two Selection arguments are left null.
        Selection firstSelection = new Selection(firstSelectedRecommendation, null, null);
        m_userSelectionList.add(firstSelection);
        
        Recommendation secondSelectedRecommendation = new Recommendation();
        FareFamilyCS secondSelectedFareFamily = new FareFamilyCS();
        secondSelectedFareFamily.setShortName("STANDARD");
        secondSelectedRecommendation.setFareFamily(firstSelectedFareFamily);
        Selection secondSelection = new Selection(firstSelectedRecommendation, null, null);
        m_userSelectionList.add(secondSelection);
        
    }
    
    /**
     * Data / Datalist helper
     * @param fareFamilyToUpsellCode
     * @param priority
     * @param upsellFareFamilyCode
     * @return Datalist
     */
    private static DataList createUpsellRuleDL(final String fareFamilyToUpsellCode, int priority, final String upsellFareFamilyCode)
	{
		// Priority is stored as its decimal string and parsed back with new Integer in
		// getLFFCandidates; the add order must match the index constants used there.
		DataList dataListIndex = new DataList();
	    dataListIndex.add(fareFamilyToUpsellCode);
	    dataListIndex.add(Integer.toString(priority));
	    dataListIndex.add(upsellFareFamilyCode);			
		return dataListIndex;
	}
    
    /**
     * Checks that every user selection is returned for upsell.
     * 
     * @throws FareSystemException
     */
    public void testExtractSelectionToUpsellWithMixedFareFamilies() throws FareSystemException
    {
        // The site context is null; the subclass's getLFFCandidates never reads it.
        List < Selection > upsellTeaserRecommendations = m_teaserService.extractSelectionToUpsell(m_userSelectionList, null);
        int nbRecommendationsInUpsellTeaser = upsellTeaserRecommendations.size();
        // With two queued selections, the result must hold exactly two entries.
        assertTrue("Trying to upsell " + nbRecommendationsInUpsellTeaser + " recommendations", nbRecommendationsInUpsellTeaser == m_userSelectionList.size());
    }
    
    /**
     * BuyUp variant for unit tests: the upsell fare family candidates
     * are read from a hardcoded Datalist and the upsell recommendation
     * lookup is replaced by an empty selection.
     */
    private static class UnitTestableBuyUp extends BuyUp
    {
        /**
         * The rule table; when it is null, getLFFCandidates returns null rather than an empty
         * collection.
         */
        protected DataList m_fareFamilyDataList;
        
        private UnitTestableBuyUp(DataList fareFamiliesDataList)
        {
            super();
            
            m_fareFamilyDataList = fareFamiliesDataList;
        }
            
        /**
         * Reads the hardcoded Datalist and returns the upsell fare families
         * of the current selection's fare family, ordered by priority.
         * @param siteContext
         * @param currentSelection 
         */
        @Override
		protected Collection getLFFCandidates(final SiteContext siteContext, final Selection currentSelection)
        {
        	final int FF_TO_UPSELL_INDEX = 0;
        	final int UPSELL_FF_INDEX = 2;
        	final int UPSELL_FF_PRIORITY_INDEX = 1;
        	
            Collection lReturnFFCandidatesIterator = null;
                    	
            // A TreeMap keyed by Integer priority keeps ascending order, so values() lists the
            // lowest priority first. Two matching rows with the same priority keep only the last
            // one read. Example: TINYFARES yields {0=STANDARD, 1=PREMIUM}, so the result is
            // [STANDARD, PREMIUM].
            SortedMap sortedMap = new TreeMap();
            
            if (m_fareFamilyDataList != null) 
            {
                for (int index = 0; index < m_fareFamilyDataList.size(); index++)
                {
                    // Every row whose first column equals this short name adds one entry. A null
                    // recommendation, fare family or short name throws NullPointerException here.
                    String fareFamilyToUpsell = currentSelection.getRecommendation().getFareFamily().getShortName();
                    
                    DataList lInnerList = m_fareFamilyDataList.getDataListAt(index);
                    
                    if (fareFamilyToUpsell.equals(lInnerList.getStringAt(FF_TO_UPSELL_INDEX)))
                    {
                	    // A non-numeric priority column throws NumberFormatException.
                	    Integer lOrder = new Integer(lInnerList.getStringAt(UPSELL_FF_PRIORITY_INDEX));
                        String fareFamily = lInnerList.getStringAt(UPSELL_FF_INDEX);
                        sortedMap.put(lOrder, fareFamily);                    
                    }
                }
                // values() is a view backed by the local map, which nothing else keeps or changes
                // after this return.
                lReturnFFCandidatesIterator = sortedMap.values();
            }
            
            return lReturnFFCandidatesIterator;
        }

        @Override
        Selection getUpsellRecommandationForBuyUpSelection(Selection pBuyUpSelection, Collection pFFUpsellCandidates)
        {
            // Returns a Selection with all three arguments null for every input, so the test can
            // only check how many selections come back, not their content.
            return new Selection(null,null,null);
        }
        
    }
    
   
}
