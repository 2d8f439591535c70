/*
 * Sends a booking request to the fare consolidator back end and returns the OTA air book response.
 * process stores the data source, gets the book command through getApiCommand, wraps the input's
 * book request and runs it against the data source's verb handler. A returned OTA_AirBookRS is
 * passed through as is, while a returned OTA Error is rebuilt as a failed book response. A
 * CommandException is only logged, so the caller gets null and errorList is left untouched.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.otamodel.air.OTA_AirBookRS;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorBookRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorBookInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class FareConsolidatorBookSender implements FareConsolidatorSender {

    /**
     * Replaced on every process call; getApiCommand reads it, so it reflects the data source most
     * recently passed to process.
     */
    private DataSource                      m_dataSource   = null;

    /**
     * Logger used to trace/debug application
     */
    private static Logger                   s_logger       = LoggerFactory.getLogger(FareConsolidatorBookSender.class);

    /**
     * {@inheritDoc}
     */
    public Object process(final FareConsolidatorInput bookRequest, ErrorList errorList, DataSource dataSource)
    {
        // Must come before getApiCommand, which reads this field rather than the parameter.
        m_dataSource = dataSource;

        final FareConsolidatorApiCommand apiCommand = getApiCommand();

        // The caller must pass a FareConsolidatorBookInput; any other input type throws
        // ClassCastException here.
        final FareConsolidatorBookInput bookInput = (FareConsolidatorBookInput) bookRequest;

        final FareConsolidatorApiRequest apiRequest = new FareConsolidatorBookRequest(bookInput.getBookRequest());

        // Stays null when the command throws or when the response is neither a book response nor
        // an Error.
        OTA_AirBookRS otaBookResponse = null;
        try
        {
            final FareConsolidatorApiResponse apiResponse = apiCommand.execute(apiRequest, dataSource.getVerbHandler());

            final Object response = apiResponse.getResponse();
            if (response instanceof OTA_AirBookRS)
            {
                otaBookResponse = (OTA_AirBookRS) apiResponse.getResponse();
            }
            else
            {
                if (response instanceof com.dalrotia.ocg.otamodel.common.Error)
                {
                    final com.dalrotia.ocg.otamodel.common.Error error = (com.dalrotia.ocg.otamodel.common.Error) response;

                    // Turns a back-end Error into one response type: Success is false and a single
                    // error carries the same code and message.
                    otaBookResponse = new OTA_AirBookRS();
                    otaBookResponse.setSuccess(false);
                    final com.dalrotia.ocg.otamodel.common.Error errorToReturn = otaBookResponse.addError();
                    errorToReturn.setErrorMessage(error.getErrorMessage());
                    errorToReturn.setErrorCode(error.getErrorCode());
                }
            }

        }
        catch (final CommandException ex)
        {
            // The failure is only logged and errorList is never used in this method, so a null
            // return is the only sign of it.
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("Error when trying to use the ConsolidatorShopper verbhandler", ex);
            }
        }

        return otaBookResponse;
    }


    /**
     * Return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one.<br>
     *
     * @return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one
     */
    public FareConsolidatorApiCommand getApiCommand()
    {
        // Before any process call the field is null, and null is returned instead of a command.
        if (m_dataSource != null)
        {
            return m_dataSource.getBookCommand();
        }
        else
        {
            return null;
        }
    }

}
