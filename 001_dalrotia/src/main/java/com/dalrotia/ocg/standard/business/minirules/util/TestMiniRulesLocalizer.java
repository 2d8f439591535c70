/*
 * Checks that MiniRulesLocalizer fills in localized category descriptions, situation labels and
 * note texts. setUp stores localization lists, key definitions, date and time patterns and two
 * text resources in a mock site context, and hands it to the localizer through a Mockito mock of
 * MiniRulesContext. The test localizes MiniRulesMock data and compares the resulting free texts
 * with expected strings. Some of those strings are built with MiniRulesDatabaseHandler so that
 * they follow the same default-value formatting.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.SimpleFareNoteText;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestMiniRulesLocalizer 
{
    private MiniRulesLocalizer m_localizer;
    /**
     * Created with the field, so JUnit's new test instance per method gives each test a fresh
     * context, which setUp then loads.
     */
    private MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");

    @Before
    public void setUp()
    {
        DataList catloc = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesLocalizationData);
        mockSiteContext.putStoreProc("SL_MINI_RULES_CATEGORIES", catloc);

        DataList assloc = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesAssumptionLocalizationData);
        mockSiteContext.putStoreProc("SL_MINI_RULES_ASSUMPTIONS", assloc);

        DataList sitloc = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsLocalizationData);
        mockSiteContext.putStoreProc("SL_MINI_RULES_SITUATIONS", sitloc);

        DataList keyloc = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysLocalizationData);
        mockSiteContext.putStoreProc("SL_MINI_RULES_KEYS", keyloc);

        DataList keydef = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData);
        mockSiteContext.putStoreProc("NO_SL_MINI_RULES_KEYS", keydef);

        // The date pattern gives a full weekday, full month name, two-digit day and four-digit
        // year, and the time pattern a 24-hour clock with minutes; the expected texts below carry
        // dates in this shape.
        mockSiteContext.putParameter("LANG_FULL_DATE_FMT_JAVA", "EEEE, MMMM dd, yyyy");
        mockSiteContext.putParameter("LANG_FULL_TIME_FMT_JAVA", "HH:mm");

        mockSiteContext.putResource(5800, "Not Allowed");
        mockSiteContext.putResource(5801, "Allowed with restrictions");

        // Only the two getters stubbed here return real objects; any other MiniRulesContext method
        // called on the mock returns Mockito's default, such as null.
        MiniRulesContext mrc = Mockito.mock(MiniRulesContext.class);
        Mockito.when(mrc.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(mrc.getResponseConversionContext()).thenReturn(new ResponseConversionContext());

        m_localizer = new MiniRulesLocalizer(mrc);
        
    }

    @Test
    public void testLocalizeCategory()
    {
        try
        {
        AirStandardizedFareNote cx;

        cx = (AirStandardizedFareNote) MiniRulesMock.m_maximumStay.deepClone();

        String baseFromText = "Komatsu";

        FareNoteOriginDestinationAdditionalInfo info;
        // The maximum stay content's additional info must be origin-destination info; the origin
        // name set here must reappear after "from" at the end of both texts.
        info = (FareNoteOriginDestinationAdditionalInfo) cx.getContent().getAdditionalInfo();

        info.getFrom().getLocation().setName(baseFromText);

        m_localizer.localizeCategory(cx, null);

        // Both maximum stay contents keep a null localized situation, while their texts gain a
        // prefix, a formatted date and the origin name.
        Assert.assertNull(
                ((ComplexFareNoteContent) ((CompositeFareNoteContent) cx.getContent()).getContentAt(0)).
                       getLocalizedSituation());

        String temp = "Travel must be completed before: Wednesday, May 05, 1982 from "+baseFromText;
        Assert.assertEquals(temp,
                ((SimpleFareNoteText) ((CompositeFareNoteContent) cx.getContent()).getContentAt(0).getText()).getFreeText());

        Assert.assertNull( ((ComplexFareNoteContent) ((CompositeFareNoteContent) 
       cx.getContent()).getContentAt(1)).getLocalizedSituation());

        temp = "Travel must commence before: Wednesday, May 05, 1982 from "+baseFromText;
        Assert.assertEquals(temp,
                ((SimpleFareNoteText) ((CompositeFareNoteContent) 
       cx.getContent()).getContentAt(1).getText()).getFreeText());
    
        // Voluntary refund is cloned and must receive a category description plus a text built as
        // label, colon and value.
        cx = (AirStandardizedFareNote) MiniRulesMock.m_voluntaryRefund.deepClone();
        m_localizer.localizeCategory(cx, null);
       
        Assert.assertEquals("Refund conditions", cx.getCategoryDescription());
        temp = "Refund: Allowed";
        Assert.assertEquals(temp, ((SimpleFareNoteText) cx.getContent().getText()).getFreeText());

        // The shared voluntary changes mock is localized in place rather than cloned; the later
        // checks read m_BDV, m_BNV, m_BDA, m_FFT, m_RVA, m_BNM and m_BNX, and no other call in
        // this test localizes them.
        m_localizer.localizeCategory(MiniRulesMock.m_voluntaryChanges, null);
        Assert.assertEquals("Change conditions", MiniRulesMock.m_voluntaryChanges.getCategoryDescription());
        temp = "Change conditions";
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_voluntaryChanges.getContent().getText()).getFreeText());

        temp = MiniRulesMock.m_voluntaryChanges.getCategoryDescription();
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_voluntaryChanges.getContent().getText()).getFreeText());

        Assert.assertEquals("Prior to Departure of first flight", MiniRulesMock.m_BDV.getLocalizedSituation());
        // This text ends with a time in the HH:mm pattern after the date, while the m_BNV text
        // below has the date only.
        temp = "Change/Reissue request must be made prior to: Wednesday, May 05, 1982 05:30";
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_BDV.getText()).getFreeText());

        Assert.assertEquals("Failure to show at first flight", MiniRulesMock.m_BNV.getLocalizedSituation());
        temp = "Change/Reissue request must be made prior to: Wednesday, May 05, 1982";
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_BNV.getText()).getFreeText());

        Assert.assertEquals("Prior to Departure of first flight", MiniRulesMock.m_BDA.getLocalizedSituation());
        temp = "Reissue";

        // The expected value applies the same formatting helper to the action of the first
        // restriction content, so only the label and its join to the value are checked, not a
        // fixed default text.
        Assert.assertEquals(((SimpleFareNoteText) MiniRulesMock.m_BDA.getText()).getFreeText(), 
               temp+": "+MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue(mockSiteContext,
                                    MiniRulesMock.m_BDA.getRestrictionContentAt(0).getAction())
        );

        // FFT keeps no localized situation, unlike RVA and the other contents checked here.
        Assert.assertEquals(MiniRulesMock.m_FFT.getLocalizedSituation(), null);
        Assert.assertEquals("Prior to Departure of first flight", MiniRulesMock.m_RVA.getLocalizedSituation());

        temp = "Changes";
        Assert.assertEquals(
               temp+": "+MiniRulesDatabaseHandler.getFormattedRestrictionDefaultValue(mockSiteContext,
                                    MiniRulesMock.m_RVA.getRestrictionContentAt(0).getAction()),
               ((SimpleFareNoteText) MiniRulesMock.m_RVA.getText()).getFreeText()
        );
        
        Assert.assertEquals("Failure to show at first flight", MiniRulesMock.m_BNM.getLocalizedSituation());
        // The expected fee text shows a range as two amounts, each with its currency code,
        // separated by a slash.
        temp = "Penalty fee between: 50.5 GBP / 90.5 GBP";
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_BNM.getText()).getFreeText());
        
        Assert.assertEquals(MiniRulesMock.m_BNX.getLocalizedSituation(), "Failure to show at first flight");
        temp = "Penalty fee between: 50.5 GBP / 90.5 GBP";
        Assert.assertEquals(temp, ((SimpleFareNoteText) MiniRulesMock.m_BNX.getText()).getFreeText());

        Assert.assertEquals(((SimpleFareNoteText) MiniRulesMock.m_BNX.getText()).getFreeText(),
                ((SimpleFareNoteText) MiniRulesMock.m_BNM.getText()).getFreeText());
         }
        catch(DeepCloneException d )
       {
        assert false;
       }
       catch(RemoteException e)
       {
           assert false;
       }
    }
}
