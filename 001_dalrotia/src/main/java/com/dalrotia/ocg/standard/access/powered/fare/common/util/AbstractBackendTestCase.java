package com.dalrotia.ocg.standard.access.powered.fare.common.util;

import com.dalrotia.jcp.util.configuration.ConfigurationInit;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend_OCG_PDT;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend_OCG_PRD;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend_OCG_PROD;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend_OCG_PT;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2Backend_SEP_UAT;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.interfaces.BackendTest;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds.MgdsBackend_Galileo;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds.MgdsBackend_Sabre;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml.API1AXMLBackend_OCG_PDT;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml.API1AXMLBackend_SEP_UAT;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.properties.mock.UnitTestingConfigurationInit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Properties;

import org.apache.commons.lang.ArrayUtils;

/**
 * This class is a base class for unit tests using various backends. Currently,
 * it is used to provide an abstract of backends with OTA verbs that can be send
 * towards a mock VerbHandler or a real VerbHandler.
 * 
 * Sub classes that instantiate a VerbHandler should call
 * {@link #useMockVerbHandlers(boolean)} to set a mock or non mock VerbHandlers
 * in the Handler Map. The real configuration frame work is used for real
 * Verbhandlers, and the configuration Mock is used (with its xsl mock) for the
 * mock Verbhandlers.
 */
public abstract class AbstractBackendTestCase extends ExtendedTestCase
        implements ConfigurationInit
{
    protected static final String CONNECTORS_CONF_FILE_PATH = "connectorsConf.xml";

    protected static final String UF_ENV_FILE_PATH = "ufEnv.xml";

    /**
     * The directory name wrapped in platform separators, e.g. "/be/" on Unix.
     */
    static final String BE = File.separatorChar + "be" + File.separatorChar;

    public static final String[] SUBSYSTEMS = { "ARD", "SELL", "AeRE", "AeTM" };

    static String userDir = System.getProperty("user.dir");

    static String bePathDir = null;

    static String confDir = null;

    static
    {
        // Runs once at class load. The working directory must contain a be segment, and the first
        // occurrence is the one used.
        final int pos = userDir.indexOf(AbstractBackendTestCase.BE);

        if (pos == -1)
        {
            // This error escapes class initialization, so later uses of the class fail with
            // NoClassDefFoundError.
            fail("Can't find '" + AbstractBackendTestCase.BE
                    + "' in current directory " + userDir);
        }

        // Example: user.dir "/w/be/mod/x" gives bePathDir "/w/be/".
        bePathDir = userDir.substring(0, pos
                + AbstractBackendTestCase.BE.length());

        // The first subsystem, in array order, that has an existing config directory wins. If none
        // exists, confDir stays null, and getXMLFiles then resolves the file name against the
        // working directory.
        for (int i = 0; i < AbstractBackendTestCase.SUBSYSTEMS.length; i++)
        {
            // Example: "/w/be/../../domains/ARD/apps/config/backendapp/".
            final String dir = AbstractBackendTestCase.bePathDir
                    + "../../domains/" + AbstractBackendTestCase.SUBSYSTEMS[i]
                    + "/apps/config/backendapp" + "/";

            if (new File(dir).isDirectory())
            {
                AbstractBackendTestCase.confDir = dir;
                break;
            }
        }
    }

    /**
     * Set by the constructor and never null once it returns, since an unmatched identifier throws.
     */
    protected BackendTest m_backend;

    /**
     * Contains the Verb Handler to use. Depending on
     * {@link #useMockVerbHandlers(boolean)} this can contain VH Mock HB or real
     * VH HB.
     */
    protected VerbHandlerMap m_verbHandlers = null;

    protected VerbHandler m_verbHandler;

    /**
     * Constructor
     * 
     * @param backendIdentifier
     *            identifier of the backend to use
     * @param officeID
     *            used as officeID in tests
     */
    public AbstractBackendTestCase(final String backendIdentifier,
            final String officeID)
    {

        // Runs before any backend is created. It copies only when APIJNILayer.dll is not already
        // in the working directory.
        loadDLLs();

        // The APIv2 identifiers select the plain APIv2 backend; the API1AXML identifiers select the
        // API1AXML one wrapping a fresh APIv2 instance.
        if (backendIdentifier.equals(Parameters.APIv2_OCG_PDT))
        {
            m_backend = new APIv2Backend_OCG_PDT(officeID);
        }

        if (backendIdentifier.equals(Parameters.APIv2_OCG_PT))
        {
            m_backend = new APIv2Backend_OCG_PT(officeID);
        }

        if (backendIdentifier.equals(Parameters.APIv2_OCG_PRD))
        {
            m_backend = new APIv2Backend_OCG_PRD(officeID);
        }

        if (backendIdentifier.equals(Parameters.APIv2_OCG_PROD))
        {
            m_backend = new APIv2Backend_OCG_PROD(officeID);
        }

        if (backendIdentifier.equals(Parameters.APIv2_SEP_UAT))
        {
            m_backend = new APIv2Backend_SEP_UAT(officeID);
        }

        if (backendIdentifier.equals(Parameters1AXML.API1AXML_OCG_PDT))
        {
            m_backend = new API1AXMLBackend_OCG_PDT(new APIv2Backend_OCG_PDT(
                    officeID), officeID);
        }

        if (backendIdentifier.equals(Parameters1AXML.API1AXML_SEP_UAT))
        {
            m_backend = new API1AXMLBackend_SEP_UAT(new APIv2Backend_SEP_UAT(
                    officeID), officeID);
        }

        // These two identifiers are plain literals, not Parameters constants.
        if (backendIdentifier.equals("PASS_GALILEO"))
        {
            m_backend = new MgdsBackend_Galileo(officeID);
        }

        if (backendIdentifier.equals("PASS_SABRE"))
        {
            m_backend = new MgdsBackend_Sabre(officeID);
        }

        // A null identifier fails earlier, on equals, with NullPointerException.
        if (null == m_backend)
        {
            throw new RuntimeException("Backend not found: ["
                    + backendIdentifier + "]");
        }
    }

    /**
     * This method load internal DLLs
     */
    protected static void loadDLLs()
    {
        final Properties properties = new Properties();
        // Example: "/w/be/utilities/Planitgo/".
        final String hardcodedPath = bePathDir + "utilities/Planitgo/";
        final String hardcodedDLL = "/APIJNILayer.dll";
        // The only guard is whether the DLL exists in the working directory. Once it has been
        // copied there, later runs skip the copy.
        File f = new File(userDir + hardcodedDLL);
        if (!f.exists())
        {
            try
            {
                properties.load(new FileInputStream(hardcodedPath
                        + "devproject.properties"));
            }
            catch (final Exception e)
            {
                fail("Unable to read " + hardcodedPath + "devproject.properties");
            }
            // The DLL path property must be defined, since its value is used directly. Its first
            // ${sysTools.DLL.server} placeholder becomes "/" plus the server value. Example:
            // "${sysTools.DLL.server}/dll" with server "s1" gives "/s1/dll".
            final File dir = new File(properties.getProperty(
                    "sysTools.bookingEngine.path.to.DLL").replaceFirst(
                    "\\$\\{sysTools.DLL.server\\}",
                    "/" + properties.getProperty("sysTools.DLL.server")));
            // list returns null when dir is not a readable directory, and then nothing is copied.
            final String[] children = dir.list();
            if (children != null)
            {
                for (int i = 0; i < children.length; i++)
                {
                    final String filename = children[i];
                    try
                    {
                        final FileChannel ic = new FileInputStream(dir
                                .toString()
                                + "/" + filename).getChannel();
                        // FileOutputStream truncates, so an existing file with the same name in
                        // the working directory is overwritten.
                        final FileChannel oc = new FileOutputStream(userDir
                                + "/" + filename).getChannel();
                        ic.transferTo(0, ic.size(), oc);
                        ic.close();
                        oc.close();
                    }
                    catch (final Exception e)
                    {
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception
    {
        // Points the configuration initialization property at the concrete test class, which
        // implements ConfigurationInit. It must be set before the handlers are created on the next
        // line.
        final String confInitClass = this.getClass().getName();
        System.setProperty(
                "com.dalrotia.jcp.util.configuration.InitializationClass",
                confInitClass);

        // The default is real handlers. A subclass that wants the mock calls useMockVerbHandlers
        // again, which releases the current map first.
        useMockVerbHandlers(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void tearDown() throws Exception
    {
        // Close the VerbHandler Map
        if (m_verbHandlers != null)
        {
            // The map is released before the handler. Both fields are nulled, so a second tearDown
            // does nothing.
            m_verbHandlers.release();
            m_verbHandlers = null;
        }
        // closing the VerbHandler
        if (m_verbHandler != null)
        {
            m_verbHandler.release();
            m_verbHandler = null;
        }
    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. No reference package for XSL files is set.
     * 
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers)
            throws ApiException, BadClassInitException
    {

        // A null reference adds no REF_PACKAGE_FOR_XSL_FILES entry, and callCS defaults to true.
        useMockVerbHandlers(useMockVerbHandlers, true, (String) null);
    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. The VerbHandler for XSL files are loaded from the package given
     * in
     * 
     * @param refClassForXslFiles
     *            and using relative paths.
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers,
            final String refClassForXslFiles) throws ApiException,
            BadClassInitException
    {

        useMockVerbHandlers(useMockVerbHandlers, true, refClassForXslFiles);
    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. The VerbHandler for XSL files are loaded from the package taken
     * from given class parameter, using relative paths.
     * 
     * @param refClassForXslFiles
     *            the reference class to use for the package of XSL files. Will
     *            be ignored if verbHandler is not a mock.
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers,
            final Class refClassForXslFiles) throws ApiException,
            BadClassInitException
    {
        // The full class name is passed on, not a package name. A null class throws
        // NullPointerException.
        final String refClass = refClassForXslFiles.getName();
        useMockVerbHandlers(useMockVerbHandlers, true, refClass);
    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. No reference package for XSL files is set.
     * 
     * @param callCS
     *            sets whether the Xsl may be or not replaced.
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers,
            final boolean callCS) throws ApiException, BadClassInitException
    {
        useMockVerbHandlers(useMockVerbHandlers, callCS, (String) null);

    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. The VerbHandler for XSL files are loaded from the package of the
     * given class and using relative paths.
     * </p>
     * In case of Xsl files, it may be useful to indicate whether the CallCS
     * flag is true. It can be true df the Xsl of the transformation replace it
     * or not
     * 
     * @param refClassForXslFiles
     *            the reference class to use for the package of XSL files. Will
     *            be ignored if verbHandler is not a mock.
     * @param callCS
     *            sets whether the Xsl may be or not replaced.
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers,
            final boolean callCS, final Class refClassForXslFiles)
            throws ApiException, BadClassInitException
    {
        final String refClass = refClassForXslFiles.getName();
        useMockVerbHandlers(useMockVerbHandlers, callCS, refClass);

    }

    /**
     * A mock or non mock VerbHandler in the Handler map for Verb need for the
     * backend. The VerbHandler for XSL files are loaded from the package given
     * in
     * 
     * @param refClassForXslFiles
     *            the reference class to use for the package of XSL files. Will
     *            be ignored if verbHandler is not a mock.
     * @param callCS
     *            sets whether the Xsl may be or not replaced.
     * @param useMockVerbHandlers
     *            specifies if the verbHandler is a mock or not
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void useMockVerbHandlers(final boolean useMockVerbHandlers,
            final boolean callCS, final String refClassForXslFiles)
            throws ApiException, BadClassInitException
    {
        final DataMap configurationDataMap = m_backend
                .createVerbHandlerConfigurationDataMap();

        // The map is created once and then reused; later calls release it instead of replacing it.
        if (m_verbHandlers == null)
        {
            m_verbHandlers = new VerbHandlerMap();
        }
        else
        {
            m_verbHandlers.release();
        }

        if (useMockVerbHandlers)
        {
            // In addition to the configurationDataMap, add the VH mock relative
            // path (dependent of the calling class)
            if (refClassForXslFiles != null)
            {
                addXslMockToConfigurationDataMap(configurationDataMap,
                        refClassForXslFiles);
            }

            addMockVerbHandlerInMap(m_verbHandlers, configurationDataMap,
                    callCS);
        }
        else
        {
            addNonMockVerbHandlerInMap(m_verbHandlers, configurationDataMap);
        }
    }

    /**
     * Adds the variables of the map needed for Mock VerbHandler to the given
     * configurationDataMap .
     * </p>
     * This variable describe a unique package name (without extra information)
     * from which Xsl files can be loaded relative to this package.
     * 
     * @param configurationDataMap
     *            to update with the package with XSL
     * @param refClassForXslFiles
     *            package used to load Xsl ressources.
     */
    protected void addXslMockToConfigurationDataMap(
            final DataMap configurationDataMap,
            final String refClassForXslFiles)
    {
        // This changes the caller's map in place, before the mock handler is built from it.
        configurationDataMap.put("REF_PACKAGE_FOR_XSL_FILES",
                refClassForXslFiles);
    }

    /**
     * Adds a Mock VerbHandler in the map of VerbHandlers for Verb need for the
     * backend. The VerbHandler for XSL files are loaded from the package given
     * in the configurationDatamap under REF_PACKAGE_FOR_XSL_FILES and using
     * relative paths.
     * 
     * @param verbHandlers
     *            the map of verbHandler
     * @param configurationDataMap
     *            containing the required variables for the handlers,
     *            configuration and hostConfig directories, as well as the Xsl
     *            mock package
     * @param callCS
     *            sets whether the Xsl may be or not replaced.
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void addMockVerbHandlerInMap(final VerbHandlerMap verbHandlers,
            final DataMap configurationDataMap, final boolean callCS)
            throws ApiException, BadClassInitException
    {
        // create the MOCK VerbHandler
        m_verbHandler = new AmadeusVerbHandlerXslMock(configurationDataMap,
                callCS);
        // m_verbHandler is set as a side effect so that tearDown can release it.
        verbHandlers.putVerbHandler(m_verbHandler);
    }

    /**
     * Adds a non-Mock VerbHandler in the map
     * 
     * @param verbHandlers
     * @param configurationDataMap
     * @throws ApiException
     * @throws BadClassInitException
     */
    protected void addNonMockVerbHandlerInMap(final VerbHandlerMap verbHandlers,
            final DataMap configurationDataMap) throws ApiException,
            BadClassInitException
    {
        // create the non Mock VerbHandler
        m_verbHandler = new AmadeusVerbHandler(configurationDataMap)
        {
            // The handler type comes from the backend, so one anonymous class serves every
            // backend.
            @Override
            public String getVerbHandlerType()
            {
                return m_backend.getVerbHandlerType();
            }
        };

        verbHandlers.putVerbHandler(m_verbHandler);
    }

    /**
     * Override the XML config files location
     *
     * @see com.dalrotia.jcp.util.configuration.ConfigurationInit
     */
    public File[] getXMLFiles()
    {

        // The unit-testing base files come first, followed by connectorsConf.xml from confDir.
        final File[] baseFiles = new UnitTestingConfigurationInit()
                .getXMLFiles();
        final File f1 = new File(confDir, CONNECTORS_CONF_FILE_PATH);
        final File f2 = new File(confDir, UF_ENV_FILE_PATH);
        final File[] ourFiles =
        { f1 };

        // Returns a new array; neither input is modified.
        return (File[]) ArrayUtils.addAll(baseFiles, ourFiles);
    }

    public boolean isParserValidating()
    {
        return false;
    }

    public boolean isParserUsingInternStrings()
    {
        return true;
    }

    public boolean isPropertyOverridingAllowed()
    {
        return false;
    }
}
