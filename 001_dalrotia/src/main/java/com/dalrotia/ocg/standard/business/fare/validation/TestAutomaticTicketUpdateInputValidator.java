/*
 * Unit tests for AutomaticTicketUpdateInputValidator that build a mocked input holding a single
 * pricing request and push a mock features object into a validation context. Each test then checks
 * the boolean returned by validate and, in three of the four, the error codes left in the context.
 * All four share the same entity setup and differ only in the input's name-update flag and in
 * which permission the features object grants. Two tests pair a name update with the name-update
 * permission, and the other two pair a non-name update with the automatic ticket update
 * permission; each pair is checked once allowed and once refused.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateRequest;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.ArrayList;
import java.util.Iterator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestAutomaticTicketUpdateInputValidator
{
    /**
     * Case: the input is a name update and the features permit name updates. validate must return
     * true, and no error code is checked.
     */
    @Test
    public void testToValidateATUInputForNameUpdate()
    {
        AutomaticTicketUpdateInputValidator atuInputValidator = new AutomaticTicketUpdateInputValidator();
        AutomaticTicketUpdateInput entity = mock(AutomaticTicketUpdateInput.class);
        // Marks the input as a name update; together with the features flag set further down, this
        // is the case under test.
        when(entity.getIsNameUpdate()).thenReturn(true);
        int nSize = 1;
        // Reports exactly one pricing request on the input.
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        
        AutomaticTicketUpdateRequest automaticTicketUpdateRequest = mock(AutomaticTicketUpdateRequest.class);
        PricingPreference pricingPreference = mock(PricingPreference.class);
        // Reports the command-and-option list as non-empty, which matches the one-element list
        // built below.
        when(pricingPreference.isPricingCommandAndOptionListEmpty()).thenReturn(false);
        // Builds one command-and-option whose pricing option holds one customer option with one
        // customer document carrying one segment, so every level of the nested chain from command
        // to segment is non-null.
        ArrayList<PricingCommandAndOption> prcingCommandOptions =  new  ArrayList<PricingCommandAndOption>();
        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        PricingOption pricingOption = new PricingOption();
        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        CustomerDocument customerDocument = new CustomerDocument();
        ServiceSegmentInfo segment = new ServiceSegmentInfo();
        customerDocument.addSegment(segment);
        pricingCustomerOption.addCustomerDocument(customerDocument);
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        pricingCommandAndOption.setPricingOption(pricingOption);
        prcingCommandOptions.add(pricingCommandAndOption);
        // A single iterator is created here, and the stub returns this same instance on every
        // call. It can therefore be walked only once, and a second call to the stub gets an
        // already exhausted iterator.
        Iterator iterator =  prcingCommandOptions.iterator();
        when(pricingPreference.getPricingCommandAndOptionListIterator()).thenReturn(iterator);
        when(automaticTicketUpdateRequest.getPricingPreference()).thenReturn(pricingPreference);
        
        // anyInt() makes every index return the same request mock, so index 0, the only one within
        // the reported size of 1, gets the request built above.
        when(entity.getPricingRequestAt(anyInt())).thenReturn(automaticTicketUpdateRequest);
         
        // MockValidationContext holds the error list that the assertions read back.
        ValidationContext validationContext = new MockValidationContext();
        // The empty FlowSignature and MockSiteContext are only there to satisfy the superclass
        // constructor; the two permission answers come from the mock's own fields.
        MockAutomaticTicketUpdateValidationFeatures features = new MockAutomaticTicketUpdateValidationFeatures(new FlowSignature(), new MockSiteContext());
        features.setNameUpdateAllowed(true);
        AutomaticTicketUpdateValidationErrors errors = new AutomaticTicketUpdateValidationErrors();
        AutomaticTicketUpdateValidationFactory factory = new AutomaticTicketUpdateValidationFactory();
        // Registers the factory, features and errors with the context before validate runs; this
        // is how the flag set just above reaches the validator.
        validationContext.pushContext(factory, features, errors);
        
        
        // With name update both requested and permitted, validation must succeed.
        assertTrue(atuInputValidator.validate(entity,validationContext));
    }
    
    /**
     * Case: the same name-update input, but the features refuse name updates.
     */
    @Test
    public void testToValidateATUInputForNameUpdateFalse()
    {
        AutomaticTicketUpdateInputValidator atuInputValidator = new AutomaticTicketUpdateInputValidator();
        AutomaticTicketUpdateInput entity = mock(AutomaticTicketUpdateInput.class);
        when(entity.getIsNameUpdate()).thenReturn(true);
        int nSize = 1;
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        
        AutomaticTicketUpdateRequest automaticTicketUpdateRequest = mock(AutomaticTicketUpdateRequest.class);
        PricingPreference pricingPreference = mock(PricingPreference.class);
        when(pricingPreference.isPricingCommandAndOptionListEmpty()).thenReturn(false);
        ArrayList<PricingCommandAndOption> prcingCommandOptions =  new  ArrayList<PricingCommandAndOption>();
        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        PricingOption pricingOption = new PricingOption();
        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        CustomerDocument customerDocument = new CustomerDocument();
        ServiceSegmentInfo segment = new ServiceSegmentInfo();
        customerDocument.addSegment(segment);
        pricingCustomerOption.addCustomerDocument(customerDocument);
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        pricingCommandAndOption.setPricingOption(pricingOption);
        prcingCommandOptions.add(pricingCommandAndOption);
        Iterator iterator =  prcingCommandOptions.iterator();
        when(pricingPreference.getPricingCommandAndOptionListIterator()).thenReturn(iterator);
        when(automaticTicketUpdateRequest.getPricingPreference()).thenReturn(pricingPreference);
        
        when(entity.getPricingRequestAt(anyInt())).thenReturn(automaticTicketUpdateRequest);
         
        ValidationContext validationContext = new MockValidationContext();
        MockAutomaticTicketUpdateValidationFeatures features = new MockAutomaticTicketUpdateValidationFeatures(new FlowSignature(), new MockSiteContext());
        // Turns off the permission that defaults to true; this is the only difference from the
        // previous test.
        features.setNameUpdateAllowed(false);
        AutomaticTicketUpdateValidationErrors errors = new AutomaticTicketUpdateValidationErrors();
        AutomaticTicketUpdateValidationFactory factory = new AutomaticTicketUpdateValidationFactory();
        validationContext.pushContext(factory, features, errors);
        
       
        // validate must return false, and code 26019 must be recorded in the context's error list.
        assertFalse(atuInputValidator.validate(entity,validationContext));
        assertTrue(validationContext.getErrorList().isThere(26019));
    }
    
    /**
     * Case: the input is not a name update and automatic ticket update is allowed.
     */
    @Test
    public void testToValidateATUInputATUAllowed()
    {
        AutomaticTicketUpdateInputValidator atuInputValidator = new AutomaticTicketUpdateInputValidator();
        AutomaticTicketUpdateInput entity = mock(AutomaticTicketUpdateInput.class);
        // false here moves the case away from the name-update branch exercised by the first two
        // tests.
        when(entity.getIsNameUpdate()).thenReturn(false);
        int nSize = 1;
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        
        AutomaticTicketUpdateRequest automaticTicketUpdateRequest = mock(AutomaticTicketUpdateRequest.class);
        PricingPreference pricingPreference = mock(PricingPreference.class);
        when(pricingPreference.isPricingCommandAndOptionListEmpty()).thenReturn(false);
        ArrayList<PricingCommandAndOption> prcingCommandOptions =  new  ArrayList<PricingCommandAndOption>();
        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        PricingOption pricingOption = new PricingOption();
        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        CustomerDocument customerDocument = new CustomerDocument();
        ServiceSegmentInfo segment = new ServiceSegmentInfo();
        customerDocument.addSegment(segment);
        pricingCustomerOption.addCustomerDocument(customerDocument);
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        pricingCommandAndOption.setPricingOption(pricingOption);
        prcingCommandOptions.add(pricingCommandAndOption);
        Iterator iterator =  prcingCommandOptions.iterator();
        when(pricingPreference.getPricingCommandAndOptionListIterator()).thenReturn(iterator);
        when(automaticTicketUpdateRequest.getPricingPreference()).thenReturn(pricingPreference);
        
        when(entity.getPricingRequestAt(anyInt())).thenReturn(automaticTicketUpdateRequest);
         
        ValidationContext validationContext = new MockValidationContext();
        MockAutomaticTicketUpdateValidationFeatures features = new MockAutomaticTicketUpdateValidationFeatures(new FlowSignature(), new MockSiteContext());
        // Grants the permission that defaults to false; the name-update flag keeps its default of
        // true.
        features.setAutomaticTicketUpdateAllowed(true);
        AutomaticTicketUpdateValidationErrors errors = new AutomaticTicketUpdateValidationErrors();
        AutomaticTicketUpdateValidationFactory factory = new AutomaticTicketUpdateValidationFactory();
        validationContext.pushContext(factory, features, errors);
              
        assertTrue(atuInputValidator.validate(entity,validationContext));
        // Also checks that code 26014 was not recorded, which is the code the refused case below
        // expects.
        assertFalse(validationContext.getErrorList().isThere(26014));
    }
    
    /**
     * Case: the input is not a name update and automatic ticket update stays disallowed.
     */
    @Test
    public void testToValidateATUInputATUNotallowed()
    {
        AutomaticTicketUpdateInputValidator atuInputValidator = new AutomaticTicketUpdateInputValidator();
        AutomaticTicketUpdateInput entity = mock(AutomaticTicketUpdateInput.class);
        when(entity.getIsNameUpdate()).thenReturn(false);
        int nSize = 1;
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        when(entity.getPricingRequestsSize()).thenReturn(nSize);
        
        AutomaticTicketUpdateRequest automaticTicketUpdateRequest = mock(AutomaticTicketUpdateRequest.class);
        PricingPreference pricingPreference = mock(PricingPreference.class);
        when(pricingPreference.isPricingCommandAndOptionListEmpty()).thenReturn(false);
        ArrayList<PricingCommandAndOption> prcingCommandOptions =  new  ArrayList<PricingCommandAndOption>();
        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        PricingOption pricingOption = new PricingOption();
        PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
        CustomerDocument customerDocument = new CustomerDocument();
        ServiceSegmentInfo segment = new ServiceSegmentInfo();
        customerDocument.addSegment(segment);
        pricingCustomerOption.addCustomerDocument(customerDocument);
        pricingOption.setPricingCustomerOption(pricingCustomerOption);
        pricingCommandAndOption.setPricingOption(pricingOption);
        prcingCommandOptions.add(pricingCommandAndOption);
        Iterator iterator =  prcingCommandOptions.iterator();
        when(pricingPreference.getPricingCommandAndOptionListIterator()).thenReturn(iterator);
        when(automaticTicketUpdateRequest.getPricingPreference()).thenReturn(pricingPreference);
        
        when(entity.getPricingRequestAt(anyInt())).thenReturn(automaticTicketUpdateRequest);
         
        ValidationContext validationContext = new MockValidationContext();
        MockAutomaticTicketUpdateValidationFeatures features = new MockAutomaticTicketUpdateValidationFeatures(new FlowSignature(), new MockSiteContext());
        // Sets the default value explicitly, so the test states its assumption rather than relying
        // on the mock's initial field value.
        features.setAutomaticTicketUpdateAllowed(false);
        AutomaticTicketUpdateValidationErrors errors = new AutomaticTicketUpdateValidationErrors();
        AutomaticTicketUpdateValidationFactory factory = new AutomaticTicketUpdateValidationFactory();
        validationContext.pushContext(factory, features, errors);
        
       
        // Refusal must both fail validation and record code 26014.
        assertFalse(atuInputValidator.validate(entity,validationContext));
        assertTrue(validationContext.getErrorList().isThere(26014));
    }
    
    

}
