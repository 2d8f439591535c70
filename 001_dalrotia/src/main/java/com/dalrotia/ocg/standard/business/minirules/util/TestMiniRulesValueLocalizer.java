/*
 * Builds one MPA rule with three monetary contents keyed ADT, CHD and INF, and localizes it with
 * MiniRulesAmountLocalizer. It checks that the returned map keeps exactly one formatted amount per
 * key.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

/**
 * Checks the values of a mini rule localized by their keys.
 */
public class TestMiniRulesValueLocalizer
{
    /**
     * Each amount of a rule with three keyed amounts is kept under its own key.
     */
    @Test
    public void testLocalizeValuesKeepsEachValueUnderItsKey()
    {
        CodeDescriptor type = new CodeDescriptor();
        type.setCode("MPA");
        CodeDescriptor currency = new CodeDescriptor();
        currency.setCode("EUR");
        ComplexFareNoteContent rule = new ComplexFareNoteContent();
        rule.setInformationType(type);
        String[] keys = { "ADT", "CHD", "INF" };
        for (int i = 0; i < keys.length; i++)
        {
            MonetaryAmount amount = new MonetaryAmount();
            // 50 - 20 * i gives 50, 30 and 10 for i = 0, 1, 2, all in EUR, so each key gets a
            // distinct amount and any mix-up between keys would show.
            amount.setValue(new BigDecimal(50 - 20 * i));
            amount.setCurrency(currency);
            FareNoteMonetaryContent value = new FareNoteMonetaryContent();
            value.setMonetaryInfo(amount);
            value.setKey(keys[i]);
            rule.addMonetaryContent(value);
        }

        // Both trailing arguments are null, and the result is cast to a map from key to a
        // formatted string such as "50 EUR".
        Map<?, ?> localized = (Map<?, ?>) new MiniRulesAmountLocalizer().localizeValues(rule, null, null);

        Assert.assertEquals(3, localized.size());
        Assert.assertEquals("50 EUR", localized.get("ADT"));
        Assert.assertEquals("30 EUR", localized.get("CHD"));
        Assert.assertEquals("10 EUR", localized.get("INF"));
    }
}
