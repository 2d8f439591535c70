/*
 * Rewrites a copy of an availability request so that its several product preferences become one
 * preference priced through fare selection groupings, then pins each requested flight to its
 * selected flight's departure hour. process clones the request and runs three steps in a fixed
 * order. harmonizeFareGroup turns each pricing option into a FareSelectionGroupingPreference that
 * carries that preference's classes. mergeProduct moves every grouping, class and requested
 * element into the preference at index 0 and deletes the rest. optimizeRequest then edits the
 * merged elements by position against the selected flights; the clone and flight list live in
 * instance fields that each call to process replaces.
 */
package com.dalrotia.ocg.standard.business.refare.refaretoroundtrip;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.refare.RefaringPreProcessor;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*
 * This processor merges all ProductPreference into one. Classes are moved to FareSelection in
 * FareSelectionGroupings. The class lists of the availability preferences are merged into the
 * GlobalTransportationAvailabilityPreference stored at index 0. The FareSelectionGroupings are moved into the
 * ProductPreference at index 0.
 * 
 * All other ProductPreferences than at index 0 are deleted from the request.
 * 
 * At this point we also harmonize for each flight what time range should be considered.
 */
public class RefareToRoundTripPreProcessor implements RefaringPreProcessor {
    /******************************************************************************************
     * Default time window value for retrieving out bound flight corresponding to input journey segment and for avoiding
     * no result within availability server for request with time window = 0.
     ******************************************************************************************/
    private static final byte s_DEFAULT_TIME_WINDOW = 1;

    /**
     * Deep clone of the caller's request; every step edits this copy and process returns it, so
     * the caller's request object is left as it was.
     */
    protected AvailabilityInput m_request;

    /**
     * Caller's list, kept by reference; optimizeRequest reads it by position, pairing flight i
     * with requested element i of the merged preference.
     */
    protected List<PricingSolution> m_selectedFlights;
    /**
     * Index of the preference that survives mergeProduct; the same value also picks the first
     * grouping inside each FareSelectionGroupingPreference.
     */
    private static final int s_mergeToProductPreferenceIndex = 0;

    /**
     * Ranking given to every FareSelectionGrouping built in harmonizeFareGroup, so all groupings
     * rank equally.
     */
    private static final int s_ranking = 100;

    // Getting logger for this class
    private static Logger s_logger = LoggerFactory.getLogger(RefareToRoundTripPreProcessor.class);

    @Override
    public AvailabilityInput process(AvailabilityInput request, List<PricingSolution> selectedFlights) {
        try {
            // Cloning first means the removals and edits made by the steps below never reach the
            // object the caller holds.
            m_request = (AvailabilityInput) request.deepClone();
        } catch (DeepCloneException exception) {
            if (s_logger.isInfoEnabled()) {
                s_logger.info("Failed to process request, due to deep clone exception during RefareToRoundTrip preprocessing)");
            }
            // A clone failure ends the call with an unchecked exception that carries no message,
            // and none of the steps run.
            throw new IllegalArgumentException();

        }

        m_selectedFlights = selectedFlights;

        // Order matters: mergeProduct casts each pricing option to
        // FareSelectionGroupingPreference, which exists only after harmonizeFareGroup, and
        // optimizeRequest expects the single merged preference that mergeProduct leaves.
        harmonizeFareGroup();
        mergeProduct();
        optimizeRequest();

        return m_request;
    }

    protected void harmonizeFareGroup() {
        for (int index = 0; index < m_request.getRequestsSize(); index++) {
            ProductPreference productPreference = m_request.getRequestAt(index);
            // An option that is already a grouping preference returns from the whole method, so
            // this preference and every later one keep their pricing options unchanged.
            if (productPreference.getPricingOption() instanceof FareSelectionGroupingPreference) {
                return;
            }

            PricingOption pricingOption = productPreference.getPricingOption();
            GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference) productPreference
                    .getAvailabilityPreference();

            // Getting iterator of the class list of the availability preference
            Iterator iteratorClassList = availabilityPreference.getClassListIterator();
            // Getting fare selection from pricing option
            FareSelection fareSelection = pricingOption.getFareSelection();
            // Copies the availability class list into the fare selection so the classes travel
            // with the grouping that wraps it.
            while (iteratorClassList.hasNext()) {
                fareSelection.addClass((RequestedProductClass) iteratorClassList.next());
            }

            FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
            // The marker follows one-based position: preference 0 gets FF1 and preference 2 gets
            // FF3.
            fareSelectionGrouping.setMarkerIdentifier("FF" + (index + 1));
            fareSelectionGrouping.setRanking(s_ranking);
            fareSelectionGrouping.addFareSelection(fareSelection);

            FareSelectionGroupingPreference fareSelectionGroupingPreference = new FareSelectionGroupingPreference();

            // Carries the old option's settings over before the new preference replaces it; the
            // fare selection itself travels inside the grouping instead.
            initialFareSelectionGroupingPreference(fareSelectionGroupingPreference, pricingOption);

            fareSelectionGroupingPreference.addFareSelectionGrouping(fareSelectionGrouping);
            productPreference.setPricingOption(fareSelectionGroupingPreference);
        }
    }

    /**
     * Copies the scalar settings and both indexed lists from the replaced pricing option onto the
     * new grouping preference; the fare selection is not copied here, because harmonizeFareGroup
     * places it in the grouping.
     */
    protected void initialFareSelectionGroupingPreference(
            FareSelectionGroupingPreference fareSelectionGroupingPreference, PricingOption pricingOption) {
        fareSelectionGroupingPreference.setAllowPricingSolutionBreakdownSplit(pricingOption
                .getAllowPricingSolutionBreakdownSplit());
        fareSelectionGroupingPreference.setAwardPublishingSupplier(pricingOption.getAwardPublishingSupplier());
        fareSelectionGroupingPreference.setBiasingPointOfSale(pricingOption.getBiasingPointOfSale());
        fareSelectionGroupingPreference.setFareConversionCurrencyCode(pricingOption.getFareConversionCurrencyCode());
        fareSelectionGroupingPreference.setFareSelectionCurrencyCode(pricingOption.getFareSelectionCurrencyCode());
        fareSelectionGroupingPreference.setFeePreference(pricingOption.getFeePreference());
        fareSelectionGroupingPreference.setIsAward(pricingOption.getIsAward());
        fareSelectionGroupingPreference.setIsBestPNRRecommendationEnabled(pricingOption
                .getIsBestPNRRecommendationEnabled());
        fareSelectionGroupingPreference.setIsRepricing(pricingOption.getIsRepricing());
        fareSelectionGroupingPreference.setIsUpgrade(pricingOption.getIsUpgrade());
        fareSelectionGroupingPreference.setMaxPrice(pricingOption.getMaxPrice());
        fareSelectionGroupingPreference.setMinMaxPriceCurrencyCode(pricingOption.getMinMaxPriceCurrencyCode());
        fareSelectionGroupingPreference.setMinPrice(pricingOption.getMinPrice());
        fareSelectionGroupingPreference.setOpenReturn(pricingOption.getOpenReturn());
        fareSelectionGroupingPreference.setPointOfSale(pricingOption.getPointOfSale());
        fareSelectionGroupingPreference.setPointOfTicketing(pricingOption.getPointOfTicketing());
        fareSelectionGroupingPreference.setPriceSchemeReference(pricingOption.getPriceSchemeReference());
        fareSelectionGroupingPreference.setPricingAwardOption(pricingOption.getPricingAwardOption());
        fareSelectionGroupingPreference.setPricingCustomerOption(pricingOption.getPricingCustomerOption());
        fareSelectionGroupingPreference.setPricingCustomerSegmentOptions(pricingOption
                .getPricingCustomerSegmentOptions());
        fareSelectionGroupingPreference.setPricingResponseType(pricingOption.getPricingResponseType());
        fareSelectionGroupingPreference.setPseudoCity(pricingOption.getPseudoCity());
        fareSelectionGroupingPreference.setSurchargePreference(pricingOption.getSurchargePreference());
        fareSelectionGroupingPreference.setTaxPreference(pricingOption.getTaxPreference());
        fareSelectionGroupingPreference.setTicketingDate(pricingOption.getTicketingDate());
        fareSelectionGroupingPreference.setValidatingSupplier(pricingOption.getValidatingSupplier());
        fareSelectionGroupingPreference.setBiasingOption(pricingOption.getBiasingOption());

        // Inserts each segment option at its own index, keeping the source order; the withhold
        // options below are copied the same way.
        for (int i = 0; i < pricingOption.getPricingSegmentOptionsSize(); i++) {
            fareSelectionGroupingPreference.addPricingSegmentOptionAt(i, pricingOption.getPricingSegmentOptionAt(i));
        }

        for (int i = 0; i < pricingOption.getWithholdOptionSize(); i++) {
            fareSelectionGroupingPreference.addWithholdOptionAt(i, pricingOption.getWithholdOptionAt(i));
        }
    }

    /**
     * Folds every preference into the one at index 0. Each grouping is tied to its preference's
     * first requested element, and for later preferences the classes, grouping and element are
     * appended to preference 0 in request order. Preference 0 therefore ends with groupings FF1,
     * FF2 and so on, matching its elements one to one.
     */
    protected void mergeProduct() {
        for (int index = 0; index < m_request.getRequestsSize(); index++) {
            ProductPreference productPreference = m_request.getRequestAt(index);

            // Attach the requested element to the fare grouping
            FareSelectionGroupingPreference fareSelectionGroupingPreference = (FareSelectionGroupingPreference) productPreference
                    .getPricingOption();
            FareSelectionGrouping fareSelectionGrouping = fareSelectionGroupingPreference
                    .getFareSelectionGroupingAt(s_mergeToProductPreferenceIndex);
            // Each preference needs at least one element set holding at least one element; that
            // first element becomes the grouping's element.
            fareSelectionGrouping.setElement(productPreference.getRequestedElementSetAt(0).getElementAt(0)
                    .getElement());

            if (index != 0) {
                // Move fare grouping elements to first ProductPreference index
                ProductPreference mergedProductPreference = m_request
                        .getRequestAt(s_mergeToProductPreferenceIndex);

                // Availability selection preference
                GlobalTransportationAvailabilityPreference globalTransportationAvailabilityPreference = (GlobalTransportationAvailabilityPreference) m_request
                        .getRequestAt(index).getAvailabilityPreference();
                GlobalTransportationAvailabilityPreference mergedGlobalTransportationAvailabilityPreference = (GlobalTransportationAvailabilityPreference) mergedProductPreference
                        .getAvailabilityPreference();

                // Merge class list to ProducctPreference at s_mergeToProductPreferenceIndex
                for (int i = 0; i < globalTransportationAvailabilityPreference.getClassListSize(); i++) {
                    boolean classFound = false;
                    for (int j = 0; j < mergedGlobalTransportationAvailabilityPreference.getClassListSize(); j++) {
                        // Duplicates are found by reference identity, not equals, so only the very
                        // same class object is skipped.
                        if (mergedGlobalTransportationAvailabilityPreference.getClassAt(j) == globalTransportationAvailabilityPreference
                                .getClassAt(i)) {
                            classFound = true;
                            break;
                        }
                    }

                    if (classFound == false) {
                        mergedGlobalTransportationAvailabilityPreference.addClass(globalTransportationAvailabilityPreference
                                .getClassAt(i));
                    }
                }

                // Pricing selection preference
                ((FareSelectionGroupingPreference) mergedProductPreference.getPricingOption())
                        .addFareSelectionGrouping(fareSelectionGrouping);

                // Requested selection preference
                mergedProductPreference.getRequestedElementSetAt(0).addElement(
                        productPreference.getRequestedElementSetAt(0).getElementAt(0));
            }
        }

        // Delete the requests to other product preferences
        for (int index = 0; index < m_request.getRequestsSize(); index++) {
            // After a removal the next preference shifts into this slot, so index steps back to
            // examine it again. With three preferences, index 1 is removed twice and only index 0
            // remains.
            if (index != s_mergeToProductPreferenceIndex) {
                m_request.removeRequestAt(index);
                index--;
            }
        }
    }

    /********
     * Try to avoid no result issue by putting time information into added product preference elements according to
     * selected flights and specifying time window as s_DEFAULT_TIME_WINDOW for retrieving out bound flight
     * corresponding to input journey segment.
     ********/
    protected void optimizeRequest() {
        // A set, so an airline shared by several selected flights is added as an included supplier
        // only once, as CodeDescriptor equality decides.
        Set<CodeDescriptor> airlineSet = new HashSet<CodeDescriptor>();
        ProductPreference productPreference = m_request.getRequestAt(s_mergeToProductPreferenceIndex);
        // avoid no result by putting specific time information into all products
        for (int index = 0; index < m_selectedFlights.size(); index++) {
            // Position index in the merged element set lines up with position index in
            // selectedFlights because mergeProduct appended elements in request order; there must
            // be at least as many elements as flights.
            RequestedTransportationElement requestedElement = (RequestedTransportationElement) productPreference
                    .getRequestedElementSetAt(0).getElementAt(index).getElement();

            PricingSolution pricingSolution = m_selectedFlights.get(index);
            // Only the first segment of the first element of each solution sets the date and hour.
            AvailabilityElementInfo availabilityElementInfo = pricingSolution.getElementAt(0).getElement();
            TransportationSegment segment = (TransportationSegment) availabilityElementInfo.getSegmentAt(0)
                    .getSegment();
            Date startDate = segment.getStartDate();

            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // Zeroes minutes and seconds in the default time zone: a departure at 14:37:20 becomes
            // 14:00:00 on the same day.
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            // ensure the requested date is same as out bound flight's departure date
            requestedElement.getDate().getDateInfo().setDate(cal.getTime());

            Time time = new Time();
            // HOUR_OF_DAY runs from 0 to 23, which fits in a byte; in the example above the
            // requested time becomes 14:00.
            time.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
            time.setMinute((byte) 0);
            // ensure the requested time is same as out bound flight's departure hour
            ((RequestedTimeInfo) requestedElement.getDate().getTimeInfo()).setTime(time);
            // take the minimum time window to ensure our after checking/filtering could reach out in all situations
            RequestedTimeInfo requestedTimeInfo = (RequestedTimeInfo) requestedElement.getDate().getTimeInfo();
            // Every element gets the same window, replacing whatever window the request carried.
            requestedTimeInfo.setTimeWindow(Byte.valueOf(s_DEFAULT_TIME_WINDOW));

            // collect each out bound flight's airline code
            CodeDescriptor airline = segment.getMarketingSupplier();
            airlineSet.add(airline);
        }

        GlobalTransportationAvailabilityPreference availabilityPreference = (GlobalTransportationAvailabilityPreference) productPreference
                .getAvailabilityPreference();
        // include all airlines of the selected out bound flights
        for (CodeDescriptor airline : airlineSet) {
            // Suppliers are added to the merged availability preference, which after mergeProduct
            // is the only one left in the request.
            availabilityPreference.addIncludedSupplier(airline);
        }
    }
}
