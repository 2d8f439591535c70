package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DestinationTravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

/**
 * This filter excludes the Recommendations whose amount is less than required
 * Price to reach field of the OriginDestination
 */
public class PriceToReachRecommendationFilter implements RecommendationFilter
{
	/**
	 * Logger attribute for errors, warnings and infos
	 */
	private static Logger s_logger = LoggerFactory
			.getLogger(PriceToReachRecommendationFilter.class);

	/**
	 * fareQuotePriceToReach
	 */
	private final Boolean m_fareQuotePriceToReach;
	/**
	* siteContext
	*/
	private SiteContext m_siteContext;
	
	/**
	 * price to reach filter
	 * 
	 * @param siteContext siteContext
	 * @param fareQuotePriceToReach fareQuotePriceToReach
	 */
	public PriceToReachRecommendationFilter(Boolean fareQuotePriceToReach,SiteContext siteContext)
	{
		m_fareQuotePriceToReach = fareQuotePriceToReach;
		m_siteContext = siteContext;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.flexpricer.filter.RecommendationFilter#
	 *      filterRecommendationOut (com.dalrotia.ocg.standard.business.farecommon.entity.Panel,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation)
	 */
	@Override
	public boolean filterRecommendationOut(Panel panel, Recommendation recommendation)
	{
		// These starting values are never read: both are set for every ticket and traveller before
		// any comparison, and boundId stays 0.
		float recoAmount = 0;
		float priceToReach = 0;
		int boundId = 0;
		
		// When no currency format is available, the amounts are compared unrounded in the else
		// branches below.
		CurrencyFormat currencyFormat = CurrencyFormatFactory.
				getCurrencyFormatInstance(m_siteContext);
		// Get search Info
		Search search = panel.getSearchInfo();

		if (search != null)
		{
			final String pricingType = search.getPricingType();

			// Pricing types "I" and "O" take the price to reach from the search-level traveller
			// info. Any other value, including null, uses the per-destination info of the first
			// bound.
			if ("I".equalsIgnoreCase(pricingType)
					|| "O".equalsIgnoreCase(pricingType))
			{
				// Check if list_travellerInfo exists for the given bound
				if (search.hasListTravellerInfo())
				{
					// Get Pnr Tickets Iterator
					for (Recommendation.PnrTicketsIterator pnrTicketsIterator = recommendation
							.pnrTicketsIterator(); pnrTicketsIterator.hasNext();)
					{
						PnrTickets pnrTickets = pnrTicketsIterator.next();

						if (pnrTickets != null)
						{
							// Get Tickets Iterator
							for (PnrTickets.TicketIterator ticketIterator = pnrTickets
									.ticketIterator(); ticketIterator.hasNext();)
							{
								Ticket ticket = ticketIterator.next();

								if (ticket != null)
								{
									// Get ticket amount info from ticket
									recoAmount = ticket.getAmount().getRealAmountWithoutTax();

									// Get travellers Iterator
									for (Ticket.TravellerIterator travellerIterator = ticket
											.travellerIterator(); travellerIterator.hasNext();)
									{
										Traveller traveller = travellerIterator.next();

										// Get Traveller info from search
										TravellerInfo travellerInfo = search.findTravellerInfo(traveller);

										// Get price to reach for this traveller info
										priceToReach = travellerInfo.getPriceToReach();

										//Compare the rounded amounts
										if(currencyFormat != null)
										{
											// Both values are formatted the same way and parsed
											// back, so the comparison is at currency precision.
											// For example, with two decimals, 99.996 formats to
											// 100.00 and meets a price to reach of 100. The
											// formatted text must parse with Float.parseFloat,
											// otherwise a NumberFormatException is thrown.
											float priceToReachRoundedValue = Float.parseFloat(currencyFormat.format(priceToReach));
											float recoAmountRoundedValue = Float.parseFloat(currencyFormat.format(recoAmount));
											if (recoAmountRoundedValue < priceToReachRoundedValue)
											{
												// One traveller below its price to reach is enough
												// to exclude the whole recommendation, and the scan
												// stops here.
												return true;
											}
										}
										else
										{
											if (recoAmount < priceToReach)												
											{
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			else
			{
				// boundId is never changed, so this always reads the first destination.
				int bound = boundId>-1?boundId:0;
				Destination destination = search.getDestinationAt(bound);
				if (destination != null && destination.hasDestinationTravellerInfo())
				{
					// Get Pnr Tickets Iterator
					for (Recommendation.PnrTicketsIterator pnrTicketsIterator = recommendation
							.pnrTicketsIterator(); pnrTicketsIterator.hasNext();)
					{
						PnrTickets pnrTickets = pnrTicketsIterator.next();

						if (pnrTickets != null)
						{
							// Get Tickets Iterator
							for (PnrTickets.TicketIterator ticketIterator = pnrTickets
									.ticketIterator(); ticketIterator.hasNext();)
							{
								Ticket ticket = ticketIterator.next();

								if (ticket != null)
								{
									// Get ticket amount info from ticket
									recoAmount = ticket.getAmount().getRealAmountWithoutTax();

									// Get travellers Iterator
									for (Ticket.TravellerIterator travellerIterator = ticket
											.travellerIterator(); travellerIterator.hasNext();)
									{
										Traveller traveller = travellerIterator.next();

										// Get Traveller info from search
										DestinationTravellerInfo destinationTravellerInfo = destination
												.findDestinationTravellerInfo(traveller);

										// Get price to reach for this traveller info
										priceToReach = destinationTravellerInfo.getPriceToReach();

										//Compare the rounded amounts
										if(currencyFormat != null)
										{
											float priceToReachRoundedValue = Float.parseFloat(currencyFormat.format(priceToReach));
											float recoAmountRoundedValue = Float.parseFloat(currencyFormat.format(recoAmount));
											if (recoAmountRoundedValue < priceToReachRoundedValue)
											{
												return true;
											}
										}
										else
										{
											if (recoAmount < priceToReach)												
											{
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Default return value
		return false;
	}

	/**
	 * This Method returns the error code if the Panel is empty
	 * 
	 * @param flexPricerContext flexPricerContext
	 * @param panel panel
	 * @return error code(Integer) The error code with respect to a particular
	 *         error scenario which can be used by UT/API client to determine
	 *         the cause of empty panel.
	 */
	@Override
	public Integer getErrorWhenEmptyPanel(FlexPricerContext flexPricerContext, Panel panel)
	{
		s_logger.info("getErrorWhenEmptyPanel(FlexPricerContext ctx)");
		// The same code is returned for every panel.
		return FlexPricerMessages.NO_RECO_FOUND_API;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public Integer getErrorConfiguration()
	{
		// Null means this filter reports no configuration error.
		return null;
	}

	/**
	 * Nothing to clean up for this filter.
	 */
	public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel)
	{
		return null;
	}
}
