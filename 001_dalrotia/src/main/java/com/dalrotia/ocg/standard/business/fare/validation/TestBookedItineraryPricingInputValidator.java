/*
 * PowerMock tests for
 * BookedItineraryPricingInputValidator.checkFareFamilyWithFullyProvdedSupported. They statically
 * mock FareUtil and PricingPreferenceHelper to control the two conditions the check is given. A
 * request with a segment, a fare family preference and no full provider support must leave exactly
 * one error, code 26223 of type "W". The other three flag combinations and a request without
 * segments must leave the error list empty, and the shared helper asserts this on a fresh context.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.request.settings.PricingPreferenceHelper;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import static org.mockito.Mockito.when;
import static org.powermock.api.mockito.PowerMockito.mockStatic;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({FareUtil.class, PricingPreferenceHelper.class})
public class TestBookedItineraryPricingInputValidator
{
    @Before
    public void setUp() throws Exception
    {
        // Runs before each test, so every test starts with fresh static mocks whose unstubbed
        // methods return false.
        mockStatic(FareUtil.class);
        mockStatic(PricingPreferenceHelper.class);
    }
    
    @Test
    public void testcheckFareFamilyWithFullyProvdedSupported() throws Exception
    {
        PricingRequest pricingRequest = new PricingRequest();
        pricingRequest.addSegment(new ServiceSegmentInfo());
        
        
        // The stub matches by equality with this request. getPricingPreference() is evaluated at
        // stubbing time, so the helper stub on the next line applies to that preference object.
        when(FareUtil.getFullyProviderSupported(pricingRequest)).thenReturn(false); 
        when(PricingPreferenceHelper.isFareFamilyRequest(pricingRequest.getPricingPreference())).thenReturn(true);
        
        // A plain ValidationContext with nothing pushed onto it is enough for this check.
        ValidationContext validationContext = new ValidationContext();
        BookedItineraryPricingInputValidator bookedItineraryPricingInputValidator = new BookedItineraryPricingInputValidator();
        bookedItineraryPricingInputValidator.checkFareFamilyWithFullyProvdedSupported(pricingRequest, validationContext);
        // Exactly one entry is expected, and it must be a warning ("W") under code 26223 rather
        // than any other kind of error.
        assertEquals(1L, validationContext.getErrorList().getElementCount());
        assertNotNull(validationContext.getErrorList().getError(26223));
        assertEquals("W", validationContext.getErrorList().getError(26223).getErrorType());        
    }
    
    @Test
    public void testcheckFareFamilyWithFullyProvdedSupported_NoSegments() throws Exception
    {
        PricingRequest pricingRequest = new PricingRequest();
        // No segment is added and nothing is stubbed, so both mocked statics also return false
        // here.
        checkNoWarningMessageAdded(pricingRequest);    
    }
    
    @Test
    public void testcheckFareFamilyWithFullyProvdedSupported_FFnoTLA() throws Exception
    {
        PricingRequest pricingRequest = new PricingRequest();
        pricingRequest.addSegment(new ServiceSegmentInfo());
        
        // Full provider support is true, so the warning must not appear even though this is a fare
        // family request.
        when(FareUtil.getFullyProviderSupported(pricingRequest)).thenReturn(true); 
        when(PricingPreferenceHelper.isFareFamilyRequest(pricingRequest.getPricingPreference())).thenReturn(true);
        
        checkNoWarningMessageAdded(pricingRequest);    
    }
    
    @Test
    public void testcheckFareFamilyWithFullyProvdedSupported_noFFTLA() throws Exception
    {
        PricingRequest pricingRequest = new PricingRequest();
        pricingRequest.addSegment(new ServiceSegmentInfo());
        
        when(FareUtil.getFullyProviderSupported(pricingRequest)).thenReturn(false); 
        // Neither a fare family request nor full provider support applies, so no warning is
        // expected.
        when(PricingPreferenceHelper.isFareFamilyRequest(pricingRequest.getPricingPreference())).thenReturn(false);
        
        checkNoWarningMessageAdded(pricingRequest);    
    }
    
    @Test
    public void testcheckFareFamilyWithFullyProvdedSupported_noFFnoTLA() throws Exception
    {
        PricingRequest pricingRequest = new PricingRequest();
        pricingRequest.addSegment(new ServiceSegmentInfo());
        
        when(FareUtil.getFullyProviderSupported(pricingRequest)).thenReturn(true); 
        when(PricingPreferenceHelper.isFareFamilyRequest(pricingRequest.getPricingPreference())).thenReturn(false);
        
        checkNoWarningMessageAdded(pricingRequest);    
    }
    
    // Runs the check on a new context and validator and asserts that the error list stays empty;
    // the statics are stubbed by each caller beforehand.
    private void checkNoWarningMessageAdded(PricingRequest pricingRequest)
    {
        ValidationContext validationContext = new ValidationContext();
        BookedItineraryPricingInputValidator bookedItineraryPricingInputValidator = new BookedItineraryPricingInputValidator();
        bookedItineraryPricingInputValidator.checkFareFamilyWithFullyProvdedSupported(pricingRequest, validationContext);
        assertEquals(0L, validationContext.getErrorList().getElementCount());
    }
}
