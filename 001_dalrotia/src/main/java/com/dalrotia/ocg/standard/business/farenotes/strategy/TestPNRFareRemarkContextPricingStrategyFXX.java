package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/*
 * This is the test class for the PNRFareRemarkContextPricingStrategy according to FXX behavior.
 * Responses mocking is not used in this test class.
 *
 */
public class TestPNRFareRemarkContextPricingStrategyFXX {

    /** strategy testing */
    PNRFareRemarkContextPricingStrategy m_contextPricing = null;
    /** MOCK OF THE 'SITE CONTEXT', KEEP VALUES */
    MockSiteContext m_siteContext = null;
    /** Use back pricing date */
    boolean useBackPricingDate;



    /**
     * Set up tests conditions
     *
     * @precondition success
     * @postcondition initializing the classes
     *
     * @exception Exception An exception.
     */
    @Before
    public void setUp() throws Exception {
        m_siteContext = new MockSiteContext();

        // The request map is empty. Each test passes its whole input as the pricing entry string.
        m_contextPricing = new PNRFareRemarkContextPricingStrategy(new DataMap(), m_siteContext);
        // Every test here passes false, so buildFXXCommand is only checked with the back pricing
        // date off.
        useBackPricingDate = false;
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand1() {
        //FXP/R,FA == > response   FXX
        String pricingEntry = "FXP/R,FA";
        // FA is dropped. With no option left, the expected result is plain "FXX", without "/R".
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand2() {
        //FXP/R,U100001,FA == > response   FXX/R,U100001
        String pricingEntry = "FXP/R,U100001,FA";
        // A U option is kept and written after "/R,".
        Assert.assertEquals("FXX/R,U100001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand3() {
        //FXP/R,FA-OBT01-T02 == > response  FXX
        String pricingEntry = "FXP/R,FA-OBT01-T02";
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand4() {
        //FXP/R,FA-OBT01-T02, U10001  == > response  FXX/R,U10001
        String pricingEntry = "FXP/R,FA-OBT01-T02, U10001";
        // Spaces after commas are not carried over, so " U10001" comes back as "U10001".
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand5() {
        //FXP/R, U10001,FA-OBT01-T02 == > response  FXX/R,U10001
        String pricingEntry = "FXP/R, U10001,FA-OBT01-T02";
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand6() {
        //FXP/R,FA-OBT01, FX-OBT02 == > response   FXX
        String pricingEntry = "FXP/R,FA-OBT01, FX-OBT02";
        // FA-... and FX-... options are dropped whatever follows the dash, even when several
        // appear.
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand7() {
        //FXP/R,FA-OBT01, U10001, FX-OBT02  == > response FXX/R,U10001
        String pricingEntry = "FXP/R,FA-OBT01, U10001, FX-OBT02";
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand8() {
        //FXP/R,U10002, FA-OBT01, FX-OBT02  == > response FXX/R,U10002
        String pricingEntry = "FXP/R,U10002, FA-OBT01, FX-OBT02";
        Assert.assertEquals("FXX/R,U10002", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand9() {
        //FXP/R, FA-OBT01, FX-OBT02,U10002  ==> FXX/R,U10002
        String pricingEntry = "FXP/R, FA-OBT01, FX-OBT02,U10002";
        // A kept U option may come first, in the middle or last among dropped ones; the result is
        // the same each time.
        Assert.assertEquals("FXX/R,U10002", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));

    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand10() {
        //FXP/R,FC1234  == > response   FXX
        String pricingEntry = "FXP/R,FC1234";
        // FC followed by digits is dropped.
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand11() {
        //FXP/R,FC1234, U10001  == > response   FXX/R,U10001
        String pricingEntry = "FXP/R,FC1234, U10001";
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand12() {
        //FXP/R, U10001,FC1234 == > response     FXX/R,U10001
        String pricingEntry = "FXP/R, U10001,FC1234";
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));

    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand13() {
        //FXP/R, FA-OBT01,FX-OBT02,FC1234  ==> response    FXX
        String pricingEntry = "FXP/R, FA-OBT01,FX-OBT02,FC1234";
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand14() {
        //FXP/R, FA-OBT01, U10001, FX-OBT02,FC1234  ==> response   FXX/R,U10001
        String pricingEntry = "FXP/R, FA-OBT01, U10001, FX-OBT02,FC1234";
        Assert.assertEquals("FXX/R,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));

    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand15() {
        //FXP/R,FC-USD, FA == > response FXX/R,FC-USD
        String pricingEntry = "FXP/R,FC-USD, FA";
        // FC followed by "-" and a code is kept, unlike FC with digits.
        Assert.assertEquals("FXX/R,FC-USD", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand16() {
        // FXP/R,FC-USD, FC1234  ==>>> FXX/R,FC-USD
        String pricingEntry = "FXP/R,FC-USD, FC1234";
        Assert.assertEquals("FXX/R,FC-USD", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand17() {
        // FXP/R,FC-USD, U1009,FC1234  ==> FC-USD,U1009
        String pricingEntry = "FXP/R,FC-USD, U1009,FC1234";
        // When several options remain, they keep their input order, separated by commas: FC-USD
        // before U1009.
        Assert.assertEquals("FXX/R,FC-USD,U1009", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand18() {
        // FXP/R,FC-USD, FA,U003949-011175  ==> FC-USD,U003949-011175
        String pricingEntry = "FXP/R,FC-USD, FA,U003949-011175";
        // A U option with its own "-" part is kept whole; the dash does not split it.
        Assert.assertEquals("FXX/R,FC-USD,U003949-011175", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand19() {
        // FXP/R,FC-USD, FA-OBT01, U10001, FX-OBT02,FC1234   ==> FXX/R,FC-USD,U10001
        String pricingEntry = "FXP/R,FC-USD, FA-OBT01, U10001, FX-OBT02,FC1234";
        Assert.assertEquals("FXX/R,FC-USD,U10001", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand20() {
        //FXP/R,FX 1234,FC-USD,U003949-011175    ==>FXX/R,FC-USD,U003949-011175
        String pricingEntry = "FXP/R,FX 1234,FC-USD,U003949-011175";
        // "FX 1234", with a space instead of a dash, is dropped like FX-... options.
        Assert.assertEquals("FXX/R,FC-USD,U003949-011175", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with code
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand21() {
        //FXP/R,FX-OBT01,FC1234,FC-USD  ==> FC-USD
        String pricingEntry = "FXP/R,FX-OBT01,FC1234,FC-USD";
        Assert.assertEquals("FXX/R,FC-USD", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand22() {
        //FXP  == > FXX
        String pricingEntry = "FXP";
        // An entry with no "/R" part gives plain "FXX".
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand23() {
        //FXP/R,FC-USD,U003949-011175  ==> FC-USD, UXXXXXX
        String pricingEntry = "FXP/R,FC-USD,U003949-011175";
        Assert.assertEquals("FXX/R,FC-USD,U003949-011175", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with date
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand24() {
        // FXP/R,26JUN11,FA-OBFCA,U003949-011175,HEL.HEL/S2,3 ==> FXX/R,26JUN11,U003949-011175,HEL.HEL/S2,3
        String pricingEntry = "FXP/R,26JUN11,FA-OBFCA,U003949-011175,HEL.HEL/S2,3";
        // The date option 26JUN11 and the fare family with its /S2,3 qualifier are kept. Only
        // FA-OBFCA is removed.
        Assert.assertEquals("FXX/R,26JUN11,U003949-011175,HEL.HEL/S2,3",
                m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with date
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommand25() {
        // FXP/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/S3  ==> FXX/R,19OCT10,UP,MUC.MUC/A-KZDAPA/S3
        String pricingEntry = "FXP/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/S3";
        // The result is also cleaned: /A2 becomes /A because segment 2 is not in /S3. The
        // cleanFareBasisOption tests below cover this rule.
        Assert.assertEquals("FXX/R,19OCT10,UP,MUC.MUC/A-KZDAPA/S3",
                m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    /**
     * Test method .
     *
     * @precondition given fc1 with specific sales
     * @postcondition build the fxx corresponding for this fc1
     */
    @Test
    public void testBuildFXXCommandSpecificPos1() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3
        //FXP/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3  ==>  FXX/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3
        String pricingEntry = "FXP/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3";
        // UP and a fare family with /A and /S qualifiers pass through unchanged.
        Assert.assertEquals("FXX/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3",
                m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos2() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,UP,FAE.FAE,FA-OBFCA/A2-HRLOW/A3-VRLOW/S2,3
        //FXP/R,UP,FAE.FAE,FA-OBFCA/A2-HRLOW/A3-VRLOW/S2,3  ==>  FXX/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3
        String pricingEntry = "FXP/R,UP,FAE.FAE,FA-OBFCA/A2-HRLOW/A3-VRLOW/S2,3";
        // FA-OBFCA sits between the kept fare family and its /A2 and /A3 qualifiers. Removing it
        // must join those qualifiers back onto FAE.FAE rather than drop them.
        Assert.assertEquals("FXX/R,UP,FAE.FAE/A2-HRLOW/A3-VRLOW/S2,3",
                m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos3() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FX,FC301234*200 --> No other element found on PNR, nothing to return
        //FXP/R,FX,FC301234*200    ==>> FXX
        String pricingEntry = "FXP/R,FX,FC301234*200";
        // A bare FX and an FC with digits and a "*" count are both dropped. Nothing is left, so
        // the result is plain "FXX" with no "/R".
        Assert.assertEquals("FXX", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos4() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FX,FXO.FXO/S2,3
        //FXP/R,FX,FXO.FXO/S2,3   ==>>> FXX/R,FXO.FXO/S2,3
        String pricingEntry = "FXP/R,FX,FXO.FXO/S2,3";
        // Only the FX option itself is removed. FXO.FXO starts with the same letters but is kept,
        // so options must not be matched by prefix alone.
        Assert.assertEquals("FXX/R,FXO.FXO/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos5() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FAE.FAE/S2,3
        //FXP/R,FAE.FAE/S2,3   ==>> FXX/R,FAE.FAE/S2,3
        String pricingEntry = "FXP/R,FAE.FAE/S2,3";
        // A fare family alone is kept with its /S qualifier.
        Assert.assertEquals("FXX/R,FAE.FAE/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos6() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R, FCA.FCA,FC301234*200/S2,3
        //FXP/R, FCA.FCA,FC301234*200/S2,3     ==>>   ==> FXX/R,FCA.FCA/S2,3
        String pricingEntry = "FXP/R, FCA.FCA,FC301234*200/S2,3";
        // The FC option with digits carries the /S2,3 qualifier, yet the qualifier is kept and
        // ends up after FCA.FCA.
        Assert.assertEquals("FXX/R,FCA.FCA/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos7() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FC301234*200-FC361234*10-FC341234/A2-ASDF/A3-QWER/S2,3
        //FXP/R,FC301234*200-FC361234*10-FC341234/A2-ASDF/A3-QWER/S2,3   ==>>   FXX/A2-ASDF/A3-QWER/S2,3
        String pricingEntry = "FXP/R,FC301234*200-FC361234*10-FC341234/A2-ASDF/A3-QWER/S2,3";
        // When every comma option after /R is dropped but slash qualifiers remain, the expected
        // result has no "/R" at all and the qualifiers follow "FXX" directly. The three FC entries
        // joined by "-" are removed as one option.
        Assert.assertEquals("FXX/A2-ASDF/A3-QWER/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos8() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R, FA-OBT01, .FAE/S2,3
        //FXP/R, FA-OBT01, .FAE/S2,3   ==>>   FXX/R,.FAE/S2,3
        String pricingEntry = "FXP/R, FA-OBT01, .FAE/S2,3";
        // An option starting with "." is kept as written, while the FA option before it is
        // dropped.
        Assert.assertEquals("FXX/R,.FAE/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos9() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FAE.FAE,FA-OBT01-OBFC1*100-OBFC3/S2,3
        //FXP/R,FAE.FAE,FA-OBT01-OBFC1*100-OBFC3/S2,3   ==>>   FXX/R,FAE.FAE/S2,3
        String pricingEntry = "FXP/R,FAE.FAE,FA-OBT01-OBFC1*100-OBFC3/S2,3";
        // An FA chain joined by "-", including a "*100" part, is removed as a whole. The next test
        // puts it after the fare family instead and expects the same result.
        Assert.assertEquals("FXX/R,FAE.FAE/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }

    @Test
    public void testBuildFXXCommandSpecificPos10() {
        //Fare Families. FXX Return the "Pricing POS" in the case the pricing entry is FXP/R,FA-OBT01-OBFC1*100-OBFC3,FAE.FAE/S2,3
        //FXP/R,FA-OBT01-OBFC1*100-OBFC3,FAE.FAE/S2,3   ==>>   FXX/R,FAE.FAE/S2,3
        String pricingEntry = "FXP/R,FA-OBT01-OBFC1*100-OBFC3,FAE.FAE/S2,3";
        Assert.assertEquals("FXX/R,FAE.FAE/S2,3", m_contextPricing.buildFXXCommand(pricingEntry, useBackPricingDate));
    }


    @Test
    public void testCleanFxxCommandInvalid() {
        //Fare Families. FXX checks the stage (command , /A or /H only)
        String pricingEntry = "FXX/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/S3";
        // The number after /A is dropped when that segment is not in the /S selection. For
        // example, A2 with S3 gives A.
        Assert.assertEquals("FXX/R,19OCT10,UP,MUC.MUC/A-KZDAPA/S3",
                PNRFareRemarkContextPricingStrategy.cleanFareBasisOption(pricingEntry));
    }


    @Test
    public void testCleanFxxCommandNoClean1() {
        //Fare Families. FXX checks the stage (command , /A or /H only)
        String pricingEntry = "FXX/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/S2";
        // A2 with S2 names a selected segment, so the entry must come back unchanged.
        Assert.assertEquals(pricingEntry, PNRFareRemarkContextPricingStrategy.cleanFareBasisOption(pricingEntry));
    }


    @Test
    public void testCleanFxxCommandNoClean2() {
        //Fare Families. FXX checks the stage (command , /A or /H only)
        String pricingEntry = "FXX/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/A3-KZDAPA/S2,3";
        // Both /A2 and /A3 name segments listed in /S2,3, so nothing is cleaned.
        Assert.assertEquals(pricingEntry, PNRFareRemarkContextPricingStrategy.cleanFareBasisOption(pricingEntry));
    }

    @Test
    public void testCleanFxxCommandNoClean3() {
        //Fare Families. FXX checks the stage (command , /A or /H only)
        String pricingEntry = "FXX/R,19OCT10,UP,MUC.MUC/A2-KZDAPA/S2,3";
        // A2 with S2,3 still names a selected segment. A list in /S must not by itself trigger
        // cleaning.
        Assert.assertEquals(pricingEntry, PNRFareRemarkContextPricingStrategy.cleanFareBasisOption(pricingEntry));
    }

}
