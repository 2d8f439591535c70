/*
 * Holds the parameters of one smart search ranking run. The constructor fixes the profile, site,
 * decoration switch, number of proposals kept and the availability input, and builds a ranking
 * logger for the site. The output being ranked, the one-way flag, the one-way price strategy and
 * the ranking date can change afterwards through setters. A run can therefore reuse one
 * configuration while it moves between groups of proposals.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.RankingLogger;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util.SmartSearchLogger;

import java.util.Calendar;

/**
 * What a smart search ranking is asked to do: the search profile and the site, whether the
 * proposals are decorated with their ranks, how many proposals are kept (0 for all), the
 * availability input and output, and how one-way proposals are priced.
 */
public class SemRankingServiceConfiguration
{
    /** How the price of a one-way proposal is taken. */
    public enum OWPriceStrategy
    {
        /** The average price of the recommendations it belongs to. */
        AVERAGE_RECO_PRICE,
        /** Its own price. */
        REAL_PRICE
    }

    private final SearchProfile m_profile;

    private final SiteContext m_siteContext;

    /**
     * False when ranking is only used to filter, as the oversampling post processor asks.
     */
    private final boolean m_decorationNeeded;

    /**
     * 0 keeps all proposals; the oversampling post processor passes the request's results to keep
     * here.
     */
    private final int m_maxRecommendations;

    private final Input m_availabilityInput;

    private final ILogger<SmartSearchSingleProposal> m_logger;

    /**
     * Not set by the constructor, so it is null until setAvailabilityOutput is called.
     */
    private Output m_availabilityOutput;

    /**
     * Defaults to false; set per group while ranking.
     */
    private boolean m_oneWayRecommendation;

    /**
     * Null until set, so readers must handle the absence of a strategy.
     */
    private OWPriceStrategy m_owPriceStrategy;

    /**
     * Taken when the configuration is built, not when the ranking runs. A test or replay can pin
     * it through setCurrentDate; popularity recency weights are computed from it.
     */
    private Calendar m_currentDate = Calendar.getInstance();

    /**
     * @param profile the search profile: the ranking criteria and their weights
     * @param siteContext the site
     * @param decorationNeeded whether the proposals are decorated with their ranks
     * @param maxRecommendations the number of proposals kept, 0 to keep them all
     * @param availabilityInput the availability input
     */
    public SemRankingServiceConfiguration(SearchProfile profile, SiteContext siteContext, boolean decorationNeeded,
            int maxRecommendations, Input availabilityInput)
    {
        m_profile = profile;
        m_siteContext = siteContext;
        m_decorationNeeded = decorationNeeded;
        m_maxRecommendations = maxRecommendations;
        m_availabilityInput = availabilityInput;
        // Each configuration owns a new logger bound to the RANKING module and this site.
        m_logger = new RankingLogger(SmartSearchLogger.Module.RANKING, siteContext);
    }

    /** @return the search profile */
    public SearchProfile getProfile()
    {
        return m_profile;
    }

    /** @return the site */
    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }

    /** @return whether the proposals are decorated with their ranks */
    public boolean isDecorationNeeded()
    {
        return m_decorationNeeded;
    }

    /** @return the number of proposals kept, 0 for all */
    public int getMaxRecommendations()
    {
        return m_maxRecommendations;
    }

    /** @return the availability input */
    public Input getAvailabilityInput()
    {
        return m_availabilityInput;
    }

    /** @return the availability output being ranked */
    public Output getAvailabilityOutput()
    {
        return m_availabilityOutput;
    }

    /** @param availabilityOutput the availability output being ranked */
    public void setAvailabilityOutput(Output availabilityOutput)
    {
        m_availabilityOutput = availabilityOutput;
    }

    /** @return whether the group being ranked holds one-way proposals */
    public boolean isOneWayRecommendation()
    {
        return m_oneWayRecommendation;
    }

    /** @param oneWayRecommendation whether the group being ranked holds one-way proposals */
    public void setOneWayRecommendation(boolean oneWayRecommendation)
    {
        m_oneWayRecommendation = oneWayRecommendation;
    }

    /** @return how one-way proposals are priced, or null */
    public OWPriceStrategy getOWPriceStrategy()
    {
        return m_owPriceStrategy;
    }

    /** @param owPriceStrategy how one-way proposals are priced */
    public void setOWPriceStrategy(OWPriceStrategy owPriceStrategy)
    {
        m_owPriceStrategy = owPriceStrategy;
    }

    /** @return the date the ranking is made at, now unless set */
    public Calendar getCurrentDate()
    {
        return m_currentDate;
    }

    /** @param currentDate the date the ranking is made at */
    public void setCurrentDate(Calendar currentDate)
    {
        m_currentDate = currentDate;
    }

    /** @return the ranking log */
    public ILogger<SmartSearchSingleProposal> getLogger()
    {
        return m_logger;
    }
}
