/*
 * Serves one site's parameters, lists, error texts and resource texts from the jcp configuration
 * rather than from a database. Every look-up goes through find, which searches the language node
 * first and the site node second, and which reads both nodes again when serialization has lost
 * them. The typed parameter readers rest on getStringParameter, and the row helpers rest on
 * getList. A list that neither node holds is built by a configured AbstractCustomGlobalList
 * subclass and kept in a static cache that every instance shares. The overloads taking
 * isParameterOverrideAllowed ignore the flag and return what their plain forms return.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.cypher.Cypher;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.globallist.custom.AbstractCustomGlobalList;
import com.dalrotia.ocg.framework.sitecontext.overridecontext.OverrideContextIdList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.IntDataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The site context of a site in one language, located as the service "SiteContext" with a
 * SiteLangPK (see META-INF/objectFactoryService.mapping).
 * <p>
 * No caller names the stored procedures that hold the parameters, plain global lists, errors and
 * resources of a site, so they are read from the jcp configuration (ConfigurationFactory, the
 * class path resources configuration.xml), below the node named as this package. Sites and custom
 * global lists are named by their element (the configuration merges the same-named elements of
 * several files), so a site code must be an XML name:
 * <pre>
 * &lt;site&gt;&lt;TEST&gt;
 *   &lt;parameter name="SITE_OFFICE_ID"&gt;NCE1A0950&lt;/parameter&gt;
 *   &lt;list name="SL_DISCOUNT"&gt;&lt;row&gt;&lt;col&gt;SGL&lt;/col&gt;&lt;col&gt;Single&lt;/col&gt;&lt;/row&gt;&lt;/list&gt;
 *   &lt;error id="9125" type="E"&gt;text&lt;/error&gt;
 *   &lt;resource id="12"&gt;text&lt;/resource&gt;
 *   &lt;language&gt;&lt;GB&gt; parameters, lists, errors and resources of the language &lt;/GB&gt;&lt;/language&gt;
 * &lt;/TEST&gt;&lt;/site&gt;
 * &lt;custom-global-list&gt;&lt;NO_SL_MULTIPLE_IATA_CITIES class="..."&gt;
 *   &lt;attribute name="sourceList"&gt;...&lt;/attribute&gt;
 * &lt;/NO_SL_MULTIPLE_IATA_CITIES&gt;&lt;/custom-global-list&gt;
 * </pre>
 * A parameter written with no text (&lt;parameter name="X"/&gt;) is a parameter with no value, as a
 * NULL value of the site database: its readers get null, a missing parameter throws.
 * A value of the language comes before the value of the site. A global list that the site does
 * not hold is built by the custom global list of that name (an AbstractCustomGlobalList built with
 * its attributes, which may call the site database itself), once per site and language. The site
 * tree (see Util.findParentSite) is not read here: no value is inherited, and a merged list is the
 * list of the site. A list is keyed by its first column: getListFromList gives the other columns
 * of the row, getStringFromList the first of them.
 */
public class SiteContextImpl implements SiteContext
{
    private static final long serialVersionUID = 1L;

    /**
     * Used only to log a custom global list that cannot be built.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(SiteContextImpl.class);

    /** Path of the site contexts in the configuration. */
    private static final String CONFIGURATION_PATH = SiteContextImpl.class.getPackage().getName();

    /** The custom global lists already built, by site, language and list name. */
    private static final Map s_customLists = new HashMap();

    private SiteLangPK m_pk;

    /** The nodes of the language (or null) and of the site, read again after serialization. */
    private transient ConfigurationNode[] m_nodes;

    /**
     * @param pk The site and language
     * @throws SiteContextException if the configuration has no such site
     */
    public SiteContextImpl(SiteLangPK pk) throws SiteContextException
    {
        m_pk = pk;
        // Reading the nodes here makes a site missing from the configuration fail at construction
        // instead of at the first look-up.
        m_nodes = findNodes(pk);
    }

    private static ConfigurationNode[] findNodes(SiteLangPK pk) throws SiteContextException
    {
        ConfigurationNode site = getConfigurationNode("site." + pk.m_site);
        if (site == null)
        {
            throw new SiteContextException(pk + ". No site " + pk.m_site + " in the configuration "
                                           + CONFIGURATION_PATH);
        }
        // A missing language node is allowed: find then searches the site node alone.
        return new ConfigurationNode[] {getConfigurationNode("site." + pk.m_site + ".language." + pk.m_lang), site};
    }

    /**
     * @return the node on the path below the site contexts, or null
     */
    private static ConfigurationNode getConfigurationNode(String path)
    {
        return ConfigurationFactory.getConfiguration().getConfigurationNode(CONFIGURATION_PATH + "." + path);
    }

    /**
     * Returns the first child whose attribute matches, so a later duplicate in the same node is
     * never seen. String.valueOf keeps a null value from throwing, and a child lacking the
     * attribute never matches.
     */
    private static ConfigurationNode findChild(ConfigurationNode node, String element, String attribute, String value)
    {
        List children = node.getChildren(element);
        for (int i = 0; i < children.size(); i++)
        {
            ConfigurationNode child = (ConfigurationNode) children.get(i);
            if (String.valueOf(value).equals(child.getAttributes().get(attribute)))
            {
                return child;
            }
        }
        return null;
    }

    /**
     * @return the element of the language, else of the site, or null
     */
    private ConfigurationNode find(String element, String attribute, String value) throws RemoteException
    {
        // m_nodes is transient, so it is null after deserialization. It is read again here, and a
        // site that has left the configuration in the meantime surfaces as a RemoteException, the
        // only checked type the callers declare besides their own.
        if (m_nodes == null)
        {
            try
            {
                m_nodes = findNodes(m_pk);
            }
            catch (SiteContextException e)
            {
                throw new RemoteException(e.getMessage(), e);
            }
        }
        // The language node is searched first. A parameter defined under both the language GB and
        // the site therefore returns the GB value.
        ConfigurationNode found = m_nodes[0] == null ? null : findChild(m_nodes[0], element, attribute, value);
        return found != null ? found : findChild(m_nodes[1], element, attribute, value);
    }

    private static DataMap attributes(ConfigurationNode node)
    {
        // The attributes are copied into a new LinkedHashMap, which keeps their order, so callers
        // can change the result without touching the configuration node.
        return new DataMap(new LinkedHashMap(node.getAttributes()));
    }

    public String getSiteId()
    {
        return m_pk.m_site;
    }

    public String getLanguageId()
    {
        return m_pk.m_lang;
    }

    public String getStringParameter(String key) throws KeyNotFoundException, RemoteException
    {
        // Presence is decided by the node, not by its text, so a parameter with no text is found
        // and yields null rather than throwing.
        ConfigurationNode parameter = find("parameter", "name", key);
        if (parameter == null)
        {
            throw new KeyNotFoundException(key, m_pk + ". Site parameter not found: " + key);
        }
        return value(parameter);
    }

    /**
     * @return the text of a parameter, or null for a parameter written with no text: a site
     *         parameter with no value (a NULL value in the site database) reaches its readers as null
     */
    private static String value(ConfigurationNode parameter)
    {
        String value = parameter.getStringValue();
        // Only zero-length text becomes null; text made of spaces is returned unchanged.
        return value == null || value.length() == 0 ? null : value;
    }

    public String getStringParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        return getStringParameter(key);
    }

    public Integer getIntegerParameter(String key) throws KeyNotFoundException, RemoteException
    {
        String value = getStringParameter(key);
        // Trimmed before parsing, so " 12 " gives 12. A null value stays null, and text that is
        // not a number throws the unchecked NumberFormatException.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public Integer getIntegerParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        return getIntegerParameter(key);
    }

    public Boolean getBooleanParameter(String key) throws KeyNotFoundException, RemoteException
    {
        // Util.toBoolean maps "TRUE" in any case to TRUE, any other text to FALSE, and null to
        // null.
        return Util.toBoolean(getStringParameter(key));
    }

    public Boolean getBooleanParameter(String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        return getBooleanParameter(key);
    }

    public Float getFloatParameter(String key) throws KeyNotFoundException, RemoteException
    {
        String value = getStringParameter(key);
        // Parsed as getIntegerParameter does: trimmed, null kept, and bad text throws
        // NumberFormatException.
        return value == null ? null : Float.valueOf(value.trim());
    }

    public DataMap getIntegerParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        DataMap result = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            // The existence check means a missing key is simply left out of the map, and
            // getIntegerParameter can then no longer throw KeyNotFoundException. A key that is
            // present but has no value maps to null.
            if (find("parameter", "name", keys[i]) != null)
            {
                result.put(keys[i], getIntegerParameter(keys[i]));
            }
        }
        return result;
    }

    public DataMap getBooleanParameters(String[] keys) throws KeyNotFoundException, RemoteException
    {
        DataMap result = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            // Same rule as getIntegerParameters: absent keys are omitted, and a present key with
            // no text maps to null.
            if (find("parameter", "name", keys[i]) != null)
            {
                result.put(keys[i], getBooleanParameter(keys[i]));
            }
        }
        return result;
    }

    public DataMap getParameters(String[] keys) throws RemoteException
    {
        DataMap result = new DataMap();
        for (int i = 0; i < keys.length; i++)
        {
            // Values come back as raw strings, with no trimming or typing. Missing keys are left
            // out and never throw.
            ConfigurationNode parameter = find("parameter", "name", keys[i]);
            if (parameter != null)
            {
                result.put(keys[i], value(parameter));
            }
        }
        return result;
    }

    public DataList getList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        ConfigurationNode list = find("list", "name", storeProc);
        // A list element found in the language or site node wins even when it has no rows, in
        // which case the result is an empty list and no custom list is consulted.
        if (list != null)
        {
            DataList result = new DataList();
            List rows = list.getChildren("row");
            for (int i = 0; i < rows.size(); i++)
            {
                DataList row = new DataList();
                List columns = ((ConfigurationNode) rows.get(i)).getChildren("col");
                for (int j = 0; j < columns.size(); j++)
                {
                    // Each col becomes one string, in configuration order, so column 0 of a row is
                    // its key.
                    row.add(((ConfigurationNode) columns.get(j)).getStringValue());
                }
                result.add(row);
            }
            return result;
        }
        // Only a name that neither node defines reaches the custom global lists.
        return getCustomList(storeProc);
    }

    /**
     * @return the custom global list, built on first use for the site and language
     */
    private DataList getCustomList(String name) throws KeyNotFoundException, RemoteException
    {
        // For example, SiteLangPK TEST/GB and the list NO_SL_MULTIPLE_IATA_CITIES give the key
        // "TEST/GB/NO_SL_MULTIPLE_IATA_CITIES".
        String cacheKey = m_pk + "/" + name;
        // The lock covers only the look-up here and the store below, not the build in between.
        synchronized (s_customLists)
        {
            if (s_customLists.containsKey(cacheKey))
            {
                return (DataList) s_customLists.get(cacheKey);
            }
        }
        ConfigurationNode config = getConfigurationNode("custom-global-list." + name);
        if (config == null)
        {
            throw new KeyNotFoundException(name, m_pk + ". Global list not found: " + name);
        }
        // The configuration handed to the list is built in three layers: the element's own
        // attributes (including class), then name, then every attribute child keyed by its name
        // attribute. A later put replaces an earlier one, so a child named class would override
        // the element's class.
        DataMap listConfig = attributes(config);
        listConfig.put("name", name);
        List attributes = config.getChildren("attribute");
        for (int i = 0; i < attributes.size(); i++)
        {
            ConfigurationNode attribute = (ConfigurationNode) attributes.get(i);
            listConfig.put(attribute.getAttributes().get("name"), attribute.getStringValue());
        }
        DataList result;
        try
        {
            // The class must have a public constructor taking a DataMap and must extend
            // AbstractCustomGlobalList. A missing class, a missing constructor, a failing
            // constructor or a wrong type all reach the generic catch below.
            AbstractCustomGlobalList customList = (AbstractCustomGlobalList) Class.forName(listConfig.getString("class"))
                .getConstructor(new Class[] {DataMap.class}).newInstance(new Object[] {listConfig});
            // A refusal is thrown and not cached, so every later call builds the list and asks
            // again.
            if (!customList.allowed(m_pk))
            {
                throw new KeyNotFoundException(name, m_pk + ". Global list not allowed for the site: " + name);
            }
            result = customList.buildList(m_pk);
        }
        catch (KeyNotFoundException e)
        {
            // This clause must come before the catch of Exception so that a refusal reaches the
            // caller unwrapped and unlogged.
            throw e;
        }
        catch (Exception e)
        {
            s_logger.error(m_pk + ". Cannot build the custom global list " + name, e);
            throw new RemoteException(m_pk + ". Cannot build the custom global list " + name, e);
        }
        synchronized (s_customLists)
        {
            // Only lists built without an exception are stored. The same DataList instance then
            // goes to every caller for this site and language.
            s_customLists.put(cacheKey, result);
        }
        return result;
    }

    public DataList getList(String storeProc, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        // The flag plays no part; the result is that of getList.
        return getList(storeProc);
    }

    public DataList getMergedList(String storeProc) throws KeyNotFoundException, RemoteException
    {
        // No site tree is read, so the merged list is just the site's own list.
        return getList(storeProc);
    }

    public String getStringFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        DataList row = getListFromList(storeProc, key);
        // Gives the first value after the key. With the row SGL, Single, the key "SGL" gives
        // "Single". A row holding only its key, or a key that no row has, gives null.
        return row == null || row.isEmpty() ? null : row.getStringAt(0);
    }

    public DataList getListFromList(String storeProc, String key) throws KeyNotFoundException, RemoteException
    {
        // A list that can be found neither in the nodes nor as a custom global list throws
        // KeyNotFoundException here. A list that exists but lacks the key only returns null.
        DataList list = getList(storeProc);
        for (int i = 0; list != null && i < list.size(); i++)
        {
            DataList row = (DataList) list.get(i);
            // The first row whose column 0 equals the key wins, and empty rows are skipped.
            if (!row.isEmpty() && String.valueOf(key).equals(row.getStringAt(0)))
            {
                DataList values = new DataList();
                // The values are copied out of a subList view into a new DataList, so a caller
                // changing the result cannot change a custom list that is cached and shared.
                values.addAll(row.subList(1, row.size()));
                return values;
            }
        }
        return null;
    }

    public DataList getListFromList(String storeProc, String key, boolean isParameterOverrideAllowed)
        throws KeyNotFoundException, RemoteException
    {
        return getListFromList(storeProc, key);
    }

    /**
     * @return the attributes of the parameter in the configuration
     */
    public DataMap getParameterProperties(String parameterKey) throws KeyNotFoundException, RemoteException
    {
        ConfigurationNode parameter = find("parameter", "name", parameterKey);
        if (parameter == null)
        {
            throw new KeyNotFoundException(parameterKey, m_pk + ". Site parameter not found: " + parameterKey);
        }
        // The result includes the name attribute itself, for example {name=SITE_OFFICE_ID} for a
        // parameter with no other attributes.
        return attributes(parameter);
    }

    /**
     * @return for each parameter the site defines, its attributes in the configuration
     */
    public DataMap getParametersProperties(String[] parameterKey) throws RemoteException
    {
        DataMap result = new DataMap();
        for (int i = 0; i < parameterKey.length; i++)
        {
            ConfigurationNode parameter = find("parameter", "name", parameterKey[i]);
            if (parameter != null)
            {
                // Parameters that neither node defines are left out of the map instead of
                // throwing.
                result.put(parameterKey[i], attributes(parameter));
            }
        }
        return result;
    }

    /**
     * @return for each key found in the first column of the list of the site, the attributes of its
     *         row in the configuration
     */
    public DataMap getParametersProperties(String listName, String[] parameterKey) throws RemoteException
    {
        DataMap result = new DataMap();
        ConfigurationNode list = find("list", "name", listName);
        // Only lists in the language or site node are read here: a custom global list, or a
        // missing list, yields an empty map.
        List rows = list == null ? new java.util.ArrayList() : list.getChildren("row");
        for (int i = 0; i < rows.size(); i++)
        {
            ConfigurationNode row = (ConfigurationNode) rows.get(i);
            // The row's key is whatever getStringProperty("col") returns for the row.
            String key = row.getStringProperty("col");
            for (int j = 0; j < parameterKey.length; j++)
            {
                // The containsKey test keeps the attributes of the first row that has a given key.
                if (parameterKey[j].equals(key) && !result.containsKey(key))
                {
                    result.put(key, attributes(row));
                }
            }
        }
        return result;
    }

    /**
     * @return the attributes of the list of the site, or of the custom global list, in the
     *         configuration
     */
    public DataMap getListProperties(String storeProc) throws KeyNotFoundException, RemoteException
    {
        ConfigurationNode list = find("list", "name", storeProc);
        if (list == null)
        {
            // For a custom global list, only the element's own attributes are returned, without
            // its attribute children and without the name added when the list is built.
            list = getConfigurationNode("custom-global-list." + storeProc);
        }
        if (list == null)
        {
            throw new KeyNotFoundException(storeProc, m_pk + ". Global list not found: " + storeProc);
        }
        return attributes(list);
    }

    /**
     * @return the key mapped to FALSE: the site tree has no source, so nothing is inherited
     */
    public DataMap isParameterValueInherited(String parameterKey) throws KeyNotFoundException, RemoteException
    {
        // The call serves only to throw KeyNotFoundException for an unknown parameter; its result
        // is discarded.
        getParameterProperties(parameterKey);
        DataMap result = new DataMap();
        result.put(parameterKey, Boolean.FALSE);
        return result;
    }

    /**
     * @return the list name mapped to FALSE: the site tree has no source, so nothing is inherited
     */
    public DataMap isListValueInherited(String storeProc) throws KeyNotFoundException, RemoteException
    {
        // The call serves only to throw KeyNotFoundException for an unknown list.
        getListProperties(storeProc);
        DataMap result = new DataMap();
        result.put(storeProc, Boolean.FALSE);
        return result;
    }

    private ConfigurationNode findId(String element, Integer id) throws IdNotFoundException, RemoteException
    {
        // Ids are compared as text, so the Integer 9125 matches id="9125", while a zero-padded id
        // such as "09125" never matches.
        ConfigurationNode node = find(element, "id", String.valueOf(id));
        if (node == null)
        {
            throw new IdNotFoundException(id);
        }
        return node;
    }

    public String getError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        return findId("error", errorId).getStringValue();
    }

    public String getRawError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        // Returns the same text as getError: nothing here is formatted or substituted.
        return findId("error", errorId).getStringValue();
    }

    /**
     * @return the text under the id (as a string), with the severity (attribute "type") as its
     *         attribute TYPE
     */
    public DataMap getSeverityError(Integer errorId) throws IdNotFoundException, RemoteException
    {
        ConfigurationNode error = findId("error", errorId);
        DataMap result = new DataMap();
        result.put(errorId.toString(), error.getStringValue());
        // For id 9125 of type E, the map holds "9125" mapped to the text, with TYPE set to "E" on
        // that key. A missing type attribute gives a null TYPE.
        result.putAttribute(errorId.toString(), "TYPE", error.getAttributes().get("type"));
        return result;
    }

    /**
     * @return the texts of the known ids, keyed by id
     */
    public IntDataMap getErrors(Integer[] errorId) throws RemoteException
    {
        return getTexts("error", errorId);
    }

    public String getResource(Integer resourceId) throws IdNotFoundException, RemoteException
    {
        return findId("resource", resourceId).getStringValue();
    }

    /**
     * @return the texts of the known ids, keyed by id
     */
    public IntDataMap getResources(Integer[] resourceIds) throws RemoteException
    {
        return getTexts("resource", resourceIds);
    }

    /**
     * Shared by getErrors and getResources. Unknown ids are left out of the result instead of
     * throwing IdNotFoundException.
     */
    private IntDataMap getTexts(String element, Integer[] ids) throws RemoteException
    {
        IntDataMap result = new IntDataMap();
        for (int i = 0; i < ids.length; i++)
        {
            ConfigurationNode node = find(element, "id", String.valueOf(ids[i]));
            if (node != null)
            {
                result.put(ids[i], node.getStringValue());
            }
        }
        return result;
    }

    /**
     * @return an empty list: a located site context is not overridden
     */
    public OverrideContextIdList getInnerOverrideContextList()
    {
        // A new empty list is returned on each call, so a caller adding to it affects nothing
        // else.
        return new OverrideContextIdList();
    }

    /**
     * @return null: no source of cyphers is given to the site context
     */
    public Cypher getCypher(String useCase)
    {
        return null;
    }
}
