/*
 * Wraps the reply of the automatic update call as a response holding at most one TST. The
 * constructor decides success from the reply. A missing reply, or one carrying an application
 * error, becomes a FunctionalException through throwFunctionalException; otherwise the reply's TST
 * information is wrapped in a TSTInfoImpl. The accessors only read the two fields the constructor
 * set.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdateReply;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

public class AutomaticTicketUpdateResponseImpl extends OneAXMLResponse implements AutomaticTicketUpdateResponseInterface {

    private static final long serialVersionUID = 2310045596798428167L;
    TSTInfo tstInfo;
    boolean isTSTCreationSuccessful;

    public AutomaticTicketUpdateResponseImpl(AutomaticUpdateReply automaticTicketUpdateAccessResponse)
            throws FunctionalException {

        // Success needs both a non-null reply and an absent application error; a null reply counts
        // as failure.
        this.isTSTCreationSuccessful =
                automaticTicketUpdateAccessResponse != null
                        && automaticTicketUpdateAccessResponse.getApplicationError() == null;

        if (isTSTCreationSuccessful) {
            /* Construct common data structure for tst information */
            tstInfo = new TSTInfoImpl(automaticTicketUpdateAccessResponse.getTstInformation());
        }
        else {
            // throwFunctionalException as written here throws on every path, so construction does
            // not complete on failure and a built instance has tstInfo set.
            throwFunctionalException(automaticTicketUpdateAccessResponse);
        }
    }

    @Override
    public boolean isTSTManipulationSuccessful() {
        return this.isTSTCreationSuccessful;
    }

    /**
     * 
     * Returns the number of TSTs
     * 
     * @return number of TST
     */
    @Override
    public int getNumberOfTSTs() {
        // The reply yields at most one TST, so the count is 1 or 0.
        return tstInfo != null ? 1 : 0;
    }

    /**
     * 
     * Return the TST Information
     * 
     * @param index
     *            index of the Pricing
     * 
     * @return the TSTInfo
     */
    @Override
    public TSTInfo getTSTInfo(int index) {
        // The index is not used; every index returns the same single TST, or null when none was
        // built.
        return tstInfo;
    }

    /**
     * Throws the functional exception in case of error coming from the backend
     * system.
     * 
     * @param automaticTicketUpdateAccessResponse
     * @throws FunctionalException
     */
    protected void throwFunctionalException(AutomaticUpdateReply automaticTicketUpdateAccessResponse)
            throws FunctionalException {
        // Null-tolerant so that a null reply falls through to the generic error below.
        final AutomaticUpdateReply.ApplicationError backendError = automaticTicketUpdateAccessResponse != null
                ? automaticTicketUpdateAccessResponse.getApplicationError() : null;

        if (backendError != null) {
            String providerErrorCode = backendError.getApplicationErrorInfoApplicationErrorCode();

            String freeTexts = null;
            if (backendError.getErrorText() != null) {
                // Free texts are joined with newlines and no trailing newline: texts "A" and "B"
                // give "A\nB". The capacity taken from the first text is only an initial size.
                final StringBuffer msg = new StringBuffer(backendError.getErrorText().getFreeText(0).length());
                for (int freeTextIndex = 0; freeTextIndex < backendError.getErrorText().sizeFreeTexts(); freeTextIndex++) {
                    msg.append(backendError.getErrorText().getFreeText(freeTextIndex));
                    if (freeTextIndex < backendError.getErrorText().sizeFreeTexts() - 1) {
                        msg.append("\n");
                    }
                }
                freeTexts = msg.toString();
            }
            // The provider code must be a decimal integer; a null or non-numeric code makes
            // Integer.parseInt throw NumberFormatException instead of the FunctionalException.
            // freeTexts stays null when the error has no text.
            final Message innerMessage =
                    new Message(2, Integer.parseInt(providerErrorCode), freeTexts);
            throw new FunctionalException(innerMessage);

        }
        else {
            // Reached when the reply is null or carries no application error, and uses the fixed
            // code 4000.
            throw new FunctionalException(new Message(2, 4000,
                    "Functional Backend Error raised - No Application Error details provided."));
        }
    }
}
