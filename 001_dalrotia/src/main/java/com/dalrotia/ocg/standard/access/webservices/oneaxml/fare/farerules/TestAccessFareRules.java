/*
 * Sends two fare requests, a city-pair fare display and then a rules check, through one verb
 * handler as a command-line program rather than a JUnit test. main reads the request XML from
 * files or falls back to the built-in samples. It then gets a handler from the factory with a
 * fixed configuration map and sends both requests in order through shoot. shoot wraps each string
 * in an adapter and executes a command for a service looked up by name and version. The handler is
 * released in a finally block, and the two responses are wrapped in one element, printed and
 * optionally written to a file.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;

public class TestAccessFareRules
{
    /**
     * Runs once when the class loads, so the property is set before main or any public helper
     * reaches the factory.
     */
    static
    {
        TestAccessFareRules.initRunContext();
    }

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private TestAccessFareRules()
    {}

    /**
     * Init the context
     */
    private static void initRunContext()
    {
        // Points the initialization-class property at a mock class; system properties are
        // process-wide, so this stays set for any later code in the same JVM.
        System.setProperty( "com.dalrotia.jcp.util.configuration.InitializationClass",
                            "com.dalrotia.jcp.mock.jcpconfig.MockConfigurationInit" );
    }

    /**
     * Builds a new map on each call; getAmadeus1AXMLVerbHandler passes it to the factory, so every
     * handler it returns gets these same settings.
     */
    private static DataMap getConfiguration()
    {
        DataMap dm = new DataMap();
        dm.put( "SITE_OFFICE_ID", "OFFICE_ID_PLACEHOLDER" );
        dm.put( "SITE_OFFICE_ID", "OFFICE_ID_PLACEHOLDER" );
        dm.put( "SITE_SI_SERVER_IP", "203.0.113.10" );
        dm.put( "SITE_SI_SERVER_PORT", "18006" );
        dm.put( "SITE_SI_USER", "login" );
        dm.put( "SITE_SI_PASSWORD", "password" );
        dm.put( "SITE_SI_SAP", "1ASIXJCP" );
        dm.put( "SITE_SI_1AXML_FROM", "SEP_JCP" );
        dm.put( "SITE_SI_TRUSTED_MODE", "true" );

        return dm;
    }

    public static Amadeus1AXMLVerbHandler getAmadeus1AXMLVerbHandler() throws Exception
    {
        Amadeus1AXMLVerbHandler vh = null;
        DataMap configuration = getConfiguration();
        // The factory picks the handler by this name string; the cast throws ClassCastException if
        // it returns another handler type.
        vh = (Amadeus1AXMLVerbHandler)VerbHandlerFactory.getHandler(configuration,
                                                                    "Amadeus1AXMLVerbHandler");
        return vh;
    }

    public static String shoot(String xmlRequest,
                               Service service,
                               Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler) throws Exception
    {

        // The request string is handed to the adapter as it is, and the response is read only
        // after execute has run on the command built from handler, adapter and service.
        DataMapToXMLStringAdapter xmlAdapter = new DataMapToXMLStringAdapter(xmlRequest);
        Amadeus1AXMLCommand amadeus1AXMLCommand = new Amadeus1AXMLCommand(amadeus1AXMLVerbHandler,
                                                                          xmlAdapter,
                                                                          service);

        amadeus1AXMLCommand.execute();

        return amadeus1AXMLCommand.getXMLResponseRespresentation();
    }

    /////////////////////////////////////
    ////////DISPLAY FARES FOR CITY PAIR INFORMATION
    /////////////////////////////////////

    private static Service getServiceDisplayFaresForCityPair() throws Exception
    {
        // The service is looked up by message name and version on every call.
        return Directory.get1AXMLService( "FQDREQ", "07.2" );
    }

    private static String getRequestDisplayFaresForCityPair()
    {
        // Sample request asking for fares from SIN to LON on carrier CX, limited to two fare
        // types.
        return "<Fare_DisplayFaresForCityPair><msgType><messageFunctionDetails><messageFunction>711</messageFunction></messageFunctionDetails></msgType><flightQualification><fareCategories><fareType1>APX</fareType1><fareType2>PEX</fareType2></fareCategories></flightQualification><transportInformation><transportService><companyIdentification><marketingCompany>CX</marketingCompany></companyIdentification></transportService></transportInformation><tripDescription><origDest><origin>SIN</origin><destination>LON</destination></origDest></tripDescription></Fare_DisplayFaresForCityPair>";
    }

    /////////////////////////////////////
    ////////CHECK RULES INFORMATION
    /////////////////////////////////////

    public static Service getServiceCheckRules() throws Exception
    {
        return Directory.get1AXMLService( "FARQNQ", "07.1" );
    }

    private static String getRequestCheckRules()
    {
        return "<Fare_CheckRules><msgType><messageFunctionDetails><messageFunction>712</messageFunction></messageFunctionDetails></msgType><itemNumber><itemNumberDetails><number>1</number></itemNumberDetails></itemNumber><flightQualification><discountDetails><fareQualifier>764</fareQualifier></discountDetails></flightQualification></Fare_CheckRules>";
    }

    /**
     * The sample variants send the built-in request, and the other two overloads take any request
     * XML for the same service.
     */
    public static String shootDisplayFaresForCityPairSample( Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler ) throws Exception
    {
        String xmlRequest = getRequestDisplayFaresForCityPair();
        return shootDisplayFaresForCityPair( xmlRequest, amadeus1AXMLVerbHandler );
    }

    public static String shootDisplayFaresForCityPair( String xmlRequest, Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler ) throws Exception
    {
        Service service = getServiceDisplayFaresForCityPair();
        return shoot( xmlRequest, service, amadeus1AXMLVerbHandler );
    }

    public static String shootCheckRulesSample( Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler ) throws Exception
    {
        String xmlRequest = getRequestCheckRules();
        return shootCheckRules( xmlRequest, amadeus1AXMLVerbHandler );
    }

    public static String shootCheckRules( String xmlRequest, Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler ) throws Exception
    {
        Service service = getServiceCheckRules();
        return shoot( xmlRequest, service, amadeus1AXMLVerbHandler );
    }

    /**
     * readLine strips line terminators, so lines are joined with no separator: a file holding
     * lines "a" and "b" gives "ab". The reader is closed even when reading throws.
     */
    private static String readFile( String pathFile ) throws Exception
    {
        StringBuffer content = new StringBuffer();

        BufferedReader input = new BufferedReader( new FileReader( pathFile ) );
        try
        {
            String line = null; //not declared within while loop
            while ( (line = input.readLine()) != null )
            {
                content.append( line );
            }
        }
        finally
        {
            input.close();
        }

        return content.toString();
    }

    /**
     * FileWriter is opened without append, so any existing content of the file is replaced.
     */
    private static void writeFile( String filePath, String xmlResponse ) throws Exception
    {
        File file = new File( filePath );

        if ( file == null ) { throw new IllegalArgumentException( "File should not be null." ); }
        // Creating the file first lets the isFile and canWrite checks below test a file that now
        // exists.
        if ( !file.exists() )
        {
            file.createNewFile();
        }
        if ( !file.isFile() ) { throw new IllegalArgumentException( "Should not be a directory: " + file ); }
        if ( !file.canWrite() ) { throw new IllegalArgumentException( "File cannot be written: " + file ); }

        //use buffering
        Writer output = new BufferedWriter( new FileWriter( file ) );
        try
        {
            output.write( xmlResponse );
        }
        finally
        {
            output.close();
        }

    }

    /**
     * The first two arguments are the city-pair and rules request files, and an optional third is
     * the output path. For example, args {"a.xml","b.xml","out.xml"} reads both files and writes
     * the combined response to out.xml, while fewer than two arguments use both samples.
     */
    public static void main( String[] args ) throws Exception
    {
        String requestDisplayFaresForCityPair = null;
        String requestCheckRules = null;
        String fileXmlResponse = null;

        if ( args != null )
        {
            int numberOfArgs = args.length;
            // Both files are read only when at least two paths are given, and a missing file makes
            // readFile throw before any connection is made.
            if ( numberOfArgs > 1 )
            {
                requestDisplayFaresForCityPair = TestAccessFareRules.readFile( args[ 0 ] );
                requestCheckRules = TestAccessFareRules.readFile( args[ 1 ] );
            }
            if ( numberOfArgs > 2 )
            {
                fileXmlResponse = args[ 2 ];
            }
        }

        // Both requests are replaced together, so a request read from a file is never paired with
        // a sample.
        if ( requestDisplayFaresForCityPair == null || requestCheckRules == null )
        {
            requestDisplayFaresForCityPair = TestAccessFareRules.getRequestDisplayFaresForCityPair();
            requestCheckRules = TestAccessFareRules.getRequestCheckRules();
        }

        Amadeus1AXMLVerbHandler amadeus1AXMLVerbHandler = null;

        String responseDisplayFaresForCityPair = "<ErrorDisplayFaresForCityPair/>";
        String responseCheckRules = "<ErrorCheckRules/>";

        System.out.println( "-------------- OPEN 1AXML CONNECTION -------------" );
        // The handler is obtained outside the try block, so a failure here ends main with nothing
        // to release.
        amadeus1AXMLVerbHandler = TestAccessFareRules.getAmadeus1AXMLVerbHandler();

        try
        {
            System.out.println( "-------------- CREATE AND EXECUTE COMMAND DISPLAY FARE FOR CITY PAIR -------------" );
            responseDisplayFaresForCityPair = TestAccessFareRules.shootDisplayFaresForCityPair( requestDisplayFaresForCityPair,
                                                                                               amadeus1AXMLVerbHandler );
            System.out.println( "-------------- CREATE AND EXECUTE COMMAND CHECK RULES -------------" );
            // Runs only if the first command returned; an exception from either command propagates
            // after the finally block and skips the printing and writing below.
            responseCheckRules = TestAccessFareRules.shootCheckRules( requestCheckRules, amadeus1AXMLVerbHandler );
        }
        finally
        {
            // Releasing in finally frees the handler whether or not a command threw.
            if ( amadeus1AXMLVerbHandler != null )
            {
                amadeus1AXMLVerbHandler.release();
                System.out.println( "-------------- CLOSING 1AXML CONNECTION -------------" );
            }
            System.out.println( "-------------- 1AXML CONNECTION CLOSED -------------" );
        }

        String xmlResponse = "<response>" + responseDisplayFaresForCityPair
                             + responseCheckRules + "</response>";

        System.out.println( "<request>" + requestDisplayFaresForCityPair + requestCheckRules + "</request>" );
        System.out.println( xmlResponse );

        if ( fileXmlResponse != null )
        {
            System.out.println( "-------------- WRITE RESPONSE (" + fileXmlResponse + ")-------------" );
            TestAccessFareRules.writeFile( fileXmlResponse, xmlResponse );
        }

        System.out.println( "-------------- DONE -------------" );
    }
}
