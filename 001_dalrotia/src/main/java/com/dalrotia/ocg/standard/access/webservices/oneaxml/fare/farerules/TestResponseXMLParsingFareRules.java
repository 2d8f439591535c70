/*
 * Turns fare rules response XML, read from a file or a string, into a DisplayFareRulesResponseImpl
 * and prints it. Both public methods run XmlToDataMapParser and hand the resulting DataMap to one
 * private builder. The builder pairs that map with a request whose fare index is 1 and with two
 * fixed test strings. main takes an optional file path, and with none it builds the response
 * around a null map instead of parsing anything.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.implementation.fare.farerules.DisplayFareRulesRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.File;

public class TestResponseXMLParsingFareRules
{
    public static DisplayFareRulesResponse getDisplayFareRulesResponseFromXMLFile(String xmlFilePath )
            throws TransformationException
    {
        File file = new File( xmlFilePath );

        XmlToDataMapParser xmlParser = new XmlToDataMapParser();
        DataMap dmResponse = xmlParser.parser( file );

        return getDisplayFareRulesResponseFromDataMap(dmResponse );

    }

    public static DisplayFareRulesResponse getDisplayFareRulesResponseFromString(
            String xmlString ) throws TransformationException
    {
        XmlToDataMapParser xmlParser = new XmlToDataMapParser();
        DataMap dmResponse = xmlParser.parser( xmlString );

        return getDisplayFareRulesResponseFromDataMap(dmResponse );
    }

    private static DisplayFareRulesResponse getDisplayFareRulesResponseFromDataMap( DataMap dmResponse )
    {
        DisplayFareRulesResponseImpl response = null;

        DisplayFareRulesRequestImpl displayFareRulesRequest = new DisplayFareRulesRequestImpl();
        // Fare index 1 is the only field set on this request.
        displayFareRulesRequest.setFareIndex( new Integer( 1 ) );

        response = new DisplayFareRulesResponseImpl("<test>This is a test</test>",
                                                    displayFareRulesRequest, "<test>This is a test</test>", dmResponse);

        return response;
    }

    public static void main( String[] args ) throws Exception
    {
        DisplayFareRulesResponseImpl response = null;

        if ( args != null && args.length > 0 )
        {
            String xmlFilePath = args[ 0 ];
            // The cast holds because the builder creates a DisplayFareRulesResponseImpl, and a
            // parse failure ends main with TransformationException.
            response = (DisplayFareRulesResponseImpl)TestResponseXMLParsingFareRules.getDisplayFareRulesResponseFromXMLFile( xmlFilePath );

        }
        else
        {
            response = (DisplayFareRulesResponseImpl)TestResponseXMLParsingFareRules.getDisplayFareRulesResponseFromDataMap(null) ;
        }

        if ( response != null )
        {
            // display belongs to the implementation class, which is why both branches cast the
            // result.
            response.display();
        }
        else
        {
            System.out.println("No Response (Null)");
        }
    }
}
