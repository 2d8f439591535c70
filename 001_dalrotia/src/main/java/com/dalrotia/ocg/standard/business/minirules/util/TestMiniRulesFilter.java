/*
 * Checks that MiniRulesFilter removes fare note categories, situations and keys according to
 * filter lists placed in a mock site context. setUp stores four global lists under procedure names
 * and builds the filter from that context. Each test deep-clones shared MiniRulesMock data,
 * filters the clone, and works out the expected result from the same MiniRulesGlobalListTests
 * arrays. Helpers that scan the filtered objects are compared, one code at a time, with helpers
 * that scan the filter arrays.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteContent;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This class tests the correct behaviour of the data filtering performed
 * on the mini rules fare note categories.
 */
public class TestMiniRulesFilter
{

    MiniRulesFilter m_filter;

    @Before
    public void setUp()
    {
        MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");


        // Categories and situations are single-column lists, while the key lists below pair a key
        // with a category and use the double-column builder.
        DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesSortingDataWithFilter);
        mockSiteContext.putStoreProc("SITE_MINI_RULES_CATEGORIES", gl);

        gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsSortingDataWithFilter);
        mockSiteContext.putStoreProc("SITE_MINI_RULES_SITUATIONS", gl);

        DataList smrk = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysSortingDataWithFilter);
        mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS", smrk);

        // The full key definition list is stored as well; testFilterMiniRulesKeys walks it so that
        // keys absent from the filter array are checked too.
        DataList rk = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
        mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS", rk);

        m_filter = new MiniRulesFilter(mockSiteContext);
    }

    @Test
    public void testFilterMiniRulesCategory()
    {
        try
        {
        FareNotesGroup group = new FareNotesGroup();
        FareComponent fc1, fc2;

        // Both components are independent deep clones of one mock component, so they start with
        // the same notes and filtering never alters MiniRulesMock.
        fc1 = (FareComponent) MiniRulesMock.m_fareComponent.deepClone();
        fc2 = (FareComponent) MiniRulesMock.m_fareComponent.deepClone();

        group.addFareComponent(fc1);
        group.addFareComponent(fc2);

        // Only fc1's notes are copied into the group, so the assertions on fc2 below hold only if
        // removal through the group's list also reaches fc2's notes.
        Iterator it = fc1.getFareNotesIterator();
        while(it.hasNext()) group.addFareNotes((FareNote) it.next());

        Iterator iter = group.getFareNotesListIterator();
        while(iter.hasNext())
        {
            AirStandardizedFareNote category = (AirStandardizedFareNote) iter.next();
                
            // A true result means the category is filtered out; removal goes through the iterator
            // so the list is not changed behind the running loop.
            if ( m_filter.filterMiniRulesCategory(category, group, null) )
            {
                // Remove from the original list.
                iter.remove();
            }
        }


        // Every category in the definition data is checked: a code listed in the filter array must
        // appear in both components, and a code missing from it must be absent from both.
        for ( int i = 0; i < MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData.length; i++ )
        {
            String code = MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData[i][0];

            if ( shouldCategoryBeThere(code) )
            {
                Assert.assertTrue( isCategoryThere( code, fc1 ) );
                Assert.assertTrue( isCategoryThere( code, fc2 ) );
            }
            else
            { 
                Assert.assertFalse( isCategoryThere( code, fc1 ) );
                Assert.assertFalse( isCategoryThere( code, fc2 ) );
            }
        }
        }
        catch(DeepCloneException e)
        {
            assert false;
        }
    }

    @Test
    public void testFilterMiniRulesKeys()
    {
        try
        {
        AirStandardizedFareNote category = (AirStandardizedFareNote) MiniRulesMock.m_voluntaryChanges.deepClone();
        m_filter.filterMiniRulesKeys(category, null);
        // Each content left after filtering must carry no situation or one listed in the situation
        // filter array; removed contents are not checked here.
        CompositeFareNoteContent cont = (CompositeFareNoteContent) category.getContent();
        Iterator<FareNoteContent> iter = cont.getContentsIterator();
        while(iter.hasNext())
        {
            ComplexFareNoteContent info = (ComplexFareNoteContent) iter.next();
            String situ = null;
            if ( info.getSituation() != null ) situ = info.getSituation().toString();
            
            Assert.assertTrue( shouldSituationBeThere( situ ) );
        }

        // Advance purchase is filtered next, and for each (key, category) row of the definition
        // data, presence after filtering must match what shouldKeyBeThere computes.
        category = (AirStandardizedFareNote) MiniRulesMock.m_adavancePurchase.deepClone();
        m_filter.filterMiniRulesKeys(category, null);

        for ( int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysDefinitionData.length; i++ )
        {
            String key = MiniRulesGlobalListTests.miniRulesKeysDefinitionData[i][0];
            String cat = MiniRulesGlobalListTests.miniRulesKeysDefinitionData[i][1];
            

            if ( shouldKeyBeThere(key, cat, category))
            {
                Assert.assertTrue( isKeyThere( key, cat, category ) );
            }
            else
            { 
                Assert.assertFalse( isKeyThere( key, cat, category ) );
            }
           
        }
        }
        catch(DeepCloneException d )
        {
            assert false;
        }

    }

    /**
     * True when any content's information type code equals key, ignoring case, and the note's own
     * category maps to the given category through FareRulesCategoryBinding; a note with no
     * contents gives false.
     */
    private boolean isKeyThere(String key, String category, AirStandardizedFareNote cat )
    {
        CompositeFareNoteContent cont = (CompositeFareNoteContent) cat.getContent();
        Iterator<FareNoteContent> iter = cont.getContentsIterator();
        while(iter.hasNext() )
        {
            ComplexFareNoteContent content = (ComplexFareNoteContent) iter.next();

            if ( key.equalsIgnoreCase(content.getInformationType().getCode()) &&
                 category.equalsIgnoreCase( FareRulesCategoryBinding.getFareRuleCategory( cat.getCategory() ) )
               )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * A key is expected only when the note's category matches, the (key, category) pair is a row
     * of the filter array, and a content with that code exists; the filter's
     * checkKeyDisplayAuthorizedIfDefaultValue then decides. A pair missing from the filter array
     * returns false without reading the contents.
     */
    private boolean shouldKeyBeThere(String key, String category, AirStandardizedFareNote cat)
    {
        // Category check
        if (!category.equalsIgnoreCase( FareRulesCategoryBinding.getFareRuleCategory( cat.getCategory()) ) ) return false;

        for ( int i = 0; i < MiniRulesGlobalListTests.miniRulesKeysSortingDataWithFilter.length; i++ )
        {
            String keyr = MiniRulesGlobalListTests.miniRulesKeysSortingDataWithFilter[i][0];
            String catr = MiniRulesGlobalListTests.miniRulesKeysSortingDataWithFilter[i][1];

            // Soft Filter check
            if ( ! (key.equalsIgnoreCase(keyr) && category.equalsIgnoreCase(catr)) ) continue;

            // Key check
            CompositeFareNoteContent cont = (CompositeFareNoteContent) cat.getContent();
            Iterator<FareNoteContent> iter = cont.getContentsIterator();

            // The first content whose code matches decides the result and later ones with the same
            // code are not consulted; with no match the scan moves to the next filter row and ends
            // in false.
            while(iter.hasNext() )
            {
                ComplexFareNoteContent content = (ComplexFareNoteContent) iter.next();

                if ( key.equalsIgnoreCase(content.getInformationType().getCode()) &&
                     category.equalsIgnoreCase( FareRulesCategoryBinding.getFareRuleCategory(cat.getCategory()))
                   )
                {
                   return m_filter.checkKeyDisplayAuthorizedIfDefaultValue(content, category, null);
                }
            }       
            
        }

        return false;
    }

    /**
     * A null or empty situation is always accepted; otherwise it must match an entry of the filter
     * array, ignoring case.
     */
    private boolean shouldSituationBeThere(String situ)
    {
        if ( situ == null || situ.length() == 0 ) return true;

        for ( int i = 0; i < MiniRulesGlobalListTests.miniRulesSituationsSortingDataWithFilter.length; i++ )
        {
            if ( situ.equalsIgnoreCase(MiniRulesGlobalListTests.miniRulesSituationsSortingDataWithFilter[i]) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Each note's category is mapped to its fare rule category code before the case-insensitive
     * comparison, so that codes from the definition data can be matched.
     */
    private boolean isCategoryThere(String category, FareComponent cat)
    {
        Iterator<FareNote> iter = cat.getFareNotesIterator();
        while(iter.hasNext())
        {
            AirStandardizedFareNote fnote = (AirStandardizedFareNote) iter.next();
            if ( category.equalsIgnoreCase( FareRulesCategoryBinding.getFareRuleCategory( fnote.getCategory() ) ) )
            {
                return true;
            }
        }

        return false;
    }

    private boolean shouldCategoryBeThere(String category)
    {
        boolean found = false;

        for ( int j = 0; j < MiniRulesGlobalListTests.miniRulesCategoriesSortingDataWithFilter.length; j++ )
        {
            String cat = MiniRulesGlobalListTests.miniRulesCategoriesSortingDataWithFilter[j];
            if ( category.equalsIgnoreCase(cat) )
            {
                found = true;
                break;
            }
        }

        return found;
    }
}
