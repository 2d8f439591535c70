/*
 * Copies the fields of a miles-and-currency conversion reply from the access layer into the
 * service output object, and turns the reply's status messages into an error list.
 * mapAccessResponseToSEM reads each reply field and sets it only when present, so absent fields
 * leave the output's existing values untouched. Every currency code goes through one helper that
 * keeps a miles code as is and decodes all others with the shared DecodeCache, which the
 * complex-rate and single-rate mappers also receive. buildErrorList is independent of the mapping
 * and works on any access Response.
 */
package com.dalrotia.ocg.standard.business.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ComplexExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRateTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.RoundingTypeEnum;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ComplexExchangeRateInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ExchangeRateInterface;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * Provide converted values
 * 
 */
public class MilesAndCurrencyConversionOutputFiller {

    /**
     * Outer error code set on each Error built by buildErrorList; the access message's own code
     * goes into the SubError it wraps.
     */
    private static final int GENERIC_CS_ERROR = 4002;
    /**
     * Currency code that marks an amount in miles; it is matched ignoring case and never looked up
     * in the decoder.
     */
    private static final String MILES_CODE = "MILES";

    /**
     * Called to set converted values from Access to SEM object
     * 
     * @param decoder
     *            decoder to decode
     * @param accessResponse
     *            response from Access
     * @param output
     *            output object to set values
     */
    public void mapAccessResponseToSEM(DecodeCache decoder,
            MilesAndCurrencyConversionResponse accessResponse,
            MilesAndCurrencyConversionOutput output) {

        // A null reply leaves the output unchanged; every mapping below runs only when a reply is
        // present.
        if ((null != accessResponse)) {
            if (null == output) {
                output = new MilesAndCurrencyConversionOutput();
            }
            if (null == decoder) {
                // A fresh cache is made when none is passed so the currency lookups below always
                // have a decoder to call.
                decoder = new DecodeCache();
            }

            // Program Name
            String milesProgramName = accessResponse.getMilesProgramName();
            // Set the miles programm name or let it to 'null'
            if (milesProgramName != null) {
                output.setMilesProgramName(milesProgramName);
            }

            // Like the program name, the rounding type is copied only when set, so any earlier
            // value on the output is otherwise kept.
            RoundingTypeEnum roundingType = accessResponse.getRoundingType();
            if (roundingType != null) {
                output.setRoundingType(roundingType);
            }

            MonetaryAmount convertedAmount = new MonetaryAmount();
            BigDecimal convertedAmountValue = accessResponse
                    .getConvertedAmountValue();
            CodeDescriptor convertedAmountCurrencyCD = mapAccessCurrencyCodeToCodeDescriptorAndDecode(
                    accessResponse.getConvertedAmountCurrencyCode(), decoder);

            // The amount is set only when both parts exist: if the code is missing or the decoder
            // yields null for it, the value is dropped too and the output's converted amount is
            // not touched.
            if (convertedAmountValue != null && convertedAmountCurrencyCD != null) {
                convertedAmount.setValue(convertedAmountValue);
                convertedAmount.setCurrency(convertedAmountCurrencyCD);
                output.setConvertedAmount(convertedAmount);
            }

            Long convertedMilesAmount = accessResponse
                    .getConvertedMilesAmount();
            if (convertedMilesAmount != null) {
                output.setConvertedMilesAmount(convertedMilesAmount);
            }

            // The reply's composite rate is converted together with its whole path of single
            // rates, each currency decoded through the same cache.
            ComplexExchangeRateInterface accessComplexExchangeRate = accessResponse
                    .getExchangeRate();
            if (accessComplexExchangeRate != null) {
                ComplexExchangeRate complexExchangeRate = mapComplexExchangeRateFromAccessToSEM(
                        accessComplexExchangeRate, decoder);
                if (complexExchangeRate != null) {
                    output.setExchangeRate(complexExchangeRate);
                }
            }

            Long remainingMilesAmount = accessResponse
                    .getRemainingMilesAmount();
            if (remainingMilesAmount != null) {
                // The reply's remaining miles land in the output's non-converted miles field.
                output.setNonConvertedMilesAmount(remainingMilesAmount);
            }
        }
    }

    /**
     * Search for the decoded currency
     * 
     * @param accessCurrencyCode
     * @param decoder
     * @return the currency descriptor, or null if no code is given
     */
    private CodeDescriptor mapAccessCurrencyCodeToCodeDescriptorAndDecode(
            String accessCurrencyCode, DecodeCache decoder) {

        // Returns null for a null code. Example: "miles" or "MILES" yield a new descriptor holding
        // only that code with its case kept, while "EUR" returns whatever decoder.getCurrency
        // gives, which may itself be null.
        CodeDescriptor cd = null;
        if (accessCurrencyCode != null) {
            if (MILES_CODE.equalsIgnoreCase(accessCurrencyCode)) {
                cd = new CodeDescriptor();
                cd.setCode(accessCurrencyCode);
            } else {
                cd = decoder.getCurrency(accessCurrencyCode);
            }

        }
        return cd;
    }

    /**
     * Set complex exchange rates from access object to ocg object
     * 
     * @param accessComplexExchangeRate
     * @param decoder
     * @return complexExchangeRate
     */
    private ComplexExchangeRate mapComplexExchangeRateFromAccessToSEM(
            ComplexExchangeRateInterface accessComplexExchangeRate,
            DecodeCache decoder) {

        // Null is returned only for null input; otherwise the result is created even if every
        // field of the source is absent.
        ComplexExchangeRate complexExchangeRate = null;
        if (null != accessComplexExchangeRate) {
            complexExchangeRate = new ComplexExchangeRate();
            CodeDescriptor fromCurrencyCD = mapAccessCurrencyCodeToCodeDescriptorAndDecode(
                    accessComplexExchangeRate.getFromCurrencyCode(), decoder);
            if (fromCurrencyCD != null) {
                complexExchangeRate.setFromCurrency(fromCurrencyCD);
            }

            CodeDescriptor toCurrencyCD = mapAccessCurrencyCodeToCodeDescriptorAndDecode(
                    accessComplexExchangeRate.getToCurrencyCode(), decoder);
            if (toCurrencyCD != null) {
                complexExchangeRate.setToCurrency(toCurrencyCD);
            }

            List<ExchangeRateInterface> accessExchangeRatePath = accessComplexExchangeRate
                    .getExchangeRatePath();
            // Rates are added in the order of the source path and null entries are skipped, so a
            // path of three with a null middle entry gives two rates.
            if (accessExchangeRatePath != null) {
                int exchangeRatePathSize = accessExchangeRatePath.size();
                for (int index = 0; index < exchangeRatePathSize; index++) {
                    ExchangeRate exchangeRate = null;
                    exchangeRate = mapExchangeRateFromAccessToSEM(
                            accessExchangeRatePath.get(index), decoder);
                    if (null != exchangeRate) {
                        complexExchangeRate.addExchangeRatePath(exchangeRate);
                    }
                }
            }
        }
        return complexExchangeRate;
    }

    /**
     * Set an exchange rate from access object to ocg object
     * 
     * @param accessExchangeRate
     * @param decoder
     * @return exchangeRate
     */
    private ExchangeRate mapExchangeRateFromAccessToSEM(
            ExchangeRateInterface accessExchangeRate, DecodeCache decoder) {

        // Returns null only for null input; each field is copied only when present, leaving the
        // new object's default otherwise.
        ExchangeRate exchangeRate = null;
        if (null != accessExchangeRate) {
            exchangeRate = new ExchangeRate();

            ExchangeRateTypeEnum typeOfRate = accessExchangeRate.getTypeOfRate();
            if (typeOfRate != null) {
                exchangeRate.setTypeOfRate(typeOfRate);
            }

            CodeDescriptor fromCurrencyCD = mapAccessCurrencyCodeToCodeDescriptorAndDecode(
                    accessExchangeRate.getFromCurrencyCode(), decoder);
            if (fromCurrencyCD != null) {
                exchangeRate.setFromCurrency(fromCurrencyCD);
            }

            CodeDescriptor toCurrencyCD = mapAccessCurrencyCodeToCodeDescriptorAndDecode(
                    accessExchangeRate.getToCurrencyCode(), decoder);
            if (toCurrencyCD != null) {
                exchangeRate.setToCurrency(toCurrencyCD);
            }

            Float rate = accessExchangeRate.getRate();
            if (rate != null) {
                exchangeRate.setRate(rate);
            }

            RoundingSignificanceEnum roundingSignificance = accessExchangeRate
                    .getRoundingSignificance();
            if (roundingSignificance != null) {
                exchangeRate.setRoundingSignificance(roundingSignificance);
            }

            Float roundingValue = accessExchangeRate.getRoundingValue();
            if (roundingValue != null) {
                exchangeRate.setRoundingValue(roundingValue);
            }

            Calendar dateOfRateCL = accessExchangeRate.getDateOfRate();
            if (dateOfRateCL != null) {
                // The access layer gives a Calendar while the output keeps a Date, so only the
                // instant is carried over and the Calendar's time zone is not.
                exchangeRate.setDateOfRate(dateOfRateCL.getTime());
            }
        }
        return exchangeRate;
    }

    /*------------------------------------------------------------------------*/
    public ErrorList buildErrorList(Response accessResponse) {
        // Returns null when the response or its message array is null; an empty array gives an
        // empty ErrorList rather than null.
        ErrorList errorList = null;
        if (null != accessResponse) {
            Message[] accessMessages = accessResponse.getMessagesStatus();
            if (null != accessMessages) {
                errorList = new ErrorList();
                int messagesLength = accessMessages.length;
                for (int index = 0; index < messagesLength; index++) {
                    // Null slots in the array are skipped; each other message becomes a SubError
                    // carrying its code and text, wrapped in an Error under the generic code.
                    if (accessMessages[index] != null) {
                        SubError subError = new SubError(
                                accessMessages[index].getCode(),
                                1,
                                accessMessages[index].getMessage());

                        com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(
                                GENERIC_CS_ERROR, subError);
                        errorList.add(error, true);
                    }
                }
            }
        }
        return errorList;
    }
}
