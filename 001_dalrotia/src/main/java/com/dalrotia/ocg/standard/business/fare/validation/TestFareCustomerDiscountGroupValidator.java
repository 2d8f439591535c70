/*
 * Unit tests for FareCustomerDiscountGroupValidator that drive it through Mockito mocks of
 * ValidationContext, PricingCustomerOptionFeatures and PricingCustomerOptionErrors. They exercise
 * three entry points: validate over an iterator, the per-discount-type limit on distinct PTC
 * codes, and the per-traveller limit on discounts. The validator keeps state between calls, so
 * each test makes several calls in order on one instance and checks the result after the limit is
 * reached or passed. The test class holds one CustomerDiscount with one Traveller and one
 * CodeDescriptor, which the helper methods rewrite before every call. JUnit creates a new instance
 * of the class per test, so that shared state starts fresh in each test.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeatures;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

@RunWith (MockitoJUnitRunner.class)
@PrepareForTest ({ValidationContext.class, PricingCustomerOptionFeatures.class})
public class TestFareCustomerDiscountGroupValidator {

    // Reused for every call in a test; generateCustomerDiscount and addOnePassenger overwrite its
    // code each time instead of creating a new descriptor.
    private CodeDescriptor m_codeDescriptor;
    private CustomerDiscount m_customerDiscount;
    private Traveller m_traveller;
    // Returned by the mocked features as the per-traveller limit: with this value of 3 the third
    // discount passes and the fourth fails.
    private static final int MAX_NUM_DISCOUNTS_PER_TRAVELLER = 3;
    // Returned as the limit on distinct codes per discount type and also stored as MAX_PTCS in the
    // map: 6 distinct codes pass, 7 fail.
    private static final int MAX_NUM_TOTAL_DIFF_DISCOUNTS = 6;
    // Map that the mocked getCustomStringMaxDiscounts returns for DISCOUNT, holding limits as
    // strings.
    private DataMap m_dmMaxDiscounts;

    // Attaches the single traveller to the single discount, so every per-traveller call made
    // through generateCustomerDiscount counts against the same traveller.
    public TestFareCustomerDiscountGroupValidator() {
        m_codeDescriptor = new CodeDescriptor();
        m_customerDiscount = new CustomerDiscount();
        m_traveller = new Traveller();
        m_customerDiscount.addCustomer(m_traveller);
        generateMaxDiscountsDataMap();
    }

    @Test
    public void testValidate() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);
        // The iterator is mocked too: hasNext is stubbed to false, so validate is given an
        // iterator that reports no elements.
        Iterator iterator = Mockito.mock(Iterator.class);
        PricingCustomerOptionErrors errors = Mockito.mock(PricingCustomerOptionErrors.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        // Mockito returns null for unstubbed methods that return objects, so the entity path and
        // the error collector are stubbed with an empty string and a mock.
        Mockito.when(validationContext.getEntityPath()).thenReturn("");
        Mockito.when(validationContext.getValidationErrors()).thenReturn(errors);
        Mockito.when(features.getMaxNumDiscountsPerTraveller(Matchers.any(Traveller.class)))
               .thenReturn(MAX_NUM_DISCOUNTS_PER_TRAVELLER);
        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);

        Mockito.when(iterator.hasNext()).thenReturn(false);
        Mockito.when(iterator.next()).thenReturn(m_customerDiscount);

        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();

        // Arguments are the iterator, index 0, an empty path and the mocked context; with no
        // elements reported, the group is expected to be valid.
        boolean result = fareCustomerDiscountGroupValidator.validate(iterator, 0, "", validationContext);

        Assert.assertEquals(true, result);
    }

    /* should pass because of repeated ptcCode */
    @Test
    public void testValidateNotTooManyDiscountsPerDiscountTypeWithRepeatPtcPax() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        Mockito.when(features.getMaxNumDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(MAX_NUM_TOTAL_DIFF_DISCOUNTS);
        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);
        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();

        // Eight calls all with "ADT": the validator records codes in m_discounts, so a repeated
        // code must leave one entry and keep the result true every time.
        for (int i = 0; i < 8; i++) {
            boolean result = addOnePassenger(fareCustomerDiscountGroupValidator, validationContext, "ADT");
            Assert.assertEquals(true, result);
            Assert.assertEquals(1, fareCustomerDiscountGroupValidator.m_discounts.size());
            Assert.assertEquals(true, fareCustomerDiscountGroupValidator.m_discounts.contains("ADT"));
        }
    }

    /* should pass */
    @Test
    public void testValidateNotTooManyDiscountsPerDiscountTypeWithDifferentPtcOK() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        Mockito.when(features.getMaxNumDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(MAX_NUM_TOTAL_DIFF_DISCOUNTS);
        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);
        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();

        // Seven entries but only six distinct codes, because "ADT" appears twice; six equals
        // MAX_NUM_TOTAL_DIFF_DISCOUNTS, so the limit is reached but not passed.
        String[] ptcListToTest = {"ADT", "ADT", "CHD", "YTH", "INF", "CNN", "GIT"};
        boolean result = true;
        for (String ptcCode : ptcListToTest) {
            // The result is overwritten on each pass, so only the outcome of the last call, for
            // "GIT", is asserted.
            result = addOnePassenger(fareCustomerDiscountGroupValidator, validationContext, ptcCode);
        }
        Assert.assertEquals(true, result);
        Assert.assertEquals(6, fareCustomerDiscountGroupValidator.m_discounts.size());
        for (String ptcCode : ptcListToTest) {
            Assert.assertEquals(true, fareCustomerDiscountGroupValidator.m_discounts.contains(ptcCode));
        }
    }

    /* should NOT pass */
    @Test
    public void testValidateNotTooManyDiscountsPerDiscountTypeWithDifferentPtcKO() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);
        // Only the failing tests stub the error and entity path accessors, because the rejected
        // call must be able to reach them without getting null.
        PricingCustomerOptionErrors errors = Mockito.mock(PricingCustomerOptionErrors.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        Mockito.when(validationContext.getEntityPath()).thenReturn("");
        Mockito.when(validationContext.getValidationErrors()).thenReturn(errors);
        Mockito.when(features.getMaxNumDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(MAX_NUM_TOTAL_DIFF_DISCOUNTS);
        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);
        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();

        // Adding "STU" gives seven distinct codes, one more than the limit of 6, so the last call
        // must return false.
        String[] ptcListToTest = {"ADT", "ADT", "CHD", "YTH", "INF", "CNN", "STU", "GIT"};
        boolean result = true;
        for (String ptcCode : ptcListToTest) {
            result = addOnePassenger(fareCustomerDiscountGroupValidator, validationContext, ptcCode);
        }
        Assert.assertEquals(false, result);
        // All seven codes are still in m_discounts after the failure, so a rejected code stays
        // recorded in the validator.
        Assert.assertEquals(7, fareCustomerDiscountGroupValidator.m_discounts.size());
        for (String ptcCode : ptcListToTest) {
            Assert.assertEquals(true, fareCustomerDiscountGroupValidator.m_discounts.contains(ptcCode));
        }
    }

    /* should pass */
    @Test
    public void testValidateNotTooManyDiscountsPerTravellerOK() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        Mockito.when(features.getMaxNumDiscountsPerTraveller(Matchers.any(Traveller.class)))
               .thenReturn(MAX_NUM_DISCOUNTS_PER_TRAVELLER);
        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);

        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();

        // Two discounts for one traveller, under the limit of 3, so both calls return true.
        boolean result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "CHD");
        Assert.assertEquals(true, result);
        result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "G02");
        Assert.assertEquals(true, result);

    }

    /* should NOT pass */
    @Test
    public void testValidateNotTooManyDiscountsPerTravellerKO() throws Exception {

        ValidationContext validationContext = Mockito.mock(ValidationContext.class);
        PricingCustomerOptionFeatures features = Mockito
                .mock(PricingCustomerOptionFeatures.class);
        PricingCustomerOptionErrors errors = Mockito.mock(PricingCustomerOptionErrors.class);

        Mockito.when(validationContext.getValidationFeatures()).thenReturn(features);
        Mockito.when(validationContext.getEntityPath()).thenReturn("");
        Mockito.when(validationContext.getValidationErrors()).thenReturn(errors);
        Mockito.when(features.getMaxNumDiscountsPerTraveller(Matchers.any(Traveller.class)))
               .thenReturn(MAX_NUM_DISCOUNTS_PER_TRAVELLER);

        Mockito.when(features.getCustomStringMaxDiscounts(CustomerDiscountTypeEnum.DISCOUNT))
               .thenReturn(m_dmMaxDiscounts);
        FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator = new FareCustomerDiscountGroupValidator();
        boolean result;
        // The first three calls reach the limit of 3 and must still pass; only the third result is
        // asserted, and the fourth code passes the limit and must be rejected.
        result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "CHD");
        result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "C02");
        result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "C03");
        Assert.assertEquals(true, result);
        result = generateCustomerDiscount(fareCustomerDiscountGroupValidator, validationContext, "C04");
        Assert.assertEquals(false, result);
    }

    // Private plumbing
    private boolean generateCustomerDiscount(FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator,
                                             ValidationContext validationContext, String ptcCode) {
        // Rewrites the shared descriptor and discount in place, so the validator receives the same
        // CustomerDiscount and Traveller objects on each call and only the code changes.
        m_codeDescriptor.setCode(ptcCode);
        m_customerDiscount.setCode(m_codeDescriptor);
        m_customerDiscount.setType(CustomerDiscountTypeEnum.DISCOUNT);
        return fareCustomerDiscountGroupValidator.validateNotTooManyDiscountsPerTraveller(m_customerDiscount,
                                                                                          validationContext);
    }

    private boolean addOnePassenger(FareCustomerDiscountGroupValidator fareCustomerDiscountGroupValidator,
                                    ValidationContext validationContext, String ptcCode) {
        // Only the descriptor's code changes; the discount type is passed directly and the shared
        // CustomerDiscount is not involved.
        m_codeDescriptor.setCode(ptcCode);
        return fareCustomerDiscountGroupValidator.validateNotTooManyDiscountsPerDiscountType(CustomerDiscountTypeEnum.DISCOUNT,
                                                                                            validationContext,
                                                                                            m_codeDescriptor);

    }

    // Limits are stored as strings: MAX_PTCS is 6 and MAX_DISCOUNT_CODES is 9; the field is set
    // here, and the constructor ignores the return value.
    private DataMap generateMaxDiscountsDataMap() {
        m_dmMaxDiscounts = new DataMap();
        m_dmMaxDiscounts.put("MAX_PTCS", String.valueOf(MAX_NUM_TOTAL_DIFF_DISCOUNTS));
        m_dmMaxDiscounts.put("MAX_DISCOUNT_CODES", String.valueOf(9));
        return m_dmMaxDiscounts;

    }

}
