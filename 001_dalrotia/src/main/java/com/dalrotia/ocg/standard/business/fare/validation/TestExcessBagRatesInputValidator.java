/*
 * Checks ExcessBaggageRatesInputValidator.validateWeight against four baggage quantities held in
 * one ExcessBaggageRatesInput. Each quantity is wrapped in a requested element preference by
 * newRequestedElementPreference, and the validator is asked about one index at a time, with the
 * same validation context for every call.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import junit.framework.Assert;

import org.junit.Test;

public class TestExcessBagRatesInputValidator {
    
    @Test
    public void testValidateWeight() {
        ExcessBaggageRatesInput excessBaggageRatesInput = new ExcessBaggageRatesInput();
        
        // Indices 0 to 3 are the positions that the validateWeight calls below pass in, so each
        // assertion targets exactly one of these quantities.
        excessBaggageRatesInput.addRequestedElementPreferenceAt(0, newRequestedElementPreference(1.6543214321));
        excessBaggageRatesInput.addRequestedElementPreferenceAt(1, newRequestedElementPreference(1.0));
        excessBaggageRatesInput.addRequestedElementPreferenceAt(2, newRequestedElementPreference(999.9));
        excessBaggageRatesInput.addRequestedElementPreferenceAt(3, newRequestedElementPreference(10000.0));
      
        // One context is shared by all four calls, so any errors from the rejected weights add up
        // in it; the test inspects only the boolean results.
        ValidationContext validationContext = new ValidationContext();   
        
        ExcessBaggageRatesInputValidator excessBaggageRatesInputValidator = new ExcessBaggageRatesInputValidator();
        
        // The expected results fix the accepted range: 1.6543214321 and 10000.0 are rejected,
        // while 1.0 and 999.9 are accepted.
        Assert.assertEquals(excessBaggageRatesInputValidator.validateWeight(excessBaggageRatesInput, 0, validationContext), false);
        Assert.assertEquals(excessBaggageRatesInputValidator.validateWeight(excessBaggageRatesInput, 1, validationContext), true);
        Assert.assertEquals(excessBaggageRatesInputValidator.validateWeight(excessBaggageRatesInput, 2, validationContext), true);
        Assert.assertEquals(excessBaggageRatesInputValidator.validateWeight(excessBaggageRatesInput, 3, validationContext), false);
        
    }
    
    /**
     * Builds the nesting validateWeight reads through: preference, then availability preference,
     * then baggage allowance carrying the quantity.
     */
    public RequestedElementPreference newRequestedElementPreference(double quantity) {
        RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
        
        TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = new TransportationElementAvailabilityPreference();
        
        BaggageAllowance baggageAllowance = new BaggageAllowance();
        baggageAllowance.setQuantity(quantity);     
        transportationElementAvailabilityPreference.setBaggage(baggageAllowance);   
        requestedElementPreference.setAvailabilityPreference(transportationElementAvailabilityPreference);
        return requestedElementPreference;
    }
}
