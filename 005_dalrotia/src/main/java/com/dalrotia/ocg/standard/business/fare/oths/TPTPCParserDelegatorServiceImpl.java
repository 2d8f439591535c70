/*
 * Wraps a TPTPCOTHSParser and converts its string results into the numbers, ids, maps and SSRType
 * value that SSRFareService works with. Call parse first; every getter then reads the same wrapped
 * parser. Amount strings go through DecimalPlace_x, so a malformed number surfaces as
 * NumberFormatException.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TPTPCOTHSParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPTPCParserDelegatorServiceImpl implements ITPTPCParserDelegatorService {

    TPTPCOTHSParser parser = new TPTPCOTHSParser();

    public void parse(final String freeText) {
        parser.parse(freeText);
    }

    /**
     * Prefers the equivalent fare amount when the parser has one, else the base fare;
     * getBaseFareCurrency makes the same choice, so amount and currency stay paired.
     */
    public Double getBaseFareAmount() throws NumberFormatException {
        if (parser.getEquivalentFareAmount() == null) {
            return DecimalPlace_x(parser.getBaseFareAmount());
        } else {
            return DecimalPlace_x(parser.getEquivalentFareAmount());
        }
    }

    public String getBaseFareCurrency() {
        if (parser.getEquivalentFareCurrency() == null) {
            return parser.getBaseFareCurrency();
        } else {
            return parser.getEquivalentFareCurrency();
        }
    }

    public Integer getPassengerID() {
        final String id = parser.getPassengerReference();
        if (id != null) {
            return getInteger(id);
        }
        return null;
    }

    public Integer getSegmentID() throws NumberFormatException {

        final String id = parser.getSegmentReference();
        if (id != null) {
            return getInteger(id);
        }
        return null;
    }

    /**
     * Groups values by tax code and keeps repeats: YQ 10, YQ 5 and XT 2 give {YQ [10.0, 5.0], XT
     * [2.0]}. Returns null, not an empty map, when the parser has no tax list.
     */
    public Map<String, List<Double>> getTaxAmounts() throws NumberFormatException {

        final List<TaxDetail> taxes = parser.getTaxes();
        Map<String, List<Double>> taxAmounts = null;
        if (taxes != null) {
            taxAmounts = new HashMap<String, List<Double>>();
            List<Double> amounts;
            for (final TaxDetail td : taxes) {
                final String code = td.getCode();
                final String amount = td.getValue();
                if (taxAmounts.containsKey(code)) {
                    amounts = taxAmounts.get(code);
                } else {
                    amounts = new ArrayList<Double>();
                }
                amounts.add(getDoubleAmount(amount));
                taxAmounts.put(code, amounts);
            }
        }
        return taxAmounts;
    }

    /**
     * One currency per code; when a code repeats, the last currency seen wins.
     */
    public Map<String, String> getTaxCurrencies() {

        final List<TaxDetail> taxes = parser.getTaxes();
        Map<String, String> taxCurrencies = null;
        if (taxes != null) {
            taxCurrencies = new HashMap<String, String>();
            for (final TaxDetail td : taxes) {
                final String code = td.getCode();
                final String currency = td.getCurrency();
                taxCurrencies.put(code, currency);
            }
        }
        return taxCurrencies;
    }

    /**
     * Null when the parser has no total, which SSRFareService.getAmount treats as total equal to
     * base.
     */
    public Double getTotalFareAmount() throws NumberFormatException {

        final String amnt = parser.getTotalfareAmount();
        Double dblAmnt = null;
        if (amnt != null) {
            dblAmnt = getDoubleAmount(amnt);
            return dblAmnt;
        }
        return null;

    }

    public String getTotalFareCurrency() {

        return parser.getTotalFareCurrency();

    }

    /**
     * Maps the parser's type to SSRType by constant name; Enum.valueOf throws
     * IllegalArgumentException for a name SSRType lacks.
     */
    public SSRType getType() {

        if (parser.getType() != null) {
            return SSRType.valueOf(parser.getType().name());
        }
        return null;

    }

    /**
     * Parses a decimal integer; a NumberFormatException is passed on unchanged.
     */
    private Integer getInteger(final String str) throws NumberFormatException {
        Integer id = null;
        try {
            id = Integer.parseInt(str);
            return id;

        } catch (final NumberFormatException ex) {
            throw ex;

        }

    }

    private Double getDoubleAmount(final String amnt) throws NumberFormatException {
        Double dblAmnt = null;
        try {
            dblAmnt = DecimalPlace_x(amnt);
            return dblAmnt;

        } catch (final NumberFormatException ex) {
            throw ex;
        }
    }

    /**
     * Parses through BigDecimal and then converts to double: "12.50" gives 12.5. Non-numeric text
     * throws NumberFormatException, and null throws NullPointerException.
     */
    public Double DecimalPlace_x(final String nb) {

        final BigDecimal b = new BigDecimal(nb);
        return b.doubleValue();

    }

}
