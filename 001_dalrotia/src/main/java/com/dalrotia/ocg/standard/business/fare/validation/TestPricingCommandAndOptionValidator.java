/*
 * Unit tests for PricingCommandAndOptionValidator, driven in two ways: the full validate call on
 * the faring instance against a MockValidationContext, and the narrower
 * validatePricingCommandRelatedSpecificities call against a fresh ValidationContext. Each test
 * builds one PricingCommandAndOption and hands it to a private helper, which asserts both the
 * boolean result and the exact error count. The specificities tests place a fare family either on
 * the whole pricing option or on one segment option. They also place a fare basis either globally
 * or on a segment. A fare family alone must pass, while each of the four fare family plus fare
 * basis pairings must give exactly one error, 26222.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

public class TestPricingCommandAndOptionValidator extends AbstractTestValidation {

	/**
	 * Fare basis code reused by every KO test, set either as the global fare basis or on a segment
	 * option.
	 */
	private final String m_fareBasisName;
	
	public TestPricingCommandAndOptionValidator(String methodName)
	{
		super(methodName);
		m_fareBasisName = "ANWFBA";
	}
	
	
	  /**
	   * Validate a pricing command and option using FaringInstance
	   * 
	   */
	  public void testValidateOK() throws Exception {
		  
		    // An empty command and option, with no command id and no pricing option, must validate
		    // with no errors.
		    final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		    
		    checkValidationSuccess( pricingCommandAndOption );
	  }

	  public void testValidateCommandIdOK() throws Exception {
		  
		    final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		    // Command id 0 is accepted, in contrast to command id 10 in the next test.
		    pricingCommandAndOption.setCommandId(new Integer(0));
		    checkValidationSuccess( pricingCommandAndOption );
	  }
	  
	  public void testValidateInvalidCommandId() throws Exception {
		  
		    final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		    // Command id 10 must be rejected by the full validation.
		    pricingCommandAndOption.setCommandId(new Integer(10));
		    
			final ValidationContext validationContext = new MockValidationContext();
			// The failure is checked inline rather than through a helper because it expects error
			// 10003, not the 26222 that the failure helper asserts.
			final EntityValidatorInterface pricingCommAndOptValidator = PricingCommandAndOptionValidator.getFaringInstance();
			
			// Check
			assertTrue(!pricingCommAndOptValidator.validate(pricingCommandAndOption, validationContext));
			// Exactly one error is allowed, and it must be stored under 10003; an extra error from
			// any other rule would break the count.
			assertEquals(1, validationContext.getErrorList().getElementCount());
			assertTrue(validationContext.getErrorList().getError(10003) != null);

	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesOK_itiPFF() throws Exception {
		  
		    final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		    PricingOption pricingOption = new PricingOption();
		    // Fare family at pricing option level, with no fare basis anywhere, is expected to be
		    // valid.
		    pricingOption.setFareFamily(createFareFamily());
		    pricingCommandAndOption.setPricingOption(pricingOption);
		    checkValidationSuccessWithPricingOption( pricingCommandAndOption );
	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesOK_segPFF() throws Exception {
		  
		    final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		    final PricingOption pricingOption = new PricingOption();
		    PricingSegmentAirOption pricingSegmentOption = new PricingSegmentAirOption();
		    // Fare family only on a segment option, with no fare basis anywhere, is also expected
		    // to be valid.
		    pricingSegmentOption.setFareFamily(createFareFamily());
		    pricingOption.addPricingSegmentOption( pricingSegmentOption );
		    pricingCommandAndOption.setPricingOption(pricingOption);
		    checkValidationSuccessWithPricingOption( pricingCommandAndOption );
	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesKO_GlobalPFBandItiPFF() throws Exception {
		  
		  final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		  PricingOption pricingOption = new PricingOption();
		  pricingOption.setFareFamily(createFareFamily());
		  // A global fare basis next to an option level fare family must be refused.
		  pricingOption.setGlobalFareBasis(m_fareBasisName);
		  pricingCommandAndOption.setPricingOption(pricingOption);
		  checkValidationFailureWithPricingOption( pricingCommandAndOption );
	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesKO_GlonalPFBandSegPFF() throws Exception {
		  
		  final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		  final PricingOption pricingOption = new PricingOption();
		  PricingSegmentAirOption pricingSegmentOption = new PricingSegmentAirOption();
		  pricingSegmentOption.setFareFamily(createFareFamily());
		  pricingOption.addPricingSegmentOption( pricingSegmentOption );
		  // A global fare basis next to a segment level fare family must be refused.
		  pricingOption.setGlobalFareBasis(m_fareBasisName);
		  pricingCommandAndOption.setPricingOption(pricingOption);
		  checkValidationFailureWithPricingOption( pricingCommandAndOption );
	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesKO_SegPFBandSegPFF() throws Exception {
		  
		  final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		  final PricingOption pricingOption = new PricingOption();
		  PricingSegmentAirOption pricingSegmentOption = new PricingSegmentAirOption();
		  pricingSegmentOption.setFareFamily(createFareFamily());
		  // The same segment option carries both the fare family and the fare basis.
		  pricingSegmentOption.setFareBasis(m_fareBasisName);
		  pricingOption.addPricingSegmentOption( pricingSegmentOption );
		  pricingCommandAndOption.setPricingOption(pricingOption);
		  checkValidationFailureWithPricingOption( pricingCommandAndOption );
	  }
	  
	  public void testValidatePricingCommandRelatedSpecificitiesKO_SegPFBandItiPFF() throws Exception {
		  
		  final PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
		  final PricingOption pricingOption = new PricingOption();
		  pricingOption.setFareFamily(createFareFamily());
		  PricingSegmentAirOption pricingSegmentOption = new PricingSegmentAirOption();
		  // The fare basis sits on a segment that has no fare family of its own, yet the option
		  // level fare family still makes it fail.
		  pricingSegmentOption.setFareBasis(m_fareBasisName);
		  pricingOption.addPricingSegmentOption( pricingSegmentOption );
		  pricingCommandAndOption.setPricingOption(pricingOption);
		  checkValidationFailureWithPricingOption( pricingCommandAndOption );
	  }
	  
	  /**
	   * Runs the faring instance's full validate and requires true with an empty error list.
	   */
	  private void checkValidationSuccess( final PricingCommandAndOption pricingCommandAndOption )
	  {
		    // Setup
		    final ValidationContext validationContext = new MockValidationContext();
		    final EntityValidatorInterface pricingCommAndOptValidator = PricingCommandAndOptionValidator.getFaringInstance(); 
		    
		    // Check
		    assertTrue(pricingCommAndOptValidator.validate(pricingCommandAndOption, validationContext));
		    assertEquals(0, validationContext.getErrorList().getElementCount());
	  }
	  
	  
	  /**
	   * Calls validatePricingCommandRelatedSpecificities directly on a new validator, so only that
	   * check runs, with a real ValidationContext instead of the mock; it must return true and
	   * record no error.
	   */
	  private void checkValidationSuccessWithPricingOption( final PricingCommandAndOption pricingCommandAndOption )
	  {
			// Setup
	    final ValidationContext validationContext = new ValidationContext();
		  final PricingCommandAndOptionValidator pricingCommandAndOptionValidator = new PricingCommandAndOptionValidator();
		     
		  // Check
		  assertTrue(pricingCommandAndOptionValidator.validatePricingCommandRelatedSpecificities(pricingCommandAndOption, validationContext));
		  assertEquals(0, validationContext.getErrorList().getElementCount());
	  }
	  
	  /**
	   * Counterpart of the success helper: the same direct call must return false and leave
	   * exactly one error, found under 26222.
	   */
	  private void checkValidationFailureWithPricingOption( final PricingCommandAndOption pricingCommandAndOption )
	  {
				// Setup
		    final ValidationContext validationContext = new ValidationContext();
			  final PricingCommandAndOptionValidator pricingCommandAndOptionValidator = new PricingCommandAndOptionValidator();
			     
			  // Check
			  assertFalse(pricingCommandAndOptionValidator.validatePricingCommandRelatedSpecificities(pricingCommandAndOption, validationContext));
		    assertEquals(1, validationContext.getErrorList().getElementCount());
		    assertNotNull(validationContext.getErrorList().getError(26222));
	  }
	  
	  /**
	   * Builds a minimal FareDivision whose only content is an identifier with code BASIC, enough
	   * for the option or segment to count as having a fare family.
	   */
	  private FareDivision createFareFamily() {
		  FareDivision fareDivision = new FareDivision();
		  
		  CodeDescriptor identifier = new CodeDescriptor();
		  identifier.setCode("BASIC");
		  fareDivision.setIdentifier( identifier);
		  
		  return fareDivision;
	  }

}
