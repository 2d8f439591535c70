package com.dalrotia.ocg.util.tracecontext;

/**
 * The trace context of the transaction run by the current thread: who runs it, and whether host and performance
 * traces are written. Tracing is off and the trace paths are the current directory.
 */
public class TraceContextManager
{
    private static final ThreadLocal<TraceContextManager> s_current = new ThreadLocal<TraceContextManager>();

    private static final String CURRENT_DIRECTORY = ".";

    private final String m_sessionId;
    private final String m_loginName;
    private final String m_siteCode;
    private final String m_transactionId;

    /**
     * @param sessionId the session of the transaction
     * @param loginName the user running it
     * @param siteCode the site it runs for
     * @param transactionId its id
     */
    public TraceContextManager(String sessionId, String loginName, String siteCode, String transactionId)
    {
        m_sessionId = sessionId;
        m_loginName = loginName;
        m_siteCode = siteCode;
        m_transactionId = transactionId;
    }

    /**
     * @return the trace context of the current thread, or null if no transaction set one
     */
    public static TraceContextManager getInstance()
    {
        return s_current.get();
    }

    /**
     * Sets the trace context of the current thread; called where a transaction starts.
     *
     * @param manager the trace context, null to clear it
     */
    public static void setInstance(TraceContextManager manager)
    {
        if (manager == null)
        {
            s_current.remove();
        }
        else
        {
            s_current.set(manager);
        }
    }

    public String getSessionId()
    {
        return m_sessionId;
    }

    public String getLoginName()
    {
        return m_loginName;
    }

    public String getSiteCode()
    {
        return m_siteCode;
    }

    public String getTransactionId()
    {
        return m_transactionId;
    }

    /**
     * @return the language of the transaction; not tracked, null
     */
    public String getLanguageCode()
    {
        return null;
    }

    /**
     * @return the traveler of the transaction; not tracked, null
     */
    public String getTravelerId()
    {
        return null;
    }

    /**
     * @return the CARF id of the transaction; not tracked, null
     */
    public String getJanusCarfID()
    {
        return null;
    }

    /**
     * @return whether host traces are written
     */
    public Boolean getHostTracing()
    {
        return Boolean.FALSE;
    }

    /**
     * @return whether performance traces are written
     */
    public Boolean getPerfTracing()
    {
        return Boolean.FALSE;
    }

    /**
     * @return the directory of the host traces
     */
    public String getHostTracingPath()
    {
        return CURRENT_DIRECTORY;
    }

    /**
     * @param verbHandlerClass class name of a verb handler
     * @return the directory of its proxy logs
     */
    public String getProxyLogsPath(String verbHandlerClass)
    {
        return CURRENT_DIRECTORY;
    }

    /**
     * @param verbHandlerClass class name of a verb handler
     * @return whether its proxy logs are written
     */
    public boolean getProxyLogsActive(String verbHandlerClass)
    {
        return false;
    }
}
