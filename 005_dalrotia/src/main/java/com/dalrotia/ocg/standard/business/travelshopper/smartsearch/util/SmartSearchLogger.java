/*
 * Formats smart-search proposals, bounds, requested elements and times as short text, and forwards
 * log and debug messages to FunctionalLogger tagged with a module name.
 * prettyPrint(SmartSearchSingleProposal) joins two parts: the product preference ids from the
 * pricing and the flight bounds from the availability solution. When the proposal is a
 * SmartSearchElementProposal, its index marks one position in both parts with square brackets.
 * prettyPrintBound and prettyPrintTime turn each segment into a carrier code, a flight number and
 * a departure time.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementProposal;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Calendar;
import java.util.Date;

public class SmartSearchLogger {

    /**
     * Each constant carries the module name that log and debug pass to FunctionalLogger as the
     * category of the message.
     */
    public enum Module {
        RULE_ENGINE("RuleEngine"), OVERSAMPLING("OverSampling"), RANKING("Ranking"), CONTEXTUALIZATION("Contextualization");

        private String m_ModuleName;

        public String getModuleName() {
            return m_ModuleName;
        }

        private Module(String subModuleName) {
            m_ModuleName = subModuleName;
        }
    }

    public static void log(Module module, Class caller, String msg) {
        // The caller class and the fixed numeric arguments are passed unchanged, so all
        // smart-search messages share these values and differ only by module and text.
        FunctionalLogger.log(caller, 35, module.getModuleName(), 0, msg);
    }

    public static void debug(Module module, Class caller, String msg) {
        FunctionalLogger.debug(caller, 35, module.getModuleName(), 0, msg);
    }
    
    public static boolean isDebugEnabled() {
        return FunctionalLogger.isDebugEnabled();
    }

    public static String prettyPrint(SmartSearchSingleProposal reco) {
        String pricing = prettyPrintPricingSolution(reco);
        String bounds = prettyPrintBounds(reco);
        return "Reco(ProdId:" + pricing + ", Bounds: " + bounds + ")";
    }

    /**
     * The pricing part of the output is the product preference id for a single solution, or the
     * ids of all sub-solutions joined by "-" for a combining solution.
     */
    private static String prettyPrintPricingSolution(SmartSearchSingleProposal reco) {
        AbstractPricingSolution pricing = reco.getPricing();

        StringBuilder result = new StringBuilder();

        // Any pricing that is not a PricingSolution must be a CombiningPricingSolution, or the
        // cast below throws ClassCastException.
        if (pricing instanceof PricingSolution) {
            result.append(((PricingSolution) pricing).getProductPreferenceId());
        } else {

            // Combining case
            CombiningPricingSolution combining = (CombiningPricingSolution) pricing;
            boolean isElementProposal = reco instanceof SmartSearchElementProposal;
            // An index of -1 never equals a loop index, so a plain proposal gets no brackets; with
            // ids A, B, C and index 1 the result is "A-[B]-C".
            int elementProposalIndex = isElementProposal ? ((SmartSearchElementProposal) reco).getIndex() : -1;

            for (int i = 0; i < combining.getPricingSolutionsSize(); i++) {
                if (i == elementProposalIndex) {
                    result.append("[" + combining.getPricingSolutionAt(i).getProductPreferenceId() + "]");
                } else {
                    result.append(combining.getPricingSolutionAt(i).getProductPreferenceId());
                }

                // The separator is added only between items, so the text never ends with "-".
                if (i < (combining.getPricingSolutionsSize() - 1)) {
                    result.append("-");
                }
            }
        }

        return result.toString();
    }

    /**
     * Each availability element becomes one bound, and bounds are joined by " || ". An element
     * proposal's bound is bracketed at its index, for example "XY123 8h05 - XY456 11h30 || [XY789
     * 17h00]".
     */
    private static String prettyPrintBounds(SmartSearchSingleProposal reco) {

        StringBuilder result = new StringBuilder();

        // Getting the bounds
        SingleAvailabilitySolution availSolution = reco.getAvailabilitySolution();
        boolean isElementProposal = reco instanceof SmartSearchElementProposal;
        int elementProposalIndex = isElementProposal ? ((SmartSearchElementProposal) reco).getIndex() : -1;

        for (int i = 0; i < availSolution.getElementsSize(); i++) {
            AvailabilityElementInfo elementInfo = availSolution.getElementAt(i);
            Element element = elementInfo.getElement();

            if (i == elementProposalIndex) {
                result.append("[" + prettyPrintBound(element) + "]");
            } else {
                result.append(prettyPrintBound(element));
            }

            if (i < (availSolution.getElementsSize() - 1)) {
                result.append(" || ");
            }
        }

        return result.toString();
    }

    public static String prettyPrintBound(Element element) {

        StringBuilder result = new StringBuilder();

        // Every segment is cast to TransportationSegment and printed as supplier code plus
        // transport number, then the departure time; segments are joined by " - ".
        for (int i = 0; i < element.getSegmentsSize(); i++) {
            TransportationSegment segment = (TransportationSegment) element.getSegmentAt(i);
            String flight = segment.getMarketingSupplier().getCode() + segment.getTransportNumber();
            String departureTime = prettyPrintTime(segment.getStartDate());
            result.append(flight);
            result.append(" " + departureTime);

            if (i < (element.getSegmentsSize() - 1)) {
                result.append(" - ");
            }
        }

        return result.toString();

    }

    /**
     * Returns the criteria name unchanged.
     */
    public static String prettyPrintCriteria(String criteriaName) {
        return criteriaName;
    }

    public static String prettyPrint(RequestedElement requested) {
        // The requested element must be a RequestedTransportationElement, and only the first
        // location of the origin and the destination is printed, as "AAA => BBB".
        RequestedTransportationElement element = (RequestedTransportationElement) requested;
        String departureLocation = element.getFrom().getLocationAt(0).getLocation().getCode();
        String arrivalLocation = element.getTo().getLocationAt(0).getLocation().getCode();
        return departureLocation + " => " + arrivalLocation;
    }

    public static String prettyPrintTime(Date time) {
        // Calendar.getInstance uses the default time zone and locale, so the printed hour depends
        // on the JVM settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes are padded to two digits but hours are not: 7:05 gives "7h05", 14:00 gives
        // "14h00", 14:30 gives "14h30".
        String minuteString = "" + (minute == 0 ? "00"
                : (minute > 0 & minute < 10) ? "0" + minute : minute);
        return "" + hour + "h" + minuteString;
    }
}
