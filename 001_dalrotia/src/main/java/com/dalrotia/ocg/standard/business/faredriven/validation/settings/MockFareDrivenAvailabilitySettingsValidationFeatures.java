/*
 * Concrete subclass that lets tests build the abstract fare-driven availability settings
 * validation features from a site context, so that its inherited non-abstract checks can be
 * exercised. Every supplier, service level and product class limit getter here throws
 * UnsupportedOperationException, so a test that reaches any of them fails at once instead of
 * running against an invented limit.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * FareDrivenAvailabilitySettingsValidationFeatures implementation to
 * instantiate {@link AbstractFareDrivenAvailabilitySettingsValidationFeatures}
 * 
 */
public class MockFareDrivenAvailabilitySettingsValidationFeatures
        extends AbstractFareDrivenAvailabilitySettingsValidationFeatures {

	public MockFareDrivenAvailabilitySettingsValidationFeatures(
	        SiteContext siteContext) {
		super(siteContext);
	}

	@Override
	public int getMaxNumberOfIncludedSuppliers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMaxNumberOfPreferredSuppliers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMaxNumberOfExcludedSuppliers() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMaxNumberOfServiceLevels() {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getMaxNumberOfProductClasses() {
		throw new UnsupportedOperationException();
	}

}
