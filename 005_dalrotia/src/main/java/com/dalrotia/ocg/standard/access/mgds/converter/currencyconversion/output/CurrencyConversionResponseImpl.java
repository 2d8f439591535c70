/*
 * Reads a currency conversion reply ("CurrencyConversionRS") and takes its rate, currency codes
 * and decimal count from the first "Conversion" entry only. The rate string and its decimal-count
 * attribute both go to FPriceTool.formatPrice. The converted amount is that rate times the value
 * given to setRequestedAmount, which stays 0.0 if that setter is never called. Both rate getters
 * log any exception and return -1.0.
 */
package com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FPriceTool;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class CurrencyConversionResponseImpl extends PassResponse implements CurrencyConversionResponse {
    /**
     * Starts at 0.0, so getTruncatedAmount returns 0.0 times the rate until setRequestedAmount is
     * called.
     */
    double m_requestedAmount = 0.0D;

    public CurrencyConversionResponseImpl(DataMap dataMap) throws FunctionalException {
        super("CurrencyConversionRS", dataMap);
    }

    /**
     * Ignores all three arguments and returns 10307 for every reply code.
     */
    protected int decodeResponse(String type, String code, String text) {
        return 10307;
    }

    public void setRequestedAmount(double amount) {
        this.m_requestedAmount = amount;
    }

    @Override
    public double getTruncatedAmount() {
        try {
            String amount = getDataMap().getAsDataList("Conversion").getDataMapAt(0).getString("ConversionRate");
            // Same rate lookup as getExchangeRate, multiplied by the stored requested amount.
            return FPriceTool.formatPrice( amount, getNumberOfDecimals() ) * this.m_requestedAmount;
        } catch (Exception e) {
            Log.error( this, e );
        }
        return -1.0D;
    }

    @Override
    public double getExchangeRate() {
        try {
            String amount = getDataMap().getAsDataList("Conversion").getDataMapAt(0).getString("ConversionRate");
            return FPriceTool.formatPrice( amount, getNumberOfDecimals() );
        } catch (Exception e) {
            Log.error( this, e );
        }
        return -1.0D;
    }

    /**
     * Nothing is caught here. If neither decimal attribute is present, Integer.parseInt receives
     * null and throws NumberFormatException.
     */
    @Override
    public int getNumberOfDecimalOfToCurrency() {
        String numberOfDecimals = getNumberOfDecimals();

        return Integer.parseInt(numberOfDecimals);
    }

    /**
     * Tries the "NumberOfDecimal" attribute first and falls back to "NumberOfDecimals". Returns
     * null when neither is present.
     */
    private String getNumberOfDecimals() {
        String numberOfDecimals = getDataMap().getAsDataList("Conversion").getDataMapAt(0).getAttribute("ConversionRate", "NumberOfDecimal");
        if (numberOfDecimals == null) {
            numberOfDecimals = getDataMap().getAsDataList("Conversion").getDataMapAt(0).getAttribute("ConversionRate", "NumberOfDecimals");
        }
        return numberOfDecimals;
    }

    @Override
    public String getCrypticResponseOutput() {
        return null;
    }

    @Override
    public String getFromCurrencyCode() {
        // Reads from the first Conversion entry only, as the rate getters do.
        return getDataMap().getAsDataList("Conversion").getDataMapAt(0).getDataMap("From").getString("CurrencyCode");
    }

    @Override
    public String getToCurrencyCode() {
        return getDataMap().getAsDataList("Conversion").getDataMapAt(0).getDataMap("To").getString("CurrencyCode");
    }
}
