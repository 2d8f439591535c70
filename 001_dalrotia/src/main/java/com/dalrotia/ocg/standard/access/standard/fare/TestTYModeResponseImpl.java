package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.framework.context.MockContext;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.TemporaryTicketingModeResponseImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * Class dedicated to unit test the command "TY"
 */
public class TestTYModeResponseImpl extends ExtendedTestCase
{
    /**
     * Shared static parser that each helper call replaces. setUp creates it through
     * createTYResponseMap.
     */
    private static XML2DMParser xml2DataMap = null;

    MockContext context;

    MockSiteContext siteContext;

    ErrorList errorList;

    FareContext fareContext;

    Settings settings;

    CurrencyFormat currencyFormat;

    DecodeCache decodeCache;

    TemporaryTicketingModeResponseImpl response;

    /**
     * Constructor for TestTYModeResponseImpl.
     */
    public TestTYModeResponseImpl(String name) throws Exception
    {
        super(name);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        VerbHandler verbhandler = null;
        // The reply name matches the Cryptic_GetScreen_Reply element in the map from
        // createTYResponseMap. The verb handler is null.
        response = new TemporaryTicketingModeResponseImpl("Cryptic_GetScreen_Reply",
                                                          createTYResponseMap(), verbhandler);

        errorList = new ErrorList();
        siteContext = new MockSiteContext();
        context = new MockContext();

        settings = new Settings();
        decodeCache = new DecodeCache();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
        response =null;
    }

    /**
     * Testing the sps process
     * that if the function specific part is missing an exception is thrown (even if the errorcode =
     * 0).
     */
    public void testTYProcessResponseWithoutFunctionalResponse()
    {
        try
        {
            response.processCrypticResponse(createTYResponseErrorCodeZeroDataMap());
            fail();
        }
        catch (FunctionalException e)
        {
            // expected
        }
        catch (Exception e)
        {
            fail();
        }

    }

   /*
    *Helper method for testTYProcessResponseWithoutFunctionalResponse
    *when process the response.
    */
    public static DataMap createTYResponseErrorCodeZeroDataMap()
            throws TransformationException, ClassCastException
    {
        // Error checking is turned off in the parser, so only processCrypticResponse can reject
        // this reply.
        xml2DataMap = new XmlToDataMapParser(true, // remove namespaces
                false, // do not pre-process api
                false, // do not check for error
                false, // force error
                // (WARNING)
                true, // use internal XPath object
                true, // store data map
                false); // do not remove double quotes
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();

        sb.append("<RESPONSE>");
            sb.append("<MessagesOnly_Reply>");
                sb.append("<CAPI_Messages>");
                     sb.append("<LineType/>");
                     sb.append("<ErrorCode>0</ErrorCode>");
                     sb.append("<Text/>");
                sb.append("</CAPI_Messages>");
            sb.append("</MessagesOnly_Reply>");
        sb.append("</RESPONSE>");

        // Only the content under RESPONSE is returned, so MessagesOnly_Reply is the top element
        // the response code sees.
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        return ret;
    }

    
    /*
     * Helper method for tests to create datamap response. 
     */
    public static DataMap createTYResponseMap() throws TransformationException,
                                                      ClassCastException
    {
        xml2DataMap = new XmlToDataMapParser(true, // remove namespaces
                false, // do not pre-process api
                false, // do not check for error
                false, // force error (WARNING)
                true, // use internal XPath object
                true, // store data map
                false); // do not remove double quotes

        DataMap ret = null;
        StringBuffer sb = new StringBuffer();
        sb.append("<RESPONSE>");
            sb.append("<Cryptic_GetScreen_Reply>");
                sb.append("<CAPI_Screen>");
                    sb.append("<Response>");
                        sb.append("TEMPORARY TICKET MODE");
                        sb.append("*TY*");
                        // The escaped '>' keeps the XML well formed, and the parsed screen text
                        // ends with '>'.
                        sb.append("&gt;");
                     sb.append("</Response>");
                 sb.append("</CAPI_Screen>");
            sb.append("</Cryptic_GetScreen_Reply>");
        sb.append("</RESPONSE>");
        // The returned map has Cryptic_GetScreen_Reply at the top holding the TY screen text.
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        return ret;
    }

      
}
