/*
 * Currency conversion tests run through JUnit. Before each test, setUp initialises the naming
 * context and looks up a SiteContext for the key EZ1/GB, which the tests pass to CurrencyTools.
 * The first three tests print conversions of 1000 FRF into USD, using either a pair fixed at
 * construction or a pair passed per call. They contain no assertions, so they fail only if a call
 * throws. The fourth test asserts exact values from the static EuroCurrencyTools methods, and main
 * runs every test through the text runner.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.naming.Context;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestClient extends TestCase {
    SiteContext m_context;

    public TestClient(String s) throws Exception {
        super(s);
    }
    
    protected void setUp() throws Exception {
        Context.getInitialContext();
        SiteLangPK key = new SiteLangPK("EZ1","GB");
        // Runs before each test method, so m_context is looked up again for every test; the cast
        // requires the service found under the name SiteContext to be a SiteContext.
        m_context = (SiteContext) ServiceLocator.locateService("SiteContext",key);
    }

    public void testCurrencyTools() throws Exception 
    {
        System.out.println();
        System.out.println("/*************************************************************/");
        System.out.println("Begining of test 1");
        System.out.println("This test builds a currencytools object with two currencies and then ask for a conversion");
        // The currency pair is fixed at construction, so convertAmount takes only the amount.
        CurrencyTools c = new CurrencyTools("FRF","USD",m_context);
        System.out.println("Converting 1000 FRF into US dollars");
        float f = c.convertAmount(1000f);
        System.out.println("Conversion of 1000FRF into US dollars is : " + f);
        System.out.println("End of test 1");
        System.out.println("/*************************************************************/");
    }

    public void testCurrency2() throws Exception 
    {
        System.out.println();
        System.out.println("/*************************************************************/");
        System.out.println("Begining of test 2");
        System.out.println("This test ask for a direct conversion between two currencies");
        CurrencyTools c = new CurrencyTools(m_context);
        System.out.println("Converting 1000 FRF into US dollars");
        // Here the pair is passed on each call instead of being fixed in the constructor.
        float f = c.convertAmount("FRF" ,"USD" ,1000f);
        System.out.println("Conversion of 1000FRF into US dollars is : " + f);
        System.out.println("End of test 2");
        System.out.println("/*************************************************************/");
    }

    public void testCurrency3() throws Exception 
    {
        System.out.println();
        System.out.println("/*************************************************************/");
        System.out.println("Begining of test 3");
        System.out.println("This test builds a currencytools object with two currencies and then ask for a conversion");
        CurrencyTools c = new CurrencyTools("FRF","USD",m_context);
        System.out.println("Converting 1000 FRF into US dollars");
        float f = c.convertAmount(1000f);
        System.out.println("Conversion of 1000FRF into US dollars is : " + f);
        System.out.print("Inversion : Conversion of " + f + " USD into FRF : ");
        // Converts the USD result back to FRF with the same pair; the printed value shows how
        // close the round trip comes to 1000, and nothing is asserted.
        f = c.convertAmountInversed(f);
        System.out.println(f);
        System.out.println("End of test 3");
        System.out.println("/*************************************************************/");
    }

    public void testEuroCurrencyTools() throws Exception 
    {
        System.out.println();
        System.out.println("/*************************************************************/");
        System.out.println("Begining of test 4");
        System.out.println("This test calls the 3 methods of the EuroCurrencyTools");
        // Each == check needs a bit-exact float, so EuroCurrencyTools must return exactly these
        // rates and rounded amounts.
        assertTrue(EuroCurrencyTools.getConvertionRate("FRF") == 6.55957f);
        DataMap dm = EuroCurrencyTools.convertToEuro("ESP", 100.5f);
        assertTrue(dm != null);
        assertTrue(dm.getString("CURRENCY_NAME").equals("ESP"));
        assertTrue(dm.getFloat("EURO_CONVERTION").floatValue() == 166.386f);
        assertTrue(dm.getFloat("CURRENCY_AMOUNT").floatValue() == 100.5f);
        // 100.5 / 166.386 is about 0.604, so 0.6 can only match if the euro amount is rounded, for
        // example to two decimals.
        assertTrue(dm.getFloat("EURO_AMOUNT").floatValue() == 0.6f);
        dm = EuroCurrencyTools.convertFromEuro("DEM", 786.81f);
        assertTrue(dm != null);
        assertTrue(dm.getString("CURRENCY_NAME").equals("DEM"));
        assertTrue(dm.getFloat("EURO_CONVERTION").floatValue() == 1.95583f);
        // 786.81 × 1.95583 is about 1538.866, and it is expected as 1538.87, which is the value
        // rounded to two decimals.
        assertTrue(dm.getFloat("CURRENCY_AMOUNT").floatValue() == 1538.87f);
        assertTrue(dm.getFloat("EURO_AMOUNT").floatValue() == 786.81f);
        System.out.println("End of test 4");
        System.out.println("/*************************************************************/");
    }

    /**
     * Collects every public test method of this class by reflection, as junit.framework.TestSuite
     * does when given a class.
     */
    public static Test suite() throws Exception
    {
        return (new TestSuite(TestClient.class));
    }

    public static void main(String args[]) throws Exception
    {
        TestRunner.run(TestClient.suite());
    }

}
