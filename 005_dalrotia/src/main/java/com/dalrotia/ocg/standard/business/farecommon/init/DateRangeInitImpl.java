/*
 * Fills a DateRange from a data map. VALUE and OFFSET are numeric strings, parsed to integers and
 * set only when present; QUALIFIER is copied unconditionally.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DateRangeInitImpl implements InitInterface<DateRange> 
{

	private DataMap m_Input;
	
	public DateRangeInitImpl(DataMap input)
	{
		m_Input = input;
	}
	
	@Override
	public void init(FareContext fareContext, DateRange dateRange) 
	{
		setRangeValue(dateRange);
		setQualifier(dateRange);
		setRangeOffset(dateRange);
	}

	private void setRangeOffset(DateRange dateRange)
	{
		// Integer.parseInt accepts a sign, so "-1" gives -1 and "2" gives 2. Non-numeric text
		// throws NumberFormatException.
		String offset = m_Input.getString("OFFSET");
		if (offset != null)
		{
			dateRange.setOffset(Integer.parseInt(offset));
		}
	}

	private void setQualifier(DateRange dateRange)
	{
		dateRange.setQualifier(m_Input.getString("QUALIFIER"));
	}

	private void setRangeValue(DateRange dateRange)
	{
		String rangeValue = m_Input.getString("VALUE");
		// Same parsing as OFFSET: "3" sets a value of 3, while an absent key leaves the range's
		// value untouched.
		if (rangeValue != null)
		{
			dateRange.setValue(Integer.parseInt(rangeValue));
		}
	}

}
