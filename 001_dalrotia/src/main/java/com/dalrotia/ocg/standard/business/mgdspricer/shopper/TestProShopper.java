package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tests for PROShopper using two QF/JQ/DJ fare families from createFareSelectionGrouping() and two
 * one-segment QF elements from createElements().
 */
public class TestProShopper extends ExtendedTestCase {

	private static final String QF = "QF";
	private static final String JQ = "JQ";
	private static final String DJ = "DJ";
	private static final String FF1 = "FF1"; 
	private static final String FF2 = "FF2";

	MgdsPricerBusinessContext m_context;
	MockSiteContext m_siteContext;


	@Override
	public void setUp() throws Exception {
		super.setUp();
		m_siteContext = new MockSiteContext();
		// Every max parameter gets Integer.MAX_VALUE, the largest int, so no count from the few
		// fares and flights built here can reach it.
		m_siteContext.putParameter("SITE_XP_OW_MAX_PRICINGS", 	Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_XP_RT_MAX_PRICINGS", 	Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_ALLOW_MGDS_SV", 			Boolean.FALSE);
		m_siteContext.putParameter("SITE_XP_MAX_FLIGHTS", 		Integer.MAX_VALUE);
	}

	
	public void testCreateAirlineToRbdsMap1() {
		// Build group
		FareSelectionGrouping[] fsg = createFareSelectionGrouping();
		// MockSiteContext
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "FDO");
		// SITE_XP_ALGORITHM is put before the builder runs, so the created context is made with
		// it.
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		// Each test stores a fresh AlgorithmExecutionMap, so nothing recorded by one test is seen
		// by another.
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		// PROShopper
		PROShopper proShopper = new PROShopper(m_context);
		// Fare family 2 has one selection, QF [O,A,X,B], so the map has one key whose list keeps
		// the codes in input order.
		Map<String, List<String>> map =  proShopper.createAirlineToRbdsMap(fsg[1]);
		assertNotNull(map);
		assertEquals(1, map.size());
		List qfRBD = map.get(QF);
		assertEquals(4, qfRBD.size());
		assertEquals("O", qfRBD.get(0) );
		assertEquals("A", qfRBD.get(1) );
		assertEquals("X", qfRBD.get(2) );
		assertEquals("B", qfRBD.get(3) );

	}

	public void testCreateAirlineToRbdsMap2() {
		FareSelectionGrouping[] fsg = createFareSelectionGrouping();
		// MockSiteContext
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "FDO");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		// PROShopper
		PROShopper proShopper = new PROShopper(m_context);
		// In fare family 1, QF appears in two selections, [O,A,X,K,B] and [M,D]. They merge under
		// one key as seven codes in selection order, while JQ and DJ get one code each.
		Map<String, List<String>> map = PROShopper.createAirlineToRbdsMap(fsg[0]);
		assertNotNull(map);
		assertEquals(3, map.size());
		List qfRBD = map.get(QF);
		assertEquals(7, qfRBD.size());
		assertEquals("O", qfRBD.get(0) );
		assertEquals("A", qfRBD.get(1) );
		assertEquals("X", qfRBD.get(2) );
		assertEquals("K", qfRBD.get(3) );
		assertEquals("B", qfRBD.get(4) );
		assertEquals("M", qfRBD.get(5) );
		assertEquals("D", qfRBD.get(6) );
		List JQRBD = map.get(JQ);
		assertEquals(1, JQRBD.size());
		assertEquals("J", JQRBD.get(0) );
		List DJRBD = map.get(DJ);
		assertEquals(1, DJRBD.size());
		assertEquals("Y", DJRBD.get(0) );
	}


	/**
	 * Creates 2 fare families with different RBDs for QF, JQ and DJ airlines:
	 * <br><code>   
	 * <p> Fare Family 1.
	 * FareSelection 1  QF: [O,A,X,K,B]
	 * FareSelection 2  JQ: [J]
	 * FareSelection 3  DJ: [Y]
	 * FareSelection 4  QF: [M,D]
	 * 
	 * <p> Fare Family 2.
	 * FareSelection 1  QF: [O,A,X,B]
	 * </code>
	 * @return all fare families.
	 */
	private FareSelectionGrouping[] createFareSelectionGrouping() {

		FareSelectionGrouping[] fareFamilies = new FareSelectionGrouping[2];


		FareSelectionGrouping fareFamily1 = createFareSelectionGrouping( 
				new FareSelection[] {	
						createFareSelectionByRBD(QF, new String[] {"O", "A", "X", "K", "B" } ) ,
						createFareSelectionByRBD(JQ, new String[] {"J"}),
						createFareSelectionByRBD(DJ, new String[] {"Y"}),
						createFareSelectionByRBD(QF, new String[] {"M", "D" } ) 		
				}); 
		fareFamily1.setMarkerIdentifier(FF1);
		fareFamily1.setRanking(1000);
		fareFamilies[0] = fareFamily1;

		FareSelectionGrouping fareFamily2 = createFareSelectionGrouping( 
				new FareSelection[] {	
						createFareSelectionByRBD(QF, new String[] {"O", "A", "X", "B" } ) ,
		}); 
		fareFamily2.setMarkerIdentifier(FF2);
		fareFamily2.setRanking(1000);
		fareFamilies[1] = fareFamily2;

		return fareFamilies;

	}

	/**
	 * Fare families:<br>
	 * FF1. FS1 QF [O,A,X,K,B], FS2 JQ J, FS3 DJ Y, FS4: QF [M,D]
	 * FF2. FS1 QF [O,A,X,B], 
	 * 
	 * segment SYD-MEL 
	 * -- availability 
	 * ---+0 Class K9 + current airline	
	 * ---+1 Class L8 + current airline	
	 * ---+2 Class M9 + current airline	
	 * ---+3 Class G9 + current airline	
	 * ---+4 Class J0 + current airline
	 * 
	 * segment SYD-HBA...should returns null
	 * -- availability 
	 * ---+0 Class K9 + current airline	
	 * ---+1 Class L8 + current airline	
	 * ---+2 Class G9 + current airline	
	 * ---+3 Class J0 + current airline
	 */
	public void testFindLowestRBD() {
		// ******************************
		// 1. Build group
		// ******************************
		FareSelectionGrouping[] fsg = createFareSelectionGrouping();
		// ******************************
		// 2. MockSiteContext
		// ******************************
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "PRO");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		// ******************************
		// 3. PROShopper
		// ******************************
		PROShopper proShopper = new PROShopper(m_context);
		// ******************************
		// 4. Create test data
		// ******************************
		// when
		AvailabilityElementInfo[] availabilityElementInfo = createElements();
		// add all airproductclass
		List<AirProductClass> airProductClassList = new ArrayList<AirProductClass>();
		// for each availability of the first segment
		for ( int indexCabin=0; indexCabin < availabilityElementInfo[0].getSegmentAt(0).getAvailabilitiesSize(); indexCabin++ ) {
			// add to the list
			AirProductClass airProductClass = (AirProductClass)availabilityElementInfo[0].getSegmentAt(0).getAvailabilityAt(indexCabin);
			airProductClassList.add(airProductClass);
		}
		// ******************************
		// 5. SUT
		// ******************************
		// call
		String[] rbdAndClass = proShopper.findLowestRBD(airProductClassList, fsg[0], availabilityElementInfo[0]);
		// ******************************
		// 6. Check
		// ******************************
		// Should return M and Y
		assertNotNull(rbdAndClass);
		// Family 1 lists QF codes O,A,X,K,B,M,D, and SYD-MEL offers K,L,M,G,J. K and M match, and
		// the expected code is M, the later of the two in the family's order.
		assertEquals("M",rbdAndClass[0]);
		// The second value is the cabin, which createAirProductClass always sets to Y.
		assertEquals("Y",rbdAndClass[1]);
	}

	public void testFindLowestRBDNoMatch() {
		// ******************************
		// 1. Build group
		// ******************************
		FareSelectionGrouping[] fsg = createFareSelectionGrouping();
		// ******************************
		// 2. MockSiteContext
		// ******************************
		m_siteContext.putParameter("SITE_XP_ALGORITHM", "PRO");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		m_context.storeAlgorithmExecutionMap(new AlgorithmExecutionMap());
		// ******************************
		// 3. PROShopper
		// ******************************
		PROShopper proShopper = new PROShopper(m_context);
		// ******************************
		// 4. Create test data
		// ******************************
		// when
		AvailabilityElementInfo[] availabilityElementInfo = createElements();
		// add all airproductclass
		List<AirProductClass> airProductClassList = new ArrayList<AirProductClass>();
		// for each availability of the first segment
		for ( int indexCabin=0; indexCabin < availabilityElementInfo[1].getSegmentAt(0).getAvailabilitiesSize(); indexCabin++ ) {
			// add to the list
			AirProductClass airProductClass = (AirProductClass)availabilityElementInfo[1].getSegmentAt(0).getAvailabilityAt(indexCabin);
			airProductClassList.add(airProductClass);
		}
		// ******************************
		// 5. SUT
		// ******************************
		// call
		String[] rbdAndClass = proShopper.findLowestRBD(airProductClassList, fsg[1], availabilityElementInfo[1]);
		// ******************************
		// 6. Check
		// ******************************
		// Should return null
		assertNull(rbdAndClass);
	}
	
	/**
	 * Creates elements with QF airline:
	 * <br>
	 * <code>
	 * <p>Element 1, one segment: SYD - MEL, K9, L8, M9, G9, J0
	 * <p>Element 2, one segment: SYD - HBA, K9, L8, G9, J0
	 * </code> 
	 * 
	 * @return the two elements
	 */
	private AvailabilityElementInfo[] createElements( ) {
		AvailabilityElementInfo[] elements = new AvailabilityElementInfo[2];
		// ------------------------------------
		// 01
		// ------------------------------------
		AvailabilityElementInfo element1 = createElement( 
				QF, new String[][]  { // SYDMEL
					{"K9", "L8", "M9", "G9", "J0" }
				});
		// The segment built by createElement is a TransportationSegment, so the cast in
		// defineSegment holds.
		defineSegment(element1.getElement().getSegmentAt(0), "SYD", "MEL");
		elements[0] = element1;
		// ------------------------------------
		// 02
		// ------------------------------------
		AvailabilityElementInfo element2 = createElement( 
				QF, new String[][]  { // SYDHBA
						{"K9", "L8", "G9", "J0" }
				});
		defineSegment(element2.getElement().getSegmentAt(0), "SYD", "HBA");
		elements[1] = element2;
		// return
		return elements;
	}

	/**
	 * Creates a fare selection grouping with the given fare selections (fare groupings).
	 * 
	 * @param fareSelections aray of fare selections
	 * @return	the fare selection grouping
	 */
	private FareSelectionGrouping createFareSelectionGrouping( FareSelection[] fareSelections ) {
		return MatcherTestHelper.createFareSelectionGrouping(fareSelections);
	}

	/**
	 * Creates a fare selection with the given airline and primary booking codes. 
	 *  
	 * @param airline
	 * @param primaryBookingCodes
	 */
	private FareSelection createFareSelectionByRBD( String airline, 
			String[] primaryBookingCodes ) 
	{
		return MatcherTestHelper.createFareSelectionByRBD(airline, primaryBookingCodes);
	}

	/**
	 * Creates an availability-element-info with a segment for each one of the given
	 * info given.<br>
	 * The segment info array can be like this:<br>
	 * <code> {
	 * { a1, a2, a3 },
	 * { b1, b2 }  }
	 * </code>
	 * <br> it means this element is composed of 2 segments with 3 and 2 availabilities respectively.
	 * 
	 * @param airline
	 * @param availabilityInfo
	 */
	private AvailabilityElementInfo createElement( String airline, String[][] availabilityInfo ) 
	{
		AvailabilityElementInfo elementInfo = new AvailabilityElementInfo();
		Element element = new Element();
		elementInfo.setElement(element);
		// Each inner array gives one segment on the element and one matching
		// AvailabilitySegmentInfo. Both are added in the same order, so index i refers to the same
		// leg on both sides.
		for (int i = 0; i < availabilityInfo.length; i++) {
			TransportationSegment segment = createSegment(airline);
			element.addSegment(segment);
			AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
			// All codes of one row go into a single AirProductClass, not one per code.
			segmentInfo.addAvailability(createAirProductClass(availabilityInfo[i]));
			elementInfo.addSegment(segmentInfo);
		}
		return elementInfo;
	}

	/**
	 * Creates an airproductClass: Y is default cabin.
	 * 
	 * @param rbdPostingLevels	can be like this: <code>[K9, U7, O1]</code>, that means 
	 * 					the primary booking code for the availability is K with posting level 9
	 * @return	the cabin production
	 */
	private AirProductClass createAirProductClass( String[] rbdPostingLevels ) {
		AirProductClass apc = new AirProductClass();
		// Set Y cabin
		apc.setCabin(createCodeDescriptor("Y"));
		for (int i = 0; i < rbdPostingLevels.length; i++) {
			ClassOfService klass = new ClassOfService();
			// "K9" splits into RBD "K" and posting level 9. Each entry must be one letter followed
			// by a number within the byte range -128..127. An empty string throws
			// StringIndexOutOfBoundsException, and a level outside that range or a missing level
			// throws NumberFormatException.
			klass.setRbdCode(rbdPostingLevels[i].substring(0,1));
			klass.setPostingLevel( Byte.parseByte(rbdPostingLevels[i].substring(1) ) );
			apc.addClassOfService(klass);
		}
		return apc;
	}

	/**
	 * Defines the departure and arrival location of a segment. 
	 * Codes are uppercase.
	 * 
	 * @param segment
	 * @param departure 	must be uppercase
	 * @param arrival 		must be uppercase
	 */
	private void defineSegment( Segment segment, String departure, String arrival ) {
		// The cast fails with ClassCastException for any Segment that is not a
		// TransportationSegment.
		TransportationSegment transportationSegment = (TransportationSegment)segment;
		transportationSegment.setFrom( LocationHelper.createTerminalLocation(departure) ); 
		transportationSegment.setTo( LocationHelper.createTerminalLocation(arrival) );
	}

	private static TransportationSegment createSegment(String airline) {
		TransportationSegment segment = new TransportationSegment();
		// The airline code is set as the marketing supplier, which is what links a segment to the
		// QF entries of a fare family.
		segment.setMarketingSupplier(createCodeDescriptor(airline));
		return segment;
	}

	private static CodeDescriptor createCodeDescriptor(String code) {
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(code);
		return cd;
	}



}
