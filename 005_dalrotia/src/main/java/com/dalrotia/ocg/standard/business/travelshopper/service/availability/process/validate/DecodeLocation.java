/*
 * Resolves the locations in availability requests into the candidate locations that each
 * provider's location decoding service returns, and writes the results back into both the input
 * and the output. Each public decode entry point runs the same three steps in order. It first
 * groups every requested element by the decoding service of each target connector, then sends one
 * decoding command per group and waits for all replies. Finally it builds decoded elements from
 * those replies and replaces each input location that has exactly one candidate with that
 * candidate. The replies must still hold the original decoding inputs, because results are found
 * by position within them.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.LocationDecoding;
import com.dalrotia.ocg.objectmodel.middleware.response.SystemLocationDecoding;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.LocationDecodingCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ConnectorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityProvidersLookupOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; the only per-call state is the map of needed decodings, the response
 * list and an identity cache passed between the private helpers.
 */
public class DecodeLocation
{
    /**
     * Private so the class cannot be instantiated.
     */
    private DecodeLocation() {
        // never called
    }

    /**
     * Decodes the locations of an availability request, including the included locations of
     * transportation availability preferences, and fills the output with the decoded elements and
     * decoded preferences.
     */
    public static void decode(AvailabilityInput input, AvailabilityOutput output,
            ProcessContext context)
        throws ProcessException
    {
        // Copies the request iterator into a list because buildNeededDecoding takes a list.
        List<ProductPreference> listProductPreference = new ArrayList<ProductPreference>();
        Iterator<ProductPreference> itProductPref =
                input.getRequestsIterator();
        while (itProductPref.hasNext()) {
            ProductPreference prodPref = itProductPref.next();
            listProductPreference.add( prodPref );
        }

        // These three steps must run in this order: the map decides what is sent, and
        // fillInputAndOutput reads back the decoding inputs carried in the responses of
        // performDecoding.
        Map neededDecoding = buildNeededDecoding(listProductPreference);
        List responses = performDecoding(neededDecoding, context);
        fillInputAndOutput(input, output, responses);
    }

    /**
     * Same flow as the availability variant, but only the common elements are decoded into the
     * output; availability preferences get no decoded counterpart here.
     */
    public static void decode(AvailabilityProvidersLookupInput input,
            AvailabilityProvidersLookupOutput output, ProcessContext context)
        throws ProcessException
    {
        List<ProductPreference> listProductPreference = new ArrayList<ProductPreference>();
        Iterator<ProductPreference> itProductPref =
                input.getRequestsIterator();
        while (itProductPref.hasNext()) {
            ProductPreference prodPref = itProductPref.next();
            listProductPreference.add( prodPref );
        }

        Map<String, Pair> neededDecoding = buildNeededDecoding(listProductPreference);
        List responses = performDecoding(neededDecoding, context);

        fillInputAndOutput(input, output, responses);
    }

    /**
     * Builds a map from a decoding service key to a pair of (connector id, list of (element
     * preference, connector path) pairs); everything sent later comes from this map, and an empty
     * preference list gives an empty map.
     */
    private static Map<String, Pair> buildNeededDecoding(List<ProductPreference> listProductPreference) {
        Map<String, Pair> neededDecoding = new HashMap<String, Pair>();

        for (ProductPreference pref : listProductPreference) {
            Iterator<RequestedElementSet> itSet =
                pref.getRequestedElementSetsIterator();
            while (itSet.hasNext()) {
                RequestedElementSet set = itSet.next();

                Iterator<RequestedElementPreference> itElementPref =
                    set.getElementsIterator();
                while (itElementPref.hasNext()) {
                    RequestedElementPreference elementPref =
                        itElementPref.next();

                    // Every element of a set is paired with every target system of the same
                    // product preference, so two elements and three systems give six
                    // addNeededDecoding calls.
                    Iterator<TargetSystemPath> itSystem =
                        pref.getTargetSystemsIterator();
                    while (itSystem.hasNext()) {
                        TargetSystemPath system = itSystem
                            .next();
                        addNeededDecoding(system, elementPref, neededDecoding);
                    }
                }
            }
        }
        return neededDecoding;
    }

    /**
     * Records that one element must be decoded through one target system, grouping by decoding
     * service so connectors sharing a service share one request.
     */
    private static void addNeededDecoding(TargetSystemPath system,
            RequestedElementPreference element, Map<String, Pair> neededDecoding) {
        try {
            // The first entry of the target system path is the connector id used to look up the
            // connector configuration.
            String connectorID = system.getSystemAt(0);

            ConnectorDescriptor descriptor =
                    ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID);

            ConnectorDescriptor.Service service =
                descriptor
                    .getService(Connector.Service.LOCATION_DECODING);

            // A connector without a location decoding service is logged and skipped, so its
            // locations are simply not decoded by it.
            if (service == null) {
                if (TravelShopperLog.isErrorEnabled()) {
                    TravelShopperLog.error("Location decoding service not defined "
                        + "for connector '" + connectorID + "'.");
                }
                return;
            }

            // Two connectors whose decoding service has the same component type and name produce
            // the same key; for paths [A, x] and [B, y] both mapping to type T and name N, the key
            // is TN and the command is sent under connector A, the first one seen.
            String key = service.getBusinessComponentType()
                    + service.getBusinessComponentName();

            List<Pair> list;
            // The first system for a key creates the pair with a new empty list; later systems
            // append to that same list through the pair.
            Pair pair = neededDecoding.get(key);
            if (pair == null) {
                list = new LinkedList<Pair>();
                pair = new Pair<String, List<Pair>>(connectorID, list);
                neededDecoding.put(key, pair);
            } else {
                list = (List<Pair>) pair.getSecond();
            }

            // the connector path is the target system path without its first entry (the connector id)
            TargetSystemPath connectorSystemPath = new TargetSystemPath();
            Iterator<String> itSys = (Iterator<String>) system.getSystemsIterator();
            // Skips the connector id so only the remaining systems are copied into the connector
            // path.
            itSys.next();
            while (itSys.hasNext()) {
                connectorSystemPath.addSystem( itSys.next() );
            }

            // An element is matched by identity and the path by equals, so the same element
            // requested twice through the same path is listed only once.
            boolean found = false;
            Iterator it = list.iterator();
            while (!found && it.hasNext()) {
                Pair p = (Pair) it.next();
                if (p.getOne() == element && p.getSecond().equals(connectorSystemPath))
                    found = true;
            }
            if (!found)
                list.add(new Pair(element, connectorSystemPath));

        } catch (UnknownConnectorException e) {
            // An unknown connector id is handed to the assertion handler instead of being thrown
            // to the caller.
            AssertionFailedHandler.shouldNeverHappen(e);
        }
    }

    /**
     * Turns each map entry into one location decoding command for its connector and runs all
     * commands through the context's command processor, returning its response list.
     */
    private static List performDecoding(Map neededDecoding,
            ProcessContext context)
        throws ProcessException
    {
        // One command per distinct decoding service key, so the list size is known in advance.
        List commands = new ArrayList(neededDecoding.size());

        Iterator it = neededDecoding.values().iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();

            LocationDecodingInput input = new LocationDecodingInput();
            // Flattens every element and path of the group into one decoding input, one entry per
            // distinct location.
            fillDecodingInput(input, (List) pair.getSecond());

            LocationDecodingCommand command =
                    new LocationDecodingCommand(input, context.getConfiguration());

            commands.add(new ConnectorCommand(
                    (byte) 0, (String) pair.getOne(),
                    Connector.Service.LOCATION_DECODING, command));
        }

        // The callback does nothing for intermediate or final results; the responses are taken
        // only from the returned list, whose entries are read later as pairs of request and
        // service response.
        return context.getCommandProcessor().process(context.getConfiguration(), commands,
                new CallbackTarget() {

                    @Override
                    protected void _processIntermediate(
                            CommandProcessingResponse response)
                    {
                        // not used
                    }

                    @Override
                    protected void _processFinally(Collection response) {
                        // not used
                    }
                }, false);
    }

    /**
     * Adds the locations of every (element preference, connector path) pair of one group to the
     * shared decoding input.
     */
    private static void fillDecodingInput(LocationDecodingInput input, List elements)
    {
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            RequestedElementPreference element =
                (RequestedElementPreference) pair.getOne();
            TargetSystemPath connectorSystemPath =
                (TargetSystemPath) pair.getSecond();
            fillDecodingInput(input, element, connectorSystemPath);
        }
    }

    /**
     * Collects every location of an element: from, to and each via for a transportation element,
     * at for a local service element, and any included locations of a transportation availability
     * preference. Other element types add nothing from the element itself.
     */
    private static void fillDecodingInput(LocationDecodingInput input,
            RequestedElementPreference elementPref,
            TargetSystemPath connectorSystemPath)
    {
        RequestedElement element = elementPref.getElement();
        if (element instanceof RequestedTransportationElement)
        {
            RequestedTransportationElement e =
                (RequestedTransportationElement) element;
            fillDecodingInput(input, e.getFrom(), connectorSystemPath);
            fillDecodingInput(input, e.getTo(), connectorSystemPath);
            Iterator<RequestedLocation> viasIterator = e.getViasIterator();
            while (viasIterator.hasNext()) {
                RequestedLocation viaLocation = viasIterator.next();
                fillDecodingInput(input, viaLocation, connectorSystemPath);
            }
        }
        else if (element instanceof RequestedLocalServiceElement)
        {
            RequestedLocalServiceElement e =
                (RequestedLocalServiceElement) element;
            fillDecodingInput(input, e.getAt(), connectorSystemPath);
        }

        // Included locations are sent as well so fillInputAndOutput can later find decodings for
        // them in the responses.
        ElementAvailabilityPreference elemAvailPref =
                elementPref.getAvailabilityPreference();
        if (elemAvailPref != null &&
                (elemAvailPref instanceof TransportationElementAvailabilityPreference))
        {
            TransportationElementAvailabilityPreference transElemAvailPref =
                    (TransportationElementAvailabilityPreference) elemAvailPref;
            Iterator it = transElemAvailPref.getIncludedLocationsIterator();
            while (it.hasNext())
            {
                fillDecodingInput(input, (Location) it.next(), connectorSystemPath);
            }
        }
    }

    /**
     * Adds each alternative location of one requested location.
     */
    private static void fillDecodingInput(LocationDecodingInput input,
            RequestedLocation location, TargetSystemPath connectorSystemPath)
    {
        Iterator it = location.getLocationsIterator();
        while (it.hasNext())
            fillDecodingInput(input, (Location) it.next(), connectorSystemPath);
    }

    /**
     * Keeps one decoding entry per distinct location, compared by equals, and adds the connector
     * path to that entry's list of target systems if it is not there yet.
     */
    private static void fillDecodingInput(LocationDecodingInput input, Location location,
            TargetSystemPath connectorSystemPath)
    {
        Iterator itLoc = input.getLocationsIterator();
        while (itLoc.hasNext()) {
            SystemLocationDecodingInput loc = (SystemLocationDecodingInput) itLoc.next();
            // A match ends the method, so a new entry is created only when no equal location
            // exists yet.
            if (loc.getLocation().equals(location)) {
                boolean found = false;
                Iterator itSys = loc.getTargetSystemsIterator();
                while (!found && itSys.hasNext()) {
                    TargetSystemPath sys = (TargetSystemPath) itSys.next();
                    if (sys.equals(connectorSystemPath))
                        found = true;
                }
                if (!found)
                    loc.addTargetSystem(connectorSystemPath);
                return;
            }
        }

        // First occurrence of a location: a new entry with this path as its only target system.
        SystemLocationDecodingInput loc =
            new SystemLocationDecodingInput();
        loc.setLocation(location);
        loc.addTargetSystem(connectorSystemPath);
        input.addLocation(loc);
    }

    /**
     * Builds one decoded element per transportation or local service element, then rewrites the
     * input locations from those decoded elements.
     */
    private static void fillInputAndOutput(AvailabilityProvidersLookupInput input,
            AvailabilityProvidersLookupOutput output, List responses)
    {
        // Identity cache shared by all lookups, so the same Location instance reached from two
        // places maps to one DecodedLocation object.
        IdentityHashMap done = new IdentityHashMap();

        Iterator<RequestedElement> itElement =
                input.getCommon().getElementsIterator();
        while (itElement.hasNext()) {
            RequestedElement element =
                itElement.next();
            if (element instanceof RequestedTransportationElement) {
                output.getAvailabilityProvidersLookupOutput().addDecodedElement(
                        getDecodedElement((RequestedTransportationElement) element,
                                done, responses));
            } else if (element instanceof RequestedLocalServiceElement) {
                output.getAvailabilityProvidersLookupOutput().addDecodedElement(
                        getDecodedElement((RequestedLocalServiceElement) element,
                                done, responses));
            }
        }

        // Walks the input elements and the decoded elements side by side; only the two handled
        // element types advance the decoded iterator, matching how the decoded elements were added
        // above. This runs after every decoded element is built, so each one is built from the
        // locations that were actually sent for decoding.
        Iterator it = input.getCommon().getElementsIterator();
        Iterator it2 = output.getAvailabilityProvidersLookupOutput().getDecodedElementsIterator();
        while (it.hasNext() && it2.hasNext()) {
            RequestedElement element = (RequestedElement) it.next();
            if (element instanceof RequestedTransportationElement) {
                replaceInputLocations((RequestedTransportationElement) element,
                        (DecodedTransportationElement) it2.next());
            } else if (element instanceof RequestedLocalServiceElement) {
                replaceInputLocations((RequestedLocalServiceElement) element,
                        (DecodedLocalServiceElement) it2.next());
            }
        }
    }

    /**
     * Fills the availability output in three passes: decoded elements, decoded included locations
     * of transportation availability preferences, then replacement of the element locations in the
     * input.
     */
    private static void fillInputAndOutput(AvailabilityInput input,
                                           AvailabilityOutput output, List responses)
    {
        IdentityHashMap done = new IdentityHashMap();

        Iterator itElement =
                input.getCommon().getElementsIterator();
        while (itElement.hasNext()) {
            RequestedElement element = (RequestedElement) itElement.next();
            if (element instanceof RequestedTransportationElement) {
                output.getAvailabilityOutput().addDecodedElement(
                        getDecodedElement((RequestedTransportationElement) element,
                                          done, responses));
            } else if (element instanceof RequestedLocalServiceElement) {
                output.getAvailabilityOutput().addDecodedElement(
                        getDecodedElement((RequestedLocalServiceElement) element,
                                          done, responses));
            }
        }

        // Visits every element preference of every set and product preference, the same traversal
        // buildNeededDecoding used to collect the included locations.
        Iterator itProductPreference = input.getRequestsIterator();
        while (itProductPreference.hasNext()) {
            ProductPreference productPreference =
                    (ProductPreference) itProductPreference.next();
            Iterator itRequestedElementSet =
                    productPreference.getRequestedElementSetsIterator();
            while (itRequestedElementSet.hasNext()) {
                RequestedElementSet requestedElementSet =
                        (RequestedElementSet) itRequestedElementSet.next();
                Iterator itRequestedElementPreference =
                        requestedElementSet.getElementsIterator();
                while (itRequestedElementPreference.hasNext()) {
                    RequestedElementPreference requestedElementPreference =
                            (RequestedElementPreference) itRequestedElementPreference.next();
                    ElementAvailabilityPreference elementAvailabilityPreference =
                            requestedElementPreference.getAvailabilityPreference();
                    if (elementAvailabilityPreference != null &&
                            (elementAvailabilityPreference instanceof
                            TransportationElementAvailabilityPreference))
                    {
                        TransportationElementAvailabilityPreference transElemAvailPref =
                            (TransportationElementAvailabilityPreference)
                            elementAvailabilityPreference;
                        DecodedTransportationElementAvailabilityPreference
                            decodedTransElemAvailPref = null;
                        // Reads the size once; removing and re-adding at the same index keeps the
                        // size at n, so the indices stay valid during the loop.
                        int n = transElemAvailPref.getIncludedLocationsSize();
                        for (int i = 0; i < n; i++)
                        {
                            Location originalLocation =
                                    transElemAvailPref.getIncludedLocationAt(i);
                            DecodedLocation decodedLocations =
                                    getDecodedLocation(originalLocation, done, responses);
                            if (decodedLocations != null)
                            {
                                // The decoded preference is created on the first decoded included
                                // location, so one decoded preference is added to the output for
                                // each transportation availability preference that has any.
                                if (decodedTransElemAvailPref == null)
                                {
                                    decodedTransElemAvailPref =
                                            new DecodedTransportationElementAvailabilityPreference();
                                    decodedTransElemAvailPref.setRequestedElement(
                                            requestedElementPreference.getElement());
                                    output.getAvailabilityOutput().addDecodedAvailabilityPreference(
                                            decodedTransElemAvailPref);
                                }
                                decodedTransElemAvailPref.addIncludedLocation(decodedLocations);
                                // Only an unambiguous result replaces the included location in the
                                // input; with zero or several candidates the original location
                                // stays.
                                if (decodedLocations.getPossibilitiesSize() == 1)
                                {
                                    Location decodedLoc =
                                            decodedLocations.getPossibilityAt(0);
                                    transElemAvailPref.removeIncludedLocationAt(i);
                                    transElemAvailPref.addIncludedLocationAt(i, decodedLoc);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same side-by-side walk as in the lookup variant: decoded elements were added only for
        // the two handled types, in input order.
        Iterator it = input.getCommon().getElementsIterator();
        Iterator it2 = output.getAvailabilityOutput().getDecodedElementsIterator();
        while (it.hasNext() && it2.hasNext()) {
            RequestedElement element = (RequestedElement) it.next();
            if (element instanceof RequestedTransportationElement) {
                replaceInputLocations((RequestedTransportationElement) element,
                        (DecodedTransportationElement) it2.next());
            } else if (element instanceof RequestedLocalServiceElement) {
                replaceInputLocations((RequestedLocalServiceElement) element,
                        (DecodedLocalServiceElement) it2.next());
            }
        }
    }

    /**
     * Replaces from, to and via locations of a transportation element with their single decoded
     * candidate where there is one.
     */
    private static void replaceInputLocations(RequestedTransportationElement element,
            DecodedTransportationElement decoded)
    {
        replaceInputLocations(element.getFrom(), decoded.getFromLocationsIterator());
        replaceInputLocations(element.getTo(), decoded.getToLocationsIterator());
        // Copies the flat decoded via list because extractMatchingDecodedViaLocations removes
        // entries from it as they are used.
        List<DecodedLocation> decodedViaLocationList =
                new ArrayList<DecodedLocation>(decoded.getViaLocationsSize());
        Iterator<DecodedLocation> decodedViaLocationIterator =
                decoded.getViaLocationsIterator();
        while (decodedViaLocationIterator.hasNext())
        {
            decodedViaLocationList.add(decodedViaLocationIterator.next());
        }
        // Each requested via gets only the decoded entries that match its own locations, in the
        // order of those locations.
        Iterator<RequestedLocation> requestedViaLocationIterator =
                element.getViasIterator();
        while (requestedViaLocationIterator.hasNext())
        {
            RequestedLocation requestedViaLocation = requestedViaLocationIterator.next();
            List<DecodedLocation> matchingDecodedViaLocationList =
                    extractMatchingDecodedViaLocations(
                            requestedViaLocation, decodedViaLocationList);
            replaceInputLocations(requestedViaLocation,
                    matchingDecodedViaLocationList.iterator());
        }
    }

    /**
     * Picks, for each location of one via, the first remaining decoded entry whose user location
     * equals its code, removing it from the shared list. Example: vias [PAR] and [LON, PAR] with
     * decoded entries PAR1, LON, PAR2 give [PAR1] for the first via and [LON, PAR2] for the
     * second.
     */
    private static List<DecodedLocation> extractMatchingDecodedViaLocations(
            RequestedLocation requestedViaLocation,
            List<DecodedLocation> decodedViaLocationList)
    {
        List<DecodedLocation> matchingDecodedViaLocationList =
                new ArrayList<DecodedLocation>();
        Iterator<Location> locationIterator = requestedViaLocation.getLocationsIterator();
        while (locationIterator.hasNext())
        {
            Location location = locationIterator.next();
            String locationCode = location.getLocation().getCode();
            for (DecodedLocation decodedViaLocation : decodedViaLocationList)
            {
                // Decoded via entries form one flat list across all vias, so they are split back
                // by comparing the requested code with the user location set in
                // getDecodedLocation. Each location therefore finds at least its own entry. When
                // vias share a code, the earliest remaining entry is taken and removed from the
                // list.
                if (locationCode.equals(decodedViaLocation.getUserLocation()))
                {
                    matchingDecodedViaLocationList.add(decodedViaLocation);
                    decodedViaLocationList.remove(decodedViaLocation);
                    break;
                }
            }
        }
        return matchingDecodedViaLocationList;
    }

    /**
     * Replaces the at locations of a local service element with their single decoded candidate
     * where there is one.
     */
    private static void replaceInputLocations(RequestedLocalServiceElement element,
            DecodedLocalServiceElement decoded)
    {
        replaceInputLocations(element.getAt(), decoded.getAtLocationsIterator());
    }

    /**
     * Rebuilds the requested location's list, taking one decoded entry per location in order. The
     * iterator must hold at least as many entries as there are locations, or next throws.
     */
    private static void replaceInputLocations(RequestedLocation requestedLocation,
            Iterator<DecodedLocation> decodedLocationIterator)
    {
        List<Location> newLocationList =
                new ArrayList<Location>(requestedLocation.getLocationsSize());
        Iterator<Location> it = requestedLocation.getLocationsIterator();
        while (it.hasNext())
        {
            Location originalLocation = it.next();
            DecodedLocation decodedLocation = decodedLocationIterator.next();
            // Exactly one candidate replaces the location; none or several keep the original.
            if (decodedLocation.getPossibilitiesSize() == 1)
            {
                Location firstPossibility = decodedLocation.getPossibilityAt(0);
                newLocationList.add(firstPossibility);
            } else {
                newLocationList.add(originalLocation);
            }
        }

        // The new list is built first and swapped in afterwards, because the locations are still
        // being iterated above.
        requestedLocation.clearLocations();
        for (Location newLocation : newLocationList)
        {
            requestedLocation.addLocation(newLocation);
        }
    }

    /**
     * Builds the decoded transportation element from the decoded from, to and via locations, one
     * decoded entry per requested location, in order.
     */
    private static DecodedTransportationElement getDecodedElement(
            RequestedTransportationElement element, IdentityHashMap done,
            List responses)
    {
        DecodedTransportationElement decoded =
                new DecodedTransportationElement();

        // From
        Collection list = getDecodedLocations(element.getFrom(), done, responses);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            decoded.addFromLocation((DecodedLocation) it.next());
        }

        // To
        list = getDecodedLocations(element.getTo(), done, responses);
        Iterator it1 = list.iterator();
        while (it1.hasNext()) {
            decoded.addToLocation((DecodedLocation) it1.next());
        }

        // Via
        Iterator<RequestedLocation> viasIterator = element.getViasIterator();
        // All vias are appended to one flat list, so the boundaries between vias are lost;
        // extractMatchingDecodedViaLocations recovers them by code.
        while (viasIterator.hasNext()) {
            RequestedLocation viaLocation = viasIterator.next();
            list = getDecodedLocations(viaLocation, done, responses);
            for (DecodedLocation decodedViaLocation : (Collection<DecodedLocation>) list) {
                decoded.addViaLocation(decodedViaLocation);
            }
        }

        return decoded;
    }

    /**
     * Builds the decoded local service element from its at locations.
     */
    private static DecodedLocalServiceElement getDecodedElement(
            RequestedLocalServiceElement element, IdentityHashMap done,
            List responses)
    {
        DecodedLocalServiceElement decoded =
                new DecodedLocalServiceElement();

        // At
        Collection list = getDecodedLocations(element.getAt(), done, responses);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            decoded.addAtLocation((DecodedLocation) it.next());
        }

        return decoded;
    }

    /**
     * Returns one decoded location per location, in the same order, which replaceInputLocations
     * relies on.
     */
    private static Collection getDecodedLocations(RequestedLocation location, IdentityHashMap done,
            List responses)
    {
        Collection result = new ArrayList(location.getLocationsSize());
        Iterator it = location.getLocationsIterator();
        while (it.hasNext()) {
            result.add(getDecodedLocation((Location) it.next(), done, responses));
        }
        return result;
    }

    /**
     * Gathers, for one location, the candidates from every response whose decoding input contains
     * an equal location, caching the result by identity. A location that no response contains gets
     * a result with no candidates.
     */
    private static DecodedLocation getDecodedLocation(Location location, IdentityHashMap done,
            List responses)
    {
        DecodedLocation result = (DecodedLocation) done.get(location);
        if (result != null) return result;

        result = new DecodedLocation();
        // Cached before the responses are scanned, so every later lookup of this instance returns
        // this same object.
        done.put(location, result);

        // The user location is the requested code, which later lets decoded via entries be split
        // back per via.
        result.setUserLocation(location.getLocation().getCode());

        Iterator it = responses.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            LocationDecodingInput input =
                ((LocationDecodingCommand) ((ConnectorRequest) pair.getOne())
                    .getProviderConnectorCommand().getCommand()).getLocationDecodingInput();
            // Finds the position of the first equal location in this command's decoding input; -1
            // means this response did not decode it.
            int index = -1;
            for (int i = 0; i < input.getLocationsSize() && index == -1; i++) {
                SystemLocationDecodingInput sld =
                    input.getLocationAt(i);
                Location l = sld.getLocation();
                if (l.equals(location))
                    index = i;
            }
            if (index == -1) continue;
            // The response's decodings are read at the same index as the input entry, so the
            // output order must follow the input order.
            LocationDecoding decoding =
                (((LocationDecodingResponse)
                   ((ConnectorServiceResponse) pair.getSecond()).getResponse())
                    .getLocationDecodingOutput()).getDecodingAt(index);

            enhanceDecodedLocation(result, decoding);
        }

        return result;
    }

    /**
     * Appends every candidate from every system decoding of one response, so candidates from
     * several connectors and systems accumulate in one decoded location, duplicates included.
     */
    private static void enhanceDecodedLocation(DecodedLocation location,
            LocationDecoding decoding)
    {
        Iterator itSys = decoding.getDecodingsIterator();
        while (itSys.hasNext()) {
            SystemLocationDecoding sys = (SystemLocationDecoding) itSys.next();
            Iterator it = sys.getPossibilitiesIterator();
            while (it.hasNext()) {
                location.addPossibility((Location) it.next());
            }
        }
    }
}
