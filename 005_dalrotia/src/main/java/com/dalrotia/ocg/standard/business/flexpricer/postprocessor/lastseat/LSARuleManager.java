package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AvlStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.Fact;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.ProcessFlexPricer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.SortedBag;
import org.apache.commons.collections.bag.TreeBag;

/**
 * Holds the site's rules sorted by weight, plus one Fact per criterion indexed by rule position.
 * It also carries isMissingLSA and the issue tracker, which change across calls.
 */
public class LSARuleManager {

    /**
     * Carrier code meaning any airline. Null is treated the same when ranking specificity and when
     * dropping generic rules.
     */
    private static final String ANY_AIRLINE = "00";

    private static final Logger LOG = LoggerFactory.getLogger(LSARuleManager.class);

    private final String officeId;

    // rules are read from lastSeatAvailabilityRulesDL and sorted according to weight
    private LSARule[] rules = null;

    private final DataList lastSeatAvailabilityRulesDL;

    private final Fact operatingCarrierFact = new Fact();
    private final Fact marketingCarrierFact = new Fact();
    private final Fact tripTypeFact = new Fact();
    private final Fact fareFamilyFact = new Fact();
    private final Fact departureFact = new Fact();
    private final Fact arrivalFact = new Fact();

    /**
     * Set by getLowestNumberOfSeats on a segment without status and cleared only by
     * addLSAIssueRef, so it persists across calls on this instance.
     */
    private boolean isMissingLSA = false;

    private Set<Integer> lSAIssueTracker = null;

    /**
     * Constructor
     *
     */
    public LSARuleManager(SiteContext siteCtx) {
        // get current site parameter
        this.officeId = FareDatabaseHandler.getStringParameter(siteCtx, "SITE_OFFICE_ID");

        this.lastSeatAvailabilityRulesDL = FareDatabaseHandler.getList(siteCtx, "LAST_SEAT_AVAILABILITY_DATA");

        // Sorting must come first because fact indexes are positions in the sorted array.
        getWeightedOfficeIDSublist();
        initializeFactsFromRules();

        if (LOG.isInfoEnabled()) {
            LOG.info("LastSeatAvailability-Rule-Manager succesfully initialized. Number of valid rules: " + this.rules.length);
        }
    }

    private void getWeightedOfficeIDSublist() {
        // Rules are sorted according to weight and prepared for further steps of filtration
        SortedBag bag = createValidRules(this.lastSeatAvailabilityRulesDL, this.officeId);
        rules = (LSARule[]) bag.toArray(new LSARule[bag.size()]);
    }

    /**
     * Bit i in every fact refers to rules[i]. This must run after rules is sorted, and rules must
     * not be reordered afterwards. All six facts share this indexing, so their bitsets can be
     * intersected.
     */
    private void initializeFactsFromRules() {
        for (int rulesIdx = 0; rulesIdx < rules.length; rulesIdx++) {
            operatingCarrierFact.addRule(rulesIdx, rules[rulesIdx].getOperatingCarrier());
            marketingCarrierFact.addRule(rulesIdx, rules[rulesIdx].getMarketingCarrier());
            tripTypeFact.addRule(rulesIdx, rules[rulesIdx].getTripType());
            fareFamilyFact.addRule(rulesIdx, rules[rulesIdx].getFareFamily());
            departureFact.addRule(rulesIdx, rules[rulesIdx].getDeparture());
            arrivalFact.addRule(rulesIdx, rules[rulesIdx].getArrival());
        }
    }

    /**
     * Returns the rules whose bits are set and that are valid on ddate, keeping the weight order
     * of rules. The result may be empty.
     */
    private LSARule[] resolveMatchingRules(BitSet matchingRulesIndex, Date ddate)
        throws FareSystemException {
        // create an array of rules matching a test from given test indexes according to the range
        // of dates of validity of particular rule (ddate - date of departure)
        List<LSARule> indices = new ArrayList<>();

        // rules are ordered according to weight, so that the first matched rule is always the most
        // prioritized one
        for (int i = matchingRulesIndex.nextSetBit(0); i >= 0; i = matchingRulesIndex.nextSetBit(i + 1)) {
            if (this.rules[i].validDate(ddate)) {
                indices.add(this.rules[i]);
            }
        }

        return indices.toArray(new LSARule[indices.size()]);
    }

    /**
     * Method determineMatchingRules
     *
     */
    public BitSet determineMatchingRules(SeatAvailabilityDataParameter parameter, Date ddate)
        throws FareSystemException {

        // The carrier step builds the initial candidate set. Each later filter only intersects it
        // and skips its lookup once the set is empty.
        BitSet indexOfMatchingRules = getAirlinesMatchingRules(parameter, ddate);
        getFareFamilyMatchingRules(indexOfMatchingRules, parameter.getFareFamily());

        getTripTypeMatchingRule(indexOfMatchingRules, parameter.getTripType());

        getOriginPointMatchingRules(indexOfMatchingRules, parameter);
        getDestinationPointMatchingRules(indexOfMatchingRules, parameter);

        return indexOfMatchingRules;
    }

    private void getTripTypeMatchingRule(BitSet indexOfMatchingRules, String triptype) {

        if (!indexOfMatchingRules.isEmpty()) {
            BitSet tmp = this.tripTypeFact.getMatchingRules(triptype);
            indexOfMatchingRules.and(tmp);
        }
    }

    /**
     * Same fallback order and rule as for the origin.
     */
    private void getDestinationPointMatchingRules(BitSet indexOfMatchingRules,
                                                  SeatAvailabilityDataParameter parameter) {
        if (!indexOfMatchingRules.isEmpty()) {
            BitSet tmp = this.arrivalFact.getMatchingRules(parameter.getDestinationLocation());
            if (noMatch(tmp)) {
                tmp = this.arrivalFact.getMatchingRules(parameter.getDestinationCity());

            }
            if (noMatch(tmp)) {
                tmp = this.arrivalFact.getMatchingRules(parameter.getDestinationCountry());

            }
            indexOfMatchingRules.and(tmp);
        }
    }

    private boolean noMatch(BitSet tmp) {
        return tmp.nextSetBit(0) == -1;
    }

    /**
     * Falls back from location to city to country only when the fact has no rule at all for the
     * value. Rules already excluded from the candidates do not trigger the fallback. The first
     * non-empty set is intersected even if that empties the result.
     */
    private void getOriginPointMatchingRules(BitSet indexOfMatchingRules,
                                             SeatAvailabilityDataParameter parameter) {
        if (!indexOfMatchingRules.isEmpty()) {
            BitSet tmp = this.departureFact.getMatchingRules(parameter.getOriginLocation());
            if (noMatch(tmp)) {
                tmp = this.departureFact.getMatchingRules(parameter.getOriginCity());

            }
            if (noMatch(tmp)) {
                tmp = this.departureFact.getMatchingRules(parameter.getOriginCountry());

            }
            indexOfMatchingRules.and(tmp);
        }

    }

    private void getFareFamilyMatchingRules(BitSet indexOfMatchingRules, String fareFamilyName) {
        if (!indexOfMatchingRules.isEmpty()) {
            BitSet tmp = this.fareFamilyFact.getMatchingRules(fareFamilyName);
            indexOfMatchingRules.and(tmp);
        }
    }

    private BitSet getAirlinesMatchingRules(SeatAvailabilityDataParameter parameter, Date ddate)
        throws FareSystemException {
        BitSet indexOfMatchingRules = new BitSet();
        // Both carriers must match on the same segment. Per-segment results are OR-ed, so a rule
        // matching any single segment qualifies.
        for (int i = 0; i < parameter.getNumberOfSegments(); i++) {
            String operatingAirline = parameter.getSegmentOperatingAirline(i);
            BitSet carrierRules = this.operatingCarrierFact.getMatchingRules(operatingAirline);
            if (!carrierRules.isEmpty()) {
                String marketingAirline = parameter.getSegmentMarketingAirline(i);
                BitSet tmp = this.marketingCarrierFact.getMatchingRules(marketingAirline);
                carrierRules.and(tmp);
                // drop less specific rules where marketing or operating airline is equal to 00
                handle00Case(ddate, carrierRules);
            }
            // if there is no match for operating airlines set on the position, it is treated as no
            // match. same applies for marketing airlines
            indexOfMatchingRules.or(carrierRules);
        }
        return indexOfMatchingRules;
    }

    /**
     * Starting from the first set rule, this walks the following rules whose weight is at least
     * that rule's weight. Each such rule either replaces the current candidate or is cleared. It
     * replaces the candidate, which is then cleared, when it is valid on ddate and strictly more
     * specific. Otherwise it is cleared if its marketing or operating carrier is null or "00". The
     * first set rule is the initial candidate even if its date is invalid. Example with
     * equal-weight rules at positions 0 (00/00), 1 (C1/00) and 2 (C1/C2), all valid: position 1
     * clears 0, then 2 clears 1, leaving only 2.
     */
    private void handle00Case(Date ddate, BitSet carrierRules) throws FareSystemException {
        // among the matching rules of the highest weight, keep only those with the strictest
        // carrier criteria that match the date criteria
        if (!carrierRules.isEmpty()) {
            // nextSetBit returns next bit set within range that starts at 0
            // note that rules are ordered according to weight
            int firstSet = carrierRules.nextSetBit(0);
            int maxWeight = this.rules[firstSet].getWeight();

            int idxOfMostSpecificAirline = firstSet;

            // loop only through rules with same weight
            for (int i = carrierRules.nextSetBit(firstSet + 1); (i >= 0)
                && (this.rules[i].getWeight() >= maxWeight); i = carrierRules.nextSetBit(i + 1)) {

                if ((this.rules[i].validDate(ddate)
                    && (getAirlinesSpecificityLevel(this.rules[i])) > (getAirlinesSpecificityLevel(this.rules[idxOfMostSpecificAirline])))) {
                    carrierRules.clear(idxOfMostSpecificAirline);
                    idxOfMostSpecificAirline = i;
                } else {
                    // drop rules with a '00' or missing carrier
                    String marketingCarrier = this.rules[i].getMarketingCarrier();
                    String operatingCarrier = this.rules[i].getOperatingCarrier();
                    if (((marketingCarrier == null) || ANY_AIRLINE.equals(marketingCarrier))
                        || ((operatingCarrier == null) || ANY_AIRLINE.equals(operatingCarrier))) {
                        carrierRules.clear(i);
                    }
                }
            }
        }
    }

    /**
     * Returns 0 to 2, one point each for a marketing and an operating carrier that is neither null
     * nor "00". Example: operating "00" with a real marketing code gives 1.
     */
    private int getAirlinesSpecificityLevel(LSARule rule) {
        int level = 0;
        // check if marketing airline is present
        String marketingCarrier = rule.getMarketingCarrier();
        if ((marketingCarrier != null) && !ANY_AIRLINE.equals(marketingCarrier)) {
            level++;
        }
        // check if operating airline is present
        String operatingCarrier = rule.getOperatingCarrier();
        if ((operatingCarrier != null) && !ANY_AIRLINE.equals(operatingCarrier)) {
            level++;
        }
        return level;
    }

    /**
     *
     * <p>
     * to be queried to get the number of rules to test
     */
    public int getNumOfRulesToTest() {
        return this.rules.length;
    }

    /**
     *
     * <p>
     * Get the display data
     *
     * @param parameter
     * @return The seat availability data with its display set
     */
    public SeatAvailabilityData getData(SeatAvailabilityDataParameter parameter, Date ddate)
        throws FareSystemException {

        // Rules are evaluated only when seat data is not empty.
        SeatAvailabilityData sad = getLowestNumberOfSeats(parameter);

        if (!sad.isEmptySeatData()) {

            BitSet matchedRules = determineMatchingRules(parameter, ddate);

            LSARule[] applyingRules = resolveMatchingRules(matchedRules, ddate);

            // With no applicable rule the display is NO_NO_RULE even for a waitlisted segment.
            // NO_FORCE_NO is only forced once some rule applies.
            if (applyingRules.length == 0) {
                sad.setDisplayToNO_NO_RULE();
            } else {
                if (sad.getAvlStatus() != null) { // a waitlisted segment was found
                    sad.setDisplayToNO_FORCE_NO();
                } else { // there are availability data
                    LSARule rule = pickRuleWithMaximalWeight(applyingRules);
                    int threshold = rule.getThreshold();
                    // Decision about setting the display taken inside sad.setDisplay() method
                    sad.setDisplay(threshold);
                    sad.setAppliedRuleId(rule.getRuleId());
                }
            }
        }
        return sad;
    }

    /**
     * Returns data with no seat information, only the forced NO_FORCE_NO display.
     */
    public SeatAvailabilityData getDataForcedToNoForceNo() {

        SeatAvailabilityData sad = new SeatAvailabilityData();
        sad.setDisplayToNO_FORCE_NO();

        return sad;
    }

    /**
     * The only caller passes a non-empty array. Among the leading rules whose weight is at least
     * the first one's, returns the lowest threshold, and ties keep the earlier rule. Example:
     * thresholds 5, 3, 3 at equal weight return the rule at position 1.
     */
    private LSARule pickRuleWithMaximalWeight(LSARule[] lsaRules) {
        // rules are ordered according to weight, technically takes the rule with the lowest
        // threshold with maximal weight.
        int indexOfMinimalThreshold = 0;
        int maximalWeight = lsaRules[0].getWeight();

        for (int i = 1; (i < lsaRules.length) && (lsaRules[i].getWeight() >= maximalWeight); i++) {
            if (getThreshold(lsaRules, i) < getThreshold(lsaRules, indexOfMinimalThreshold)) {
                indexOfMinimalThreshold = i;
            }
        }

        return lsaRules[indexOfMinimalThreshold];
    }

    private int getThreshold(LSARule[] lsaRules, int idx) {
        return lsaRules[idx].getThreshold();
    }

    /**
     * Sets the Flight number, RBD and appropriate threshold values on the SeatAvailabilityData.
     * Furthermore sets the AvlStatus in case of a waitlisted flight.
     *
     * @param parameter
     * @return SeatAvailabilityData containing the information to search and test against the rules
     *         on.
     */
    public SeatAvailabilityData getLowestNumberOfSeats(SeatAvailabilityDataParameter parameter) {
        // A null or empty status sets isMissingLSA and the segment is skipped. A status containing
        // 'L' stops the scan with 0 seats, no RBD, and that segment's flight and AvlStatus. Any
        // other status must be numeric, since parseInt throws NumberFormatException. The strictly
        // lowest count wins, so the first of equal counts is kept. Example: "9", "4", "7" give 4
        // seats with the second segment's RBD and flight. With no usable status the count stays
        // -1.
        SeatAvailabilityData sad = new SeatAvailabilityData();
        String flightNumber = "";
        int ret = -1;
        String rbdOfSegmentWithTheLowestSeats = null;

        for (int i = 0; i < parameter.getNumberOfSegments(); i++) {
            String rbd = parameter.getSegmentClassOfService(i);
            String status = parameter.getSegmentClassOfServiceStatus(i, rbd);
            if ((status == null) || (status.length() == 0)) {
                this.isMissingLSA = true;
            } else {
                if (isWaitlistedStatus(status)) {
                    ret = 0;
                    rbdOfSegmentWithTheLowestSeats = null;
                    flightNumber = parameter.getSegmentFlightNumber(i);
                    sad.setAvlStatus(AvlStatus.fromAvlStatusCode(status));
                    break;
                }
                int seats = Integer.parseInt(status);
                if ((ret == -1) || (seats < ret)) {
                    ret = seats;
                    rbdOfSegmentWithTheLowestSeats = rbd;
                    flightNumber = parameter.getSegmentFlightNumber(i);
                }
            }
        }
        sad.setFlightnumber(flightNumber);
        sad.setRbd(rbdOfSegmentWithTheLowestSeats);
        sad.setAvailableSeats(ret);

        return sad;
    }    
    
    /**
     * method createValidRules() creates collection containing valid rules from the best office ID
     * for the site.
     *
     * @param data DataList of rules (entire DB table - all offices)
     * @param officeId current site office id
     * @return SortedBag containing rules corresponding to the office ID
     *
     */
    private SortedBag createValidRules(DataList data, String officeId) {
        // 0 rule id, 1 airline Office ID, 2 Operating carrier, 3 Marketing carrier,
        // 4 Origin Location, 5 Origin City, 6 Origin Country,
        // 7 Destination Location, 8 Destination City, 9 Destination Country,
        // 10 Trip Type, 11 Departure Date From, 12 Departure Date Until,
        // 13 Fare Family, 14 Weight (mandatory), 15 Threshold
        TreeBag bag = new TreeBag();
        for (int i = 0; i < data.size(); i++) {
            DataList ruleAsDataList = data.getDataListAt(i);
            // The office id comparison ignores case.
            String oId = ruleAsDataList.getStringAt(1);
            // rules without office id apply to every office
            if (oId == null || oId.equalsIgnoreCase(officeId)) {
                // The weight column must hold an integer string; valueOf throws
                // NumberFormatException for anything else.
                Integer weight = Integer.valueOf(ruleAsDataList.getStringAt(14));
                if (weight == null) {
                    throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Datacheck failed on LastSeatAvailabilty rule. Mandatory value not provided.");
                }
                // The first argument is the row's position in the full table, which differs from
                // the rule's position in the sorted rules array.
                LSARule rule = new LSARule(i, ruleAsDataList.getStringAt(0), // Rule ID
                    ruleAsDataList.getStringAt(2), // Operating Carrier
                    ruleAsDataList.getStringAt(3), // Marketing Carrier
                    ruleAsDataList.getStringAt(10), // Trip type
                    parseDate(ruleAsDataList.getStringAt(11)), // Departure Date From
                    parseDate(ruleAsDataList.getStringAt(12)), // Departure Date Until
                    ruleAsDataList.getStringAt(13), // Fare Family
                    ruleAsDataList.getStringAt(4), // Origin Location
                    ruleAsDataList.getStringAt(5), // Origin City
                    ruleAsDataList.getStringAt(6), // Origin Country
                    ruleAsDataList.getStringAt(7), // Destination Location
                    ruleAsDataList.getStringAt(8), // Destination City
                    ruleAsDataList.getStringAt(9), // Destination Country
                    weight, // Weight (mandatory)
                    ruleAsDataList.getStringAt(15)); // Threshold
                // TreeBag orders by LSARule's natural ordering and keeps rules that compare equal,
                // so no rule is lost on ties.
                bag.add(rule);
            }
        }
        return bag;
    }

    private Date parseDate(String d) {
        try {
            // A new SimpleDateFormat is made per call because the class is not thread-safe. Parse
            // failures are rethrown with the offending text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.parse(d);
        } catch (ParseException e) {
            throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("[" + e.getClass().getName()
                    + "] Parsing of obligatory date('" + d + "') in LastSeatAvailability rule failed.");
        }
    }

    /**
     * method isWaitlistedStatus() checks if status contains letter 'L'.
     *
     * @param status (class of service)
     * @return status contains 'L'
     *
     */
    private boolean isWaitlistedStatus(String status) {
        return status.contains("L");
    }

    public boolean isMissingLSA() {
        return this.isMissingLSA;
    }

    /**
     * Adds the reco id to lSAIssueTracker HashSet (new if necessary)
     */
    public void addLSAIssueRef(int id) {
        // The set is created lazily, so getLSAIssueTracker returns null until the first call.
        // Duplicate ids collapse. Recording an id clears isMissingLSA, so the flag only reflects
        // segments read since the last recorded recommendation.
        if (this.lSAIssueTracker == null) {
            this.lSAIssueTracker = new HashSet<>();
        }
        this.lSAIssueTracker.add(id);
        this.isMissingLSA = false;
    }

    /**
     * Logs a message with tracker info on the LSA issue occurrence
     */
    public void logLSAWarning(ErrorList errorList, int totalNbRecos) {
        String message = null;

        // The "no data" message requires every recommendation to be tracked and at least one to
        // exist. A total of 0 or a partial set gives the "some missing" message with the id list.
        if ((this.lSAIssueTracker != null) && (this.lSAIssueTracker.size() == totalNbRecos) && (totalNbRecos > 0)) {
            message = "[ LSA configured for the site but NO availability data is returned! Check Hosttraces and Office Configuration ] ";
        } else {
            message = "[ LSA configured for the site but some availability data are missing! The following recos have missing data --> ] " + writeLSAIssueRefs();
        }
        LSARuleManager.addWARNMessage(errorList, message);
    }

    /**
     * The user only gets the fixed text; the detailed message goes to the functional log.
     */
    public static void addWARNMessage(ErrorList errorList, String message) {
        ListMessageHandler.addUserMessage(FlexPricerMessages.WARNING_LSA_INVALID_CONFIG, "An issue occurred when handling the Last Seat Availability data", errorList);
        FunctionalLogger.log(ProcessFlexPricer.class, 10, "INVALID CONFIG", -1, message);
    }

    /**
     * Gets the list of reco ids for which no LSA is available
     */
    private String writeLSAIssueRefs() {
        if (this.lSAIssueTracker == null) {
            return "{}";
        }
        Collections.reverse(new ArrayList<>(this.lSAIssueTracker));
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // Ids are written in the set's iteration order, e.g. {Reco_ID:3//Reco_ID:7//}.
        for (Integer temp : this.lSAIssueTracker) {
            sb.append("Reco_ID:" + temp).append("//");
        }

        sb.append("}");
        return sb.toString();
    }

    public Set<Integer> getLSAIssueTracker() {
        return this.lSAIssueTracker;
    }
}
