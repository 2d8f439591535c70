/*
 * Checks that the external payment amount is written with two decimals and a point even when the
 * default locale uses a comma.
 */
package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import static org.junit.Assert.assertEquals;

import com.dalrotia.ocg.standard.business.insurance.service.data.ExternalPaymentFop;

import java.util.Locale;

import org.junit.Test;

/**
 * The external payment amount sent in the form of payment.
 */
public class TestExtFopDataImpl
{
    @Test
    public void amountHasTwoDecimalsAndAPointWhateverTheLocale()
    {
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as the decimal separator, so locale-dependent formatting
        // would give "1234,57".
        Locale.setDefault(Locale.GERMANY);
        try
        {
            // 1234.567 rounds to two decimals as 1234.57.
            ExtFopDataImpl fop = new ExtFopDataImpl(new ExternalPaymentFop(Float.valueOf(1234.567f), "EUR", "REF1"));
            assertEquals("1234.57", fop.getDataMap().getDataMap("formOfPaymentSection")
                .getDataMap("formOfPayment").getString("amount"));
        }
        finally
        {
            // The default locale is restored in finally, so later tests get it back even if the
            // assertion fails.
            Locale.setDefault(locale);
        }
    }
}
