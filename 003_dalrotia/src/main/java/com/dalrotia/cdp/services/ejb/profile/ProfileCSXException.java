/*
 * Carries a CSXError alongside the LogLevel that ProfileException stores, so a catch block can
 * both log the level and inspect the error.
 */
package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;

public class ProfileCSXException extends ProfileResponseException {
    /**
     * Stored exactly as passed in, with no null check.
     */
    private CSXError csxError;

    /**
     * Constructor for ProfileCSXException.
     * @param error
     * @param logLevel
     */
    public ProfileCSXException(CSXError error, LogLevel logLevel) {
        super(logLevel);
        csxError = error;
    }

    /**
     * Method getCSXError.
     * @return CSXError
     */
    public CSXError getCSXError() {
        return csxError;
    }
}
