/*
 * Sends one informative pricing query and turns its reply into an
 * InformativePricingFunctionalResponse. buildRequest must run first: it builds the query, creates
 * the XML adapter that also receives the reply, builds the command that sends it, and records the
 * travellers. executeCommand then sends through that command, and buildResponse reads the reply
 * back from the same adapter. The service and operation names come from overridable methods, so a
 * subclass changes the message without touching this flow.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdContainer;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.TypedId;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingFunctionalResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;

import java.util.UUID;

/**
 * Informative pricing without PNR (TIPNRQ, Fare_InformativePricingWithoutPNR) in the version given
 * at construction; "DEFAULT" stands for version 13.2.
 */
public class FareInformativePricingWithoutPNRCommandImpl extends OneAXMLCommand<FareInformativePricingRequest, FareInformativePricingResponse>
        implements
        FareInformativePricingCommand {

    private static final Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
            + FareInformativePricingWithoutPNRCommandImpl.class.getName());

    private static final String DEFAULT_VERSION = "13.2";

    private final String m_version;

    /**
     * Set only by buildRequest, so buildRequest must have run before executeCommand uses it.
     */
    protected Amadeus1AXMLCommand m_command = null;

    /**
     * Carries the query out and the reply back; buildResponse reads the parsed reply from it after
     * executeCommand.
     */
    protected JIBXToXMLStringAdapter m_xmlStrAdapter = null;

    /** The travellers of the query: the reference (tattoo) that it gives each, with its line number. */
    private final IdMapper m_travellers = new IdMapper();

    /**
     * @param version
     *            the version of the message, or "DEFAULT"
     */
    public FareInformativePricingWithoutPNRCommandImpl(String version) {
        // A null version is treated like "DEFAULT" and also gets 13.2; any other string is sent as
        // given.
        m_version = (version == null || "DEFAULT".equals(version)) ? DEFAULT_VERSION : version;
    }

    /**
     * @return the name of the message
     */
    protected String getServiceName() {
        return "TIPNRQ";
    }

    /**
     * @return the operation of the message
     */
    protected String getOperationName() {
        return "Fare_InformativePricingWithoutPNR";
    }

    @Override
    protected void buildRequest(FareInformativePricingRequest req, VerbHandler verbHandler) throws FunctionalException, TechnicalException {
        // the reply class has a binding for each message that answers with it: this one reads with the informativepricing binding
        final JIBXOptions jibxOptions = new JIBXOptions(null, "informativepricing", "UTF-8", null, Boolean.FALSE);
        try {
            m_xmlStrAdapter = new JIBXToXMLStringAdapter(
                    InformativePricingQueryBuilder.buildQuery(req), jibxOptions,
                    RepricePNRReply.class);
        }
        catch (final ApiException e) {
            // The failure is logged with the service name and rethrown as a TechnicalException
            // that keeps the cause, so neither the command nor the traveller mapper is filled.
            s_logger.error("API Exception building the request in " + getServiceName() + " Command: ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception building the request in "
                    + getServiceName() + " Command"), e);
        }
        m_command = buildCommand(verbHandler, getServiceName(), m_version, "1A", getOperationName(), m_xmlStrAdapter);
        // Pairs each traveller's reference, in the same string form InformativePricingQueryBuilder
        // sends, with the passenger number at the same index of the common request. Both must
        // therefore list travellers in the same order. Each call adds to the mapper and never
        // clears it, which holds because InformativePricingCommandImpl makes a new command per
        // request.
        for (int i = 0; i < req.getNumberOfTravellers(); i++) {
            m_travellers.addId(new IdContainer.Builder()
                    .tattoo(TypedId.valueOf(TypedId.Type.PASSENGER_TATTOO, String.valueOf(req.getTravellerRef(i))))
                    .lineNumber(TypedId.valueOf(TypedId.Type.PASSENGER_LINE_NUMBER,
                            req.getInformativePricingRequest().getPassengerNumber(i))).build());
        }
    }

    @Override
    protected void executeCommand() throws TechnicalException {
        try {
            // buildResponse reads the reply of this call from m_xmlStrAdapter afterwards.
            m_command.execute();
        }
        catch (final ApiException e) {
            s_logger.error("API Exception in " + getServiceName() + " Command: ", e);
            throw new TechnicalException(new Message(2, 1, "API Exception in " + getServiceName() + " Command"), e);
        }
    }

    /**
     * The pricing groups of the reply share one new correlation id, as they were priced together,
     * and name their travellers by the references of the query.
     */
    @Override
    protected FareInformativePricingResponse buildResponse() throws FunctionalException, TechnicalException {
        // Each call draws a new random UUID. The reply is cast to RepricePNRReply, the reply class
        // the adapter was given in buildRequest.
        return new InformativePricingFunctionalResponse(UUID.randomUUID().toString(),
                (RepricePNRReply) m_xmlStrAdapter.getResponseAsXmlObject(), m_travellers);
    }
}
