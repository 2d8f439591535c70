/*
 * Fetches the purchase conditions of a recommendation group from the back end and converts them
 * into an ItineraryPC. process builds a request from the input's itinerary backend id, transaction
 * id, version, echo token and timestamp, then runs the purchase-condition command through the verb
 * handler. On success the response is converted, and the output's id holder is filled from the
 * input's recommendation group ids, context info and source. A failed response adds its system
 * errors to errorList, and a CommandException adds error 66003 with a sub error; in both cases
 * null is returned. getApiCommand reads the data source that process stores.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.FareConsolidatorErrorConverter;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.PatheoPurchaseConditionResponsetoSEM;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorPurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.OTAtoSEMError;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

public class FareConsolidatorPurchaseConditionSender implements FareConsolidatorSender {

    /**
     * Logger used to trace/debug application
     */
    private static Logger  s_logger   = LoggerFactory.getLogger(FareConsolidatorPurchaseConditionSender.class);

    /**
     * Set by process and read by getApiCommand.
     */
    private DataSource     m_dataSource;

    /**
     * {@inheritDoc}
     */
    public Object process(final FareConsolidatorInput request, final ErrorList errorList, final DataSource dataSource)
    {
        // Must come before getApiCommand, which reads this field.
        m_dataSource = dataSource;

        ItineraryPC output = null;

        final FareConsolidatorPurchaseConditionInput input = (FareConsolidatorPurchaseConditionInput) request;

        try
        {
            final FareConsolidatorApiCommand apiCommand = getApiCommand();

            // getItineraryPC must be non-null at this point, because its backend id is read here
            // outside any null check.
            final FareConsolidatorApiRequest apiRequest = new FareConsolidatorPurchaseConditionRequest(input
                    .getItineraryPC().getRecoGroupBackendId(), input.getTransactionId(), input.getVersion(), input
                    .getEchoToken(), input.getTimeStamp());

            final FareConsolidatorApiResponse apiResponse = apiCommand.execute(apiRequest, dataSource.getVerbHandler());

            // A response of another type throws ClassCastException, which the CommandException
            // catch below does not handle.
            final ConsolidatorShopperPCResponse response = (ConsolidatorShopperPCResponse) apiResponse.getResponse();

            final PatheoPurchaseConditionResponsetoSEM converter = new PatheoPurchaseConditionResponsetoSEM();

            // A null response also takes this branch and is handed to the converter; only a
            // non-null response that reports failure goes to the error path.
            if (response == null || response.isSuccess())
            {
                // The conversion time in milliseconds is logged only when info logging is on.
                final long start = System.currentTimeMillis();
                output = converter.convert(response);
                final long stop = System.currentTimeMillis();
                if (s_logger.isInfoEnabled())
                {
                    s_logger.info("Conversion from ConsolidatorShopperPurchaseConditionResponse to object model took "
                            + (stop - start) + " ms");
                }

                // add the recoGroups
                if (output != null)
                {
                    // The ids come from the input, not from the response; nothing is set when the
                    // converter returns null or the output has no id holder.
                    final PurchaseConditionInputElement purchaseConditionsIdHolder = output.getPurchaseConditionId();
                    if (purchaseConditionsIdHolder != null)
                    {
                        // These use the input's recommendation-group getters, which are separate
                        // from the itinerary backend id that was sent in the request.
                        purchaseConditionsIdHolder.setRecoGroupInternalId(input.getRecommendationGroupInternalId());
                        purchaseConditionsIdHolder.setRecoGroupBackendId(input.getRecommendationGroupBackendId());

                        final PurchaseConditionInputElement purchaseConditionsIdHolderFromRequest = input
                                .getItineraryPC();
                        // Context info and source are copied only when the request's itinerary
                        // element is present; the two ids above are set either way.
                        if (purchaseConditionsIdHolderFromRequest != null)
                        {
                            purchaseConditionsIdHolder.setContextInfo(purchaseConditionsIdHolderFromRequest
                                    .getContextInfo());
                            purchaseConditionsIdHolder.setSource(purchaseConditionsIdHolderFromRequest.getSource());
                        }
                    }
                }
            }
            else
            {
                // Set the errors
                final OTAtoSEMError errorConverter = new FareConsolidatorErrorConverter();

                // Get the system level errors
                final int numErrors = response.getSystemErrorsSize();
                // Only the system-level errors of the response are read, and each one is converted
                // and added.
                for (int i = 0; i < numErrors; i++)
                {
                    final com.dalrotia.ocg.standard.business.middleware.error.Error omError = errorConverter
                            .convertError(response.getSystemErrorsAt(i));
                    errorList.add(omError, true);
                }
            }
        }
        catch (final CommandException ex)
        {
            // The exception's message is carried in a sub error with the fixed values -1 and 0,
            // and output stays null.
            final com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(
                    66003, "E");
            final SubError subError = new SubError(-1, 0, ex.getMessage());
            error.setSubError(subError);
            errorList.add(error, true);
        }

        return output;
    }


    /**
     * Return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one.<br>
     *
     * @return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one
     */
    public FareConsolidatorApiCommand getApiCommand()
    {
        // This method has no null check, so it throws NullPointerException if process has not set
        // the data source yet.
        return m_dataSource.getPurchaseConditionCommand();
    }

}
