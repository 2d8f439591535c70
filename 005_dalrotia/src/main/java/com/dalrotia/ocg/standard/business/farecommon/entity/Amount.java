package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.standard.business.farecommon.extern.OBFeeHelper;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An amount is the description of a monetary value and its associated tax
 *
 */
public class Amount extends Entity implements CurrencyConvertibleInterface, Cloneable {
	/**
	 * Log channel.
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(Amount.class);

    /**
	 * The amount
	 */
 protected float m_amount = 0.0f;
	/**
	 * The tax
	 */
 protected float m_tax = 0.0f;
	/**
	 * Amount without tax directly returned as agreed while initializing amount.
	 */
    protected float m_amountWithoutTax = -1f;
	/**
	 * The service fee
	 */
 protected float m_serviceFee = -1;
	/**
	 * The amount with fee
	 */
    protected float m_amountWithFee = -1;
	/**
	 * The total amount : computed with amount and adding the m_serviceFee(if defined)
	 */
 protected float m_computedTotalAmount = -1;
    /**
	 * The GST tax. Default is -1 (not defined).
	 */
 protected float m_GSTAmount = -1.0f;
    /**
	 * The currency of this amount
	 */
 protected CodeDescriptor m_currency = null;
    /**
	 * The Surcharges amount
	 */
 protected float m_surcharges = -1;
	/**
	 * The list of the fee
	 */
 protected List<Fee> m_listFee = null;
	/**
	 * Indicate if an amount has markup or discount
	 */
 protected boolean m_hasMarkupOrDiscount = false;
	/**
	 * Estimated discount
	 */
 protected float m_estimatedDiscount = -1;
	/**
	 * Estimated upgrade amount
	 */
 protected float m_upgradeAmount = -1;
	/**
	 * The Miles cost of this amount.
	 */
 protected Miles m_miles = null;
	/**
	 * Mileage accrual amount associated with this amount.
	 * <br>
     * Can be <code>null</code>.
	 */
 protected Integer m_mileageAccrualAmount = null;
	/**
	 * The collection information.
	 */
protected CollectionInfo m_collectionInformation = null;

    /**
     * A tax iterator
     */
    public final class TaxIterator {

        /**
		 * The iterator.
		 */
        private Iterator m_iterator = null;

        /**
         * Constructor.
         */
        private TaxIterator() {
            // When no tax details exist, an empty iterator is used so callers can loop without a
            // null check.
            m_iterator = ( m_taxDetails != null ) ? m_taxDetails.values().iterator() : Collections.EMPTY_LIST.iterator();
        }

        /**
         * Return true if iteration has more elements.
		 *
		 * @return true if iteration has more elements.
         */
        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        /**
		 * Return the next tax.
		 *
		 * @return the next tax.
         */
        public Tax next() {
            return (Tax) m_iterator.next();
        }
    }

    /**
     * Returns an iterator allowing to iterate on all the entries in the taxes map.
	 *
	 * @return an iterator allowing to iterate on all the entries in the taxes map.
     */
    public TaxDetailsIterator getTaxDetailsEntries() {
        return new TaxDetailsIterator();
    }

    /**
     * Returns the size of the Tax details map.
	 *
	 * @return the size of the Tax details map.
     */
    public int getTaxDetailsSize() {
        return ( m_taxDetails != null ) ? m_taxDetails.size() : 0;
    }

    /**
     * Tax details iterator.
     */
    public class TaxDetailsIterator implements Iterator {

        /**
         * The iterator.
         */
        private Iterator m_iterator = null;

        /**
         * Constructor.
         */
        private TaxDetailsIterator() {
            m_iterator = ( m_taxDetails != null ) ? m_taxDetails.entrySet().iterator() : Collections.EMPTY_MAP.entrySet().iterator();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object next() {
            return m_iterator.next();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void remove() {
            // Removal is refused so the tax map cannot be changed through this iterator.
            throw new UnsupportedOperationException( "Method " + TaxDetailsIterator.class.getName() + ".remove() not supported" );
        }
    }

    /**
	 * Taxes details, keyed by tax code, sub code, reissue status and currency.
	 */
    private Map<String, Tax> m_taxDetails = null;
    /**
	 * Rebook fee.
	 */
 protected Amount m_rebookFee = null;
    /**
	 * No show fee.
	 */
 protected Amount m_noShowFee = null;
    /**
	 * Sum of all Penalties for : <br>
	 * 1) Refund. <br>
	 * 2) Reissue. <br>
	 * 3) Rebook. <br>
	 * 4) No Show. <br>
	 */
 protected Double m_sumPenalty = null;
    /**
	 * Maximum penalty applied among the Penalties for: <br>
	 * 1) Refund. <br>
	 * 2) Reissue. <br>
	 * 3) Rebook. <br>
	 * 4) No Show. <br>
	 */
 protected Double m_maxPenalty = null;
    /**
	 * Rebook balance information.
	 */
 protected AbstractBalance m_rebookBalance = null;
    /**
     * The AbstractBalance refundableBalance
     */
    private AbstractBalance m_refundBalance = null;
    /**
     * The AbstractBalance CollectBalance
     */
    private AbstractBalance m_collectBalance = null;
    /**
     * The Total cost of owned balances.
     */
    private AbstractBalance m_totalCollectBalance = null;
    /**
	 * Award Rebook balance information.
	 */
private AwardMilesRebookingBalance m_AwardRebookBalance = null;
    /**
	 * Flag indicating that the record should contain only ticketing fees.
	 */
 private boolean m_showOnlyTktServiceFee = false;
    /**
	 * Flag indicating that the Fee are displayed according to each traveller. Traveller would be represented by
	 * ticket number.
	 */
 private boolean m_displayFeePerTicket = false;
    /**
	 * Specify the exchange rate.
	 *
	 * by default 1.
	 */
 private float m_exchangeRate = 1f;
    /**
	 * Exchange Value
	 */
    private Amount m_exchangeValue;
    /**
	 * Non Refundable Value
	 */
    private Amount m_nonRefundableValue;
    /**
     * Non Reusable Value
     */
    private Float m_nonReusableValue = null;
    /**
	 * Table of bound amounts.
	 */
    private List<Amount> m_listBoundAmount = null;
    /**
     * AbstractBalance for PenaltyAmount.
     */
    private AbstractBalance m_penaltyBalance = null;
    /**
     * totalAmount TotalAmount
     *
     */
    private AbstractBalance m_grandTotal = null;
    /**
     * Indicates if taxes are withHeld.
     *
     * Withheld means that the amount field holds the sum of the amount and the tax
     * passed to the constructor, and the amount without tax holds the amount passed.
     *
     * Default value is false.
     */
    private boolean m_taxesWithHeld = false;

    /**
     * One additional amount per type, keyed by its type; created on the first add.
     */
    private Map<String, AdditionalAmount> m_mapAdditionalAmount = null;

	/**
	 * Amount and tax start at 0; the other numeric fields start at -1, meaning undefined, and
	 * objects start at null.
	 */
	public Amount() {
	}

	/**
	 * Constructor.
	 *
	 * @param amountStr    The amount value (String)
	 * @param taxStr       The tax value (String)
	 * @param p_bWithTaxes indicates if "amount" and "tax" passed to the constructor
	 *                     should be withHeld or the total amount.
	 */
    public Amount( String amountStr, String taxStr, boolean p_bWithTaxes ) {
		// Null and empty strings are rejected before parsing. Any other non-numeric text makes
		// Float.parseFloat throw NumberFormatException.
		if ( amountStr == null || taxStr == null || amountStr.length() <= 0 || taxStr.length() <= 0 ) {
            throw new IllegalArgumentException( "The amount/tax parameters can not be null or an empty string" );
        }
		float p_dAm = Float.parseFloat( amountStr );
		float p_dTax = Float.parseFloat( taxStr );

        initAmount( p_dAm, p_dTax, p_bWithTaxes );
    }

	/**
	 * Constructor.
	 *
	 * @param p_dAmount    The amount value
	 * @param p_dTax       The tax value
	 * @param p_bWithTaxes indicates if "amount" and "tax" passed to the constructor
	 *                     should be withHeld or the total amount.
	 */
    public Amount( double p_dAmount, double p_dTax, boolean p_bWithTaxes ) {
        // Same validation as the string constructor. Values are narrowed from double to float.
        initAmount( p_dAmount, p_dTax, p_bWithTaxes );
    }

	private void initAmount( double p_dAmount, double p_dTax, boolean p_bWithTaxes ) {
		// The test is negated so that NaN, which fails every comparison, is rejected along with
		// negative values. The string constructor lets "NaN" through Float.parseFloat, so this
		// check is what stops it.
		if ( !( p_dAmount >= 0 && p_dTax >= 0 ) ) {
            throw new IllegalArgumentException( "The amount/tax parameters can not " + "have a negative value" );
        }
        // If amount / tax are withHeld, special behavior.
		if ( p_bWithTaxes ) {
			// Withheld mode with amount 100 and tax 20 gives amount 120, amount without tax 100
			// and tax 20. The same input in default mode gives amount 100 and tax 20, and
			// getAmountWithoutTax later derives 80. The sum is taken in float after each double is
			// narrowed.
			float p_amount = (float) p_dAmount;
			float p_tax = (float) p_dTax;
			setAmount( p_amount + p_tax );
			setAmountWithoutTax( p_amount );
			setTax( p_tax );
            m_taxesWithHeld = true;
		} else {
			// Default Behavior
			setAmount( (float) p_dAmount );
			setTax( (float) p_dTax );
		}
	}

    /**
     * Takes an ExchangeRate object and which based on exchange-rate and returns a new amount object which has converted monetary
     * values
     *
     * @param p_exrate The Exchange rate to be applied
     * @return The new Amount entity object with necessary changes
     *
     */
    @Override
    public Entity createConvertedInstance( ExchangeRate p_exrate ) {

        // COnvert value according to the Exchange rate
        float fExchangeRate = p_exrate.getExchangeRate();
        // A fresh instance: every optional field skipped below keeps its default of -1 or null.
        // Bound amounts, the GST-free fields not listed here, balances such as penalty and award
        // rebook, and collection information are not copied.
        Amount convertedAmount = new Amount();

        // A -1 amount is not carried over, so the copy keeps the default 0 rather than the
        // sentinel.
        if ( m_amount != -1 ) {
            convertedAmount.setAmount( m_amount * fExchangeRate );
        }

        // Tax is always set on the copy. A tax of -1 stays -1 instead of being scaled to, say,
        // -1.5, which would no longer read as undefined. A tax of 20 at rate 1.5 becomes 30.
        float taxAmount = -1;
        if ( m_tax != -1 ) {
            taxAmount = m_tax * fExchangeRate;
        }
        convertedAmount.setTax( taxAmount );

        if ( m_serviceFee != -1 ) {
            convertedAmount.setServiceFee( m_serviceFee * fExchangeRate );
        }
        if ( m_amountWithFee != -1 ) {
            convertedAmount.setAmountWithFee( m_amountWithFee * fExchangeRate );
        }
        // Must stay after the service fee step: setServiceFee resets the computed total to -1, so
        // swapping these two steps would lose the copied total.
        if ( m_computedTotalAmount != -1 ) {
            convertedAmount.setComputedTotalAmount( m_computedTotalAmount * fExchangeRate );
        }
		if ( m_GSTAmount != -1 ) {
			convertedAmount.setGSTAmount( m_GSTAmount * fExchangeRate );
        }
        if ( m_surcharges != -1 ) {
            convertedAmount.setSurcharges( m_surcharges * fExchangeRate );
        }
        if ( m_estimatedDiscount != -1 ) {
            convertedAmount.setEstimatedDiscount( m_estimatedDiscount * fExchangeRate );
        }
        if ( m_upgradeAmount != -1 ) {
            convertedAmount.setUpgradeAmount( m_upgradeAmount * fExchangeRate );
        }

        if ( m_rebookFee != null ) {
            convertedAmount.setRebookFee( (Amount) m_rebookFee.createConvertedInstance( p_exrate ) );
        }
        if ( m_noShowFee != null ) {
            convertedAmount.setNoShowFee( (Amount) m_noShowFee.createConvertedInstance( p_exrate ) );
        }
        if ( m_sumPenalty != null ) {
            convertedAmount.setSumPenalty( m_sumPenalty * fExchangeRate );
        }
        if ( m_maxPenalty != null ) {
            convertedAmount.setMaxPenalty( m_maxPenalty * fExchangeRate );
        }
        if ( m_rebookBalance != null ) {
            convertedAmount.setRebookBalance( (AbstractBalance) m_rebookBalance.createConvertedInstance( p_exrate ) );
        }

        if ( m_refundBalance != null ) {
            convertedAmount.setRefundBalance( (AbstractBalance) m_refundBalance.createConvertedInstance( p_exrate ) );
        }
        if ( m_collectBalance != null ) {
            convertedAmount.setCollectBalance( (AbstractBalance) m_collectBalance.createConvertedInstance( p_exrate ) );
        }

        if ( m_exchangeValue != null ) {
            convertedAmount.setExchangeValue( (Amount) m_exchangeValue.createConvertedInstance( p_exrate ) );
        }
        if ( m_nonRefundableValue != null ) {
            convertedAmount.setNonRefundableValue( (Amount) m_nonRefundableValue.createConvertedInstance( p_exrate ) );
        }
        if ( m_nonReusableValue != null ) {
            convertedAmount.setNonReusableValue( m_nonReusableValue * fExchangeRate );
        }
        if ( m_totalCollectBalance != null ) {
            convertedAmount.setTotalCollectBalance( (AbstractBalance) m_totalCollectBalance.createConvertedInstance( p_exrate ) );
        }
        if ( m_grandTotal != null ) {
            convertedAmount.setGrandTotal( (AbstractBalance) m_grandTotal.createConvertedInstance( p_exrate ) );
        }
        if ( m_miles != null ) {
            convertedAmount.setMiles( (Miles) m_miles.createConvertedInstance( p_exrate ) );
        }

        convertedAmount.setShowOnlyTktServiceFee( m_showOnlyTktServiceFee );
        convertedAmount.setDefinedMarkupOrDiscount( m_hasMarkupOrDiscount );

        if ( hasTaxDetail() ) {
            // The converted map keeps the composite key that addTaxDetail built from each tax.
            // Lookups on the converted instance through getTax use that key.
            Map<String, Tax> convertedTaxDetail = new HashMap<String, Tax>();
            TaxIterator taxIterator = getTaxIterator();
            while ( taxIterator.hasNext() ) {
                Tax tax = taxIterator.next();
                Tax convertedTax = (Tax) tax.createConvertedInstance( p_exrate );
                convertedTaxDetail.put( getTaxCodeCurrencyKey( tax ), convertedTax );
            }
            convertedAmount.setTaxDetail( convertedTaxDetail );
        }

        // Not setting o/p_listBoundAmount as these are not taken over.

        if ( hasDefinedFee() ) {
            Iterator feeIterator = feeIterator();
            Fee fee = null;
            Fee convertedFee = null;
            while ( feeIterator.hasNext() ) {
                fee = (Fee) feeIterator.next();
                convertedFee = (Fee) fee.createConvertedInstance( p_exrate );
                // Each addFee call resets the computed total to -1. When fees exist, the total
                // copied above is dropped, and getTotalAmount recomputes it from the converted
                // amount, service fee, amount with fee and fees.
                convertedAmount.addFee( convertedFee );
            }
        }

        convertAdditionalAmounts( p_exrate, convertedAmount );

        // The stored exchange rate is the one applied in this call. It is not combined with this
        // instance's own rate, so converting twice records only the last rate.
        convertedAmount.setCurrencyAttribute( p_exrate.getTargetCurrencyDescriptor() );
        convertedAmount.setExchangeRate( fExchangeRate );
        return convertedAmount;
    }

    /**
     * Converts additional amounts.
     * @param p_exrate The Exchange rate to be applied
     * @param p_convertedAmount The converted instance to handle
     */
    private void convertAdditionalAmounts( ExchangeRate p_exrate, Amount p_convertedAmount ) {

        if ( m_mapAdditionalAmount != null ) {

            Map<String, AdditionalAmount> p_listAdditionalAmount = new HashMap<String, AdditionalAmount>( m_mapAdditionalAmount.size() );
            for ( AdditionalAmount ibuAdditionalAmount : m_mapAdditionalAmount.values() ) {
                p_listAdditionalAmount.put( ibuAdditionalAmount.getType(), ibuAdditionalAmount.createConvertedInstance( p_exrate ) );
            }
            p_convertedAmount.setMapAdditionalAmount( p_listAdditionalAmount );
        }
    }

	/**
	 * Return the amount.
	 *
	 * @return the amount
	 */
    public float getAmount() {
        return m_amount;
    }

	/**
	 * Return the GST amount.
	 *
	 * @return the GST amount
	 */
    public float getGSTAmount() {
        return m_GSTAmount;
    }

	/**
	 * Return the taxes other than GST.
	 *
	 * @return the tax minus the GST amount, or the tax if the GST amount is not defined
	 */
    public float getOtherTaxesAmount() {
		// -1 marks GST as undefined. With tax 30 and GST 10 this returns 20; with GST undefined it
		// returns 30.
		if ( m_GSTAmount == -1 ) {
            return m_tax;
        } else {
            return m_tax - m_GSTAmount;
        }
    }

	/**
	 * Sets the currencyAttribute.
	 *
	 * @param p_currency The currencyAttribute to set.
	 */
    public void setCurrencyAttribute( CodeDescriptor p_currency ) {
        m_currency = p_currency;
    }

	/**
	 * Return the amount currencyAttribute.
	 *
	 * @return the currencyAttribute
	 */
    public CodeDescriptor getCurrencyAttribute() {
        return m_currency;
    }

	/**
	 * Gets the currency.
	 *
	 * @return The currency code if set, an empty string otherwise
	 */
    public String getCurrency() {
        // Returns an empty string, never null, when no currency is set. A descriptor whose code is
        // null still returns null.
        return ( m_currency != null ) ? m_currency.getCode() : "";
    }

	/**
	 * Return the tax.
	 *
	 * @return the tax
	 */
    public float getTax() {
        return m_tax;
    }

	/**
	 * Return the surcharges.
	 *
	 * @return the surcharges
	 */
    public float getSurcharges() {
        return m_surcharges;
    }

    /**
	 * Return the m_amountWithoutTax.
	 *
	 * @return the amount without tax.
     */
    public float getAmountWithoutTax() {

        float amountWithoutTax = 0;

        // -1 marks "not given". A value stored by the withheld constructor or the setter is
        // returned unchanged. Otherwise it is derived as amount minus tax, for example 120 - 20 =
        // 100.
        if ( m_amountWithoutTax != -1f ) {

            // The amount without tax given to the constructor is returned as is.

            amountWithoutTax = m_amountWithoutTax;
        } else {

            float obFee = 0;
            amountWithoutTax = ( m_amount - m_tax ) - obFee;

        }
        return amountWithoutTax;
    }

    public void setAmountWithoutTax( float p_amountWithoutTax ) {
        m_amountWithoutTax = p_amountWithoutTax;
    }

    public float getExchangeRate() {
        return m_exchangeRate;
    }

    public void setExchangeRate( float p_exchangeRate ) {
        m_exchangeRate = p_exchangeRate;
    }

    /**
	 * return the real m_amountWithoutTax (not related to Obfee).
	 *
	 * @return the real m_amountWithoutTax
	 */
    public float getRealAmountWithoutTax() {
        // Going through the decimal string avoids float-to-double widening noise. 0.1f widens
        // directly to 0.10000000149011612 but parses back as 0.1. With amount 120.3 and tax 20.1
        // the difference is taken in double as 100.2 and narrowed once. Unlike
        // getAmountWithoutTax, this ignores any stored amount without tax.
        double amount = Double.valueOf( String.valueOf( m_amount ) );
        double tax = Double.valueOf( String.valueOf( m_tax ) );
        return (float) ( amount - tax );
    }

    public AbstractBalance getRebookBalance() {
        return m_rebookBalance;
    }

    /**
	 * Return the taxes detail's iterator.
	 *
	 * @return the taxes detail's iterator.
     */
    public TaxIterator getTaxIterator() {
        return new TaxIterator();
    }

    public Amount getRebookFee() {
        return m_rebookFee;
    }

    public Amount getNoShowFee() {
        return m_noShowFee;
    }

    public Double getSumPenalty() {
        return m_sumPenalty;
    }

    public Double getMaxPenalty() {
        return m_maxPenalty;
    }

    public float getServiceFee() {
        return m_serviceFee;
    }

	/**
	 * Check if service fee has been defined (has a value different from the default -1).
	 *
	 * @return true or false.
     */
    public boolean hasDefinedServiceFee() {
        return ( m_serviceFee != -1 );
    }

	/**
	 * Set the service fee. Reinitialize the total amount to -1
	 * and therefore when {@link #getTotalAmount()} is called it will
	 * be computed again according to m_serviceFee
	 *
	 * @param newAmount The new amount for the service fee.
     */
    public void setServiceFee( float newAmount ) {
        m_serviceFee = newAmount;
        // Resetting the cached total makes the next getTotalAmount include the new service fee.
        m_computedTotalAmount = -1;
    }

	/**
	 * Get the total amount. If it is not defined then it is computed : m_amount + m_serviceFee (if it has been defined
	 * other wise m_amount)
	 *
	 * @return the total amount.
     */
    public float getTotalAmount() {

        // -1 means "not computed yet", so the total is computed lazily and cached. A total that
        // really equals -1 would be recomputed on every call.
        if ( m_computedTotalAmount == -1 ) {
            computeTotalAmount();
        }
        return m_computedTotalAmount;
    }

	/**
	 * Sets the computed total amount without computing it.
	 *
	 * @param computedTotalAmount The total amount - to be set
	 *
	 */
    public void setComputedTotalAmount( float computedTotalAmount ) {
        m_computedTotalAmount = computedTotalAmount;

    }

	/**
	 * Compute the total amount. If amountWithFee is used we prefer it over ServiceFee If a fee is present and is a Markup,
	 * then the markup is added to the total amount.
	 */
    private void computeTotalAmount() {
        // The amount with fee takes precedence over amount plus service fee. With amount 100 and
        // service fee 5 the base is 105; with amount with fee 110 the base is 110, whatever the
        // service fee is.
        if ( hasDefinedAmountWithFee() ) {
            m_computedTotalAmount = m_amountWithFee;
        } else if ( hasDefinedServiceFee() ) {
            m_computedTotalAmount = m_amount + m_serviceFee;
        } else {
            m_computedTotalAmount = m_amount;
        }

        if ( hasDefinedFee() ) {
            float totalMarkupAmount = 0;
            Iterator<Fee> it = feeIterator();
            Fee fee = null;
            ValueDescriptor valueDescriptor = null;
            while ( it.hasNext() ) {
                fee = it.next();
                // Only fees with type code 0 count, and only through their first value of type 0.
                // Fees of 3 and 2 on a base of 105 give 110. A matching fee with no such value
                // adds nothing.
                if ( fee.getTypeCode() == 0 ) {
                    valueDescriptor = fee.getFirstValueOfType( 0 );
                    if ( valueDescriptor != null ) {
                        totalMarkupAmount += valueDescriptor.getFloatValue();
                    }
                }
            }
            m_computedTotalAmount += totalMarkupAmount;
        }
    }

	/**
	 * Set the currency of this amount
	 *
	 * @param currency - The currency ISO Code
	 *
	 */
    public void setCurrency( String currency ) {
        m_currency = new CodeDescriptor( currency );
    }

	/**
	 * Set the amount.
	 *
	 * @param amount The amount.
     */
    public void setAmount( float amount ) {
        m_amount = amount;
    }

	/**
	 * Set the GST amount.
	 *
	 * @param GSTAmount The GST amount.
     */
    public void setGSTAmount( float GSTAmount ) {
        m_GSTAmount = GSTAmount;
    }

	/**
	 * Set the tax.
	 *
	 * @param tax The tax amount.
     */
    public void setTax( float tax ) {
        m_tax = tax;
    }

	/**
	 * Set the surcharges.
	 *
	 * @param sur The Surcharges amount
     */
    public void setSurcharges( float sur ) {
        m_surcharges = sur;
    }

	/**
	 * Set the Grand Total
     */
    public void setGrandTotal( AbstractBalance p_grandTotal ) {
        m_grandTotal = p_grandTotal;
    }

	/**
	 * Add tax detail. Taxes are put in a map whose key is built from the tax code, sub code, reissue status and currency.
	 * If a tax with the same key and currency already exists and one of them has the status "S", the values are summed
	 * and the status of the existing tax is set to "S". Otherwise a copy of the given tax is stored under the key.
	 *
	 * @param taxDetail The tax detail to add.
	 */
    public void addTaxDetail( Tax taxDetail ) {

        if ( taxDetail != null ) {
            // Merge rule: when a tax already sits under the same key, either side has status "S"
            // and the currencies match, the values are summed into the stored tax. For example, a
            // stored 10 with status "S" plus 5 gives 15. The argument itself is never stored; a
            // new Tax is built from it.
            Tax current = null;
            // Get the key for the current tax detail
            String key = getTaxCodeCurrencyKey( taxDetail );
            //first tax : still null
            if ( m_taxDetails != null && key != null ) {
                // Try to get previous tax
                current = getTax( key );
            }
            // There is yet a Tax for this tax code
            if ( current != null && ( "S".equals( current.getStatus() ) || "S".equals( taxDetail.getStatus() ) )
                    && isCurrency( current, taxDetail ) ) {
                // Add the previous value with the current
                current.setValue( current.getValue() + taxDetail.getValue() );
                // Set the status to "S". Only to cover the case current.getStatus() is null
                current.setStatus( "S" );
            } else {
                // Create a new tax
                Tax newTax = new Tax( taxDetail );
                if ( m_taxDetails == null ) {
                    m_taxDetails = new LinkedHashMap();
                }
                // This put replaces any tax already under the key. So when neither side has status
                // "S", or the currencies differ, a second tax with the same key overwrites the
                // first instead of adding to it.
                m_taxDetails.put( key, newTax );
            }
        }
    }

    /**
     * @param taxDetail
     * @return String tax key if not null, null otherwise
     */
    private String getTaxCodeCurrencyKey( Tax taxDetail ) {
        // Get the key for the current tax detail
        String code = getTaxCodeKey( taxDetail );
        // The key is code, sub code, reissue status and currency concatenated. Code "AB", sub code
        // "C", reissue status "R" and currency "EUR" give "ABCREUR". Currency is appended only
        // when both the code part and the currency are non-null.
        String currency = getTaxCurrency( taxDetail );
        if ( ( code != null ) && ( currency != null ) ) {
            code = code + currency;
        }
        return code;
    }

    /**
     * @param p_taxDetail
     * @return String Currency code if not null, null otherwise
     */
    private String getTaxCurrency( Tax p_taxDetail ) {
        return p_taxDetail == null ? null : p_taxDetail.getCurrency() == null ? null : p_taxDetail.getCurrency().getCode();
    }

    /**
     * @param p_tax1
     * @param p_tax2
     * @return true if both taxes currency are identical or at least one of them is null
     */
    private boolean isCurrency( Tax p_tax1, Tax p_tax2 ) {

        // A missing currency on either tax counts as a match, so such taxes can merge with a tax
        // in any currency.
        if ( p_tax1 == null || p_tax1.getCurrency() == null || p_tax1.getCurrency().getCode() == null ) {
            return true;
        } else if ( p_tax2 == null || p_tax2.getCurrency() == null || p_tax2.getCurrency().getCode() == null ) {
            return true;
        } else {
            return p_tax1.getCurrency().getCode().equals( p_tax2.getCurrency().getCode() );
        }
    }

    /**
     * Gets the tax key .
     *
     * @param p_tax
     * @return String tax key if not null, null otherwise
     */
    private String getTaxCodeKey( Tax p_tax ) {

        if ( p_tax == null ) {
            return null;
        }

        String code = p_tax.getCode();

        if ( p_tax.getSubCode() != null ) {
            code += p_tax.getSubCode();
        }

        if ( p_tax.getReissueStatus() != null ) {
            code += p_tax.getReissueStatus();
        }

        return code;
    }

    /**
     * Return the Tax object with indicated code
     */
    public Tax getTax( String p_taxCodeKey ) {
        // Precondition: at least one tax detail must have been added or set, since the map is
        // created lazily and is not checked for null here.
        return m_taxDetails.get( p_taxCodeKey );
    }

	/**
	 * Check if taxes has been defined (has a value different from the default null which is for the map).
	 *
	 * @return true if tax detail has been added otherwise false.
     */
    public boolean hasTaxDetail() {
        return m_taxDetails != null && !m_taxDetails.isEmpty();
    }

	/**
	 * Set the list of tax detail.
	 *
	 * @param taxDetailMap The list of the tax detail.
     */
    public void setTaxDetail( Map taxDetailMap ) {
        // Stores the caller's map itself, so later changes to that map show up in this amount.
        m_taxDetails = taxDetailMap;
    }

    public void setRefundBalance( AbstractBalance p_balance ) {
        m_refundBalance = p_balance;
    }

    public void setCollectBalance( AbstractBalance p_balance ) {
        m_collectBalance = p_balance;
    }

    public void setTotalCollectBalance( AbstractBalance p_totalCollectibleBalance ) {
        m_totalCollectBalance = p_totalCollectibleBalance;
    }

    public AbstractBalance getRefundBalance() {
        return m_refundBalance;
    }

    public AbstractBalance getCollectBalance() {
        return m_collectBalance;
    }

    public AbstractBalance getTotalCollectBalance() {
        return m_totalCollectBalance;
    }

    public AbstractBalance getGrandTotal() {
        return m_grandTotal;
    }

    public Amount getExchangeValue() {
        return m_exchangeValue;
    }

    public void setExchangeValue( Amount amount ) {
        m_exchangeValue = amount;
    }

    public Amount getNonRefundableValue() {
        return m_nonRefundableValue;
    }

    public Float getNonReusableValue() {
        return m_nonReusableValue;
    }

    public void setNonReusableValue( Float nonReusableAmount ) {
        m_nonReusableValue = nonReusableAmount;
    }

    public void setNonRefundableValue( Amount amount ) {
        m_nonRefundableValue = amount;
    }

	/**
	 * Sets the rebook fee.
	 *
	 * @param amount The rebook fee
     */
    public void setRebookFee( Amount amount ) {
        m_rebookFee = amount;
    }

	/**
	 * Sets the noshow fee.
	 *
	 * @param amount The no-show fee.
     */
    public void setNoShowFee( Amount amount ) {
        m_noShowFee = amount;
    }

    public CollectionInfo getCollectionInformation() {
        return m_collectionInformation;
    }

    public void setCollectionInformation( CollectionInfo m_collectionInformation ) {
        this.m_collectionInformation = m_collectionInformation;
    }

	/**
	 * Sets the sum of Penalties for: refund, noshow, rebook and reissue fees.
	 *
	 * @param amount The sum of the penalties.
     */
    public void setSumPenalty( Double amount ) {
        m_sumPenalty = amount;
    }

	/**
	 * Sets the maximum penalty applied for: refund, noshow, rebook and reissue fees.
	 *
	 * @param amount The maximum penalty.
     */
    public void setMaxPenalty( Double amount ) {
        m_maxPenalty = amount;
    }

	/**
	 * Sets the sum of penalties from a primitive amount.
	 *
	 * @param amount The sum of the penalties.
	 */
	public void setSumPenalty( double amount ) {
		m_sumPenalty = Double.valueOf(amount);
	}

	/**
	 * Sets the maximum penalty from a primitive amount.
	 *
	 * @param amount The maximum penalty.
	 */
	public void setMaxPenalty( double amount ) {
		m_maxPenalty = Double.valueOf(amount);
	}

	/**
	 * Sets the rebook balance.
	 *
	 * @param amount The rebook balance
     */
    public void setRebookBalance( AbstractBalance amount ) {
        m_rebookBalance = amount;
    }

	/**
	 * Add a fee. Reinitialize the total amount to -1 and therefore when {@link #getTotalAmount()} is called it will be
	 * computed
	 * again according to the m_serviceFee and/or the fees.
	 *
	 * @param fee The fee tp add.
	 *
	 */
    public void addFee( Fee fee ) {
        if ( m_listFee == null ) {
            m_listFee = new ArrayList<Fee>();
        }
        m_listFee.add( fee );
        // Resets the cached total so the new fee is included in the next getTotalAmount.
        m_computedTotalAmount = -1;
    }

	/**
	 * Return the iterator on the fee list.
	 *
	 * @return the iterator on the fee list.
     */
    public Iterator<Fee> feeIterator() {
        // Precondition: the fee list must exist. Callers check hasDefinedFee first, because the
        // list stays null until the first addFee.
        return m_listFee.iterator();
    }

	/**
	 * Check if fee has been defined (has a value different from the default null which is for list).
	 *
	 * @return true or false.
     */
    public boolean hasDefinedFee() {
        return m_listFee != null && !m_listFee.isEmpty();
    }

    public boolean hasDefinedMarkupOrDiscount() {
        return m_hasMarkupOrDiscount;
    }

    /**
     * Returns the flag it was given.
     */
    public boolean setDefinedMarkupOrDiscount( boolean p_hasMarkupOrDiscount ) {
        m_hasMarkupOrDiscount = p_hasMarkupOrDiscount;
        // The argument is echoed back so the call can be used inside a condition.
        return p_hasMarkupOrDiscount;
    }

    public float getEstimatedDiscount() {
        return m_estimatedDiscount;
    }

    public void setEstimatedDiscount( float newAmount ) {
        m_estimatedDiscount = newAmount;
    }

    public float getUpgradeAmount() {
        return m_upgradeAmount;
    }

    public void setUpgradeAmount( float newAmount ) {
        m_upgradeAmount = newAmount;
    }

	/**
	 * Method to return the Fee with the given fee type.
	 *
	 * @param feeTypeCode The fee type code
	 *
	 */
    public Fee getFee( int feeTypeCode ) {
        // The loop does not stop at the first match, so when several fees share the type code the
        // last one in the list is returned. This also makes updateFee and getFeeAmount act on the
        // last one.
        Fee feeRebook = null;
        if ( hasDefinedFee() ) {
            Iterator<Fee> feeIterator = feeIterator();
            while ( feeIterator.hasNext() ) {
                Fee fee = feeIterator.next();
                if ( fee.getTypeCode() == feeTypeCode ) {
                    feeRebook = fee;
                }
            }
        }

        return feeRebook;
    }

	/**
	 * Method responds if there is a fee object with the given fee type.
	 *
	 * @param feeTypeCode The fee type code
	 *
	 * @return True if there is a fee object with the given fee type, otherwise false.
     */
    public boolean hasDefinedFee( int feeTypeCode ) {
        boolean hasDefinedFee = false;

        // This early return keeps getFee from reaching feeIterator on a null list.
        if ( !hasDefinedFee() ) {
            return false;
        }

        if ( getFee( feeTypeCode ) != null ) {
            hasDefinedFee = true;
        } else {
            hasDefinedFee = false;
        }

        return hasDefinedFee;
    }

	/**
	 * Method responds with the fee amount of the fee object with the given fee type.
	 *
	 * @param feeTypeCode The fee type code
	 *
	 *
	 */
    public float getFeeAmount( int feeTypeCode ) {
        Fee fee = getFee( feeTypeCode );
        float value = 0f;

        if ( fee != null ) {
            ValueDescriptor valueDescriptor = fee.getFirstValue();

			// Only a first value of type code 0 yields an amount. A missing fee or any other value
			// type returns 0, which cannot be told apart from a real zero fee.
			if ( valueDescriptor.getTypeCode() == 0 ) {
				value = valueDescriptor.getFloatValue();
            }
        }

        return value;
    }

	/**
	 * Method responds with the fee currency of the fee object with the given fee type.
	 *
	 * @param feeTypeCode The fee type code
     */
    public String getFeeCurrency( int feeTypeCode ) {
        Fee fee = getFee( feeTypeCode );
        String currency = null;

        if ( fee != null ) {
            ValueDescriptor valueDescriptor = fee.getFirstValue();

            currency = valueDescriptor.getCurrency();
        }

        return currency;
    }

	/**
	 * Adds a new fee with the given type, name, amount and currency.
	 *
	 * @param feeTypeCode The fee type code
	 * @param feeTypeName The fee type name
	 * @param feeAmount   The fee amount
	 * @param feeCurrency The fee currency
     */
    public void addFee( int feeTypeCode, String feeTypeName, float feeAmount, String feeCurrency ) {
        // Create a new Fee.
        Fee fee = new Fee( feeTypeCode );

        // First, set the fee name.
        fee.getType().decode( feeTypeName );

        // The value is stored with type code 0, the value type that getFeeAmount and
        // computeTotalAmount read.
        fee.addValue( feeAmount, 0, feeCurrency );

        // add it to the list
        addFee( fee );
    }

	/**
	 * Method that updates the amount of a specific fee type code in the existing fee list.
	 *
	 * @param feeTypeCode The fee type code
	 * @param feeAmount   The fee amount
     */
    public void updateFee( int feeTypeCode, float feeAmount ) {
        Fee fee = getFee( feeTypeCode );
        // Does nothing when no fee of this type exists or it has no first value.
        if ( fee != null && fee.getFirstValue() != null ) {
            fee.getFirstValue().setFloatValue( feeAmount );
        }
    }

	/**
	 * Method to update an OBFee with passed fee data. Several fees can have the same fee type,
	 * <br>
     * OBFees are same only if they have same applicability.
	 *
	 * @param p_obFee OB fee to add/update
     */
    public void updateOBFee( OBFee p_obFee ) {

        // Check if list exists and if the fee exists
        if ( m_listFee != null && p_obFee != null && p_obFee.getFirstValue() != null ) {
            // Only the first OBFee with the same applicability is updated, and the method then
            // returns. When the list is null, the fee has no first value, or nothing matches, the
            // fee is appended instead.
            for ( int i = 0; i < m_listFee.size(); i++ ) {
                Fee fee = m_listFee.get( i );
                if ( fee instanceof OBFee ) {
                    OBFee obFee = (OBFee) fee;
                    if ( OBFeeHelper.haveOBFeesSameApplicability( p_obFee, obFee ) ) {
                        obFee.getFirstValue().setFloatValue( p_obFee.getFirstValue().getFloatValue() );
                        return;
                    }
                }
            }
        }
        // If no fee was found, add the fee to the list
        addFee( p_obFee );
    }

	/**
	 * Method that updates the amount of a specific fee type code in the existing fee list. If the fee with the matching fee
	 * type exists then it updates the fee amount, otherwise adds new fee into the fee list.
	 *
	 * @param feeTypeCode The fee type code
	 * @param feeTypeName The fee type name
	 * @param feeAmount   The fee amount
	 * @param feeCurrency The fee currency
     */
    public void updateFee( int feeTypeCode, String feeTypeName, float feeAmount, String feeCurrency ) {

        // If the fee with matching fee type does not exist in the fee list.
        if ( !hasDefinedFee( feeTypeCode ) ) {
            // Adds the fee when its type is absent; otherwise only the amount of the last fee of
            // that type is changed, and its name and currency are left as they are.
            addFee( feeTypeCode, feeTypeName, feeAmount, feeCurrency );
        } else {
            updateFee( feeTypeCode, feeAmount );
        }
    }

	/**
	 * Set the flag used to determine if the record should contain only ticketing fees.
	 *
	 * @param tktFeeFlag : Flag indicating if the records should contain only service fee(s)
	 */
    public void setShowOnlyTktServiceFee( boolean tktFeeFlag ) {
		this.m_showOnlyTktServiceFee = tktFeeFlag;
    }

	/**
	 * Method to check if record contains only ticketing fees.
	 *
	 * @return flag indicating if the record contains only service fee(s)
	 */
    public boolean showOnlyTktServiceFee() {
		return this.m_showOnlyTktServiceFee;
    }

	/**
	 * Set the flag used to determine if fes should be displayed according to each traveller.
	 *
	 * @param p_isFeePerTraveller : Flag indicating if fees should be displayed according to each traveller
	 */
    public void setFeeDisplayedPerTraveller( boolean p_isFeePerTraveller ) {
        this.m_displayFeePerTicket = p_isFeePerTraveller;
    }

	/**
	 * Method to check if fees are displayed according to each traveller.
	 *
	 * @return flag indicating if fees should be displayed according to each traveller.
	 */
    public boolean isFeeDisplayedPerTraveller() {
        return this.m_displayFeePerTicket;
    }

    /**
     * Method to add a bound amount.
     *
     * @param boundAmount The bound amount to add.
     */
    public void addBoundAmount( Amount boundAmount ) {
        if ( m_listBoundAmount == null ) {
            m_listBoundAmount = new ArrayList<Amount>();
        }
        m_listBoundAmount.add( boundAmount );
    }

    /**
     * Method replaces the bound amount at the given index position.
     *
     * @param ibuBoundAmount The new value
     * @param ibuIndexBoundAmount The index of the current Bound Amount.
     */
    public void addBoundAmountAt( Amount ibuBoundAmount, int ibuIndexBoundAmount ) {
        if ( m_listBoundAmount == null ) {
            m_listBoundAmount = new ArrayList<Amount>();
        }
        // List.set only replaces an existing slot, so the index must be below the current size. On
        // a freshly created list every index throws IndexOutOfBoundsException; use addBoundAmount
        // to append.
        m_listBoundAmount.set( ibuIndexBoundAmount, ibuBoundAmount );
    }

    /**
	 * Return the bound amount for the given index.
	 *
	 * @param nthBoundIndex The index of the current bound amount.
	 * @return The amount for this bound amount.
     */
    public Amount getBoundAmountAt( int nthBoundIndex ) {
        return m_listBoundAmount.get( nthBoundIndex );
    }

	/**
	 * Return the number of bound amounts.
	 *
	 * @return The number of bound amounts.
     */
    public int getNumberOfBoundAmounts() {
        return m_listBoundAmount.size();
    }

    /**
	 * Return true if there are bound amounts.
	 *
	 * @return true if there are bound amounts, otherwise false.
     */
    public boolean hasBoundAmounts() {
        // The null test must come first because getNumberOfBoundAmounts dereferences the list.
        // getBoundAmountAt and boundAmountsIterator need the same guard.
        return ( m_listBoundAmount != null && getNumberOfBoundAmounts() != 0 );
    }

    public Iterator<Amount> boundAmountsIterator() {

		return this.m_listBoundAmount.iterator();

    }

    public float getAmountWithFee() {
        return m_amountWithFee;
    }

    public void setAmountWithFee( float m_amountWithFee ) {
        this.m_amountWithFee = m_amountWithFee;
    }

	/**
	 * Check if amountWithFee has been defined (has a value different from the default -1).
	 *
	 * @return true or false.
     */
    public boolean hasDefinedAmountWithFee() {
        return m_amountWithFee != -1;
    }

	/**
	 * Method to return a shallow copy of this entity.
	 *
	 * @return A shallow copy of the this entity object.
     */
    @Override
    public Object clone() {
        Amount clone = null;
        try {
            // Shallow copy: fee list, tax map, bound amounts, additional amounts and nested
            // amounts and balances stay shared with the original. If cloning fails, the error is
            // logged and null is returned.
            clone = (Amount) super.clone();
        } catch ( CloneNotSupportedException cloneExc ) {
			if ( s_logger.isErrorEnabled() ){
				s_logger.error( "Clone exception", cloneExc );
			}
        }
        return clone;
    }

    /**
	 * Remove all fees from the list of fees and set the estimated discount to -1.
     */
    public void removeFeeList() {
        // The fee list is dropped rather than cleared, so hasDefinedFee returns false and
        // feeIterator must not be called afterwards.
        m_listFee = null;
        m_estimatedDiscount = -1;
    }

	/**
	 * Get the miles cost.
	 *
	 * @return The miles cost.
     */
    public Miles getMiles() {
        return m_miles;
    }

	/**
	 * Set the miles cost.
	 *
	 * @param milesCost The miles cost to set.
     */
    public void setMiles( Miles milesCost ) {
        m_miles = milesCost;
    }

    public boolean hasMileageAccrual() {

        return ( m_mileageAccrualAmount != null );
    }

    public Integer getMileageAccrualAmount() {

        return m_mileageAccrualAmount;
    }

    public void setMileageAccrualAmount( Integer mileageAccrualAmount ) {

        m_mileageAccrualAmount = mileageAccrualAmount;
    }

	/**
	 * Get the award rebook balance.
	 *
	 * @return the award rebook balance
	 */
    public AwardMilesRebookingBalance getAwardRebookBalance() {
        return m_AwardRebookBalance;
    }

	/**
	 * Set the award rebook balance.
	 *
	 * @param awardRebookBalance the award rebook balance
	 */
    public void setAwardRebookBalance( AwardMilesRebookingBalance awardRebookBalance ) {
        m_AwardRebookBalance = awardRebookBalance;
    }

    /**
     * Returns the penalty balance
     */
    public AbstractBalance getPenaltyBalance() {
        return m_penaltyBalance;
    }

    /**
     * Sets the penalty balance
     */
    public void setPenaltyBalance( AbstractBalance p_penaltyBalance ) {
        m_penaltyBalance = p_penaltyBalance;
    }

    /**
	 * Indicates if the refund balance object is defined.
	 *
	 * @return true if the refund balance object is defined, false otherwise
     */
    public boolean hasRefundableBalance() {
        return ( m_refundBalance != null );
    }

	/**
	 * Indicates if we have taxes withHeld.
	 *
	 * @return true if the taxes are withHeld
	 */
    public boolean taxesWithHelp() {
        return m_taxesWithHeld;
    }

    public int getNumberOfFee() {
        // Zero when no fee was ever added or the list was dropped.
        return m_listFee != null ? m_listFee.size() : 0;
    }

    public List<Fee> getListFee() {
        return this.m_listFee;
    }

    public void setListFee( List<Fee> p_list ) {
        this.m_listFee = p_list;
    }

    public Map<String, AdditionalAmount> getMapAdditionalAmount() {
        return m_mapAdditionalAmount;
    }

    public void setMapAdditionalAmount( Map<String, AdditionalAmount> mapAdditionalAmount ) {
        m_mapAdditionalAmount = mapAdditionalAmount;
    }

    /**
     * Indicates if the amount has an AdditionalAmount of the specified type
     *
     * @param type The type of AdditionalAmount (AdditionalAmount.PRICE, ...)
     * @return true if there is any AdditionalAmount of the specified type
     */
    public boolean hasAdditionalAmountByType( String type ) {
        return ( m_mapAdditionalAmount != null && m_mapAdditionalAmount.containsKey( type ) );
    }

    public void addAdditionalAmount( AdditionalAmount additionalAmount ) {
        if ( m_mapAdditionalAmount == null ) {
            m_mapAdditionalAmount = new HashMap<String, AdditionalAmount>();
        }

        // Additional amounts are keyed by type, so adding a second amount of the same type
        // replaces the first. This is why getAdditionalAmountByType can return at most one.
        m_mapAdditionalAmount.put( additionalAmount.getType(), additionalAmount );
    }

    /**
     * Gets the first AdditionalAmount of the specified type
     *
     * @param type The type of AdditionalAmount (AdditionalAmount.PRICE, ...)
     * @return The AdditionalAmount if exists otherwise null
     */
    public AdditionalAmount getAdditionalAmountByType( String type ) {
        if ( m_mapAdditionalAmount == null ) {
            return null;
        }

        return m_mapAdditionalAmount.get( type );
    }

    /**
     * Does nothing.
     * @param milesAndCashAmounts
     */
    public void setMilesAndCashAmounts( MilesAndCashAmounts milesAndCashAmounts ) {
    }

}
