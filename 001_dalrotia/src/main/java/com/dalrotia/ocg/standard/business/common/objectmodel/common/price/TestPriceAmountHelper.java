package com.dalrotia.ocg.standard.business.common.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for PriceAmountHelper.multiply.
 */
public class TestPriceAmountHelper {

    /**
     * A price for one traveller multiplied for three keeps its own tax amount: only the result's
     * tax carries the scaled value.
     */
    @Test
    public void testMultiplyLeavesTaxAmountOfPriceUnchanged() {
        MonetaryAmount amount = new MonetaryAmount();
        amount.setValue(new BigDecimal("12.50"));
        Tax tax = new Tax();
        tax.setAmount(amount);
        PriceAmount price = PriceAmountHelper.buildPrice(200f);
        price.setTotalTaxes(new Float(12.5f));
        price.addTaxDetail(tax);

        PriceAmount result = PriceAmountHelper.multiply(price, 3f);

        Tax resultTax = (Tax) result.getTaxDetailsIterator().next();
        Assert.assertEquals(0, new BigDecimal("37.5").compareTo(resultTax.getAmount().getValue()));
        Assert.assertEquals(0, new BigDecimal("12.50").compareTo(tax.getAmount().getValue()));
    }
}
