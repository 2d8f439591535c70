/*
 * Two recommendation comparators that order recommendations by a miles-related amount, smallest
 * first. A recommendation with no miles, or whose miles lack converted cash, gets the type's
 * maximum value and so sorts after every one that has it. Element comparisons always return 0, so
 * these comparators have no effect on flight ordering.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.sort.RecommendationComparatorInterface;

public interface MilesAndCashSort extends RecommendationComparatorInterface {
	
	
	public class ConvertedCash implements MilesAndCashSort 
	{
		public int compare(Recommendation r1, Recommendation r2) 
		{
			Miles miles1 = r1.getAmount().getMiles();
			Miles miles2 = r2.getAmount().getMiles();
			
			int milesAmount1 = getComparableAmount(miles1);
			int milesAmount2 = getComparableAmount(miles2);
			
			int result;
			
			if (milesAmount1 > milesAmount2)
			{
				result = 1;
			}
			else if (milesAmount1 < milesAmount2)
			{
				result = -1;
			}
			else
			{
				result = 0;
			}
			
			return result;
		}
		private int getComparableAmount(Miles miles) 
		{
			// For example, 5000 converted miles against missing miles compares 5000 with
			// Integer.MAX_VALUE, so the recommendation with 5000 ranks first.
			return (miles != null && miles.hasConvertedCash()) ? miles.getConvertedCashMiles().getQuantity() : Integer.MAX_VALUE;
		}
		
		public int compare(Element o1, Element o2) 
		{
			return 0;
		}
		
	}

	
	public class NonConverted implements MilesAndCashSort 
	{
		public int compare(Recommendation r1, Recommendation r2) 
		{
			Miles miles1 = r1.getAmount().getMiles();
			Miles miles2 = r2.getAmount().getMiles();
			
			float ncAmount1 = getComparableAmount(miles1);
			float ncAmount2 = getComparableAmount(miles2);
			
			int result;
			
			// An explicit three-way comparison yields -1, 0 or 1, so two amounts that are equal
			// give 0.
			if (ncAmount1 > ncAmount2)
			{
				result = 1;
			}
			else if (ncAmount1 < ncAmount2)
			{
				result = -1;
			}
			else
			{
				result = 0;
			}
			
			return result;
		}
		private float getComparableAmount(Miles miles)
		{
			// The non-converted cash amount is used only when converted cash is present; otherwise
			// Float.MAX_VALUE places the recommendation last.
			return (miles != null && miles.hasConvertedCash()) ? miles.getNonConvertedCashAmount() : Float.MAX_VALUE;
		}
		
		public int compare(Element o1, Element o2) 
		{
			return 0;
		}
		
	}
}
