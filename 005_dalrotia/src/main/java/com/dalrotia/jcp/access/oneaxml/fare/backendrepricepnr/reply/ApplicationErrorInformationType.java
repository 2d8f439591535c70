/*
 * Wraps the warning code detail of a fare; the getter returns null when the detail is absent, so
 * check it before reading the code.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The code of a warning of a fare.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ApplicationErrorInformationType {
    private ApplicationErrorDetailType applicationErrorDetail;

    /** @return the applicationErrorDetail */
    public ApplicationErrorDetailType getApplicationErrorDetail() { return applicationErrorDetail; }
}
