/*
 * Checks ServiceLevel getters and hierarchy inclusion on two instances: one built from a short
 * name alone and one built with a hierarchy value of 250. Both are created in the constructor, and
 * setUp then attaches boundary and description objects to them. Every getter asserted in
 * testServiceLevel depends on setUp having run first. The boundaries and descriptions are
 * inner-class instances, and setUp attaches some of them to a ServiceLevel other than the one used
 * to create them.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Class to test service levels.
 * 
 */
public class TestServiceLevel extends ExtendedTestCase {

	ServiceLevel m_serviceLevelFromShortName;
	ServiceLevel m_serviceLevelFromHierarchy;

	public TestServiceLevel(String testname) {
		super(testname);
		m_serviceLevelFromShortName = new ServiceLevel("SHORTNAME");
		m_serviceLevelFromHierarchy = new ServiceLevel("SHORTNAME2", 250);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Created through m_serviceLevelFromHierarchy but set on m_serviceLevelFromShortName
		// below, so the short-name instance gets the 100 to 200 range.
		ServiceLevel.ServiceLevelBoundaries SLboundaries = m_serviceLevelFromHierarchy.new ServiceLevelBoundaries(100, 200);
		ServiceLevel.ServiceLevelBoundaries SLboundaries2 = m_serviceLevelFromHierarchy.new ServiceLevelBoundaries(201, 300);
		ServiceLevel.ServiceLevelDescriptions SLDescs = m_serviceLevelFromHierarchy.new ServiceLevelDescriptions("commercial name", "full description");
		// Likewise created on the short-name instance but set on the hierarchy instance.
		ServiceLevel.ServiceLevelDescriptions SLDescs2 = m_serviceLevelFromShortName.new ServiceLevelDescriptions("[Undefined]", "");

		m_serviceLevelFromShortName.setServiceLevelBoundaries(SLboundaries);
		m_serviceLevelFromShortName.setServiceLevelDescriptions(SLDescs);

		m_serviceLevelFromHierarchy.setServiceLevelBoundaries(SLboundaries2);
		m_serviceLevelFromHierarchy.setServiceLevelDescriptions(SLDescs2);
	}

	public void testServiceLevel() {
		// check both constructores
		assertEquals(m_serviceLevelFromShortName.getServiceLevelShortName(), "SHORTNAME");
		// With no hierarchy given, the requested hierarchy and the minimum both equal the upper
		// boundary 200, and the exact ranking is -1.
		assertEquals(m_serviceLevelFromShortName.getHierarchyToRequest(), 200);
		assertEquals(m_serviceLevelFromShortName.getMinimumServiceLevel(), 200);
		assertEquals(m_serviceLevelFromShortName.getExactRanking(), -1);
		assertEquals(m_serviceLevelFromShortName.getServiceLevelDescriptions().getCommercialName(), "commercial name");
		assertEquals(m_serviceLevelFromShortName.getServiceLevelDescriptions().getDescription(), "full description");

		assertEquals(m_serviceLevelFromHierarchy.getServiceLevelShortName(), "SHORTNAME2");
		// The given value 250 is both the requested hierarchy and the exact ranking, while the
		// minimum is the upper boundary 300 set in setUp.
		assertEquals(m_serviceLevelFromHierarchy.getHierarchyToRequest(), 250);
		assertEquals(m_serviceLevelFromHierarchy.getMinimumServiceLevel(), 300);
		assertEquals(m_serviceLevelFromHierarchy.getExactRanking(), 250);
		assertEquals(m_serviceLevelFromHierarchy.getServiceLevelDescriptions().getCommercialName(), "[Undefined]");
		assertEquals(m_serviceLevelFromHierarchy.getServiceLevelDescriptions().getDescription(), "");

		// includes inferior hierarchy value
		assertTrue(m_serviceLevelFromShortName.isHierarchyIncludedInServiceLevel(150));
		// includes equal hierarchy value
		assertTrue(m_serviceLevelFromShortName.isHierarchyIncludedInServiceLevel(100));
		// doesn't accept undefined hierarchy value (other than one matching the
		// exact ranking)
		assertFalse(m_serviceLevelFromShortName.isHierarchyIncludedInServiceLevel(-1));
		// doesn't accept out of range hierarchy values
		assertFalse(m_serviceLevelFromShortName.isHierarchyIncludedInServiceLevel(250));

	}
}
