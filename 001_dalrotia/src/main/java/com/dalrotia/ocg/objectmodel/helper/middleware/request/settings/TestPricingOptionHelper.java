/*
 * Checks that narrowing a pricing option to one traveller leaves the caller's customer discount as
 * it was.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;

import junit.framework.TestCase;

public class TestPricingOptionHelper extends TestCase {

    /**
     * Narrowing a discount of travellers 1 and 2 to traveller 1 leaves the caller's discount with
     * both travellers.
     */
    public void testNarrowPricingOptionKeepsOriginalDiscounts() {
        CustomerDiscount discount = new CustomerDiscount();
        // Builds one discount covering travellers 1 and 2.
        for (int id = 1; id <= 2; id++) {
            Traveller traveller = new Traveller();
            traveller.setId(new Integer(id));
            discount.addCustomer(traveller);
        }
        PricingOption pricingOption = new PricingOption();
        pricingOption.setPricingCustomerOption(new PricingCustomerOption());
        pricingOption.getPricingCustomerOption().addCustomerDiscount(discount);

        // Narrowing asks for traveller 1 only.
        PricingOption narrowed = PricingOptionHelper.narrowPricingOption(pricingOption, new Integer(1));

        CustomerDiscount narrowedDiscount = (CustomerDiscount) narrowed.getPricingCustomerOption().getCustomerDiscountsIterator().next();
        // The narrowed option's first discount covers only traveller 1.
        assertEquals(1, narrowedDiscount.getCustomersSize());
        // The original discount still has both travellers, so narrowing must work on a copy of the
        // discount, not trim it in place.
        assertEquals(2, discount.getCustomersSize());
    }
}
