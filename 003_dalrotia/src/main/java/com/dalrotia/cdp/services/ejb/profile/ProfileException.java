package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.framework.exceptions.FrameworkException;
import com.dalrotia.cdp.services.ejb.profile.logging.LogLevel;

/**
 * Adds 'LogLevel' indicate a logging action to the parent class.
 * That is used to propose the level of logging and the log message,
 * but it is not guaranteed that the logging will actually done by
 * the object that throws the exception, or any specific object in
 * the call stack.
 */

public class ProfileException extends FrameworkException {
    /**
     * Transient, so it is not serialized. After the exception crosses a serialization boundary
     * this field is null, which is why getLogLevel callers must handle null.
     */
    private transient LogLevel level = null;

    /**
     * Constructor for ProfileException. This exception is thrown back from
     * profile facade if any errors are encountered.
     * @param logLevel
     */
    public ProfileException(LogLevel logLevel) {
        // logLevel must not be null. Its message becomes the exception message.
        super(logLevel.getMessage());
        level = logLevel;
    }

    /**
     * Method getLogLevel.
     * @return LogLevel
     */
    public LogLevel getLogLevel() {
        return level;
    }
}
