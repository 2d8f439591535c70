package com.dalrotia.cdp.adapters;

import amadeus.engine.StructureContainer;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.errors.ErrorsHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Base for one request/response cycle: a subclass builds the request, sends it and turns the reply
 * into a Dataset, while this class fixes the order and handles ConnectorException.
 */
public abstract class GenericCSAdapter {
    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + GenericCSAdapter.class.getName());

    /**
     * method to build the request Structure Container
     * @return the Structure Container to send
     * @throws Exception
     */
    protected abstract StructureContainer adaptRequest() throws Exception;

    /**
     * method to adapt a Structure Container to a Dataset
     * @return a dataset created with the Structure Container received
     * @throws Exception
     */
    protected abstract Dataset adaptResponse(StructureContainer p_response) throws Exception;


    /**
     * method to send the message received
     * @return a Structure Container with the response
     * @throws Exception
     */
    protected abstract StructureContainer send(CSConnectorContext p_context, StructureContainer p_message) throws Exception;

    /**
     * method to set the error list
     *
     * @param errorList the error list to set
     * @return the dataset being transformed
     */
    protected abstract Dataset setErrorList(ErrorList errorList);

    /**
     * Adapter general method
     * @return the dataset transformed (result of the whole process : build the request SC, send it, and
     *          convert the result back to a dataset)
     */
    public final Dataset adapt(CSConnectorContext csConnectorContext) throws Exception {
        // Other exceptions leave the method unchanged; only a ConnectorException can end in a
        // returned value.
        Dataset result = null;
        try {
            // The steps run in this order. The catch below covers a ConnectorException thrown by
            // any of the three calls, not only by send.
            StructureContainer message = adaptRequest();
            StructureContainer response = send(csConnectorContext, message);
            result = adaptResponse(response);
        }
        // If the send returns a ConnectorException
        catch (ConnectorException ce) {
            if (s_logger.isErrorEnabled()) {
                // The error is logged before the flag is checked, so it is logged even when it is
                // rethrown.
                s_logger.error("[adapt] " + ce, "CSV", 1, 0);
            }
            // If Exception management is deactivated
            if (manageConnectorException == false) {
                // We throw the ConnectorException
                throw ce;
            }
            // If the Exception management is activated
            else {
                // We get the list of Errors from the Connector Exception
                com.dalrotia.cdp.domain.errors.Error[] errors = ErrorsHelper.getErrorsFromConnectorException(ce);
                // We create an ErrorList Object
                ErrorList errorList = new ErrorList();
                // We copy the list of Errors into the ErrorList Object
                for (int i = 0; i < errors.length; i++) {
                    // Slots follow the array order. An empty array still produces an ErrorList,
                    // and setErrorList is still called.
                    errorList.getList().setItem(i, errors[i]);
                }
                // We set the errors into the Dataset
                result = setErrorList(errorList);
            }
        } // end of catch

        // When an error was handled, this is the Dataset returned by setErrorList.
        return result;
    }


    /** manageConnectorException
     *  If TRUE the ConnectorException thrown by the send are caught and their Error List are stored into an
     *  ErrorList.
     *  If FALSE the ConnectorException is thrown up
     * */
    private boolean manageConnectorException = true;

    /**
     * setManageConnectorException
     * If TRUE the ConnectorException thrown by the send are caught and their Error List are stored into an
     * ErrorList.
     * If FALSE the ConnectorException is thrown up
     */
    public void setManageConnectorException(boolean p_bool) {
        // Defaults to true and applies to every later adapt call on this instance.
        this.manageConnectorException = p_bool;
    }
}
