/*
 * Fills a traveller's collect and refund balances from a rebooking response. It runs one shared
 * RebookBalanceFiller twice over the same response, once per mode, each time into a new Balance.
 * Request filling does nothing.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.util.log.Log;

public class RebookTravellerInfoRequestFiller extends RequestFiller {

	 /**
	  * Created once per instance and reused for both balances; its mode flag is shared state that
	  * updateFromResponse sets before each use.
	  */
	 private RebookBalanceFiller balanceFiller = null;
	
	/**
     * Creates a new RequestFiller for TravellerInfo entities.
     */
    public RebookTravellerInfoRequestFiller()
    {
        balanceFiller = new RebookBalanceFiller();
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.fare.request.Request, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    {
    	//nothing
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.access.Response, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
    	
    	 // A null entity or response leaves the traveller info unchanged.
    	 if ((entity == null) || (response == null))
         {
             return;
         }
         Log.info(this, "updateFromResponse()");
         // The entity must be a TravellerInfo.
         TravellerInfo travInfo = (TravellerInfo)entity;
         AbstractBalance balance = new Balance();
         // Collect mode must be set before this call because the filler does not reset it itself.
         // If the response is not a RebookTripListResponse, the filler returns early and an empty
         // Balance is still stored here.
         balanceFiller.setReadCollect();
         balanceFiller.updateFromResponse(fareContext, response, balance);
         travInfo.setCollectBalance(balance);
         
         
         // A new Balance keeps the refund values from overwriting the collect balance already
         // stored; afterwards the filler is left in refund mode.
         balance = new Balance();
         balanceFiller.setReadRefund();
         balanceFiller.updateFromResponse(fareContext, response, balance);
         travInfo.setRefundBalance(balance);
	}

}
