/*
 * Unit tests for the availability validator that checks one transportation element's supplier
 * preferences. Each test builds a TransportationElementAvailabilityPreference with included,
 * preferred or excluded supplier codes and passes it to validate. validate gets the validator from
 * the fare-driven availability settings factory and runs it against a fresh context set up by
 * buildContext. It asserts the boolean result and returns the context's error list, so each test
 * can count the errors and look up the expected code. Every call builds its own context, so no
 * errors carry over from one test to the next.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

/**
 * quick TU of implementation of validator. 
 *
 */


public class TestSuppliersValidator extends AbstractTestValidation
{
    

    /**
     * Passes the test case name up to AbstractTestValidation.
     */
    public TestSuppliersValidator(String name)
    {
        super(name);
    }
    
    public void testValidateElementSuppliersOK() throws Exception
    {
        TransportationElementAvailabilityPreference elementPreference = new TransportationElementAvailabilityPreference();
        
        // Both the included and the preferred supplier are "AF": the preferred supplier is one of
        // the included ones, so the element must pass with no error.
        CodeDescriptor supplierIncludedCD = CodeDescriptorFactory.getCodeDescriptor("AF");
        elementPreference.addIncludedSupplier(supplierIncludedCD);
        
        CodeDescriptor supplierPreferredCD = CodeDescriptorFactory.getCodeDescriptor("AF");
        elementPreference.addPreferredSupplier(supplierPreferredCD);
        
        ErrorList errorList = validate(elementPreference, true);
        assertEquals(0, errorList.getElementCount());
    }
    
    /**
     * Expects the validator to reject an element that lists too many included suppliers, reporting
     * a single error rather than one per extra entry.
     */
    public void testValidateElementSuppliersMaximumExceeded() throws Exception
    {
        TransportationElementAvailabilityPreference elementPreference = new TransportationElementAvailabilityPreference();
        
        // The same descriptor instance is reused on every iteration; the test relies only on the
        // count of 200 included entries, not on the codes being distinct.
        CodeDescriptor supplierCD = CodeDescriptorFactory.getCodeDescriptor("YY");
        
        for (int i = 0; i < 200; i++)
        {
            elementPreference.addIncludedSupplier(supplierCD);
        }
        
        // Exactly one error, 10016, is expected for all 200 entries together.
        ErrorList errorList = validate(elementPreference, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10016));
    }
    
    
    /**
     * Only a preferred supplier is set and the included list stays empty, so the preferred code
     * cannot be among the included ones; failure with the single error 10015 is expected.
     */
    public void testValidateElementPreferencePreferredSupplierNotIncluded() throws Exception
    {
        TransportationElementAvailabilityPreference elementPreference = new TransportationElementAvailabilityPreference();
        
        CodeDescriptor supplierCD = CodeDescriptorFactory.getCodeDescriptor("AF");
        elementPreference.addPreferredSupplier(supplierCD);
        
        ErrorList errorList = validate(elementPreference, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10015));
        
    }
    
    
    /**
     * A lone included "YY" passes, which shows that the maximum test fails because of its count of
     * 200 and not because of the code itself.
     */
    public void testValidateElementPreference_withYYincluded() throws Exception
    {
        TransportationElementAvailabilityPreference elementPreference = new TransportationElementAvailabilityPreference();
        
        CodeDescriptor supplierCD = CodeDescriptorFactory.getCodeDescriptor("YY");
        elementPreference.addIncludedSupplier(supplierCD);
        
        ErrorList errorList = validate(elementPreference, true);
        assertEquals(0, errorList.getElementCount());
        
    }
    
    
    
    /**
     * Putting "YY" in the excluded list instead of the included list also passes with no error.
     */
    public void testValidateElementPreference_withYYexcluded() throws Exception
    {
        TransportationElementAvailabilityPreference elementPreference = new TransportationElementAvailabilityPreference();
        
        CodeDescriptor supplierCD = CodeDescriptorFactory.getCodeDescriptor("YY");
        elementPreference.addExcludedSupplier(supplierCD);
        
        ErrorList errorList = validate(elementPreference, true);
        assertEquals(0, errorList.getElementCount());
        
    }
    
    
    /**
     * expectedSuccess is checked against the validator's return value before the error list is
     * returned, so a wrong boolean fails the test even when the error count would match.
     */
    private ErrorList validate(TransportationElementAvailabilityPreference elementPreference, boolean expectedSuccess)
    {
        AvailabilitySettingsValidationFactory aMPValFactory = FareDrivenAvailabilitySettingsValidationFactory.getFareDrivenInstance();
        
        ValidationContext validationContext = buildContext(aMPValFactory);
        
        // The context must already hold the pushed factory, features and error set from
        // buildContext before this call, because the validator reports its errors into that
        // context.
        boolean success = aMPValFactory.getElementTransportationAvailabilityPreferenceValidator().validate(elementPreference, validationContext);
        assertEquals(expectedSuccess, success);
        
        return validationContext.getErrorList();
    }
    
    
    /**
     * Pairs the fare-driven factory with MasterPricer availability features built on
     * m_mockSiteContext and the default availability error set; a new MockValidationContext is
     * created on each call.
     */
    private ValidationContext buildContext(AvailabilitySettingsValidationFactory amPVF)
    {
        ValidationContext validationContext = new MockValidationContext();
        
        validationContext.pushContext(amPVF, new MasterPricerAvailabilitySettingsValidationFeatures(
                m_mockSiteContext), AvailabilitySettingsValidationErrorsImpl.getDefaultInstance());
        
        return validationContext;
    }
    
    
}
