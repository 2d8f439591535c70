/*
 * Runs request XML files through AmadeusVerbHandlerXslMock and checks the XML it returns. Each
 * scenario method names a request file, an optional canned response file, the element to compare,
 * the error element and whether an error reply is expected, then calls getAndCheckResponse. That
 * helper loads the files from the mock class's package, builds the mock from getConf, obtains the
 * response, and passes both texts to verifyResponse. verifyResponse parses them with JDOM and
 * asserts either that the error element is present or that the element counts agree. Each checked
 * exception the helpers catch becomes a test failure carrying the exception text.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.mock;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.MileageQuoteQueryBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * Test class for AmadeusVerbHandler 1AXML module
 */
public class AmadeusVerbHandlerXslMockTst extends ExtendedTestCase
{

    /**
     * SAX feature name that switches XML Schema validation; verifyResponse sets it to the same
     * flag given to each SAXBuilder constructor, so schema checking follows the validate argument.
     */
    private final static String FEATURE_VALIDATION_SCHEMA = "http://apache.org/xml/features/validation/schema";

    // Elements of PNR_RetrieveFQTR responses
    private final static String DATA_ELEMENTS_MASTER = "dataElementsMaster";
    /**
     * Error element names looked up as a direct child of the response root when an error reply is
     * expected; the PNR retrieve scenarios use generalErrorInfo and the others use errorGroup.
     */
    private final static String GENERAL_ERROR_INFO = "generalErrorInfo";
    private final static String ERROR_GROUP = "errorGroup";

    // Elements of Upgraded responses
    private final static String VALIDATION_GROUP_INFORMATION = "validationGroupInformation";

    // Elements of Redemption responses
    private final static String PNR_INFO = "pnrInfo";

    /**
     * Constructor
     *  
     */
    public AmadeusVerbHandlerXslMockTst(String name)
    {
        super( name );
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();

    }

    /**
     * Alternative configuration with local server values; unlike getConf it sets no
     * REF_PACKAGE_FOR_XSL_FILES entry.
     */
    private DataMap getLocalConf()
    {
        DataMap lDataMap = new DataMap();

        // local server
        lDataMap.put( "SITE_SI_SERVER_IP", "127.0.0.1" );
        lDataMap.put( "SITE_SI_SERVER_PORT", "8090" );
        lDataMap.put( "SITE_SI_SAP", "SAP_value" );
        lDataMap.put( "SITE_SI_1AXML_FROM", "unknown" );
        // The session flag is stored as a Boolean, while the server settings are strings.
        lDataMap.put( "SITE_SESSION_1AXML_ENABLE", true );

        return lDataMap;
    }

    /**
     * Configuration given to the mock's constructor for every scenario run through
     * getAndCheckResponse; it holds the server, SAP and sender settings as strings plus the
     * session flag.
     */
    private DataMap getConf()
    {
        DataMap lDataMap = new DataMap();

        lDataMap.put( "SITE_SI_SERVER_IP", "203.0.113.67" );
        lDataMap.put( "SITE_SI_SERVER_PORT", "18006" );
        lDataMap.put( "SITE_SI_SAP", "1ASIXJCP" );
        lDataMap.put( "SITE_SI_1AXML_FROM", "SEP_JCP" );

        // Enables the sessionizing capabilities of the 1A access layer
        lDataMap.put( "SITE_SESSION_1AXML_ENABLE", true );

        // Get the reference class name used to locate the XSL files
        String packName = MileageQuoteQueryBuilder.class.getName();
        // Put it inside the configuration
        lDataMap.put( "REF_PACKAGE_FOR_XSL_FILES", packName );
        lDataMap.put( "REF_PACKAGE_FOR_XSL_FILES", packName );

        return lDataMap;
    }

    /**
     * Redemption catalogue scenario with no canned response file, so null is passed as the
     * response; the number of validationGroupInformation children in the reply must equal the
     * number in the request.
     */
    public void ignoretestGetResponse1()
    {
        String reqPattern = "Fare_GetRedemptionCatalogue_Req1M.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    /**
     * Error variant of the first scenario: only the presence of errorGroup under the response root
     * is checked, and the element counts are not compared.
     */
    public void ignoretestGetResponse2()
    {
        String reqPattern = "Fare_GetRedemptionCatalogue_Req1E.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = true;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse3()
    {
        String reqPattern = "Fare_GetRedemptionCatalogue_Req2M.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse4()
    {
        String reqPattern = "Fare_GetRedemptionCatalogue_Req2E.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = true;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse5()
    {
        // The WithNS file exercises namespaced input; lookups use each root's own namespace, so
        // children in that namespace are still found.
        String reqPattern = "Fare_GetRedemptionCatalogue_Req3WithNS.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse11()
    {
        // Upgrade catalogue request, checked with the same validationGroupInformation count rule
        // as the redemption catalogue cases.
        String reqPattern = "Fare_GetUpgradeCatalogue_Req1.xml";
        final String expectedElementToCheck = VALIDATION_GROUP_INFORMATION;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse21()
    {
        // PNR add redemption request; pnrInfo children are counted in both request and response
        // and the counts must match.
        String reqPattern = "PNR_AddRedemption_Req1.xml";
        final String expectedElementToCheck = PNR_INFO;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse22()
    {
        String reqPattern = "PNR_AddRedemption_Req1E.xml";
        final String expectedElementToCheck = PNR_INFO;
        final String expectedErrorElementToCheck = ERROR_GROUP;
        final boolean errorResponseExpected = true;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, null, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse31()
    {
        // The PNR retrieve scenarios are the ones that supply a canned response file, which is
        // read from the same package and handed to the mock together with the request.
        String reqPattern = "PNR_RetrieveFQTR_Req1.xml";
        String resPattern = "PNR_RetrieveFQTR_Resp1M.xml";
        // verifyResponse treats dataElementsMaster specially: at least one must appear in the
        // response, whatever the request holds.
        final String expectedElementToCheck = DATA_ELEMENTS_MASTER;
        final String expectedErrorElementToCheck = GENERAL_ERROR_INFO;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, resPattern, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse32()
    {
        String reqPattern = "PNR_RetrieveFQTR_Req1.xml";
        String resPattern = "PNR_RetrieveFQTR_Resp1E.xml";
        final String expectedElementToCheck = DATA_ELEMENTS_MASTER;
        final String expectedErrorElementToCheck = GENERAL_ERROR_INFO;
        final boolean errorResponseExpected = true;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, resPattern, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    public void ignoretestGetResponse33()
    {
        String reqPattern = "PNR_RetrieveFQTR_Req2WithNS.xml";
        String resPattern = "PNR_RetrieveFQTR_Resp2WithNS.xml";
        final String expectedElementToCheck = DATA_ELEMENTS_MASTER;
        final String expectedErrorElementToCheck = GENERAL_ERROR_INFO;
        final boolean errorResponseExpected = false;
        final boolean validate = false;
        getAndCheckResponse( reqPattern, resPattern, expectedElementToCheck,
                expectedErrorElementToCheck, errorResponseExpected, validate );
    }

    protected void getAndCheckResponse(String requestFile,
            String responseFile, String elementToCheck,
            String errorElementToCheck, boolean errorResponseExpected,
            boolean validate)
    {
        try
        {
            // Both files are resolved relative to the package of AmadeusVerbHandlerXslMock, so the
            // XML resources must sit beside that class.
            Package pkg = AmadeusVerbHandlerXslMock.class.getPackage();
            String requestData = readContentFromPackageFile( pkg, requestFile );
            String mockedResponseData = null;

            // When responseFile is null, respString stays null and is passed to the mock as it is.
            String respString = ( responseFile == null ? null
                    : readContentFromPackageFile( pkg, responseFile ) );

            // A new mock instance is created for each call from a fresh getConf map.
            AmadeusVerbHandlerXslMock mock = new AmadeusVerbHandlerXslMock(
                    getConf() );

            mockedResponseData = mock.getResponse( requestData, respString );

            verifyResponse( requestData, mockedResponseData, elementToCheck,
                    errorElementToCheck, errorResponseExpected, validate );
        }
        catch ( BadClassInitException e )
        {
            // assertFalse with a true condition always fails, so each caught checked exception
            // becomes a test failure whose message is the exception text.
            assertFalse( e.toString(), true );
        }
        catch ( FileNotFoundException e )
        {
            assertFalse( e.toString(), true );
        }
        catch ( IOException e )
        {
            // IOException is caught after FileNotFoundException because the latter is its
            // subclass; reversing them would make the later catch unreachable and stop
            // compilation.
            assertFalse( e.toString(), true );
        }
        catch ( ApiException e )
        {
            assertFalse( e.toString(), true );
        }
    }

    /**
     * IOException from the parsers propagates to getAndCheckResponse, where it becomes a failure;
     * JDOM parse errors are caught here instead.
     */
    private void verifyResponse(String requestData, String mockedResponseData,
            String elementToCheck, String errorElementToCheck,
            boolean errorResponseExpected, boolean validate)
            throws IOException
    {
        // A null mock response fails here, before any parsing is attempted.
        assertNotNull( mockedResponseData );

        try
        {
            boolean validateXML = validate;

            // Parse the request and the response data
            SAXBuilder reqBuilder = new SAXBuilder( validateXML );
            // The request and response each get their own builder configured the same way:
            // validation follows the flag, and external general and parameter entities are not
            // loaded.
            reqBuilder.setFeature( FEATURE_VALIDATION_SCHEMA, validateXML );
            // Do not resolve external entities
            reqBuilder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            reqBuilder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

            Document docRequest = reqBuilder.build( new StringReader(
                    requestData ) );
            Element rootElemRequest = docRequest.getRootElement();
            // Each document's root namespace is captured so child lookups work for both namespaced
            // and plain files; children in a different namespace from their root would not be
            // found.
            Namespace requestNS = rootElemRequest.getNamespace();

            SAXBuilder respBuilder = new SAXBuilder( validateXML );
            respBuilder.setFeature( FEATURE_VALIDATION_SCHEMA, validateXML );
            respBuilder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            respBuilder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

            Document docResponse = respBuilder.build( new StringReader(
                    mockedResponseData ) );
            Element rootElemResponse = docResponse.getRootElement();
            Namespace responseNS = rootElemResponse.getNamespace();

            if ( errorResponseExpected )
            {
                // getChild searches only the direct children of the root, so an error element
                // nested deeper does not satisfy this check.
                Element generalErrorInfo = rootElemResponse.getChild(
                        errorElementToCheck, responseNS );
                assertNotNull( "Expected " + errorElementToCheck
                        + " not found", generalErrorInfo );
            }
            else
            {
                // With a null elementToCheck, a non-error response gets no assertions beyond the
                // null check and successful parsing.
                if ( elementToCheck != null )
                {
                    // Look for all the elementToCheck children of the
                    // root elements
                    List requestElems = rootElemRequest.getChildren(
                            elementToCheck, requestNS );
                    List responseElems = rootElemResponse.getChildren(
                            elementToCheck, responseNS );

                    // Example: a request with two validationGroupInformation children needs
                    // exactly two in the response; one or three fails the equality assertion
                    // below.
                    int numRequestElems = requestElems.size();
                    int numResponseElems = responseElems.size();

                    if ( DATA_ELEMENTS_MASTER.equals( elementToCheck ) )
                    {
                        assertTrue( "At least one " + elementToCheck
                                + " element expected", numResponseElems > 0 );
                    }
                    else
                    {
                        assertEquals( "Mismatch of number of "
                                + elementToCheck + " elements",
                                numRequestElems, numResponseElems );
                    }
                }
            }

        }
        catch ( JDOMException e )
        {
            // Malformed request or response XML, or a validation error when validation is on, ends
            // the test here as a failure with the parser's message.
            assertFalse( e.toString(), true );
        }
    }
}
