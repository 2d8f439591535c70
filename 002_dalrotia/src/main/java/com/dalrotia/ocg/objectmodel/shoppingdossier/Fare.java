package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Contains the information of a dossier fare. */
public class Fare extends Item implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "Fare";

    /**
     * Amounts are Float objects: null means absent, and values carry float precision. Each amount
     * has its own currency field.
     */
    private Float amount;
    private String currency;

    /**
     * This second amount and currency pair is set independently of amount and currency. No
     * conversion between them happens in this class.
     */
    private Float originalAmount;
    private String originalCurrency;
    private Float baseFareAmount;
    private String baseFareCurrency;
    private Boolean payable;
    /**
     * Tax carries its own currency, which may differ from the fare currency.
     */
    private Float tax;
    private String taxCurrency;
    /**
     * Set only through setType. It is unrelated to getItemType, which always returns TYPE, and to
     * getFareType.
     */
    private String type;
    private Boolean directCollection;
    /**
     * Display names stored beside the currency codes; they are not derived from them.
     */
    private String currencyName;
    private String originalCurrencyName;
    /**
     * Primitive, so it defaults to false. Its accessors are isManual and setManual.
     */
    private boolean isManual;

    /**
     * Returns the fare amount.
     * 
     * @return the fare amount
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * Sets the fare amount.
     * 
     * @param _amount
     *            fare amount
     */
    public void setAmount(Float _amount) {
        this.amount = _amount;
    }

    /**
     * Returns the base fare amount.
     * 
     * @return the base fare amount
     */
    public Float getBaseFareAmount() {
        return baseFareAmount;
    }

    /**
     * Sets the base fare amount.
     * 
     * @param _baseFareAmount
     *            base fare amount
     */
    public void setBaseFareAmount(Float _baseFareAmount) {
        this.baseFareAmount = _baseFareAmount;
    }

    /**
     * Returns the base fare currency.
     * 
     * @return the base fare currency
     */
    public String getBaseFareCurrency() {
        return baseFareCurrency;
    }

    /**
     * Sets the base fare currency.
     * 
     * @param _baseFareCurrency
     *            base fare currency
     */
    public void setBaseFareCurrency(String _baseFareCurrency) {
        this.baseFareCurrency = _baseFareCurrency;
    }

    /**
     * Returns the fare currency.
     * 
     * @return the fare currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the fare currency.
     * 
     * @param _currency
     *            fare currency
     */
    public void setCurrency(String _currency) {
        this.currency = _currency;
    }

    /**
     * Returns the fare original amount.
     * 
     * @return the fare original amount
     */
    public Float getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Sets the fare original amount.
     * 
     * @param _originalAmount
     *            fare original amount
     */
    public void setOriginalAmount(Float _originalAmount) {
        this.originalAmount = _originalAmount;
    }

    /**
     * Returns the fare original currency.
     * 
     * @return the fare original currency
     */
    public String getOriginalCurrency() {
        return originalCurrency;
    }

    /**
     * Sets the fare original currency.
     * 
     * @param _originalCurrency
     *            fare original currency
     */
    public void setOriginalCurrency(String _originalCurrency) {
        this.originalCurrency = _originalCurrency;
    }

    /**
     * Returns true if the fare is payable, false otherwise.
     * 
     * @return true if the fare is payable, false otherwise
     */
    public Boolean getPayable() {
        // Null when never set; unbox with a null check.
        return payable;
    }

    /**
     * Sets the fare payable value.
     * 
     * @param _payable
     *            fare payable value
     */
    public void setPayable(Boolean _payable) {
        this.payable = _payable;
    }

    /**
     * Returns the taxes amount.
     * 
     * @return the taxes amount
     */
    public Float getTax() {
        return tax;
    }

    /**
     * Sets the taxes amount.
     * 
     * @param _tax
     *            taxes amount
     */
    public void setTax(Float _tax) {
        this.tax = _tax;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getItemType() {
        return TYPE;
    }

    /**
     * @return the fare type, null at this level
     */
    public String getFareType() {
        // Always null for a plain Fare, whatever the type field holds.
        return null;
    }

    /**
     * @return true if the fare is manual
     */
    public boolean isManual() {
        return isManual;
    }

    /**
     * @param bIsManual
     *            true if the fare is manual
     */
    public void setManual(boolean bIsManual) {
        this.isManual = bIsManual;
    }

    /**
     * @return the directCollection
     */
    public Boolean isDirectCollection() {
        // May return null, like the other Boolean flags of this class.
        return directCollection;
    }

    /**
     * @param directCollection
     *            the directCollection to set
     */
    public void setDirectCollection(Boolean directCollection) {
        this.directCollection = directCollection;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the fare type.
     * 
     * @param _type
     *            fare type
     */
    public void setType(String _type) {
        this.type = _type;
    }

    /**
     * @return the taxCurrency
     */
    public String getTaxCurrency() {
        return taxCurrency;
    }

    /**
     * @param _taxCurrency
     *            the taxCurrency to set
     */
    public void setTaxCurrency(String _taxCurrency) {
        this.taxCurrency = _taxCurrency;
    }

    /**
     * @return the currencyName
     */
    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * @param _currencyName
     *            the currencyName to set
     */
    public void setCurrencyName(String _currencyName) {
        this.currencyName = _currencyName;
    }

    /**
     * @return the originalCurrencyName
     */
    public String getOriginalCurrencyName() {
        return originalCurrencyName;
    }

    /**
     * @param _originalCurrencyName
     *            the originalCurrencyName to set
     */
    public void setOriginalCurrencyName(String _originalCurrencyName) {
        this.originalCurrencyName = _originalCurrencyName;
    }
}
