package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Description: <i>CurrencyConversionCommandImpl</i> is an implementation of
 * <i>CurrencyConversionCommand</i> by using Crypticcommand "FQC".
 * </p>
 */
public class CurrencyConversionCommandImpl extends CrypticCommand implements
        CurrencyConversionCommand {

    /*--------------------------------------*
     *             ATTRIBUTES               *
     *--------------------------------------*/
    // Request Type
    public static final String CURRENCY_TYPE_CURRENCY       = "Currency";
    public static final String CURRENCY_TYPE_LOCATION       = "Location";
    public static final String CURRENCY_TYPE_COUNTRY        = "Country";
    public static final String RATE_CODE_BSR                = "BSR";
    public static final String RATE_CODE_BBR                = "BBR";
    public static final String RATE_CODE_ICH                = "ICH";
    public static final String RATE_CODE_ALL                = "ALL";

    // Cryptic Command Type
    public static final String COMMAND_CURRENCY_TYPE_CURRENCY = "";
    /**
     * Location and Country share the "*" prefix, so the entry that gets built is the same for
     * either type.
     */
    public static final String COMMAND_CURRENCY_TYPE_LOCATION = "*";
    public static final String COMMAND_CURRENCY_TYPE_COUNTRY  = "*";
    /**
     * BSR maps to nothing. buildCommand also skips the whole rate segment for BSR, so BSR and a
     * null rate code produce the same entry.
     */
    public static final String COMMAND_RATE_CODE_BSR          = "";
    public static final String COMMAND_RATE_CODE_BBR          = "B";
    public static final String COMMAND_RATE_CODE_ICH          = "C";
    public static final String COMMAND_RATE_CODE_ALL          = "A";

    // Date format
    public static final String INPUT_DATE_FORMAT = "yyyyMMddHHmm";
    public static final String OUTPUT_DATE_FORMAT = "ddMMMyy";

    // Date Formators
    public DateFormat         m_inDateFormat                  = null;
    public DateFormat         m_outDateFormat                 = null;
    
    // Enable us to get all structured fields (true:default) or just the crypic output (false)
    protected boolean         m_needStructuredResponse        = true;
    protected boolean         m_backupRequestActivated        = true;

    /*--------------------------------------*
     *             CONSTRUCTORS             *
     *--------------------------------------*/

    public CurrencyConversionCommandImpl()
    {
        m_inDateFormat  = new SimpleDateFormat(INPUT_DATE_FORMAT, Locale.ENGLISH);
        // English locale is passed, so the MMM month text in the output does not follow the JVM default locale.
        m_outDateFormat = new SimpleDateFormat(OUTPUT_DATE_FORMAT, Locale.ENGLISH);
    }

    /*--------------------------------------*
     *        OVERWRITED METHODS            *
     *--------------------------------------*/
    /**
     * <p>
     * Implementation of CrypticCommand API
     * </p>
     * @exception FunctionalException
     *                <p>
     *                for any fonctional error which need to be returned to
     *                caller.
     *                </p>
     */
    protected DataMap buildRequest(Request request, VerbHandler verbHandler)
            throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        String crypticCommand = null;

        // Extract all fields from the request
        CurrencyConversionRequestInterface crcCandidate = (CurrencyConversionRequestInterface) request;
        String fromCurrencyType = crcCandidate.getFromCurrencyType();
        String fromCurrency     = crcCandidate.getFromCurrency();
        String toCurrencyType   = crcCandidate.getToCurrencyType();
        String toCurrency       = crcCandidate.getToCurrency();
        double amount           = crcCandidate.getAmount();
        String rateCode         = crcCandidate.getRateCode();
        String conversionDate   = crcCandidate.getConversionDate();
        // The flags are stored on the command because buildResponse receives only the reply
        // DataMap. buildRequest must therefore run before buildResponse on the same instance.
        m_needStructuredResponse = crcCandidate.isNeedStructuredResponse();
        m_backupRequestActivated = crcCandidate.isBackupRequestActivated();
        
        crypticCommand = buildCommand(fromCurrencyType, fromCurrency, toCurrencyType, toCurrency, amount, rateCode, conversionDate);
        
        return GetScreenQuery.newGetScreenQuery(crypticCommand)
                .getDataMap();
    }

    /**
     * <p>
     * Build Cryptic Command
     * </p>
     * @param fromCurrencyType
     * @param fromCurrency
     * @param toCurrencyType
     * @param toCurrency
     * @param amount 
     * @param rateCode
     * @param conversionDate
     * @return
     * @throws FunctionalException
     */
    public String buildCommand(String fromCurrencyType, String fromCurrency, String toCurrencyType, String toCurrency, double amount, String rateCode,
            String conversionDate) throws FunctionalException {
        String crypticCommand;

        // Build Cryptic Command
        StringBuffer sb = new StringBuffer();
        // Entry layout is "FQC <amount> <prefix><from>/<prefix><to>/<rate>/<date>", and each slash
        // part is dropped when its field is absent. For 100 USD to EUR at rate BBR this gives "FQC
        // 100 USD/EUR/B".
        sb.append("FQC ");

        // AMOUNT
        if (Math.ceil(amount)==amount) {
            long longValue = (long) amount;
            sb.append(longValue);
        } else {
            // Going through Double.toString keeps the short decimal form. 12.5 gives "12.5" and
            // 0.1 gives "0.1", not the long binary expansion of new BigDecimal(0.1). A NaN amount
            // reaches this line and makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal amountBigDecimal = new BigDecimal(Double.toString(amount));
            sb.append(amountBigDecimal);
        }
        sb.append(" ");

        // FROM CURRENCY
        if (fromCurrency != null) {
            sb.append(addCurrencyTypePrefix(fromCurrencyType));
            sb.append(fromCurrency);
        }

        // TO CURRENCY
        if (toCurrency != null) {
            sb.append("/");
            sb.append(addCurrencyTypePrefix(toCurrencyType));
            sb.append(toCurrency);
        }

        // RATE CODE
        if (rateCode != null && !RATE_CODE_BSR.equals(rateCode)) {
            sb.append("/");
            sb.append(translateRateCode(rateCode));
        }

        // CONVERSION DATE
        if (conversionDate != null && !"".equals(conversionDate)) {
            sb.append("/");
            sb.append(convertDateFormat(conversionDate));
        }

        crypticCommand = sb.toString();

        return crypticCommand;
    }

    /**
     * <p>
     * Implementation of CrypticCommand API
     * </p>
     * @exception FunctionalException
     *                <p>
     *                for any fonctional error which need to be returned to
     *                caller.
     *                </p>
     */
    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
            throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");
        // The flags passed here are the ones buildRequest copied from the request.
        return new CurrencyConversionResponseImpl(
                "Cryptic_GetScreen_Reply", dmOut, verbHandler, m_needStructuredResponse, m_backupRequestActivated);
    }

    /**
     * <p>
     * Implementation of CurrencyConversionCommand API
     * </p>
     * @param request
     * @param verbHandler
     * @return
     * @throws CommandException
     */
    public CurrencyConversionResponse execute(
            CurrencyConversionRequestInterface request, VerbHandler verbHandler)
            throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The cast holds because buildResponse always returns a CurrencyConversionResponseImpl.
        return (CurrencyConversionResponse) super.execute(request, verbHandler);
    }

    /*--------------------------------------*
     *             UTILITY METHODS          *
     *--------------------------------------*/
    /**
     * <p>
     * To convert date format.
     * </p>
     *
     * @param originalDate
     * @return convertedDate
     */
    private String convertDateFormat(String originalDate)
            throws FunctionalException {
        String convertedDate = null; // return value

        // Formate yyyyMMddHHmm
        // Cryptic ddMMMyy
        try {
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them into the next year. parse(String) still ignores characters that follow the
            // pattern.
            m_inDateFormat.setLenient(false);
            m_outDateFormat.setLenient(false);

            Date date = m_inDateFormat.parse(originalDate);
            convertedDate = m_outDateFormat.format(date);
        } catch (ParseException e) {
            // The error has type 2 and code 32863, the same type the response side treats as
            // fatal.
            throw new FunctionalException(new Message(
                    2, 32863,
                    "Error in date format for currency conversion."), e);
        }

        return convertedDate;
    }

    /**
     * <p>
     * To add 'Currency Type Prefix' for Cryptic Command.
     * </p>
     *
     * @param currencyType
     *            Currency Type
     * @return Cryptic Command
     */
    private String addCurrencyTypePrefix(String currencyType) {
        String command = null; // return value

        // A null or unrecognised type falls back to the plain currency form with no prefix.
        if (CURRENCY_TYPE_LOCATION.equals(currencyType)) {
            command = COMMAND_CURRENCY_TYPE_LOCATION;
        } else if (CURRENCY_TYPE_COUNTRY.equals(currencyType)) {
            command = COMMAND_CURRENCY_TYPE_COUNTRY;
        } else {
            // Default is CURRENCY_TYPE_CURRENCY
            command = COMMAND_CURRENCY_TYPE_CURRENCY;
        }

        return command;
    }

    /**
     * <p>
     * To translate 'Rate Code' for Cryptic Command.
     * </p>
     *
     * @param rateType
     *            Rate Type
     * @return Rate Code
     */
    private String translateRateCode(String rateType) {
        String crypticRateCode = null; // return value

        // An unrecognised code returns "", the same as BSR.
        if (RATE_CODE_ALL.equals(rateType)) {
            crypticRateCode = COMMAND_RATE_CODE_ALL;
        } else if (RATE_CODE_BBR.equals(rateType)) {
            crypticRateCode = COMMAND_RATE_CODE_BBR;
        } else if (RATE_CODE_ICH.equals(rateType)) {
            crypticRateCode = COMMAND_RATE_CODE_ICH;
        } else {
            // Default is RATE_CODE_BSR
            crypticRateCode = COMMAND_RATE_CODE_BSR;
        }

        return crypticRateCode;
    }
}
