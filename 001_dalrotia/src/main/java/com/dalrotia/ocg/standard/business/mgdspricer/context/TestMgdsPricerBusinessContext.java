/*
 * Tests MgdsPricerContextBuilder and the MgdsPricerBusinessContext it creates, mainly how targeted
 * suppliers are derived from an availability input. The targeted-supplier tests build a small
 * request tree by hand: an input, a product preference and a global transportation preference,
 * plus in one case a pricing option with a fare selection grouping. They store it with
 * setAvailabilityInput and then read getTargetedSuppliers. Each test makes its own builder from
 * the base fixture's site context and error list.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;

import java.util.HashSet;

import org.junit.Test;

public class TestMgdsPricerBusinessContext extends TestAbstractProcessMgdsPricer {

	/**
	 * Test creation of a MgdsPricerContextBuilder
	 */
	@Test
	public void testCreateContextBuilder() {
		// Besides the builder itself, a decode cache must already exist right after construction.
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		assertNotNull("ContextBuilder is null!", contextBuilder);
		assertNotNull("DecodeCache is null!", contextBuilder.getDecodeCache());
	}

	/**
	 * Test Business Context creation
	 */
	@Test
	public void testBusinessContext() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		FareDrivenBusinessContext businessContext = contextBuilder.createBusinessContext();
		assertNotNull("businessContext is null!", businessContext);
		// createBusinessContext is declared with the fare-driven type, so the MGDS subtype is
		// checked before the cast.
		assertTrue("Business context is not an MgdsPricerBusinessContext",	businessContext instanceof MgdsPricerBusinessContext);

		MgdsPricerBusinessContext mgdsContext = (MgdsPricerBusinessContext) businessContext;
	}

	/**
	 * Test initTargetedSuppliers from global transportation preference with one
	 * targeted suppliers
	 */
	@Test
	public void testInitTargetedSuppliers_SV_TYPE_I() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		MgdsPricerBusinessContext businessContext = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

		// Create dummy availability Input with Targeted Supplier => Global
		// Preference IncludedIndicator
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref = new ProductPreference();
		input.addRequest(pref);
		// The global preference hangs off the input's only request, and its one included supplier,
		// "IB", is what the context is expected to return as the sole targeted supplier.
		GlobalTransportationAvailabilityPreference globalPref = new GlobalTransportationAvailabilityPreference();
		pref.setAvailabilityPreference(globalPref);

		// 1. Global Preference
		CodeDescriptor inclSupp1 = new CodeDescriptor();
		inclSupp1.setCode("IB");
		globalPref.addIncludedSupplier(inclSupp1);

		// Set the availabilityInput into business context
		businessContext.setAvailabilityInput(input);

		// Test
		HashSet<String> targetedSuppliers = (HashSet<String>) businessContext.getTargetedSuppliers();
		assertNotNull(targetedSuppliers);
		// One included code gives a set of size one whose only element is that code.
		assertTrue(targetedSuppliers.size() == 1);
		assertEquals("IB", targetedSuppliers.iterator().next());
	}

	/**
	 * Test initTargetedSuppliers from pricing option with one targeted supplier
	 */
	@Test
	public void testInitTargetedSuppliers_SV_TYPE_II() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		MgdsPricerBusinessContext businessContext = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

		// Create dummy availability Input with Targeted Supplier => Global
		// Preference IncludedIndicator
		AvailabilityInput input = new AvailabilityInput();
		ProductPreference pref = new ProductPreference();
		input.addRequest(pref);
		GlobalTransportationAvailabilityPreference globalPref = new GlobalTransportationAvailabilityPreference();
		pref.setAvailabilityPreference(globalPref);
		
		CodeDescriptor inclSupp1 = new CodeDescriptor();
		inclSupp1.setCode("IB");
		globalPref.addIncludedSupplier(inclSupp1);
		
		// FareSelectionGroupingPreference 
		FareSelectionGroupingPreference pricingOption = new FareSelectionGroupingPreference();
		pref.setPricingOption(pricingOption);
		
		// FareSelectionGrouping 
		FareSelectionGrouping grouping = new FareSelectionGrouping();
		pricingOption.addFareSelectionGrouping(grouping);
		
		FareSelection fareSelection1 = new FareSelection();
		grouping.addFareSelection(fareSelection1);
		fareSelection1.addSupplier("IB");
		
		FareSelection fareSelection2 = new FareSelection();
		grouping.addFareSelection(fareSelection2);
		fareSelection2.addSupplier("AF");
		
		// Set the availabilityInput into business context
		businessContext.setAvailabilityInput(input);

		// Test
		HashSet<String> targetedSuppliers = (HashSet<String>) businessContext.getTargetedSuppliers();
		assertNotNull(targetedSuppliers);
		// Targeted suppliers stay {"IB"}, so the fare selection supplier "AF" does not join the
		// set.
		assertTrue(targetedSuppliers.size() == 1);
		assertEquals("IB", targetedSuppliers.iterator().next());
		// The grouping starts with two fare selections and is expected to hold one afterwards, so
		// storing the input or reading the targeted suppliers removes a fare selection from the
		// test's own grouping object.
		assertTrue(grouping.getFareSelectionsSize() == 1);
	}

	
}
