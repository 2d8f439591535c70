/*
 * Gives a ticket's TICKET_INDICATOR sub-map a readable NAME, or creates that sub-map with
 * placeholder values when the ticket has none. The name comes from a site parameter keyed by the
 * indicator code, and a failed lookup adds a business error and returns false. The startCheck and
 * endCheck hooks do nothing, so each doCheck call stands alone.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

public class TicketIndicatorDecode implements SimpleDataChecking 
{
	public TicketIndicatorDecode() 
	{
		Log.info( this , "TicketIndicatorDecode()" );
	}

	public void startCheck() {}
	public void endCheck() {}

	public boolean doCheck(
			DataMap ticket,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap) {
		Log.info( this , "doCheck(DataMap, ErrorList, SiteContext, DataMap)" );

		DataMap ticketDataMap;
		String ticketIndicator;
		String name;
		ticketDataMap = ticket.getDataMap("TICKET_INDICATOR");
		if(ticketDataMap != null)
		{
			ticketIndicator = ticketDataMap.getString("CODE");
			try
			{
				// The key wraps the code, e.g. a CODE of X gives LANG_X_NOTE; a null code is
				// concatenated as the text null.
				name = ctx.getStringParameter("LANG_"+ticketIndicator+"_NOTE");
				ticket.getDataMap("TICKET_INDICATOR").put("NAME", name);
			} 
			catch (RemoteException e)
			{
				// A remote failure and a missing key end the same way: one user message, NAME left
				// unset and false returned.
				ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Ticket indicator decode failure!", errorList);
				return false;
			} 
			catch (KeyNotFoundException e)
			{
				ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Ticket indicator decode failure!", errorList);
				return false;

			}
		}
		else
		{
			String resource = null;
			String notAvailable = null;
			// Failure here is only logged; if the first lookup throws, the second is not
			// attempted, both values stay null and are stored as they are, and the method still
			// returns true.
			try 
			{
				resource = ctx.getResource(Resources.NA);
				notAvailable = ctx.getResource(Resources.NOT_AVAILABLE);
			} 
			catch (Exception e) 
			{
				Log.info( this, "Unable to get 'Not available' resource for ticket indicator");
			}
			DataMap ticketIndicatorDataMap = new DataMap();
			ticketIndicatorDataMap.put("CODE", resource);
			ticketIndicatorDataMap.put("NAME", notAvailable);
			// After a true result the ticket therefore always holds a TICKET_INDICATOR map,
			// whichever branch ran.
			ticket.put("TICKET_INDICATOR", ticketIndicatorDataMap);
		}
		return true;
	}
}
