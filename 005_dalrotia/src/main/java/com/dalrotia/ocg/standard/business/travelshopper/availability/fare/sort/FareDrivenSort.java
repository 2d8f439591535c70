package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.sort;

import com.dalrotia.ocg.standard.business.farecommon.sort.RecoSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.farecommon.sort.SortStringHelper;

/**
 * Utility class for Ts fare driven sort.<br>
 * 
 */
public class FareDrivenSort
{
    /**
     * Static, so one helper is shared by every sort built in this class.
     */
    private static SortStringHelper sortHelper = new SortStringHelper();

    private StringBuffer m_flightFirstLegCriteria;
    private StringBuffer m_flightLastLegCriteria;

    // site/request sort string.
    private StringBuffer m_pricingSolutionCriteria;

    /**
     * Singleton from the factory. Its element and recommendation helpers are shared by every
     * criterion sort it creates.
     */
    private static FareDrivenSortFactory sortFactory = FareDrivenSortFactory.getInstance();

    /**
     * Construct a fare driven sort object with the combined request/site given preference
     * 
     * @param siteSort :
     *            site preferred sort
     * @param requestSort :
     *            preferred sort
     */
    private FareDrivenSort(String siteSort, String requestSort)
    {
        // A null preference is treated as empty, so either argument alone can drive the sort.
        if (siteSort == null)
            siteSort = "";
        if (requestSort == null)
            requestSort = "";
        // Request criteria are placed ahead of site criteria in the combined string.
        String sort = requestSort + siteSort;

        /*
         * Simplify the preference string and split it into recommendation and flight criteria, taking the
         * not allowed combinations into account.
         */
        StringBuffer reco = new StringBuffer();
        StringBuffer flights = new StringBuffer();
        // Splits the combined letters into recommendation letters (reco) and flight letters
        // (flights), dropping combinations listed in NOT_ALLOWED_COMBO.
        sortHelper.simplify(sort, reco, flights, Sort.TS_RECO_SORTS, Sort.TS_FLIGHT_SORTS,
                Sort.NOT_ALLOWED_COMBO);

        // An empty result leaves the field null. The factory treats null as "no criteria of this
        // kind".
        if (reco.length() > 0)
        {
            m_pricingSolutionCriteria = reco;
        }

        if (flights.length() > 0)
        {
            // Both legs share the same buffer, so they always get identical flight criteria.
            m_flightLastLegCriteria = flights;
            m_flightFirstLegCriteria = flights;
        }
    }

    /**
     * Return the fare driven sort built using the preference string.
     * 
     * @param siteSort :
     *            site preference
     * @param requestSort :
     *            LowFareSearchRQ preference
     * @return fare driven sort object
     */
    public static Sort getSort(String siteSort, String requestSort)
    {
        // Stays null when the request string fails validation. Callers must handle a null sort.
        Sort sorter = null;
        // Only the request preference is validated here; the site preference is not checked.
        boolean valid = sortHelper.isValidSortCriteria(requestSort, Sort.TS_RECO_SORTS, Sort.TS_FLIGHT_SORTS);
        if (valid)
        {
            FareDrivenSort fareDrivenSort = new FareDrivenSort(siteSort, requestSort);
            sorter = fareDrivenSort.determineSortCriterias();
        }
        return sorter;
    }

    /**
     * Calculate the list of flight and recommendation criterias given in the preference string, build the
     * appropriate sort object(s) and return the global sort object.
     * 
     * @return Sort object.
     */
    private Sort determineSortCriterias()
    {
        RecoSort recommendationSort = null;
        if (m_pricingSolutionCriteria != null)
        {
            recommendationSort = sortFactory.getRecommendationSort(m_pricingSolutionCriteria);
        }
        // build sort object
        return sortFactory.getElementSort(recommendationSort, m_flightFirstLegCriteria,
                m_flightLastLegCriteria);
    }
}
