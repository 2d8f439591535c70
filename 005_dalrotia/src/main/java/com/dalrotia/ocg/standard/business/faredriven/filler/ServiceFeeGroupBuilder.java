/*
 * Builds the baggage side of a fare-driven availability answer: a free baggage allowance for one
 * baggage group, and the ServiceCoverage objects of one recommendation group.
 * createServicesCoverage hands off to a private builder that walks each flight combination of the
 * group, finds its baggage reference, builds one SingleAvailabilitySolution from the per-bound
 * element dictionaries and attaches it to the coverages of that reference. Coverages are kept in a
 * map keyed by baggage reference number, so combinations that share a reference feed the same
 * objects. Travellers and the service are set once, when a coverage is created; availability
 * solutions and segments are added on every combination. All members are static and the private
 * constructor blocks instantiation.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.common.dimension.WeightUnit;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceCoverage;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This sub-builder helps to construct a ServiceCoverage related to a
 * RecommendationGroup
 *  
 */
public class ServiceFeeGroupBuilder {

    /**
     * Default Constructor is private to prevent the instantiation of this class.
     */
    private ServiceFeeGroupBuilder() {

        // Constructor is private
    }
    
    /**
     * Use information from the API Response to the Availability command to
     * build a BaggageAllowance Object
     * 
     * @param recoGroup
     *            - Part of the API Response to the Availability command
     * @param groupIndex
     *            - Index of the currently analysed recommendation group
     * @param baggageGroupIndex
     *            - Index of the currently analysed SVPGRP
     * @return a BaggageAllowance object
     */
    public static BaggageAllowance createBaggageAllowance(
            FareDrivenResponse recoGroup, int groupIndex, int baggageGroupIndex) {

        BaggageAllowance baggageAllowance = new BaggageAllowance();

        String quantity;
        String qualifier;
        String unitQualifier;
        String untypedAllowance;
        // Every allowance built here is a baggage service marked as included in the fare (INC),
        // whatever the group holds.
        baggageAllowance.setServiceType(FillerConstants.BAGGAGE_SERVICE);
        baggageAllowance.setIndicator(IndicatorTypeEnum.INC);
        quantity = recoGroup.getFreeAllowanceValueForBaggageGroup(groupIndex,
                baggageGroupIndex);
        // The free allowance value must be numeric text: Double.parseDouble throws
        // NumberFormatException on anything else and NullPointerException on null.
        baggageAllowance.setQuantity(Double.parseDouble(quantity));
        unitQualifier = recoGroup.getUnitQualiferForBaggageGroup(groupIndex,
                baggageGroupIndex);
        qualifier = recoGroup.getQuantityCodeForBaggageGroup(groupIndex,
                baggageGroupIndex);

        // A unit qualifier means a weight allowance; without one the allowance is counted in
        // pieces.
        if (unitQualifier != null) {
            // Only the kilogram qualifier maps to KILOGRAMS; any other non-null qualifier is taken
            // as US pounds.
            if (FillerConstants.KILO_QUALIFIER.equals(unitQualifier)) {
                baggageAllowance.setWeightUnit(WeightUnit.KILOGRAMS);
            } else {
                baggageAllowance.setWeightUnit(WeightUnit.US_LBS);
            }
            // The untyped text joins the raw quantity string and the qualifier, so a quantity of
            // "23" with the kilogram qualifier gives "23" followed by that qualifier, not the
            // parsed double.
            untypedAllowance = quantity + unitQualifier;
        } else {
            // With no unit, the piece code takes the place of the qualifier read from the
            // response, so a quantity "2" yields "2" followed by the piece code.
            qualifier = FillerConstants.QUANTITY_CODE_PIECE;
            untypedAllowance = quantity + qualifier;
        }
        baggageAllowance.setUntypedAllowance(untypedAllowance);
        return baggageAllowance;
    }

    /**
     * Add services coverage to the recommendation fare description
     * 
     * @param response
     *            - API Response
     * @param recoGroup
     *            - Recommendation group
     * @param elementsDictionary
     *            Map containing all the fare elements
     * @param servicesDictionary
     *            - Map containing all the available services
     * @param commandContext
     *            - Context containing the output variables of middleware
     *            commands
     * @return List<ServiceCoverage>
     */
    public static List<ServiceCoverage> createServicesCoverage(
        FareDrivenResponse response,
        int recoGroup,
        Map<Integer, AvailabilityElementInfo>[] elementsDictionary,
        Map<String, Map<Integer, IServiceInfo>> servicesDictionary,
        Map<String, Map<Integer, ServiceCovInfo[]>> serviceCoveragePerService,
        CommandContext commandContext) {

        List<ServiceCoverage> listOfServiceCoverage = new ArrayList<ServiceCoverage>();

        // Keys are baggage reference numbers; each value holds one coverage per ServiceCovInfo
        // registered for that reference.
        Map<Integer, ServiceCoverage[]> serviceCoveragesInARecoGroup = createListOfServiceCoveragesInARecoGroup(
            response, recoGroup, elementsDictionary, servicesDictionary,
            serviceCoveragePerService, commandContext);

        // The result follows HashMap iteration order, so coverages are not sorted by reference
        // number, though those of one reference stay together in their array order.
        Iterator serviceCoveragesIterator = serviceCoveragesInARecoGroup.
                entrySet().iterator();
        Map.Entry entry;
        ServiceCoverage[] serviceCoverages;
        while (serviceCoveragesIterator.hasNext()) {
            entry = (Map.Entry) serviceCoveragesIterator.next();
            serviceCoverages = ((ServiceCoverage[]) entry.getValue());
            // Arrays of length zero come from references with no ServiceCovInfo entries and add
            // nothing.
            if ((serviceCoverages != null) && (serviceCoverages.length != 0)) {
                listOfServiceCoverage.addAll(Arrays.asList(serviceCoverages));
            }
        }
        return listOfServiceCoverage;
    }

    /**
     * Add services coverage to the recommendation fare description
     * 
     * @param response
     *            - API Response
     * @param recoGroup
     *            - Recommendation group
     * @param elementsDictionary
     *            Map containing all the fare elements
     * @param servicesDictionary
     *            - Map containing all the available services
     * @param commandContext
     *            - Context containing the output variables of middleware
     *            commands
     * @return Map<Integer, ServiceCoverage[]>
     */
    private static Map<Integer, ServiceCoverage[]> createListOfServiceCoveragesInARecoGroup(
        FareDrivenResponse response,
        int recoGroup,
        Map<Integer, AvailabilityElementInfo>[] elementsDictionary,
        Map<String, Map<Integer, IServiceInfo>> servicesDictionary,
        Map<String, Map<Integer, ServiceCovInfo[]>> serviceCoveragePerService,
        CommandContext commandContext) {

        Map<Integer, ServiceCoverage[]> serviceCoveragesInARecoGroup = new HashMap<Integer, ServiceCoverage[]>();

        // With no service fee groups in the response there is no baggage data, and an empty map is
        // returned.
        if (response.getNumberOfServiceFeesGroup() != 0) {
            ServiceCoverage serviceCoverage;
            Integer refNumberForServiceCoverage;
            AvailabilitySolution availabilitySolution;
            ServiceCoverage[] arrayOfServiceCoverage;

            // Each segment-flight reference of the group is one combination of flights, one per
            // bound, plus its baggage reference.
            int numberOfCombinations = response
                    .getNumberOfRecommendationGroupSegmentFlightRef(recoGroup);

            for (int combinationIndex = 0; combinationIndex < numberOfCombinations; combinationIndex++) {

                // Null when the combination has no baggage referencing detail; such combinations
                // get no coverage.
                String refQualifierForServiceCoverage = returnServiceCoverageReferenceForACombination(
                    response, recoGroup, combinationIndex);

                if (refQualifierForServiceCoverage != null) {

                    // The string is rebuilt as qualifier, separator, number, so index 1 of the
                    // split is the reference number; a non-numeric number throws
                    // NumberFormatException.
                    refNumberForServiceCoverage = Integer
                            .parseInt(refQualifierForServiceCoverage
                                    .split(FillerConstants.SERVICEQUALIFIER_SERVICEREF)[1]);

                    // Only baggage references with a positive number are processed; zero or
                    // negative numbers skip the combination.
                    if (refQualifierForServiceCoverage.split(
                        FillerConstants.SERVICEQUALIFIER_SERVICEREF)[0]
                            .equals(FillerConstants.BAGGAGE_QUALIFIER)
                        && (refNumberForServiceCoverage > 0)) {

                        // Built once per combination and shared by every coverage of this
                        // reference below.
                        availabilitySolution = createAvailabilitySolution(
                            response, recoGroup, combinationIndex,
                            elementsDictionary);

                        // The lookups expect the per-service map to hold a baggage entry and an
                        // array for every baggage reference the response uses.
                        Map<Integer, ServiceCovInfo[]> infoPerServiceCoverage = serviceCoveragePerService
                                .get(FillerConstants.SERVICE_TYPE_FOR_BAGGAGE);

                        ServiceCovInfo[] arrayOfServiceCovInfo = infoPerServiceCoverage
                                .get(refNumberForServiceCoverage);

                        // The first combination using a reference allocates an empty array of the
                        // same length as its ServiceCovInfo list; later combinations reuse it.
                        if (!serviceCoveragesInARecoGroup
                                .containsKey(refNumberForServiceCoverage)) {

                            arrayOfServiceCoverage = new ServiceCoverage[arrayOfServiceCovInfo.length];

                            serviceCoveragesInARecoGroup.put(
                                refNumberForServiceCoverage,
                                arrayOfServiceCoverage);
                        }

                        arrayOfServiceCoverage = serviceCoveragesInARecoGroup
                                .get(refNumberForServiceCoverage);

                        for (int serviceCovInfoIndex = 0; serviceCovInfoIndex < arrayOfServiceCovInfo.length; serviceCovInfoIndex++) {
                            // An empty slot means the coverage does not exist yet, so travellers
                            // and service are set only once, e.g. combinations 0 and 1 both
                            // pointing to reference 2 with three infos create three coverages on
                            // combination 0 only.
                            if (arrayOfServiceCoverage[serviceCovInfoIndex] == null) {

                                serviceCoverage = new ServiceCoverage();

                                addTravellerListToServiceCoverage(
                                    serviceCoverage, arrayOfServiceCovInfo,
                                    serviceCovInfoIndex, commandContext);

                                addServiceToServiceCoverage(serviceCoverage,
                                    arrayOfServiceCovInfo,
                                    serviceCovInfoIndex, servicesDictionary);

                                arrayOfServiceCoverage[serviceCovInfoIndex] = serviceCoverage;
                            }

                            // From here on each combination adds to the coverage, so in the
                            // example above every one of the three coverages ends with two
                            // availability solutions.
                            serviceCoverage = arrayOfServiceCoverage[serviceCovInfoIndex];

                            /*
                             * AvailabilitySolution need to be set here since
                             * there are several availabilitySolutions per
                             * ServiceCoverage
                             */
                            serviceCoverage
                                    .addAvailabilitySolution(availabilitySolution);

                            // Segments are added per combination from that combination's own
                            // solution, so a coverage collects the segments of every combination
                            // sharing its reference.
                            addSegmentToServiceCoverage(serviceCoverage,
                                arrayOfServiceCovInfo, serviceCovInfoIndex,
                                availabilitySolution);

                        }

                    }

                }

            }
        }

        return serviceCoveragesInARecoGroup;
    }

    /**
     * Scans the referencing details of one combination and returns the first baggage reference as
     * qualifier, separator and number joined into one string, or null when there is none.
     */
    private static String returnServiceCoverageReferenceForACombination(
            FareDrivenResponse response, int recoGroup, int combinationIndex) {

        String refQualifier;
        String serviceCoverageReferenceForACombination = null;

        int numberOfReferencingDetails = response
                .getNumberOfRecommendationGroupSegmentFlightReferencingDetails(
                    recoGroup, combinationIndex);

        // Every referencing detail must have a non-null qualifier, since equals is called on it.
        for (int referencingDetailIndex = 0; referencingDetailIndex < numberOfReferencingDetails; referencingDetailIndex++) {

            refQualifier = response
                    .getRecommendationFlightSegmentRefQualifier(recoGroup,
                        combinationIndex, referencingDetailIndex);

            /*
             * Only baggage groups mapped to this RecommendationGroup
             */
            if (refQualifier.equals(FillerConstants.BAGGAGE_QUALIFIER)) {

                String refNumber = response
                        .getRecommendationFlightSegmentRefNumber(recoGroup,
                            combinationIndex, referencingDetailIndex);

                // For details with two flight references and then a baggage reference numbered
                // "2", the result is the baggage qualifier, the separator and "2".
                serviceCoverageReferenceForACombination = refQualifier
                        + FillerConstants.SERVICEQUALIFIER_SERVICEREF
                        + refNumber;
                // Later baggage details of the same combination are ignored.
                break;
            }

        }

        return serviceCoverageReferenceForACombination;
    }

    /*
     * A combination, for our case, can have only one AvailabilitySolution a
     * ServiceCoverage can have several availabilitySolutions
     */
    private static AvailabilitySolution createAvailabilitySolution(
        FareDrivenResponse response,
        int recoGroup,
        int combinationIndex,
        Map<Integer, AvailabilityElementInfo>[] elementsDictionary) {

        // Always a SingleAvailabilitySolution; addSegmentToServiceCoverage relies on this when it
        // casts.
        SingleAvailabilitySolution availabilitySolution = new SingleAvailabilitySolution();

        // One dictionary per bound, so the bound count comes from the array length and not from
        // the response.
        int numberOfBounds = elementsDictionary.length;

        for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {

            // The first referencing details of a combination are read as the flight references of
            // each bound in order: details "4", "7", then baggage give element 4 of bound 0 and
            // element 7 of bound 1.
            Integer refIdForBound = Integer.parseInt(response
                    .getRecommendationFlightSegmentRefNumber(recoGroup,
                        combinationIndex, boundIndex));

            // A reference absent from the bound's dictionary yields a null element here.
            availabilitySolution.addElementAt(boundIndex,
                elementsDictionary[boundIndex].get(refIdForBound));

        }

        return availabilitySolution;
    }

    /*
     * Add the travllers to the serviceCoverage
     */
    private static void addTravellerListToServiceCoverage(
        ServiceCoverage serviceCoverage,
        ServiceCovInfo[] arrayOfServiceCovInfo,
        int serviceCovInfoIndex,
        CommandContext commandContext) {

        // The setter turns a null list into an empty array, so a coverage can end with no
        // travellers.
        Integer[] listTravellerRef = arrayOfServiceCovInfo[serviceCovInfoIndex]
                .getTravellerRef();

        for (int travellerRefIndex = 0; travellerRefIndex < listTravellerRef.length; travellerRefIndex++) {
            // The infant flag is read first because the traveller lookup needs it to resolve the
            // API reference.
            boolean travelerIsInfant = commandContext
                    .isInfant(listTravellerRef[travellerRefIndex]);

            Traveller associatedTraveller = commandContext
                    .getTravellerFromApiReference(
                        listTravellerRef[travellerRefIndex], travelerIsInfant);

            serviceCoverage.addTraveller(associatedTraveller);
        }
    }

    /*
     * Set the service for the serviceCoverage
     */
    private static void addServiceToServiceCoverage(
        ServiceCoverage serviceCoverage,
        ServiceCovInfo[] arrayOfServiceCovInfo,
        int serviceCovInfoIndex,
        Map<String, Map<Integer, IServiceInfo>> servicesDictionary) {

        Map<Integer, IServiceInfo> servicesByTypeMap;
        String serviceQualifier = arrayOfServiceCovInfo[serviceCovInfoIndex]
                .getServiceQualifier();
        int serviceRef = arrayOfServiceCovInfo[serviceCovInfoIndex]
                .getServiceRef();

        // Only infos with the FBA qualifier get a service; coverages with any other qualifier keep
        // none.
        if (serviceQualifier.equals(FillerConstants.SERVICE_QUALIFIER_FOR_FBA)) {
            servicesByTypeMap = servicesDictionary
                    .get(FillerConstants.SERVICE_TYPE_FOR_BAGGAGE);
            // The int service reference is boxed to look up the baggage service of that number; an
            // unknown number sets null.
            serviceCoverage.setService(servicesByTypeMap.get(serviceRef));
        }
    }

    /*
     * Add the covered segments of each bound to the service Coverage
     */
    private static void addSegmentToServiceCoverage(
        ServiceCoverage serviceCoverage,
        ServiceCovInfo[] arrayOfServiceCovInfo,
        int serviceCovInfoIndex,
        AvailabilitySolution availabilitySolution) {

        // Each entry names one bound and the segments of that bound the coverage applies to.
        CoveragePerFlightInfo[] arrayOfCoveragePerFlightInfo = arrayOfServiceCovInfo[serviceCovInfoIndex]
                .getCoveragePerFlightInfo();

        for (int coveragePerFlightInfoIndex = 0; coveragePerFlightInfoIndex < arrayOfCoveragePerFlightInfo.length; coveragePerFlightInfoIndex++) {

            CoveragePerFlightInfo coveragePerFlightInfo = arrayOfCoveragePerFlightInfo[coveragePerFlightInfoIndex];
            int boundNumber = coveragePerFlightInfo.getBoundNumber();

            /*
             * availabilitySolution is a SingleAvailabilitySolution holding one
             * element per bound; bound numbers are 1-based
             */
            AvailabilityElementInfo availabilityElementInfo = ((SingleAvailabilitySolution) availabilitySolution)
                    .getElementAt(boundNumber - 1);

            Integer[] listOfSegmentNumber = coveragePerFlightInfo
                    .getListOfSegmentNumber();

            for (int segmentIndex = 0; segmentIndex < listOfSegmentNumber.length; segmentIndex++) {
                Integer segmentNumber = listOfSegmentNumber[segmentIndex];
                // Segment numbers are 1-based too: bound 2 with segments [1, 3] adds segments at
                // indices 0 and 2 of the second bound's element.
                serviceCoverage.addSegment(availabilityElementInfo
                        .getSegmentAt(segmentNumber - 1));

            }

        }

    }
}
