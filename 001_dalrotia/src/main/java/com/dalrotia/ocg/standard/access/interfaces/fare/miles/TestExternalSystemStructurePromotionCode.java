package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.StructurePromotionCode;

/**
 * Tests the conversion of {@link ExternalSystemStructurePromotionCode} to and from the verb handler object.
 * 
 */
public class TestExternalSystemStructurePromotionCode extends AbstractTestMilesExternalSystemEntity {

	/**
	 * The three values are distinct, so a mix-up between code, name and segment id during
	 * conversion shows up as a mismatch.
	 */
	private String m_Code = "123456789";
	private String m_Name = "Test Promotion COde";
	private String m_SegmentId = "SEGMENT_1";
	/**
	 * <b>Method to be covered:</b> {@link ExternalSystemStructurePromotionCode#toVerbHandlerObject()} <b>Checks: </b>
	 * Correct conversion of external system object to verb handler object
	 */
	public void testToVerbHandlerObject() {
		
		ExternalSystemStructurePromotionCode ocPromocode = createExternalSystemStructurePromotionCode(m_Code, m_Name, m_SegmentId);
		StructurePromotionCode promocode = createStructurePromotionCode(m_Code, m_Name, m_SegmentId);
		assertEquals("The conversion to verb handler object does not work", promocode, ocPromocode.toVerbHandlerObject());
	}

	/**
	 * <b>Method to be covered:</b> {@link ExternalSystemStructurePromotionCode#fromVerbHandlerObject(Object)}. <b>Checks:
	 * </b> Correct conversion of verb handler object object to external system object.
	 * @throws Exception 
	 * 
	 * 			if an unexpected error occurs
	 * 
	 */
	public void testFromVerbHandlerObject() throws Exception {
		
		ExternalSystemStructurePromotionCode ocPromocode = createExternalSystemStructurePromotionCode(m_Code, m_Name, m_SegmentId);
		StructurePromotionCode promocode = createStructurePromotionCode(m_Code, m_Name, m_SegmentId);
		
		// Starts empty, so the comparison checks only what fromVerbHandlerObject copied from the
		// verb handler object.
		ExternalSystemStructurePromotionCode ocPromocode2 = new ExternalSystemStructurePromotionCode();
		ocPromocode2.fromVerbHandlerObject(promocode);
		assertTrue("The conversion from verb handler object does not work", compare(ocPromocode, ocPromocode2));
	}
}
