/*
 * Sends a PNR retrieve for a PnrInfo's record locator. In one flow, it reads the redemption
 * frequent flyer elements of the response back into the PnrInfo as award accounts. Two further
 * methods inspect a response on their own. getRelevantErrorMessage picks the error message to
 * report. getPassengerTattoo looks up a passenger tattoo by name, but only when the response has
 * no message of the kind getRelevantErrorMessage inspects. The singleton holds no state.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrAwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the filling of a PNR retrieve request
 *
 */
public class PnrInfoPnrRetrieveRequestFiller extends RequestFiller
{

    /**
     * The only one instance of PnrInfoPnrRetrieveRequestFiller.
     */
    private static final PnrInfoPnrRetrieveRequestFiller m_instance = new PnrInfoPnrRetrieveRequestFiller();

    /**
     * Default constructor.
     */
    protected PnrInfoPnrRetrieveRequestFiller()
    {
    }

    /**
     * @return the only one instance of this Class
     */
    public static PnrInfoPnrRetrieveRequestFiller getInstanceOf()
    {
        return m_instance;
    }

    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    {
        PnrInfo pnrInfo = (PnrInfo) entity;

        RetrieveRequestImpl retrieveRequest = (RetrieveRequestImpl) request;

        // The record locator is the only field this filler writes into the retrieve request.
        retrieveRequest.setRecordLocator(pnrInfo.getRecordLocator());
    }

    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        // An entity or response of any other type is ignored silently, leaving the PnrInfo
        // unchanged.
        if (entity instanceof PnrInfo && response instanceof RetrieveResponse)
        {
            PnrInfo pnrInfo = (PnrInfo) entity;
            RetrieveResponse retrieveResponse = (RetrieveResponse) response;

            try
            {

                // Award accounts are read only in the schedule-driven award flow with published
                // miles. In any other flow, or when the response has no frequent flyer elements,
                // the PnrInfo's award account list is not set.
                if (DispatcherTool.scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(fareContext.getFlowSignature()))
                {
                    if (retrieveResponse.getNumberOfFrequentFlyerElements() > 0)
                    {
                        List<PnrAwardAccount> listPnrAwardAccount = new ArrayList<PnrAwardAccount>();

                        for (int i = 0; i < retrieveResponse.getNumberOfFrequentFlyerElements(); i++)
                        {
                            // One AwardAccount is built per frequent flyer element and shared by
                            // every PnrAwardAccount created for that element below.
                            AwardAccount awardAccount = new AwardAccount();
                            awardAccount.setAccountNumber(retrieveResponse.getRedemptionFrequentFlyerNumberAt(i));

                            // The same redemption tier level value is passed as both arguments
                            // when the tier level descriptor is built.
                            CodeDescriptor codeDescriptor = TierLevelUtils.createTierLevel(retrieveResponse.getRedemptionTierLevelAt(i), retrieveResponse.getRedemptionTierLevelAt(i));
                            awardAccount.setTierLevel(codeDescriptor);
                            awardAccount.setAccountCompanyCode(retrieveResponse.getRedemptionFrequentFlyerCompanyCode(i));

                            List<String> segmentTattoos = retrieveResponse.getRedemptionSegmentTattooAssociated(i);
                            String fqtrElementTattoo = retrieveResponse.getRedemptionFQTRElementTattooAssociated(i);

                            // one award account entry per associated segment
                            for (int j = 0; j < segmentTattoos.size(); j++)
                            {
                                // Each entry pairs the shared account and the element's FQTR
                                // tattoo with a new Segment that carries only a tattoo number. For
                                // example, an element linked to segment tattoos "3" and "4" yields
                                // two entries that hold the same account.
                                PnrAwardAccount pnrAwardAccount = new PnrAwardAccount();
                                pnrAwardAccount.setAwardAccount(awardAccount);
                                pnrAwardAccount.setFrequentFlyerElementTattoo(fqtrElementTattoo);

                                Segment segment = new Segment();
                                segment.setTattooNumber(segmentTattoos.get(j));

                                pnrAwardAccount.setAssociatedSegment(segment);

                                listPnrAwardAccount.add(pnrAwardAccount);
                            }
                        }

                        // The list replaces whatever the PnrInfo held and is set only after every
                        // element is read. A FunctionalException partway through therefore leaves
                        // the PnrInfo unchanged.
                        pnrInfo.setListPnrAwardAccounts(listPnrAwardAccount);
                    }
                }

            }
            catch (FunctionalException e)
            {
                // The FunctionalException is wrapped in an anonymous FareBaseException subclass
                // together with a parse error message.
                throw new FareBaseException("Error during parsing of PNR", e)
                {
                };
            }

        }

    }

    /**
     * From a response the method returns the most relevant error message.
     *
     * @param retrieveResponse the response to inspect
     * @return the first error message other than the no-response one, otherwise the last error message, or null
     */
    public static Message getRelevantErrorMessage(Response retrieveResponse)
    {
        Message message = null;

        // Only a RetrieveResponse that carries messages of kind 2 is examined; in every other case
        // null is returned.
        if ((retrieveResponse instanceof RetrieveResponse) && retrieveResponse.hasMessage(2))
        {
            Message[] messages = retrieveResponse.getMessagesStatus(2);
            if (messages != null)
            {
                for (int index = 0; index < messages.length; index++)
                {
                    // The loop stops at the first message whose text differs from the no-response
                    // text, and a null text also counts as different. If every message has that
                    // text, the last one is kept. So [no-response, "X"] yields "X", while
                    // [no-response, no-response] yields the second message.
                    if (!"No response from Amadeus API".equals(messages[index].getMessage()))
                    {
                        message = messages[index];
                        break;
                    }
                    message = messages[index];
                }
            }
        }

        return message;
    }
    
    public String getPassengerTattoo(Response response, String firstName, String lastName)
    {
        String passengerTattoo = null;
        // Returns null without any lookup when the response is not a RetrieveResponse or carries a
        // kind-2 message. The first name and last name are passed on in the same order they were
        // received.
        if (response instanceof RetrieveResponse && !response.hasMessage(2))
        {
            RetrieveResponse retrieveResponse = (RetrieveResponse) response;
            passengerTattoo =  retrieveResponse.getPassengerTattoo(firstName, lastName);
        }
        return passengerTattoo;
    }
}
