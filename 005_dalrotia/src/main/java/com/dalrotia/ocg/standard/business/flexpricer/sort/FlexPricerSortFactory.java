package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.sort.MarkupDiscountWithTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.MarkupDiscountWithoutTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationComparatorInterface;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationHelper;
import com.dalrotia.ocg.standard.business.farecommon.sort.WithTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.farecommon.sort.WithoutTaxRecommendationSort;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Price comparators are chosen by whether the context settings allow mark-up or discount. The
 * context and its settings must be non-null.
 */
public class FlexPricerSortFactory 
{

	/**
	 * Factory method of sorting recommendation with tax
	 * In case of "Mark-up" is authorized (settings), we use a another code of sorting.
	 * @param flexPricerContext flex pricer context
	 */
	public static RecommendationComparatorInterface getWithTaxRecommendationSort(FlexPricerContext flexPricerContext) 
	{		
		// Sort recommendation based on mark up adjusted amounts
		if (flexPricerContext.settings().isMarkupDiscountAllowed()) 
		{
			// Comparison is on amounts adjusted by mark-up or discount, with tax included.
			return new MarkupDiscountWithTaxRecommendationSort(new RecommendationHelper());

		}
		else
		{
			return new WithTaxRecommendationSort(new RecommendationHelper());
		}		
	}
	
	/**
	 * Factory method of sorting recommendation without tax
	 * @param flexPricerContext flex pricer context
	 */
	public static RecommendationComparatorInterface getWithoutTaxRecommendationSort(FlexPricerContext flexPricerContext)
	{		
		// Sort recommendation based on mark up adjusted amounts
		if (flexPricerContext.settings().isMarkupDiscountAllowed()) 
		{
			// Same choice as the with-tax case, but comparing amounts without tax.
			return new MarkupDiscountWithoutTaxRecommendationSort(new RecommendationHelper());
		}
		else
		{
			return new WithoutTaxRecommendationSort(new RecommendationHelper());
		}	
	}
}
