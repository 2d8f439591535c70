/*
 * Unit tests for the traveller group validator, which checks the list of travellers in a
 * CoreAvailabilityInput. Each test builds adults, children, infants, spouses or companions with
 * TravellerObjectHelper, sometimes linking a traveller to another one with a numeric link type,
 * and passes the list to validate. validate sets up a MockValidationContext with the fare-driven
 * traveller factory and features that force association checks on. It then runs the group
 * validator over the travellers iterator and size, asserts the boolean outcome and returns the
 * error list. The tests then assert how many errors were raised and which error code was expected.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.FareDrivenTravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * Test the implementation of the TravellerGroupValidator
 * 
 */
public class TestTravellerGroupValidator extends AbstractTestValidation
{
    /**
     * Passes the test case name up to AbstractTestValidation.
     */
    public TestTravellerGroupValidator(String name)
    {
        super(name);
    }

    /**
     * Builds a new context on every call, so the errors from one test never leak into another.
     */
    private ErrorList validate(CoreAvailabilityInput common, boolean expectedSuccess)
    {
        ValidationContext validationContext = new MockValidationContext();
        validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
        TravellerValidationFactory travellerValFactory = FareDrivenTravellerValidationFactory.getFareDrivenInstance();

        // Overrides only isTravellerAssociationValidated to return true, so the link checks
        // exercised by the accompanied-traveller tests are switched on whatever the default
        // features return.
        TravellerValidationFeatures features = new FareDrivenTravellerValidationFeatures(m_mockSiteContext)
        {
            public boolean isTravellerAssociationValidated()
            {
                return true;
            }
        };
        // The factory, features and default traveller error set are pushed between the two
        // appendToEntityPath calls, in that order, before the validator runs.
        validationContext.pushContext((ValidationFactoryInterface) travellerValFactory, (ValidationFeaturesInterface) features,
                TravellerValidationErrorsImpl.getDefaultInstance());
        validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);

        // Passes the iterator and the size separately, together with the travellers tag, so the
        // validator is given the count without walking the list first.
        boolean success = travellerValFactory.getTravellerGroupValidator().validate(common.getTravellersIterator(), common.getTravellersSize(),
                Tags.middleware.request.CoreAvailabilityInput.travellers, validationContext);

        assertEquals(expectedSuccess, success);

        return validationContext.getErrorList();
    }

    // this scenario is OK
    public void testValidateOK() throws Exception
    {
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        // Four travellers: two adults, one child, and an infant linked to the first adult with
        // link type 1, which the validator accepts with no error.
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller adult2 = TravellerObjectHelper.createTraveller("ADT");
        Traveller child1 = TravellerObjectHelper.createTraveller("CHD");
        Traveller infant1 = TravellerObjectHelper.createAccompaniedTraveller("INF", adult1, 1);
        common.addTraveller(adult1);
        common.addTraveller(adult2);
        common.addTraveller(child1);
        common.addTraveller(infant1);

        ErrorList errorList = validate(common, true);
        assertEquals(0, errorList.getElementCount());
    }
    
  
    // test A : Adult accompagnied by spouse
    public void testValidAccompaniedTravellerTypeSpouse()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller adult2 = TravellerObjectHelper.createTraveller("ADT");
        // The "SPS" traveller is linked to adult1 with link type 2; no error is expected.
        Traveller companion1 = TravellerObjectHelper.createAccompaniedTraveller("SPS", adult1, 2);
        core.addTraveller(adult1);
        core.addTraveller(adult2);
        core.addTraveller(companion1);
        
        ErrorList errorList = validate(core, true);
        assertEquals(0.0F, errorList.getElementCount(), 0.0F);
    }
    
    
    // test B : Adult accompagnied by Companion
    public void testValidAccompaniedTravellerTypeCompanion()
    {
        
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        
        // couple of adult
        Traveller firstCompantion1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller firstCompantion2 = TravellerObjectHelper.createTraveller("ADT");
        // Same layout as the spouse case but with "CMP" and link type 3, which is also accepted.
        Traveller companionTravellerType = TravellerObjectHelper.createAccompaniedTraveller("CMP", firstCompantion1, 3);
        core.addTraveller(firstCompantion1);
        core.addTraveller(firstCompantion2);
        core.addTraveller(companionTravellerType);
        
        ErrorList errorList = validate(core, true);
        assertEquals(0, errorList.getElementCount());
    }
    
    
    
    // test C : Spouse accompany an adult-- INVALID
    public void testInvalidAccompaniedTravellerTypeSpouse()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller adult2 = TravellerObjectHelper.createTraveller("ADT");
        // Same travellers as the valid spouse case, except that "SPS" is created with no link,
        // which alone makes the validator fail with 5127.
        Traveller companion1 = TravellerObjectHelper.createTraveller("SPS");
        core.addTraveller(adult1);
        core.addTraveller(adult2);
        core.addTraveller(companion1);
        
        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5127));
        
    } 
    
    // test D : Companion accompany an adult-- INVALID
    public void testInvalidAccompaniedTravellerTypeCompanion()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        
        // couple of adult
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller adult2 = TravellerObjectHelper.createTraveller("ADT");
        // "CMP" created without a link fails with the same code 5127 as the unlinked spouse.
        Traveller companion1 = TravellerObjectHelper.createTraveller("CMP");
        core.addTraveller(adult1);
        core.addTraveller(adult2);
        core.addTraveller(companion1);
        
        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5127));
        
    
    }
    
    // this scenario is wrong, because infant has no adult (at least 1
    // for 1 infant)
    public void testValidateInfantAlone() throws Exception
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        // A single unlinked infant with no other traveller gives exactly one error, 10051.
        Traveller infant1 = TravellerObjectHelper.createTraveller("INF");
        core.addTraveller(infant1);

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10051));
    }

    // this scenario is wrong, because infant is associated with a
    // Child, and that child is not associated with any adult so neither is
    // infant (so infant would have no duty of care)
    public void testValidateInfantAccompaniedByInvalidTravellerType() throws Exception
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        Traveller child1 = TravellerObjectHelper.createTraveller("CHD");
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // The infant is linked to the child even though an adult is present, so the presence of an
        // adult elsewhere in the list is not enough; error 10052 is expected.
        Traveller infant1 = TravellerObjectHelper.createAccompaniedTraveller("INF", child1, 1);
        core.addTraveller(child1);
        core.addTraveller(adult1);
        core.addTraveller(infant1);
        

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10052));
    }

    // this scenario is wrong, because first traveller is associated twice
    // with infant (so infant would have way too much care !)
    public void testValidateTravellerAccompaniesTwice() throws Exception
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();
        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller adult2 = TravellerObjectHelper.createTraveller("ADT");
        // Both infants point at adult1 while adult2 has no infant, and the validator fails; only
        // the count of one error is asserted, not its code.
        Traveller infant1 = TravellerObjectHelper.createAccompaniedTraveller("INF", adult1,1);
        Traveller infant2 = TravellerObjectHelper.createAccompaniedTraveller("INF", adult1,1);
        core.addTraveller(adult1);
        core.addTraveller(adult2);
        core.addTraveller(infant1);
        core.addTraveller(infant2);
        

        ErrorList errorList = validate(core, false);
        assertEquals(errorList.getElementCount(),1);
    } 
    
    // this scenario is wrong, because first there are too many 
    // travellers in the list
    public void testValidateTooManyTravellers() throws Exception
    {
        CoreAvailabilityInput common = new CoreAvailabilityInput();

        // Fifteen "ADT" travellers give a single error, 5117, not one error per extra traveller.
        for (int i = 0; i < 15; i++)
        {
            Traveller adult = TravellerObjectHelper.createTraveller("ADT");
            common.addTraveller(adult);
        }

        ErrorList errorList = validate(common, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5117));
    }

    /**
     * Mustn't accept 7 different traveller types; an error is expected.
     */
    public void testValidateTooManyTravellerTypes()
    {
        CoreAvailabilityInput common = new CoreAvailabilityInput();

        // Seven travellers, each with a different type code, give exactly one error, 5125.
        common.addTraveller(TravellerObjectHelper.createTraveller("ADT"));
        common.addTraveller(TravellerObjectHelper.createTraveller("CHD"));
        common.addTraveller(TravellerObjectHelper.createTraveller("GVT"));
        common.addTraveller(TravellerObjectHelper.createTraveller("HOF"));
        common.addTraveller(TravellerObjectHelper.createTraveller("MIL"));
        common.addTraveller(TravellerObjectHelper.createTraveller("YCD")); 
        common.addTraveller(TravellerObjectHelper.createTraveller("STU"));

        ErrorList errorList = validate(common, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5125));
    }

    public void testValidateMoreThanOneInfantLinks()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller infant1 = TravellerObjectHelper.createAccompaniedTraveller("INF", adult1,1);
        
        // add resident infant link pretending that traveler has 2 infants
        TravellerLink infantLink = new TravellerLink();
        infantLink.setType(1);
        infantLink.setLinkedTraveller(adult1);
        infant1.addTravellerLink(infantLink);
        
        core.addTraveller(adult1);
        core.addTraveller(infant1);

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5121));
    }
    
    // this scenario is wrong, because infant has no adult associated
    public void testValidateInfantLinkTargettingNull()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // A link of type 1 whose target is null is treated like having no adult, giving 10051, the
        // same code as the lone infant case.
        Traveller infant1 = TravellerObjectHelper.createAccompaniedTraveller("INF", (Traveller) null,1);
        
        core.addTraveller(adult1);
        core.addTraveller(infant1);

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(10051));
    }
    
    public void testValidateTooManyCompanionLinks()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller companion1 = TravellerObjectHelper.createAccompaniedTraveller("CMP", adult1,3);
        
        // add companion link again to impact first traveller.
        TravellerLink companionLink = new TravellerLink();
        companionLink.setType(3);
        companionLink.setLinkedTraveller(adult1);
        companion1.addTravellerLink(companionLink);
        
        core.addTraveller(adult1);
        core.addTraveller(companion1);

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5121));
    }
    
    public void testValidateCompanionLinkTargettingNull()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // A companion link with a null target yields 5127, not the 10051 that the infant tests
        // get.
        Traveller companion1 = TravellerObjectHelper.createAccompaniedTraveller("CMP", (Traveller) null, 3);
        
        core.addTraveller(adult1);
        core.addTraveller(companion1); // missing the adult 

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5127));
    }

    // this scenario is wrong, because companion has an invalid link Type
    public void testValidateAccompaniedTravellerWithWrongLinkType() 
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // Link type 0 does not match the type the "CMP" traveller is created with in the valid
        // case (3), and it is rejected with 5127.
        Traveller companion1 = TravellerObjectHelper.createAccompaniedTraveller("CMP",  adult1,0);
        core.addTraveller(adult1);
        core.addTraveller(companion1); 

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5127));
     
    } 
    
    public void testValidateMoreThanOneSpouseLinks()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        Traveller spouse = TravellerObjectHelper.createAccompaniedTraveller("SPS",  adult1,2);
        
        
        // add spouse infant link pretending that traveler has 2 spouse
        TravellerLink spouseLink = new TravellerLink();
        spouseLink.setType(2);
        spouseLink.setLinkedTraveller(adult1);
        spouse.addTravellerLink(spouseLink);
        
        core.addTraveller(adult1);
        core.addTraveller(spouse);
        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5121));
    }

    // this scenario is wrong, because spouse has an invalid link Type
    public void testValidateSpouseTravellerWithWrongLinkType() 
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // Link type 0 on a spouse is rejected with 5127, the same as for the companion.
        Traveller spouse = TravellerObjectHelper.createAccompaniedTraveller("SPS",  adult1,0);
        core.addTraveller(adult1);
        core.addTraveller(spouse); 

        ErrorList errorList = validate(core, false);
        assertEquals(1.0F, errorList.getElementCount(), 0.0F);
        assertNotNull(errorList.getError(5127));
     
    } 

    public void testValidateSpouseLinkTargettingNull()
    {
        CoreAvailabilityInput core = new CoreAvailabilityInput();

        Traveller adult1 = TravellerObjectHelper.createTraveller("ADT");
        // A spouse link with a null target also gives 5127, so spouse and companion share this
        // code in both their unlinked and null-target cases.
        Traveller spouse = TravellerObjectHelper.createAccompaniedTraveller("SPS", (Traveller) null, 2);
        
        core.addTraveller(adult1);
        core.addTraveller(spouse); // missing the adult 

        ErrorList errorList = validate(core, false);
        assertEquals(1, errorList.getElementCount());
        assertNotNull(errorList.getError(5127));
    }

    
}
