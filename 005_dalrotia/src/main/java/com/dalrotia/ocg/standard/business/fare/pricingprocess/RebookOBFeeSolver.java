/*
 * Online booking fee solver for rebooking: solve always leaves the inherited cryptic command data
 * empty, while isAllowOBFee still reports true.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Solver for online booking fee in rebook case.
 * 
 * 
 */
public class RebookOBFeeSolver extends OBFeeSolver
{

    @Override
    public void solve()
    {
        m_crypticCommandData = "";
    }

    @Override
    boolean isAllowOBFee()
    {
        return true;
    }

    /**
     * Construct a RebookOBFeeSolver.
     */
    public RebookOBFeeSolver()
    {
        super();
    }

    public RebookOBFeeSolver(SiteContext siteContext)
    {
        this();
        // Assigned after this() runs, so the given context replaces any value the parent
        // constructor set.
        m_siteContext = siteContext;
    }
}
