package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.converter.ConverterHome;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Utility class for currency tools. All initial methods deal with float,
 * newer methods deal with BigDecimal. A static method builds the BigDecimal from
 * the returned float and the given currency format.
 */
public class CurrencyTools implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(CurrencyTools.class);
    
    /**
     * Currency code
     */
    private String currencyFrom = null;
    /**
     * Currency preferred
     */
    private String currencyTo = null;
    /**
     * Rate for the conversion
     */
    protected Float exchangeRate = null;

    /**
     * The site context
     */
    private final SiteContext siteContext;

    /**
     * Build the object and catch site context
     * @param theSiteContext
     *            request specific site context
     */
    public CurrencyTools(SiteContext theSiteContext) {
        super();
        siteContext = theSiteContext;
    }

    /**
     * Build the object for a conversion between two given currencies
     * @param currency1
     *            is the original currency
     * @param currency2
     *            is the preferred currency
     * @param theSiteContext
     *            request specific site context
     */
    public CurrencyTools(String currency1, String currency2, SiteContext theSiteContext) {
        super();
        currencyFrom = currency1;
        currencyTo = currency2;
        siteContext = theSiteContext;
        // Runs the remote lookup during construction and throws IllegalArgumentException if either
        // currency is null or empty. A failed lookup leaves exchangeRate null, and the
        // convertAmount methods retry it later.
        this.exchangeRate = this.calculateExchangeRate(currencyFrom, currencyTo);
    }

    /**
     * Set the original currency
     * @param currency
     *            used in the conversion
     */
    public void setCurrencyFrom(String currency) {
        // Changing a currency clears exchangeRate, so the rate is computed again for the new pair.
        if (currency == null ? this.currencyFrom != null : !currency.equals(this.currencyFrom)) {
            this.exchangeRate = null;
        }
        this.currencyFrom = currency;
    }

    /**
     * Set the preferred currency
     * @param currency
     *            used for the presentation of data
     */
    public void setCurrencyTo(String currency) {
        if (currency == null ? this.currencyTo != null : !currency.equals(this.currencyTo)) {
            this.exchangeRate = null;
        }
        this.currencyTo = currency;
    }

    /**
     * Set the exchange rate for the conversion between two given currencies
     * @param rate
     *            Float
     */
    public void setExchangeRate(Float rate) {
        this.exchangeRate = rate;
    }

    /**
     * Return the exchange rate for the conversion between two given currencies
     * @return Float
     */
    public Float getExchangeRate() {
        return this.exchangeRate;
    }

    /**
     * Return the original currency used for the conversion
     * @return String
     */
    public String getCurrencyFrom() {
        return this.currencyFrom;
    }

    /**
     * Return the preferred currency
     * @return String
     */
    public String getCurrencyTo() {
        return this.currencyTo;
    }

    /**
     * Convert an amount in combination currencyFrom to currencyTo
     * @param amount
     *            original amount
     * @return float the calculated price or 0 if no Conversion
     */
    public float convertAmount(float amount) {
        if (!checkCurrency(currencyFrom) || !checkCurrency(currencyTo)) {
            return 0f;
        }
        // The rate is computed lazily once and stored, so later calls reuse it without a remote
        // call.
        if (this.exchangeRate == null) {
            this.exchangeRate = this.calculateExchangeRate(currencyFrom, currencyTo);
        }
        if (this.exchangeRate != null) {
            return (amount * this.exchangeRate.floatValue());
        }
        return 0f;
    }

    /**
     * Convert an amount in combination currencyFrom to currencyTo, dividing by the exchange rate
     * @param amount
     *            original amount
     * @return float the calculated price or 0 if no Conversion
     */
    public float convertAmountInversed(float amount) {
        if (!checkCurrency(currencyFrom) || !checkCurrency(currencyTo)) {
            return 0f;
        }
        if (this.exchangeRate == null) {
            this.exchangeRate = this.calculateExchangeRate(currencyFrom, currencyTo);
        }
        if (this.exchangeRate != null) {
            // The amount is divided by the rate, so a rate of 0 yields Infinity, or NaN for an
            // amount of 0, under float division.
            return (amount / this.exchangeRate.floatValue());
        }
        return 0f;
    }

    /**
     * Calculate the rate for the conversion between two currency codes
     * @param currencyFrom
     *            original currency
     * @param currencyTo
     *            preferred currency
     * @exception IllegalArgumentException
     *                if currencyFrom or currencyTo are Null or Empty
     * @return Float the exchange rate if possible. Null otherwise
     */
    public Float calculateExchangeRate(String currencyFrom, String currencyTo) {
        if (!checkCurrency(currencyFrom) || !checkCurrency(currencyTo)) {
            throw new IllegalArgumentException("From and/or To currency(ies) is(are) null or empty !");
        }
        // if we have the same currency value, no conversion will be applied
        if ((currencyFrom.compareToIgnoreCase(currencyTo) == 0)) {
            return new Float(1);
        }

        DataMap result = null;
        DataMap request = new DataMap();
        try {
            request.put("CURRENCY_FROM", currencyFrom);
            request.put("CURRENCY_TO", currencyTo);
            request.put("PRICE", new Float(10000));
            request.put("SITE", this.siteContext.getSiteId());
            request.put("LANGUAGE", this.siteContext.getLanguageId());
            // Only EXCHANGE_RATE is read from the reply, so the converted PRICE itself is never
            // used here.
            result = this.getConverterComponent().processCurrencyConversion(request, this.siteContext);
        } catch (NamingException e) {
            logger.debug("Converter bean getting naming exception", e);
            return null;
        } catch (CreateException e) {
            logger.debug("Converter bean getting create exception", e);
            return null;
        } catch (RemoteException e) {
            logger.debug("Converter bean getting remote exception", e);
            return null;
        }

        DataList listPrice = null;
        Float eRate = null;

        if (result != null) {
            listPrice = result.getDataList("LIST_PRICE");
            if (listPrice != null) {
                // Only the entry at index 1 of LIST_PRICE is read; a reply without it gives null.
                DataMap price = listPrice.getDataMapAt(1);
                if ((price != null) && (price.getFloat("EXCHANGE_RATE") != null)) {
                    eRate = new Float(price.getFloat("EXCHANGE_RATE").floatValue());
                }
            }
        }
        return eRate;
    }

    /**
     * Convert an amount and apply the given currency format
     * @param fromCurrency
     *            Currency code of the original amount
     * @param toCurrency
     *            Currency code preferred
     * @param amount
     *            original amount
     * @param currencyFormat
     *            format to apply for currency rounding
     * @return float the calculated price or 0 if no Conversion
     */
    public float convertAmount(String fromCurrency, String toCurrency, float amount, String currencyFormat) {
        // The three-argument convertAmount returns a primitive float, so the boxed value is never
        // null. A failed conversion is formatted as 0.
        Float convertAmount = this.convertAmount(fromCurrency, toCurrency, amount);

        return this.format(convertAmount.floatValue(), currencyFormat);
    }

    /**
     * Format the price applying the given decimal format
     * @param amount
     *            price to format
     * @param currencyFormat
     *            to apply
     * @return float formated price
     */
    public float format(float amount, String currencyFormat) {
        if (currencyFormat == null) {
            return amount;
        }
        // With pattern "0.00", 12.3456 becomes the text "12.35" and is parsed back to a float,
        // which may not hold 12.35 exactly. If the text cannot be parsed, the unrounded amount is
        // returned.
        try {
            DecimalFormat formatter = new DecimalFormat(currencyFormat);
            amount = (new Float(formatter.format(new Float(amount).doubleValue()))).floatValue();
        } catch (NumberFormatException e) {
            logger.warn("Invalid currency format:" + currencyFormat, e);
        }
        return amount;
    }

    /**
     * Return the number of decimal for the currency to display.
     * @param currency
     *            use for this conversion
     * @exception IllegalArgumentException
     *                if currency is Null or Empty
     * @return Integer the number of decimal if return is possible. Null otherwise
     */
    public Integer getNumberOfDecimal(String currency) {
        if (!checkCurrency(currency)) {
            throw new IllegalArgumentException("From and/or To currency(ies) is(are) null or empty !");
        }

        DataMap result = null;
        DataMap request = new DataMap();
        try {
            request.put("CURRENCY_FROM", currency);
            // The same currency is sent on both sides because only NUMBER_OF_DECIMAL is wanted.
            // Unlike the rate lookup, there is no same-currency shortcut here, since the remote
            // call is the point.
            request.put("CURRENCY_TO", currency);
            request.put("PRICE", new Float(1));
            request.put("SITE", this.siteContext.getSiteId());
            request.put("LANGUAGE", this.siteContext.getLanguageId());
            result = this.getConverterComponent().processCurrencyConversion(request, this.siteContext);
        } catch (NamingException e) {
            logger.debug("Converter bean getting naming exception", e);
            return null;
        } catch (CreateException e) {
            logger.debug("Converter bean getting create exception", e);
            return null;
        } catch (RemoteException e) {
            logger.debug("Converter bean getting remote exception", e);
            return null;
        }

        DataList listPrice = null;
        Integer numberOfDecimal = null;

        if (result != null) {
            listPrice = result.getDataList("LIST_PRICE");
            if (listPrice != null) {
                DataMap price = listPrice.getDataMapAt(1);
                if ((price != null) && (price.getInteger("NUMBER_OF_DECIMAL") != null)) {
                    numberOfDecimal = price.getInteger("NUMBER_OF_DECIMAL");
                }
            }
        }
        return numberOfDecimal;
    }

    /**
     * Convert an amount in combination fromCurrency to toCurrency
     * @param fromCurrency
     *            Currency code of the original amount
     * @param toCurrency
     *            Currency code preferred
     * @param amount
     *            original amount
     * @return float the calculated price or 0 if no Conversion
     */
    public float convertAmount(String fromCurrency, String toCurrency, float amount) {

        if (!checkCurrency(fromCurrency) || !checkCurrency(toCurrency)) {
            return 0f;
        }
        // if we have the same currency value, no conversion will be applied
        if ((fromCurrency.compareToIgnoreCase(toCurrency) == 0)) { return amount; }

        // Goes through any override of calculateExchangeRate, so CachedCurrencyTools reuses its
        // cached rates here.
        Float eRate = this.calculateExchangeRate(fromCurrency, toCurrency);

        if (eRate != null) {
            return (amount * eRate.floatValue());
        }
        return 0f;
    }

    /**
     * converts and format a price
     * @param fromCurrency
     *            from currency code
     * @param toCurrency
     *            to currency code
     * @param amount
     *            the result of the price. No format applied.
     * @param currencyFormat
     *            the format to apply
     * @return BigDecimal the converted price
     */
    public BigDecimal convertAmount(String fromCurrency, String toCurrency, BigDecimal amount,
            CurrencyFormat currencyFormat) {
        // A null amount or a null or empty currency gives ZERO instead of an exception.
        if (!checkCurrency(fromCurrency) || !checkCurrency(toCurrency) || amount == null) {
            return BigDecimal.ZERO;
        }
        // if we have the same currency value, no conversion will be applied
        if (fromCurrency.compareToIgnoreCase(toCurrency) == 0) {
            return amount;
        }

        Float eRateFloat = calculateExchangeRate(fromCurrency, toCurrency);

        if (eRateFloat != null) {
            // The rate is used with the full precision of its decimal text. The product is not
            // rescaled: 100.00 times 1.23 gives 123.0000, with scale 4.
            BigDecimal eRate = new BigDecimal(eRateFloat.toString());
            return (amount.multiply(eRate));
        }

        return BigDecimal.ZERO;
    }

    /**
     * Method to format to BigDecimal
     * @param price
     *            the price result to format
     * @param currencyFormat
     *            the currency format handling decimal
     * @return BigDecimal corresponding to formatted price with the effective number of
     *         decimal
     */
    public static BigDecimal formatPrice(float price, CurrencyFormat currencyFormat) {
        // currencyFormat must not be null. new BigDecimal throws NumberFormatException if the
        // formatted text is not a plain number, for example when it contains grouping separators.
        String formatedAmountString = currencyFormat.format(price);
        return new BigDecimal(formatedAmountString);
    }

    /**
     * Return the EJB converter component
     * @return Converter the converter component
     * @exception NamingException
     *                the naming exception
     * @exception CreateException
     *                the corresponding exception
     * @exception RemoteException
     *                the corresponding exception
     */
    private Converter getConverterComponent() throws NamingException, CreateException, RemoteException {

		 // Every call does a fresh naming lookup and home.create(), so each rate or decimal query
		 // pays for both.
		 final Context context = com.dalrotia.ocg.util.naming.Context
		 .getInitialContext();
		 final Object ref = (context
		 .lookup("com.dalrotia.ocg.standard.business.converter.Converter"));
		 // narrow is used instead of a plain cast so the cast also works for RMI-IIOP stubs.
		 final ConverterHome home = (ConverterHome)
		 PortableRemoteObject.narrow(ref, ConverterHome.class);
		 return (Converter)
		 PortableRemoteObject.narrow(home.create(), Converter.class);
    }

    /**
     * Check if the currency is correct
     * @param currency
     *            checked
     * @return boolean correct or not
     */
    protected static boolean checkCurrency(String currency) {
        // Only null and empty are rejected. Blank or unknown codes pass through to the converter.
        return (currency != null) && (currency.length() > 0);
    }
}
