/*
 * Parses the free-text SSR lines of a PNR into a fare amount, a set of fees and the type of each
 * line. All the work happens in the constructor, which parses each line with a new
 * TPTPCParserDelegatorServiceImpl and handles it by its SSRType. The first generic or reassembled
 * truncated line gives the fare, and the first service-fee line gives the service fee.
 * Rebooking-fee lines are collected per bound and passenger, then summed into one fee. For the TPC
 * product type, the fare's parts are checked against its total. The getters only read the results
 * built by the constructor.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.HasLog;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class that finds Amount object by parsing SSR type lines.
 */
public class SSRFareService extends HasLog implements ISSRFareService {
    private static Logger s_logger = LoggerFactory.getLogger(SSRFareService.class);

    /**
     * Segment ids grouped per bound; a segment's bound number is the index of the inner list that
     * contains it.
     */
    private final List<List<Integer>> m_segmentIds;

    /**
     * The total amount of the PNR.
     */
    private final Amount m_amount;

    /**
     * Map between the type of the fee and the corresponding fee.
     */
    private final Map<Fee.Type, Fee> m_fees = new HashMap<Fee.Type, Fee>();
    /**
     * Type recorded for each parsed line, keyed by the line text, so identical lines share one
     * entry holding the last type written.
     */
    private final Map<String, SSRType> m_lineTypes = new HashMap<String, SSRType>();

    /**
     * Create the object. You can ask for the total and the associated fees.
     * 
     * @param lines the set of lines to parse.
     * 
     * @param productType the product type supported
     * 
     * @param segmentIds the list of segment ids of each bound
     * 
     */
    public SSRFareService(final String[] lines, final SSRFareServiceFactory.ProductType productType,
            final List<List<Integer>> segmentIds) throws ParseException {
        super(s_logger);

        // Empty input is rejected before any parsing.
        if (lines.length == 0) {
            throw new IllegalArgumentException("Receiving empty lines.");
        }

        m_segmentIds = segmentIds;

        // Keyed by (bound index, passenger id); only the first line per key is kept, so a repeated
        // fee for the same bound and passenger is not counted twice.
        final Map<Tuple<Integer, Integer>, Amount> rebookingFees = new HashMap<Tuple<Integer, Integer>, Amount>();
        Amount fareAmount = null;

        int lineIndex = 0;
        while (lineIndex < lines.length) {
            // Each line gets a new delegator and, with it, a new wrapped parser.
            final TPTPCParserDelegatorServiceImpl parser = new TPTPCParserDelegatorServiceImpl();
            String ln = lines[lineIndex];
            parser.parse(ln);

            switch (parser.getType()) {
            case FARE_CALC:
                m_lineTypes.put(ln, parser.getType());
                lineIndex++;
                break;
            case GENERIC:

                // Only the first generic line sets the fare; later ones are recorded but not
                // priced.
                if (fareAmount == null) {
                    fareAmount = getAmount(parser);
                }

                m_lineTypes.put(ln, parser.getType());
                lineIndex++;

                break;

            case SERVICE_FEE:
                if (!m_fees.containsKey(Fee.Type.SERVICE_FEE)) {
                    final Fee fee = new Fee(getAmount(parser), Fee.Type.SERVICE_FEE);
                    m_fees.put(Fee.Type.SERVICE_FEE, fee);
                }

                m_lineTypes.put(ln, parser.getType());
                lineIndex++;
                break;

            case REBOOK_FEE:
                // Example: with segment ids [[1,2],[3,4]], a fee on segment 3 belongs to bound 1;
                // a segment found in no bound gives -1 and aborts construction.
                final int boundId = getBoundId(parser.getSegmentID());
                if (boundId < 0) {
                    throw new IllegalArgumentException("Cannot find segmentID for " + parser.getSegmentID()
                            + " for line: " + ln);
                }

                final int passengerId = parser.getPassengerID();

                final Tuple<Integer, Integer> boundPaxIds = new Tuple<Integer, Integer>(boundId, passengerId);

                if (!rebookingFees.containsKey(boundPaxIds)) {

                    final Amount amount = getAmount(parser);
                    rebookingFees.put(boundPaxIds, amount);
                }
                m_lineTypes.put(ln, parser.getType());
                lineIndex++;

                break;

            case UNKNOWN:
                m_lineTypes.put(ln, parser.getType());
                lineIndex++;
                if (s_logger.isDebugEnabled()) {
                    s_logger.debug("UNKNOWN type of SSR line: " + ln);
                }

                break;
            case TRUNCATED:
                // A truncated line is rebuilt only while no fare has been found; otherwise it is
                // stepped over and not recorded in m_lineTypes.
                if (fareAmount == null) {
                    // Text from the last "/S" onward is dropped before the next lines are
                    // appended; when "/S" is at position 0 or absent, the whole line is kept.
                    final int idx = ln.lastIndexOf("/S");
                    StringBuffer buf;
                    if (idx > 0) {

                        buf = new StringBuffer(ln.substring(0, idx));
                    } else {
                        buf = new StringBuffer(ln);
                    }

                    // concatenate the following lines until the fare line is complete
                    do {
                        // Every line consumed into the rebuilt fare is recorded as GENERIC, the
                        // final one just after the loop.
                        m_lineTypes.put(ln, SSRType.GENERIC);
                        lineIndex++;
                        ln = lines[lineIndex];
                        buf.append(ln);
                        parser.parse(buf.toString());

                    } while (parser.getType() != SSRType.GENERIC && lineIndex < lines.length);

                    m_lineTypes.put(ln, SSRType.GENERIC);
                    fareAmount = getAmount(parser);

                }
                // Steps past the last line the loop consumed, or past the skipped truncated line.
                lineIndex++;

                break;
            default:
                lineIndex++;
                break;
            }

        }

        // Rebooking fees from all bounds and passengers become a single REBOOKING_FEE entry.
        if (!rebookingFees.isEmpty()) {
            final Amount totalFee = extractRebookingFees(rebookingFees);
            m_fees.put(Fee.Type.REBOOKING_FEE, new Fee(totalFee, Fee.Type.REBOOKING_FEE));
        }

        m_amount = fareAmount;

        // Validation runs only when a fare was found; with no generic line the fare stays null.
        if (m_amount != null) {
            checkTotalAmountValidity(productType);
        }
    }

    /**
     * For TPC only, the base fare plus every tax must match the written total within one unit.
     * Example: base 100 with taxes 20.5 and 5 gives 125.5. A total of 126 passes (difference 0.5),
     * while 127 fails (1.5) with a ParseException after a functional log entry.
     */
    private void checkTotalAmountValidity(final SSRFareServiceFactory.ProductType productType) throws ParseException {
        if (productType == SSRFareServiceFactory.ProductType.TPC) {
            BigDecimal dec = m_amount.getAmountWithoutTaxes();
            for (final Map.Entry<String, BigDecimal> e : m_amount.getTaxes().entrySet()) {
                dec = dec.add(e.getValue());
            }

            if (dec.subtract(m_amount.getTotalAmount()).abs().compareTo(BigDecimal.ONE) > 0) {
                functional("Invalid amount written in the PNR: " + m_amount.getTotalAmount() + ", "
                        + "total amount is: " + dec);
                throw new ParseException("Invalid amount written in the PNR", new ArrayList<String>());
            }
        }
    }

    /**
     * Starts from the first fee and adds the rest; the only caller passes a non-empty map, as
     * next() on an empty one would throw NoSuchElementException.
     */
    private Amount extractRebookingFees(final Map<Tuple<Integer, Integer>, Amount> rebookingFees) {
        final Iterator<Amount> feeIt = rebookingFees.values().iterator();
        Amount totalAmount = feeIt.next();
        while (feeIt.hasNext()) {
            totalAmount = sum(totalAmount, feeIt.next());
        }
        return totalAmount;
    }

    /**
     * Creates a new Amount whose amount fields are the sums of the fields of amount1 and amount2.
     * 
     * @param amount1 the first amount
     * @param amount2 the amount to be aggregated to amount1
     * @return A new Amount.
     */
    private Amount sum(final Amount amount1, final Amount amount2) {
        // Mixing currencies throws IllegalArgumentException, so all summed rebooking fees must
        // share one currency; the result keeps amount1's currency.
        if (!amount1.getCurrency().equals(amount2.getCurrency())) {
            throw new IllegalArgumentException("Incompatible currency: " + amount1.getCurrency() + ","
                    + amount2.getCurrency());
        }
        return new Amount(amount1.getAmountWithoutTaxes().add(amount2.getAmountWithoutTaxes()), amount1.getCurrency(),
            amount1.getTotalAmount().add(amount2.getTotalAmount()), mergeTaxes(amount1.getTaxes(), amount2.getTaxes()));
    }

    /**
     * Keeps tax codes from both maps and sums amounts where a code appears in both: {YQ 10} and
     * {YQ 5, XT 2} give {YQ 15, XT 2}. Neither input map is changed.
     */
    private Map<String, BigDecimal> mergeTaxes(final Map<String, BigDecimal> taxes1,
        final Map<String, BigDecimal> taxes2) {

        final Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();
        String taxName;
        for (final Map.Entry<String, BigDecimal> entry : taxes1.entrySet()) {
            taxName = entry.getKey();
            result.put(taxName, taxes1.get(taxName));
        }

        for (final Map.Entry<String, BigDecimal> entry : taxes2.entrySet()) {
            taxName = entry.getKey();

            if (result.containsKey(taxName)) {
                result.put(taxName, taxes2.get(entry.getKey()).add(result.get(taxName)));
            } else {
                result.put(taxName, taxes2.get(taxName));
            }
        }
        return result;
    }

    /**
     * Returns the index of the first bound whose list contains segmentID, or -1 when none does.
     */
    private int getBoundId(final int segmentID) {
        for (int i = 0; i < m_segmentIds.size(); i++) {
            for (final int id : m_segmentIds.get(i)) {
                if (id == segmentID) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds an Amount from the latest parse: a missing total falls back to the base fare, and the
     * several values of each tax code are summed into one BigDecimal.
     */
    private Amount getAmount(final TPTPCParserDelegatorServiceImpl parser) {

        Double baseFare = parser.getBaseFareAmount();

        Double totalFare = parser.getTotalFareAmount();
        if (totalFare == null) {
            totalFare = baseFare;
        }
        Map<String, List<Double>> taxes = parser.getTaxAmounts();
        final Map<String, BigDecimal> adaptedTaxes = new LinkedHashMap<String, BigDecimal>();
        // With no taxes the Amount gets an empty tax map.
        if (taxes == null) {
            taxes = new LinkedHashMap<String, List<Double>>();
        } else {
            for (final Map.Entry<String, List<Double>> e : taxes.entrySet()) {
                adaptedTaxes.put(e.getKey(), sumToBigDecimal(e.getValue()));
            }
        }

        return new Amount(new BigDecimal(baseFare.doubleValue()), parser.getBaseFareCurrency(), new BigDecimal(
            totalFare.doubleValue()), adaptedTaxes);
    }

    private BigDecimal sumToBigDecimal(final List<Double> value) {
        BigDecimal total = BigDecimal.ZERO;
        for (final Double v : value) {
            total = total.add(new BigDecimal(v.doubleValue()));
        }
        return total;
    }

    public Amount getFare() {
        return m_amount;
    }

    /**
     * Copies the fees into an array in HashMap iteration order, so SERVICE_FEE and REBOOKING_FEE,
     * the only two types stored, come in no fixed order.
     */
    public Fee[] getFees() {
        final Fee[] result = new Fee[m_fees.size()];
        int i = 0;

        for (final Fee f : m_fees.values()) {
            result[i] = f;
            i++;
        }
        return result;
    }

    /**
     * Returns a copy, so callers changing it leave the recorded line types intact.
     */
    public Map<String, SSRType> getSSRTypes() {
        final Map<String, SSRType> result = new HashMap<String, SSRType>();
        result.putAll(m_lineTypes);
        return result;
    }

}
