package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.MissingRebookRangeFeesException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;

/**
 * Selects one rebook fee from the site-configured minimum, maximum and average fees. The choice
 * depends on the original PNR type in the input and a rebooked type derived from itinerary dates.
 * All of this happens in the constructor.
 */
public class RebookFeeSelectionService 
{
    protected SiteContext m_siteContext;
	
	/**
	 * Minimum rebook fee amount
	 */
	private float m_minRebookFeeAmount;

	/**
	 * Maximum rebook fee amount
	 */
	private float m_maxRebookFeeAmount;

	/**
	 * Average rebook fee amount
	 */
	private float m_averageRebookFeeAmount;
	
	private float m_eligibleRebookFee;
	
	private String m_currencyRebook = null;
	
	/* Used for storing original pnr type */
	private int m_original_pnrType; 
	
	/* Used for storing rebooked pnr type */
	private int m_rebooked_pnrType;
	
	public RebookFeeSelectionService(){}
	
	public RebookFeeSelectionService(SiteContext siteContext , DataMap input) throws MissingRebookRangeFeesException
	{
		m_siteContext = siteContext;
		// Order matters: selectEligibleRebookFee reads the fee fields and both PNR types, so those
		// must be set first.
		retrieveRebookFees();
		determinePnrType(input);
		selectEligibleRebookFee();
	}
	
	/**
	 * Retrieves the rebook fees and their currency from the site parameters.
	 * @throws MissingRebookRangeFeesException 
	 */
	private void retrieveRebookFees() throws MissingRebookRangeFeesException 
	{
		Log.info(this, "initialization of the rebooking fees");
		// With no site context, no exception is thrown: the fees stay 0, the currency stays null,
		// and the selected fee is 0.
		if (m_siteContext != null) 
		{
			try 
			{
				/* Minimum Rebook Fee amount for rebooked pnr type */
				m_minRebookFeeAmount = FareDatabaseHandler
						.getFloatParameter(m_siteContext, "SITE_MIN_REBOOK_FEE");
				/* Maximum Rebook Fee amount for rebooked pnr type */
				m_maxRebookFeeAmount = FareDatabaseHandler
						.getFloatParameter(m_siteContext, "SITE_MAX_REBOOK_FEE");
				/* Average Rebook Fee amount for rebooked pnr type */
				m_averageRebookFeeAmount = FareDatabaseHandler
						.getFloatParameter(m_siteContext,
								"SITE_AVERAGE_REBOOK_FEE");
				/* Currency of Rebook Fee */
				m_currencyRebook = FareDatabaseHandler.getStringParameter(
						m_siteContext, "SITE_CURRENCY_REBOOK_FEE");
			}
			catch (MissingResourceException e) 
			{
				// If any one of the four parameters is missing, construction fails with this
				// exception.
				throw new MissingRebookRangeFeesException("Rebook range fees data is unavailable!");
			}
		}
	}
	
	/**
	 * Determines original and rebooked PNR types. Compares dates of original
	 * itinerary and rebooked itinerary to determine the pnr type.
	 * 
	 * @param input
	 *            DataMap
	 * @return void
	 */
	private void determinePnrType(DataMap input) 
	{
		/* Original pnr type is read from the input */
		m_original_pnrType = (Integer)input.get("ORIGINAL_PNR_TYPE");

		// Departure is the B_DATE of the first segment of the first itinerary element. Arrival is
		// the E_DATE of the first segment of the second element, if there is one.
		Date rebookedDepartureDate = null;
		Date rebookedArrivalDate = null;
		/* Fetching the date of first itinerary for getting departure date */
		DataList listItinerary = input.getAsDataList("LIST_ITINERARY");
		if (listItinerary != null) 
		{
			DataMap elementDataMap = listItinerary.getDataMapAt(0);
			DataMap firstSegment = elementDataMap.getDataMap("ELEMENT").getDataList("LIST_SEGMENT").getFirstDataMap();
			rebookedDepartureDate = firstSegment.getDate("B_DATE");

			/* Fetching the date of second itinerary for getting arrival date */
			if (listItinerary.getElementCount() > 1) 
			{
				DataMap elementDataMap1 = listItinerary.getDataMapAt(1);
				DataMap firstSegment1 = elementDataMap1.getDataMap("ELEMENT").getDataList("LIST_SEGMENT").getFirstDataMap();
				rebookedArrivalDate = firstSegment1.getDate("E_DATE");
			}
		}

		// Without a departure date the rebooked type keeps its current value, which is 0 on a new
		// instance.
		if (rebookedDepartureDate != null) 
		{
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();

			cal1.setTime(rebookedDepartureDate);
			// With a single itinerary element cal2 keeps the current time, so the type is 0 only
			// when departure is today.
			if (rebookedArrivalDate != null) 
			{
				cal2.setTime(rebookedArrivalDate);
			}

			// The same year and day of year in the default time zone give type 0; anything else
			// gives 1. Example: departure on day 69 and arrival on day 69 gives 0, while arrival
			// on day 71 gives 1.
			if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
					&& cal1.get(Calendar.DAY_OF_YEAR) == cal2
							.get(Calendar.DAY_OF_YEAR)) 
			{
				m_rebooked_pnrType = 0;
			} 
			else 
			{
				m_rebooked_pnrType = 1;
			}
		}
	}

	/* Select the appropriate rebook fee depending upon original and rebooked pnr types */
	private void selectEligibleRebookFee() 
	{
		// Original/rebooked types map as follows: 1/1 gives the average fee, 0/1 the minimum, 1/0
		// the maximum and 0/0 the average. Any other pair leaves the fee at 0.
		if (m_original_pnrType == 1 && m_rebooked_pnrType == 1) 
		{
			m_eligibleRebookFee = m_averageRebookFeeAmount;
		} 
		else if (m_original_pnrType == 0 && m_rebooked_pnrType == 1) 
		{
			m_eligibleRebookFee = m_minRebookFeeAmount;
		} 
		else if (m_original_pnrType == 1 && m_rebooked_pnrType == 0) 
		{
			m_eligibleRebookFee = m_maxRebookFeeAmount;
		} 
		else if (m_original_pnrType == 0 && m_rebooked_pnrType == 0) 
		{
			m_eligibleRebookFee = m_averageRebookFeeAmount;
		}
		Log.info(this, "Rebook fee is = " + m_eligibleRebookFee);
	}

	/**
	 * Interface to get default rebook Fee currency
	 */ 
	public String getCurrencyRebookFee()
	{
		return m_currencyRebook;
	}
	
	/**
	 * Interface to get eligible rebookFee
	 */
	public float getEligibleRebookFee()
	{
		return m_eligibleRebookFee;
	}
	
	/**
	 * Interface to apply rebook fee amount on given amount entity.
	 */ 
	public void applyRebookFee(Amount amount)
	{
		Log.info(this, "Rebook fee is = " + m_eligibleRebookFee);
		amount.updateFee(4, "ELIGIBLE_REBOOK_FEE", m_eligibleRebookFee, m_currencyRebook);
	}
	
	/**
	 * Interface to apply rebook fee amount on given amount entity.
	 */ 
	public void applyRebookFee(Amount amount , float eligibleFee)
	{
		Log.info(this, "Rebook fee is = " + eligibleFee);
		// The fee here is supplied by the caller, but the currency still comes from the site
		// parameters.
		amount.updateFee(4, "ELIGIBLE_REBOOK_FEE", eligibleFee, m_currencyRebook);
	}	
}
