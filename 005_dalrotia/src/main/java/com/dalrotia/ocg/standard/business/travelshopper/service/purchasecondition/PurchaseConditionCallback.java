/*
 * Forwards each intermediate connector response to a Collector and keeps any CollectorException
 * instead of letting it propagate. The final step does nothing, so callers read the kept errors
 * through getErrors once processing ends.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;

import java.util.ArrayList;
import java.util.Collection;

public class PurchaseConditionCallback extends CallbackTarget
{
    /**
     * Holds CollectorExceptions in arrival order; it starts empty and is returned directly.
     */
    private Collection m_errors = new ArrayList();
    
	private Collector m_collector;

	public PurchaseConditionCallback(Collector collector)
	{
		m_collector = collector;
	}
	
    @Override
    public void _processIntermediate(CommandProcessingResponse commandResponse)
    {
		try
		{
			MiddlewarePurchaseConditionResponse connectorPurchaseConditionResponse = 
				(MiddlewarePurchaseConditionResponse) commandResponse.getResponse().getResponse();
			// The nested response is cast to MiddlewarePurchaseConditionResponse, so any other
			// type raises ClassCastException, which is not caught here.
			m_collector.appendResults(connectorPurchaseConditionResponse);
		}
		catch (CollectorException e)
		{
            m_errors.add(e);
		}
    }

    @Override
    public void _processFinally(Collection response)
    {
    }

	public Collection getErrors()
	{
		return m_errors;
	}
}
