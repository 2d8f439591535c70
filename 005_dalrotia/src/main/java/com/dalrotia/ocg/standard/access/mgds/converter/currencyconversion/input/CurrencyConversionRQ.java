/*
 * Builds a currency conversion request map named "CurrencyConversionRQ". Each setter adds its
 * value to a "CurrencyRequest" sub-map and creates that sub-map on first use. The amount is
 * written with five fixed decimals and no separator, and a NumberOfDecimals attribute of 5 goes
 * with it.
 */
package com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.input;

import com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.Tags;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyConversionRQ extends RequestDataMap implements Tags {
    /**
     * Locale.ROOT keeps the separator a period, which skipDecimalSeperator searches for. The
     * "#.00000" pattern always writes exactly five fraction digits.
     */
    static DecimalFormat s_decimalFormat = new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public CurrencyConversionRQ() {
        super("CurrencyConversionRQ");
    }

    /**
     * Creates the sub-map only when it is absent, so setters can run in any order or more than
     * once without wiping earlier values.
     */
    private void builCurrencyRequest() {
        if (getDataMap().getDataMap("CurrencyRequest") == null) {
            getDataMap().putSubDataMap("CurrencyRequest");
        }
    }

    public void setAmount(double amount) {
        String strAmount = skipDecimalSeperator(amount);
        int nbDecimal = 5;
        builCurrencyRequest();
        getDataMap().getDataMap("CurrencyRequest").put("Amount", strAmount);
        getDataMap().getDataMap("CurrencyRequest").putAttribute("Amount", "NumberOfDecimals", Integer.valueOf(nbDecimal));
    }

    public void setFromCurrency(String fromCurrency) {
        // A null code is ignored: any earlier value stays, and the sub-map is not created.
        if (fromCurrency != null) {
            builCurrencyRequest();
            getDataMap().getDataMap("CurrencyRequest").put("FromCurrencyCode", fromCurrency);
        }
    }

    public void setToCurrency(String toCurrency) {
        if (toCurrency != null) {
            builCurrencyRequest();
            getDataMap().getDataMap("CurrencyRequest").put("ToCurrencyCode", toCurrency);
        }
    }

    /**
     * Removes the period from the formatted amount, so 12.5 becomes "12.50000" and then "1250000".
     * Because "#" asks for no integer digit, 0.5 becomes ".50000" and then "50000".
     */
    private String skipDecimalSeperator(double amount) {
        String strAmount = s_decimalFormat.format(amount);
        int separatorIndex = strAmount.indexOf(".");
        if (separatorIndex >= 0) {
            String temp = strAmount.substring(0, separatorIndex);
            temp = temp + strAmount.substring(separatorIndex + 1);
            strAmount = temp;
        }
        return strAmount;
    }
}
