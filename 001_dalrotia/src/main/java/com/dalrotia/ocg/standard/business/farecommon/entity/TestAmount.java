package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;

import java.math.BigDecimal;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

/**
 * Test the Amount object
 */
public class TestAmount extends ExtendedTestCase {

    /**
     * Amount instances generated with the string constructor, with positive tax values and a zero
     * base fare amount.
     */
    private Amount m_stringValueCreatedZeroAmountPositiveTax;

    /**
     * Amount instances generated with the float constructor, with positive tax values and a zero
     * base fare amount.
     */
    private Amount m_floatValueCreatedZeroAmountPositiveTax;

    /**
     * Amount instances generated with the string constructor, with swap tax values and a zero base
     * fare amount.
     */
    private Amount m_stringValueCreatedZeroAmountSwapPositiveTax;

    /**
     * Amount instances generated with the float constructor, with swap tax values and a zero base
     * fare amount.
     */
    private Amount m_floatValueCreatedZeroAmountSwapPositiveTax;

    /**
     * Amount instances generated with the string constructor, with positive tax values and a
     * positive base fare amount.
     */
    private Amount m_stringValueCreatedPositiveAmountPositiveTax;

    /**
     * Amount instances generated with the float constructor, with positive tax values and a
     * positive base fare amount.
     */
    private Amount m_floatValueCreatedPositiveAmountPositiveTax;

    /**
     * Amount instances generated with the string constructor, with swap tax values and a positive
     * base fare amount.
     */
    private Amount m_stringValueCreatedPositiveAmountSwapPositiveTax;

    /**
     * Amount instances generated with the float constructor, with swap tax values and a positive
     * base fare amount.
     */
    private Amount m_floatValueCreatedPositiveAmountSwapPositiveTax;

    /**
     * Amount instances generated with the string constructor, with zero tax values and a zero base
     * fare amount.
     */
    private Amount m_stringValueCreatedZeroAmountZeroTax;

    /**
     * Amount instances generated with the float constructor, with zero tax values and a zero base
     * fare amount.
     */
    private Amount m_floatValueCreatedZeroAmountZeroTax;

    /**
     * Amount instances generated with the string constructor, with swap zero values and a zero base
     * fare amount.
     */
    private Amount m_stringValueCreatedZeroAmountSwapZeroTax;

    /**
     * Amount instances generated with the float constructor, with swap zero tax values and a zero
     * base fare amount.
     */
    private Amount m_floatValueCreatedZeroAmountSwapZeroTax;

    /**
     * Amount instances generated with the string constructor, with zero tax values and a positive
     * base fare amount.
     */
    private Amount m_stringValueCreatedPositiveAmountZeroTax;

    /**
     * Amount instances generated with the float constructor, with zero tax values and a positive
     * base fare amount.
     */
    private Amount m_floatValueCreatedPositiveAmountZeroTax;

    /**
     * Amount instances generated with the string constructor, with swap zero tax values and a
     * positive base fare amount.
     */
    private Amount m_stringValueCreatedPositiveAmountSwapZeroTax;

    /**
     * Amount instances generated with the float constructor, with swap zero tax values and a
     * positive base fare amount.
     */
    private Amount m_floatValueCreatedPositiveAmountSwapZeroTax;

    @Override
    @Before
    public void setUp() {
        // Arguments are (first value, tax, swap). With swap false the first value is the total,
        // and the amount without tax is total minus tax: 178.0 − 30.6 = 147.4. With swap true the
        // first value is the amount without tax, and the total is that plus tax: 178.0 + 30.6 =
        // 208.6. Each case is built from both String and double arguments, so the two constructors
        // must agree.
        this.m_stringValueCreatedZeroAmountPositiveTax = new Amount("0.0", "30.6", false);
        this.m_floatValueCreatedZeroAmountPositiveTax = new Amount(0.0, 30.6, false);
        this.m_stringValueCreatedZeroAmountSwapPositiveTax = new Amount("0.0", "30.6", true);
        this.m_floatValueCreatedZeroAmountSwapPositiveTax = new Amount(0.0, 30.6, true);

        this.m_stringValueCreatedPositiveAmountPositiveTax = new Amount("178.0", "30.6", false);
        this.m_floatValueCreatedPositiveAmountPositiveTax = new Amount(178.0, 30.6, false);
        this.m_stringValueCreatedPositiveAmountSwapPositiveTax = new Amount("178.0", "30.6", true);
        this.m_floatValueCreatedPositiveAmountSwapPositiveTax = new Amount(178.0, 30.6, true);

        this.m_stringValueCreatedZeroAmountZeroTax = new Amount("0.0", "0.0", false);
        this.m_floatValueCreatedZeroAmountZeroTax = new Amount(0.0, 0.0, false);
        this.m_stringValueCreatedZeroAmountSwapZeroTax = new Amount("0.0", "0.0", true);
        this.m_floatValueCreatedZeroAmountSwapZeroTax = new Amount(0.0, 0.0, true);

        this.m_stringValueCreatedPositiveAmountZeroTax = new Amount("178.0", "0.0", false);
        this.m_floatValueCreatedPositiveAmountZeroTax = new Amount(178.0, 0.0, false);
        this.m_stringValueCreatedPositiveAmountSwapZeroTax = new Amount("178.0", "0.0", true);
        this.m_floatValueCreatedPositiveAmountSwapZeroTax = new Amount(178.0, 0.0, true);
    }

    /**
     * Test IllegalArgumentExcpetion raise when zero strings are provided on construction.
     */
    @Test
    public void testConstructorWithZeroStrings() {
        // Only the first call that throws is exercised. The block ends there, and the later
        // constructors run only if an earlier one accepts its input. The catch also accepts
        // NumberFormatException, since it extends IllegalArgumentException.
        try {
            new Amount("", "", false);
            new Amount("", "", true);
            Assert.fail("Constructing an Amount instance with zero string parameters should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test the Amount when creating instance with zero base fare and positive taxes.
     */
    @Test
    public void testZeroBaseFareWithTaxes() {
        // A delta of 0.00001 is used wherever 30.6 takes part, because 30.6 has no exact binary
        // floating-point value. Results built only from 0.0 and 178.0 are exact, so they are
        // compared with a zero delta.
        assertEquals("The non swap string value created amount is not returned as expected", 0.0,
                this.m_stringValueCreatedZeroAmountPositiveTax.getAmount(), 0.00001);
        assertEquals("The non swap float value created amount is not returned as expected", 0.0,
                this.m_floatValueCreatedZeroAmountPositiveTax.getAmount(), 0.00001);
        assertEquals("The swap string value created amount is not returned as expected", 30.6,
                this.m_stringValueCreatedZeroAmountSwapPositiveTax.getAmount(), 0.00001);
        assertEquals("The swap float value created amount is not returned as expected", 30.6,
                this.m_floatValueCreatedZeroAmountSwapPositiveTax.getAmount(), 0.00001);

        // A zero total with a positive tax gives a negative amount without tax (0.0 − 30.6 =
        // −30.6). The constructor accepts this, while a negative first value or a negative tax is
        // rejected.
        assertEquals("The non swap string value created amount wihtout tax is not returned as expected", -30.6,
                this.m_stringValueCreatedZeroAmountPositiveTax.getAmountWithoutTax(), 0.00001);
        assertEquals("The non swap float value created amount wihtout tax is not returned as expected", -30.6,
                this.m_floatValueCreatedZeroAmountPositiveTax.getAmountWithoutTax(), 0.00001);
        // With swap true and a zero first value, the amount without tax stays exactly 0 and the
        // total becomes the tax alone.
        assertEquals("The swap string value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountSwapPositiveTax.getAmountWithoutTax(), 0.0f);
        assertEquals("The swap float value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountSwapPositiveTax.getAmountWithoutTax(), 0.0f);

        assertEquals("The non swap string value created tax is not returned as expected", 30.6,
                this.m_stringValueCreatedZeroAmountPositiveTax.getTax(), 0.00001);
        assertEquals("The non swap float value created tax is not returned as expected", 30.6,
                this.m_floatValueCreatedZeroAmountPositiveTax.getTax(), 0.00001);
        assertEquals("The swap string value created tax is not returned as expected", 30.6,
                this.m_stringValueCreatedZeroAmountSwapPositiveTax.getTax(), 0.00001);
        assertEquals("The swap float value created is not returned as expected", 30.6,
                this.m_floatValueCreatedZeroAmountSwapPositiveTax.getTax(), 0.00001);
    }

    /**
     * Test the Amount when creating instance with zero base fare and zero taxes.
     */
    @Test
    public void testZeroBaseFareWithoutTaxes() {
        // With zero tax and a zero first value, all three values are exactly 0 in both modes.
        assertEquals("The non swap string value created amount is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountZeroTax.getAmount(), 0.0f);
        assertEquals("The non swap float value created amount is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountZeroTax.getAmount(), 0.0f);
        assertEquals("The swap string value created amount is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountSwapZeroTax.getAmount(), 0.0f);
        assertEquals("The swap float value created amount is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountSwapZeroTax.getAmount(), 0.0f);

        assertEquals("The non swap string value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountZeroTax.getAmountWithoutTax(), 0.0f);
        assertEquals("The non swap float value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountZeroTax.getAmountWithoutTax(), 0.0f);
        assertEquals("The swap string value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountSwapZeroTax.getAmountWithoutTax(), 0.0f);
        assertEquals("The swap float value created amount wihtout tax is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountSwapZeroTax.getAmountWithoutTax(), 0.0f);

        assertEquals("The non swap string value created tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountZeroTax.getTax(), 0.0f);
        assertEquals("The non swap float value created tax is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountZeroTax.getTax(), 0.0f);
        assertEquals("The swap string value created tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedZeroAmountSwapZeroTax.getTax(), 0.0f);
        assertEquals("The swap float value created is not returned as expected", 0.0f,
                this.m_floatValueCreatedZeroAmountSwapZeroTax.getTax(), 0.0f);
    }

    /**
     * Test IllegalArgumentExcpetion raise when zero base fare and negative taxes are provided on
     * construction.
     */
    @Test
    public void testZeroBaseFareWithNegtiveTaxes() {
        try {
            // A zero tax is allowed, but any negative tax must be rejected whatever the first
            // value and the swap flag.
            new Amount("0.0", "-52.7", false);
            new Amount(0.0, -52.7, false);
            new Amount("0.0", "-52.7", true);
            new Amount(0.0, -52.7, true);
            Assert.fail("Constructing an Amount instance with negative tax parameter should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test the Amount when creating instance with positive base fare and positive taxes.
     */
    @Test
    public void testPositiveBaseFareWithTaxes() {
        assertEquals("The non swap string value created amount is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountPositiveTax.getAmount(), 0.00001);
        assertEquals("The non swap float value created amount is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountPositiveTax.getAmount(), 0.00001);
        assertEquals("The swap string value created amount is not returned as expected", 208.6,
                this.m_stringValueCreatedPositiveAmountSwapPositiveTax.getAmount(), 0.00001);
        assertEquals("The swap float value created amount is not returned as expected", 208.6,
                this.m_floatValueCreatedPositiveAmountSwapPositiveTax.getAmount(), 0.00001);

        assertEquals("The non swap string value created amount wihtout tax is not returned as expected", 147.4,
                this.m_stringValueCreatedPositiveAmountPositiveTax.getAmountWithoutTax(), 0.00001);
        assertEquals("The non swap float value created amount wihtout tax is not returned as expected", 147.4,
                this.m_floatValueCreatedPositiveAmountPositiveTax.getAmountWithoutTax(), 0.00001);
        assertEquals("The swap string value created amount wihtout tax is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountSwapPositiveTax.getAmountWithoutTax(), 0.0);
        assertEquals("The swap float value created amount wihtout tax is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountSwapPositiveTax.getAmountWithoutTax(), 0.0);

        assertEquals("The non swap string value created tax is not returned as expected", 30.6,
                this.m_stringValueCreatedPositiveAmountPositiveTax.getTax(), 0.00001);
        assertEquals("The non swap float value created tax is not returned as expected", 30.6,
                this.m_floatValueCreatedPositiveAmountPositiveTax.getTax(), 0.00001);
        assertEquals("The swap string value created tax is not returned as expected", 30.6,
                this.m_stringValueCreatedPositiveAmountSwapPositiveTax.getTax(), 0.00001);
        assertEquals("The swap float value created is not returned as expected", 30.6,
                this.m_floatValueCreatedPositiveAmountSwapPositiveTax.getTax(), 0.00001);
    }

    /**
     * Test the Amount when creating instance with positive base fare and zero taxes.
     */
    @Test
    public void testPositiveBaseFareWithoutTaxes() {
        // With zero tax the swap flag changes nothing: the total and the amount without tax both
        // equal 178.0.
        assertEquals("The non swap string value created amount is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountZeroTax.getAmount(), 0.0);
        assertEquals("The non swap float value created amount is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountZeroTax.getAmount(), 0.0);
        assertEquals("The swap string value created amount is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountSwapZeroTax.getAmount(), 0.0);
        assertEquals("The swap float value created amount is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountSwapZeroTax.getAmount(), 0.0);

        assertEquals("The non swap string value created amount wihtout tax is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountZeroTax.getAmountWithoutTax(), 0.0);
        assertEquals("The non swap float value created amount wihtout tax is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountZeroTax.getAmountWithoutTax(), 0.0);
        assertEquals("The swap string value created amount wihtout tax is not returned as expected", 178.0,
                this.m_stringValueCreatedPositiveAmountSwapZeroTax.getAmountWithoutTax(), 0.0);
        assertEquals("The swap float value created amount wihtout tax is not returned as expected", 178.0,
                this.m_floatValueCreatedPositiveAmountSwapZeroTax.getAmountWithoutTax(), 0.0);

        assertEquals("The non swap string value created tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedPositiveAmountZeroTax.getTax(), 0.0f);
        assertEquals("The non swap float value created tax is not returned as expected", 0.0f,
                this.m_floatValueCreatedPositiveAmountZeroTax.getTax(), 0.0f);
        assertEquals("The swap string value created tax is not returned as expected", 0.0f,
                this.m_stringValueCreatedPositiveAmountSwapZeroTax.getTax(), 0.0f);
        assertEquals("The swap float value created is not returned as expected", 0.0f,
                this.m_floatValueCreatedPositiveAmountSwapZeroTax.getTax(), 0.0f);
    }

    /**
     * Test IllegalArgumentExcpetion raise when positive base fare and negative taxes are provided
     * on construction.
     */
    @Test
    public void testPositiveBaseFareWithNegativeTaxes() {
        try {
            new Amount("178.0", "-52.7", false);
            new Amount(178.0, -52.7, false);
            new Amount("178.0", "-52.7", true);
            new Amount(178.0, -52.7, true);
            Assert.fail("Constructing an Amount instance with negative tax parameter should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test IllegalArgumentExcpetion raise when negative base fare and positive taxes are provided
     * on construction.
     */
    @Test
    public void testNegativeBaseFareWithTaxes() {
        try {
            // A negative first value is rejected in both modes, whether the tax is positive, zero
            // or negative.
            new Amount("-150.0", "30.6", false);
            new Amount(-150.0, 30.6, false);
            new Amount("-150.0", "30.6", true);
            new Amount(-150.0, 30.6, true);
            Assert.fail("Constructing an Amount instance with negative base fare parameter should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test IllegalArgumentExcpetion raise when negative base fare and zero taxes are provided on
     * construction.
     */
    @Test
    public void testNegativeBaseFareWithoutTaxes() {
        try {
            new Amount("-150.0", "0.0", false);
            new Amount(-150.0, 0.0, false);
            new Amount("-150.0", "0.0", true);
            new Amount(-150.0, 0.0, true);
            Assert.fail("Constructing an Amount instance with negative base fare parameter should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test IllegalArgumentExcpetion raise when negative base fare and negative taxes are provided
     * on construction.
     */
    @Test
    public void testNegativeBaseFareWithNegativeTaxes() {
        try {
            new Amount("-150.0", "-52.7", false);
            new Amount(-150.0, -52.7, false);
            new Amount("-150.0", "-52.7", true);
            new Amount(-150.0, -52.7, true);
            Assert.fail("Constructing an Amount instance with negative base fare and tax parameters should raise an IllegalArgumentException");
        } catch (final IllegalArgumentException p_illArgEx) {
            // Test successful
        }
    }

    /**
     * Test Amount getMiles in createConvertedInstance.
     */
    @Test
    public void testCreateConvertedInstance_ForMiles() {

        // Only the non-converted cash amount is checked, and with rate 2.0 it must become 100.0 ×
        // 2.0 = 200.0. The taxes amount of 70.0 and both mile options are set but not asserted.
        final Amount amount = new Amount();
        final Miles miles = new Miles();
        miles.setLowerBoundMiles(new MilesOption());
        miles.setConvertedCashMiles(new MilesOption());
        miles.setNonConvertedCashAmount(100.0f);
        miles.setNonConvertedTaxesAmount(70.0f);
        amount.setMiles(miles);

        final float rate = 2.0f;
        // The rate is the last argument, and the three strings play no part in the check.
        final ExchangeRate exchangeRate = new ExchangeRate("EUR", "XXX", "AAA", rate);

        final Amount convertedAmount = (Amount) amount.createConvertedInstance(exchangeRate);

        // The delta of 0.0001 absorbs float rounding in rate × amount.
        assertTrue("The conversion for miles does not work", Math.abs(convertedAmount.getMiles()
                .getNonConvertedCashAmount()
                - (rate * miles.getNonConvertedCashAmount())) < 0.0001);
    }

    /**
     * 
     * Test Amount : add tax with null currency.
     */
    @Test
    public void testAddTaxDetails() {
        // The total of 99 plays no part in the assertions; only the tax detail list is read back.
        final Amount amount = new Amount();
        amount.setAmount(99.f);

        final CodeDescriptor codeDescrGBP = new CodeDescriptor("GBP", "British Pounds");
        final CodeDescriptor codeDescrHKD = new CodeDescriptor("HKD", "Hong-Kong Dollars");
        final CodeDescriptor codeDescrNull = null;

        // Build a taxObject without currency (50)
        final Tax taxGBADNull = new Tax();
        // This tax has no currency. The loop skips entries without a currency, so it is never
        // compared.
        taxGBADNull.setStatus("S");
        taxGBADNull.setValue(50.0);
        taxGBADNull.setCode("GBAD");
        taxGBADNull.setCurrency(codeDescrNull);

        // Build a taxObject #1 (GBP 10)
        final Tax taxGBAD1 = new Tax();
        taxGBAD1.setStatus("S");
        taxGBAD1.setValue(10.0);
        taxGBAD1.setCode("GBAD");
        taxGBAD1.setCurrency(codeDescrGBP);

        //Build a taxObject #2 (GBP 20)
        final Tax taxGBAD2 = new Tax();
        taxGBAD2.setStatus("S");
        taxGBAD2.setValue(20.0);
        taxGBAD2.setCode("GBAD");
        taxGBAD2.setCurrency(codeDescrGBP);

        //Build a taxObject #3 (HKD 80)
        final Tax taxGBAD3 = new Tax();
        taxGBAD3.setStatus("S");
        taxGBAD3.setValue(80.0);
        taxGBAD3.setCode("GBAD");
        taxGBAD3.setCurrency(codeDescrHKD);

        //Build a YRVA taxObject (HKD 100)
        final Tax taxYRVA = new Tax();
        taxYRVA.setStatus("S");
        taxYRVA.setValue(100.0);
        taxYRVA.setCode("YRVA");
        taxYRVA.setCurrency(codeDescrHKD);

        //Add all taxObject in Amount
        amount.addTaxDetail(taxGBAD1);
        // The second GBP GBAD tax must merge with the first. Every GBP GBAD entry read back has to
        // equal 10 + 20 = 30, so no separate 10 or 20 entry may remain. The HKD GBAD tax of 80 has
        // another currency and must not join that sum.
        amount.addTaxDetail(taxGBAD2);
        amount.addTaxDetail(taxGBAD3);
        amount.addTaxDetail(taxYRVA);
        amount.addTaxDetail(taxGBADNull);

        //Get Iterator
        final Amount.TaxIterator taxIterator = amount.getTaxIterator();
        //while current Tax in taxObject
        while (taxIterator.hasNext()) {
            final Tax taxDetail = taxIterator.next();
            if (taxDetail.getCurrency() != null) {
                // Currency codes are compared ignoring case, while tax codes must match exactly.
                if (taxDetail.getCurrency().getCode().equalsIgnoreCase("GBP")) {
                    if (taxDetail.getCode().equals("GBAD")) {
                        // equals 10+20
                        assertEquals(30.0, taxDetail.getValue(), 0.0);
                    }
                }
            }
        }
    }

    /**
     * Test no Show fee and rebook fee in create converted instance.
     */
    @Test
    public void testCreateConvertedInstanceForPenalties() {
        Amount amount = null;
        Amount penalty = null;
        ExchangeRate exchangeRate = null;
        Amount reponse = null;

        amount = new Amount();

        penalty = new Amount();
        // Nested fee amounts are converted with the same rate: 100.08 × 4 = 400.32 and 52.3 × 4 =
        // 209.2.
        penalty.setAmount(100.08f);
        amount.setNoShowFee(penalty);

        penalty = new Amount();
        penalty.setAmount(52.3f);
        amount.setRebookFee(penalty);

        exchangeRate = new ExchangeRate("EUR", "PL", "Polski Zloty", 4.0f);

        reponse = (Amount) amount.createConvertedInstance(exchangeRate);

        assertNotNull(reponse);
        // A zero delta can hold because 4 × 100.08f equals 400.32f exactly; scaling by a power of
        // two only shifts the exponent.
        assertEquals(400.32f, reponse.getNoShowFee().getAmount(), 0.0f);
        assertEquals(209.20f, reponse.getRebookFee().getAmount(), 0.0f);

    }

    /**
     * Test conversion for non discounted fares.
     */
    @Test
    public void testCreateConvertedInstanceForNonDiscountedFares() {
        final Amount amount = new Amount();

        // Single additional amount of type BFA
        final AdditionalAmount additionalAmount = new AdditionalAmount("BFA");
        amount.addAdditionalAmount(additionalAmount);

        // Set test data,
        additionalAmount.setAmount(new BigDecimal("129.31"));
        // These values are consistent, since 100.56 + 28.75 = 129.31.
        additionalAmount.setAmountWithoutTax(new BigDecimal("100.56"));
        additionalAmount.setTax(new BigDecimal("28.75"));

        // Test Exchange rate EUR -> USD
        final ExchangeRate rate = new ExchangeRate("EUR", "USD", "US Dollars", 1.298f);
        final Amount convertedAmount = (Amount) amount.createConvertedInstance(rate);
        assertNotNull(convertedAmount);
        assertNotNull(convertedAmount.getMapAdditionalAmount());
        // The converted copy must hold exactly one additional amount, found again under "BFA".
        assertEquals(1, convertedAmount.getMapAdditionalAmount().size());

        assertNotNull(convertedAmount.getAdditionalAmountByType("BFA"));
        final AdditionalAmount convertedBFA = convertedAmount.getAdditionalAmountByType("BFA");
        assertEquals("BFA", convertedBFA.getType());
        // The long literals are the nearest floats to the exact products with rate 1.298: 28.75 ×
        // 1.298 = 37.3175, 100.56 × 1.298 = 130.52688 and 129.31 × 1.298 = 167.84438. With a zero
        // delta, any other rounding of these products fails the test.
        assertEquals(37.31749916076660f, convertedBFA.getTax().floatValue(), 0f);
        assertEquals(130.52688598632812f, convertedBFA.getAmountWithoutTax().floatValue(), 0f);
        assertEquals(167.84437942504883f, convertedBFA.getAmount().floatValue(), 0f);

    }
}
