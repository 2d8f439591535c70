package com.dalrotia.ocg.standard.business.fare.taxinformation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.TaxInformationCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation.TaxInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

/**
 * Implements the default pricing tax information service.
 * <p>
 * This class provides the main service for the pricing.
 *
 */
public class TaxInformation {

    /**
     * This holds the raw screen of the last command run by this instance. It is not cleared
     * between calls to process.
     */
    private String m_response;

    private TaxInformationInputValidator m_validator;

    private static Logger s_logger = LoggerFactory
            .getLogger(TaxInformation.class);

    /**
     * Creates the input validator for the tax information request.
     */
    protected void getRootValidator(final SiteContext siteContext) {
        // A new validator is built on each call so that its error list starts empty for every
        // request.
        m_validator = new TaxInformationInputValidator();
        m_validator.initSiteContext(siteContext);
    }

    /**
     * Process request function.
     *
     * @param input
     *            Datamap request
     * @param verbHandlers
     *            verb handlers collection
     * @param siteContext
     *            the site context information relevant for the session
     * @return Datamap output
     */
    public DataMap process(final DataMap input,
            final VerbHandlerMap verbHandlers, final SiteContext siteContext) {

        DataMap output = null;
        // When processRequest throws, the exception is logged and the system error 9102 is added
        // here, so the response carries it.
        ErrorList errors = new ErrorList();
        final DecodeCache decodeCache = new DecodeCache();

        final VerbHandlerMap vh = (verbHandlers != null) ? verbHandlers
                : new VerbHandlerMap();

        final CommandContext commandCtx = new CommandContext(siteContext, vh,
                decodeCache);

        getRootValidator(siteContext);
        if (!m_validator.validate(input)) {
            // On invalid input no command is sent, and only the validator's errors are mapped into
            // the response.
            return createResponse(input, m_validator.m_errors, siteContext);
        }

        try {
            // Action: process input, build request & send
            processRequest(input, commandCtx);

        } catch (Exception e) {

            if (s_logger.isErrorEnabled()) {
                s_logger.error("Tax Information process failed.", e);
            }
            errors.add(9102);

        } finally {

            // Only the handler map created here is released. A map passed in by the caller stays
            // the caller's to release.
            if (verbHandlers == null) {
                // Release verb handlers
                commandCtx.getVerbHandlers().release();
            }
        }

        // Create response
        output = createResponse(input, errors, siteContext);

        return output;

    }

    /**
     * Execute a tax information based on the given request.
     *
     * @param input
     *            The request to submit
     * @param commandCtx
     *            The command context to use
     * @throws ApiException
     * @throws RemoteException
     * @throws CommandException
     */
    protected void processRequest(final DataMap input,
            final CommandContext commandCtx) throws ApiException,
            RemoteException, CommandException {

        // Init
        final TaxInformationCommand command = new TaxInformationCommandImpl();
        final TaxInformationRequest request = new TaxInformationRequestImpl(
                input);

        // Execute
        final TaxInformationResponse response = command
                .execute(request, commandCtx
                        .getVerbHandler("AmadeusVerbHandler",
                                AmadeusVerbHandler.getSiteParameters()));

        m_response = response.getScreen();

    }

    protected DataMap createResponse(final DataMap input,
            final ErrorList errors, final SiteContext siteContext) {

        // Initialize
        final DataMap output = new DataMap();

        // Raw screen response
        if (m_response != null) {
            // The key is left out entirely when no screen has been received.
            output.put("RAW_TAX_INFORMATION", m_response);
        }

        // Error treatment
        if (errors.getElementCount() != 0) {
            errors.mapWithLinkedErrorField(output, siteContext);
        }

        return output;
    }

}
