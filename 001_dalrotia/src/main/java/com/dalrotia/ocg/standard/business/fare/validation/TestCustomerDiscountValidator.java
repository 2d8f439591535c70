/*
 * Checks that the fare-driven customer discount validator accepts one SpanishResident discount and
 * rejects four variants of it, each of which changes a single field from the accepted case. Every
 * test builds a CustomerDiscount with a code and LocalMarketCredentials, then passes it to
 * checkValidationSuccess or checkValidationFail. Both route through checkValidation, which builds
 * a new validation context, pushes the fare-driven pricing settings features and runs the
 * validator. The success path also requires an empty error list, while the failure path checks
 * only the returned boolean.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenCustomerDiscountValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenPricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * JUnit 3 style test: methods whose names start with "test" are run, and the name is passed up to
 * AbstractTestValidation, which also supplies m_mockSiteContext.
 */
public class TestCustomerDiscountValidator extends AbstractTestValidation {

    public TestCustomerDiscountValidator(String name) {
        super(name);
    }

    /**
     * Baseline case: code "RM", area code "520018", ID card "51700300A" and category "DN" together
     * must validate with no errors; each KO test below copies these values and changes one.
     */
    public void testSpanishResidentAllOK() throws Exception {

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);

        CodeDescriptor customerDiscountCode = new CodeDescriptor();
        customerDiscountCode.setCode("RM");
        customerDiscount.setCode(customerDiscountCode);

        LocalMarketCredentials credentials = new LocalMarketCredentials();
        credentials.setAreaCode("520018");
        credentials.setIdCardNumber("51700300A");
        credentials.setPaxCategory("DN");

        customerDiscount.setAdditionalData(credentials);

        checkValidationSuccess(customerDiscount);
    }

    /**
     * Same as the baseline except the discount code is "F1" instead of "RM", so the code check
     * alone must make validation fail.
     */
    public void testSpanishResidentDiscountCodeKO() throws Exception {

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);

        CodeDescriptor customerDiscountCode = new CodeDescriptor();
        customerDiscountCode.setCode("F1");
        customerDiscount.setCode(customerDiscountCode);

        LocalMarketCredentials credentials = new LocalMarketCredentials();
        credentials.setAreaCode("520018");
        credentials.setIdCardNumber("51700300A");
        credentials.setPaxCategory("DN");

        customerDiscount.setAdditionalData(credentials);

        checkValidationFail(customerDiscount);
    }

    /**
     * Only the passenger category differs from the baseline ("AM" instead of "DN").
     */
    public void testSpanishResidentPaxCategoryKO() throws Exception {

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);

        CodeDescriptor customerDiscountCode = new CodeDescriptor();
        customerDiscountCode.setCode("RM");
        customerDiscount.setCode(customerDiscountCode);

        LocalMarketCredentials credentials = new LocalMarketCredentials();
        credentials.setAreaCode("520018");
        credentials.setIdCardNumber("51700300A");
        credentials.setPaxCategory("AM");

        customerDiscount.setAdditionalData(credentials);

        checkValidationFail(customerDiscount);
    }

    /**
     * Only the area code differs from the baseline ("111111" instead of "520018").
     */
    public void testSpanishResidentAreaCodeKO() throws Exception {

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);

        CodeDescriptor customerDiscountCode = new CodeDescriptor();
        customerDiscountCode.setCode("RM");
        customerDiscount.setCode(customerDiscountCode);

        LocalMarketCredentials credentials = new LocalMarketCredentials();
        credentials.setAreaCode("111111");
        credentials.setIdCardNumber("51700300A");
        credentials.setPaxCategory("DN");

        customerDiscount.setAdditionalData(credentials);

        checkValidationFail(customerDiscount);
    }

    /**
     * Only the ID card number differs from the baseline, in its last character ("C" instead of
     * "A").
     */
    public void testSpanishResidentIDCardKO() throws Exception {

        CustomerDiscount customerDiscount = new CustomerDiscount();
        customerDiscount.setType(CustomerDiscountTypeEnum.SpanishResident);

        CodeDescriptor customerDiscountCode = new CodeDescriptor();
        customerDiscountCode.setCode("RM");
        customerDiscount.setCode(customerDiscountCode);

        LocalMarketCredentials credentials = new LocalMarketCredentials();
        credentials.setAreaCode("520018");
        credentials.setIdCardNumber("51700300C");
        credentials.setPaxCategory("DN");

        customerDiscount.setAdditionalData(credentials);

        checkValidationFail(customerDiscount);
    }

    //--------------------------------------------------------------------------
    // Private plumbing

    private void checkValidationSuccess(CustomerDiscount customerDiscount) {
        // On top of the true result asserted inside checkValidation, a passing discount must also
        // leave zero entries in the context's error list.
        ErrorList errorList = checkValidation(customerDiscount, true);
        assertEquals(0, errorList.getElementCount());
    }

    private void checkValidationFail(CustomerDiscount customerDiscount) {
        // The error list is discarded here, so a failing case is judged only by the false return
        // value, not by which error or how many were raised.
        checkValidation(customerDiscount, false);
    }

    private ErrorList checkValidation(CustomerDiscount customerDiscount, boolean expectedSuccess) {

        // A new context per call keeps errors from one check out of the next; the features must be
        // pushed before validate, since the validator reads its settings from the context.
        ValidationContext validationContext = new MockValidationContext();
        validationContext.pushContext(new FareDrivenPricingSettingsValidationFeatures(m_mockSiteContext));

        EntityValidatorInterface validator = FareDrivenCustomerDiscountValidator.getFareDrivenInstance();

        // The validator both returns the verdict and records errors in the context, which is why
        // the error list is read back from the context afterwards.
        boolean success = validator.validate(customerDiscount, validationContext);
        assertEquals(expectedSuccess, success);

        return validationContext.getErrorList();
    }
}
