/*
 * Holds the result of a conversion request as read-only values. With no setters, each field keeps
 * its initial value until the message is unmarshalled into it. A caller checks getError first. The
 * result is spread over a currency pair (convertedAmount with convertedCurrency), miles fields
 * (convertedMilesAmount with remainingMilesAmount), and the overall rate from rateFromCurrency to
 * rateToCurrency, whose single steps are listed in ratePaths.
 */
package com.dalrotia.jcp.access.oneaxml.fare;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fare_ConvertCurrency reply: the converted amount (currency or miles), the miles left over, the rate used with
 * its path of single rates, or the error of the request.
 *
 * The root of the message, filled by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 */
public class ConvertCurrencyReply {
    /**
     * Nothing in the class ties the error to the other fields, so a caller must test it before
     * trusting the converted values.
     */
    private _Error error;
    private String milesProgramName;
    private String roundingType;
    private BigDecimal convertedAmount;
    private String convertedCurrency;
    /**
     * The miles amounts are boxed Longs, so they are null when absent, and unboxing one into a
     * long without a check throws a NullPointerException.
     */
    private Long convertedMilesAmount;
    private Long remainingMilesAmount;
    private String rateFromCurrency;
    private String rateToCurrency;
    /**
     * This is the only field with a non-null start value: an empty list. getRatePaths therefore
     * never returns null before unmarshalling, and a caller can loop over it without a check even
     * when the reply holds no rates.
     */
    private List<RatePath> ratePaths = new ArrayList<RatePath>();

    /** @return the error of the request, null if none */
    public _Error getError() { return error; }

    /** @return the name of the miles programme */
    public String getMilesProgramName() { return milesProgramName; }

    /** @return the rounding applied, by the name of its type */
    public String getRoundingType() { return roundingType; }

    /** @return the converted amount of currency */
    public BigDecimal getConvertedAmount() { return convertedAmount; }

    /** @return the currency of the converted amount */
    public String getConvertedCurrency() { return convertedCurrency; }

    /** @return the converted amount of miles */
    public Long getConvertedMilesAmount() { return convertedMilesAmount; }

    /** @return the miles left over */
    public Long getRemainingMilesAmount() { return remainingMilesAmount; }

    /** @return the currency the rate converts from */
    public String getRateFromCurrency() { return rateFromCurrency; }

    /** @return the currency the rate converts to */
    public String getRateToCurrency() { return rateToCurrency; }

    /** @return the single rates applied in order, a live list */
    public List<RatePath> getRatePaths() { return ratePaths; }

    /**
     * The error of the request: its code and text.
     */
    public static class _Error {
        /**
         * Unlike the error of the redemption catalogue reply, the text here sits directly on the
         * error rather than in a nested description object.
         */
        private String errorCode;
        private String freeText;

        /** @return the error code */
        public String getErrorCode() { return errorCode; }

        /** @return the error text */
        public String getFreeText() { return freeText; }
    }

    /**
     * One single rate of the path.
     */
    public static class RatePath {
        private String typeOfRate;
        private String fromCurrency;
        private String toCurrency;
        /**
         * The rate and the rounding unit are Floats, so they carry binary floating-point rounding.
         * For example, a rate of 0.1 is held as slightly more than 0.1, and any product computed
         * from it is approximate.
         */
        private Float rate;
        private String roundingSignificance;
        private Float roundingValue;
        /**
         * Kept as a ddMMyy string, like the conversion date of the query, and not parsed here.
         */
        private String dateOfRate;

        /** @return the type of the rate, by its name */
        public String getTypeOfRate() { return typeOfRate; }

        /** @return the currency converted from */
        public String getFromCurrency() { return fromCurrency; }

        /** @return the currency converted to */
        public String getToCurrency() { return toCurrency; }

        /** @return the rate */
        public Float getRate() { return rate; }

        /** @return the rounding significance, by its name */
        public String getRoundingSignificance() { return roundingSignificance; }

        /** @return the rounding unit */
        public Float getRoundingValue() { return roundingValue; }

        /** @return the date of the rate, as ddMMyy */
        public String getDateOfRate() { return dateOfRate; }
    }
}
