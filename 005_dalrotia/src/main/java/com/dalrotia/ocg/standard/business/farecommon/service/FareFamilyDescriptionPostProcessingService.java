/*
 * Enriches priced tickets with fare family service details after a fare search. postProcess walks
 * every trip, its PNR ticket groups and their tickets. For each ticket that carries fare family
 * descriptions, it builds one service input holding one request per description. It sends that
 * input through a ContextualRunner together with the site context. It then writes the returned
 * service infos back onto the ticket's descriptions and copies any service errors into the fare
 * context's error list as user messages. Tickets without descriptions are left unchanged.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.jcp.business.farefamilydescription.FareFamilyDescriptionHelper;
import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDescriptionService;
import com.dalrotia.jcp.business.farefamilydescription.IServiceInfo;
import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.framework.service.contextualExecution.ContextualRunner;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * This class describes the way utilizing the Fare Family Description and the returning result.
 */
@ServiceBean
public class FareFamilyDescriptionPostProcessingService implements BusinessPostProcessingService
{
    /**
     * Logger.
     */
    private static final Logger S_LOGGER = LoggerFactory.getLogger(FareFamilyDescriptionPostProcessingService.class);

    private IFareFamilyDescriptionService iFareFamilyDescriptionService;

    /**
     * Passed to ContextualRunner.contextualRun with each sender; it is set only by the
     * constructor.
     */
    private SiteContext siteContext;

    public FareFamilyDescriptionPostProcessingService(SiteContext siteContext)
    {
        this.siteContext = siteContext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postProcess(FareContext context, TripList tripList) throws FareBaseException
    {
        // An empty trip list skips all work. The nested loops below only read the trip structure
        // and change tickets in place; they never add or remove trips or tickets.
        if (tripList.getNumberOfTrips() > 0)
        {
            // parse through tripList -> trip -> get tickets -> for each ticket, loop through Fare Family Name and get
            // fare family description and then put into Ticket
            Iterator<Trip> itTrips = tripList.tripIterator();
            while (itTrips.hasNext())
            {
                Trip currentTrip = itTrips.next();
                if (currentTrip.hasPnrTickets())
                {
                    for (int i = 0; i < currentTrip.getNumberOfPnrTickets(); i++)
                    {
                        PnrTickets currentPnrTickets = currentTrip.getPnrTicketsAt(i);
                        if (currentPnrTickets.getNumberOfTickets() > 0)
                        {
                            for (int j = 0; j < currentPnrTickets.getNumberOfTickets(); j++)
                            {
                                Ticket currentTicket = currentPnrTickets.getTicketAt(j);
                                // Only tickets with at least one fare family description trigger a
                                // service call, so each call covers exactly one ticket.
                                if (CollectionUtils.isNotEmpty(currentTicket.getListFareFamilyDescription()))
                                {
                                    FareFamilyDescriptionOutput semOutput = null;
                                    FareFamilyDescriptionInput semInput =
                                            generateFareFamilyDescriptionInput(tripList, currentTicket);

                                    // generateFareFamilyDescriptionInput returns null only for an
                                    // empty description list. In that case semOutput stays null
                                    // and the ticket is skipped after the info log.
                                    if (semInput != null)
                                    {
                                        // call SEM
                                        semOutput = requestFareFamilyDescriptionService(semInput);
                                    }
                                    else
                                    {
                                        if (S_LOGGER.isInfoEnabled())
                                        {
                                            S_LOGGER.info("no fare family to request - input generated void");
                                        }
                                    }
                                    // parse and update to ticket
                                    if (semOutput != null)
                                    {
                                        // Service infos are written before the errors are read, so
                                        // a response carrying both results and errors still
                                        // updates the ticket.
                                        updateFromResponse(currentTicket, semOutput);
                                        // Each service error becomes a user message in the fare
                                        // context's error list, with its code converted through
                                        // Integer.valueOf. Processing then continues with the next
                                        // ticket rather than throwing.
                                        if (semOutput.getListErrorSize() > 0)
                                        {
                                            Iterator itError = semOutput.getListErrorIterator();
                                            while (itError.hasNext())
                                            {
                                                com.dalrotia.jcp.objectmodel.ruleservice.Error currentError =
                                                        (com.dalrotia.jcp.objectmodel.ruleservice.Error) itError.next();
                                                ListMessageHandler.addUserMessage(Integer.valueOf(currentError.getCode()),
                                                        currentError.getShortText(), context.getErrorList());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Method to build semInput from TripList entity
     * 
     * @param tripList
     * @param ticket
     * @return the input, or null if the ticket has no fare family description
     */
    private FareFamilyDescriptionInput generateFareFamilyDescriptionInput(TripList tripList, Ticket ticket)
    {
        // Stays null until the first description is seen, so a ticket with an empty description
        // list yields null rather than an empty input.
        FareFamilyDescriptionInput response = null;

        // One request is added per description, in list order. updateFromResponse relies on this
        // order to match each response back to its description by index.
        for (FareFamilyDescription currentFareFamilyDescriptionEntity : ticket.getListFareFamilyDescription())
        {
           
            FareFamily semFareFamily = new FareFamily();
            CodeDescriptor fareFamilyName = new CodeDescriptor();
            // A null name leaves the identifier code unset instead of skipping the description,
            // which keeps request positions aligned with the ticket's list.
            if (currentFareFamilyDescriptionEntity.getName() != null)
            {
                fareFamilyName.setCode(currentFareFamilyDescriptionEntity.getName());
            }

            semFareFamily.setIdentifier(fareFamilyName);

            FareFamilyDescriptionRequest fareFamilyDescriptionRequest = new FareFamilyDescriptionRequest();
            fareFamilyDescriptionRequest.setAirlineName(FareFamilyDescriptionHelper
                    .buildSemCodeDescriptor(currentFareFamilyDescriptionEntity.getAirlineName()));

            fareFamilyDescriptionRequest.setFareFamily(semFareFamily);

            // The route is sent only when both origin and destination are present. If either is
            // missing, the request carries no OriginDestination.
            if (currentFareFamilyDescriptionEntity.getOrigin() != null && currentFareFamilyDescriptionEntity.getDestination() != null)
            {
                OriginDestination originDestination = new OriginDestination();
                originDestination.setOrigin(FareFamilyDescriptionHelper.buildSemLocation(currentFareFamilyDescriptionEntity.getOrigin()));
                originDestination.setDestination(FareFamilyDescriptionHelper.buildSemLocation(currentFareFamilyDescriptionEntity
                        .getDestination()));
                fareFamilyDescriptionRequest.setOriginDestination(originDestination);
            }

            // lazy instantiation of response object
            if (response == null)
            {
                response = new FareFamilyDescriptionInput();
            }

            response.addListFareFamilyDescriptionRequest(fareFamilyDescriptionRequest);

        }

        return response;

    }

    /**
     * Sets the service infos of each response on the ticket's fare family description at the same index.
     * 
     * @param ticket
     * @param semOutput
     */
    private void updateFromResponse(Ticket ticket, FareFamilyDescriptionOutput semOutput)
    {
        // Responses are matched to descriptions purely by position: response i updates description
        // i. The service must therefore return them in request order, and no more of them than the
        // ticket has descriptions, or get(i) fails.
        if (semOutput != null)
        {
            if (semOutput.getListFareFamilyDescriptionResponseSize() > 0)
            {
                for (int i = 0; i < semOutput.getListFareFamilyDescriptionResponseSize(); i++)
                {
                    ticket.getListFareFamilyDescription().get(i)
                            .setListServiceInfo(buildServiceInfoOutput(semOutput.getListFareFamilyDescriptionResponseAt(i)));
                }
            }
        }

    }

    /**
     * Converts each service info of one response into its IServiceInfo form through
     * FareFamilyDescriptionHelper, keeping the response order. A response with no service infos
     * yields an empty list, which then replaces the description's previous list.
     */
    private List<IServiceInfo> buildServiceInfoOutput(FareFamilyDescriptionResponse ffdResponse)
    {
        List<IServiceInfo> listServiceInfo = new ArrayList<IServiceInfo>();

        Iterator serviceInfoIterator = ffdResponse.getListServiceInfoIterator();
        while (serviceInfoIterator.hasNext())
        {
            ServiceInfo semServiceInfo = (ServiceInfo) serviceInfoIterator.next();

            IServiceInfo serviceInfo = FareFamilyDescriptionHelper.buildFemServiceInfo(semServiceInfo);

            listServiceInfo.add(serviceInfo);
        }

        return listServiceInfo;
    }

    /**
     * @param input
     * @return the output of the fare family description service
     */
    private FareFamilyDescriptionOutput requestFareFamilyDescriptionService(FareFamilyDescriptionInput input)
    {
        // The sender wraps the input and holds the output. contextualRun executes it with the site
        // context, and the result is read from the sender only after that call returns.
        FareFamilyDescPostSender sender = new FareFamilyDescPostSender(input);
        // execution of the task while waiting on the result
        ContextualRunner ct =
                JCPContextProvider.getCurrentContext().getBean(ContextualRunner.class);
        ct.contextualRun(sender, siteContext);
        return sender.getFareFamilyDescriptionOutput();
    }
}
