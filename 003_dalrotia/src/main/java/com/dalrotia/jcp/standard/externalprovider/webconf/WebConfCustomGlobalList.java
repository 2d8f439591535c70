package com.dalrotia.jcp.standard.externalprovider.webconf;

import com.dalrotia.jcp.util.configuration.ConfigurationException;
import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.framework.sitecontext.globallist.custom.AbstractCustomGlobalList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;
import com.dalrotia.ocg.util.transactioncontext.TransactionContextKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * This Custom Global List retrieves the values from a WebConf component. The component must provide 2D data on keys
 * under a common root node. The component is declared in the Java Cartridge Configuration.
 * </p>
 * <p>
 * The Custom Global List has to be declared as in the example below :
 * </p>
 * 
 * <pre>
 *      &lt;custom-global-list name="LNM_IFC_DISPLAY_NOSHOW_LIST_GL"
 *      class=
 *      "com.dalrotia.jcp.standard.externalprovider.webconf.WebConfCustomGlobalList" &gt;
 *          &lt;jcp:attribute name="numberOfColumns" data-type="string"&gt;3&lt;/jcp:attribute&gt;   
 *          &lt;jcp:attribute name="&lt;i&gt;component&lt;/i&gt;" data-type="string"&gt;site&lt;/jcp:attribute&gt;     
 *          &lt;jcp:attribute name="&lt;i&gt;root&lt;/i&gt;" data-type="string"&gt;/data/SiteContext/GlobalLists&lt;/jcp:attribute&gt;
 *          &lt;jcp:attribute name="&lt;i&gt;webConfName&lt;/i&gt;" data-type="string"&gt;LNM_IFC_DISPLAY_NOSHOW_LIST_GL&lt;/jcp:attribute&gt;
 *          &lt;jcp:attribute name="&lt;i&gt;rto&lt;/i&gt;" data-type="string"&gt;30000&lt;/jcp:attribute&gt;
 *      &lt;/custom-global-list&gt;
 * </pre>
 * 
 * <b>Use in the WebConf</b>
 * <ul>
 * <li>The GlobalList category should be in the root XML specified by the attribute <em>root</em>. The naming
 * convention must be the following one, where <em>X</em> corresponds to the column index:
 * 
 * <pre>
 * GlobalList[@name='&lt;glname&gt;']/Line/Col[@colIndex='&lt;X&gt;']
 * </pre>
 * 
 * </li>
 * <li>
 * If the attribute <em>webConfName</em> is present, the global list is first looked up in the WebConf under this
 * name, then under the name of the global-list's node in jcp-config.</li>
 * <li>If the attribute <em>webConfName</em> is absent, the name of the global list used in the WebConf is the name of
 * the global-list's node in jcp-config.</li>
 * </ul>
 * <b>Use cases and limitations</b>
 * <ul>
 * <li>Columns which are not defined in a line are filled with empty strings.</li>
 * <li>When the global list is defined more than once in the WebConf, {@link #buildList buildList} raises a
 * {@link SiteContextException SiteContextException}.</li>
 * <li>If nothing is found in WebConf, the value returned by {@link #buildList buildList} is null.</li>
 * <li>The return value of {@link #allowed(SiteLangPK site) allowed()} relies on the site parameter
 * <tt>SITE_WC_CUSTOM_GL_ENABLE</tt>.</li>
 * </ul>
 */
public class WebConfCustomGlobalList extends AbstractCustomGlobalList {

    /**
     * The name of the attribute in the global-list XML declaration which contains the global-list name.
     */
    protected static final String KEY_GL_NAME = "name";
    /**
     * The names of the attribute specifying the number of columns in the global list. An exception is raised in the
     * constructor of {@link WebConfCustomGlobalList} if the attribute is not specified or is not an integer. These
     * conditions prevent an instantiation of this custom global list.
     */
    protected static final String KEY_GL_NB_OF_FIELDS = "numberOfColumns";
    /**
     * The name of the attribute in the global-list XML declaration referring to the WebConf component required to store
     * this global list. An exception is raised in the constructor of {@link WebConfCustomGlobalList} if this prerequisite
     * is not satisfied.
     */
    protected static final String KEY_WEBCONF_COMPONENT = "component";
    /**
     * The name of the attribute in the global-list XML declaration referring to the name of the global list in the WebConf.
     * If this attribute is present, its XPath heads the list of XPaths, followed by the one built with the global-list
     * name.
     */
    protected static final String KEY_GL_NAME_IN_WEBCONF = "webConfName";
    /**
     * The name of the attribute in the global-list XML declaration referring to the response time-out associated to the
     * webconf component required to store this global list. This is an optional setting.
     */
    protected static final String KEY_RTO = "rto";
    /**
     * The name of the attribute in the global-list XML declaration referring to the XPath where the data is stored in the
     * WebConf. This is an optional value. If the attribute is not specified in the JCP configuration file, the default
     * value is '/data/SiteContext/GlobalLists'.
     */
    protected static final String KEY_ROOT = "root";
    /**
     * The division structure at the end of the path in the WebConf where the global list's settings can be found under its
     * possible aliases or default name (depending or not on the use of the attribute {@link #KEY_GL_NAME_IN_WEBCONF
     * KEY_GL_NAME_IN_WEBCONF}).
     */
    protected static final String WEBCONF_KEY_GL = "GlobalList";
    /**
     * The name of the attribute in the {@link #WEBCONF_KEY_GL GlobalList} XPath category referring to the global-list name
     * in the WebConf.
     */
    protected static final String WEBCONF_KEY_GL_NAME = "name";
    /**
     * The division structure below the {@link #WEBCONF_KEY_GL GlobalList} XPath category in the WebConf. It is used to
     * list the different lines in the same global list. One structure is dedicated to one line.
     */
    protected static final String WEBCONF_KEY_GL_ROW = "Line";
    /**
     * The name of the structure used to store individual settings (in the GlobalList structure).
     */
    protected static final String WEBCONF_KEY_GL_FIELD = "Col";
    /**
     * The name of the field number in the XPaths for individual settings in WebConf.
     */
    protected static final String WEBCONF_KEY_GL_FIELD_NB = "colIndex";
    /**
     * The name of the parameter to enable the usage of the Custom Global List in a site
     */
    protected static final String PARAM_ENABLED = "SITE_WC_CUSTOM_GL_ENABLE";

    /**
     * Stays null only when building the cache parameter failed while the WebConf cache was
     * unusable. buildList checks for null before any lookup.
     */
    private WebConfCacheParameter m_CacheParameter = null;
    private final String m_glName;
    /**
     * Filled only in the constructor. It holds at most two entries: the webConfName XPath, when
     * configured, ahead of the one built from the JCP name.
     */
    private final List<String> m_XPathExpressions = new ArrayList<>();
    private final int m_NbOfFields;
    /**
     * Becomes false only in the case where m_CacheParameter stays null. allowed() then returns
     * false without reading any site parameter.
     */
    private boolean m_InitSuccess = true;

    /**
     * <p>
     * Reads the global-list name, the number of columns, the WebConf component, the optional response time-out, the
     * optional XPath root and the optional WebConf name from the attributes. If the root is not specified, then the root
     * value will be '/data/SiteContext/GlobalLists'.
     * </p>
     * <b>Implementation details on the cache optimization</b>
     * <ul>
     * <li>The WebConf cache parameter is built at creation time with
     * {@link WebConfCacheParameter#WebConfCacheParameter(String) WebConfCacheParameter(String)}.</li>
     * <li>If the cache parameter cannot be built while the WebConf cache is not usable, field {@code m_CacheParameter}
     * stays {@code null} and the list is not allowed. In this case, any call to {@link #buildList(SiteLangPK)} will
     * result in a {@link com.dalrotia.ocg.framework.sitecontext.SiteContextException SiteContextException}.</li>
     * </ul>
     * 
     * @param attributes the attributes used to configure this global list
     */
    public WebConfCustomGlobalList(DataMap attributes) {
        // name, numberOfColumns and component are mandatory. Each missing or invalid one aborts
        // construction with a ConfigurationException.
        super(attributes);
        m_glName = attributes.getString(KEY_GL_NAME);
        if (m_glName == null) {
            throw new ConfigurationException("A WebConf custom global-list has no name.");
        }
        String nbOfFields = attributes.getString(KEY_GL_NB_OF_FIELDS);
        if (nbOfFields == null) {
            throw new ConfigurationException(new StringBuilder().append("The WebConf custom global-list \"")
                    .append(m_glName).append("\" has no value for attribute \"").append(KEY_GL_NB_OF_FIELDS)
                    .append("\" in the JCP configuration.").toString());
        }
        try {
            // No range check: the value becomes the array size of every row. With "0" every row is
            // empty and any Col is rejected as out of range.
            m_NbOfFields = Integer.parseInt(nbOfFields);
        }
        catch (NumberFormatException ex) {
            throw new ConfigurationException(new StringBuilder().append("The WebConf custom global-list \"")
                    .append(m_glName).append("\" has not an integer as value for attribute \"")
                    .append(KEY_GL_NB_OF_FIELDS).append("\" in the JCP configuration.").toString(), ex);
        }
        String wcComponent = attributes.getString(KEY_WEBCONF_COMPONENT);
        if (wcComponent == null) {
            throw new ConfigurationException("The WebConf custom global-list \"" + m_glName
                    + "\" is not linked to any WebConf component in the JCP configuration.");
        }
        try {
            // A failure here is fatal only while the WebConf cache is usable. Otherwise it is
            // swallowed and the list is marked as not allowed.
            m_CacheParameter = new WebConfCacheParameter(wcComponent);
            if (attributes.containsKey(KEY_RTO)) {
                String rto = attributes.getString(KEY_RTO);
                try {
                    // An rto that is not an integer only logs a warning. setRTO is then not called
                    // and construction continues.
                    m_CacheParameter.setRTO(Integer.parseInt(rto));
                }
                catch (NumberFormatException e) {
                    if (WebConfCacheToolkit.logger.isWarnEnabled()) {
                        WebConfCacheToolkit.logger
                                .warn("In the WebConf custom global-list parameters, the response time-out \"" + rto
                                        + "\" is not an integer.");
                    }
                }
            }
        }
        catch (RuntimeException e) {
            // An unusable cache is tolerated: m_CacheParameter stays null and m_InitSuccess
            // becomes false.
            if (WebConfCacheToolkit.isWebConfCacheUsable()) {
                throw e;
            }
            m_InitSuccess = false;
        }
        String root = attributes.getString(KEY_ROOT);
        // An empty root counts as missing. For webConfName only null counts as missing, so an
        // empty webConfName still adds the XPath "<root>/GlobalList[@name='']".
        if (root == null || "".equals(root)) {
            root = "/data/SiteContext/GlobalLists";
        }
        String glNameInWebConf = attributes.getString(KEY_GL_NAME_IN_WEBCONF);
        if (glNameInWebConf != null) {
            // Look for global-list XML definition `<root>/GlobalList[@name='<webconf name>']´ in the WebConf.
            m_XPathExpressions.add(createXPath(root, glNameInWebConf));
        }
        // Look for global-list XML definition `<root>/GlobalList[@name='<jcp name>']´ in the WebConf.
        m_XPathExpressions.add(createXPath(root, m_glName));
    }

    /** {@inheritDoc} */
    @Override
    public DataList buildList(SiteLangPK siteLang) throws SiteContextException {
        // If the cache parameter could not be set, the use of WebConf is not possible for this list.
        // This is not a regular use case.
        if (m_CacheParameter == null) {
            // Reached only after construction tolerated a failure. allowed() returns false in that
            // state.
            throw new SiteContextException("The cache parameter is null. The use of the WebConf custom global "
                    + m_glName + " should be disabled.");
        }
        NodeList glNodes;
        try {
            // The list is passed in its built order: WebConf name first, then JCP name. A
            // KeyNotFoundException means nothing was found.
            glNodes = WebConfCacheToolkit.retrieveCachedWebConfSettingsInNodeList(m_CacheParameter, m_XPathExpressions);
        }
        catch (KeyNotFoundException e) {
            // Null, not an empty list, so callers can tell "not defined in WebConf" apart from
            // "defined with no Line".
            return null;
        }
        catch (XPathExpressionException e) {
            throw new SiteContextException(buildListErrorMessage("Problem in XML data extraction").toString(), e);
        }
        // Several matching GlobalList nodes are rejected as ambiguous; no node is picked among
        // them.
        if (glNodes.getLength() > 1) {
            throw new SiteContextException(
                    buildListErrorMessage("Global-list defined more than once in WebConf. Ambiguous definition")
                            .toString());
        }
        // The single matching node must be an element so that its Line descendants can be
        // collected.
        Node glNode = glNodes.item(0);
        if (glNode instanceof Element) {
            // Generate the DataList
            return buildRowList(((Element) glNode).getElementsByTagName(WEBCONF_KEY_GL_ROW));
        }
        else {
            StringBuilder message = buildListErrorMessage("Unexpected global-list node type");
            message.append("Type code: ").append(glNode.getNodeType()).append(".");
            throw new SiteContextException(message.toString());
        }
    }

    /**
     * Provides an error message, ready to be thrown as an
     * {@link com.dalrotia.ocg.framework.sitecontext.SiteContextException SiteContextException}.
     * <ul>
     * <li>If there is only one XPath expression to be added to the message (it is always the case if the attribute
     * &laquo;&nbsp;webConfName&nbsp;&raquo; in the JCP configuration file is not specified), the sentence "The XPath
     * was: &quot;" will be added to the message. Otherwise, the sentence "The XPaths were: &quot;" will be added
     * followed by all the XPath expressions separated by commas.</li>
     * <li>The method adds at the end the sentence "The webconf custom global-list was " followed by the name.</li>
     * </ul>
     * 
     * @param prefix the beginning of the error message
     * @return the error message
     */
    private StringBuilder buildListErrorMessage(String prefix) {
        // Only reached from buildList paths that run after the null check on m_CacheParameter.
        assert m_CacheParameter != null;
        StringBuilder message = new StringBuilder(prefix);
        message.append(" for ").append(m_CacheParameter.toString());
        // Example: with webConfName "A" and name "B", the message ends with: The XPaths were:
        // "<root>/GlobalList[@name='A']", "<root>/GlobalList[@name='B']". It then names the global
        // list.
        if (m_XPathExpressions.size() == 0) {
            message.append(". No XPath.");
        }
        else if (m_XPathExpressions.size() == 1) {
            message.append(". The XPath was: \"").append(m_XPathExpressions.get(0)).append("\".");
        }
        else {
            message.append(". The XPaths were: \"").append(m_XPathExpressions.get(0));
            for (int i = 1; i < m_XPathExpressions.size(); i++) {
                message.append("\", \"").append(m_XPathExpressions.get(i));
            }
            message.append("\".");
        }
        message.append(". The webconf custom global-list was ").append(m_glName).append(".");
        return message;
    }

    /**
     * Parses the XML DOM sources and stores the multiple field settings into a {@link DataList DataList}.
     * 
     * @param rowNodeList the {@link NodeList NodeList} containing all rows stored in the WebConf for one global list
     * @return a {@link DataList DataList} filled with rows of the global list. These rows are made of fields that are
     * themselves {@link String String}s. Duplicate lines are all returned.
     * @throws SiteContextException if a row node is not an element, or if at least one field number in a given row is
     * not an integer or is out of range
     */
    private DataList buildRowList(NodeList rowNodeList) throws SiteContextException {
        DataList glDataList = new DataList();
        // getElementsByTagName returns every Line descendant in document order, nested ones
        // included. Each becomes one row, and duplicate rows are kept.
        for (int j = 0; j < rowNodeList.getLength(); j++) {
            Node currentRowNode = rowNodeList.item(j);
            if (currentRowNode instanceof Element) {
                glDataList.add(buildRow((Element) currentRowNode));
            }
            else {
                StringBuilder message = buildListErrorMessage("Unexpected row node");
                message.append("Type code: ").append(currentRowNode.getNodeType()).append(".");
                throw new SiteContextException(message.toString());
            }
        }
        return glDataList;
    }

    /**
     * Extracts all the fields of a row from the given XML element.
     * 
     * @param rowElement the element from which all the field values are to be extracted
     * @return the list of fields extracted from the node which corresponds to one row
     * @throws SiteContextException if at least one field number in a given row is not
     * an integer or is out of range
     */
    private DataList buildRow(Element rowElement) throws SiteContextException {
        // Row which should be used for the DataList filling.
        String[] rowTable = new String[m_NbOfFields];
        // Pre-filling makes every row exactly m_NbOfFields long. Columns not defined in WebConf
        // stay empty strings.
        Arrays.fill(rowTable, "");
        // Descendant search: Col elements deeper than direct children of the Line are picked up
        // too.
        NodeList fieldNodes = rowElement.getElementsByTagName(WEBCONF_KEY_GL_FIELD);
        if (fieldNodes != null) {
            // Fields should not be assumed to be sorted in DataList
            int fieldNb = -1;
            for (int i = 0; i < fieldNodes.getLength(); i++) {
                Node currentFieldNode = fieldNodes.item(i);
                if (currentFieldNode instanceof Element) {
                    Element currentFieldElement = (Element) currentFieldNode;
                    String fieldNbString = currentFieldElement.getAttribute(WEBCONF_KEY_GL_FIELD_NB);
                    // A Col without colIndex takes the column after the previous Col. Example:
                    // colIndex 2, then two unnumbered Cols, give columns 2, 3 and 4. The last one
                    // is rejected if numberOfColumns is 4.
                    if (fieldNbString == null || fieldNbString.isEmpty()) {
                        fieldNb++; // A field with no field number is the one following the previous field
                    }
                    else {
                        try {
                            fieldNb = Integer.parseInt(fieldNbString);
                        }
                        catch (NumberFormatException ex) {
                            throw new SiteContextException(
                                    buildListErrorMessage("At least one field number is not an integer").toString(),
                                    ex);
                        }
                    }
                    // Only an explicit negative colIndex can get here, because implicit numbering
                    // always counts upward from at least 0.
                    if (fieldNb < 0) {
                        throw new SiteContextException(buildListErrorMessage("At least one field number is negative")
                                .toString());
                    }
                    // Valid columns run from 0 to m_NbOfFields - 1. With numberOfColumns = 3,
                    // colIndex 3 is rejected.
                    if (fieldNb >= m_NbOfFields) {
                        throw new SiteContextException(
                                buildListErrorMessage("At least one field number is greater than the number fields ("
                                        + m_NbOfFields + ")").toString());
                    }
                    String nodeValue = WebConfCacheToolkit.getElementValue(currentFieldElement);
                    // A later Col with the same index overwrites an earlier one. A null value
                    // keeps the earlier value or the empty string.
                    if (nodeValue != null) {
                        rowTable[fieldNb] = nodeValue;
                    }
                }
            }
        }
        DataList rowDataList = new DataList();
        // Values are copied in column order, whatever the order of the Col elements.
        for (String value : rowTable) {
            rowDataList.add(value);
        }
        return rowDataList;
    }

    /** {@inheritDoc} */
    public String[] registerLists() {
        return null; // No need to export a custom Global List
    }

    /** {@inheritDoc} */
    public String[] registerParameters() {
        // Registers the enable switch that allowed() reads.
        return new String[] { PARAM_ENABLED };
    }

    /** {@inheritDoc} */
    public Integer[] registerResources() {
        return null; // No need to register a resource
    }

    /**
     * This method is used in order to know if the list is allowed for that site. It returns {@code false} if the
     * initialization failed. Otherwise the method reads the site parameter called <tt>SITE_WC_CUSTOM_GL_ENABLE</tt> for
     * the site of the transaction and returns its value. If the value is {@code null} the method returns {@code true}
     * and logs a warning. If an exception is raised during the retrieval, the method returns {@code true}; the exception
     * is logged in debug level, or a warning is logged if <i>pk</i> is the site of the transaction.
     * 
     * @param pk the site and language for which the list is requested
     * @return the value of the parameter <code>SITE_WC_CUSTOM_GL_ENABLE</code> or true when in trouble.
     */
    public boolean allowed(SiteLangPK pk) {
        // Checked before the transaction context is read, so an uninitialised list is refused even
        // without a site in context.
        if (!m_InitSuccess) {
            return false;
        }

        // The parameter is read for the transaction's site. pk only appears in log messages and
        // decides whether a warning is emitted.
        SiteLangPK initialPK = (SiteLangPK) TransactionContext.getProperty(TransactionContextKey.SITE_LANG);
        if (initialPK == null) {
            // Raised unchecked. Lookup failures, in contrast, default to true.
            throw new IllegalStateException(
                    "No SiteLangPK occurs in the transaction context. The adding should have been done in the FrameworkFilter.");
        }

        Boolean isEnabled;
        try {
            isEnabled = getBooleanParameter(initialPK, PARAM_ENABLED);
            if (isEnabled == null) {
                if (WebConfCacheToolkit.logger.isWarnEnabled()) {
                    WebConfCacheToolkit.logger
                            .warn(String
                                    .format("The value of site parameter %s is null for %s", PARAM_ENABLED, pk));
                }
                // An unset parameter counts as enabled.
                isEnabled = true;
            }
        }
        catch (KeyNotFoundException e) {
            if (WebConfCacheToolkit.logger.isDebugEnabled()) {
                WebConfCacheToolkit.logger
                        .debug(String.format(
                                "An exception happened during the retrieval of site parameter %s's value for %s.",
                                PARAM_ENABLED, initialPK), e);
            }
            else if (WebConfCacheToolkit.logger.isWarnEnabled() && pk.equals(initialPK)) {
                WebConfCacheToolkit.logger
                        .warn(String
                                .format("KeyNotFoundException was raised during the retrieval of site parameter %s for %s. %s You will get further details if you set the trace level to DEBUG.",
                                        PARAM_ENABLED, initialPK, e.getMessage()));
            }
            // A failed lookup enables the list, the same as an unset parameter.
            isEnabled = true;
        }
        catch (SiteContextException e) {
            if (WebConfCacheToolkit.logger.isDebugEnabled()) {
                WebConfCacheToolkit.logger
                        .debug(String.format(
                                "An exception happened during the retrieval of site parameter %s's value for %s.",
                                PARAM_ENABLED, initialPK), e);
            }
            else if (WebConfCacheToolkit.logger.isWarnEnabled() && pk.equals(initialPK)) {
                WebConfCacheToolkit.logger
                        .warn(String
                                .format("SiteContextException was raised during the retrieval of site parameter %s for %s. %s You will get further details if you set the trace level to DEBUG.",
                                        PARAM_ENABLED, initialPK, e.getMessage()));
            }
            // Same fallback as for KeyNotFoundException: the list stays allowed.
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * Creates the {@link #WEBCONF_KEY_GL GlobalList} XPath expression in the WebConf for a global-list of name
     * <i>webConfName</i>. Appends the name of the global-list and the separating square brackets and return the created
     * XPath expression.
     * 
     * @param root the beginning of the XPath expression
     * @param webConfName the name of the global list to be added
     * @return the new XPath expression which allows to retrieve information for a global-list in WebConf
     */
    private static String createXPath(String root, String webConfName) {
        StringBuilder xPathExpression = new StringBuilder(root);
        xPathExpression.append("/").append(WEBCONF_KEY_GL).append("[@").append(WEBCONF_KEY_GL_NAME).append("='")
                .append(webConfName).append("']");
        return xPathExpression.toString();
    }
}
