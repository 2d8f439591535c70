/*
 * Checks the order MiniRulesKeyComparator gives to complex fare note contents within the voluntary
 * changes category. setUp loads situation and key sorting lists into a mock site context and
 * builds the comparator from it. The test then builds six contents from a key code and, for three
 * of them, a situation, and asserts the sign of compare in both directions.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.util.dictionary.DataList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMiniRulesKeyComparator
{
    MiniRulesKeyComparator m_comparator;
    
    @Before
    public void setUp()
    {
        MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
        DataList gl = MockSiteContext.createSimpleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesSituationsSortingData);
        mockSiteContext.putStoreProc("SITE_MINI_RULES_SITUATIONS", gl);

        DataList rk = MockSiteContext.createDoubleGlobalListFromStringArray(MiniRulesGlobalListTests.miniRulesKeysSortingData);
        mockSiteContext.putStoreProc("SITE_MINI_RULES_KEYS", rk);

        // The comparator is bound to one category at construction, so the orders asserted below
        // belong to voluntary changes.
        m_comparator = new MiniRulesKeyComparator(mockSiteContext, AirFareNoteCategoryEnum.VOLUNTARY_CHANGES);
    }

    @Test
    public void testCompare()
    {
        ComplexFareNoteContent rva = new ComplexFareNoteContent();
        CodeDescriptor desc = new CodeDescriptor();
        desc.setCode("RVA");
        rva.setInformationType(desc);
        rva.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);

        ComplexFareNoteContent bda = new ComplexFareNoteContent();
        desc = new CodeDescriptor();
        desc.setCode("BDA");
        bda.setInformationType(desc);
        bda.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);

        ComplexFareNoteContent adr = new ComplexFareNoteContent();
        desc = new CodeDescriptor();
        desc.setCode("ADR");
        adr.setInformationType(desc);
        adr.setSituation(AirFareNoteSituationEnum.AFTER_DEPARTURE);

        ComplexFareNoteContent bdt = new ComplexFareNoteContent();
        desc = new CodeDescriptor();
        // bdt, bnt and fft get no situation, so the asserted orders also cover contents whose
        // situation is null.
        desc.setCode("BDT");
        bdt.setInformationType(desc);

        ComplexFareNoteContent bnt = new ComplexFareNoteContent();
        desc = new CodeDescriptor();
        desc.setCode("BNT");
        bnt.setInformationType(desc);

        ComplexFareNoteContent fft = new ComplexFareNoteContent();
        desc = new CodeDescriptor();
        desc.setCode("FFT");
        fft.setInformationType(desc);

        // RVA and BDA differ only in their key code, so this pair tests ordering by key within one
        // situation; a positive result puts the first argument after the second, and equal
        // contents must give 0.
        Assert.assertTrue( m_comparator.compare( bda, rva ) > 0 );
        Assert.assertTrue( m_comparator.compare( rva, bda ) < 0 );
        Assert.assertTrue( m_comparator.compare( rva, rva ) == 0);

        // ADR differs from RVA in both key and situation.
        Assert.assertTrue( m_comparator.compare( adr, rva ) > 0 );
        Assert.assertTrue( m_comparator.compare( rva, adr ) < 0 );

        Assert.assertTrue( m_comparator.compare( bdt, rva ) > 0 );
        Assert.assertTrue( m_comparator.compare( rva, bdt ) < 0 );

        // FFT has no situation yet must sort before RVA.
        Assert.assertTrue( m_comparator.compare( rva, fft ) > 0 );
        Assert.assertTrue( m_comparator.compare( fft, rva ) < 0 );

        // BDT and BNT both lack a situation, so only their key codes separate them.
        Assert.assertTrue( m_comparator.compare( bnt, bdt ) > 0 );
        Assert.assertTrue( m_comparator.compare( bdt, bnt ) < 0 );
        Assert.assertTrue( m_comparator.compare( bnt, bnt ) == 0 );
    }
}
