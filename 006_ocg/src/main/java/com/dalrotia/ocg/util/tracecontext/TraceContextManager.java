/*
 * Holds, per thread, an unchanging record of who runs the current transaction and how its host and
 * performance traces are written. Code that starts a transaction builds one and sets it with
 * setInstance. Code further down reads it with getInstance and the getters. The record stays on
 * the thread until it is replaced or cleared with setInstance(null), so a thread that starts a new
 * transaction without setting one still sees the previous record.
 */
package com.dalrotia.ocg.util.tracecontext;

/**
 * The trace context of the transaction run by the current thread, as the start of the transaction
 * sets it: who runs it, and whether and where host and performance traces are written. Where no
 * transaction set one, the verb handlers take their trace settings from their configuration.
 */
public class TraceContextManager
{
    /**
     * Each thread sees only the value it set itself. A thread that never set one gets null.
     */
    private static final ThreadLocal<TraceContextManager> s_current = new ThreadLocal<TraceContextManager>();

    private final String m_sessionId;
    private final String m_loginName;
    private final String m_siteCode;
    private final String m_transactionId;
    private final String m_languageCode;
    private final String m_travelerId;
    private final String m_janusCarfID;
    /**
     * The tracing flags are Boolean rather than boolean, so "not given" (null) can be told apart
     * from false.
     */
    private final Boolean m_hostTracing;
    private final Boolean m_perfTracing;
    private final String m_tracingPath;

    /**
     * @param sessionId the session of the transaction
     * @param loginName the user running it
     * @param siteCode the site it runs for
     * @param transactionId its id
     * @param languageCode its language
     * @param travelerId the traveler it runs for
     * @param janusCarfID its CARF id
     * @param hostTracing whether host traces are written
     * @param perfTracing whether performance traces are written
     * @param tracingPath the directory of the host traces and proxy logs
     */
    public TraceContextManager(String sessionId, String loginName, String siteCode, String transactionId,
            String languageCode, String travelerId, String janusCarfID, Boolean hostTracing, Boolean perfTracing,
            String tracingPath)
    {
        // Values are stored as given, with no defaults or checks. All fields are final, so a
        // record never changes after it is built.
        m_sessionId = sessionId;
        m_loginName = loginName;
        m_siteCode = siteCode;
        m_transactionId = transactionId;
        m_languageCode = languageCode;
        m_travelerId = travelerId;
        m_janusCarfID = janusCarfID;
        m_hostTracing = hostTracing;
        m_perfTracing = perfTracing;
        m_tracingPath = tracingPath;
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
            // remove drops the thread's entry instead of storing null, so the thread holds no
            // reference to the old record.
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
     * @return the language of the transaction
     */
    public String getLanguageCode()
    {
        return m_languageCode;
    }

    /**
     * @return the traveler of the transaction
     */
    public String getTravelerId()
    {
        return m_travelerId;
    }

    /**
     * @return the CARF id of the transaction
     */
    public String getJanusCarfID()
    {
        return m_janusCarfID;
    }

    /**
     * @return whether host traces are written
     */
    public Boolean getHostTracing()
    {
        // Can be null when the transaction gave no setting. Callers must unbox with care.
        return m_hostTracing;
    }

    /**
     * @return whether performance traces are written
     */
    public Boolean getPerfTracing()
    {
        return m_perfTracing;
    }

    /**
     * @return the directory of the host traces
     */
    public String getHostTracingPath()
    {
        return m_tracingPath;
    }

    /**
     * @param verbHandlerClass class name of a verb handler
     * @return the directory of its proxy logs: the one of the host traces
     */
    public String getProxyLogsPath(String verbHandlerClass)
    {
        // Every verb handler shares the host trace directory.
        return m_tracingPath;
    }

    /**
     * @param verbHandlerClass class name of a verb handler
     * @return whether its proxy logs are written: with the host traces
     */
    public boolean getProxyLogsActive(String verbHandlerClass)
    {
        // Boolean.TRUE.equals makes a null host tracing flag count as false without unboxing.
        return Boolean.TRUE.equals(m_hostTracing);
    }
}
