/*
 * Exercises AvailabilityProvidersLookupCollector in two steps per scenario: appendResults feeds it
 * a middleware lookup response for a connector and product type, then
 * fillAvailabilityProvidersLookupOutput writes providers and any message into a service-level
 * response built from a decoded search result. setUp creates one collector and one prepared
 * middleware response per scenario. Each test drives its own collector, and the fill step, called
 * from inside the test, sees the state appendResults left behind. The three scenarios differ only
 * in which target system paths carry subsystems: all three, only one, or none. The expected
 * outcomes are no message, message 66321 of type W, or message 66320 of type E. Three different
 * classes share the name AvailabilityProvidersLookupOutput, which is why two of them are written
 * fully qualified.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponseImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Date;

/**
 * TestAvailabilityProvidersLookupCollector
 * 
 * Unit test for the class AvailabilityProvidersLookupCollector (including up class).
 * 
 */
public class TestAvailabilityProvidersLookupCollector extends
        ExtendedTestCase {

    /**
     * Prepared middleware responses, one per scenario; the tests read the paths back from these
     * same objects after appendResults, so they expect appending to change them in place.
     */
    private MiddlewareAvailabilityProvidersLookupResponse m_middlewareAvailProvidersOutput_3Systems;
    private MiddlewareAvailabilityProvidersLookupResponse m_middlewareAvailProvidersOutput_Warning;
    private MiddlewareAvailabilityProvidersLookupResponse m_middlewareAvailProvidersOutput_Error;
    /**
     * Connector passed to every appendResults call; it equals the first system name of the first
     * and third paths in each prepared response.
     */
    private String m_connectorID;
    /**
     * Product type passed to appendResults; its toString value is what the tests expect at system
     * index 0 of every path afterwards.
     */
    private ProductTypeEnum m_productType;
    /**
     * One collector per scenario, so what one scenario collects cannot affect another scenario's
     * fill results.
     */
    private AvailabilityProvidersLookupCollector m_availProviderCollector_3Systems;
    private AvailabilityProvidersLookupCollector m_availProviderCollector_Warning;
    private AvailabilityProvidersLookupCollector m_availProviderCollector_Error;
   

    
    /**
     * Declared final, so a subclass cannot replace this set-up; it reruns before each test,
     * rebuilding all responses and collectors.
     */
    protected final void setUp() throws Exception {
        super.setUp();

        m_connectorID = "TRIPPLANNERXML";
        m_productType = ProductTypeEnum.WEBFARES;
        m_middlewareAvailProvidersOutput_3Systems = buildOutput_3Systems();
        m_middlewareAvailProvidersOutput_Warning = buildOutput_Warning();
        m_middlewareAvailProvidersOutput_Error = buildOutput_Error();
        m_availProviderCollector_3Systems = new AvailabilityProvidersLookupCollector();
        m_availProviderCollector_Warning = new AvailabilityProvidersLookupCollector();
        m_availProviderCollector_Error = new AvailabilityProvidersLookupCollector();
    }

    public void testAppendResults_withProviders()
    throws CollectorException {
        int expectedValue0 = 0;
        int actualValue0 = 0;

        // Appends the response in which all three paths have subsystems; the assertions below read
        // that same response object, so they check what appendResults did to it.
        m_availProviderCollector_3Systems.appendResults(
                m_middlewareAvailProvidersOutput_3Systems,
                m_connectorID, m_productType);

        // access to the context of the availability providers lookup output to check the cumulation of system context
        AvailabilityProvidersLookupOutput availOutput = m_middlewareAvailProvidersOutput_3Systems
                .getAvailabilityProvidersLookupOutput();
        
        // Three paths go in and three are expected to remain, even though two of them share the
        // connector name.
        expectedValue0 = 3;
        actualValue0 = availOutput.getResponsesSize();
        assertEquals(expectedValue0, actualValue0);

        // controls on system context
        if (availOutput.getResponsesSize() > 2) {
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(0).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(1).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(2).getSystemAt(0));
        }
        // This method has no test prefix, so it runs only from here, after appendResults has
        // loaded this collector.
        fillAvailabilityProvidersLookupOutput_providers();
    }

    /**
     * test de la méthode fillAvailabilityProvidersLookupOutput exécutée sans erreur ni warning
     * 
     */
    public void fillAvailabilityProvidersLookupOutput_providers() {

        // integer used for nominal results control
        int expectedValue0 = 0;
        int actualValue0 = 0;

        // fill output data (SEM data + country, no warning)
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput output = buildOutput();
        // Wraps the decoded search result in the service-level response that the collector fills;
        // buildOutput returns a new object on each call, so scenarios share no response.
        com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput response = new com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput(
                output);

        // Fills from the collector that the matching test has just loaded through appendResults.
        m_availProviderCollector_3Systems.fillAvailabilityProvidersLookupOutput(response);
        
        // The expected provider count, 3, equals the number of appended paths, although those
        // paths hold nine subsystem entries between them.
        expectedValue0 = 3;
        actualValue0 = response.getAvailabilityProvidersLookupOutput().getProvidersSize();
        assertEquals(expectedValue0, actualValue0);
        
        // no warning
        expectedValue0 = 0;
        // With every path carrying subsystems, the error list must stay empty.
        actualValue0 = response.getErrorList().getElementCount();
        assertEquals(expectedValue0, actualValue0);
    }
    
    /**
     * test de la méthode fillAvailabilityProvidersLookupOutput en Warning
     * 
     */
    public void testAppendResults_withWarning()
    throws CollectorException {
        int expectedValue0 = 0;
        int actualValue0 = 0;
        
        // Appends the response in which only the middle path, LC2A, has subsystems; the other two
        // hold empty SubsystemBranching objects rather than none.
        m_availProviderCollector_Warning.appendResults(m_middlewareAvailProvidersOutput_Warning, m_connectorID,
                m_productType);

        // access to the context of the availability providers lookup output to check the cumulation of system context
        AvailabilityProvidersLookupOutput availOutput = m_middlewareAvailProvidersOutput_Warning
                .getAvailabilityProvidersLookupOutput();

        // Paths with empty subsystem lists still count: all three are expected to remain.
        expectedValue0 = 3;
        actualValue0 = availOutput.getResponsesSize();
        assertEquals(expectedValue0, actualValue0);

        // controls on system context
        if (availOutput.getResponsesSize() > 2) {
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(0).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(1).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(2).getSystemAt(0));
        }
        // Runs the fill check on the collector that now holds the partial case.
        fillAvailabilityProvidersLookupOutput_Warning();
    }

    /**
     * Fill check for the partial case; it differs from the other fill methods only in the
     * collector it uses and the message it expects.
     */
    public void fillAvailabilityProvidersLookupOutput_Warning() {
        
        // integer used for nominal results control
        int expectedValue0 = 0;
        int actualValue0 = 0;

        // fill output data (SEM data)
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput output = buildOutput();
        com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput response = new com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput(
                output);
        

        m_availProviderCollector_Warning.fillAvailabilityProvidersLookupOutput(response);

        // Still 3 providers expected, though two paths have no subsystems.
        expectedValue0 = 3;
        actualValue0 = response.getAvailabilityProvidersLookupOutput().getProvidersSize();
        assertEquals(expectedValue0, actualValue0);
        
        // warning
        expectedValue0 = 1;
        // Exactly one message is expected, not one per empty path, even though two paths are
        // empty.
        actualValue0 = response.getErrorList().getElementCount();
        assertEquals(expectedValue0, actualValue0);
        
        ErrorList errList= response.getErrorList();
        // The entry is fetched by id 66321, and then both its stored id and its type W are
        // checked, so the lookup and the stored fields are both covered.
        com.dalrotia.ocg.standard.business.middleware.error.Error err = errList.getError(66321);
        
        // warning
        expectedValue0 = 66321;
        actualValue0 = err.getErrorId();
        assertEquals(expectedValue0, actualValue0);
        assertEquals("W", err.getErrorType());
    }
    
    /**
     * Error scenario end to end: append, check the paths, then run the fill check.
     */
    public void testAppendResults_withError()
    throws CollectorException {
        int expectedValue0 = 0;
        int actualValue0 = 0;
        
        // Appends the response in which none of the three paths has a subsystem.
        m_availProviderCollector_Error.appendResults(m_middlewareAvailProvidersOutput_Error, m_connectorID,
                m_productType);

        // access to the context of the availability providers lookup output to check the cumulation of system context
        AvailabilityProvidersLookupOutput availOutput = m_middlewareAvailProvidersOutput_Error
                .getAvailabilityProvidersLookupOutput();

        // All three paths are expected to remain even when every subsystem list is empty.
        expectedValue0 = 3;
        actualValue0 = availOutput.getResponsesSize();
        assertEquals(expectedValue0, actualValue0);

        // controls on system context
        if (availOutput.getResponsesSize() > 2) {
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(0).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(1).getSystemAt(0));
            assertEquals(m_productType.toString(), availOutput
                    .getResponseAt(2).getSystemAt(0));
        }
        // Runs the fill check on the collector that holds the all-empty case.
        fillAvailabilityProvidersLookupOutput_Error();
    }
    
 /**
  * Fill check for the all-empty case; it reuses buildOutput, so only the collector's state sets it
  * apart from the other scenarios.
  */
 public void fillAvailabilityProvidersLookupOutput_Error() {
        
        // integer used for nominal results control
        int expectedValue0 = 0;
        int actualValue0 = 0;

        // fill output data (SEM data)
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput output = buildOutput();
        com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput response = new com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput(
                output);
        

        m_availProviderCollector_Error.fillAvailabilityProvidersLookupOutput(response);

        // Three providers are still expected though no path lists a subsystem.
        expectedValue0 = 3;
        actualValue0 = response.getAvailabilityProvidersLookupOutput().getProvidersSize();
        assertEquals(expectedValue0, actualValue0);
        
        // error
        expectedValue0 = 1;
        // One entry is expected, id 66320 with type E, in place of the W entry seen when only some
        // paths are empty.
        actualValue0 = response.getErrorList().getElementCount();
        assertEquals(expectedValue0, actualValue0);
        
        ErrorList errList= response.getErrorList();
        com.dalrotia.ocg.standard.business.middleware.error.Error err = errList.getError(66320);
        
        // error
        expectedValue0 = 66320;
        actualValue0 = err.getErrorId();
        assertEquals(expectedValue0, actualValue0);
        
        assertEquals("E", err.getErrorType());
    }
    
    /**
     * Builds three paths with three subsystems each; the first and third share the connector name,
     * and the second and third share the same three subsystem codes, so both kinds of overlap
     * reach the collector.
     */
    private MiddlewareAvailabilityProvidersLookupResponse buildOutput_3Systems() {

        AvailabilityProvidersLookupOutput providers = new AvailabilityProvidersLookupOutput();
        
        // TS1
        TargetSystemPath targetSystem = new TargetSystemPath();
        targetSystem.addSystem("TRIPPLANNERXML");
        SubsystemBranching subsystems = new SubsystemBranching();
        subsystems.addSystem(buildCodeDescriptor("JQQ", "JetStar"));
        subsystems.addSystem(buildCodeDescriptor("XRR", "SkyWest"));
        subsystems.addSystem(buildCodeDescriptor("7XX", "Amadeus Seven"));
        targetSystem.setSubsystems(subsystems);
        
        // TS2
        TargetSystemPath targetSystem1 = new TargetSystemPath();
        targetSystem1.addSystem("LC2A");
        SubsystemBranching subsystems1 = new SubsystemBranching();
        subsystems1.addSystem(buildCodeDescriptor("PIE", "FlyBE"));
        subsystems1.addSystem(buildCodeDescriptor("PCC", "RyanAir"));
        subsystems1.addSystem(buildCodeDescriptor("PDO", "JetStar B2B"));
        targetSystem1.setSubsystems(subsystems1);

        // TS3 - id TS1
        TargetSystemPath targetSystem2 = new TargetSystemPath();
        targetSystem2.addSystem("TRIPPLANNERXML");
        SubsystemBranching subsystems2 = new SubsystemBranching();
        subsystems2.addSystem(buildCodeDescriptor("PIE", "FlyBE"));
        subsystems2.addSystem(buildCodeDescriptor("PCC", "RyanAir"));
        subsystems2.addSystem(buildCodeDescriptor("PDO", "JetStar B2B"));
        targetSystem2.setSubsystems(subsystems2);

        providers.addResponse(targetSystem);
        providers.addResponse(targetSystem1);
        providers.addResponse(targetSystem2);
        
        // Each scenario's middleware response starts with an empty ErrorList, so subsystem content
        // is the only input that differs between scenarios.
        return new MiddlewareAvailabilityProvidersLookupResponseImpl(
                providers, new ErrorList());
    }
    
    /**
     * Same three system names as buildOutput_3Systems, but the first and third paths get an empty
     * SubsystemBranching; here it is attached before the system name is added, the reverse of the
     * order the other builders use.
     */
    private MiddlewareAvailabilityProvidersLookupResponse buildOutput_Warning() {

        AvailabilityProvidersLookupOutput providers = new AvailabilityProvidersLookupOutput();
        
        // first output with 3 systems
        TargetSystemPath targetSystem = new TargetSystemPath();
        SubsystemBranching subsystems = new SubsystemBranching();
        targetSystem.setSubsystems(subsystems);
        targetSystem.addSystem("TRIPPLANNERXML");
        
        TargetSystemPath targetSystem1 = new TargetSystemPath();
        targetSystem1.addSystem("LC2A");
        SubsystemBranching subsystems1 = new SubsystemBranching();
        subsystems1.addSystem(buildCodeDescriptor("PIE", "FlyBE"));
        subsystems1.addSystem(buildCodeDescriptor("PCC", "RyanAir"));
        subsystems1.addSystem(buildCodeDescriptor("PDO", "JetStar B2B"));
        targetSystem1.setSubsystems(subsystems1);
        
        TargetSystemPath targetSystem2 = new TargetSystemPath();
        SubsystemBranching subsystems2 = new SubsystemBranching();
        targetSystem2.setSubsystems(subsystems2);
        targetSystem2.addSystem("TRIPPLANNERXML");
        
        providers.addResponse(targetSystem);
        providers.addResponse(targetSystem1);
        providers.addResponse(targetSystem2);
        
        return new MiddlewareAvailabilityProvidersLookupResponseImpl(
                providers, new ErrorList());
    }
    
    /**
     * All three paths get an empty SubsystemBranching, the case where no path offers any
     * subsystem.
     */
    private MiddlewareAvailabilityProvidersLookupResponse buildOutput_Error() {

        AvailabilityProvidersLookupOutput providers = new AvailabilityProvidersLookupOutput();
        
        // first output with 3 systems
        TargetSystemPath targetSystem = new TargetSystemPath();
        targetSystem.addSystem("TRIPPLANNERXML");
        SubsystemBranching subsystems = new SubsystemBranching();
        targetSystem.setSubsystems(subsystems);
        
        TargetSystemPath targetSystem1 = new TargetSystemPath();
        targetSystem1.addSystem("LC2A");
        SubsystemBranching subsystems1 = new SubsystemBranching();
        targetSystem1.setSubsystems(subsystems1);

        
        TargetSystemPath targetSystem2 = new TargetSystemPath();
        targetSystem2.addSystem("TRIPPLANNERXML");
        SubsystemBranching subsystems2 = new SubsystemBranching();
        targetSystem2.setSubsystems(subsystems2);

        
    
        providers.addResponse(targetSystem);
        providers.addResponse(targetSystem1);
        providers.addResponse(targetSystem2);
        
        return new MiddlewareAvailabilityProvidersLookupResponseImpl(
                providers, new ErrorList());
    }

    /**
     * Builds a one-way request for a single journey element from PAR to NCE, with one WEBFARES
     * product preference that targets LC2A and then TRIPPLANNERXML.
     */
    private AvailabilityProvidersLookupInput buildInput_1ProductPreference() {

        AvailabilityProvidersLookupInput availInput = new AvailabilityProvidersLookupInput();
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        RequestedTransportationElement reqTrElement = new RequestedTransportationElement();
        RequestedLocation toLocation = new RequestedLocation();
        RequestedLocation fromLocation = new RequestedLocation();
        RequestedDate date = new RequestedDate();
        RequestedDateInfo reqDate = new RequestedDateInfo();
        // Uses the current time, so this input differs between runs; no assertion reads the date.
        reqDate.setDate(new Date());
        date.setDateInfo(reqDate);

        Location locationTo = new Location();
        CodeDescriptor cdLocation = new CodeDescriptor();
        cdLocation.setCode("NCE");
        locationTo.setLocation(cdLocation);

        Location locationFrom = new Location();
        CodeDescriptor cdLocationFrom = new CodeDescriptor();
        cdLocationFrom.setCode("PAR");
        locationFrom.setLocation(cdLocationFrom);

        fromLocation.addLocation(locationFrom);
        toLocation.addLocation(locationTo);

        reqTrElement.setDate(date);
        reqTrElement.setFrom(fromLocation);
        reqTrElement.setTo(toLocation);
        common.addElement(reqTrElement);
        common.setTripType(TripTypeEnum.ONE_WAY);

        ProductPreference prodPref = new ProductPreference();
        // TS1
        TargetSystemPath targetSystem1 = new TargetSystemPath();
        targetSystem1.addSystem("LC2A");
        prodPref.addTargetSystem(targetSystem1);

        // TS2
        TargetSystemPath targetSystem = new TargetSystemPath();
        targetSystem.addSystem("TRIPPLANNERXML");
        prodPref.addTargetSystem(targetSystem);

        // Matches m_productType, the value the tests pass to appendResults.
        prodPref.setProductType(ProductTypeEnum.WEBFARES);
        availInput.setCommon(common);
        availInput.addRequest(prodPref);

        return availInput;
    }

    /**
     * @return a Sem AvailabilityProvidersLookupOutput
     */
    private com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput buildOutput() {

        // Assembles the decoded search result: search data from buildInput_1ProductPreference plus
        // one decoded element whose from and to locations each hold one possibility matching the
        // requested codes.
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput semOutput = new com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityProvidersLookupOutput();
        // build input
        semOutput.setSearchData(buildInput_1ProductPreference());

        DecodedTransportationElement decodedElement = new DecodedTransportationElement();

        DecodedLocation fromLocation = new DecodedLocation();
        DecodedLocation toLocation = new DecodedLocation();

        Location possibilities = new Location();
        CodeDescriptor city = new CodeDescriptor();
        city.setCode("PAR");
        city.setName("Paris");
        CodeDescriptor country = new CodeDescriptor();
        country.setCode("FR");
        country.setName("France");
        CodeDescriptor location = new CodeDescriptor();
        location.setCode("PAR");
        location.setName("Paris");
        CodeDescriptor locationType = new CodeDescriptor();
        locationType.setCode("C");
        locationType.setName("");

        possibilities.setCity(city);
        // Both possibilities use code type IATA and location type C; only the city, country and
        // location codes and names differ between them.
        possibilities.setCodeType("IATA");
        possibilities.setCountry(country);
        possibilities.setLocation(location);
        possibilities.setLocationType(locationType);

        // from location
        fromLocation.setUserLocation("PAR");
        fromLocation.addPossibility(possibilities);

        // to Location

        Location toPossibilities = new Location();
        CodeDescriptor toCity = new CodeDescriptor();
        toCity.setCode("NCE");
        toCity.setName("Nice");
        CodeDescriptor toCountry = new CodeDescriptor();
        toCountry.setCode("FR");
        toCountry.setName("France");
        CodeDescriptor toLocationCD = new CodeDescriptor();
        toLocationCD.setCode("NCE");
        toLocationCD.setName("Nice");
        CodeDescriptor toLocationType = new CodeDescriptor();
        toLocationType.setCode("C");
        toLocationType.setName("");

        toPossibilities.setCity(toCity);
        toPossibilities.setCodeType("IATA");
        toPossibilities.setCountry(toCountry);
        toPossibilities.setLocation(toLocationCD);
        toPossibilities.setLocationType(toLocationType);

        toLocation.addPossibility(toPossibilities);
        // Likewise repeats the requested destination code, NCE.
        toLocation.setUserLocation("NCE");

        // decoded element in output SEM
        decodedElement.addFromLocation(fromLocation);
        decodedElement.addToLocation(toLocation);

        // One decoded element, matching the single requested transportation element.
        semOutput.addDecodedElement(decodedElement);

        return semOutput;
    }

    /**
     * Small factory for subsystem entries; each call returns a new CodeDescriptor, so no entry
     * object is shared between paths.
     */
    private CodeDescriptor buildCodeDescriptor(final String code, final String name) {
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode(code);
        codeDescriptor.setName(name);

        return codeDescriptor;
    }
}
