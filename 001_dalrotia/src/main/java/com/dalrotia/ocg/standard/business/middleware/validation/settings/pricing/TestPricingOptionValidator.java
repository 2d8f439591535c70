package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.fare.validation.FaringValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * 
 * Unit tests validating {@link PricingOptionValidator}
 */
public class TestPricingOptionValidator {

  /**
   * Test the correct case of fare family name validation Linked to ITI part
   * 
   */
  @Test
  public void testValidateFareFamilyNameFormat_okIti() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    // "BASIC01" is seven letters and digits and is set on the option itself, so it must be
    // accepted.
    FareDivision fareFamily = createFareFamily("BASIC01");
    option.setFareFamily(fareFamily);
    // execute validation
    ValidationContext context = new MockValidationContext();
    PricingOptionValidator validator = new PricingOptionValidator();
    Assert.assertTrue(validator.validateFareFamilyNameFormat(option, context));
  }

  /**
   * Test the correct case of fare family name validation Linked to customer
   * segment part
   * 
   */
  @Test
  public void testValidateFareFamilyNameFormat_okSeg() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    PricingSegmentAirOption segOpt = new PricingSegmentAirOption();
    // A one-character name is accepted here. It sits on a segment option rather than on the
    // option, so the check must also look inside segment options.
    FareDivision fareFamily = createFareFamily("B");
    segOpt.setFareFamily(fareFamily);
    option.addPricingSegmentOption(segOpt);
    // execute validation
    ValidationContext context = new MockValidationContext();
    PricingOptionValidator validator = new PricingOptionValidator();
    Assert.assertTrue(validator.validateFareFamilyNameFormat(option, context));
  }

  /**
   * Test invalid case Fare Family is empty
   */
  @Test
  public void testValidateFareFamilyNameFormat_nameEmpty() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    // A name made only of a space counts as empty and must be rejected.
    FareDivision fareFamily = createFareFamily(" ");
    option.setFareFamily(fareFamily);
    checkValidationFailure(option);
  }

  /**
   * Test invalid case Fare Family too long
   */
  @Test
  public void testValidateFareFamilyNameFormat_nameToLong() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    // Eleven characters are rejected, while the seven of "BASIC01" are accepted.
    FareDivision fareFamily = createFareFamily("AFAREFAMILY");
    option.setFareFamily(fareFamily);
    checkValidationFailure(option);
  }

  /**
   * Test invalid case Fare Family with invalid char
   */
  @Test
  public void testValidateFareFamilyNameFormat_nameWithSpecialChar() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    // Besides letters, this name holds #, % and ^, and must be rejected.
    FareDivision fareFamily = createFareFamily("FARE#%^F");
    option.setFareFamily(fareFamily);
    checkValidationFailure(option);
  }

  /**
   * Test invalid case Fare Family with invalid initial space character
   */
  @Test
  public void testValidateFareFamilyNameFormat_nameStartingWithSpaceChar() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    // A leading space makes the name fail, even though "FF" alone is short and made of letters.
    FareDivision fareFamily = createFareFamily(" FF");
    option.setFareFamily(fareFamily);
    checkValidationFailure(option);
  }

  /**
   * Test the correct case of fare family processing activation
   * 
   */
  @Test
  public void testValidatePricingByFareFamily_OK() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    FareDivision fareFamily = createFareFamily("BASIC01");
    option.setFareFamily(fareFamily);
    // A real context is used here because pushContext supplies the features and the error
    // container that the check reads.
    ValidationContext context = new ValidationContext();
    PricingCustomerOptionErrorsImpl customerOptionErrors = new PricingCustomerOptionErrorsImpl();

    SiteContext siteContext = Mockito.mock(SiteContext.class);

    PricingSettingsValidationFeatures validationFeatures =
            Mockito.spy(new PricingSettingsValidationFeaturesImpl(siteContext));
    // force access to fare Family parameter to always active
    Mockito.doReturn(true).when(validationFeatures).isPricingByFareFamilyAllowed();

    // This must run before validating, because validatePricingByFareFamily receives only the
    // context and takes its features from what is pushed here.
    context.pushContext(FaringValidationFactory.getFaringInstance(),
            (ValidationFeaturesInterface) validationFeatures, customerOptionErrors);
    PricingOptionValidator validator = new PricingOptionValidator();
    Assert.assertTrue(validator.validatePricingByFareFamily(context));
    // When pricing by fare family is allowed, no error at all is recorded, and in particular not
    // 26220.
    Assert.assertEquals(0, context.getErrorList().getElementCount());
    Assert.assertNull(context.getErrorList().getError(26220));
  }

  /**
   * Test the incorrect case of fare family processing activation and fareFamily in entity
   * 
   */
  @Test
  public void testValidatePricingByFareFamily_KO() {
    // Prepare pricing option
    PricingOption option = new PricingOption();
    FareDivision fareFamily = createFareFamily("BASIC01");
    option.setFareFamily(fareFamily);
    ValidationContext context = new ValidationContext();
    PricingCustomerOptionErrorsImpl customerOptionErrors = new PricingCustomerOptionErrorsImpl();

    SiteContext siteContext = Mockito.mock(SiteContext.class);

    PricingSettingsValidationFeatures validationFeatures =
            new PricingSettingsValidationFeaturesImpl(siteContext);
    // force access to fare Family parameter to never active
    Mockito.when(validationFeatures.isPricingByFareFamilyAllowed()).thenReturn(false);

    context.pushContext(FaringValidationFactory.getFaringInstance(),
            (ValidationFeaturesInterface) validationFeatures, customerOptionErrors);
    PricingOptionValidator validator = new PricingOptionValidator();
    // When pricing by fare family is disallowed, the check returns false and records exactly one
    // error, 26220.
    Assert.assertFalse(validator.validatePricingByFareFamily(context));
    Assert.assertEquals(1, context.getErrorList().getElementCount());
    Assert.assertNotNull(context.getErrorList().getError(26220));
  }

  /**
   * Create a fare family entity
   * 
   * @param FFName , the fare family name
   * @return the fare family entity
   */
  private FareDivision createFareFamily(final String FFName) {
    // The validator reads the name from the identifier code, so the name is set there.
    FareDivision fareFamily = new FareDivision();
    CodeDescriptor codeDescriptor = new CodeDescriptor();
    codeDescriptor.setCode(FFName);
    fareFamily.setIdentifier(codeDescriptor);
    return fareFamily;
  }

  /**
   * Check validation Failure
   * 
   * @param option , Pricing option entity
   */
  private void checkValidationFailure(final PricingOption option) {
    PricingOptionValidator validator = new PricingOptionValidator();
    ValidationContext context = new MockValidationContext();
    // Each bad name must give false and exactly one error, 26221, which differs from the 26220 of
    // the activation check.
    Assert.assertFalse(validator.validateFareFamilyNameFormat(option, context));
    Assert.assertEquals(1, context.getErrorList().getElementCount());
    Assert.assertNotNull(context.getErrorList().getError(26221));
  }
}
