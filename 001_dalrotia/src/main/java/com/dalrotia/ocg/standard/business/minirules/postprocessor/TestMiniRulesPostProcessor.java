/*
 * Loads a mock site context with five global lists built from shared test data, then runs a
 * MiniRulesPostProcessor built from that context alone. The processor works over a MiniRulesOutput
 * holding a clone of a sample ticket, and the test checks the situation set on one rule. The rule
 * is taken out of the ticket before processing and its reference kept. The assertions therefore
 * show changes made in place on the cloned ticket's own objects.
 */
package com.dalrotia.ocg.standard.business.minirules.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.business.minirules.converter.MiniRulesMock;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesGlobalListTests;

import org.junit.Assert;
import org.junit.Test;

/**
 * Post-processing of the mini rules of a ticket.
 */
public class TestMiniRulesPostProcessor
{
    /**
     * A processor built from the site context alone gives each rule the situation that the key
     * definitions of the site name: the change rule RVA of category 31 is one before departure.
     */
    @Test
    public void testPostProcessWithTheSiteContextSetsTheSituationsOfTheRules() throws Exception
    {
        MockSiteContext siteContext = new MockSiteContext();
        // Category and key definitions go in as double lists and the sorting data as simple lists;
        // the same key definition data fills both key entries.
        siteContext.putStoreProc("NO_SL_MINI_RULES_CATEGORIES",
            MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesDefinitionData));
        siteContext.putStoreProc("NO_SL_MINI_RULES_KEYS",
            MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData));
        siteContext.putStoreProc("SITE_MINI_RULES_KEYS",
            MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysDefinitionData));
        siteContext.putStoreProc("SITE_MINI_RULES_CATEGORIES",
            MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesCategoriesSortingData));
        siteContext.putStoreProc("SITE_MINI_RULES_SITUATIONS",
            MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsSortingData));
        MiniRulesOutput output = new MiniRulesOutput();
        // A deep clone keeps the shared static sample ticket from being modified by the
        // post-processing.
        Ticket ticket = (Ticket) MiniRulesMock.m_ticket.deepClone();
        output.addResponse(ticket);
        FareNotesGroup group = (FareNotesGroup) ticket.getFareCalculation().getFareComponentsGroupAt(0);
        // The rule is content index 1 of the third fare note in the first fare components group;
        // both casts rely on that layout of the sample ticket.
        ComplexFareNoteContent rva =
            (ComplexFareNoteContent) ((CompositeFareNoteContent) group.getFareNotesAt(2).getContent()).getContentAt(1);

        new MiniRulesPostProcessor(siteContext).postProcess(output);

        Assert.assertEquals("RVA", rva.getInformationType().getCode());
        Assert.assertEquals("BEFORE_DEPARTURE", rva.getExtendedSituation());
    }
}
