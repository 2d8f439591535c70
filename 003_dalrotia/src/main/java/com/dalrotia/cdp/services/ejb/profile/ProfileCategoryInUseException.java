/*
 * Adds no state to ProfileCSXException, so catch blocks can single out this case while still
 * reading the same CSXError and LogLevel.
 */
package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;

public class ProfileCategoryInUseException extends ProfileCSXException {
    /**
     * @param error
     * @param logLevel
     */
    public ProfileCategoryInUseException(CSXError error, LogLevel logLevel) {
        super(error, logLevel);
    }

}
