package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractFareHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

/**
 * Data elements handler that parses fare elements into {@link Fare} objects.
 */
public class FareHandler extends AbstractFareHandler
{
    /**
     * Return an instance of the pricing message handler depending on the command to process
     * @return a <code>PricingMessageHandler</code>
     */
    protected ElementHandler getPricingMessageHandler()
    {
        // A new pricing message handler is returned on each call, so no parse state is shared
        // between calls.
        return new PricingMessageHandler();        
    }

    /**
     * This method in case handler has all required data has to call {@link Dispatcher#remove(ElementHandler)}
     * in order to remove its instance from chain.
     */
    public void complete()
    {
        // The father's element must be a PaxFareProduct. Its count and array are set together from
        // the list the base class collected.
        int size = m_list.size();
        PaxFareProduct pfd = (PaxFareProduct)m_father.responseElement();
        pfd.numberOfFares = size;
        pfd.fare = (Fare[])m_list.toArray(new Fare[size]);
    }    
}
