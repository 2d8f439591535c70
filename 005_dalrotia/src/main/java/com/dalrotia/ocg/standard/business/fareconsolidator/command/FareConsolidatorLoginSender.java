/*
 * Logs in to the fare consolidator back end and returns the transaction id it issues. process
 * builds a login request from the input's target system, username and password, and runs the login
 * command through the data source's verb handler. A successful ConsolidatorShopperLoginResponse
 * yields its transaction id. A failed login response, a bare OTA Error or a CommandException
 * becomes entries in errorList instead. getApiCommand reads the data source stored by process, so
 * process must run first.
 */
package com.dalrotia.ocg.standard.business.fareconsolidator.command;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse;
import com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.purchasecondition.PatheoError;
import com.dalrotia.ocg.standard.business.fareconsolidator.convert.FareConsolidatorErrorConverter;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorInput;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorLoginInput;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.OTAtoSEMError;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class FareConsolidatorLoginSender implements FareConsolidatorSender {

    /**
     * Set by process and read by getApiCommand.
     */
    private DataSource m_dataSource;

    /**
     * {@inheritDoc}
     */
    public Object process(final FareConsolidatorInput loginInput, final ErrorList errorList, final DataSource dataSource)
    {
        this.m_dataSource = dataSource;

        Object response = null;
        // Starts empty, so every path except a successful login returns this value rather than
        // null; callers must look at errorList to tell failure apart.
        String transactionId = new String();

        // The caller must pass a FareConsolidatorLoginInput; any other type throws
        // ClassCastException outside the try.
        final FareConsolidatorLoginInput input = (FareConsolidatorLoginInput) loginInput;

        try
        {
            // Taken from the stored data source, which gives the same command that getApiCommand
            // returns.
            final FareConsolidatorApiCommand apiCommand = m_dataSource.getLoginCommand();

            final FareConsolidatorApiRequest apiRequest = new FareConsolidatorLoginRequest(input.getTargetSystem(),
                    input.getUsername(), input.getPassword());

            final FareConsolidatorApiResponse apiResponse = apiCommand.execute(apiRequest, dataSource.getVerbHandler());

            response = apiResponse.getResponse();

            if (response instanceof ConsolidatorShopperLoginResponse)
            {
                final ConsolidatorShopperLoginResponse loginResponse = (ConsolidatorShopperLoginResponse) response;

                // On success only the transaction id is kept; otherwise errors are copied only
                // when the response lists some.
                if (loginResponse != null && loginResponse.isSuccess())
                {
                    // Set the transactionId
                    transactionId = loginResponse.getTransactionId();
                }
                else if (response != null && loginResponse.getErrors() != null) // Set the errors
                {
                    // Each PatheoError is first copied into an OTA Error, with its value as the
                    // code plus its message and type, so that the shared error converter can map
                    // it to a middleware error.
                    final OTAtoSEMError errorConverter = new FareConsolidatorErrorConverter();
                    final PatheoError[] errorz = loginResponse.getErrors();
                    if (errorz != null)
                    {
                        for (int i = 0; i < errorz.length; i++)
                        {
                            final com.dalrotia.ocg.otamodel.common.Error otaError = new com.dalrotia.ocg.otamodel.common.Error();
                            otaError.setErrorCode(errorz[i].getValue());
                            otaError.setErrorMessage(errorz[i].getMessage());
                            otaError.setErrorType(errorz[i].getType());
                            final com.dalrotia.ocg.standard.business.middleware.error.Error omError = errorConverter
                                    .convertError(otaError);
                            errorList.add(omError, true);
                        }
                    }
                }
            }
            else if (response instanceof com.dalrotia.ocg.otamodel.common.Error)
            {
                // A bare OTA Error response goes straight through the converter; the transaction
                // id stays empty.
                final com.dalrotia.ocg.otamodel.common.Error otaError = (com.dalrotia.ocg.otamodel.common.Error) response;
                final com.dalrotia.ocg.standard.business.middleware.error.Error omError = new FareConsolidatorErrorConverter()
                        .convertError(otaError);
                errorList.add(omError, true);
            }
        }
        catch (final CommandException ex)
        {
            // A command failure is reported as error 66003 with the exception's message, and the
            // empty transaction id is returned.
            final String message = ex.getMessage();
            errorList.add(66003, message);
        }

        return transactionId;
    }


    /**
     * Return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one.<br>
     *
     * @return the <code>FareConsolidatorApiCommand</code> object corresponding to the current one
     */
    public FareConsolidatorApiCommand getApiCommand()
    {
        // This method has no null check, so calling it before process has set the data source
        // throws NullPointerException.
        return m_dataSource.getLoginCommand();
    }

}
