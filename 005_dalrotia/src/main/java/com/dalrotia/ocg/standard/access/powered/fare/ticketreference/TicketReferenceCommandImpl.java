/*
 * Adds a ticket reference (FHE) element to a PNR through the PoweredPNR_AddMultiElements verb.
 * execute logs the request and delegates to the inherited data-map command flow.
 * checkAllMandatoryTags rejects requests whose company number, ticket number, passenger tattoo or
 * passenger type are malformed. buildRequest takes the map built by the parent and fills its first
 * data element with the document and, when given, a passenger reference. buildResponse wraps the
 * reply in TicketReferenceResponseImpl, which turns element errors into text.
 */
package com.dalrotia.ocg.standard.access.powered.fare.ticketreference;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapCommandImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketReferenceCommandImpl extends AbstractPoweredDataMapCommandImpl implements TicketReferenceCommand {

    private static final Logger s_logger = LoggerFactory.getLogger(TicketReferenceCommandImpl.class);

    /**
     * Returns FHE
     * @return information type
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapCommandImpl#getInformationType
     */
    protected String getInformationType() {
        // Handed to the parent as the information type; the same FHE code is named in every
        // validation message below.
        return "FHE";
    }

    /**
     * Build a ticketReferenceResponseImpl item from dataMap response
     */
    protected Response buildResponse(DataMap dmOut, VerbHandler vh) throws FunctionalException {
        // Only the reply map is used; error decoding is done inside TicketReferenceResponseImpl.
        return new TicketReferenceResponseImpl(dmOut);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.TicketReferenceRequest, com.dalrotia.ocg.util.api.VerbHandler)
     */
    public TicketReferenceResponse execute(TicketReferenceRequest ticketReferenceRequest, VerbHandler verbHandler) throws CommandException {
        s_logger.info("execute(TicketReferenceRequest ticketReferenceRequest, VerbHandler verbHandler)");
        s_logger.info("Sending command: " + ticketReferenceRequest.toString());
        // The cast holds because buildResponse produces a TicketReferenceResponseImpl, which
        // implements TicketReferenceResponse.
        return (TicketReferenceResponse) super.execute(ticketReferenceRequest, verbHandler);
    }

    /**
     * Checks the mandatory and optional fields of the request.
     */
    public void checkAllMandatoryTags(Request r) throws FunctionalException {
        TicketReferenceRequest ticketReferenceRequest;
        String ticketNumberOpt;
        String passengerTypeOpt;

        // null request
        if (r == null) {
            // A null request fails at once, before any field is read.
            throw new FunctionalException(new Message(2, 22, "Missing request element for the "
                    + "PoweredPNR_AddMultiElements FHE verb"));
        }
        // A request of any other Request type makes this cast throw ClassCastException rather than
        // a FunctionalException.
        ticketReferenceRequest = (TicketReferenceRequest) r;

        // check companyNumber
        if (ticketReferenceRequest.getCompanyNumber() == null
                || ticketReferenceRequest.getCompanyNumber().toString().length() != 3) {
            // Only the length of the toString() form is checked, so a company number whose text is
            // "ABC" passes and one whose text is "57" fails; the characters are not tested for
            // digits.
            throw new FunctionalException(new Message(2, 22, "Missing or invalid value ["
                    + ticketReferenceRequest.getCompanyNumber() + "] (expected size of 3 digits) of  'company code' value for the "
                            + "PoweredPNR_AddMultiElements FHE verb"));
        }

        // check ticketNumberElem
        if (ticketReferenceRequest.getTicketNumber() == null
                || ticketReferenceRequest.getTicketNumber().toString().length() != 10) {
            // As with the company number, exactly 10 characters of toString() text are required,
            // e.g. "1234567890" passes and "123456789" fails, with no digit test.
            throw new FunctionalException(new Message(2, 22, "Missing or invalid value ["
                    + ticketReferenceRequest.getTicketNumber() + "] (expected size of 10 digits) of 'ticket number' value for the "
                            + "PoweredPNR_AddMultiElements FHE verb"));
        }

        // check passengerTattooElem
        ticketNumberOpt = ticketReferenceRequest.getPassengerReferenceTatoo();
        // The tattoo is optional; when present it must parse as a non-negative int, e.g. "2"
        // passes while "-1", "2a" or "" fail.
        if (ticketNumberOpt != null) {
            checkNumber("passenger reference tatoo", ticketNumberOpt);
        }

        // check passengerTypeOpt
        passengerTypeOpt = ticketReferenceRequest.getPassengerType();
        if (passengerTypeOpt != null) {
            // Matching is exact and case-sensitive, so "pax" or an empty string is rejected; a
            // null type skips the check.
            if (!Constants.PAX_TRAVELLER_TYPE.equals(passengerTypeOpt) && !Constants.INFANT_TRAVELLER_TYPE.equals(passengerTypeOpt)) {
                throw new FunctionalException(new Message(2, 22, "Invalid value ["
                        + passengerTypeOpt + "] (expected " + Constants.PAX_TRAVELLER_TYPE + " or " + Constants.INFANT_TRAVELLER_TYPE + ") of 'passenger type' value for the "
                        + "PoweredPNR_AddMultiElements FHE verb"));
            }
        }
    }

    /**
     * Check if a string is a valid non-negative number
     *
     * @param tag   info tag
     * @param valueToCheck
     * @throws FunctionalException
     */
    private void checkNumber(String tag, String valueToCheck) throws FunctionalException {
        // Null, negative and unparseable values all fall through to the single throw below. A
        // number beyond int range such as "3000000000" makes parseInt throw NumberFormatException
        // and is reported as invalid too.
        try {
            if (valueToCheck != null) {
                int value = Integer.parseInt(valueToCheck);
                if (value >= 0) {
                    return;
                }
            }
        } catch (NumberFormatException e) {
        }
        // Reached only when the value was null, negative or not an int.
        throw new FunctionalException(new Message(2, 22, "Invalid value [" + valueToCheck
                + "] (expected a number) of '" + tag + "' for the PoweredPNR_AddMultiElements FHE verb"));
    }


    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredDataMapCommandImpl#buildRequest(com.dalrotia.ocg.standard.access.Request, com.dalrotia.ocg.util.api.VerbHandler)
     */
    protected DataMap buildRequest(Request r, VerbHandler vh) throws FunctionalException {
        // The parent map must already hold PoweredPNR_AddMultiElements > dataElementsMaster >
        // dataElementsIndiv with at least one entry, or the lookups below cannot reach it.
        DataMap dmIn = super.buildRequest(r, vh);

        DataMap dataElementsMaster = dmIn.getDataMap("PoweredPNR_AddMultiElements").getDataMap("dataElementsMaster");
        DataList dlDataElementsIndiv = dataElementsMaster.getDataList("dataElementsIndiv");
        // Only the first dataElementsIndiv entry is filled, so one ticket reference is written per
        // request.
        DataMap dataElementsIndiv = dlDataElementsIndiv.getDataMapAt(0);

        TicketReferenceRequest ticketReferenceRequest = (TicketReferenceRequest) r;
        // The two builders write separate sub maps (manualFareDocument and
        // referenceForDataElement) of the same entry, so their order does not matter.
        buildTicketReference(dataElementsIndiv, ticketReferenceRequest);
        buildPassengerAssociation(dataElementsIndiv, ticketReferenceRequest);

        return dmIn;
    }


    /**
     * Build ticket reference
     *
     * @param dataElementsIndiv Data element container
     * @param ticketReferenceRequest
     */
    protected void buildTicketReference(DataMap dataElementsIndiv, TicketReferenceRequest ticketReferenceRequest){
        // manualFareDocument
        DataMap dmManualFareDocument = dataElementsIndiv.putSubDataMap("manualFareDocument");
        // The passenger type is set on manualFareDocument itself, while company and ticket number
        // go one level down in its document sub map.
        putIfNonNullOrEmpty(dmManualFareDocument, "passengerType", ticketReferenceRequest.getPassengerType());

        // manualFareDocument > document
        DataMap dmDocument = dmManualFareDocument.putSubDataMap("document");
        putIfNonNullOrEmpty(dmDocument, "companyId", ticketReferenceRequest.getCompanyNumber());
        putIfNonNullOrEmpty(dmDocument, "ticketNumber", ticketReferenceRequest.getTicketNumber());
    }

    /**
     * Build passenger association
     *
     * @param dataElementsIndiv Data element container
     * @param ticketReferenceRequest
     */
    protected void buildPassengerAssociation(DataMap dataElementsIndiv, TicketReferenceRequest ticketReferenceRequest){
        // The reference block is written only when a tattoo is given. A given tattoo "3" becomes
        // reference qualifier PT with number 3.
        if (ticketReferenceRequest != null) {
            String passengerReferenceTatoo = ticketReferenceRequest.getPassengerReferenceTatoo();
            if (passengerReferenceTatoo != null) {
                DataMap dmReferenceForDataElement = dataElementsIndiv.putSubDataMap("referenceForDataElement");
                DataMap dmReference = dmReferenceForDataElement.addSubDataMap("reference");
                putIfNonNullOrEmpty(dmReference, "qualifier", "PT");
                putIfNonNullOrEmpty(dmReference, "number", passengerReferenceTatoo);
            }
        }
    }
}
