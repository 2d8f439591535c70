package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;

/**
 *
 * Shopper Processor call-backs interface,
 * implementing the Chain of Responsibility pattern (GoF)
 *
 */
public abstract class ShopperProcessorCallBack
{
    /**
     * Next handler in the chain; null ends the chain.
     */
    private ShopperProcessorCallBack successor;

    public ShopperProcessorCallBack(ShopperProcessorCallBack successor)
    {
        this.successor = successor;
    }
    
    public ShopperProcessorCallBack()
    {
        this(null);
    }

    /**
     * Runs this handler first, then passes the request it returned to the successor along with the
     * same response. The request returned by the last handler in the chain is the result.
     */
    public final ShopperProcessorRequest processResponse(ShopperProcessorRequest request, ServiceResponse response)
    {
        ShopperProcessorRequest req = process(request, response);
        if (successor != null)
        {
            return successor.processResponse(req, response);
        }
        else
        {
            return req;
        }
    }

    /**
     * Handles the response; the returned request is passed on to the successor.
     */
    protected abstract ShopperProcessorRequest process(ShopperProcessorRequest request, ServiceResponse response);
}
