package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.sort.ArrivalAirportSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ArrivalDateSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.AvailabilityElementInfoHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.AvailabilitySolutionSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.AvailabilitySort;
import com.dalrotia.ocg.standard.business.farecommon.sort.CabinSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.CarrierSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.DepartureAirportSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.DepartureDateSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElapsedFlyingTimeSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ElementComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.FareDrivenSortElementHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.FareDrivenSortRecommendationHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.NumberOfConnectionFlightSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.ProposalHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.ProposalSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecoSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.farecommon.sort.WithTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.WithoutTaxRecommendationSort;

/**
 * Factory used to create sort object which will be used by fare driven sort.
 * 
 */
public class FareDrivenSortFactory
{
    /** Helper used to extract data needed for sort on element */
    private FareDrivenSortElementHelper      m_elementHelper  = new AvailabilityElementInfoHelper();

    /** Helper used to extract data needed for sort on recommendation */
    private FareDrivenSortRecommendationHelper   m_recommendationHelper =
                                                                                                                              new ProposalHelper();

    private static final FareDrivenSortFactory INSTANCE         = new FareDrivenSortFactory();
    /**
     * Always returns 0, so unrecognised letters leave the order unchanged instead of failing.
     */
    private static final ElementComparatorInterface DUMB_SORT       = new ElementComparatorInterface()
                                                                    {

                                                                        @Override
                                                                        public int compare(Element e1,
                                                                                Element e2)
                                                                        {
                                                                            return 0;
                                                                        }

                                                                    };

    private FareDrivenSortFactory()
    {
    }

    /**
     * Return the factory singleton instance
     * 
     * @return FareDrivenSortFactory object
     */
    public static FareDrivenSortFactory getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the element sort object which has been created using both recommendation and flight criteria.
     * 
     * @param recommendationSort :
     *            recommendation sort object
     * @param firstLegCriteria :
     *            first flight criteria
     * @param lastLegCriteria :
     *            last flight criteria
     * @return Sort object
     */
    public Sort getElementSort(RecoSort recommendationSort, StringBuffer firstLegCriteria,
            StringBuffer lastLegCriteria)
    {
        // Four outcomes: no criteria gives null; recommendation criteria only give the RecoSort
        // itself; any flight criteria give an AvailabilitySort.
        boolean bHasRecommendationSort = recommendationSort != null;
        boolean bHasFlightSort = firstLegCriteria != null || lastLegCriteria != null;

        if (!bHasRecommendationSort && !bHasFlightSort)
        {
            return null;
        }
        else if (bHasRecommendationSort && !bHasFlightSort)
        {
            return recommendationSort;
        }
        else
        {
            if (!bHasRecommendationSort && bHasFlightSort)
            {
                // In case there is no recommendation sort and on the other hand
                // flight sort, create dummy object for recommendation sort
                recommendationSort = new ProposalSort();
            }

            // True only when first-leg criteria exist and the last-leg string starts with 'A'.
            // This reads charAt(0) of lastLegCriteria, so a non-null first-leg buffer requires a
            // non-empty last-leg buffer.
            boolean privilegeLastLeg =
                    firstLegCriteria != null && lastLegCriteria.charAt(0) == 'A';

            AvailabilitySort sort = new AvailabilitySolutionSort(privilegeLastLeg, recommendationSort);

            // Add same criteria for each leg
            if (firstLegCriteria != null)
            {
                for (int i = 0; i < firstLegCriteria.length(); i++)
                {
                    sort.addSortInFirstLeg(getCriterionSort(firstLegCriteria
                            .charAt(i)));
                }
            }

            if (lastLegCriteria != null)
            {
                for (int i = 0; i < lastLegCriteria.length(); i++)
                {
                    sort.addSortInLastLeg(getCriterionSort(lastLegCriteria
                            .charAt(i)));
                }
            }

            return sort;
        }
    }

    /**
     * Return recommendation sort builded with the preference string.
     * 
     * @param mPricingSolutionCriteria :
     *            preference string.
     * @return RecoSort object.
     */
    public RecoSort getRecommendationSort(StringBuffer mPricingSolutionCriteria)
    {
        RecoSort sort = new ProposalSort();
        // Letters are applied in string order. For "TK", tax-included price is added before cabin.
        for (int i = 0; i < mPricingSolutionCriteria.length(); i++)
        {
            sort.addSort(getCriterionSort(mPricingSolutionCriteria.charAt(i)));
        }

        return sort;
    }

    /**
     * Helper used to extract flight data needed to compare one element with another.
     * 
     * @return Sort funnel object
     */
    public FareDrivenSortElementHelper getElementHelper()
    {
        return this.m_elementHelper;
    }

    /**
     * Helper used to extract recommendation data needed to compare one recommendation with another.
     * 
     * @return Sort funnel object
     */
    public FareDrivenSortRecommendationHelper getRecommendationHelper()
    {
        return this.m_recommendationHelper;
    }

    /**
     * Create sort object from the given criteria.
     * 
     * @param criteria :
     *            requested criteria
     * @return element, recommendation or dummy sort object.
     */
    private Object getCriterionSort(char criteria)
    {
        switch (criteria)
        {

        // Sort on flight data
            case 'A':
                return new ArrivalDateSort(getElementHelper());

            case 'C':
                return new CarrierSort(getElementHelper());

            case 'D':
                return new DepartureDateSort(getElementHelper());

            case 'E':
                return new ElapsedFlyingTimeSort(getElementHelper());

            case 'L':
                return new ArrivalAirportSort(getElementHelper());

            case 'N':
                return new NumberOfConnectionFlightSort(getElementHelper());

            case 'O':
                return new DepartureAirportSort(getElementHelper());

            // Sort on recommendation data
            case 'K':
                return new CabinSort(getRecommendationHelper());

            case 'P':
                return new WithoutTaxRecommendationSort(getRecommendationHelper());

            case 'T':
                return new WithTaxRecommendationSort(getRecommendationHelper());

            default:
                return DUMB_SORT;
        }
    }

}
