/*
 * Turns a FareDrivenResponse into nested lookup maps keyed by service type, walking the response
 * purely by nested indices. getServiceCoveragePerService goes down four levels: service group,
 * service coverage, coverage entry, then bound and leg. Each coverage entry becomes a
 * ServiceCovInfo carrying traveller references and per-bound segment numbers.
 * createServicesDictionary instead maps each group's reference numbers to baggage allowances or
 * service fee descriptions. All methods are static and share no state, and every textual reference
 * is parsed as a decimal integer, so a non-numeric reference raises NumberFormatException.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @see ServiceFeeGroupBuilder
 * 
 */
public class ServiceFeeGroupBuilderHelper {

    /**
     * This method return a map with the service coverage reference as the key of each entry
     * The value of each entry is an array of ServiceCovInfo Objects
     * @param fareDrivenResponse
     * @param serviceIndex
     * @return Map<Integer, ServiceCovInfo[]>
     */
    private static Map<Integer, ServiceCovInfo[]> getInformationPerServiceCoverage(final FareDrivenResponse fareDrivenResponse,
            final int serviceIndex) {

        // Keyed by the parsed coverage reference, so two coverages with the same reference keep
        // only the later array.
        final Map<Integer, ServiceCovInfo[]> infoPerServiceCoverage = new HashMap<>();
        // A count of zero leaves the map empty rather than null, so callers can iterate without a
        // check.
        final int numberOfServiceCoverage = fareDrivenResponse.getNumberOfServiceCoverage(serviceIndex);
        for (int serviceCoverageIndex = 0; serviceCoverageIndex < numberOfServiceCoverage; serviceCoverageIndex++) {
            final String serviceCoverageRef = fareDrivenResponse.getRefOfServiceCoverage(serviceIndex, serviceCoverageIndex);
            final ServiceCovInfo[] serviceCovInfo = createListOfServiceCovInfoPerServiceCoverage(fareDrivenResponse, serviceIndex, serviceCoverageIndex);
            // The reference text becomes the key, e.g. "3" gives key 3; the array stored is
            // already fully populated with travellers and bounds.
            infoPerServiceCoverage.put(Integer.parseInt(serviceCoverageRef), serviceCovInfo);
        }
        return infoPerServiceCoverage;
    }

    /**
     * This method builds, for each service type, the information per service coverage
     * @param fareDrivenResponse
     * @return Map<String, Map<Integer, ServiceCovInfo[]>>
     */
    public static Map<String, Map<Integer, ServiceCovInfo[]>> getServiceCoveragePerService(final FareDrivenResponse fareDrivenResponse) {

        // Outer key is the service type string taken from each service fees group.
        final Map<String, Map<Integer, ServiceCovInfo[]>> coveragesPerService = new HashMap<>();
        final int numberOfServics = fareDrivenResponse.getNumberOfServiceFeesGroup();

        for (int serviceIndex = 0; serviceIndex < numberOfServics; serviceIndex++) {
            final String serviceType = fareDrivenResponse.getServiceType(serviceIndex);
            final Map<Integer, ServiceCovInfo[]> infoPerServiceCoverage = getInformationPerServiceCoverage(fareDrivenResponse, serviceIndex);
            // If two groups report the same service type, the later group's coverage map replaces
            // the earlier one.
            coveragesPerService.put(serviceType, infoPerServiceCoverage);
        }
        return coveragesPerService;
    }

    /**
     * Builds one ServiceCovInfo per coverage entry, in response order, into an array sized by the
     * reported count. A count of zero yields an empty array.
     */
    private static ServiceCovInfo[] createListOfServiceCovInfoPerServiceCoverage(final FareDrivenResponse fareDrivenResponse, final int serviceIndex,
            final int serviceCoverageIndex) {

        final int numberOfServiceCovInfo = fareDrivenResponse.getNumberOfServiceCovForServiceCoverage(serviceIndex, serviceCoverageIndex);
        final ServiceCovInfo[] listOfServiceCovInfo = new ServiceCovInfo[numberOfServiceCovInfo];
        for (int serviceCovIndex = 0; serviceCovIndex < numberOfServiceCovInfo; serviceCovIndex++) {
            final ServiceCovInfo serviceCovInfo = new ServiceCovInfo();

            final String serviceRef = fareDrivenResponse.getServiceRefForServiceCov(serviceIndex, serviceCoverageIndex, serviceCovIndex);
            // Service reference is stored as an int, so leading zeros in the response text are
            // lost, e.g. "07" becomes 7.
            serviceCovInfo.setServiceRef(Integer.parseInt(serviceRef));

            final String serviceQualifier = fareDrivenResponse.getServiceQualiferForServiceCov(serviceIndex, serviceCoverageIndex, serviceCovIndex);
            serviceCovInfo.setServiceQualifier(serviceQualifier);

            // Traveller references for this entry are collected before the bound data; both only
            // read the response, so their order does not matter.
            final Integer[] listOfTravellerRef = createListOfTravellerRef(fareDrivenResponse, serviceIndex, serviceCoverageIndex, serviceCovIndex);
            serviceCovInfo.setTravellerRef(listOfTravellerRef);

            // One CoveragePerFlightInfo per bound, each holding that bound's leg numbers.
            final CoveragePerFlightInfo[] coveragePerFlightInfo = createSegmentNumberListInABound(fareDrivenResponse, serviceIndex,
                    serviceCoverageIndex, serviceCovIndex);
            serviceCovInfo.setCoveragePerFlightInfo(coveragePerFlightInfo);

            listOfServiceCovInfo[serviceCovIndex] = serviceCovInfo;
        }
        return listOfServiceCovInfo;
    }

    /**
     * Array position matches the traveller index in the response, so the order of travellers is
     * preserved.
     */
    private static Integer[] createListOfTravellerRef(final FareDrivenResponse fareDrivenResponse, final int serviceIndex,
            final int serviceCoverageIndex, final int serviceCovIndex) {

        final int numberOfTravellerPerServiceCov = fareDrivenResponse.getNumberOfTravellersForServiceCov(serviceIndex, serviceCoverageIndex,
                serviceCovIndex);
        final Integer[] listOfTravellerRef = new Integer[numberOfTravellerPerServiceCov];
        for (int travellerIndex = 0; travellerIndex < numberOfTravellerPerServiceCov; travellerIndex++) {
            final String travellerRef = fareDrivenResponse.getTravellerRefForServiceCov(serviceIndex, serviceCoverageIndex, serviceCovIndex,
                    travellerIndex);
            // Each reference is parsed independently; one malformed reference aborts the whole
            // dictionary build.
            listOfTravellerRef[travellerIndex] = Integer.parseInt(travellerRef);
        }
        return listOfTravellerRef;
    }

    /**
     * This method returns all the segments numbers for a specific bound.
     * Each bound is represented by a coveragePerFlightinfo
     * @param fareDrivenResponse
     * @param serviceIndex
     * @param serviceCoverageIndex
     * @param serviceCovIndex
     * @return
     */
    private static CoveragePerFlightInfo[] createSegmentNumberListInABound(final FareDrivenResponse fareDrivenResponse, final int serviceIndex,
            final int serviceCoverageIndex, final int serviceCovIndex) {

        // The bound count sizes the array, and every slot is filled by the loop below, so no null
        // entries remain.
        final int numberOfBoundsForServiceCov = fareDrivenResponse.getNumberOfBoundsForServiceCov(serviceIndex, serviceCoverageIndex, serviceCovIndex);
        final CoveragePerFlightInfo[] listOfCoveragePerFlightInfo = new CoveragePerFlightInfo[numberOfBoundsForServiceCov];

        for (int coveragePerFlightInfoIndex = 0; coveragePerFlightInfoIndex < numberOfBoundsForServiceCov; coveragePerFlightInfoIndex++) {
            final CoveragePerFlightInfo coveragePerFlightInfo = new CoveragePerFlightInfo();
            final String boundNumber = fareDrivenResponse.getBoundReferenceForCoveragePerFlight(serviceIndex, serviceCoverageIndex, serviceCovIndex,
                    coveragePerFlightInfoIndex);
            // Bound number comes from the bound reference text, not from the loop index, so it can
            // differ from the array position.
            coveragePerFlightInfo.setBoundNumber(Integer.parseInt(boundNumber));
            // Leg list is resolved with the same four indices plus the bound index, one level
            // deeper in the response.
            coveragePerFlightInfo.setListOfSegmentNumber(createListOfSegmentInACoveragePerFlightInfo(fareDrivenResponse, serviceIndex,
                    serviceCoverageIndex, serviceCovIndex, coveragePerFlightInfoIndex));
            listOfCoveragePerFlightInfo[coveragePerFlightInfoIndex] = coveragePerFlightInfo;
        }

        return listOfCoveragePerFlightInfo;
    }

    /**
     * Reads the leg references of one bound; despite the names, the values are the legs reported
     * for that bound.
     */
    private static Integer[] createListOfSegmentInACoveragePerFlightInfo(final FareDrivenResponse fareDrivenResponse, final int serviceIndex,
            final int serviceCoverageIndex, final int serviceCovIndex, final int coveragePerFlightInfoIndex) {

        final int numberOfSegmentInACoveragePerFlightInfo = fareDrivenResponse.getNumberOfLegsForBoundInCoveragePerFlight(serviceIndex,
                serviceCoverageIndex, serviceCovIndex, coveragePerFlightInfoIndex);
        final Integer[] listOfSegmentInACoveragePerFlightInfo = new Integer[numberOfSegmentInACoveragePerFlightInfo];
        for (int legIndex = 0; legIndex < numberOfSegmentInACoveragePerFlightInfo; legIndex++) {
            final String legNumber = fareDrivenResponse.getLegReferenceForBoundInCoveragePerFlight(serviceIndex, serviceCoverageIndex, serviceCovIndex,
                    coveragePerFlightInfoIndex, legIndex);
            // Slot i holds the i-th leg reference, e.g. references "1","2" give {1, 2}.
            listOfSegmentInACoveragePerFlightInfo[legIndex] = Integer.parseInt(legNumber);
        }
        return listOfSegmentInACoveragePerFlightInfo;
    }

    /**
     * This method creates the service dictionary based on information from the fare driven response
     * taking in account the serviceType
     * @param fareDrivenResponse
     * @return
     */
    public static Map<String, Map<Integer, IServiceInfo>> createServicesDictionary(final FareDrivenResponse fareDrivenResponse) {

        final Map<String, Map<Integer, IServiceInfo>> servicesByTypeMap = new HashMap<>();
        // Reassigned on each pass; only its value in the current iteration is used.
        String serviceType = null;
        // Iterates the same service fees groups as getServiceCoveragePerService, so both maps
        // share the same set of type keys.
        final int numberOfServiceFees = fareDrivenResponse.getNumberOfServiceFeesGroup();
        for (int serviceIndex = 0; serviceIndex < numberOfServiceFees; serviceIndex++) {

            // determined ServiceType
            serviceType = fareDrivenResponse.getServiceType(serviceIndex);

            Map<Integer, IServiceInfo> servicesMap = createServicesMap(fareDrivenResponse, serviceIndex, serviceType);
            // A repeated service type overwrites the dictionary built for the earlier group with
            // that type.
            servicesByTypeMap.put(serviceType, servicesMap);
        }

        return servicesByTypeMap;
    }

    private static Map<Integer, IServiceInfo> createServicesMap(final FareDrivenResponse fareDrivenResponse, final int serviceIndex, final String serviceType) {

        // Starts as an empty map so that a type matching neither branch still gets an empty,
        // non-null dictionary.
        Map<Integer, IServiceInfo> servicesMap = new HashMap<>();
        // Baggage matching is case-sensitive while the fees branch below ignores case; a type
        // differing from the baggage constant only in case therefore falls through.
        if (FillerConstants.SERVICE_TYPE_FOR_BAGGAGE.equals(serviceType)) {
            servicesMap = createBaggageAllowanceDictionary(fareDrivenResponse, serviceIndex);

        }
        else if (FillerConstants.SERVICE_FEES_TYPE.equalsIgnoreCase(serviceType)) {
            servicesMap = createServiceFeesDictionary(fareDrivenResponse, serviceIndex);

        }
        return servicesMap;
    }

    //KEY - Fee Desccription Group number
    //VALUE - Service Fees info
    static Map<Integer, IServiceInfo> createServiceFeesDictionary(final FareDrivenResponse fareDrivenResponse, final int serviceIndex) {

        // Key is the fee description group number; value is a ServiceInfo built from the service
        // detail at the same index.
        final Map<Integer, IServiceInfo> srvcFeesMap = new HashMap<>();
        final int numberOfServiceDetailGrp = fareDrivenResponse.getNumberOfServiceDetailsGrp(serviceIndex);
        // Each service detail group yields one entry; duplicate group numbers keep the last detail
        // read.
        for (int serviceDetail = 0; serviceDetail < numberOfServiceDetailGrp; serviceDetail++) {
            final ServiceInfo serviceInfo = new ServiceInfo();

            // Subtype, service group and commercial name all come from the same detail index, so
            // they describe one service.
            serviceInfo.setSubType(fareDrivenResponse.getServiceOptionInfoSubType(serviceIndex, serviceDetail));
            serviceInfo.setServiceType(fareDrivenResponse.getServiceDescriptionInfoServiceGroup(serviceIndex, serviceDetail));
            serviceInfo.setDescription(fareDrivenResponse.getCommercialNameFreeText(serviceIndex, serviceDetail));
            // Integer.valueOf parses the text like parseInt, so a non-numeric group number raises
            // NumberFormatException.
            srvcFeesMap.put(Integer.valueOf(fareDrivenResponse.getFeeDescriptionGrpNumber(serviceIndex, serviceDetail)), serviceInfo);
        }
        return srvcFeesMap;
    }

    private static Map<Integer, IServiceInfo> createBaggageAllowanceDictionary(final FareDrivenResponse fareDrivenResponse, final int serviceIndex) {

        final Map<Integer, IServiceInfo> baggageMap = new HashMap<>();

        // Count of baggage groups for this service group; zero leaves the map empty.
        final int numberOfBaggageGroup = fareDrivenResponse.getNumberOfBaggageGroups(serviceIndex);

        for (int baggageIndex = 0; baggageIndex < numberOfBaggageGroup; baggageIndex++) {

            // Baggage reference text becomes the map key after parsing.
            final String baggageRef = fareDrivenResponse.getBaggageRef(serviceIndex, baggageIndex);

            // Building the allowance is delegated to ServiceFeeGroupBuilder with the same indices,
            // keeping that logic in one place.
            final BaggageAllowance baggageAllowance = ServiceFeeGroupBuilder.createBaggageAllowance(fareDrivenResponse, serviceIndex, baggageIndex);

            // baggage allowances are stored through the raw map view
            ((Map) baggageMap).put(Integer.valueOf(baggageRef), baggageAllowance);

        }

        // Returned map may hold BaggageAllowance values inserted through the raw view, so callers
        // reading entries as IServiceInfo rely on that type being compatible.
        return baggageMap;

    }
}
