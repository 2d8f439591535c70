/*
 * Runs the shared ticket-changer filler test through the family upsell panel, with
 * FamilyPanelFiller as the filler under test. The constructor installs an upsell mock reply whose
 * string form feeds the inherited response setup. After the inherited request setup, a family
 * request is built with no trip list and no issued PNR. Expected amounts come from the mock
 * through the getConstant* overrides; filled amounts come from the first recommendation of the
 * first day proposal. Apart from the reply tag, request type, site-context parameter and fixed
 * cities, the hooks mirror the calendar test.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockTicketChangerUpsellResponse;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.TicketChangerResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.flexpricer.api.FamilyPanelTicketChangerRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

public class TestTicketChangerFamilyPanelFiller extends TestTicketChangerPanelFiller
{
    /**
     * Declared separately from the calendar test's field. The getters read it at call time, so a
     * subclass can replace it after this constructor.
     */
    protected MockTicketChangerUpsellResponse m_XMLResponse = null;

    public TestTicketChangerFamilyPanelFiller(final String  testname)
    {
        super(testname);

        m_XMLResponse = new MockTicketChangerUpsellResponse();
    }

    @Override
    public void testUpdateFromResponse() throws FareBaseException
    {
        // The inherited checks run first, then checkRevalidationStatus, a protected hook that
        // subclasses can override.
        super.testUpdateFromResponse();

        // Now some  specific checks
        checkRevalidationStatus();
    }

    protected void checkRevalidationStatus()
    {
    }

    @Override
    protected String getResponseTag()
    {
        return "PoweredTKTChangerFLX_ATCUpsellSearchReply";
    }

    @Override
    protected void setUpSiteContext()
    {
        // The inherited site context is built first, then SITE_FP_POJO_ACTIVE is added to it.
        super.setUpSiteContext();

        m_siteContext.putParameter("SITE_FP_POJO_ACTIVE", "");
    }

    @Override
    protected void setUpPanelFiller()
    {
        m_panelFiller = new FamilyPanelFiller(m_travellerGroup, new DecodeCache());
    }

    @Override
    protected void setUpRequest()
    {
        super.setUpRequest();

        // Unlike the calendar test, the trip list and the issued PNR info are both null.
        m_flexPricerRequest = new FamilyPanelTicketChangerRequest(m_travellerGroup, m_search, m_requestOptions, m_specificOptions, null,
                null, "ADT");
    }

    @Override
    protected void setUpResponse() throws IOException, TransformationException, FunctionalException
    {
        // Set before super.setUpResponse() so the mock XML is in place when the inherited step
        // runs.
        m_xmlStringResponse = m_XMLResponse.toString();
        super.setUpResponse();
    }

    @Override
    protected FareDrivenResponse getFareDrivenResponse(final String responseTag, final DataMap statusDataMap) throws FunctionalException
    {
        return new TicketChangerResponseImpl(responseTag, statusDataMap);
    }

    @Override
    protected String getSite()
    {
        // Same fixed codes as the calendar test.
        return "5AIN5AIN";
    }

    @Override
    protected String getLanguage()
    {
        return "GB";
    }

    @Override
    protected String getTripType()
    {
        return "R";
    }

    @Override
    protected String getPricingType()
    {
        return "C";
    }

    @Override
    protected float getConstantCollectBalance(final int amountIndex)
    {
        // Each getConstant* override narrows the mock's value for the requested index to float.
        return (float) m_XMLResponse.getCollectBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantIssueAmount(final int amountIndex)
    {
        return (float) m_XMLResponse.getIssueAmount(amountIndex);
    }

    @Override
    protected float getConstantIssueTax(final int amountIndex)
    {
        return (float) m_XMLResponse.getIssueTax(amountIndex);
    }

    @Override
    protected float getConstantRebookBalance(final int amountIndex)
    {
        return (float) m_XMLResponse.getRebookBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantRebookBalanceTax(final int amountIndex)
    {
        return (float) m_XMLResponse.getRebookBalanceTax(amountIndex);
    }

    @Override
    protected float getConstantRefundBalance(final int amountIndex)
    {
        return (float) m_XMLResponse.getRefundBalanceAmount(amountIndex);
    }

    @Override
    protected float getConstantReissueAmount(final int amountIndex)
    {
        return (float) m_XMLResponse.getReissueAmount(amountIndex);
    }

    @Override
    protected float getConstantReissueTax(final int amountIndex)
    {
        return (float) m_XMLResponse.getReissueTax(amountIndex);
    }

    @Override
    protected Amount getFilledIssueAmount(final int amountIndex)
    {
        // Only index 1, the value of getRecommendationAmountIndex, maps to a filled amount; other
        // indexes give null.
        if (amountIndex == 1)
        {
            return m_entity.getDayProposalAt(0).getRecommendationAt(0).getIssueAmount();
        }
        return null;
    }

    @Override
    protected Amount getFilledReissueAmount(final int amountIndex)
    {
        if (amountIndex == 1)
        {
            return m_entity.getDayProposalAt(0).getRecommendationAt(0).getAmount();
        }
        return null;
    }

    @Override
    protected String getFromCity()
    {
        // Fixed cities, whereas the calendar test reads them from the mock's city rows.
        return "HEL";
    }

    @Override
    protected int getRecommendationAmountIndex()
    {
        return 1;
    }

    @Override
    protected String getToCity()
    {
        return "OUL";
    }

    @Override
    protected Object[][] getTravellerData()
    {
        return m_XMLResponse.getTravellerData();
    }
}
