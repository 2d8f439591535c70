/*
 * Tests FlowSignatureConverter in two areas. The first is a round trip from each listed creation
 * mode to a FlowSignature and back, which must return the same mode. The second builds an integer
 * bit mask from a list of feature numbers: empty input gives 0, out-of-range numbers raise
 * UnsupportedOperationException naming the value, and valid numbers set one bit each.
 */
package com.dalrotia.ocg.standard.util.fare.extern;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test the map between MP creation modes and Flow Signatures
 */
public class TestFlowSignatureConverter extends ExtendedTestCase {

	/**
	 * All creation modes and Flow Signatures
	 */
	public void testFlowSignatureAndCreationModeMapping() {

		// The twenty modes are not sorted, but each is checked on its own, so their order does not
		// matter.
		Integer[] creationModeList = {
			new Integer(1),
			new Integer(3),
			new Integer(4),
			new Integer(5),
			new Integer(6),
			new Integer(7),
			new Integer(10),
			new Integer(11),
			new Integer(12),
			new Integer(13),
			new Integer(14),
			new Integer(30),
			new Integer(40),
			new Integer(80),
			new Integer(81),
			new Integer(20),
			new Integer(21),
			new Integer(22),
			new Integer(31),
			new Integer(32)
		};
	
		Integer creationMode = null;
		FlowSignature flowSignature = null;
		
		// Requiring the exact original value back means two modes that mapped to one signature
		// would fail here.
		for (int i = 0; i < creationModeList.length; i++){
			flowSignature = FlowSignatureConverter.mapFlowSignatureFromCreationMode(creationModeList[i]);
			assertNotNull(flowSignature);
			
			creationMode = FlowSignatureConverter.mapCreationModeFromFlowSignature(flowSignature);
			assertNotNull(creationMode);
			assertEquals(creationMode, creationModeList[i]);
		}
	}

	/**
	 * Check the basic operation of the features compositions
	 */
	public static void testGetFeatureMaskFromFeatureList_NoValue() {
		// A null list, an empty ArrayList and an empty DataList must all give a mask of 0.
		assertEquals(0, FlowSignatureConverter.getFeatureMaskFromFeatureList(null));
		assertEquals(0, FlowSignatureConverter.getFeatureMaskFromFeatureList(new ArrayList()));
		assertEquals(0, FlowSignatureConverter.getFeatureMaskFromFeatureList(new DataList()));
	}

	/**
	 * Check the failure when the features are outside of the limits
	 */
	public static void testGetFeatureMaskFromFeatureList_Exception() {
		List featureList;
		featureList = Arrays.asList(new Integer[]{new Integer(-1)});
		// -1 and 63 are both rejected, while 62 is the largest value the nominal test accepts.
		checkExceptionRaisedWithValue(featureList, -1);
		
		featureList = Arrays.asList(new Integer[]{new Integer(63)});
		checkExceptionRaisedWithValue(featureList, 63);

		featureList = Arrays.asList(new Integer[]{new Integer(0), new Integer(62), new Integer(65)});
		// The valid 0 and 62 come first, so the exception must arise at 65 and name it.
		checkExceptionRaisedWithValue(featureList, 65);	
	}
	   
	private static void checkExceptionRaisedWithValue(List featureList, int unsupportedFeatureValue){
		try{
			FlowSignatureConverter.getFeatureMaskFromFeatureList(featureList);
			fail("Expecting an exception to be raised given value '" + unsupportedFeatureValue + "'");
		}
		catch(UnsupportedOperationException exc){
			// The message only has to contain the decimal text of the value, such as "-1" or "65",
			// somewhere.
			assertTrue(exc.getMessage().indexOf("" + unsupportedFeatureValue) != -1);
		}
	}
	/**
	 * Check the basic operation of the features compositions
	 */
	public static void testGetFeatureMaskFromFeatureList_NominalCase() {
		List featureList;
		featureList = Arrays.asList(new Integer[]{new Integer(0)});
		assertEquals(1, FlowSignatureConverter.getFeatureMaskFromFeatureList(featureList));

		featureList = Arrays.asList(new Integer[]{new Integer(62)});
		// Feature 62 is expected to give 1 << 30, which is 1073741824.
		assertEquals(1 << 30, FlowSignatureConverter.getFeatureMaskFromFeatureList(featureList));

		featureList = Arrays.asList(new Integer[]{new Integer(4), new Integer(9)});
		// Features 4 and 9 give 1 << 4 = 0x10 plus 1 << 9 = 0x200, which is 0x210 (528).
		assertEquals(0x210, FlowSignatureConverter.getFeatureMaskFromFeatureList(featureList));

		featureList = Arrays.asList(new Integer[]{FlowSignature.FEATURE_AFFINITY, FlowSignature.FEATURE_E_VOUCHER});
		// The expected value adds one bit per constant, so it matches the mask only while the two
		// constants differ.
		assertEquals((1 << FlowSignature.FEATURE_AFFINITY.intValue()) + (1 << FlowSignature.FEATURE_E_VOUCHER.intValue()), FlowSignatureConverter.getFeatureMaskFromFeatureList(featureList));
	}

}
