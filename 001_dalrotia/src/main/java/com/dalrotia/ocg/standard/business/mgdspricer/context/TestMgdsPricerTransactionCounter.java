/*
 * Checks the MGDS pricer site settings and the transaction counter built from them. Each counter
 * test puts a site parameter into the inherited site context and builds a business context through
 * MgdsPricerContextBuilder. It casts that context's settings to MgdsPricerSiteSettings and hands
 * them to a new MgdsPricerTransactionCounter. The counter's allowance flag must then go from true
 * to false once it has been pushed past the configured maximum.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;

public class TestMgdsPricerTransactionCounter extends TestAbstractProcessMgdsPricer
{
    /**
     * Set in setUp and overwritten by each counter test, because those tests rebuild the context
     * after adding their own parameter.
     */
    MgdsPricerBusinessContext m_context;

    @Override
    protected void setUp() throws Exception
    {
        // Must run first, since the superclass prepares m_siteContext and m_errorList, which the
        // builder below takes.
        super.setUp();

        MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(this.m_siteContext, this.m_errorList);
        this.m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
    }

    public void test_instance()
    {
        FareDrivenSiteSettings settings = this.m_context.settings();

        assertNotNull("Site settings is null", settings);
        // The counter tests cast the settings to this type, so this check guards that cast.
        assertTrue("Site settings not a MgdsPricerSiteSettings", settings instanceof MgdsPricerSiteSettings);
    }

    /**
     * Tests the MGDS Pricer Transaction Counter.
     */
    public void testHasMoreOWPricingTransactionAllowed()
    {
        int iOWMaxTransactions = 5;
        m_siteContext.putParameter("SITE_XP_OW_MAX_PRICINGS", iOWMaxTransactions);

        // setUp built its context before the limit was put, so the builder runs again here for the
        // settings to see a maximum of 5.
        MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(this.m_siteContext, this.m_errorList);
        this.m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

        MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) this.m_context.settings();

        MgdsPricerTransactionCounter transactionCounter = new MgdsPricerTransactionCounter(settings);

        assertTrue("hasMoreOWPricingTransactionAllowed() doesn't return true before incrementing"
                + " the m_pricingOWTransactions value ", transactionCounter.hasMoreOWPricingTransactionAllowed());

        // Seven increments go two beyond the maximum of 5, so the false expectation holds whether
        // the limit takes effect at the fifth or the sixth count.
        for (int i = 0; i < iOWMaxTransactions + 2; i++)
        {
            transactionCounter.incrementOWPricingTransactionCounter();
        }

        assertTrue("hasMoreOWPricingTransactionAllowed() doesn't return FALSE after incrementing"
                + " the m_pricingOWTransactions value above the m_pricingOWTransactionThreshold", !transactionCounter
                .hasMoreOWPricingTransactionAllowed());
    }

    public void testHasMoreRTPricingTransactionAllowed()
    {
        int iRTMaxTransactions = 3;
        m_siteContext.putParameter("SITE_XP_RT_MAX_PRICINGS", iRTMaxTransactions);

        MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(this.m_siteContext, this.m_errorList);
        this.m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

        MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) this.m_context.settings();

        MgdsPricerTransactionCounter transactionCounter = new MgdsPricerTransactionCounter(settings);

        assertTrue("hasMoreRTPricingTransactionAllowed() doesn't return TRUE before incrementing"
                + " the m_pricingRTTransactions value", transactionCounter.hasMoreRTPricingTransactionAllowed());

        // Same pattern for round trips, with its own parameter and counter methods: five
        // increments against a maximum of 3.
        for (int i = 0; i < iRTMaxTransactions + 2; i++)
        {
            transactionCounter.incrementRTPricingTransactionCounter();
        }

        assertTrue("hasMoreRTPricingTransactionAllowed() doesn't return FALSE after incrementing"
                + " the m_pricingRTTransactions value above the m_pricingOWTransactionThreshold",
                !transactionCounter.hasMoreRTPricingTransactionAllowed());
    }

}
