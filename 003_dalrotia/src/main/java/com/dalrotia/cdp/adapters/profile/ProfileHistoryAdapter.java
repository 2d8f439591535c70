package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.HistoryGeneralData;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.HistoryProfileComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.MessageFunctionOrBusinessDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ProfileHistoryDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ReservationControlInformationComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryResponseMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.HistoryProfile;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.MessageActionDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ReservationControlInformation;

import com.dalrotia.cdp.adapters.profile.validation.ProfileMandatoryValidator;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.profile.HistoryResults;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileMandatoryMissingException;

/**
 * This adapter is utility class to adapt CDP history request to CSX history request and to adapt CSX history response to CDP history response.
 *
 */
public class ProfileHistoryAdapter {
    /*
     * private constructor to avoid other instances of ProfileHistoryAdapter utility class
     */
    private ProfileHistoryAdapter() {
    }

    /**
     * Adapts profile history request in CSX format. 
     * 
     *    <br>The mandatory fields validation for request is done in this method.
     *    
     * @param recordLocator The profile ID.
     * @return History request in CSX format.
     * @throws ProfileMandatoryMissingException If any of the mandatory fields are not present.
     */
    public static HistoryRequestMessage adaptProfileHistoryRequest(final String recordLocator) throws ProfileMandatoryMissingException {

        // Validation runs before anything is built, so a missing record locator throws before a
        // message is formed.
        ProfileMandatoryValidator.validateForHistoryRequest(recordLocator);

        /* Initialize the CSX Profile History object */
        final HistoryRequestMessage result = new HistoryRequestMessage();

        result.setMsgEncoding(AdapterRequestUtility.getMsgEncoding());

        /* Forming message action details object. */
        final MessageActionDetails messageActionDetails = new MessageActionDetails();
        final MessageFunctionOrBusinessDetails messageFunctionOrBusinessDetails = new MessageFunctionOrBusinessDetails();
        // This is the fixed function and agency code pair for the history request. The transfer
        // request uses the same agency with a different function.
        messageFunctionOrBusinessDetails.setFunction("P07");
        messageFunctionOrBusinessDetails.setCodeListResponsibleAgency("3");
        messageActionDetails.setMessageDetails(messageFunctionOrBusinessDetails);

        /* Adding messageActionDetails to profile history object. */
        result.setMessageActionDetails(messageActionDetails);

        /* Forming profile identification details object. */
        final ReservationControlInformation reservationControlInformation = new ReservationControlInformation();
        final ReservationControlInformationComposite reservationControlInformationComposite1 = new ReservationControlInformationComposite();
        // The fixed profile type and the caller's record locator together identify the profile
        // whose history is asked for.
        reservationControlInformationComposite1.setProfileType("T");
        reservationControlInformationComposite1.setRecordLocator(recordLocator);
        reservationControlInformation.setProfileIdentification(reservationControlInformationComposite1);

        /* Adding profile identification details to profile history object. */
        result.setProfileIdentificationSection(reservationControlInformation);

        return result;
    }

    /**
     * Adapts profile history response in CDP format.
     * <br>The mandatory fields validation for response is not done in this method.
     * 
     * @param historyResponseMessage History response message in CSX format.
     * @return History response in CDP format.
     */
    public static HistoryResults adaptProfileHistoryResponse(final HistoryResponseMessage historyResponseMessage) throws ProfileCSXException {
        final HistoryResults result = new HistoryResults();
        // The history array is read without a null check, so the response must carry one. An empty
        // array yields a result with no history items.
        final HistoryProfile[] csxHistoryProfile = historyResponseMessage.getInitProfileHistory();
        final HistoryResults.HistoryItems historyItems = result.getHistoryItems();

        for (int i = 0; i < csxHistoryProfile.length; i++) {
            // Items are fetched by the same index as the response entries, which keeps the
            // response order.
            final HistoryResults.HistoryItems.HistoryItem item = historyItems.getItem(i, true);

            /* History of General Data */
            final HistoryResults.HistoryItems.HistoryItem.HistoryData historyData = item.getHistoryData();
            final HistoryGeneralData csxHistoryGeneralData = csxHistoryProfile[i].getInitHistoryData();
            // The history data segment must be present. The action code is always copied, while
            // the optional fields below are set only when present and otherwise keep whatever the
            // item already holds.
            historyData.setActionCode(csxHistoryGeneralData.getInitAction());

            final String officeId = csxHistoryGeneralData.getOfficeId();
            if (null != officeId) {
                historyData.setOfficeId(officeId);
            }

            final String historyDate = csxHistoryGeneralData.getDate();
            if (null != historyDate) {
                // The raw date string is converted through the shared response utility. The time
                // is wrapped directly in a DsTime.
                historyData.setActionDate(AdapterResponseUtility.adaptDate(historyDate));
            }

            final String historyTime = csxHistoryGeneralData.getTime();
            if (null != historyTime) {
                historyData.setActionTime(new DsTime(historyTime));
            }

            final String sign = csxHistoryGeneralData.getSign();
            if (null != sign) {
                historyData.setSign(sign);
            }

            /* Profile item details. */
            final HistoryProfileComposite historyProfileComposite = csxHistoryProfile[i].getHistoryProfile();
            // When the profile item composite is absent, the item code is left unset.
            if (null != historyProfileComposite) {
                item.getHistoryProfile().setProfileItemCode(historyProfileComposite.getInitProfileItem());
            }

            /* History profile details. */
            final ProfileHistoryDetails[] csxProfileHistoryDetails = csxHistoryProfile[i].getProfileHistoryDetails();

            if (null != csxProfileHistoryDetails) {
                final HistoryResults.HistoryItems.HistoryItem.HistoryDetails historyDetails = item.getHistoryDetails();

                // If the item exposes no details holder, the response details for this entry are
                // dropped.
                if (null != historyDetails) {
                    for (int j = 0; j < csxProfileHistoryDetails.length; j++) {
                        final HistoryResults.HistoryItems.HistoryItem.HistoryDetails.HistoryDetail historyDetail = historyDetails.getItem(j, true);

                        final String freeText = csxProfileHistoryDetails[j].getFreeText();
                        if (null != freeText) {
                            // The response free text is stored as the old value of the change,
                            // paired with the new value below.
                            historyDetail.setOldValue(freeText);
                        }

                        final String newValue = csxProfileHistoryDetails[j].getNewValue();
                        if (null != newValue) {
                            historyDetail.setNewValue(newValue);
                        }
                    }
                }
            }
        }

        result.getHistoryItems().setList(historyItems.getList());

        return result;
    }
}
