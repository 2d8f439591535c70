/*
 * Produces a mocked XML response for a request by wrapping the request, the original response and
 * any exception message under one root element, running a root XSL stylesheet over it, and then
 * putting a namespace back on the result. The constructor fixes the reference class, its package
 * path and the XSL directory derived from the working directory. A resolver then looks up the
 * stylesheet and its imports first in that directory and then as class-path resources. The
 * namespace fields are written while the combined document is built and read when the namespace is
 * restored, so each call depends on the values stored earlier in the same call. If any step fails,
 * the caller gets back the original exception or the unmodified response.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.mock;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.StringUtils;
import org.jdom.CDATA;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class is responsible for mocking VerbHandlers responses.
 * <br>
 * The request and the response of a VerbHandler are combined into one XML document:
 * 
 * <pre>
 *  &lt;Verb>
 *   &lt;!-- request root element, without namespace --&gt;
 *   &lt;!-- response root element, without namespace --&gt;
 *   &lt;ErrorJRES>&lt;![CDATA[ original exception message, if any ]]>&lt;/ErrorJRES>
 *  &lt;/Verb></pre>
 * 
 * The XSL stylesheet <i>XslMockVH_Root.xsl</i> is then applied on this document to produce the mocked response.
 * The stylesheet and its imports are looked up in the XSL files directory of the reference package, and
 * otherwise as resources of the reference class.
 * <p>
 * The namespaces are removed from the request and the response in the combined XML, so that the XSLT works
 * on XML without namespace. When the request had a namespace, the namespace of the original response, or
 * else the 'nsmock' namespace declared on the root of the mocked response, is set again on the mocked response.
 */
public class VerbHandlerXslMock {

    /**
     * Passed to the transformer factory as the "indent-number" attribute for the output of the
     * transformation.
     */
    private static final Integer INDENTATION              = 2;
    private static final String  SLASH                    = "/";
    /**
     * Regular expression matching one backslash, used with replaceAll to turn Windows path
     * separators into slashes.
     */
    private static final String  BACKSLASH                = "\\\\";
    /**
     * Regular expression matching a literal dot, used to turn a package name into a path, e.g.
     * "a.b.c" becomes "a/b/c".
     */
    private static final String  DOT                      = "\\.";
    private static final String  BE_DIR                   = "be";
    /**
     * The working directory is cut just after its first occurrence of this segment to get the base
     * XSL directory.
     */
    private static final String  BE_DIR_SLASHED           = "/be/";
    /**
     * Used only when the working directory contains no "/be/": the part before this segment is
     * taken as the directory to scan.
     */
    private static final String  WLS_DOMAINS_DIR          = "/domains";
    /**
     * Prefix of the namespace declaration on the mocked root that is applied when the response had
     * no namespace but the request had one.
     */
    private static final String  NAMESPACE_NSMOCK         = "nsmock";

    private static final String  ROOT_ELEMENT             = "Verb";
    private static final String  EXCEPTION_ELEMENT        = "ErrorJRES";

    /**
     * Relative path appended under the "be" directory, followed by the reference package path.
     */
    private static final String  DEFAULT_XSL_FILES_HOME_BASE = "airshopper/legacy/src/main/resources/";

    private static final String  ROOT_MOCK_XSL_FILE       = "XslMockVH_Root.xsl";

    /** The logger used in this class. */
    private static Logger s_logger = LoggerFactory.getLogger (VerbHandlerXslMock.class);

    /**
     * Used both to load the root stylesheet and to resolve its imports during the transformation.
     */
    private URIResolver uriResolver = null;
    private Class       refClass = null;
    private String      refPackage = null;
    
    /**
     * Computed once in the constructor; when null, stylesheets are looked up only as resources.
     */
    private String xslFilesDirectory = null;
    private String xslFilesHomeBase  = DEFAULT_XSL_FILES_HOME_BASE;
    
    /**
     * Set while the combined document is built and read later by addNamespace; reset at the start
     * of every build.
     */
    private Namespace requestNamespace  = Namespace.NO_NAMESPACE;
    private Namespace responseNamespace = Namespace.NO_NAMESPACE;

    /**
     * Uses the default home base for the XSL directory.
     */
    public VerbHandlerXslMock (String theRefClass) {
        this (theRefClass, DEFAULT_XSL_FILES_HOME_BASE);
    }
    /**
     * Order matters here: refPackage and xslFilesHomeBase must be set before getXslFilesDirectory
     * runs, because both are appended to the directory it returns and are also read by the
     * directory filter.
     */
    public VerbHandlerXslMock (String theRefClass, String xslFilesHomeBase) {
        // When not given or not found, this class is used as reference class :
        if (theRefClass != null) {
            try {
                refClass = Class.forName (theRefClass);
                refPackage = refClass.getPackage().getName().replaceAll(DOT, SLASH);
            } catch (ClassNotFoundException e) {
                s_logger.error("VerbHandlerXslMock: Class '"
                             + theRefClass + "' not found!");
                // Clearing the name makes the fallback below apply the same way as when no class
                // name was given.
                theRefClass = null;
            }
        }
        if (theRefClass == null) {
            refClass = VerbHandlerXslMock.class;
            refPackage = refClass.getPackage().getName().replaceAll(DOT, SLASH);
        }
        this.xslFilesHomeBase = xslFilesHomeBase;
        xslFilesDirectory = getXslFilesDirectory();
        uriResolver = new XslImportUriResolver ();
    }

    /**
     * This method provides the mocked response.
     *
     * @param request           : incoming request.
     * @param response          : original response.
     * @param originalException : original exception or null.
     * @return                  : mocked response.
     * @throws ApiException     : exception.
     */
    public String getMockedResponse(final String request, final String response, final Exception originalException) 
    throws ApiException {
        // Runs the three steps in order: build the combined document, which also records the
        // namespaces; transform it; then restore a namespace based on the recorded values.
        String mockedResponse = null;
        try {
            final String combinedData = createCombinedData(request, response, originalException);
            mockedResponse = createMockedResponse(request, combinedData);
            mockedResponse = addNamespace (mockedResponse);

        } catch (final Exception mockException) {
            s_logger.error("Exception caught during the mocking XSL transformation: ", mockException);
            // Any failure of the mock is hidden behind the real outcome: an original ApiException
            // is rethrown unchanged, any other original exception is wrapped, and without one the
            // original response is returned as is.
            if (originalException != null) {
                if (originalException instanceof ApiException) {
                    final ApiException apiException = (ApiException) originalException;
                    throw apiException;
                }
                throw new ApiException (false, 0, originalException.getMessage(), originalException);
            } else {
                mockedResponse = response;
            }
        }
        return mockedResponse;
    }
    
    /**
     * This method provides the mocked response.
     *
     * @param request           : incoming request.
     * @param response          : original response.
     * @return                  : mocked response.
     * @throws ApiException     : exception.
     */
    public String getMockedResponse(final String request, final String response) 
    throws ApiException {
        // Same as the three-argument form with no original exception, so a mocking failure returns
        // the original response.
        return getMockedResponse (request, response, null);
    }

    /**
     * A new factory and transformer are created on each call. The resolver is set on the factory
     * so that imports and includes are resolved while the stylesheet is compiled, and on the
     * transformer so that documents loaded during the transformation are resolved too.
     */
    private String createMockedResponse(final String request, final String combinedData) 
    throws ApiException {
        final String xsltFile = ROOT_MOCK_XSL_FILE;
        String mockedResponse = null;
        try {
            final TransformerFactory transformerFactory = SAXTransformerFactory.newInstance();
            transformerFactory.setAttribute ("indent-number", INDENTATION);
            transformerFactory.setURIResolver (uriResolver);
            final Source streamXslSource = uriResolver.resolve (xsltFile, null);
            final Transformer transformer = transformerFactory.newTransformer (streamXslSource);
            transformer.setURIResolver (uriResolver);
            final Source streamXmlSource = new StreamSource (new StringReader (combinedData));
            // The length of the combined data is only an initial capacity for the writer, not a
            // limit.
            final StreamResult streamResult = new StreamResult (new StringWriter (combinedData.length()));
            transformer.transform (streamXmlSource, streamResult);
            mockedResponse = streamResult.getWriter().toString();

        } catch (TransformerConfigurationException e) {
            throw new ApiException ("Could not initialize transformer with xslt source : " + xsltFile, e);
        } catch (TransformerException e) {
            // The error message quotes at most the first 50 characters of the request; e.g. a
            // 20-character request is quoted whole, and a 200-character one is cut to 50 followed
            // by "...".
            final int endIndex = Math.min (50, request.length());
            throw new ApiException ("Could not apply transformation " 
                                  + xsltFile + " on xml : " 
                                  + request.subSequence (0, endIndex) + "...", 
                                  e);
        }
        return mockedResponse;
    }

    /**
     * Builds the document &lt;Verb&gt; with children in this order: the request root, the response
     * root, then ErrorJRES. Any of these is left out when its input is null, or when the exception
     * message is blank.
     */
    private String createCombinedData (String request, String response, Exception exception)
    throws ApiException {
        final Element elVerb = new Element (ROOT_ELEMENT);
        final Document docVerb = new Document (elVerb);
        // Resetting here keeps the namespaces of a previous call from being reused when the
        // request or response is null in this call.
        requestNamespace  = Namespace.NO_NAMESPACE;
        responseNamespace = Namespace.NO_NAMESPACE;
        try {
            // The builder does not validate; together with the two features below, no external
            // entities are fetched while parsing the incoming strings.
            final SAXBuilder builder = new SAXBuilder (false);
            // Do not resolve external entities of the incoming data
            builder.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            if (request != null) {
                final Document docRequest  = builder.build (new StringReader (request));
                final Element  rootElemRequest = docRequest.getRootElement();
                requestNamespace = removeNamespaceFromDOM (rootElemRequest);
                // Detaching moves the parsed root element out of its own document so that it can
                // become a child of Verb.
                elVerb.addContent (rootElemRequest.detach());
            }
            if (response != null) {
                final Document docResponse = builder.build (new StringReader (response));
                final Element  rootElemResponse = docResponse.getRootElement();
                responseNamespace = removeNamespaceFromDOM (rootElemResponse);
                elVerb.addContent (rootElemResponse.detach());
            }
            if (exception != null) {
                final String msg = exception.getMessage();
                // Null, empty or whitespace-only messages add no ErrorJRES element.
                if (StringUtils.isNotBlank (msg)) {
                    final Element exceptionElem = new Element (EXCEPTION_ELEMENT);
                    final CDATA   cdata = new CDATA (msg);
                    exceptionElem.addContent (cdata);
                    elVerb.addContent (exceptionElem);
                }
            }
            final XMLOutputter outputter = new XMLOutputter();
            outputter.setFormat(Format.getPrettyFormat());
            final StringWriter sw = new StringWriter();
            outputter.output(docVerb, sw);
            return sw.toString();
        } catch (Exception e) {
            throw new ApiException("Error when creating combined document with root element '"
                                  + ROOT_ELEMENT + "'", e);
        }
    }
    /**
     * Changes the namespace only when the root has one. In that case every descendant element is
     * moved to no namespace, whatever namespace it had before. Attributes and extra namespace
     * declarations are left unchanged. Returns the root's original namespace, e.g. NO_NAMESPACE
     * for a request without a namespace.
     */
    private Namespace removeNamespaceFromDOM (final Element rootElem) {
        final Namespace namespace = rootElem.getNamespace();
        if (! Namespace.NO_NAMESPACE.equals (namespace)) {
            rootElem.setNamespace(Namespace.NO_NAMESPACE);
            // getDescendants walks content at every depth, including text and comments, so only
            // Element nodes are changed.
            final Iterator it = rootElem.getDescendants();
            while (it.hasNext()) {
                Content content = (Content) it.next();
                if (content instanceof Element) {
                    final Element elem = (Element)content;
                    elem.setNamespace (Namespace.NO_NAMESPACE);
                }
            }
        }
        return namespace;
    }
    /**
     * Puts the given namespace on the root and on every descendant element; does nothing for
     * NO_NAMESPACE.
     */
    private void addNamespaceToDOM (final Element rootElem, final Namespace namespace) {
        if (! Namespace.NO_NAMESPACE.equals (namespace)) {
            rootElem.setNamespace(namespace);
            final Iterator it = rootElem.getDescendants();
            while (it.hasNext()) {
                Content content = (Content) it.next();
                if (content instanceof Element) {
                    final Element elem = (Element)content;
                    elem.setNamespace (namespace);
                }
            }
        }
    }
    /**
     * Parses the output of the transformation again and re-serializes it in pretty format only
     * when a namespace has to be set; otherwise the transformer's output is returned as it is.
     */
    private String addNamespace (String mockedResponse) 
    throws ApiException {
        if (mockedResponse == null) {
            return mockedResponse;
        }
        // The request's namespace decides whether anything is done: if the request had none, the
        // result stays without a namespace, even when the response had one.
        if (Namespace.NO_NAMESPACE.equals (requestNamespace)) {
            // no namespace to be set on the response
            return mockedResponse;
        }
        // Add the response namespace, or the 'nsmock' one, to the mocked response
        try {
            final SAXBuilder builder = new SAXBuilder (false);
            final Document docResponse = builder.build (new StringReader (mockedResponse));
            final Element  rootElemResponse = docResponse.getRootElement();
            
            // The namespace of the original response takes priority; the nsmock declaration is
            // only searched for when the response had none.
            Namespace namespaceToBeAdded = responseNamespace;
            if (Namespace.NO_NAMESPACE.equals (namespaceToBeAdded)) {
                // when the result uses no namespace, but the request has one,
                // the additional namespace 'nsmock' declaration must be used for the mocked response
                Namespace aNS = null;
                // Lists the namespaces declared on the root apart from its own; the first one with
                // the nsmock prefix is used.
                List addNSs = rootElemResponse.getAdditionalNamespaces();
                for (Iterator itNS = addNSs.iterator(); itNS.hasNext(); ) {
                    aNS = (Namespace) itNS.next();
                    if (NAMESPACE_NSMOCK.equals (aNS.getPrefix())) {
                        namespaceToBeAdded = aNS;
                        break;
                    }
                }
            }
            if (Namespace.NO_NAMESPACE.equals (namespaceToBeAdded)) {
                // nothing to be done
                return mockedResponse;
            }
            
            // Every element of the mocked response receives the chosen namespace, since
            // addNamespaceToDOM sets it throughout the tree.
            addNamespaceToDOM (rootElemResponse, namespaceToBeAdded);
            final XMLOutputter outputter = new XMLOutputter();
            outputter.setFormat(Format.getPrettyFormat());
            final StringWriter sw = new StringWriter();
            outputter.output(docResponse, sw);
            mockedResponse = sw.toString();
        } catch (Exception e) {
            throw new ApiException("Error adding namespace to mock response", e);
        }
        return mockedResponse;
    }

    /**
     * Example: user.dir "C:\v\be\domains\d" becomes "C:/v/be/domains/d". It contains "/be/", so
     * the base is "C:/v/be/", and the home base, a slash, the package path and a slash are
     * appended to it.
     */
    public String getXslFilesDirectory () {
        String xslFilesDir = null;
        final String userDir = System.getProperty ("user.dir").replaceAll (BACKSLASH, SLASH);
        
        int pos = userDir.indexOf (BE_DIR_SLASHED);
        if (pos > -1) {
            xslFilesDir = userDir.substring (0, pos + BE_DIR_SLASHED.length());
        } else {
            // try to find the root directory above the domains folder and search for 'be' folders :
            pos = userDir.indexOf (WLS_DOMAINS_DIR);
            // E.g. "/opt/x/domains/d" gives the directory "/opt/x". Its subdirectories are kept
            // only if they contain be/&lt;home base&gt;/&lt;package path&gt;.
            if (pos > -1) {
                final File viewRootDir = new File (userDir.substring (0, pos));
                final File[] dirNames = viewRootDir.listFiles (new XslHomeDirFileFilter());
                if (dirNames != null && dirNames.length > 0) {
                    // With several matches only a warning is logged and the first entry is used;
                    // File.listFiles does not guarantee any order, so which folder comes first is
                    // not fixed.
                    if (dirNames.length > 1) {
                        if (s_logger.isWarnEnabled()) {
                            s_logger.warn("More than one matching BE folders in "
                                    + viewRootDir.getAbsolutePath() + " found!");
                        }
                    }
                    xslFilesDir = dirNames[0].getAbsolutePath().replaceAll (BACKSLASH, SLASH) + BE_DIR_SLASHED;
                }
            }
        }
        // Null when neither "/be/" nor "/domains" occurs in the working directory, or when no
        // folder matches.
        if (xslFilesDir != null) {
            // Add the project-specific directory to the mapping:
            xslFilesDir += xslFilesHomeBase + SLASH + refPackage + SLASH;
        }
        return xslFilesDir;
    }

    /**
     * Accepts files whose names end in ".xsl", ignoring case.
     */
    public final static class XslFileFilter implements FileFilter {
        @Override
        public boolean accept(final File pathName) {
            return pathName.getName().toLowerCase().endsWith (".xsl");
        }
    }
    /**
     * An inner class rather than a static one, because it reads the instance fields
     * xslFilesHomeBase and refPackage.
     */
    public final class XslHomeDirFileFilter implements FileFilter {
        @Override
        public boolean accept(final File pathName) {
            if (! pathName.isDirectory()) {
                return false;
            }
            final File subdir = new File (pathName, BE_DIR);
            if (! subdir.isDirectory()) {
                return false;
            }
            final File xslHomeDirdir = new File (subdir, xslFilesHomeBase + SLASH + refPackage);
            return xslHomeDirdir.isDirectory();
        }
    }
    /**
     * The base argument is ignored and only the last path segment of href is used. The file is
     * looked up in xslFilesDirectory, then as a resource relative to the reference class's
     * package, then by the package path through the system class loader. Returns null when none of
     * these finds it.
     */
    public class XslImportUriResolver implements URIResolver {
        @Override
        public Source resolve (final String href, final String base)
        throws TransformerException {
            StreamSource streamSource = null;
            String fileName = href;
            // Without a slash, lastIndexOf gives -1 and pos becomes 0, so href is used whole;
            // "imp/common.xsl" becomes "common.xsl".
            int pos = href.lastIndexOf ('/') + 1;
            if (pos > 0) {
                fileName = href.substring(pos);
            }
            if (xslFilesDirectory != null) {
                final File sourceFile = new File (xslFilesDirectory, fileName);
                if (sourceFile.isFile()) {
                    streamSource = new StreamSource (sourceFile);
                }
            }
            if (streamSource == null) {
                // A relative name passed to Class.getResourceAsStream is resolved against the
                // class's own package, so this looks in the reference package.
                InputStream inputStream = refClass.getResourceAsStream(fileName);
                if (inputStream == null) {
                    final String tmpFilename = refPackage + SLASH + fileName;
                    inputStream = ClassLoader.getSystemResourceAsStream(tmpFilename);
                }
                if (inputStream != null) {
                    streamSource = new StreamSource (inputStream);
                }
            }
            return streamSource;
        }
    }
}
