package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotesBuilder;
import com.dalrotia.ocg.standard.business.farenotes.factory.FareNotesContextPricingFactory;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Process fare notes functions, using a context pricing strategy to reprice the PNR before retrieving
 * the fare notes.
 */
public class ProcessNotes extends com.dalrotia.ocg.standard.business.farecommon.Process {

    /**
     * Logger for this class
     */
    private static Logger s_logger = LoggerFactory.getLogger(ProcessNotes.class);

    /**
     * Main process method.
     *
     * @param p_requestDm
     *            a DataMap containing the query parameters
     * @param p_siteCtx
     *            the site context
     * @return the process result, or a DataMap holding the error messages if an error occured
     */
    public DataMap process(final DataMap p_requestDm, final SiteContext p_siteCtx) {
        s_logger.info("process(DataMap, SiteContext)");
        // Save site context
        setSiteContext(p_siteCtx);
        // log request
        logDataMapInput(p_requestDm);
        // The strategy is obtained outside the try, so if the factory throws there is nothing for
        // the finally block to close.
        DataMap l_returnedDm = null;
        // prepare context pricing strategy
        FareNotesContextPricingStrategy l_fareNotesContextPricing =
            FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(p_requestDm, p_siteCtx);
        // TWO_PHASES_FQN is checked for null before unboxing, so an absent tag means not
        // structured rather than an exception. A null request fails inside this try and ends in
        // the generic Exception handler.
        try {
            // retrieve TWO_PHASES_FQN tag, telling if it is a structured FQN
            boolean l_isStructured = (p_requestDm.getBoolean("TWO_PHASES_FQN") != null)
                && p_requestDm.getBoolean("TWO_PHASES_FQN");
            // prepare the fare context
            FareContext l_context = l_fareNotesContextPricing.prepareConfiguration();
            // create Fare Notes builder
            FareNotesBuilder l_fareNotesBuilder = new FareNotesBuilder(l_context, l_isStructured);
            // builds object
            FareNotes l_fareNotes = l_fareNotesBuilder.createFareNotes();
            // initialize from request
            l_fareNotes.initialize(p_requestDm);
            // prepare pricing
            l_fareNotesContextPricing.preparePricing(l_fareNotes);
            // Now reprice
            boolean l_priceing = l_fareNotesContextPricing.price();
            // Check commands result status
            if (!l_priceing) {
                // Log command failure
                FunctionalLogger.log(this, 6, "Faring", -1, " Fare notes: failed to reprice the PNR (FXX failed)! ");
                // This early return skips the output logging, but the finally block still closes
                // the configuration.
                return getBusinessErrorMessageAndStatusAsDataMap(getSiteContext(), "Faring failure through ProcessNotes!");
            }
            // And then after pricing for fare notes, we may have some additional steps
            l_fareNotesContextPricing.updatePostContextPricing(l_fareNotes);
            // decode fare notes
            l_fareNotes.decode();

            // Export internal data structure as DataMap
            l_returnedDm = l_fareNotes.getFareNotesDM();
        } catch (FareFunctionalException fccae) {
            // The first matching catch wins, so the specific handlers must stay above the generic
            // Exception catch.
            FareFunctionalLogger.logFromException(this, null, fccae);
            ErrorList l_errorList = new ErrorList();
            // Add message from exception
            ListMessageHandler.addUserMessageFromException(l_errorList, fccae);
            l_returnedDm = ListMessageHandler.computeListMessageWithStatus(l_errorList, m_siteContext);
        } catch (FunctionalException fe) {
            l_returnedDm = handleException(fe, FareNotesMessages.FARE_NOTES_FAILURE, "FunctionalException exception in ProcessFareNotes");

        } catch (CommandException ce1) {
            l_returnedDm = handleException(ce1, CommonMessages.BUSINESS_ERROR, "Command exception in ProcessFareNotes");
        } catch (FareBaseException fe) {
            s_logger.error("FareBaseException in process method", fe);
            ErrorList l_errorList = new ErrorList();
            // Add message from exception
            ListMessageHandler.addUserMessageFromException(l_errorList, fe);
            l_returnedDm = ListMessageHandler.computeListMessageWithStatus(l_errorList, m_siteContext);
        } catch (Exception exp) {
            // Any unexpected runtime failure is reported to the caller as a generic business
            // error, not propagated.
            s_logger.error("Runtime exception in process method", exp);
            ErrorList l_errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", l_errorList);
            l_returnedDm = ListMessageHandler.computeListMessageWithStatus(l_errorList, m_siteContext);
        } finally {
            // Runs after success, after the early return and after every handled exception. An
            // exception thrown here would replace the result being returned.
            l_fareNotesContextPricing.closeConfiguration();
        }
        // finished : log return DataMap
        logDataMapOutput(l_returnedDm);
        return l_returnedDm;
    }
}
