package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.parser;

import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerFunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.RootHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.HandlerFactory;

/**
 * <p>
 * Defines a handler to dispatch to master pricer root handler.
 * </p>
 * 
 */
public class MasterPricerHandler extends AbstractFareHandlerDispatcher {

    /**
     * <p>
     * Constructor.
     * </p>
     * 
     * @param verbReplyTag
     */
    public MasterPricerHandler(String verbReplyTag) {
        // The response object made here is the one getMasterPricerParsedAPIResponse later casts
        // back, so it must stay a MasterPricerFunctionalResponse.
        super(verbReplyTag, new MasterPricerFunctionalResponse());
    }

    /**
     * @see com.dalrotia.ocg.util.parser.AbstractHandlerDispatcher#factory()
     */
    public HandlerFactory factory() {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher#start()
     */
    protected void start() {
        // The root handler gets this same response instance, so what it parses lands in the object
        // callers read back.
        dispatch(new RootHandler(getTechnicalDataMap(), m_verbReplyTag, getMasterPricerParsedAPIResponse()));
    }

    /**
     * 
     * @return the parsed response as a master pricer response
     */
    public MasterPricerFunctionalResponse getMasterPricerParsedAPIResponse() {
        // The cast holds because the only constructor passes a MasterPricerFunctionalResponse to
        // the superclass.
        return (MasterPricerFunctionalResponse) getResponseParsed();
    }

}
