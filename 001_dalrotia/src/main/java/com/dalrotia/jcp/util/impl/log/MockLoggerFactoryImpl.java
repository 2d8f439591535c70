/*
 * Hands every caller one mock logger: setLoggerFromControl stores the control's mock in a static
 * field and both getLogger overloads return it, or null before it is set.
 */
package com.dalrotia.jcp.util.impl.log;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactoryInterface;

import org.easymock.MockControl;

/**
 * Logger factory for tests: every name and class gets the mock logger of an EasyMock control.
 */
public class MockLoggerFactoryImpl implements LoggerFactoryInterface
{
    /**
     * Static, so every factory instance sees the last mock set in the JVM.
     */
    private static Logger s_logger;

    /**
     * Makes the mock of the control the logger of every name and class.
     * @param control a control of the Logger interface
     * @return its mock logger
     */
    public static Logger setLoggerFromControl(MockControl control)
    {
        s_logger = (Logger) control.getMock();
        return s_logger;
    }

    public Logger getLogger(String name)
    {
        return s_logger;
    }

    public Logger getLogger(Class clazz)
    {
        return s_logger;
    }
}
