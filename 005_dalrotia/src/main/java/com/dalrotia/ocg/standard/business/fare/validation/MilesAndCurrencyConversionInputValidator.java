package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.SupplierValidateUtil;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MilesAndCurrencyConversionInputValidator
 *
 * Validates the MilesAndCurrencyConversionInput object.
 *
 */
public class MilesAndCurrencyConversionInputValidator implements EntityValidatorInterface {

    private SiteContext m_siteContext = null;
    /**
     * Upper-cased currency codes, loaded lazily by findCurrency on first use and kept for the life
     * of this instance.
     */
    private Set<String> m_allowedCurrencies;

    /**
     * Initialize the site context.
     *
     * @param siteContext The site context to initialize the validator.
     */
    public void initSiteContext(SiteContext siteContext) {
        m_siteContext = siteContext;
    }

    /**
     * Validate a MilesAndCurrencyConversionInput object.
     */
    @Override
    public boolean validate(Entity entity, ValidationContext validationContext) {
        boolean success = true;

        // When the site flag is off, only 26016 is reported and the input is not examined.
        success &= validateMilesAndCurrencyConversionAllowed(validationContext);

        if (success) {
            MilesAndCurrencyConversionInput input = (MilesAndCurrencyConversionInput) entity;

            // A null input passes with no further checks.
            if (input != null) {
                // "&=" still runs every check after a failure, so errors from all five accumulate.
                success &= validateAmounts(input, validationContext);
                success &= validateConversionOptions(input, validationContext);
                success &= validateCurrencies(input, validationContext);
                success &= validateAirlineCode(input, validationContext);
                success &= validateDate(input, validationContext);
            }
        }

        return success;
    }

    /**
     * Check that the miles and currency conversion functionality is allowed:
     *
     * @param validationContext to get current errors and features.
     * @return True if the errors flag = 0 (valid)
     */
    private boolean validateMilesAndCurrencyConversionAllowed(ValidationContext validationContext){
        Boolean milesAndCurrencyConversionEnabled = null;
        milesAndCurrencyConversionEnabled = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_MIL_CUR_CON_ENABLED");
        if (Boolean.TRUE.equals(milesAndCurrencyConversionEnabled)) {
            return true;
        } else if (milesAndCurrencyConversionEnabled == null || milesAndCurrencyConversionEnabled.equals(Boolean.FALSE)) {
            // null and false are treated the same
            validationContext.addError(26016);
        }
        return false;
    }

    /**
     * Validate the amounts of a MilesAndCurrencyConversionInput object
     *
     * @param input to validate
     * @param validationContext to validate in.
     * @return True if the amounts are valid, false otherwise
     */
    private boolean validateAmounts(MilesAndCurrencyConversionInput input, ValidationContext validationContext)
    {
        BigDecimal initialAmount = input.getInitialAmount();
        Long initialMilesAmount = input.getInitialMilesAmount();

        //Validation of the fields initialAmount and initialMilesAmount
        if ((initialAmount == null && initialMilesAmount == null) || (initialAmount != null && initialMilesAmount != null)){
            List<String> listSemPath = new ArrayList<String>();
            EntityPath amountSemPath = new EntityPath();
            EntityPath milesAmountSemPath = new EntityPath();

            amountSemPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.initialAmount);
            milesAmountSemPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.initialMilesAmount);

            listSemPath.add(amountSemPath.getPath());
            listSemPath.add(milesAmountSemPath.getPath());

            validationContext.addError(10003,listSemPath);
            return false;
        }
        else if(initialAmount != null && initialAmount.signum() != 1 ){
            EntityPath amountSemPath = new EntityPath();
            amountSemPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.initialAmount);

            validationContext.addError(26720, amountSemPath.getPath());
            return false;
        }

        else if((initialMilesAmount != null && initialMilesAmount <= 0 ) ){
            EntityPath milesAmountSemPath = new EntityPath();
            milesAmountSemPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.initialMilesAmount);

            validationContext.addError(26721, milesAmountSemPath.getPath());
            return false;
        }

        return true;
    }

    /**
     * Validate the conversion options of a MilesAndCurrencyConversionInput object
     *
     * @param input to validate
     * @param validationContext to validate in.
     * @return True if the conversion options are valid, false otherwise
     */
    private boolean validateConversionOptions(MilesAndCurrencyConversionInput input, ValidationContext validationContext){
        // Assumes validateAmounts has run. With both amounts present, only the currency-amount
        // branch applies; with neither, this returns true.
        BigDecimal initialAmount = input.getInitialAmount();
        Long initialMilesAmount = input.getInitialMilesAmount();

        String currencyFrom = input.getCurrencyFrom();
        String currencyTo = input.getCurrencyTo();

        ConversionTypeEnum conversionFrom = input.getConversionFrom();
        ConversionTypeEnum conversionTo = input.getConversionTo();

        //Validation of the conversion options
        if (initialAmount != null){

            // Converting from a currency amount needs conversionFrom CURRENCY and a currencyFrom.
            // Either one missing reports 26722 on both paths.
            if((!ConversionTypeEnum.CURRENCY.equals(conversionFrom)) ||  (currencyFrom == null)){
                List<String> listSemPath 		 = new ArrayList<String>();
                EntityPath conversionFromPath = new EntityPath();
                EntityPath currencyFromPath   = new EntityPath();

                conversionFromPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.conversionFrom);
                currencyFromPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.currencyFrom);

                listSemPath.add(conversionFromPath.getPath());
                listSemPath.add(currencyFromPath.getPath());

                validationContext.addError(26722, listSemPath);
                return false;
            }
            else if(!ConversionTypeEnum.MILES.equals(conversionTo)){
                EntityPath conversionToPath = new EntityPath();
                conversionToPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.conversionTo);
                validationContext.addError(10003,conversionToPath.getPath());
                return false;
            }
        }

        else if ((initialMilesAmount != null ) && ((!ConversionTypeEnum.CURRENCY.equals(conversionTo)) ||  (currencyTo == null))){
            List<String> listSemPath     = new ArrayList<String>();
            EntityPath conversionToPath = new EntityPath();
            EntityPath currencyToPath   = new EntityPath();

            conversionToPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.conversionTo);
            currencyToPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.currencyTo);

            listSemPath.add(conversionToPath.getPath());
            listSemPath.add(currencyToPath.getPath());

            validationContext.addError(26722, listSemPath);
            return false;
        }
        return true;
    }

    /**
     * Validate the currencies of a MilesAndCurrencyConversionInput object
     *
     * @param input to validate
     * @param validationContext to validate in.
     * @return True if the currencies are valid, false otherwise
     */
    private boolean validateCurrencies(MilesAndCurrencyConversionInput input, ValidationContext validationContext){
        String currencyFrom = input.getCurrencyFrom();
        String currencyTo = input.getCurrencyTo();

        //Validation of the currencyFrom and currencyTo fields
        if (currencyFrom != null) {
            // The code must have 3 characters and be in the site list (case-insensitive). If
            // currencyFrom fails, currencyTo is not checked.
            if((currencyFrom.length() != 3) || (!findCurrency(currencyFrom))){
                EntityPath currencyFromPath = new EntityPath();
                currencyFromPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.currencyFrom);
                validationContext.addError(64105,currencyFromPath.getPath());
                return false;
            }
        }
        if (currencyTo != null) {
            if ((currencyTo.length() != 3) || (!findCurrency(currencyTo))){
                EntityPath currencyToPath = new EntityPath();
                currencyToPath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.currencyTo);
                validationContext.addError(64105,currencyToPath.getPath());
                return false;
            }
        }
        return true;
    }

    /**
     * Validate the airline code of a MilesAndCurrencyConversionInput object
     *
     * @param input to validate
     * @param validationContext to validate in.
     * @return True if the airline code is present and valid, false otherwise
     */
    private boolean validateAirlineCode( MilesAndCurrencyConversionInput input, ValidationContext validationContext){

        String publishMilesAirline = input.getPublishMilesAirline();
        //Validation of the airline code
        if (publishMilesAirline !=null && publishMilesAirline.length() != 0){
            if(!SupplierValidateUtil.isValidSupplier(publishMilesAirline)) {
                EntityPath airlineCodePath = new EntityPath();
                airlineCodePath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.publishMilesAirline);
                validationContext.addError(10015, airlineCodePath.getPath());
                return false;
            }
        }
        else{
            EntityPath airlineCodePath = new EntityPath();
            airlineCodePath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.publishMilesAirline);
            validationContext.addError(10070, airlineCodePath.getPath());
            return false;

        }
        return true;
    }

    /**
     * Validate the conversion date of a MilesAndCurrencyConversionInput object
     *
     * @param input to validate
     * @param validationContext to validate in.
     * @return True if the conversion date is absent or within the accepted range, false otherwise
     */
    private boolean validateDate(MilesAndCurrencyConversionInput input, ValidationContext validationContext){
        // The conversion date is optional; a null date passes.
        Date dateToTest = input.getConversionDate();

        //Validation of the conversion date
        if (dateToTest != null) {
            Calendar calendarDateToTest     = Calendar.getInstance();
            Calendar calendartodayDate      = Calendar.getInstance();
            Calendar calendarOneYearBefore  = Calendar.getInstance();

            calendarDateToTest.setTime(dateToTest);
            // The lower bound is the same moment one year back, then truncated to midnight below.
            // On 29 February, the lenient default Calendar rolls the lower bound to 1 March.
            calendarOneYearBefore.set(Calendar.YEAR, calendartodayDate.get(Calendar.YEAR) - 1);

            // AM_PM 0 with HOUR 0 gives 00:00, so the whole first day of the window is accepted.
            calendarOneYearBefore.set(Calendar.AM_PM, 0);
            calendarOneYearBefore.set(Calendar.HOUR, 0);
            calendarOneYearBefore.set(Calendar.MINUTE, 0);
            calendarOneYearBefore.set(Calendar.SECOND, 0);
            calendarOneYearBefore.set(Calendar.MILLISECOND, 0);

            // The upper bound is the current instant, not end of day, so a later time today fails.
            // Both bounds use the default time zone.
            if ((calendarDateToTest.compareTo(calendarOneYearBefore) < 0) || (calendarDateToTest.compareTo(calendartodayDate) > 0)){
                EntityPath datePath = new EntityPath();
                datePath.append(Tags.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput.conversionDate);
                validationContext.addError(26723,datePath.getPath());
                return false;
            }
        }
        return true;
    }

    /**
     * Find if a given currency is in the list of accepted currencies.
     * @param currencyCode The currency code to find.
     * @return True if the currency was found, false otherwise.
     */
    private boolean findCurrency(String currencyCode) {
        if (currencyCode != null) {
            // Built once per instance; later site-list changes are not seen by this instance.
            if (m_allowedCurrencies == null) {
                m_allowedCurrencies = new HashSet<String>();
                DataList currencyList = FareDatabaseHandler.getList(m_siteContext, "LANG_SITE_CURRENCY");
                for (int index = 0; index < currencyList.getElementCount(); index++) {
                    DataList currencyItem = (DataList) currencyList.getAt(index);
                    // The first column of each row is the code, upper-cased so lookups ignore
                    // case.
                    m_allowedCurrencies.add(currencyItem.getStringAt(0).toUpperCase());
                }
            }
            return m_allowedCurrencies.contains(currencyCode.toUpperCase());
        }
        // A null code is never accepted.
        return false;
    }

}
