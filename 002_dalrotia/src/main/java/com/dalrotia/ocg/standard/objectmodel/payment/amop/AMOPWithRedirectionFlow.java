/*
 * Mutable holder for one AMOP payment flow: a confirmation flag, redirection info, confirmation
 * data and a process status. needsToPerformExternalProcess depends only on the redirection info,
 * so setting that info marks the flow as needing an external step.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.amop;

import java.io.Serializable;

public class AMOPWithRedirectionFlow implements Serializable {

    private static final long serialVersionUID = 1973470154575241473L;
    private boolean isAmopConfirmation = false;
    private WebRedirectionInfo amopWebRedirectionInfo;
    private AMOPConfirmationData amopConfirmationData;
    /**
     * Starts at NOT_PROCESSED, and nothing in this class moves it on, so callers must set FAILED
     * or SUCCEEDED themselves.
     */
    private PaymentProcessStatus paymentProcessStatus = PaymentProcessStatus.NOT_PROCESSED;

    public static enum PaymentProcessStatus {
        NOT_PROCESSED,
        FAILED,
        SUCCEEDED
    }

    public boolean isAmopConfirmation() {
        return isAmopConfirmation;
    }

    public void setAmopConfirmation(boolean amop) {
        this.isAmopConfirmation = amop;
    }

    public PaymentProcessStatus getPaymentProcessStatus() {
        return paymentProcessStatus;
    }

    public void setPaymentProcessStatus(PaymentProcessStatus paymentProcessStatus) {
        this.paymentProcessStatus = paymentProcessStatus;
    }

    public WebRedirectionInfo getAmopWebRedirectionInfo() {
        return amopWebRedirectionInfo;
    }

    public void setAmopWebRedirectionInfo(WebRedirectionInfo amopWebRedirectionInfo) {
        this.amopWebRedirectionInfo = amopWebRedirectionInfo;
    }

    /**
     * True only while redirection info is set. The confirmation flag and the confirmation data
     * play no part, so a flow can be a confirmation and still need no external process.
     */
    public boolean needsToPerformExternalProcess() {
        return amopWebRedirectionInfo != null;
    }

    public void setAmopConfirmationData(AMOPConfirmationData amopConfirmationData) {
        this.amopConfirmationData = amopConfirmationData;
    }

    public AMOPConfirmationData getAmopConfirmationData() {
        return amopConfirmationData;
    }

}
