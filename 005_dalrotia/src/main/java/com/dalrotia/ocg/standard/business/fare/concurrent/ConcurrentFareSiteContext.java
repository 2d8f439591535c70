package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.cypher.Cypher;
import com.dalrotia.ocg.framework.sitecontext.AbstractTestSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.overridecontext.OverrideContextIdList;
import com.dalrotia.ocg.standard.util.SerializationTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.IntDataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.rmi.RemoteException;
import java.util.Arrays;

/**
 * A test site context which delegates its calls to a wrapped site context.
 */

public class ConcurrentFareSiteContext extends AbstractTestSiteContext
{
	/**
	 * The wrapped context that the outer lookup methods forward to; it is set by the constructor
	 * and not reassigned in this class. Both inner classes declare their own field of this name,
	 * which hides this one inside their bodies, so there m_siteContext means the inner field.
	 */
	protected SiteContext m_siteContext;
	
	/**
	 * A site context answering parameter lookups from a map of values.
	 * Most other operations are not supported.
	 */
	class FakeSiteContext extends AbstractTestSiteContext
	{
		// The map of the parameter values.
		protected DataMap m_siteContext;

		/**
		 * Creates the context on the given map of values.
		 */
		public FakeSiteContext(final DataMap siteContext)
		{
			// The map is kept by reference, so changes the caller makes to it later show up in the
			// answers given here.
			m_siteContext = siteContext;
		}

		public String getSiteId()
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getLanguageId()
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getStringParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			// The answer comes straight from the map; what happens for a missing key or a value of
			// another type is decided by DataMap.getString, and the KeyNotFoundException this
			// method declares would come from there.
			return m_siteContext.getString(key);
		}

		public Integer getIntegerParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getInteger(key);
		}

		public String getStringParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			// The override flag is ignored because a flat map has no override layers, so both flag
			// values give the same answer as the one-argument form.
			return getStringParameter(key);
		}

		public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			return getIntegerParameter(key);
		}

		public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			// Also drops the flag and reads the map through the one-argument getBooleanParameter.
			return getBooleanParameter(key);
		}

		public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			// Dropping the flag leads to the one-argument getList of this class, which throws
			// UnsupportedOperationException, so this call fails as well.
			return getList(storeProc);
		}


		public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			// Same path as the flagged getList: the two-argument getListFromList throws
			// UnsupportedOperationException.
			return getListFromList(storeProc, key);
		}

		public DataMap getIntegerParameters(String[]keys)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public Boolean getBooleanParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			// Boolean values are read from the same map as the string, integer and float values,
			// so one map supplies every typed lookup this class supports.
			return m_siteContext.getBoolean(key);
		}

		public DataMap getBooleanParameters(String[]keys)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public Float getFloatParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getFloat(key);
		}

		public DataMap getParameters(String[]keys)
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getRawError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataMap getSeverityError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public IntDataMap getErrors(Integer []errorId)
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getResource(Integer ResourceId)
			throws IdNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public IntDataMap getResources(Integer []ResourceIds)
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataList getMergedList(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataList getList(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public String getStringFromList(String storeProc, String key)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataList getListFromList(String storeProc, String key)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataMap getParameterProperties(String parameterKey)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataMap getParametersProperties(String []parameterKey)
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataMap getParametersProperties(String listName, String []parameterKey)
			throws RemoteException
		{
			throw new UnsupportedOperationException();
		}

		public DataMap getListProperties(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}
	
		public DataMap isParameterValueInherited(String parameterKey)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}
	
		public DataMap isListValueInherited(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			throw new UnsupportedOperationException();
		}
	
		/**
		 * Creates a new empty list of override context ids.
		 *
		 * @return The new OverrideContextIdList
		 */
		public OverrideContextIdList getInnerOverrideContextList()
		{
			// A new empty list is built on each call, so a caller that fills it does not change
			// what the next caller receives.
			return new OverrideContextIdList();
		}

		/**
		 * No cypher is available in this context.
		 *
		 * @param storeProc			The StoreProc key
		 * @return always null
		 */
		public Cypher getCypher(String storeProc)
			throws RemoteException
		{
			// Returning null instead of throwing lets callers check for the absence of a cypher.
			return null;
		}

		
	}

	/**
	 * A site context which records the values returned by the wrapped site
	 * context, and can dump them with dumpTrace().
	 */
	class SiteContextTrace extends AbstractTestSiteContext
	{
		// The underlying sitecontext
		protected SiteContext m_siteContext;
		// The map of the trace.
		protected DataMap m_trace = new DataMap();

		/**
		 * Wraps the given site context.
		 */
		public SiteContextTrace(final SiteContext siteContext)
		{
			// There is no null check; a null context is accepted here and fails only on the first
			// lookup, with a NullPointerException.
			m_siteContext = siteContext;
		}

		public String getSiteId()
			throws RemoteException
		{
			// The wrapped context is asked twice, once for the recorded value and once for the
			// returned one, so the trace holds the first answer. If the first call throws, nothing
			// is recorded and the exception reaches the caller. Site and language take no
			// argument, so they are stored under the fixed keys site and lang.
			recordKeyValue("getSiteId", "site", m_siteContext.getSiteId());
			return m_siteContext.getSiteId();
		}

		public String getLanguageId()
			throws RemoteException
		{
			recordKeyValue("getLanguageId", "lang", m_siteContext.getLanguageId());
			return m_siteContext.getLanguageId();
		}

		public String getStringParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			// Recorded under the method name, then the key: for key "currency" answered with
			// "EUR", the trace gains getStringParameter -> {currency -> EUR}.
			recordKeyValue("getStringParameter", key, m_siteContext.getStringParameter(key));
			return m_siteContext.getStringParameter(key);
		}

		public Integer getIntegerParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getIntegerParameter", key, m_siteContext.getIntegerParameter(key));
			return m_siteContext.getIntegerParameter(key);
		}

		public String getStringParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			// The flagged variants forward with the flag but record nothing, so lookups made
			// through them never appear in the dumpTrace output.
			return m_siteContext.getStringParameter(key, isParameterOverrideAllowed);
		}

		public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getIntegerParameter(key, isParameterOverrideAllowed);
		}

		public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getBooleanParameter(key, isParameterOverrideAllowed);
		}

		public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getList(storeProc, isParameterOverrideAllowed);
		}


		public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
			throws KeyNotFoundException, RemoteException
		{
			return m_siteContext.getListFromList(storeProc,key,isParameterOverrideAllowed);
		}

		public DataMap getIntegerParameters(String[]keys)
			throws KeyNotFoundException, RemoteException
		{
			// Array arguments are keyed by Arrays.toString, so keys {"a","b"} are recorded under
			// "[a, b]", the same keys in another order make a separate entry, and a null array is
			// recorded under "null".
			recordKeyValue("getIntegerParameters", Arrays.toString(keys), m_siteContext.getIntegerParameters(keys));
			return m_siteContext.getIntegerParameters(keys);
		}

		public Boolean getBooleanParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getBooleanParameter", key, m_siteContext.getBooleanParameter(key));
			return m_siteContext.getBooleanParameter(key);
		}

		public DataMap getBooleanParameters(String[]keys)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getBooleanParameters", Arrays.toString(keys), m_siteContext.getBooleanParameters(keys));
			return m_siteContext.getBooleanParameters(keys);
		}

		public Float getFloatParameter(String key)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getFloatParameter", key, m_siteContext.getFloatParameter(key));
			return m_siteContext.getFloatParameter(key);
		}

		public DataMap getParameters(String[]keys)
			throws RemoteException
		{
			recordKeyValue("getParameters", Arrays.toString(keys), m_siteContext.getParameters(keys));
			return m_siteContext.getParameters(keys);
		}

		public String getError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			// errorId.toString() is evaluated before the wrapped call, so a null id throws
			// NullPointerException here without reaching the wrapped context.
			recordKeyValue("getError", errorId.toString(), m_siteContext.getError(errorId));
			return m_siteContext.getError(errorId);
		}

		public String getRawError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			recordKeyValue("getRawError", errorId.toString(), m_siteContext.getRawError(errorId));
			return m_siteContext.getRawError(errorId);
		}

		public DataMap getSeverityError(Integer errorId)
			throws IdNotFoundException, RemoteException
		{
			recordKeyValue("getSeverityError", errorId.toString(), m_siteContext.getSeverityError(errorId));
			return m_siteContext.getSeverityError(errorId);
		}

		public IntDataMap getErrors(Integer []errorId)
			throws RemoteException
		{
			recordKeyValue("getErrors", Arrays.toString(errorId), m_siteContext.getErrors(errorId));
			return m_siteContext.getErrors(errorId);
		}

		public String getResource(Integer ResourceId)
			throws IdNotFoundException, RemoteException
		{
			recordKeyValue("getResource", ResourceId.toString(), m_siteContext.getResource(ResourceId));
			return m_siteContext.getResource(ResourceId);
		}

		public IntDataMap getResources(Integer []ResourceIds)
			throws RemoteException
		{
			recordKeyValue("getResources",Arrays.toString(ResourceIds), m_siteContext.getResources(ResourceIds));
			return m_siteContext.getResources(ResourceIds);
		}

		public DataList getMergedList(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getMergedList", storeProc, m_siteContext.getMergedList(storeProc));
			return m_siteContext.getMergedList(storeProc);
		}

		public DataList getList(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getList", storeProc, m_siteContext.getList(storeProc));
			return m_siteContext.getList(storeProc);
		}

		public String getStringFromList(String storeProc, String key)
			throws KeyNotFoundException, RemoteException
		{
			// The store proc name is folded into the method key, giving one sub map per list:
			// storeProc "fares" with key "k" is recorded under getStringFromList_fares -> {k ->
			// value}, so equal keys from different lists stay apart.
			recordKeyValue("getStringFromList_" + storeProc, key, m_siteContext.getStringFromList(storeProc, key));
			return m_siteContext.getStringFromList(storeProc, key);
		}

		public DataList getListFromList(String storeProc, String key)
			throws KeyNotFoundException, RemoteException
		{
			// Same per-list keying as getStringFromList, under the prefix getListFromList_
			// followed by the store proc name.
			recordKeyValue("getListFromList_" + storeProc, key, m_siteContext.getListFromList(storeProc, key));
			return m_siteContext.getListFromList(storeProc, key);
		}

		public DataMap getParameterProperties(String parameterKey)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getParameterProperties", parameterKey, m_siteContext.getParameterProperties(parameterKey));
			return m_siteContext.getParameterProperties(parameterKey);
		}

		public DataMap getParametersProperties(String []parameterKey)
			throws RemoteException
		{
			recordKeyValue("getParametersProperties", Arrays.toString(parameterKey), m_siteContext.getParametersProperties(parameterKey));
			return m_siteContext.getParametersProperties(parameterKey);
		}

		public DataMap getParametersProperties(String listName, String []parameterKey)
			throws RemoteException
		{
			// Shares the getParametersProperties sub map with the one-argument form; the list name
			// is put before the array text, so list "L" with keys {"a"} is recorded under "L[a]"
			// and cannot collide with a plain "[a]" entry.
			recordKeyValue("getParametersProperties", listName + Arrays.toString(parameterKey), m_siteContext.getParametersProperties(listName, parameterKey));
			return m_siteContext.getParametersProperties(listName, parameterKey);
		}

		public DataMap getListProperties(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("getListProperties", storeProc, m_siteContext.getListProperties(storeProc));
			return m_siteContext.getListProperties(storeProc);
		}

		public DataMap isParameterValueInherited(String parameterKey)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("isParameterValueInherited", parameterKey, m_siteContext.isParameterValueInherited(parameterKey));
			return m_siteContext.isParameterValueInherited(parameterKey);
		}
	
		public DataMap isListValueInherited(String storeProc)
			throws KeyNotFoundException, RemoteException
		{
			recordKeyValue("isListValueInherited", storeProc, m_siteContext.isListValueInherited(storeProc));
			return m_siteContext.isListValueInherited(storeProc);
		}

		/**
		 * Creates a new empty list of override context ids.
		 *
		 * @return The new OverrideContextIdList
		 */
		public OverrideContextIdList getInnerOverrideContextList()
		{
			return new OverrideContextIdList();
		}

		/**
		 * No cypher is available in this context.
		 *
		 * @param storeProc			The StoreProc key
		 * @return always null
		 */
		public Cypher getCypher(String storeProc)
			throws RemoteException
		{
			return null;
		}

		// Stores the value under the key, in the sub map of the given method.
		private void recordKeyValue(String method, String key, Object value)
		{
			DataMap dm_method;
			// A method's sub map is created on its first record and fetched on later ones, so all
			// calls of one method gather under a single entry of m_trace.
			if (!m_trace.isThere(method))
			{
				dm_method = new DataMap();
				m_trace.put(method, dm_method);
			}
			else
			{
				dm_method = m_trace.getDataMap(method);
			}
			// Inside a method's sub map the argument text is the key, so repeated calls with the
			// same argument land on the same key.
			dm_method.put(key, value);
		}
		
		/**
		 * Serializes the trace to a file and returns it as xml.
		 */
		public String dumpTrace()
		{
			// A FileNotFoundException from opening the file is caught and dropped, so dumpTrace
			// still returns the XML when the file cannot be created; exceptions of other kinds are
			// not caught here.
			try
			{
				// The file goes to the working directory, named from the DataMap class name plus
				// the current time in milliseconds in hex. For example, 255 ms gives
				// "com.dalrotia.ocg.util.dictionary.DataMap_ff.object". Two dumps in the same
				// millisecond use the same name, and the second overwrites the first.
				SerializationTools.serialize(m_trace, new FileOutputStream(DataMap.class.getName() + "_" + Long.toHexString(System.currentTimeMillis()) + ".object"));
			}
			catch (FileNotFoundException e)
			{
			}
			// The XML is built from the live trace map, which dumpTrace does not clear, so each
			// dump includes every record made since the trace was created.
			return XmlVisitor.convertObjectToXml(m_trace, true);
		}		
	}
	
	/**
	 * Wraps the given site context.
	 */
	public ConcurrentFareSiteContext(SiteContext siteContext)
	{
		// There is no null check; a null context fails only on the first forwarded lookup.
		m_siteContext = siteContext;
	}

	public String getSiteId()
		throws RemoteException
	{
		return m_siteContext.getSiteId();
	}

	public String getLanguageId()
		throws RemoteException
	{
		return m_siteContext.getLanguageId();
	}

	public String getStringParameter(String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getStringParameter(key);
	}

	public Integer getIntegerParameter(String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getIntegerParameter(key);
	}

	public String getStringParameter(String key, boolean isParameterOverrideAllowed)
		throws KeyNotFoundException, RemoteException
	{
		// The string, integer and boolean flagged variants pass the override flag through to the
		// wrapped context unchanged.
		return m_siteContext.getStringParameter(key, isParameterOverrideAllowed);
	}

	public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getIntegerParameter(key, isParameterOverrideAllowed);
	}

	public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getBooleanParameter(key, isParameterOverrideAllowed);
	}

	public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
		throws KeyNotFoundException, RemoteException
	{
		// Unlike those, this variant drops the flag and calls this object's one-argument getList,
		// so the wrapped context only ever receives the flagless list call, and a subclass that
		// overrides getList(String) changes this call too.
		return getList(storeProc);
	}

	public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
		throws KeyNotFoundException, RemoteException
	{
		// Drops the flag in the same way and goes through this object's two-argument
		// getListFromList.
		return getListFromList(storeProc, key);
	}

	public DataMap getIntegerParameters(String[]keys)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getIntegerParameters(keys);
	}

	public Boolean getBooleanParameter(String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getBooleanParameter(key);
	}

	public DataMap getBooleanParameters(String[]keys)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getBooleanParameters(keys);
	}

	public Float getFloatParameter(String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getFloatParameter(key);
	}

	public DataMap getParameters(String[]keys)
		throws RemoteException
	{
		return m_siteContext.getParameters(keys);
	}

	public String getError(Integer errorId)
		throws IdNotFoundException, RemoteException
	{
		return m_siteContext.getError(errorId);
	}

	public String getRawError(Integer errorId)
		throws IdNotFoundException, RemoteException
	{
		return m_siteContext.getRawError(errorId);
	}

	public DataMap getSeverityError(Integer errorId)
		throws IdNotFoundException, RemoteException
	{
		return m_siteContext.getSeverityError(errorId);
	}

	public IntDataMap getErrors(Integer []errorId)
		throws RemoteException
	{
		return m_siteContext.getErrors(errorId);
	}

	public String getResource(Integer resourceId)
		throws IdNotFoundException, RemoteException
	{
		return m_siteContext.getResource(resourceId);
	}

	public IntDataMap getResources(Integer []resourceIds)
		throws RemoteException
	{
		return m_siteContext.getResources(resourceIds);
	}

	public DataList getMergedList(String storeProc)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getMergedList(storeProc);
	}

	public DataList getList(String storeProc)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getList(storeProc);
	}

	public String getStringFromList(String storeProc, String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getStringFromList(storeProc, key);
	}

	public DataList getListFromList(String storeProc, String key)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getListFromList(storeProc, key);
	}

	public DataMap getParameterProperties(String parameterKey)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getParameterProperties(parameterKey);
	}

	public DataMap getParametersProperties(String []parameterKey)
		throws RemoteException
	{
		return m_siteContext.getParametersProperties(parameterKey);
	}

	public DataMap getParametersProperties(String listName, String []parameterKey)
		throws RemoteException
	{
		return m_siteContext.getParametersProperties(listName, parameterKey);
	}

	public DataMap getListProperties(String storeProc)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.getListProperties(storeProc);
	}

	public DataMap isParameterValueInherited(String parameterKey)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.isParameterValueInherited(parameterKey);
	}

	public DataMap isListValueInherited(String storeProc)
		throws KeyNotFoundException, RemoteException
	{
		return m_siteContext.isListValueInherited(storeProc);
	}

	/**
	 * Creates a new empty list of override context ids.
	 *
	 * @return The new OverrideContextIdList
	 */
	public OverrideContextIdList getInnerOverrideContextList()
	{
		// The wrapped context is not consulted; each call returns a fresh empty list that no other
		// caller shares.
		return new OverrideContextIdList();
	}

	/**
	 * No cypher is available in this context.
	 *
	 * @param useCase			The use case of the cypher
	 * @return always null
	 */
	public Cypher getCypher(String useCase)
    {
		// The wrapped context is not asked for a cypher, and unlike the inner classes this version
		// declares no RemoteException.
		return null;
	}
}
