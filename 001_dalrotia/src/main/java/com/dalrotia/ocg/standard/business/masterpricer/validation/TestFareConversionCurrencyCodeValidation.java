package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * Unit test class for fare conversion currency code validation
 */
public class TestFareConversionCurrencyCodeValidation extends AbstractTestValidation
{
    /**
     * Constructor
     * 
     * @param testname
     *            the name of method to run
     */
    public TestFareConversionCurrencyCodeValidation(String testname) {
	super(testname);
    }

    /**
     * destroy all created objects by Derived tests
     * 
     * @throws Exception
     *             Exception propagated from superclass
     */
    protected void tearDown() throws Exception {
	super.tearDown();
    }

    /**
     * create all objects needed by Derived tests
     * 
     * @exception Exception
     *                Exception thrown by superclass
     */
    protected void setUp() throws Exception {
	// Kept so the superclass set-up still runs; validate builds its features from
	// m_mockSiteContext, which is inherited from the superclass.
	super.setUp();
    }

    /**
     * valid currency code
     * 
     * @throws Exception
     */
    public void testValidCurrencyCode() throws Exception {
	// A currency code the validator is expected to accept.
	TransportationPricingOption apref = createMockPricingOption("USD");
	validate(apref, true);
    }

    /**
     * invalid currency code
     * 
     * @throws Exception
     */
    public void testInvalidCurrencyCode() throws Exception {
	// Also three upper-case letters like USD, yet expected to be rejected, so the check cannot
	// rest on length or letter format alone.
	TransportationPricingOption apref = createMockPricingOption("XXX");
	validate(apref, false);
    }

    /**
     * Create Transportation Pricing Option Mock
     * 
     * @param currencyCode
     * @return the pricing option with the given fare conversion currency code
     */
    private TransportationPricingOption createMockPricingOption(String currencyCode) {
	// Only the fare conversion currency code is set; every other field keeps its default value.
	TransportationPricingOption pricingOption = new TransportationPricingOption();
	pricingOption.setFareConversionCurrencyCode(currencyCode);
	return pricingOption;
    }

    /**
     * Takes the input data, validates them, and checks the result.
     * 
     * @param pricingOption
     *            the pricing option to be validated
     * @param expectedSuccess
     *            the expected return of validation
     */
    private void validate(TransportationPricingOption pricingOption, boolean expectedSuccess) {
	// A new context for each call, so errors recorded by one test are not seen by another.
	ValidationContext context = new MockValidationContext();
	PricingSettingsValidationFactory factory = FareDrivenPricingSettingsValidationFactory.getFareDrivenInstance();
	// Factory, features and error set must be pushed before the validator runs, because the
	// validator receives only the pricing option and this context.
	context.pushContext((ValidationFactoryInterface) factory, new FareDrivenPricingSettingsValidationFeatures(m_mockSiteContext),
	    PricingSettingsValidationErrorsImpl.getDefaultInstance());
	boolean success = factory.getPricingOptionValidator().validate(pricingOption, context);
	// Only the returned flag is checked here; the error list is not inspected.
	assertEquals(expectedSuccess, success);
    }
}
