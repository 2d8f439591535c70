/*
 * Checks two behaviours of ElementDataMapBuilder. A sold-out availability flag must show up as
 * LIST_STATUS "SOLDOUT" in the element map. An RJS index must appear as RJS_RANK only after it has
 * been set on the element.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestElementDataMapBuilder {

	private Element m_element;

	private DataMap m_elementDM;

	private ElementDataMapBuilder m_elementDataMapBuilder;

	public TestElementDataMapBuilder() {
		super();
		this.m_element = new Element();
		this.m_elementDM = new DataMap();
		this.m_elementDataMapBuilder = new ElementDataMapBuilder();
	}

	@Before
	public void setUp() throws Exception {
		// Runs before each test, but only the sold-out test uses m_element; testAddRJSIndexes
		// builds its own Element, DataMap and builder, so this flag never reaches it.
		this.m_element.getAvailabilityInformation().setSoldoutFlightIndicator(
				Boolean.TRUE);
	}

	@Test
	public void testAddSoldOutFlightIndicatorToElementDataMap() {
		this.m_elementDataMapBuilder.addSoldOutFlightIndicatorToElementDataMap(
				this.m_element, this.m_elementDM);

		Assert
				.assertTrue(
						"Sold-out flight indicator cannot be set in the element datamap",
						this.m_elementDM.getString("LIST_STATUS")
								.equalsIgnoreCase("SOLDOUT"));
	}

	@Test
	public void testAddRJSIndexes() {
		ElementDataMapBuilder elementDataMapBuilder = new ElementDataMapBuilder();
		Element hasRJSIndexElement = new Element();
		DataMap dm = new DataMap();

		elementDataMapBuilder.addRJSIndexes(hasRJSIndexElement, dm);

		// RJS INDEX IS NULL
		Assert.assertNull(dm.getInteger("RJS_RANK"));

		hasRJSIndexElement.setRjsIndex(1);
		// A new map is used for the second call so that the RJS_RANK checked below comes only from
		// the element with index 1, not from the first call on the unset element.
		dm = new DataMap();

		elementDataMapBuilder.addRJSIndexes(hasRJSIndexElement, dm);

		// RJS INDEX IS SET
		Assert.assertEquals(Integer.valueOf(1), dm.getInteger("RJS_RANK"));

	}
}
