package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-request options. init fills the withholding, price-to-reach and product-detail flags from
 * site parameters; the other flags and the fare family codes are set by callers.
 */
public class RequestSpecificOptions implements Serializable
{
    private boolean m_withholdSurcharge = false;
    private boolean m_withholdTaxes = false;
    private String m_priceToReach = null;
    private boolean m_FareQuotePriceToReach = false;
    private List<String>  m_listCFFs = null;
    private boolean m_allowPoductDetailsInfo = false;
    
    private boolean m_cffDistribution;
    private boolean m_ffDistribution;

    /**
     * When set, OW Fares are sent as OWC to PTT.
     */
    private boolean m_forceOWCinATCShopper = false;
    
    /**
     * When set, previous PTC and ticket number are included.
     */
    private boolean m_requestPreviousPTCforKFbound = false;

    /**
     * Add Commercial Fare Family code
     * 
     * @param value code to add
     */
    public void addCommercialFareFamily(String value)
    {
        // The list is created on the first add. Duplicates are kept, in insertion order.
        if (m_listCFFs == null)
        {
            m_listCFFs = new ArrayList<String>();
        }
        m_listCFFs.add(value);
    }

    /**
     * If this method returns false, product details info will not be requested to PTT. It is only set in the ATC flow.
     * 
     * @return true or false wheter the product details info should be requested or not.
     */
    public boolean allowProductDetailsInfoRequest()
    {
        return m_allowPoductDetailsInfo;
    }

    /**
     * @return the cffDistribution, TRUE if request target is a commercial fare family
     */
    public boolean getCFFDistribution()
    {
        return m_cffDistribution;
    }
    
    /**
     * Get Commercial Fare Family code
     * 
     * @param value position
     */
    public String getCommercialFareFamilyCodeAt(final int value)
    {
        // The index must be below getNumberOfCommercialFareFamilies(). Before any add the list is
        // null, so every index fails.
        return m_listCFFs.get(value);
    }

    /**
     * @return the ffDistribution, TRUE if request target is a fare family
     */
    public boolean getFFDistribution()
    {
        return m_ffDistribution;
    }
    
    /**
     * Get number of commercial fare famiilies in the request
     */
    public int getNumberOfCommercialFareFamilies()
    {
        if (m_listCFFs != null)
        {
            return m_listCFFs.size();
        }
        else
        {
            return 0;
        }
    }

    public String getPriceToReach()
    {
        return m_priceToReach;
    }

    /**
     * Order matters: the site withholding flags come first, then a price to reach turns both on,
     * then the rebooking no-zero parameter turns surcharge off and taxes on, overriding both
     * earlier steps. A missing parameter counts as false. Fields not assigned here keep their
     * current values.
     */
    public void init(Search search, FlexPricerContext ctx)
    {
        SiteContext siteCtx = ctx.getSiteContext();
        m_withholdSurcharge = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_WITHHOLD_SURCHARG"));
        m_withholdTaxes = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_WITHHOLD_TAXES"));

        Settings settings = ctx.settings();
        if (settings != null && (settings.isFPRebookingFlow() || settings.isEVoucherFlow()))
        {
            Boolean fareQuotePriceToReach = FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_FP_PRICE_TO_REACH_FQ");
            if (Boolean.TRUE.equals(fareQuotePriceToReach))
            {
                // Only the first destination's global price is used. Without a destination or an
                // amount, nothing changes.
                Destination destination = search.getDestinationAt(0);
                if (destination != null)
                {
                    String priceToReachAmount = destination.getGlobalPriceToReach();
                    if (priceToReachAmount != null)
                    {
                        m_FareQuotePriceToReach = true;
                        m_priceToReach = priceToReachAmount;
                        m_withholdSurcharge = true;
                        m_withholdTaxes = true;
                    }
                }
            }

            if (settings.isFPRebookingFlow() && Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_RBK_FP_FILTR_NO_ZERO")))
            {
                m_withholdSurcharge = false;
                m_withholdTaxes = true;
            }
        }
        // Only the ATC flow reads this parameter. In other flows the flag keeps its current value.
        if (settings != null && settings.isATCFlow())
        {
            m_allowPoductDetailsInfo = !Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteCtx, "SITE_ATC_NO_PROD_DETAIL"));
        }
    }

    /**
     * @return the fareQuotePriceToReach
     */
    public boolean isFareQuotePriceToReach()
    {
        return m_FareQuotePriceToReach;
    }
    
    /**
     * @return m_forceOWCinATCShopper
     */
    public boolean isForceOWCinATCShopper()
    {
        return m_forceOWCinATCShopper;
    }

    /**
     * @return m_requestPreviousPTCforKFbound
     */
    public boolean isRequestPreviousPTCforKFbound() {
        return m_requestPreviousPTCforKFbound;
    }
    
    public void setCFFDistribution(boolean value)
    {
        m_cffDistribution = value;
    }

    public void setFFDistribution(boolean value)
    {
        m_ffDistribution = value;
    }

    public void setForceOWCinATCShopper(boolean forceOWCinATCShopper) {
        this.m_forceOWCinATCShopper = forceOWCinATCShopper;
    }
    
    public void setRequestPreviousPTCforKFbound(boolean requestPreviousPTCforKFbound) {
        m_requestPreviousPTCforKFbound = requestPreviousPTCforKFbound;
    }
    
    /**
     * @return m_withholdSurcharge
     */
    public boolean withholdSurcharge()
    {
        return m_withholdSurcharge;
    }

    /**
     * @return m_withholdTaxes
     */
    public boolean withholdTaxes()
    {
        return m_withholdTaxes;
    }
    
}
