package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.filler.RetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesException;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base for strategies that work from a retrieved PNR. preparePricing reads the record locator and
 * then retrieves the PNR once.
 */
abstract class AbstractCommonPnrContextStrategy extends AbstractFareNotesContextPricingStrategy {

    /**
     * Logger for transaction log
     */
    private static Logger s_logger = LoggerFactory.getLogger(AbstractCommonPnrContextStrategy.class);

    /**
     * Null when the request has no RECORD_LOCATOR entry.
     */
    private String m_recordLocator;

    /**
     * Null until preparePricing has run.
     */
    private RetrieveResponse m_retrieveResponse = null;

    /**
     * 
     * @param request
     * @param siteContext
     */
    public AbstractCommonPnrContextStrategy(DataMap request, SiteContext siteContext) {
        super(request, siteContext);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    /**
     * @return the retrieveResponse
     */
    protected RetrieveResponse getRetrieveResponse() {
        return m_retrieveResponse;
    }

    /**
     * Collects fare type and corporate code into the FareNotes object, reads
     * the record locator and retrieves the PNR.
     * 
     * @param fareNotes object to fill
     * @throws Exception
     */
    @Override
    public void preparePricing(FareNotes fareNotes) throws Exception {
        // Collect the auxiliary information.
        fareNotes.setFareType(getInputRequest());
        fareNotes.setCorporateCode(getInputRequest());

        if (getInputRequest().isThere("RECORD_LOCATOR")) {
            m_recordLocator = getInputRequest().getString("RECORD_LOCATOR");
            // A present but empty locator is rejected before any PNR call. An absent one is not
            // checked here.
            if (m_recordLocator.length() == 0) {
                throw new FareNotesException("Record locator is mandatory !");
            }
        }
        // Must follow the locator read, because retrievePnr uses m_recordLocator.
        m_retrieveResponse = retrievePnr();
    }

    /**
     * Retrieves Pnr and returns a Retrieve response.
     * 
     * @return retrievePnrResponse
     * @throws FareBaseException
     * @throws CommandException
     */
    public RetrieveResponse retrievePnr() throws FareBaseException, CommandException {
        s_logger.info("retrieveAndPricePnr()");
        // getFareContext() is set by prepareConfiguration, so that must run before this call.
        RetrieveRequestImpl retrieveRequest = new RetrieveRequestImpl();
        RetrieveRequestFiller retrieveFiller = RetrieveRequestFiller.getInstanceOf();
        FareNotesInformation.RetrieveInformation pnrInfo = new FareNotesInformation.RetrieveInformation();
        pnrInfo.setRecordLocator(m_recordLocator);

        // Fill the retrieve request.
        retrieveFiller.fillRequest(getFareContext(), retrieveRequest, pnrInfo);

        // Call the retrieve command.
        return (RetrieveResponse) retrieveRequest.execute(getFareContext());
    }

}
