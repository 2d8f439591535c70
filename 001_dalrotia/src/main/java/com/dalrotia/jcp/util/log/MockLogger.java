/*
 * Implements every logger method as a no-op: the level checks all answer false, so callers that
 * test the level first skip building messages, and every trace, debug, info, warn and error
 * overload returns at once, whatever message, throwable, category or codes it is given.
 */
package com.dalrotia.jcp.util.log;

/**
 * Logger for tests: every level is disabled and every message is dropped.
 */
public class MockLogger implements Logger
{
    public boolean isTraceEnabled()
    {
        return false;
    }

    public boolean isDebugEnabled()
    {
        return false;
    }

    public boolean isInfoEnabled()
    {
        return false;
    }

    public boolean isWarnEnabled()
    {
        return false;
    }

    public boolean isErrorEnabled()
    {
        return false;
    }

    public void trace(String message)
    {
    }

    public void debug(String message)
    {
    }

    public void debug(String message, Throwable t)
    {
    }

    public void info(String message)
    {
    }

    public void info(String message, Throwable t)
    {
    }

    public void warn(String message)
    {
    }

    public void warn(String message, Throwable t)
    {
    }

    public void error(String message)
    {
    }

    public void error(String message, Throwable t)
    {
    }

    public void error(String message, String category, int code, int subCode)
    {
    }
}
