/*
 * Checks that StarPricerInputValidator accepts or rejects availability requests built from a PNR.
 * Before each test, setUp builds a fresh validator, an empty error list, a mock site context and a
 * request holding one product preference with one requested element set, whose single element has
 * booked element id "ALL". Each test may change that request in place, then runs validate once and
 * inspects the error list that validate filled. The unchanged request must give no errors; a null
 * id, an id other than "ALL", and extra repeated "ALL" elements must each report error 10003.
 */
package com.dalrotia.ocg.standard.business.starpricer.frompnr.validation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.starpricer.validation.StarPricerInputValidator;

/**
 * <p>Test StarPricer from PNR input validation.</p>
 */
public class TestStarPricerFromPNRValidation
    extends AbstractTestValidation {

    /**
     * StarPricer input validator.
     */
    private AvailabilityInputValidatorInterface m_validator;
    
    /**
     * Error list.
     */
    private ErrorList m_errorList;

    /**
     * Site context.
     */
    private MockSiteContext m_siteContext;
    
    /**
     * Input.
     */
    private AvailabilityInput m_input;
    
    /**
     * Constructor.
     */
    public TestStarPricerFromPNRValidation() {
        // Passes a fixed display name to the base validation test case.
        super("StarPricer validation");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setUp() 
        throws Exception {
        super.setUp(); 
        m_validator = new StarPricerInputValidator();
        // A new error list for each test keeps errors from one test out of the next, since every
        // assertion reads only this list after validate.
        m_errorList = new ErrorList();
        // The validator receives this context as the third argument of validate; the two codes are
        // used as given.
        m_siteContext = new MockSiteContext("TESTTEST", "GB");
        // The request is rebuilt for every test because the tests change it in place.
        m_input = createMockAvailabilityInput();
    }
    
    /**
     * Create AvailabilityInput object.
     * 
     * @return AvailabilityInput object
     */
    private static  AvailabilityInput createMockAvailabilityInput() {
        // Builds the smallest request the tests expect: one request at index 0, holding one
        // requested element set at index 0, holding one element at index 0, which the tests reach
        // through getRequestAt(0).getRequestedElementSetAt(0).getElementAt(0).
        AvailabilityInput result = new AvailabilityInput();
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        ProductPreference pref = new ProductPreference();
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
        // "ALL" is the id the passing test relies on; the other tests replace it or add more
        // elements next to it.
        requestedElementPreference.setBookedElementId("ALL");
        requestedElementSet.addElement(requestedElementPreference);
        pref.addRequestedElementSet(requestedElementSet);
        result.setCommon(common);
        result.addRequest(pref);
        return result;
    }
    
    /**
     * Test StarPricer validation with requested elements. 
     */
    public void testStarPricerFromPNRSimple() {
        m_validator.validate(m_input, m_errorList, m_siteContext);
        // Prints the collected errors for inspection only; the assertion below does not depend on
        // it.
        System.out.println(m_errorList.toString());
        // Passes only when the list holds zero errors.
        assertTrue("No errors found", m_errorList.getElementCount() < 1);
    }

    /**
     * Test StarPricer validation with missing mandatory booked elementId. 
     */
    public void testStarPricerFromPNRMissingBookedElementID() {
        // Clearing the id on the only element leaves the mandatory booked element id missing.
        m_input.getRequestAt(0).getRequestedElementSetAt(0).getElementAt(0).setBookedElementId(null);
        m_validator.validate(m_input, m_errorList, m_siteContext);
        assertTrue("There are some validation errors", m_errorList.getElementCount() > 0);
        // Code 10003 must be among the reported errors; an unrelated error alone fails this test.
        assertTrue("Invalid request error", m_errorList.isThere(10003));
    }

    /**
     * Test StarPricer validation when booked elementId different than "ALL" is given (not supported). 
     */
    public void testStarPricerFromPNRNotAllowedBookedElementID() {
        // Any value other than "ALL" is expected to be rejected with the same error as a missing
        // id.
        m_input.getRequestAt(0).getRequestedElementSetAt(0).getElementAt(0).setBookedElementId("ID_different_than_ALL");
        m_validator.validate(m_input, m_errorList, m_siteContext);
        assertTrue("There are some validation errors", m_errorList.getElementCount() > 0);
        assertTrue("Invalid request error", m_errorList.isThere(10003));
    }

    /**
     * Test StarPricer validation when booked elementId is repeated. 
     */
    public void testStarPricerFromPNRRepeatedBookedElementID() {
        RequestedElementPreference reqElementPref1 = new RequestedElementPreference();
        reqElementPref1.setBookedElementId("ALL");
        // After both additions the set holds three elements, all with id "ALL", including the one
        // from setUp.
        m_input.getRequestAt(0).getRequestedElementSetAt(0).addElement(reqElementPref1);
        RequestedElementPreference reqElementPref2 = new RequestedElementPreference();
        reqElementPref2.setBookedElementId("ALL");
        m_input.getRequestAt(0).getRequestedElementSetAt(0).addElement(reqElementPref2);
        m_validator.validate(m_input, m_errorList, m_siteContext);
        assertTrue("There are some validation errors", m_errorList.getElementCount() > 0);
        assertTrue("Invalid request error", m_errorList.isThere(10003));
    }
}
