/*
 * Checks that SegmentFaringInitImpl fills a Segment from an input DataMap describing one flight
 * leg. initTestEnvironment builds the input map, mocks a FareContext whose decode cache and flow
 * signature return fixed values, and runs init on a new Segment. It runs from the constructor, and
 * JUnit creates a new instance for each test method, so every test starts with a filled segment.
 * testTlaSegmentIndicator repeats those steps itself before checking the ticketless flag, while
 * testACVSCData only reads the segment built by the constructor.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.SegmentFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

@RunWith(MockitoJUnitRunner.class)
@PrepareForTest ({ SegmentFaringInitImpl.class, SiteContext.class})
public class TestSegmentFaringInitImpl extends ExtendedTestCase {

	protected DataMap 				m_inputDm;
	protected SegmentFaringInitImpl m_segmentFaringInitImpl;
	protected FareContext 			m_fareContext;
	protected Segment				segment;

    /** Initialisation of the test environment **/
    public TestSegmentFaringInitImpl() throws Exception{
    	// Running setup here rather than inside a test is what gives testACVSCData a filled
    	// segment to read.
    	initTestEnvironment();
    }

    @Test
    public void testTlaSegmentIndicator() throws Exception {
    	initInputDataMap();
    	mockParameters();
    	segment = new Segment();

    	m_segmentFaringInitImpl.init(m_fareContext, segment);

        // TICKETLESS_ACCESS is set to true in the input map, so the segment must report
        // Boolean.TRUE.
        assertEquals(Boolean.TRUE, segment.isTicketLessAccessFlight());
    }

    @Test
    public void testACVSCData(){

    	// "A08" and "S82" are the AIRCRAFT_CONFIG_VERSION and SALEABLE_CONFIG values put under
    	// FLIGHT_CONFIGURATION.
    	assertEquals("A08", segment.getACVDescription());
    	assertEquals("S82", segment.getSCDescription());
    }

    private void initTestEnvironment() throws Exception{
    	initInputDataMap();
    	mockParameters();
    	segment = new Segment();

	    // init needs both the input map and the mocked context, so the two helpers must run first.
	    m_segmentFaringInitImpl.init(m_fareContext, segment);
    }

    private void initInputDataMap(){
    	m_inputDm = new DataMap();

    	DataMap airline = new DataMap();
	        airline.put("NAME", "Easyjet");
	        airline.put("CODE", "U2");
	    m_inputDm.put("AIRLINE", airline);

	    // The codes in these maps match those stubbed in mockDecodeCache, namely U2, 319, LTN and
	    // CDG, so each decode lookup with them gets a result.
	    DataMap FG = new DataMap();
	        FG.put("AIRCRAFT_CONFIG_VERSION", "A08");
	        FG.put("SALEABLE_CONFIG", "S82");
        m_inputDm.put("FLIGHT_CONFIGURATION", FG);

    	DataMap equipement = new DataMap();
    	equipement.put("NAME", "Airbus Industrie A319");
    	equipement.put("CODE", "319");
    	m_inputDm.put("EQUIPMENT", equipement);

    	DataMap eLocation = new DataMap();
	    	eLocation.put("LOCATION_CODE", "LTN");
	    	eLocation.put("CITY_CODE", "LON");
	    	eLocation.put("CITY_NAME", "London");
	    	eLocation.put("COUNTRY_CODE", "GB");
	    	eLocation.put("LOCATION_NAME", "Luton");
	    	eLocation.put("COUNTRY_NAME", "United Kingdom");
	    	eLocation.put("FACILITY_CODE", "A");
    	m_inputDm.put("E_LOCATION", eLocation);

    	DataMap bLocation = new DataMap();
	    	bLocation.put("LOCATION_CODE", "CDG");
	    	bLocation.put("CITY_CODE", "PAR");
	    	bLocation.put("CITY_NAME", "Paris");
	    	bLocation.put("COUNTRY_CODE", "FR");
	    	bLocation.put("LOCATION_NAME", "Charles De Gaulle");
	    	bLocation.put("COUNTRY_NAME", "France");
	    	bLocation.put("FACILITY_CODE", "A");
    	m_inputDm.put("B_LOCATION", bLocation);

    	m_inputDm.put("TICKETLESS_ACCESS", true);

    	// The initializer is built last, after every entry has been put into the map.
    	m_segmentFaringInitImpl = new SegmentFaringInitImpl(m_inputDm);
    }

    private void mockParameters() throws Exception{
    	m_fareContext 		= Mockito.mock(FareContext.class);
    	DecodeCache decodeCache = mockDecodeCache();
    	FlowSignature flowSignature	 = mockFlowSignature();

    	// Only these two context methods are stubbed; any other call on the mock returns Mockito's
    	// defaults.
    	Mockito.when(m_fareContext.getDecodeCache()).thenReturn(decodeCache);
    	Mockito.when(m_fareContext.getFlowSignature()).thenReturn(flowSignature);
    }

    private FlowSignature  mockFlowSignature(){
    	FlowSignature flowSignature	 = Mockito.mock(FlowSignature.class);
    	// The flow signature reports BOOKING_TYPE_BOOKING as transaction mode, so init sees a
    	// booking transaction in every test.
    	Mockito.when(flowSignature.getTransactionMode()).thenReturn(FlowSignature.BOOKING_TYPE_BOOKING);

    	return flowSignature;
    }

    private DecodeCache mockDecodeCache(){
    	DecodeCache decodeCache = Mockito.mock(DecodeCache.class);

    	// Lookups are stubbed only for these exact codes; any other code passed to the cache
    	// returns null.
    	Mockito.when(decodeCache.getAirline("U2")).thenReturn(new CodeDescriptor("U2", "Easyjet"));
    	Mockito.when(decodeCache.getLocation("LTN")).thenReturn(new Location());
    	Mockito.when(decodeCache.getLocation("CDG")).thenReturn(new Location());
    	Mockito.when(decodeCache.getEquipment("319")).thenReturn(new CodeDescriptor("319", "Airbus Industrie A319"));

    	return decodeCache;
    }
}
