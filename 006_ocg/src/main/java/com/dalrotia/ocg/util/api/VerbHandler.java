package com.dalrotia.ocg.util.api;

import com.dalrotia.jcp.factory.ObjectFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.context.ProviderContext;
import com.dalrotia.ocg.util.api.context.ProviderContextTypeInterface;
import com.dalrotia.ocg.util.api.exception.ResponseTimeoutApiException;
import com.dalrotia.ocg.util.api.listeners.BackendCommandListenerConfig;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.externalaccesstimer.ExternalAccessTimerFactory;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.recordreplay.RecordReplay;
import com.dalrotia.ocg.util.recordreplay.RecordReplayHandler;
import com.dalrotia.ocg.util.recordreplay.SimpleObject;
import com.dalrotia.ocg.util.tracecontext.TraceContextManager;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 
 *         This class is the entry point for execution on Code Holder.
 */
public abstract class VerbHandler implements RecordReplay, Externalizable {

	// paths to parameters in JCP configuration file
	private static final String API_PROXY_LOGS = "ApiProxyLogs.";
	/**
	 * Used as the default for every file path, meaning the current working directory.
	 */
	private static final String API_PROXY_LOGS_PATH_DEFAULT_VALUE = ".";
	@SuppressWarnings("all")
	private static final boolean API_PROXY_LOGS_ACTIVE_DEFAULT_VALUE = false;
	
	private static final String API_ACTIVE_LOGS = "Active";
	private static final String API_PATH_LOGS = "Path";
	
	private static Logger s_logger = LoggerFactory.getLogger(VerbHandler.class);
	/**
	 * Shared with the timer factory so both use the same default namespace.
	 */
	public static final String DEFAULT_NAMESPACE = ExternalAccessTimerFactory.DEFAULT_NAMESPACE;

	// path to parameters in JCP configuration file
	private static final String API_PATH = "com.dalrotia.ocg.util.api";
	private static final String TRACECONTEXT_TAG = "TraceContext";
	private static final String VERBHANDLER = "verbhandler";
	private static final String CLASS_ATTR = "class";
	private static final String DEFAULT_CLASS_ATTR_VALUE = "default";
	private static final String LOCALHOST_TRACE = "localhosttrace.";
	private static final String LOCALHOST_PERF = "localhostperf.";
	private static final String LOCALHOST_RCRP = "localhostrecordreplay";
	private static final String MODE = "Mode";
	private static final String TRACECONTEXT_MODE_TAG = MODE;
	private static final String RECORDFILE_PATH = "RecordFilePath";
	private static final String TRACEFILE_PATH = "TraceFilePath";
	public static final String TRUE = "true";
	public static final String YES = "yes";

	private static final String[] TRACECONTEXT_STRINGS_ON = { "ACTIVE".toUpperCase(), "ON".toUpperCase(), TRUE.toUpperCase(), YES.toUpperCase() };
	private static final String[] TRACECONTEXT_STRINGS_OVERRIDDEN;
	static {
		// binarySearch in convertIntoTraceContextMode needs sorted arrays, so each word list is
		// sorted once here. All entries are upper case to match the upper-cased input.
		Arrays.sort(TRACECONTEXT_STRINGS_ON);
		TRACECONTEXT_STRINGS_OVERRIDDEN = new String[] { "OVERRIDDEN".toUpperCase() };
		Arrays.sort(TRACECONTEXT_STRINGS_OVERRIDDEN);
	}
	private static final String[] TRACECONTEXT_STRINGS_OFF = { "INACTIVE".toUpperCase(), "OFF".toUpperCase(), "FALSE".toUpperCase(), "NO".toUpperCase() };

	static {
		// TRACECONTEXT_STRINGS_OFF is declared after the first static block, so it can only be
		// sorted in this later block.
		Arrays.sort(TRACECONTEXT_STRINGS_OFF);
	}

	/**
	 * These values are persisted by writeExternal and compared directly, so their numbers must not
	 * change.
	 */
	public static final int TRACECONTEXT_MODE_ON = 0;
	public static final int TRACECONTEXT_MODE_OVERRIDDEN = 1;
	public static final int TRACECONTEXT_MODE_OFF = 2;

	private static final String LISTENERS = "listeners";

	protected static final int MAX_CARF_ID_LENGTH = 14;

	private ConfigurationNode m_cn;

	protected String m_namespace = DEFAULT_NAMESPACE;

	private DataMap m_inputDataMap = null;

	protected XML2DMParser m_Parser;

	protected int m_perfMode;
	protected int m_traceMode;
	protected LocalHostTrace m_trace;
	protected String extraInfoToBeTraced;

	protected int m_mode;
	/**
	 * ON until initApiConfig reads a Mode value from the configuration.
	 */
	private int m_traceContextMode = TRACECONTEXT_MODE_ON;

	protected String m_traceFilePath;
	
	protected String m_apiProxyLogsPath;
	
	protected boolean m_apiProxyLogsActive;
	@Deprecated
	protected String m_Process;

	protected String m_recordFilePath;
	protected String m_transactionId;
	protected String m_jsession;
	protected String m_siteCode;
	protected String m_language;
	protected String m_travelerid;
	protected String m_siteOfficeId;
	protected String m_loginName;
	protected String m_carfID = null;

	protected ProviderContext m_providerCtx;
	private BackendCommandListenerConfig m_listenerConfigTrace = null;
	private BackendCommandListenerConfig m_listenerConfigPerf = null;
	private BackendCommandListenerConfig m_listenerConfigRecordReplay = null;

	/**
	 * Each instance gets its own id. readExternal replaces it, so a deserialized copy keeps the id
	 * of the original.
	 */
	private UUID m_uuid = UUID.randomUUID();

	/**
	 * Default constructor.
	 */
	VerbHandler() {
		// m_cn is not externalized, so it must be loaded here for a deserialized instance to reach
		// its configuration.
		initApiConfig();
	}

	/**
	 * Constructor.
	 *
	 * @param siteParameters       xml site of the process to initialise
	 * @param namespace			   namespace of this instance of api
	 * 
	 */
	public VerbHandler(Map siteParameters, String namespace) {
		DataMap apiSiteParameters = new DataMap(siteParameters);

		m_namespace = namespace;
		initApiConfig();
		// getProviderContextType runs inside this constructor, before subclass field initializers,
		// so an override must rely only on its parameter.
		initProviderContext(apiSiteParameters);

		try {
			// The first key is preferred and the second is a fallback. If neither yields a value,
			// the office id is "".
			m_siteOfficeId = apiSiteParameters.getString("SITE_AMADEUS_OFFICE_ID");
			if (m_siteOfficeId == null)
				m_siteOfficeId = apiSiteParameters.getString("SITE_OFFICE_ID");
			if (m_siteOfficeId == null || m_siteOfficeId.length() < 1)
				m_siteOfficeId = "";

			String perfTraceActive = null;
			String traceActive = null;
			TraceContextManager traceContextManager = TraceContextManager.getInstance();
			if (traceContextManager == null && s_logger.isWarnEnabled())
				s_logger.warn(
						"Error retrieving TraceContext parameters TraceContextManager, using JCP configuration values.");

			// Paths and on/off flags come from the trace context only in ON mode. OVERRIDDEN and
			// OFF both take them from the configuration node, and so does a missing
			// TraceContextManager.
			boolean useOfTraceContext = traceContextManager != null && m_traceContextMode == TRACECONTEXT_MODE_ON;
			if (useOfTraceContext) {
				m_traceFilePath = traceContextManager.getHostTracingPath();
				m_apiProxyLogsPath = traceContextManager.getProxyLogsPath(getClass().getName());
				m_apiProxyLogsActive = traceContextManager.getProxyLogsActive(getClass().getName());
				traceActive = traceContextManager.getHostTracing().toString();
				perfTraceActive = traceContextManager.getPerfTracing().toString();
			} else {
				// checks if there is any file set, if so use it or by default the current directory
				m_traceFilePath = m_cn.getStringProperty(LOCALHOST_TRACE + TRACEFILE_PATH, API_PROXY_LOGS_PATH_DEFAULT_VALUE);
				// A blank value is treated like a missing one and falls back to the current
				// directory.
				if(m_traceFilePath == null || m_traceFilePath.trim().length() < 1) {
					m_traceFilePath = API_PROXY_LOGS_PATH_DEFAULT_VALUE;
				}
				traceActive = m_cn.getStringProperty(LOCALHOST_TRACE + API_ACTIVE_LOGS);
				perfTraceActive = m_cn.getStringProperty(LOCALHOST_PERF + API_ACTIVE_LOGS);
				m_apiProxyLogsPath = m_cn.getStringProperty(API_PROXY_LOGS + API_PATH_LOGS, API_PROXY_LOGS_PATH_DEFAULT_VALUE);
				if(m_apiProxyLogsPath == null || m_apiProxyLogsPath.trim().length() < 1) {
					m_apiProxyLogsPath = API_PROXY_LOGS_PATH_DEFAULT_VALUE;
				}
				m_apiProxyLogsActive = m_cn.getBooleanProperty(API_PROXY_LOGS + API_ACTIVE_LOGS, API_PROXY_LOGS_ACTIVE_DEFAULT_VALUE);
			}

			// Session identity (transaction, session, site, language, traveler, login, carf id) is
			// copied in ON and OVERRIDDEN modes. In OFF mode these fields stay null.
			if (traceContextManager != null) {
				if (m_traceContextMode != TRACECONTEXT_MODE_OFF) {
					m_transactionId = traceContextManager.getTransactionId();
					m_jsession = traceContextManager.getSessionId();
					m_siteCode = traceContextManager.getSiteCode();
					m_language = traceContextManager.getLanguageCode();
					m_travelerid = traceContextManager.getTravelerId();
					m_loginName = traceContextManager.getLoginName();
					// the Carf ID is taken from the trace context
					m_carfID = traceContextManager.getJanusCarfID();
				}
			}

			// Only "yes" or "true" in any case give 1. Anything else, including "on" or "active",
			// gives 0, e.g. "YES" gives 1 and "on" gives 0.
			m_perfMode = perfTraceActive.equalsIgnoreCase(YES) || perfTraceActive.equalsIgnoreCase(TRUE) ? 1 : 0;
			m_traceMode = traceActive.equalsIgnoreCase(YES) || traceActive.equalsIgnoreCase(TRUE) ? 1 : 0;
			m_listenerConfigTrace = new BackendCommandListenerConfig(m_cn.getChildren(LOCALHOST_TRACE + LISTENERS),
					LOCALHOST_TRACE);
			m_listenerConfigPerf = new BackendCommandListenerConfig(m_cn.getChildren(LOCALHOST_PERF + LISTENERS),
					LOCALHOST_PERF);

			// This runs last because it needs m_cn and m_namespace. Later changes to the namespace
			// through setNamespace do not rebuild the record/replay listener prefix.
			initRecordReplay();

		} catch (Exception e) {
			s_logger.error("Error retrieving TraceContext parameters:" + e.getMessage(), e);
		}
	}

	/**
	 * Loads the VerbHandler configuration provided by the application configuration.
	 * </br>
	 * The trace context mode is read from the TraceContext node. The configuration node is the verbhandler
	 * node whose class attribute matches this class; if it is missing, the node with the default class
	 * attribute is used.</br>
	 * The parameters are looked through the method {@link #getParameter(String)}</br>
	 *
	 */
	protected void initApiConfig() {
		// get the api part of the configuration
		ConfigurationNode apiNode = ConfigurationFactory.getConfiguration().getConfigurationNode(API_PATH);

		// get the class to be set for the VerbHandler
		String fullyQualifiedClassName = getClass().getName();

		// 1. read the trace context mode
		ArrayList traceContextNodes = apiNode.getChildren(TRACECONTEXT_TAG);

		// Only the first TraceContext node and its first Mode child are read. Without them the
		// mode stays ON.
		if (traceContextNodes.size() > 0) {
			ArrayList modeNodes = ((ConfigurationNode) traceContextNodes.get(0)).getChildren(TRACECONTEXT_MODE_TAG);

			if (modeNodes.size() > 0) {
				String modeString = ((ConfigurationNode) modeNodes.get(0)).getStringValue();

				setTraceContextMode(convertIntoTraceContextMode(modeString));
			}
		}

		// 2. try with the class
		ArrayList verbhandlers = apiNode.getChildren(VERBHANDLER);

		ConfigurationNode defaultCn = null;

		// An exact match on the runtime class name wins and stops the loop. A "default" entry is
		// remembered, and if several exist the last one seen is used.
		for (int i = 0; i < verbhandlers.size(); i++) {
			ConfigurationNode child = (ConfigurationNode) verbhandlers.get(i);
			HashMap attributes = child.getAttributes();

			if (attributes.get(CLASS_ATTR).equals(fullyQualifiedClassName)) {
				m_cn = child;

				break;
			} else if (attributes.get(CLASS_ATTR).equals(DEFAULT_CLASS_ATTR_VALUE)) {
				defaultCn = child;
			}
		}

		// If neither a matching nor a default entry exists, m_cn stays null and every later
		// property lookup on it fails.
		if (m_cn == null) {
			m_cn = defaultCn;

			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Using default verbhandler configuration for " + fullyQualifiedClassName);
			}
		}
	}

	private void initProviderContext(DataMap apiSiteParameters) {
		ProviderContextTypeInterface providerCtxType = getProviderContextType(apiSiteParameters);

		if (providerCtxType != null) {
			// The context is created, then given the site parameters, then linked back to this
			// handler.
			m_providerCtx = providerCtxType.create().initParams(apiSiteParameters).initVerbHandler(this);
		}
	}

	public void activateProviderContext() {
		assertProviderContextNotNull();
		m_providerCtx.activate();
	}

	public void deactivateProviderContext() {
		assertProviderContextNotNull();
		m_providerCtx.deactivate();
	}

	/**
	 * @return true if the provider context is activated.
	 */
	public boolean isProviderContextActivated() {
		// A missing provider context counts as not activated instead of throwing.
		return m_providerCtx != null ? m_providerCtx.isActivated() : false;
	}

	public void setProviderContextId(String id) {
		assertProviderContextNotNull();
		m_providerCtx.setId(id);
	}

	/**
	 *
	 * @return the ID of the provider context
	 */
	public String getProviderContextId() {
		assertProviderContextNotNull();
		return m_providerCtx.getId();
	}

	/**
	 * @param params
	 * @return by default no provider context for certain verb handlers
	 */
	protected ProviderContextTypeInterface getProviderContextType(DataMap params) {
		// Subclasses override this to get a provider context. With null, every provider-context
		// method except isProviderContextActivated throws UnsupportedOperationException.
		return null;
	}

	/**
	 *
	 * @return true if the provider context should be kept active after each verb
	 */
	public boolean isKeepingContext() {
		assertProviderContextNotNull();
		return m_providerCtx.isKeepingContext();
	}

	public void keepProviderContext(boolean keep) {
		assertProviderContextNotNull();
		m_providerCtx.keepContext(keep);
	}

	/**
	 * Only for internal use to ensure that there is a provider context.
	 */
	private void assertProviderContextNotNull() {
		if (m_providerCtx == null) {
			throw new UnsupportedOperationException("The method VerbHandler.getProviderContextType() must be overriden");
		}
	}

	/*****************************************************************************************************************************************/
	/***************************************************************** UTILS *****************************************************************/
	/*****************************************************************************************************************************************/
	/**
	 * The configuration is based on a property manager which allow hierarchical definition of parameters and alternative values for parameters.
	 * Therefore the default value should be provided for a specific verb handler instance if needed. The properties should be always provided
	 * from the top level of the configuration.
	 * <h2>default behaviour
	 * <h2>
	 * The AbstractVerbhandler (child) in the configuration hierarchy should be defined. If this is not the case the default parameters defined in
	 * <p/>
	 * <pre>
	 * <code>
	 * 	&lt;verbhandler class="default"&gt;
	 * </code>
	 * </pre>
	 * <p/>
	 * will be used
	 *
	 * @param name
	 * @return the configuration parameter
	 */
	protected String getParameter(String name) {
		// m_cn may be the "default" entry when no class-specific one exists.
		return m_cn.getStringProperty(name);
	}
	/*****************************************************************************************************************************************/

	public static DataMap buildDataMap() {
		return new DataMap(new LinkedHashMap());
	}

	/**
	 * Reads the record/replay mode, the record file path and the record/replay listeners from the configuration.
	 */
	protected void initRecordReplay() {
		m_Process = m_cn.getStringProperty(LOCALHOST_RCRP + "." + MODE);
		m_recordFilePath = m_cn.getStringProperty(LOCALHOST_RCRP + "." + RECORDFILE_PATH, API_PROXY_LOGS_PATH_DEFAULT_VALUE);
		if(m_recordFilePath == null || m_recordFilePath.trim().length() < 1) {
			m_recordFilePath = ".";
		}

		m_mode = convertIntoRecordReplayMode(m_Process);

		// This requires at least one localhostrecordreplay child. Otherwise get(0) throws, and in
		// the constructor that ends up in its catch.
		ConfigurationNode localhostRcRp = m_cn.getChildren(LOCALHOST_RCRP).get(0);
		ArrayList listenersList = localhostRcRp.getChildren(LISTENERS);
		if(null != listenersList && listenersList.size() > 0){
			ConfigurationNode listeners = (ConfigurationNode) listenersList.get(0);
			// Example: namespace "ns" gives the prefix "ns/localhostrecordreplay".
			m_listenerConfigRecordReplay =
				new BackendCommandListenerConfig(listeners.getChildren(), new StringBuilder().append(m_namespace).append("/")
					.append(LOCALHOST_RCRP).toString());
		}else{
			// An empty configuration is used when no listeners node exists, so the getter never
			// returns null once this method has run.
			m_listenerConfigRecordReplay = new BackendCommandListenerConfig();
		}
	}

	/**
	 * @return the listenerConfigPerf
	 */
	public BackendCommandListenerConfig getListenerConfigPerf() {
		return m_listenerConfigPerf;
	}

	/**
	 * @return the listenerConfigRecordReplay
	 */
	public BackendCommandListenerConfig getListenerConfigRecordReplay() {
		return m_listenerConfigRecordReplay;
	}

	/**
	 * @return the listenerConfigTrace
	 */
	public BackendCommandListenerConfig getListenerConfigTrace() {
		return m_listenerConfigTrace;
	}

	/**
	 * Sets the trace context mode.
	 * @see #TRACECONTEXT_MODE_ON
	 * @see #TRACECONTEXT_MODE_OVERRIDDEN
	 * @see #TRACECONTEXT_MODE_OFF
	 *
	 * @param mode
	 */
	@SuppressWarnings("all")
	protected void setTraceContextMode(int mode) {
		m_traceContextMode = mode;
	}

	/**
	 * Gets the trace context mode.
	 *
	 * @see #TRACECONTEXT_MODE_ON
	 * @see #TRACECONTEXT_MODE_OVERRIDDEN
	 * @see #TRACECONTEXT_MODE_OFF
	 *
	 * @return one of the three modes defined
	 */
	public int getTraceContextMode() {
		return m_traceContextMode;
	}
	
	/**
	 * Sets the local host record replay mode.
	 */
	protected abstract boolean setLocalHostRecordReplayMode(int mode);
	
	/**
	 * Gets the local host record replay mode.
	 */
	public abstract int getLocalHostRecordReplayMode();
	

	/**
	 * Allow/Disallow tracing to be logged.
	 *
	 * @param mode
	 */
	public abstract boolean setTraceMode(int mode);

	/**
	 * Gets the trace mode.
	 */
	public abstract int getTraceMode();

	/**
	 * @param extraInfoToBeTraced the extraInfoToBeTrace to set
	 */
	public void setExtraInfoToBeTraced(String extraInfoToBeTraced) {
		this.extraInfoToBeTraced = extraInfoToBeTraced;
	}

	/**
	 * Clears the extra info to be traced.
	 */
	public void clearExtraInfoToBeTraced() {
		this.extraInfoToBeTraced = null;
	}
	/**
	 * The trace is created lazily and only while trace mode is 1; otherwise this returns the
	 * current value, possibly null. The argument array is positional, so its order must follow
	 * what the implementation expects.
	 */
	protected LocalHostTrace getLocalHostTrace() throws ApiException {
		if(m_trace == null && m_traceMode == 1){
			m_trace = (LocalHostTrace) ObjectFactory.getImpl(LocalHostTrace.class, new Object[]{getListenerConfigTrace(),m_traceFilePath,m_traceMode,getTraceHeaderInfo(),m_jsession,m_siteCode,m_language,m_loginName,m_travelerid,getGdsName()});
		}
		return m_trace;
	}

	public abstract String getTraceHeaderInfo();

	/**
	 * @return the name of the gds
	 */
	public abstract String getGdsName();

	public String getGdsName(BackendCommand cmd) {
		return getGdsName();
	}

	public abstract String getVerbName(BackendCommand command);
	public abstract boolean setPerformanceMode(int mode);
	public abstract int getPerformanceMode();

	/**
	 * @return the carfID
	 */
	public String getCarfId() {
		return m_carfID;
	}

	/**
	 * @param carfId the carfID to set
	 */
	protected void setCarfID(String carfId) {
		m_carfID = carfId;
	}

	public abstract void release();

	/**
	 * @return an XMLParser for this connector.it has been made abstract because every connector needs a particular parser and it is
	 * the only way to ensure that this parser is present
	 */
	public abstract XML2DMParser setParser() throws TransformationException;

	/**
	 * Get verbHandler fully qualified class name
	 *
	 * @return
	 */
	public String getVerbHandlerType() {
		return this.getClass().getName();
	}

	public DataMap process(DataMap xmlInput) throws ApiException {
		// The parser is built once and reused. It is not serialized, so a deserialized instance
		// builds it again on first use.
		if (m_Parser == null) {
			try {
				m_Parser = setParser();
			} catch (TransformationException e) {
				throw new ApiException("Error while generating the input XML from the input DataMap", e);
			}
		}

		XMLToDataMapBackendCommand scmd = new XMLToDataMapBackendCommand(this, xmlInput, m_Parser);

		scmd.execute();

		return scmd.getDataMapResponse();
	}

	/**
	 * This method implements the structure of the execution in this context: - call pre-processor, in the context of records/replay mode,
	 * avoid the connection to the host - call the backend connector - call the post-processor, with the options to infold the data
	 * mentioned above
	 *
	 * @param cmmd
	 * @throws ApiException
	 */
	protected void execute(BackendCommand cmmd) throws ApiException {
		// This is the status passed to the host-activity log: "OK", "Timeout", "ApiException" or
		// "Error".
		String status = "OK"; // change in error catch
		// only initialize the time if we are making the host call
		Date before = null;
		if(m_trace == null && m_traceMode == 1)
			m_trace = getLocalHostTrace();
		try {
			// A true result means record/replay supplied the response without a host call. before
			// then stays null, so no host time is measured.
			if (!RecordReplayHandler.performPreProcess(this, cmmd)) {
				before = new Date();
				executeCommand(cmmd);
			}
			// Post-processing always runs, whether or not the host was called.
			Object obj = RecordReplayHandler.performPostProcess(this, cmmd);

			if (!(obj instanceof BackendCommand)) {
				// A non-command result becomes the response. If it is not Serializable the cast
				// throws, which the generic catch below reports with status "Error".
				cmmd.setResponse((Serializable) obj);

				// warn the API provider that there is incorrect use of the package
				if (s_logger.isWarnEnabled())
					s_logger.warn("Object:" + obj.toString() +
							" is NOT an BackendCommand - incorrect use of API package");
			}
		} catch (ResponseTimeoutApiException rte) {
			// The timeout is rethrown unchanged; only the logged status differs from the other
			// ApiException case.
			status = "Timeout";
			throw rte;
		} catch (ApiException ae) {
			status = "ApiException";
			throw ae;
		} catch (Exception ex) {
			status = "Error";
			throw new ApiException("An non-API Exception occurred: ", ex);
		} finally {
			//This finally block is called always except when an exception occurs before defining all the
			//necessary information to perform the logging. To avoid this, the code located here is
			//encapsulated with a try catch.
			try {
				// Logging failures are swallowed here so they never replace the command's own
				// result or exception.
				String dcxId = null;
				if(m_providerCtx!=null)
					dcxId = m_providerCtx.getId();
				HostActivityResponseTimesLogging.LogMessage(TraceContextManager.getInstance(), getGdsName(cmmd),
						getVerbForHostActivity(cmmd.getXMLRequestRespresentation()), getConversationID(), before, status,
						m_siteOfficeId, m_carfID, dcxId);
			} catch (Exception ex) {
				s_logger.error("Problem logging hostrace activity", ex);
			}
		}
	}

	protected void preExecute(BackendCommand cmd) {
	}

	protected void postExecute(BackendCommand cmd) {
	}

	/**
	 * This method executes the command as defined. In the normal case, the execute(BackendCommand) is calling this method. but in the context
	 * of records/replay, the execute(BackendCommand) method may decide to avoid the execution of the command.
	 *
	 * @see #execute(BackendCommand)
	 * @param cmd
	 * @throws ApiException
	 */
	protected abstract void executeCommand(BackendCommand cmd) throws ApiException;


	/*****************************************************************************************************************************************/
	/*********************************************** Record Replay Implementation ************************************************************/
	/*****************************************************************************************************************************************/
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.util.recordreplay.RecordReplay#preRecord(java.lang.Object)
	 */
	public SimpleObject preRecord(Object data) {
		// With null data an empty snapshot is returned, with no start time and no request.
		VerbHandlerRecordReplay vh = new VerbHandlerRecordReplay();
		String dataWithIndex = "";

		if (data != null) {
			vh.setStartTime(System.currentTimeMillis());

			if (data instanceof BackendCommand) {
				dataWithIndex = RecordReplayHandler.addIndexToString(((BackendCommand) data).getXMLRequestRespresentation());
			} else if (data instanceof String) {
				dataWithIndex = RecordReplayHandler.addIndexToString((String) data);
			}

			vh.setRequest(dataWithIndex);
		}

		return vh;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.util.recordreplay.RecordReplay#preReplay(java.lang.Object, com.dalrotia.ocg.util.recordreplay.SimpleObject)
	 */
	public boolean preReplay(Object data, SimpleObject simpleObject) {
		// Replay is always allowed for this handler.
		return true;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.util.recordreplay.RecordReplay#postRecord(java.lang.Object, com.dalrotia.ocg.util.recordreplay.SimpleObject)
	 */
	public void postRecord(Object data, SimpleObject simpleObject) {
		// Snapshots of another type and null data are ignored, leaving the snapshot unchanged.
		if (simpleObject == null || !(simpleObject instanceof VerbHandlerRecordReplay))
			return;

		if(data == null) {
			return;
		}

		((VerbHandlerRecordReplay) simpleObject).setEndTime(System.currentTimeMillis());
		if (data instanceof BackendCommand) {
			((VerbHandlerRecordReplay) simpleObject).setResponse(((BackendCommand) data).getResponse());
		} else {
			((VerbHandlerRecordReplay) simpleObject).setResponse((Serializable) data);
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.util.recordreplay.RecordReplay#postReplay(java.lang.Object, com.dalrotia.ocg.util.recordreplay.SimpleObject)
	 */
	public Object postReplay(Object data, SimpleObject simpleObject) {
		Object o = null;

		// A null snapshot yields a null response.
		if (simpleObject != null) {
			o = simpleObject.getResponse();
		}

		return o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.util.recordreplay.RecordReplay#isEligibleForRecordReplay(com.dalrotia.ocg.util.recordreplay.SimpleObject,
	 * java.util.Map)
	 */
	public boolean isEligibleForRecordReplay(SimpleObject simpleObject, Map rule) {
		// Every call qualifies for record/replay.
		return true;
	}

	/**
	 * @return Retrieves the DMDataMap used as an input of the XMLtoDataMapBackendCommand when there is only one request to process
	 */
	public DataMap getInputDataMap() {
		return m_inputDataMap;
	}

	/**
	 * @param in sets the DMDataMap used as an input during the XMLtoDataMapBackendCommand execution
	 */
	public void setInputtDataMap(DataMap in) {
		m_inputDataMap = in;
	}

	/**
	 * Called at the end of the execution of the XMLtoDataMapBackendCommand after the process is over to remove the DataMap
	 */
	public void clearInputDataMap() {
		// The map itself is cleared, so any other holder of the same instance also sees it empty.
		if (m_inputDataMap != null) {
			m_inputDataMap.clear();
			m_inputDataMap = null;
		}
	}

	/*****************************************************************************************************************************************/
	/*********************************************** BEGIN serialization implementation ******************************************************/
	/*****************************************************************************************************************************************/
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The read side must consume these fields in exactly this order and with the same types.
		// writeUTF rejects null, so null strings are written as "" and come back as "" rather than
		// null; a null namespace becomes DEFAULT_NAMESPACE. writeUTF also fails on strings longer
		// than 65535 encoded bytes.
		out.writeUTF(m_namespace == null ? DEFAULT_NAMESPACE : m_namespace);
		out.writeInt(m_traceContextMode);
		out.writeInt(m_mode);
		out.writeInt(m_perfMode);
		out.writeObject(m_trace);
		out.writeUTF(m_Process == null ? "" : m_Process);
		out.writeUTF(m_recordFilePath == null ? "" : m_recordFilePath);
		out.writeUTF(m_traceFilePath == null ? "" : m_traceFilePath);
		out.writeUTF(m_apiProxyLogsPath == null ? "" : m_apiProxyLogsPath);
		out.writeBoolean(m_apiProxyLogsActive);
		out.writeInt(m_traceMode);
		out.writeUTF(m_jsession == null ? "" : m_jsession);
		out.writeUTF(m_transactionId == null ? "" : m_transactionId);
		out.writeUTF(m_siteCode == null ? "" : m_siteCode);
		out.writeUTF(m_language == null ? "" : m_language);
		out.writeUTF(m_loginName == null ? "" : m_loginName);
		out.writeUTF(m_travelerid == null ? "" : m_travelerid);
		out.writeUTF(m_carfID == null ? "" : m_carfID);
		out.writeObject(m_providerCtx);
		// serialize the unique id
		out.writeObject(m_uuid);
		// do not serialize the Parser

		if (s_logger.isDebugEnabled()) {
			s_logger.debug("WriteExternal: " + toString());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This mirrors writeExternal field for field. Adding, removing or reordering a field on
		// one side without the other shifts every later read.
		m_namespace = in.readUTF();
		m_traceContextMode = in.readInt();
		m_mode = in.readInt();
		m_perfMode = in.readInt();
		m_trace = (LocalHostTrace) in.readObject();
		m_Process = in.readUTF();
		m_recordFilePath = in.readUTF();
		m_traceFilePath = in.readUTF();
		m_apiProxyLogsPath = in.readUTF();
		m_apiProxyLogsActive = in.readBoolean();
		m_traceMode = in.readInt();
		m_jsession = in.readUTF();
		m_transactionId = in.readUTF();
		m_siteCode = in.readUTF();
		m_language = in.readUTF();
		m_loginName = in.readUTF();
		m_travelerid = in.readUTF();
		m_carfID = in.readUTF();
		m_providerCtx = (ProviderContext) in.readObject();
		// unserialize the unique id
		m_uuid = (UUID) in.readObject();
		// do not serialize the Parser

		if (s_logger.isDebugEnabled()) {
			s_logger.debug("ReadExternal: " + toString());
		}
		// A trace restored from the stream is flagged so it can tell it was deserialized.
		if(m_trace != null){
			m_trace.isUnserialized(true);
		}
	}

	protected DataMap getState() {
		DataMap dm = new DataMap();

		dm.put("RecordFilePath", m_recordFilePath);
		dm.put("TraceFilePath", m_traceFilePath);
		dm.put("ApiProxyLogsPath", m_apiProxyLogsPath);
		// "YES" only when trace mode is 1 and proxy logs are active together.
		dm.put("TraceActive", m_traceMode == 1 && m_apiProxyLogsActive ? "YES" : "NO");
		dm.put("CarfID", m_carfID);

		return dm;
	}
	/*****************************************************************************************************************************************/
	/*********************************************** END serialization implementation ********************************************************/
	/*****************************************************************************************************************************************/
	protected String getVerbName(String request) {
		return "default";
	}

	protected String getConversationID() {
		return "not implemented";
	}

	public void setNamespace(String namespace) {
		this.m_namespace = namespace;
	}

	public abstract void setResponseTimedOut() throws InconsistentStateTransitionException;

	public void setJsessionid(String jsessionid) {
		m_jsession = jsessionid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("TraceContextMode: ").append(m_traceContextMode);
		buffer.append(" Process: ").append(m_Process);
		buffer.append(" R/R Mode: ").append(m_mode);
		buffer.append(" PerfMode: ").append(m_perfMode);
		buffer.append(" RecordFilePath: ").append(m_recordFilePath);
		buffer.append(" TraceFilePath: ").append(m_traceFilePath);
		buffer.append(" TraceMode: ").append(m_traceMode);

		return buffer.toString();
	}

	/**
	 * Delegates to {@link LocalHostRecordReplayFileUtils#convertIntoRecordReplayMode(String)}; an unknown value is
	 * interpreted as the normal mode.
	 */
	protected static int convertIntoRecordReplayMode(String process) {
		try {
			return LocalHostRecordReplayFileUtils.convertIntoRecordReplayMode(process);
		} catch (IllegalArgumentException exception) {
			if (s_logger.isWarnEnabled())
				s_logger.warn("\"" + process +
						"\" is an odd values for record/replay. It will be interpreted as \"NORMAL\".");

			// 0 is the mode the warning calls "NORMAL".
			return 0;
		}
	}

	public static int convertIntoTraceContextMode(String text) {
		// text must not be null. The match ignores case: "off" or "No" gives OFF, and "overridden"
		// gives OVERRIDDEN.
		String upText = text.toUpperCase();

		if (Arrays.binarySearch(TRACECONTEXT_STRINGS_OFF, upText) >= 0) {
			return TRACECONTEXT_MODE_OFF;
		}

		if (Arrays.binarySearch(TRACECONTEXT_STRINGS_OVERRIDDEN, upText) >= 0) {
			return TRACECONTEXT_MODE_OVERRIDDEN;
		}

		// Any unrecognised word is still treated as ON; the warning is only emitted for words
		// outside the ON list.
		if (s_logger.isWarnEnabled() &&	Arrays.binarySearch(TRACECONTEXT_STRINGS_ON, upText) < 0) {
			s_logger.warn("\"" + text	+ "\" is an odd values for record/replay. It will be interpreted as \"ON\".");
		}

		return TRACECONTEXT_MODE_ON;
	}

	String getVerbForHostActivity(String command) {
		String verb = getVerbName(command);

		// Appends up to three characters from the first <Command> element. For example, a request
		// whose command text is "ABCDEF" turns verb V into "V_ABC". If the closing tag is missing,
		// substring throws, and in execute that is only logged.
		if (command.contains("Cryptic_GetScreen_Query")) {
			int startCommand;
			int endCommand;
			String letters;
			String commandTag = "<Command>";

			startCommand = command.indexOf(commandTag);
			startCommand += commandTag.length();
			endCommand = command.indexOf("</Command>");
			letters = command.substring(startCommand, endCommand);

			if (letters.length() > 3) {
				letters = letters.substring(0, 3);
			}

			verb += "_" + letters;
		}

		// Works like the block above for <textStringDetails>. A request matching both forms gets
		// two suffixes.
		if (command.contains("Command_Cryptic")) {
			int startCommand;
			int endCommand;
			String letters;
			String commandTag = "<textStringDetails>";

			startCommand = command.indexOf(commandTag);
			startCommand += commandTag.length();
			endCommand = command.indexOf("</textStringDetails>");
			letters = command.substring(startCommand, endCommand);

			if (letters.length() > 3) {
				letters = letters.substring(0, 3);
			}

			verb += "_" + letters;
		}
		return verb;
	}

	public UUID getUniqueId() {
		return m_uuid;
	}
}
