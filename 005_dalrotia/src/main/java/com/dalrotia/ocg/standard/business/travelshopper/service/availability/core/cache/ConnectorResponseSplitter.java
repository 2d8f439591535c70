package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.exceptions.ConnectorIncomprehensibleResponseException;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorInvalidResponseException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class that allow to retrieve fragment of a connector response splitted
 * by requests.
 */
abstract class ConnectorResponseSplitter
{

    /**
     * A class representating the response targeted at a command
     */
    public static class Response
    {
        /**
         * Together with requestIndex, this tells which command and sub-request this fragment
         * answers.
         */
        private byte commandID;

        private byte requestIndex;

        private TargetSystemPath TSSystem;

        private ProviderAvailabilityInput input;

        private ProviderAvailabilityResponse response;

        private AvailabilityOutput globalOutput;

        /**
         * Constructor of the response to simplify it's creation.
         * 
         * @param commandID the instruction id to dispatch the response
         * @param requestIndex the instruction sub-id to dispatch the response
         * @param TSSystem the target system to which this part of the response
         *            goes
         * @param response the response for this command, already splitted
         * @param globalOutput the global output
         * @param input the input of the request for this response, it is needed
         *            to build requestStates from responses.
         */
        public Response(byte commandID, byte requestIndex,
            TargetSystemPath TSSystem, ProviderAvailabilityResponse response,
            AvailabilityOutput globalOutput, ProviderAvailabilityInput input)
        {
            this.commandID = commandID;
            this.requestIndex = requestIndex;
            this.TSSystem = TSSystem;
            this.response = response;
            this.globalOutput = globalOutput;
            this.input = input;
        }

        /**
         * GetMethod
         * 
         * @return Instruction ID.
         */
        public byte getCommandID()
        {
            return commandID;
        }

        /**
         * GetMethod
         * 
         * @return Request index.
         */
        public byte getRequestIndex()
        {
            return requestIndex;
        }

        /**
         * GetMethod
         * 
         * @return Targeted system.
         */
        public TargetSystemPath getTSSystem()
        {
            return TSSystem;
        }

        /**
         * GetMethod
         * 
         * @return Provider availability input.
         */
        public ProviderAvailabilityInput getInput()
        {
            return input;
        }

        /**
         * GetMethod.
         * 
         * @return The response.
         */
        public ProviderAvailabilityResponse getResponse()
        {
            return response;
        }

        /**
         * GetMethod.
         * 
         * @return The global availability output.
         */
        public AvailabilityOutput getGlobalOutput()
        {
            return globalOutput;
        }
    }

    /**
     * Method to separate a response from a connector into sub-response and to
     * construct the correct sub-request status from it.
     * 
     * @param command the connector command corresponding to the response
     * @param response the response from the connector
     * @return the inforation constructed from the response
     * @throws ConnectorInvalidResponseException thronw when the response is
     *             invalid for the target connector
     */
    public static Collection<Response> splitAvailabilityResponse(
        ConnectorCommand command, ConnectorServiceResponse response)
        throws ConnectorInvalidResponseException
    {
        Collection<Response> responses = new LinkedList<Response>();

        // The command's request must be an AvailabilityInput; any other request type fails this
        // cast with ClassCastException.
        String connectorID = command.getProviderConnectorID();
        AvailabilityInput connectorInput = (AvailabilityInput) command
            .getCommand().getRequest();
        MiddlewareAvailabilityResponse connectorResponse = (MiddlewareAvailabilityResponse) response
            .getResponse();
        if (connectorResponse == null)
        {
            throw new ConnectorInvalidResponseException(connectorID,
                "Response is null !");
        }
        AvailabilityOutput connectorOutput = connectorResponse
            .getAvailabilityOutput();
        ErrorList errors = connectorResponse.getErrorList();
        // A null output is tolerated only when the connector reported at least one error.
        if (connectorOutput == null
            && (errors == null || errors.getElementCount() == 0))
        {
            throw new ConnectorInvalidResponseException(connectorID,
                "Response output is null and there is no error !");
        }

        // Counts the (preference, target system) pairs visited; each pair takes the response at
        // that index.
        byte iResponse = 0;
        // With a null output the errors checked above are the whole answer: no Response is built
        // and an empty collection is returned.
        if (connectorOutput != null)
        {
            // Responses are matched by position in iteration order: all targets of the first
            // preference, then those of the next. For example, preferences with 2 and 1 targets
            // take responses 0, 1 and 2, and the connector must return exactly 3.
            for (Iterator<ProductPreference> it_pref = connectorInput
                .getRequestsIterator(); it_pref.hasNext();)
            {
                ProductPreference pref = it_pref.next();

                for (Iterator<TargetSystemPath> it_target = pref
                    .getTargetSystemsIterator(); it_target.hasNext();)
                {
                    TargetSystemPath target = it_target.next();
                    // prefix a copy of the target path with the connector id
                    try
                    {
                        // Working on the clone leaves the preference's own path untouched. With
                        // connector C, a path [A, B] yields [C, A, B], the layout RequestState
                        // also builds.
                        target = (TargetSystemPath) target.clone();
                        target.addSystemAt(0, connectorID);
                    }
                    catch (CloneNotSupportedException e)
                    {
                        AssertionFailedHandler.shouldNeverHappen(
                            ConnectorResponseSplitter.class, e);
                    }

                    // Fewer responses than pairs means the connector answer cannot be mapped onto
                    // the request.
                    if (connectorOutput.getResponsesSize() <= iResponse)
                    {
                        throw new ConnectorIncomprehensibleResponseException(
                            command.getProviderConnectorID());
                    }

                    ProviderAvailabilityOutput output = connectorOutput
                        .getResponseAt(iResponse);
                    // From here errors holds only the errors nested under this output, not the
                    // connector-wide list.
                    errors = connectorResponse.getNestedErrors(output);
                    ProviderAvailabilityResponse resp = new ProviderAvailabilityResponseImpl(
                        output, errors);

                    // Built fresh for every pair; pairs of the same preference get inputs with the
                    // same core input and preference.
                    ProviderAvailabilityInput providerInput = new ProviderAvailabilityInput();
                    providerInput.setCoreInput(connectorInput.getCommon());
                    providerInput.setProductPreference(pref);

                    // Post-increment: this Response takes the current index and the next pair
                    // takes the following one. Every Response shares the whole connector output as
                    // its global output.
                    responses.add(new Response(command.getID(),
                        iResponse++, target, resp, connectorOutput,
                        providerInput));
                }
            }
        }

        // Surplus responses are rejected too, so the count must equal the number of pairs exactly.
        if (connectorOutput != null
            && iResponse != connectorOutput.getResponsesSize())
        {
            throw new ConnectorIncomprehensibleResponseException(
                command.getProviderConnectorID());
        }
        return responses;
    }

    /**
     * Method to separate a polling response from a connector into sub-response
     * and to construct the correct sub-request status from it.
     * 
     * @param command the connector command corresponding to the response
     * @param response the response from the connector
     * @return the information constructed from the response
     * @throws ConnectorInvalidResponseException thrown when the response is
     *             invalid for the target connector
     */
    public static Collection<Response> splitPollingResponse(
        ConnectorCommand command, ConnectorServiceResponse response,
        List<RequestState> requestStates)
        throws ConnectorInvalidResponseException
    {
        Collection<Response> responses = new LinkedList<Response>();

        // The command's request must be an AvailabilityPollingInput for this cast to succeed.
        AvailabilityPollingInput connectorInput = (AvailabilityPollingInput) command
            .getCommand().getRequest();
        MiddlewareAvailabilityResponse connectorResponse = (MiddlewareAvailabilityResponse) response
            .getResponse();
        if (connectorResponse == null)
        {
            throw new ConnectorInvalidResponseException(
                command.getProviderConnectorID(), "Response is null !");
        }
        AvailabilityOutput connectorOutput = connectorResponse
            .getAvailabilityOutput();
        // Unlike the availability split, a null output is rejected here even when errors are
        // present.
        if (connectorOutput == null)
        {
            throw new ConnectorInvalidResponseException(
                command.getProviderConnectorID(), "Response output is null !");
        }

        // Responses must account for every polled request, either one per request or through their
        // panels.
        if (!pollingResponsesMatchesWithRequests(connectorOutput,
            connectorInput))
        {
            throw new ConnectorIncomprehensibleResponseException(
                command.getProviderConnectorID());
        }

        // Response i is paired with requestStates.get(i). The list must hold the states in
        // response order, and at least as many as there are responses, otherwise get throws
        // IndexOutOfBoundsException.
        byte requestIndex = 0;
        for (Iterator<ProviderAvailabilityOutput> it = connectorOutput
            .getResponsesIterator(); it.hasNext();)
        {
            ProviderAvailabilityOutput output = it.next();

            RequestState state = requestStates.get(requestIndex);
            ErrorList errors = connectorResponse.getNestedErrors(output);
            ProviderAvailabilityResponse resp = new ProviderAvailabilityResponseImpl(
                output, errors);

            // The target system and input come from the stored state, not from the polling input.
            responses.add(new Response(command.getID(), requestIndex,
                state.getTargetedTSSystem(), resp, connectorOutput,
                state.getInput()));
            requestIndex++;
        }
        return responses;
    }

    /**
     * This method verifies if the connector response matches the connector
     * request.
     * 
     * @param connectorOutput The output of the availability response
     * @param connectorInput The input of the availability request
     * @return true if the responses match the requests else false
     */
    private static boolean pollingResponsesMatchesWithRequests(
        AvailabilityOutput connectorOutput, AvailabilityPollingInput connectorInput)
    {
        boolean success = true;

        int numRequests = connectorInput.getRequestsSize();
        int numResponses = connectorOutput.getResponsesSize();
        // Equal counts are accepted without looking at panels. Otherwise, for 3 requests, 2
        // responses with 1 and 2 panels match, while 1 and 1 do not.
        if (numResponses != numRequests)
        {
            // requests may be grouped into fewer responses: the total number
            // of panels must then match the number of requests
            int numPanels = 0;
            for (int i = 0; i < numResponses; i++)
            {
                ProviderAvailabilityOutput providerOutput = connectorOutput
                    .getResponseAt(i);
                numPanels += providerOutput.getPanelsSize();
            }
            success = numPanels == numRequests;
        }
        return success;
    }
}
