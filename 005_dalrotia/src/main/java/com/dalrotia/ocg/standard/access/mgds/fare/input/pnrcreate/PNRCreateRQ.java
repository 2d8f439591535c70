package com.dalrotia.ocg.standard.access.mgds.fare.input.pnrcreate;

import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;

/**
 * This Class implement the Request Message for PNRCreate
 */
public class PNRCreateRQ extends com.dalrotia.jcp.standard.access.mgds.pnr.create.PNRCreateRQ
{
	/**
	 * set Pricing Information.
	 *
	 * @param pricingInfo
	 */
	public void setPricingInfo( PricingInfo pricingInfo )
	{
		// A null argument leaves the request unchanged. The pricing data is merged into m_query
		// first, and only then are its attributes passed to the map from getDataMap.
		if ( pricingInfo != null ) {
			m_query.putAll( pricingInfo.getRQDataMap() );
			// pass attributes to the com.dalrotia.jcp map
			pricingInfo.setAttributes( getDataMap() );
		}
	}

	/**
	 * set Sale Information.
	 *
	 * @param saleInfo
	 */
	public void setSaleInfo( SaleInfo saleInfo )
	{
		// Null is ignored here too.
		if ( saleInfo != null ) {
			m_query.putAll( saleInfo.getRQDataMap() );
		}
	}
	
	/**
	 * set Ticketing information.
	 *
	 * @param ticketingInfo
	 */
	public void setTicketingInfo( TicketingInfo ticketingInfo )
	{
		if ( ticketingInfo != null ) {
			m_query.putAll( ticketingInfo.getRQDataMap() );
		}
	}

}
