/*
 * Finds every location in the trip input's transportation elements, sends the distinct ones to the
 * location-decoding connectors reachable from the distinct requests' target systems, and writes
 * the answers back. decode drives the steps in order: getLocations fills the shared lists and the
 * map from each input Location to its DecodedLocation entries, getDecodersAndSystems groups target
 * paths by decoding business component, buildRequests makes one ServiceRequest per group,
 * processRequests runs them one after another, and updateInputAndCreateDecodedElements fills
 * possibilities and overwrites the input Location instances that got exactly one answer. The
 * DecodedLocation objects are shared between the returned list and the map, so filling them
 * through the map also fills the result.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecodingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.SystemLocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperMultipleException;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.decoding.LocationDecodingCommand;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.BusinessComponent;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.Connector;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessor;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.middleware.validation.helper.ValidationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Provides method to build location decoding requests and to process them.
 * 
 */
public class DecodeLocation {
    /**
     * All members are static, so the class is never instantiated.
     */
    private DecodeLocation() {
        // Nothing
    }

    /**
     * Processes the given input to decode the locations contained in it.
     * <p>
     * After processing, the given input is updated with the decoded locations
     * and a list of DecodedElements (containing as many element as the input).
     * 
     * @param input
     *            The input.
     * @param requests
     *            The locations decoders to use.
     * @param siteContext
     *            The site context to provide to the connectors.
     * @param originalInput
     *            The original input, which has provided the "input" parameter.
     *            It is only here for the exceptions thrown to contain this
     *            information.
     * @return The decoded elements.
     * @throws ProcessException
     * @throws FareShopperException
     * @throws InvalidConfigurationException
     */
    public static List decode(ShopperCoreTripInput input, Iterator requests, SiteContext siteContext,
        Input originalInput) throws ProcessException, FareShopperException, InvalidConfigurationException {
        // locationsToDecode holds one entry per group of equal locations, allLocationsInstances
        // holds every Location object found, decodedElements is the result, and originalDecodedMap
        // links each location to the DecodedLocation entries it must fill.
        List locationsToDecode = new LinkedList();
        List allLocationsInstances = new LinkedList();
        List decodedElements = new LinkedList();
        Map originalDecodedMap = new HashMap();
        getLocations(input, locationsToDecode, allLocationsInstances, decodedElements, originalDecodedMap);

        // With no location, or below with no decoding system, a fresh empty list is returned
        // rather than decodedElements, and the input is left unchanged.
        if (locationsToDecode.isEmpty()) {
            return new LinkedList();
        }

        Collection systems = getDecodersAndSystems(requests);
        if (systems.isEmpty()) {
            return new LinkedList();
        }

        // Requests carry only the distinct locations, so two equal locations in different bounds
        // are decoded once.
        List decodingRequests = buildRequests(systems, locationsToDecode, siteContext);
        List decodingResponses = processRequests(decodingRequests);
        // Any error from the responses is thrown from here after all responses were applied, so a
        // partial update of the input is possible before the exception.
        updateInputAndCreateDecodedElements(decodingResponses, originalDecodedMap, originalInput, allLocationsInstances);
        return decodedElements;
    }

    /**
     * Builds one DecodedTransportationElement per transportation element and gathers its from and
     * to locations.
     */
    private static void getLocations(ShopperCoreTripInput input, List locationsToDecode, List allLocationsInstances,
        List decodedElements, Map originalDecodedMap) {
        // Get all the locations to decode
        Iterator itElement = input.getRequestedElementsIterator();
        while (itElement.hasNext()) {
            RequestedElement element = (RequestedElement) itElement.next();
            // Other element types get no entry, so decodedElements has one entry per
            // transportation element, not per requested element.
            if (!(element instanceof RequestedTransportationElement)) {
                continue;
            }

            RequestedTransportationElement bound = (RequestedTransportationElement) element;
            DecodedTransportationElement decoded = new DecodedTransportationElement();
            decodedElements.add(decoded);
            getLocations(bound.getFrom(), true, locationsToDecode, allLocationsInstances, decoded, originalDecodedMap);
            getLocations(bound.getTo(), false, locationsToDecode, allLocationsInstances, decoded, originalDecodedMap);
        }
    }

    /**
     * Adds one DecodedLocation to the from or to side of decoded for each location of reqLoc and
     * records it under that location in originalDecodedMap.
     */
    private static void getLocations(RequestedLocation reqLoc, boolean isFrom, List locationsToDecode,
        List allLocationsInstances, DecodedTransportationElement decoded, Map originalDecodedMap) {
        // An empty requested location leaves that side of the decoded element without entries.
        if (ValidationHelper.isEmptyRequestedLocation(reqLoc)) {
            return;
        }

        Iterator itLoc = reqLoc.getLocationsIterator();
        while (itLoc.hasNext()) {
            Location loc = (Location) itLoc.next();

            DecodedLocation dloc = new DecodedLocation();
            if (isFrom) {
                decoded.addFromLocation(dloc);
            } else {
                decoded.addToLocation(dloc);
            }

            // The map uses Location equality, so equal locations from several bounds share one
            // list; for bounds A to B and B to A, A maps to two DecodedLocation objects.
            List list = (List) originalDecodedMap.get(loc);
            if (list == null) {
                list = new LinkedList();
                originalDecodedMap.put(loc, list);
            }
            list.add(dloc);

            addLocation(loc, locationsToDecode, allLocationsInstances);
        }
    }

    /**
     * allLocationsInstances keeps every object, duplicates included, because each one must be
     * overwritten later; locationsToDecode keeps only the first of equal locations.
     */
    private static void addLocation(Location loc, List locationsToDecode, List allLocationsInstances) {
        allLocationsInstances.add(loc);
        if (locationsToDecode.contains(loc)) {
            return;
        }

        locationsToDecode.add(loc);
    }

    /**
     * Groups the target system paths of all requests by the location-decoding business component
     * of their first connector, returning pairs of that component and the list of remaining paths.
     */
    private static Collection getDecodersAndSystems(Iterator requests) throws InvalidConfigurationException {
        // Get all the locations decoding systems
        Map decoders = new HashMap();
        while (requests.hasNext()) {
            ShopperDistinctRequest request = (ShopperDistinctRequest) requests.next();

            Iterator itSystem = request.getTargetSystemsIterator();
            while (itSystem.hasNext()) {
                TargetSystemPath system = (TargetSystemPath) itSystem.next();
                // The first element of each path names the connector that receives the decoding
                // request.
                String connectorID = system.getSystemAt(0);

                Connector connector = ConnectorManager.getInstance().getConnector(connectorID);
                BusinessComponent bc = connector.getBusinessComponent(Service.Descriptor.LOCATION_DECODING);

                // Connectors whose decoding component has the same type and name share one entry,
                // so paths X/Y and Z/W both end up in one group when X and Z use the same
                // component.
                String key = bc.getType().toString() + bc.getName();
                Pair pair = (Pair) decoders.get(key);
                List systems;
                if (pair == null) {
                    systems = new LinkedList();
                    pair = new Pair(bc, systems);
                    decoders.put(key, pair);
                } else {
                    systems = (List) pair.getSecond();
                }
                // A shallow clone is changed instead of the request's own path, and dropping the
                // first hop leaves the part the connector forwards to, so X/Y becomes Y.
                TargetSystemPath newSystem = (TargetSystemPath) system.shallowClone();
                newSystem.removeSystemAt(0);
                systems.add(newSystem);
            }
        }
        return decoders.values();
    }

    /**
     * Builds one location decoding request per component group, each holding every distinct
     * location.
     */
    private static List buildRequests(Collection systems, List locations, SiteContext siteContext) {
        // Build the requests
        List requests = new ArrayList(systems.size());
        Iterator itDecoder = systems.iterator();
        while (itDecoder.hasNext()) {
            Pair pair = (Pair) itDecoder.next();

            LocationDecodingInput input = new LocationDecodingInput();
            Iterator itLoc = locations.iterator();
            while (itLoc.hasNext()) {
                Location loc = (Location) itLoc.next();

                SystemLocationDecodingInput subInput = new SystemLocationDecodingInput();
                // A deep clone is sent so the request does not share the input's Location object;
                // responses are matched back by equality.
                try {
                    subInput.setLocation((Location) loc.deepClone());
                } catch (DeepCloneException e) {
                    // Ignored: the location stays unset
                }

                // Every location of the request carries all the remaining paths of its group.
                Iterator itSystem = ((List) pair.getSecond()).iterator();
                while (itSystem.hasNext()) {
                    subInput.addTargetSystem((TargetSystemPath) itSystem.next());
                }

                input.addLocation(subInput);
            }

            BusinessComponent bc = (BusinessComponent) pair.getOne();
            requests.add(new ServiceRequest(bc.getConnectorID(), Service.Descriptor.LOCATION_DECODING.toString(),
                new LocationDecodingCommand(), input, siteContext));
        }
        return requests;
    }

    /**
     * No callback is given, so the responses come back as the returned list, whose elements are
     * read as pairs below.
     */
    private static List processRequests(List requests) throws ProcessException {
        // Process the requests
        ShopperProcessor processor = new ShopperProcessor("FareShopper");
        return processor.process(new FareShopperConfiguration(), requests, null, false);
    }

    /**
     * Applies each response to the shared decoded entries and input locations, collecting errors
     * instead of stopping at the first one.
     */
    private static void updateInputAndCreateDecodedElements(List decodingResponses, Map originalDecodedMap,
        Input input, List allLocationsInstances) throws FareShopperException {
        // Process responses and build
        List errors = new LinkedList();
        Iterator itResponse = decodingResponses.iterator();
        while (itResponse.hasNext()) {
            // The second element of each pair is the connector response.
            ServiceResponse resp = (ServiceResponse) ((Pair) itResponse.next()).getSecond();
            // A failed connector only adds its service error; other responses are still applied.
            if (resp instanceof ServiceFailureResponse) {
                errors.add(((ServiceFailureResponse) resp).getServiceError());
                continue;
            }

            LocationDecodingResponse decodingResponse = (LocationDecodingResponse) resp.getResponse();
            LocationDecodingOutput output = decodingResponse.getLocationDecodingOutput();

            Iterator itDecoding = output.getDecodingIterator();
            while (itDecoding.hasNext()) {
                LocationDecoding decoding = (LocationDecoding) itDecoding.next();

                Location original = decoding.getOriginalLocation();
                // Without an original location the answer cannot be matched to any requested
                // location.
                if (original == null) {
                    errors.add(new FareShopperBusinessException(
                            "Invalid decoding response: no original location in LocationDecoding object.", input));
                    continue;
                }

                // Lookup is by equality with the deep clone sent in the request.
                List decodedList = (List) originalDecodedMap.get(original);
                if (decodedList == null) {
                    errors.add(new FareShopperBusinessException(
                            "Invalid decoding response: the original location given does not correspond"
                                + " to any requested location.", input));
                    continue;
                }

                // Set user location for all the decoded locations
                Iterator itDecoded = decodedList.iterator();
                while (itDecoded.hasNext()) {
                    DecodedLocation decoded = (DecodedLocation) itDecoded.next();
                    // Each DecodedLocation records the code of the location as the user gave it,
                    // or an empty string if it had none.
                    decoded.setUserLocation(original.getLocation() != null ? original.getLocation().getCode() : "");
                }

                // Add all possibilities as answered
                Location loc = null;
                // loc keeps the first possibility over all systems and several turns true at the
                // second one, whichever system gives it.
                boolean several = false;
                Iterator itSystem = decoding.getDecodingsIterator();
                while (itSystem.hasNext()) {
                    SystemLocationDecoding system = (SystemLocationDecoding) itSystem.next();
                    Iterator itPossibility = system.getPossibilitiesIterator();
                    while (itPossibility.hasNext()) {
                        Location possibility = (Location) itPossibility.next();

                        // With A1 from one system and A2 from another, both become possibilities
                        // of every entry, several is true and the input locations are left
                        // unchanged.
                        if (loc == null) {
                            loc = possibility;
                        } else {
                            several = true;
                        }

                        Iterator itDecoded1 = decodedList.iterator();
                        while (itDecoded1.hasNext()) {
                            DecodedLocation decoded = (DecodedLocation) itDecoded1.next();
                            decoded.addPossibility(possibility);
                        }
                    }
                }

                // Update and remove the location only if there is a unique solution
                if (loc == null || several) {
                    continue;
                }

                // The map key is one of the instances overwritten below, so the list is keyed
                // again by the unchanged original for a later decoder answering for it.
                originalDecodedMap.put(original, originalDecodedMap.remove(original));

                // Every input instance equal to the original is overwritten with the unique
                // answer, whichever bound it came from.
                Iterator it = allLocationsInstances.iterator();
                while (it.hasNext()) {
                    Location oloc = (Location) it.next();

                    if (!oloc.equals(original)) {
                        continue;
                    }

                    oloc.setCity(loc.getCity());
                    oloc.setCodeType(loc.getCodeType());
                    oloc.setCountry(loc.getCountry());
                    oloc.setLocation(loc.getLocation());
                    oloc.setLocationType(loc.getLocationType());
                    oloc.setState(loc.getState());

                    // Overwritten instances are removed so a later response for the same location
                    // cannot overwrite them again.
                    it.remove();
                }
            }
        }

        // Throw an exception if errors occured
        if (!errors.isEmpty()) {
            // Several errors are thrown together; a single one is rethrown as is when it is
            // already a FareShopperException and wrapped otherwise.
            if (errors.size() > 1) {
                throw new FareShopperMultipleException("Errors occured while decoding locations", errors);
            } else {
                Throwable t = (Throwable) errors.get(0);

                if (t instanceof FareShopperException) {
                    throw (FareShopperException) t;
                } else {
                    throw new FareShopperBusinessException("Error during location decoding", t, input);
                }
            }
        }
    }
}
