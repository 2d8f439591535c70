/*
 * Checks that FareComponentDataMapBuilder copies the locations, price, fare basis and ticket
 * designator of a FareComponent into the expected DataMap keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

public class TestFareComponentDataMapBuilder {
	
	private static final String APPLICABLE_FARE = "125.60";
	private static final String FARE_BASIS = "MWKL";
	private static final String TICKET_DESIGNATOR = "MIL40";
	private static final String FROM = "SEL";
	private static final String TO = "PUS";

	@Test
	public void testBuild() {
		
		FareComponentDataMapBuilder builder = new FareComponentDataMapBuilder();
		FareComponent fareComponent = new FareComponent();
		fareComponent.setApplicableFare(APPLICABLE_FARE);
		fareComponent.setLocationFrom(FROM);
		fareComponent.setLocationTo(TO);
		fareComponent.setFareBasis(FARE_BASIS);
		fareComponent.setTicketDesignator(TICKET_DESIGNATOR);
		
		// A context made of default Settings and two null arguments is enough for this build.
		DataMapBuilderContext context = new DataMapBuilderContext(new Settings(), null, null);
		DataMap dmFareComponent = builder.build(fareComponent, context);
		
		Assert.assertNotNull(dmFareComponent);
		Assert.assertEquals(FROM, dmFareComponent.getString("FROM"));
		Assert.assertEquals(TO, dmFareComponent.getString("TO"));
		// The applicable fare is read back under FARE_COMPONENT_PRICE, not under a key with the
		// same name as the setter.
		Assert.assertEquals(APPLICABLE_FARE, dmFareComponent.getString("FARE_COMPONENT_PRICE"));
		Assert.assertEquals(FARE_BASIS, dmFareComponent.getString("FARE_BASIS"));
		Assert.assertEquals(TICKET_DESIGNATOR, dmFareComponent.getString("TICKET_DESIGNATOR"));
		
	}

}
