/*
 * Collects what is read about one fare calculation into one serializable holder that parsers fill
 * and callers read. Single values keep the text read from the screen, and each later set call
 * replaces them. Repeating parts go into lists that only grow and keep the order in which items
 * were added: rates, taxes, fees, components, checks, charges and mileage lines.
 * FareCalculationLineParser sets the total, currency and rate of exchange. It also appends
 * components, checks, surcharges, special charges, bank selling rates and stray amounts.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A fare calculation read from cryptic screens: the fare components, checks and charges of the
 * fare calculation line with its total (in NUC or a currency) and rate of exchange, and, from the
 * ticket image, the base fare in the local and selling currencies, the taxes and the fees.
 */
public class FareCalculation implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Amounts and rates are Strings as read, not parsed numbers, so nothing is rounded or
     * reformatted here; callers that compute with them must parse them.
     */
    private String m_currency;
    private String m_baseFareAmount;
    private String m_rateOfExchange;
    private String m_localCurrency;
    private String m_baseAmountInLocalCurrency;
    private String m_sellingCurrency;
    private String m_baseAmountInSellingCurrency;
    private String m_totalFareAmountInMiles;
    private String m_totalAmountWithAirLineFee;
    /**
     * Every list is created empty with the object and never replaced, so each getNumberOf method
     * returns 0 before anything is added. Each getAt method throws IndexOutOfBoundsException for
     * an index outside 0 to size minus 1.
     */
    private final List<String> m_bankSellingRates = new ArrayList<String>();
    private final List<TaxDetail> m_taxes = new ArrayList<TaxDetail>();
    private final List<Fee> m_fees = new ArrayList<Fee>();
    private final List<FareComponent> m_fareComponents = new ArrayList<FareComponent>();
    private final List<FareCalculationIataCheck> m_iataChecks = new ArrayList<FareCalculationIataCheck>();
    private final List<FareCalculationSurcharge> m_surcharges = new ArrayList<FareCalculationSurcharge>();
    private final List<FareCalculationSpecialCharge> m_specialCharges = new ArrayList<FareCalculationSpecialCharge>();
    private final List<FareCalculationAmountItem> m_uncategorizedAmountItems = new ArrayList<FareCalculationAmountItem>();
    private final List<String> m_mileageLines = new ArrayList<String>();

    /**
     * @return the currency of the fare calculation amounts, e.g. NUC
     */
    public String getCurrency()
    {
        return m_currency;
    }

    /**
     * @return the total of the fare calculation, in its currency
     */
    public String getBaseFareAmount()
    {
        return m_baseFareAmount;
    }

    /**
     * @param currency the currency of the fare calculation amounts
     * @param amount the total of the fare calculation
     */
    public void setBaseFare(String currency, String amount)
    {
        // Currency and total are always set together so they describe the same total; the line
        // parser passes "NUC" for "NUC2010.00END" and "EUR" for "EUR2010.00END".
        m_currency = currency;
        m_baseFareAmount = amount;
    }

    public String getRateOfExchange()
    {
        return m_rateOfExchange;
    }

    public void setRateOfExchange(String rateOfExchange)
    {
        // The line parser calls this for each ROE token, so if a line holds two, the last one read
        // wins.
        m_rateOfExchange = rateOfExchange;
    }

    public String getLocalCurrency()
    {
        return m_localCurrency;
    }

    public String getBaseAmountInLocalCurrency()
    {
        return m_baseAmountInLocalCurrency;
    }

    public void setBaseAmountInLocalCurrency(String currency, String amount)
    {
        m_localCurrency = currency;
        m_baseAmountInLocalCurrency = amount;
    }

    public String getSellingCurrency()
    {
        return m_sellingCurrency;
    }

    public String getBaseAmountInSellingCurrency()
    {
        return m_baseAmountInSellingCurrency;
    }

    public void setBaseAmountInSellingCurrency(String currency, String amount)
    {
        m_sellingCurrency = currency;
        m_baseAmountInSellingCurrency = amount;
    }

    public int getNumberOfBankSellingRates()
    {
        return m_bankSellingRates.size();
    }

    public String getBankSellingRateAt(int index)
    {
        return m_bankSellingRates.get(index);
    }

    public void addBankSellingRate(String rate)
    {
        // Each BSR rate is appended in reading order; duplicates are kept.
        m_bankSellingRates.add(rate);
    }

    public String getTotalFareAmountInMiles()
    {
        return m_totalFareAmountInMiles;
    }

    public void setTotalFareAmountInMiles(String miles)
    {
        m_totalFareAmountInMiles = miles;
    }

    /**
     * @return the total amount including the airline fees, null if there is no fee
     */
    public String getTotalAmountWithAirLineFee()
    {
        return m_totalAmountWithAirLineFee;
    }

    public void setTotalAmountWithAirLineFee(String amount)
    {
        m_totalAmountWithAirLineFee = amount;
    }

    public int getNumberOfTaxes()
    {
        return m_taxes.size();
    }

    public TaxDetail getTaxAt(int index)
    {
        return m_taxes.get(index);
    }

    public void addTax(TaxDetail tax)
    {
        m_taxes.add(tax);
    }

    public int getNumberOfFees()
    {
        return m_fees.size();
    }

    public Fee getFeeAt(int index)
    {
        return m_fees.get(index);
    }

    public void addFee(Fee fee)
    {
        m_fees.add(fee);
    }

    public int getNumberOfFareComponents()
    {
        return m_fareComponents.size();
    }

    public FareComponent getFareComponentAt(int index)
    {
        return m_fareComponents.get(index);
    }

    public void addFareComponent(FareComponent fareComponent)
    {
        // Components are appended in the order their fare amounts appear on the line, so index 0
        // is the first fare component.
        m_fareComponents.add(fareComponent);
    }

    public int getNumberOfIataChecks()
    {
        return m_iataChecks.size();
    }

    public FareCalculationIataCheck getIataCheckAt(int index)
    {
        return m_iataChecks.get(index);
    }

    public void addIataCheck(FareCalculationIataCheck check)
    {
        // The line parser puts a check here only when it is outside a class differential and the
        // current component has no segment yet. Other checks go to the component or to the
        // differential.
        m_iataChecks.add(check);
    }

    public int getNumberOfSurcharges()
    {
        return m_surcharges.size();
    }

    public FareCalculationSurcharge getSurchargeAt(int index)
    {
        return m_surcharges.get(index);
    }

    public void addSurcharge(FareCalculationSurcharge surcharge)
    {
        // Stopover and city-pair surcharges such as "2S40.00", "S PAR20.00" and "Q PARNYC10.00"
        // are kept here, not on a component.
        m_surcharges.add(surcharge);
    }

    public int getNumberOfSpecialCharges()
    {
        return m_specialCharges.size();
    }

    public FareCalculationSpecialCharge getSpecialChargeAt(int index)
    {
        return m_specialCharges.get(index);
    }

    public void addSpecialCharge(FareCalculationSpecialCharge specialCharge)
    {
        // A plain Q amount lands here with the last city read before it, so Q10.00 after LAX gives
        // location LAX.
        m_specialCharges.add(specialCharge);
    }

    public int getNumberOfUncategorizedAmountItems()
    {
        return m_uncategorizedAmountItems.size();
    }

    public FareCalculationAmountItem getUncategorizedAmountItemAt(int index)
    {
        return m_uncategorizedAmountItems.get(index);
    }

    public void addUncategorizedAmountItem(FareCalculationAmountItem item)
    {
        // The line parser adds here, with a null code, each fare amount read while the current
        // component has no segment.
        m_uncategorizedAmountItems.add(item);
    }

    public int getNumberOfMileageLines()
    {
        return m_mileageLines.size();
    }

    public String getMileageLineAt(int index)
    {
        return m_mileageLines.get(index);
    }

    public void addMileageLine(String line)
    {
        m_mileageLines.add(line);
    }
}
