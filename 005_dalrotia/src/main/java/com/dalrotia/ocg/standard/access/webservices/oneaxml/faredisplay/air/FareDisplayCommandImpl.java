/*
 * Sends a fare-display request for a city pair to the Fare_DisplayFaresForCityPair 1A XML service
 * and returns the reply as a FareDisplayResponse. The public execute overloads record the provider
 * features and hand off to the inherited execute. buildRequest turns the request into a JiBX
 * object through FareDisplayQueryBuilder, wraps it in an XML string adapter and creates the
 * Amadeus1AXMLCommand. executeCommand runs that command, and buildResponse reads the parsed reply
 * back from the same adapter. These steps share state only through instance fields, so
 * executeCommand and buildResponse need buildRequest to have run first on the same instance.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DisplayFaresForCityPair;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayCommand;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

public class FareDisplayCommandImpl extends OneAXMLCommand implements FareDisplayCommand {

    private Amadeus1AXMLCommand command = null;
    /**
     * The adapter serializes the outgoing request and later supplies the parsed reply, so it must
     * survive from buildRequest to buildResponse.
     */
    private JIBXToXMLStringAdapter xmlStrAdapter = null;
    private static Logger log = LoggerFactory.getLogger("TransactionIDLogger." + FareDisplayCommandImpl.class.getName());
    private FareDisplayProviderFeatures providerFeatures = null;
    /**
     * Kept from buildRequest so that buildResponse can pass the original request into the response
     * object.
     */
    private FareDisplayRequest fareDisplayRequest;

    protected void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException, TechnicalException {

        // A request that is not a FareDisplayRequest fails here with ClassCastException, before
        // any conversion or service lookup.
        fareDisplayRequest = (FareDisplayRequest) request;

        if (log.isDebugEnabled())
            log.debug("In the Fare Display Command, before the request conversion to JiBX object");

        DisplayFaresForCityPair jibxRequest = FareDisplayQueryBuilder.buildAPIFareDisplayRequest(fareDisplayRequest,
        providerFeatures);

        if (log.isDebugEnabled())
            log.debug("In the Fare Display Command, successful JiBX request conversion. Calling the Service...");

        Service fqdService = Directory.getDefaultVersionOf1AXMLService("Fare_DisplayFaresForCityPair");
        JIBXOptions jibxOptions = new JIBXOptions();
        // The XML is written without a prelude and encoded as UTF-8.
        jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
        jibxOptions.setEncoding("UTF-8");
        try {
            // The reply class is given up front so the adapter can turn the service reply into a
            // DisplayFaresForCityPairReply for buildResponse.
            xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, DisplayFaresForCityPairReply.class);
            
            if(log.isDebugEnabled())
            {
                log.debug(verbHandler.toString());
            }

            // The cast to AmadeusVerbHandler is inside the try block, but only ApiException is
            // caught. Another handler type therefore surfaces as ClassCastException, not as
            // TechnicalException.
            command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter, fqdService);
        } catch (ApiException e) {
            if (log.isErrorEnabled())
                log.error("API Exception building the request in Fare Display Command:", e);
            // Converts the API failure into a TechnicalException and keeps the original exception
            // as its cause.
            throw new TechnicalException(new Message(2, 1, "API Exception building the request in Fare Display Command"), e);
        }

    }

    @Override
    protected Response buildResponse() throws FunctionalException, TechnicalException {
        if (log.isDebugEnabled())
            log.debug("In the Fare Display Command, building the response");

        // Uses the adapter and request stored by buildRequest, so a null here means buildRequest
        // did not run on this instance.
        return new FareDisplayResponseImpl(fareDisplayRequest, (com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply) xmlStrAdapter.getResponseAsXmlObject());
    }

    protected void executeCommand() throws TechnicalException {
        try {
            // command is null until buildRequest has run, so calling this first throws
            // NullPointerException.
            command.execute();
        } catch (com.dalrotia.ocg.util.api.ApiException e) {
            if (log.isErrorEnabled())
                log.error("API Exception in Fare Display Command: " + e);
            throw new TechnicalException(new Message(2, 1, "API Exception in Fare Display Command"), e);
        }

    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayCommand#execute(com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest,
     *      com.dalrotia.ocg.util.api.VerbHandler, com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures)
     */
    @Override
    public FareDisplayResponse execute(FareDisplayRequest request, VerbHandler verbHandler, FareDisplayProviderFeatures providerFeatures) throws CommandException {
        // Stored before delegating because buildRequest passes providerFeatures to
        // FareDisplayQueryBuilder.
        this.providerFeatures = providerFeatures;
        return (FareDisplayResponse) super.execute((Request) request, verbHandler);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayCommand#execute(com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    @Override
    public FareDisplayResponse execute(FareDisplayRequest request, VerbHandler verbHandler) throws CommandException {
        // Leaves providerFeatures as it is: null on a fresh instance, or whatever an earlier
        // three-argument call stored.
        return (FareDisplayResponse) super.execute((Request) request, verbHandler);
    }

}
