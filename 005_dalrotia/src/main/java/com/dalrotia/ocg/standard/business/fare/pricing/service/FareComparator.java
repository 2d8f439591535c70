package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class offering API to compare fares
 *
 * Running a list of defined check using their respective modus operandi
 * (mandatory/not mandatory).
 */
public final class FareComparator {
    /**
     * Stays null when the list constructor gets a null or empty list; compareFares then always
     * returns a report that is not similar.
     */
    private ArrayList m_checks = null;
    
    /**
     * Data class used to encapsulate comparison report
     */
    public final class Report {
        
        /**
         * Constructor
         * 
         * @param similarity Indicate if the proposals are similar
         */
        private Report(boolean similarity) {
            
        }
        
        /**
         * Indicate whether the 2 fares are similar
         */
        private boolean m_similarity = false;
        
        /**
         * Indicate the warning checks
         */
        private List m_warningChecks = null;
        
        /**
         * The list is created lazily, so it stays null while no check has failed.
         */
        private void addWarningCheck(Check check) {
            if (m_warningChecks == null) {
                m_warningChecks = new LinkedList();
            }
            
            m_warningChecks.add(check);
        }
        
        /**
         * Get the similarity status
         *
         * @return The similarity status of the 2 fares (The similarity status
         *         can be False even if no warning checks are returned)
         */
        public boolean getSimilarityStatus() {
            return m_similarity;
        }
        
        /**
         * Retrieve the warning checks
         *
         * @return The warning check if they exist, null otherwise
         */
        public List getWarningChecks() {
            // Null when no check failed, and also when the comparison never ran; callers must
            // handle null.
            return m_warningChecks;
        }
    }
    
    /// All inner check classes
    
    /**
     * Abastract skeletal class for all checks
     */
    public abstract static class Check {
        
        /**
         * A fatal check that fails stops compareFares at once. The application level decides
         * whether the check runs for a given pair of proposals.
         */
        protected Check(boolean fatal, Class applicationLevel) {
            m_fatal = fatal;
            m_applicationLevel = applicationLevel;
        }
        
        /**
         * Compare 2 pricing proposal objects, both argument should be different
         * from null
         *
         * @return True if the pricing proposals are similar, false otherwise
         */
        abstract boolean check(PricingProposal proposal1, PricingProposal proposal2);
        
        /**
         * The modus operandi of this check
         */
        protected boolean m_fatal = true;
        
        /**
         * The class identifying the object level where the check is applicable
         * (the first pricing proposal and the second one should be of the class
         * identified by this field or of one of its subclasses, e.g: the
         * application class of "PricingProposalAmountWithTaxesAndCurrencyCheck" is
         * the more generic PricingProposal.class)
         */
        protected Class m_applicationLevel = null;
    }
    
    /**
     * Copmuting Check skeletal class operating on PricingProposal
     */
    public abstract static class PricingProposalCheck extends Check {
        protected PricingProposalCheck(boolean fatal) {
            super(fatal, PricingProposal.class);
        }
    }
    
    /**
     * Check if amount with current and taxes are similar
     */
    public static class PricingProposalAmountWithTaxesAndCurrencyCheck extends PricingProposalCheck {
        /**
         * Shared stateless instance; the private constructor makes it the only one.
         */
        private static PricingProposalAmountWithTaxesAndCurrencyCheck m_pricingProposalAmountWithTaxesAndCurrencyCheck = new PricingProposalAmountWithTaxesAndCurrencyCheck();
        
        public static PricingProposalAmountWithTaxesAndCurrencyCheck getInstance() {
            return m_pricingProposalAmountWithTaxesAndCurrencyCheck;
        }
        
        private PricingProposalAmountWithTaxesAndCurrencyCheck() {
            super(true);
        }
        
        /**
         * Both proposals need a price detail with non-null currency and value, or
         * isSimilarAmountWithTaxesAndCurrency throws NullPointerException.
         */
        boolean check(PricingProposal proposal1, PricingProposal proposal2) {
            return FareComparator.isSimilarAmountWithTaxesAndCurrency(proposal1.getPriceDetail(),
                    proposal2.getPriceDetail());
        }
    }
    
    /**
     * Copmuting Check skeletal class operating on TravellerPricingSolution
     */
    public abstract static class TravellerPricingSolutionCheck extends Check {
        protected TravellerPricingSolutionCheck(boolean fatal) {
            super(fatal, TravellerPricingSolution.class);
        }
        
        /**
         * A proposal that is not a TravellerPricingSolution fails the check rather than being
         * skipped.
         */
        boolean check(PricingProposal proposal1, PricingProposal proposal2) {
            if (proposal1 instanceof TravellerPricingSolution
                    && proposal2 instanceof TravellerPricingSolution) {
                return checkTravellerPricingSolution((TravellerPricingSolution) proposal1,
                        (TravellerPricingSolution) proposal2);
            } else {
                return false;
            }
        }
        
        /**
         * Compare 2 traveller pricing solutions
         *
         * @return True if the elements are equivalent, false otherwise
         */
        protected abstract boolean checkTravellerPricingSolution(TravellerPricingSolution tps1,
                TravellerPricingSolution tps2);
    }
    
    public static class TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck
            extends TravellerPricingSolutionCheck {
        private static TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck m_instance = new TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck();
        
        public static TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck getInstance() {
            return m_instance;
        }
        
        private TravellerPricingSolutionAmountWithTaxesAndCurrencyPerTravellerCheck() {
            super(true);
        }
        
        protected boolean checkTravellerPricingSolution(TravellerPricingSolution tps1,
                TravellerPricingSolution tps2) {
            return FareComparator.isSimilarAmountWithTaxesAndCurrency(
                    tps1.getPriceDetailPerTraveller(), tps2.getPriceDetailPerTraveller());
        }
    }
    
    /**
     * Check the miles amounts per traveller are equal
     */
    public static class TravellerPricingSolutionMilesAmountPerTravellerCheck
            extends TravellerPricingSolutionCheck {
        private static TravellerPricingSolutionMilesAmountPerTravellerCheck m_instance = new TravellerPricingSolutionMilesAmountPerTravellerCheck();
        
        public static TravellerPricingSolutionMilesAmountPerTravellerCheck getInstance() {
            return m_instance;
        }
        
        private TravellerPricingSolutionMilesAmountPerTravellerCheck() {
            super(true);
        }
        
        protected boolean checkTravellerPricingSolution(TravellerPricingSolution tps1,
                TravellerPricingSolution tps2) {
            return FareComparator.isSimilarMilesAmount(tps1.getPriceDetailPerTraveller(),
                    tps2.getPriceDetailPerTraveller());
        }
    }
    
    /**
     * Check miles and cash difference between two traveller pricing solutions
     */
    public static class TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck
            extends TravellerPricingSolutionCheck {
        private static TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck m_instance = new TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck();
        
        public static TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck getInstance() {
            return m_instance;
        }
        
        private TravellerPricingSolutionMilesAndCashAmountPerTravellerCheck() {
            super(true);
        }
        
        protected boolean checkTravellerPricingSolution(TravellerPricingSolution tps1,
                TravellerPricingSolution tps2) {
            return FareComparator.isSimilarMilesAndCashAmount(tps1.getPriceDetailPerTraveller(),
                    tps2.getPriceDetailPerTraveller());
        }
    }
    
    /**
     * Check the traveller pricing solutions operate on an equivalent set of
     * travellers
     */
    public static class TravellerPricingSolutionTravellersCheck
            extends TravellerPricingSolutionCheck {
        private static TravellerPricingSolutionTravellersCheck m_travellerPricingSolutionTravellersCheck = new TravellerPricingSolutionTravellersCheck();
        
        public static TravellerPricingSolutionTravellersCheck getInstance() {
            return m_travellerPricingSolutionTravellersCheck;
        }
        
        private TravellerPricingSolutionTravellersCheck() {
            super(true);
        }
        
        /**
         * Gives a check with a chosen modus operandi; getInstance always returns the fatal one.
         */
        public TravellerPricingSolutionTravellersCheck(boolean fatal) {
            super(fatal);
        }
        
        protected boolean checkTravellerPricingSolution(TravellerPricingSolution tps1,
                TravellerPricingSolution tps2) {
            // Two empty traveller sets match, and an empty set never matches a non-empty one.
            if (tps1.isTravellersEmpty()) {
                if (tps2.isTravellersEmpty()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (tps2.isTravellersEmpty()) {
                    return false;
                } else {
                    // Each traveller of the smaller set must be found by reference in the larger
                    // set, so this is a containment test. For example, {A,B,C} against {A,B}
                    // passes, while {A,B} against {A,C} fails.
                    if (tps1.getTravellersSize() >= tps2.getTravellersSize()) {
                        
                        Iterator itSmallestTravellerSetIterator = tps2.getTravellersIterator();
                        while (itSmallestTravellerSetIterator.hasNext()) {
                            if (!ObjectHelper.containsReference(tps1.getTravellersIterator(),
                                    itSmallestTravellerSetIterator.next()))
                                return false;
                        }
                    } else {
                        {
                            Iterator itSmallestTravellerSetIterator = tps1.getTravellersIterator();
                            while (itSmallestTravellerSetIterator.hasNext()) {
                                if (!ObjectHelper.containsReference(tps2.getTravellersIterator(),
                                        itSmallestTravellerSetIterator.next()))
                                    return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
    }
    
    /**
     * Abstract ticket check
     */
    public abstract static class TicketCheck extends Check {
        
        protected TicketCheck(boolean fatal) {
            super(fatal, Ticket.class);
        }
        
        @Override
        boolean check(PricingProposal proposal1, PricingProposal proposal2) {
            if (proposal1 instanceof TravellerPricingSolution
                    && proposal2 instanceof TravellerPricingSolution) {
                return checkTicket((Ticket) proposal1, (Ticket) proposal2);
            } else {
                return false;
            }
        }
        
        protected abstract boolean checkTicket(Ticket t1, Ticket t2);
    }
    
    /**
     * Ticket skeletal abstract class iterating on ticket fare segment info to
     * invoke protected abstract method 'checkTicketSegmentInfo', deemedTwins
     * provided to this last method contains only ticket fare segment info aiming
     * to the same booked segment
     */
    public abstract static class TicketSegmentLevelCheck extends TicketCheck {
        
        protected TicketSegmentLevelCheck(boolean fatal) {
            super(fatal);
        }
        
        /**
         * Compare 2 tickets on a set of validation criteria
         *
         * @return True if all the criteria are car conform, false otherwise
         */
        protected boolean checkTicket(Ticket t1, Ticket t2) {
            // The two tickets should operate on a similar amount of segment
            if (t1.getFareSegmentInfosSize() != t2.getFareSegmentInfosSize()) {
                // A different number of fare segment infos fails at once, before any pairing.
                return false;
            } else {
                Collection deemedTwins = new ArrayList(t1.getFareSegmentInfosSize());
                // Invoke check ticket segment level on each of t1 ticket fare segment info
                // provided the t2 ticket fare info segment associated to the same booked
                // segment is present
                Iterator it1 = t1.getFareSegmentInfosIterator();
                // Each info of t1 is paired with an info of t2 that points to the same booked
                // segment object, compared by reference.
                while (it1.hasNext()) {
                    boolean found = false;
                    TicketFareSegmentInfo s1 = (TicketFareSegmentInfo) it1.next();
                    Iterator it2 = t2.getFareSegmentInfosIterator();
                    while (it2.hasNext()) {
                        TicketFareSegmentInfo s2 = (TicketFareSegmentInfo) it2.next();
                        if (s1.getSegmentInfo().getSegment() == s2.getSegmentInfo().getSegment()) {
                            found = true;
                            // Add the operational constraint on TicketFareSegmentInfo:
                            // For a given booked segment there is only one TicketFareSegmentInfo
                            // in each ticket, otherwise the forced registration of a
                            // deemedTwins for one of the two ticket might be hazardous
                            Pair deemedTwin = new Pair(s1, s2);
                            deemedTwins.add(deemedTwin);
                            // Only the first matching info of t2 is paired.
                            break;
                        }
                    }
                    // One t1 info with no counterpart in t2 fails the whole check.
                    if (!found) {
                        return false;
                    }
                }
                
                // Subclasses receive the pairs in t1 order, each a Pair with the t1 info first and
                // the t2 info second.
                return checkTicketSegmentInfo(deemedTwins);
            }
        }
        
        protected abstract boolean checkTicketSegmentInfo(Collection deemedTwins);
    }
    
    /**
     * Fare Family check
     * It checks that the fare division are similar.
     */
    public static class FareFamilyCheck extends Check {
        private static FareFamilyCheck fareFamilyCheck = new FareFamilyCheck();
        
        public static FareFamilyCheck getInstance() {
            return fareFamilyCheck;
        }
        
        /**
         * Constructor.
         */
        private FareFamilyCheck() {
            // Runs only when both proposals are Tickets, although it only reads each proposal's
            // pricing info.
            super(true, Ticket.class);
        }
        
        @Override
        boolean check(PricingProposal proposal1, PricingProposal proposal2) {
            TripPricingInfo pricingInfo1 = proposal1.getPricingInfo();
            TripPricingInfo pricingInfo2 = proposal2.getPricingInfo();
            String fareFamilyCode1 = null;
            String fareFamilyCode2 = null;
            
            boolean isSameTicket = true;
            // A pricing info that is not an AirFareTripPricingInfo, or has no fare division or
            // identifier, gives a null code.
            if (pricingInfo1 instanceof AirFareTripPricingInfo) {
                AirFareTripPricingInfo airFareInfo1 = (AirFareTripPricingInfo) pricingInfo1;
                FareDivision fareDivision1 = airFareInfo1.getFareDivision();
                if (fareDivision1 != null) {
                    CodeDescriptor codeDescriptor1 = fareDivision1.getIdentifier();
                    if (codeDescriptor1 != null) {
                        fareFamilyCode1 = codeDescriptor1.getCode();
                    }
                }
            }
            
            if (pricingInfo2 instanceof AirFareTripPricingInfo) {
                AirFareTripPricingInfo airFareInfo2 = (AirFareTripPricingInfo) pricingInfo2;
                FareDivision fareDivision2 = airFareInfo2.getFareDivision();
                if (fareDivision2 != null) {
                    CodeDescriptor codeDescriptor2 = fareDivision2.getIdentifier();
                    if (codeDescriptor2 != null) {
                        fareFamilyCode2 = codeDescriptor2.getCode();
                    }
                }
            }
            
            // A missing fare family code on the second proposal is accepted
            if (!ObjectHelper.equalsOrBothNull(fareFamilyCode1, fareFamilyCode2)) {
                if (pricingInfo1 == null || pricingInfo2 == null) {
                    isSameTicket = false;
                } else if (fareFamilyCode1 == null || fareFamilyCode2 != null) {
                    isSameTicket = false;
                }
            }
            
            return isSameTicket;
        }
    }
    
    /**
     * Compare 2 tickets on their booked segments
     */
    public static class TicketSegmentsCheck extends TicketSegmentLevelCheck {
        private static TicketSegmentsCheck m_ticketSegmentsCheck = new TicketSegmentsCheck();
        
        public static TicketSegmentsCheck getInstance() {
            return m_ticketSegmentsCheck;
        }
        
        private TicketSegmentsCheck() {
            super(true);
        }
        /**
         * Compare 2 ticket segment info
         *
         * @return True if all the criteria are car conform, false otherwise
         */
        protected boolean checkTicketSegmentInfo(Collection deemedTwins) {
            // Always true. The pairing in checkTicket already requires equal counts and a
            // counterpart for every t1 segment, so that pairing is the whole check.
            return true;
        }
    }
    
    /**
     * Tour code Check
     * It checks that the tour codes are similar.
     */
    public static class TicketTourCodeCheck extends TicketCheck {
        private static TicketTourCodeCheck m_TicketTourCodeCheck = new TicketTourCodeCheck(true);

        public static TicketTourCodeCheck getInstance(){
            return m_TicketTourCodeCheck;
        }

        /**
         * Constructor.
         *
         * @param fatal modus operandi of this check
         */
        private TicketTourCodeCheck(boolean fatal) {
            super(fatal);
        }
        
        /**
         * Compare 2 tickets on a set of validation criteria
         *
         * @return True if all the criteria are car conform, false otherwise
         */
        @Override
        protected boolean checkTicket(Ticket t1, Ticket t2) {
            boolean isSameTicket = true;
            String tourCode1 = null;
            String tourCode2 = null;
            TripPricingInfo pricingInfo1 = null;
            TripPricingInfo pricingInfo2 = null;
            
            // get tour code value form the first ticket
            pricingInfo1 = t1.getPricingInfo();
            if (pricingInfo1 != null && pricingInfo1 instanceof AirFareTripPricingInfo) {
                tourCode1 = ((AirFareTripPricingInfo) pricingInfo1).getTourCode();
            }
            
            // get tour code value form the second ticket
            pricingInfo2 = t2.getPricingInfo();
            if (pricingInfo2 != null && pricingInfo2 instanceof AirFareTripPricingInfo) {
                tourCode2 = ((AirFareTripPricingInfo) pricingInfo2).getTourCode();
            }
            
            // check tour codes, a missing tour code on the second ticket is accepted
            if (!ObjectHelper.equalsOrBothNull(tourCode1, tourCode2)) {
                if (pricingInfo1 == null || pricingInfo2 == null) {
                    isSameTicket = false;
                } else if (tourCode1 == null || tourCode2 != null) {
                    isSameTicket = false;
                }
            }
            
            return isSameTicket;
        }
    }
    
    /**
     * Ticket segment Check iterating on TicketFareSegmentInfo
     * Check that the segment info contain similar pricing info
     */
    public static class TicketSegmentsPricingInfo extends TicketSegmentLevelCheck {
        private static TicketSegmentsPricingInfo m_ticketSegmentsPricingInfo = new TicketSegmentsPricingInfo();
        
        public static TicketSegmentsPricingInfo getInstance() {
            return m_ticketSegmentsPricingInfo;
        }
        
        private TicketSegmentsPricingInfo() {
            super(true);
        }
        
        /**
         * Compare the pricing info of segment info of 2 distinct tickets, both
         * referencing the same booked segment.
         *
         * For each deemedTwin element, check if the pricing info at
         * segment level are similar.
         *
         * @return True if all the segment tickets have similar pricing info,
         *         false otherwise
         */
        protected boolean checkTicketSegmentInfo(Collection deemedTwins) {
            Iterator itDeemedTwins = deemedTwins.iterator();
            while (itDeemedTwins.hasNext()) {
                Pair twin = (Pair) itDeemedTwins.next();
                // Every segment info must carry an AirFareGlobalPricingInfo or null; any other
                // type makes the cast throw ClassCastException.
                if (!isSimilarAirFareGlobalPricingInfo(
                        (AirFareGlobalPricingInfo) ((TicketFareSegmentInfo) twin.getOne())
                                .getPricingInfo(),
                        (AirFareGlobalPricingInfo) ((TicketFareSegmentInfo) twin.getSecond())
                                .getPricingInfo()))
                    return false;
            }
            return true;
        }
        
        /**
         * Check if Fare Basis and Ticket Designator are similar; a value missing
         * on the second pricing info is accepted
         */
        private static boolean isSimilarAirFareGlobalPricingInfo(AirFareGlobalPricingInfo f1,
                AirFareGlobalPricingInfo f2) {
            // Each field passes when the values are equal or both null, or when only the first has
            // a value. For example, fare basis "X" against null passes, but null against "X"
            // fails.
            if (!ObjectHelper.equalsOrBothNull((f1 != null ? f1.getFareBasis() : null),
                    (f2 != null ? f2.getFareBasis() : null))) {
                if ((f1 == null) || (f2 == null) || (f1.getFareBasis() == null)
                        || (f2.getFareBasis() != null))
                    return false;
            }
            if (!ObjectHelper.equalsOrBothNull((f1 != null ? f1.getTicketDesignator() : null),
                    (f2 != null ? f2.getTicketDesignator() : null))) {
                if ((f1 == null) || (f2 == null) || (f1.getTicketDesignator() == null)
                        || (f2.getTicketDesignator() != null))
                    return false;
            }
            return true;
        }
        
    }
    
    /**
     * Constructor
     * @param check check
     */
    public FareComparator(Check check) {
        // The single check is stored as given.
        m_checks = new ArrayList(1);
        m_checks.add(check);
    }
    
    /**
     * Constructor
     * @param checks checks
     */
    public FareComparator(List checks) {
        if ((checks == null) || checks.isEmpty())
            return;
        else {
            // Copies the caller's list, so later changes to that list do not affect this
            // comparator.
            m_checks = new ArrayList(checks.size());
            m_checks.addAll(checks);
        }
    }
    
    /**
     * Compare the 2 pricing proposals
     *
     * @param proposal1 first pricing proposal
     * @param proposal2 second pricing proposal
     * @return the comparator report
     */
    public Report compareFares(PricingProposal proposal1, PricingProposal proposal2) {
        // Default report when the check has not be executed, can not be null as
        // return code need to be associated to a similarity status
        Report report = new Report(false);
        // retrieve the 2 pricing proposal objects, both argument should be
        // different from null
        if ((proposal1 == null) || (proposal2 == null) || (m_checks == null) || m_checks.isEmpty())
            return report;
        
        // Works on a copy because each evaluated check is removed from the iteration, and m_checks
        // must keep every check for later calls.
        List checksClone = (List) m_checks.clone();
        
        Iterator itChecks = checksClone.iterator();
        while (itChecks.hasNext()) {
            Check check = (Check) itChecks.next();
            // Running a list of defined check using their respective modus operandi
            // for a given level of application
            if (check.m_applicationLevel.isAssignableFrom(proposal1.getClass())
                    && check.m_applicationLevel.isAssignableFrom(proposal2.getClass())) {
                if (!check.check(proposal1, proposal2)) {
                    // Every failing check that runs is recorded, so after a fatal stop the
                    // warnings hold the non-fatal failures before it plus the fatal one.
                    report.addWarningCheck(check);
                    if (check.m_fatal) {
                        // Later checks are not run after a fatal failure, and the report stays not
                        // similar.
                        return report;
                    }
                }
            }
            itChecks.remove();
        }
        if (!checksClone.isEmpty())
            return report;
        // Reached only when no fatal check failed. The report is then similar even if non-fatal
        // checks left warnings.
        report.m_similarity = true;
        return report;
    }
    
    /**
     * Both details and their currencies and values must be non-null. Values are compared with
     * compareTo, not equals.
     */
    private static boolean isSimilarAmountWithTaxesAndCurrency(PriceDetail priceDetail1,
            PriceDetail priceDetail2) {
        // Currencies of the TotalAmount elements match.
        if (!priceDetail1.getCurrency().equals(priceDetail2.getCurrency()))
            return false;
        
        // The values of the TotalAmount elements match.
        if (priceDetail1.getValue().compareTo(priceDetail2.getValue()) != 0)
            return false;
        
        return true;
    }
    
    /**
     * Are the miles amounts equal
     *
     * @param priceDetail1 The first traveller pricing solution price detail to
     *            compare
     * @param priceDetail2 The second traveller pricing solution price detail to
     *            compare
     * @return true If the miles amounts are equal, else false
     */
    private static boolean isSimilarMilesAmount(PriceDetail priceDetail1, PriceDetail priceDetail2) {
        boolean isSimilar = true;
        // The first detail's miles amount must be non-null, or equals throws NullPointerException.
        if (!(priceDetail1.getMilesAmount().equals(priceDetail2.getMilesAmount()))) {
            isSimilar = false;
        }
        return isSimilar;
    }
    
    /**
     * Checks miles and cash amount
     *
     * Compares the miles and cash amount value and currency between two traveler
     * pricing solutions
     *
     * @param priceDetail1 The first traveller pricing solution price detail to
     *            compare
     * @param priceDetail2 The second traveller pricing solution price detail to
     *            compare
     * @return true If conditions are satisfied, else false
     */
    private static boolean isSimilarMilesAndCashAmount(PriceDetail priceDetail1,
            PriceDetail priceDetail2) {
        // If all necessary elements are available then perform the comparison
        boolean comparison = true;
        // The miles and cash amounts must exist on both sides. Inside them, a part missing on
        // either side is skipped rather than failed, so two details with no comparable parts are
        // similar.
        if (priceDetail1.getMilesAndCashAmounts() != null
                && priceDetail2.getMilesAndCashAmounts() != null) {
            // Compare the converted cash miles if they are available
            if (priceDetail1.getMilesAndCashAmounts().getConvertedCashMiles() != null
                    && priceDetail2.getMilesAndCashAmounts().getConvertedCashMiles() != null) {
                // The cash comparison below is combined with this result by &&, so a miles
                // mismatch is never overwritten.
                comparison = priceDetail1.getMilesAndCashAmounts().getConvertedCashMiles().equals(
                        priceDetail2.getMilesAndCashAmounts().getConvertedCashMiles());
            }
            
            // Compare the non-converted cash amount currency and value if they
            // are available
            if (priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount() != null
                    && priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount() != null
                    && priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount().getCurrency() != null
                    && priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount().getValue() != null
                    && priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount() != null
                    && priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount() != null
                    && priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount().getCurrency() != null
                    && priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount()
                            .getTotalAmount().getValue() != null) {
                
                // Compare currencies of the non-converted amout
                comparison = comparison && priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount()
                        .getTotalAmount().getCurrency().equals(
                                priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount()
                                        .getTotalAmount().getCurrency());
                
                // Compare values of the non-converted amount
                comparison = comparison && priceDetail1.getMilesAndCashAmounts().getNonConvertedCashAmount()
                        .getTotalAmount().getValue().equals(
                                priceDetail2.getMilesAndCashAmounts().getNonConvertedCashAmount()
                                        .getTotalAmount().getValue());
            }
        } else {
            // Prices are not similar
            comparison = false;
        }
        return comparison;
    }
}
