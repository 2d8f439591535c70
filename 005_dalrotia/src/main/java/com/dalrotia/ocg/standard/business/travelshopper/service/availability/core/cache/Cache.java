/*
 * Caches availability requests and their provider responses so that repeated searches can be
 * answered without calling the provider again. Entries form a tree: a common-parameters entry
 * holds product preferences, and each preference holds one RequestState per connector and target
 * system. Each processing round gets a byte ticket and a CacheBuckets with a creation time,
 * listing for each command ID the states that still need a provider response. process() matches
 * incoming connector commands against the tree, swaps in a CommandFromCache for every state that
 * already has a valid response, and hands the bucket to a CacheStorer. The clean methods drop
 * tickets from states and prune any entry left with nothing under it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerKeyInValueMap;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.AsynchronousCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.ResponseMergerCriteria;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.util.ProductPreferenceUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Cache implements Externalizable
{
    private static final long serialVersionUID = 2627887949657922447L;

    /**
     * Cache entry for one set of common availability parameters, which are matched by areEquals,
     * together with the product preferences requested with them.
     */
    static class CoreInput
    {
        /**
         * Common parameters used to match later requests and to rebuild a provider input in
         * buildProviderAvailabilityInput.
         */
        CoreAvailabilityInput coreInput;

        public CoreInput(CoreAvailabilityInput coreInput)
        {
            this.coreInput = coreInput;
        }

        /**
         * Preferences seen with these parameters; getPreference searches them in insertion order.
         */
        Collection<Preference> preferences = new LinkedList<Preference>();

        /**
         * Cache entry for one product preference under a CoreInput; it owns the request states of
         * every connector and system queried for it.
         */
        static class Preference
        {
            /**
             * Back link to the owning CoreInput, which buildProviderAvailabilityInput follows;
             * transient, so default Java serialization leaves it out.
             */
            transient CoreInput parent;
            ProductPreference preference;

            public Preference(CoreInput parent, ProductPreference pref)
            {
                this.parent = parent;
                this.preference = pref;
            }

            /**
             * One state per connector and target system path, found by getState and added by
             * createState.
             */
            Collection<RequestState> states = new LinkedList<RequestState>();
        }
    }

    /**
     * Per-ticket record of a processing round: its timestamp, which isCacheValid measures against
     * the validity period, and the states each command still has to fetch.
     */
    static class CacheBuckets implements IntegerKeyInValueMap.Value
    {
        /**
         * Key in the buckets map, as returned by getKey.
         */
        byte ticket;
        /**
         * Creation time of the round; compared with the configured validity period to decide
         * whether responses tied to this ticket are stale.
         */
        Date timestamp;

        public CacheBuckets(byte ticket)
        {
            this.ticket = ticket;
            this.timestamp = new Date();
        }

        /**
         * Leaves ticket at zero and timestamp null; both must be set before the bucket is timed by
         * isCacheValid.
         */
        CacheBuckets()
        {
        }

        /**
         * Commands of this round, keyed by command ID through Command.getKey.
         */
        IntegerKeyInValueMap<Command> commands = new IntegerKeyInValueMap<Command>(2);

        /**
         * States that one connector command sends to its provider in this round.
         */
        static class Command implements IntegerKeyInValueMap.Value
        {
            byte commandID;
            /**
             * Ordered like the target systems that were not served from cache, so getState(index)
             * is positional within that order.
             */
            List<RequestState> states;

            Command(byte id, List<RequestState> states)
            {
                commandID = id;
                this.states = states;
            }

            public int getKey()
            {
                return commandID;
            }

            /**
             * Linear search comparing the full target system path with equals; returns the first
             * match, or null when the command did not include that path.
             */
            public RequestState getStateByTSSystem(TargetSystemPath TSSystem)
            {
                Iterator<RequestState> it = states.iterator();
                while (it.hasNext())
                {
                    RequestState state = it.next();
                    if (state.TSSystem.equals(TSSystem))
                    {
                        return state;
                    }
                }
                return null;
            }

            /**
             * Positional access; an index outside the list is not checked here.
             */
            public RequestState getState(int index)
            {
                return states.get(index);
            }
        }

        /**
         * Replaces any earlier entry with the same command ID, because the map keys each Command
         * by its ID.
         */
        void put(byte commandID, List<RequestState> systems)
        {
            commands.put(new CacheBuckets.Command(commandID, systems));
        }

        public int getKey()
        {
            return ticket;
        }
    }

    /**
     * Roots of the entry tree, searched linearly by getCore.
     */
    Collection<CoreInput> inputs = new LinkedList<CoreInput>();
    /**
     * Next ticket to hand out; allocateTicket returns it and then increments it.
     */
    byte ticketCounter = 0;
    /**
     * Index of every RequestState by id, used for lookups by id and for building merged results.
     */
    IntegerKeyInValueMap<RequestState> requestStates = new IntegerKeyInValueMap<RequestState>(3);
    /**
     * One bucket per ticket that has been processed; a ticket is valid only while its bucket is
     * here.
     */
    IntegerKeyInValueMap<CacheBuckets> buckets = new IntegerKeyInValueMap<CacheBuckets>(2);
    /**
     * Source of RequestState ids; reset restarts it at zero.
     */
    int requestStateCounter = 0;

    /**
     * Delegates the whole layout to CacheSerializer so reading and writing stay symmetric.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        CacheSerializer.read(in, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        CacheSerializer.write(out, this);
    }

    /**
     * Returns the current counter and then increments it, so tickets are handed out 0, 1, 2 and so
     * on until reset sets the counter back to zero.
     */
    public byte allocateTicket()
    {
        return ticketCounter++;
    }

    /**
     * Gives back the ticket only if it is the latest one allocated and no bucket was stored for
     * it. For example, with the counter at 5, freeing ticket 4 with no bucket sets the counter to
     * 4, so the next allocateTicket hands out 4 again; freeing ticket 3 does nothing.
     */
    public void freeTicketIfNothingDone(byte ticket)
    {
        if (ticket != ticketCounter - 1)
        {
            return;
        }
        CacheBuckets cb = buckets.get(ticket);
        if (cb == null)
        {
            ticketCounter--;
        }
    }

    /**
     * Drops every entry and bucket and restarts both counters, so tickets and state ids are reused
     * from zero afterwards.
     */
    public void reset()
    {
        if (TravelShopperLog.isDebugEnabled())
        {
            TravelShopperLog.debug("Core cache reset");
        }
        ticketCounter = 0;
        inputs = new LinkedList<CoreInput>();
        requestStates = new IntegerKeyInValueMap<RequestState>(3);
        buckets = new IntegerKeyInValueMap<CacheBuckets>(2);
        requestStateCounter = 0;
    }

    /**
     * Per-call record tying a request's common-parameter ID to the cache entry chosen for it, so
     * several commands that share one common ID search the cache only once.
     */
    private static class TempCore
    {
        CoreInput core;

        public TempCore(CoreInput core)
        {
            this.core = core;
        }

        /**
         * Maps each preference ID of the request to the cache preference entry chosen for it in
         * this call.
         */
        Map<Integer, CoreInput.Preference> prefs = new HashMap<Integer, CoreInput.Preference>();
    }

    /**
     * Commands are edited in place: target systems with a valid cached response are removed from
     * their requests, and a CommandFromCache for each is appended to commands. Returns null, after
     * reporting through AssertionFailedHandler, if a command is not a connector command; entries
     * already created for earlier commands then stay in the cache.
     */
    public CacheStorer process(Collection<ProcessorCommand> commands, byte ticket, CoreCallbackTarget callback, ResponseMergerCriteria merger, Configuration cfg, byte refTicket)
    {
        if (TravelShopperLog.isDebugEnabled())
        {
            TravelShopperLog.debug("Core cache process");
        }

        // Filled only when a merger is given; it is then narrowed per connector and system for
        // each CommandFromCache.
        Collection<RequestState> previousResultsToMerge = null;
        if (merger != null)
        {
            previousResultsToMerge = getRequestStates(null);
        }

        // States already given to a command in this call, so two requests for the same preference
        // and system get distinct states.
        Collection<RequestState> usedStates = new LinkedList<RequestState>();
        // Cached replacements, appended to commands only after the loop because the loop is still
        // iterating over commands and removing from it.
        Collection<CommandFromCache> additionalCommands = new LinkedList<CommandFromCache>();
        CacheBuckets cacheBuckets = new CacheBuckets(ticket);
        // Keyed by the common-parameter ID of each request.
        Map<Integer, TempCore> cores = new HashMap<Integer, TempCore>();

        Iterator<ProcessorCommand> itCommand = commands.iterator();
        while (itCommand.hasNext())
        {
            ProcessorCommand cmd = itCommand.next();
            // Asynchronous wrappers are unwrapped to reach the connector command they carry.
            if (cmd instanceof AsynchronousCommand)
            {
                cmd = ((AsynchronousCommand) cmd).getEmbeddedCommand();
            }
            if (!(cmd instanceof ConnectorCommand))
            {
                AssertionFailedHandler.shouldNeverHappen(this);
                return null;
            }
            ConnectorCommand ccmd = (ConnectorCommand) cmd;
            String connectorID = ccmd.getProviderConnectorID();
            if (TravelShopperLog.isDebugEnabled())
            {
                TravelShopperLog.debug(" + Command for connector " + connectorID);
            }
            List<RequestState> commandStates = new LinkedList<RequestState>();
            // Counts every target system of this command in iteration order, including those
            // answered from cache, and gives each CommandFromCache its position.
            byte requestIndex = 0;
            AvailabilityInput input = (AvailabilityInput) ccmd.getCommand().getRequest();
            TempCore tmpCore = cores.get(input.getCommon().getId());
            if (tmpCore == null)
            {
                if (TravelShopperLog.isDebugEnabled())
                {
                    TravelShopperLog.debug("   + Request ID " + input.getCommon().getId() + " not yet processed: try to find the same common parameters in the cache");
                }
                // Falls back to matching by parameter content, so a new request with a different
                // ID can reuse an existing entry.
                CoreInput cacheCore = getCore(input.getCommon());
                if (cacheCore == null)
                {
                    if (TravelShopperLog.isDebugEnabled())
                    {
                        TravelShopperLog.debug("     + Not found: create a new entry in the cache.");
                    }
                    cacheCore = createCore(input.getCommon());
                }
                else
                {
                    if (TravelShopperLog.isDebugEnabled())
                    {
                        TravelShopperLog.debug("     + Found.");
                    }
                }
                tmpCore = new TempCore(cacheCore);
                cores.put(input.getCommon().getId(), tmpCore);
            }
            else
            {
                if (TravelShopperLog.isDebugEnabled())
                {
                    TravelShopperLog.debug("   + Request ID " + input.getCommon().getId() + " already processed: reuse the same entry in the cache.");
                }
            }
            Iterator<ProductPreference> itPref = input.getRequestsIterator();
            while (itPref.hasNext())
            {
                ProductPreference pref = itPref.next();
                CoreInput.Preference cachePref = null;
                if (cachePref == null)
                {
                    if (TravelShopperLog.isDebugEnabled())
                    {
                        TravelShopperLog.debug("   + Preference ID " + pref.getId() + " not yet processed: try to find the same preferences in the cache");
                    }
                    // Preferences are matched by similarity within the chosen core entry only.
                    cachePref = getPreference(tmpCore.core, pref);
                    if (cachePref == null)
                    {
                        if (TravelShopperLog.isDebugEnabled())
                        {
                            TravelShopperLog.debug("     + Not found: create a new entry in the cache.");
                        }
                        cachePref = createPreference(tmpCore.core, pref);
                    }
                    else
                    {
                        if (TravelShopperLog.isDebugEnabled())
                        {
                            TravelShopperLog.debug("     + Found.");
                        }
                    }
                    tmpCore.prefs.put(pref.getId(), cachePref);
                }
                else
                {
                    if (TravelShopperLog.isDebugEnabled())
                    {
                        TravelShopperLog.debug("   + Preference ID " + pref.getId() + " already processed: reuse the same entry in the cache.");
                    }
                }
                // Iterated with its own iterator so that systems served from cache can be removed
                // from the preference.
                Iterator<TargetSystemPath> itSys = pref.getTargetSystemsIterator();
                while (itSys.hasNext())
                {
                    TargetSystemPath sys = itSys.next();

                    RequestState state = getState(cachePref, connectorID, sys, usedStates);
                    if (state == null)
                    {
                        if (TravelShopperLog.isDebugEnabled())
                        {
                            TravelShopperLog.debug("   + State doesn't exist: create a new one. (" + EntityToXML.toXML(sys, "System", false, false) + ").");
                        }
                        state = createState(cachePref, connectorID, sys);
                    }
                    else
                    {
                        // A state with no tickets skips the timeout check, so any response it
                        // holds is reused as is.
                        if (state.ticket.length > 0)
                        {
                            byte lastTicket = state.ticket[0];
                            for (int i = 1; i < state.ticket.length; i++)
                            {
                                if (state.ticket[i] > lastTicket)
                                {
                                    lastTicket = state.ticket[i];
                                }
                            }
                            if (TravelShopperLog.isDebugEnabled())
                            {
                                TravelShopperLog.debug("   + State found, last ticket = " + lastTicket + "(" + EntityToXML.toXML(sys, "System", false, false) + ").");
                            }
                            // Validity is judged from the newest ticket's bucket; if that bucket
                            // has already been cleaned, the response counts as expired.
                            if (!isCacheValid(cfg, lastTicket))
                            {
                                // Only the response is dropped; the state itself is reused and
                                // goes back to being fetched from the provider.
                                state.response = null;
                                if (TravelShopperLog.isDebugEnabled())
                                {
                                    TravelShopperLog.debug("   + State is not valid anymore (time out): remove the cached response.");
                                }
                            }
                        }
                    }
                    // Marked as used before either branch, so a later command in this call cannot
                    // claim it again.
                    usedStates.add(state);
                    if (state.response != null)
                    {
                        if (TravelShopperLog.isDebugEnabled())
                        {
                            TravelShopperLog.debug("   + State already contains the response: replace the command by a CommandFromCache.");
                        }
                        // Removes the system from the outgoing request, so the provider is not
                        // asked for it again.
                        itSys.remove();
                        additionalCommands.add(new CommandFromCache(ccmd, state, ticket, callback, ccmd.getID(), requestIndex, pref.getProductType(),
                                previousResultsToMerge != null ? RequestStateFilter.Util.filter(previousResultsToMerge.iterator(), new RequestStateFilter.ByConnectorSystem(
                                        connectorID, sys))
                                        : null));

                    }
                    else
                    {
                        // Only states without a response are recorded in the bucket, and they keep
                        // the order of the remaining systems.
                        commandStates.add(state);
                    }
                    requestIndex++;
                }
                // A preference left with no systems is dropped from the request.
                if (pref.getTargetSystemsSize() == 0)
                {
                    itPref.remove();
                }
            }
            // A command whose requests were all answered from cache is removed entirely and gets
            // no entry in the bucket.
            if (input.getRequestsSize() == 0)
            {
                itCommand.remove();
            }
            else
            {
                cacheBuckets.put(ccmd.getID(), commandStates);
            }
        }
        // Appended at the end, after all the original commands that are still left.
        commands.addAll(additionalCommands);
        // Stored even when it is empty, which makes the ticket valid for isValidTicket and stops
        // freeTicketIfNothingDone from releasing it.
        buckets.put(cacheBuckets);
        return new CacheStorer(this, callback, merger, cacheBuckets, refTicket, cfg);
    }

    /**
     * A ticket whose bucket is gone counts as expired.
     */
    private boolean isCacheValid(Configuration cfg, byte ticket)
    {
        CacheBuckets cb = buckets.get(ticket);
        if (cb == null)
        {
            return false;
        }
        return isCacheValid(cfg, cb.timestamp);
    }

    /**
     * The period is configured in seconds. With 300, a bucket created 299 s ago is valid (299000 <
     * 300000) and one created exactly 300 s ago is not.
     */
    private static boolean isCacheValid(Configuration cfg, Date timestamp)
    {
        return (System.currentTimeMillis() - timestamp.getTime()) < (cfg.getCacheValidityPeriod() * 1000L);
    }

    /**
     * First entry in insertion order whose parameters match by areEquals, or null.
     */
    private CoreInput getCore(CoreAvailabilityInput core)
    {
        Iterator<CoreInput> it = inputs.iterator();
        while (it.hasNext())
        {
            CoreInput ci = it.next();
            if (areEquals(core, ci.coreInput))
            {
                return ci;
            }
        }
        return null;
    }

    private CoreInput createCore(CoreAvailabilityInput core)
    {
        CoreInput ci = new CoreInput(core);
        inputs.add(ci);
        return ci;
    }

    /**
     * First preference of the entry that areEquals finds similar, or null.
     */
    private CoreInput.Preference getPreference(CoreInput ci, ProductPreference pref)
    {
        Iterator<CoreInput.Preference> it = ci.preferences.iterator();
        while (it.hasNext())
        {
            CoreInput.Preference cp = it.next();
            if (areEquals(pref, cp.preference))
            {
                return cp;
            }
        }
        return null;
    }

    private CoreInput.Preference createPreference(CoreInput ci, ProductPreference pref)
    {
        CoreInput.Preference cp = new CoreInput.Preference(ci, pref);
        ci.preferences.add(cp);
        return cp;
    }

    /**
     * Finds a state of this preference for the given connector and system that is not already in
     * usedStates, comparing by identity. Returns null when none fits, so the caller creates a new
     * one.
     */
    private RequestState getState(CoreInput.Preference cp, String connectorID, TargetSystemPath connectorSystem, Collection<RequestState> usedStates)
    {
        Iterator<RequestState> it = cp.states.iterator();
        while (it.hasNext())
        {
            RequestState state = it.next();
            // The state's path must hold at least one element, since next() is called without
            // hasNext().
            Iterator<String> itSys = state.TSSystem.getSystemsIterator();
            // The first element of a stored path is taken as the connector ID and must match
            // before the rest is compared.
            if (!itSys.next().equals(connectorID))
            {
                continue;
            }
            boolean used = false;
            Iterator<RequestState> it2 = usedStates.iterator();
            while (it2.hasNext())
            {
                if (it2.next() == state)
                {
                    used = true;
                    break;
                }
            }

            if (!used)
            {
                // The remaining elements of the stored path, after the connector ID, are compared
                // with the full requested system path.
                if (ObjectHelper.equals(connectorSystem.getSystemsIterator(), itSys))
                {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Gives the new state the next id and registers it both under its preference and in the id
     * index.
     */
    private RequestState createState(CoreInput.Preference cp, String connectorID, TargetSystemPath connectorSystem)
    {
        RequestState state = new RequestState(cp, requestStateCounter++, connectorID, connectorSystem);
        cp.states.add(state);
        requestStates.put(state);
        return state;
    }

    /**
     * Compares in order: traveller count, element counts, trip type, distance unit, each element
     * in sequence, each traveller in sequence, then trip duration. The order of elements and
     * travellers matters.
     */
    private boolean areEquals(CoreAvailabilityInput c1, CoreAvailabilityInput c2)
    {
        if (c1.getTravellersSize() != c2.getTravellersSize())
        {
            return false;
        }
        // Parameters without any requested element never match anything, not even an identical
        // empty request, so each such request gets its own entry.
        if ((c1.getElementsSize() == 0) || (c2.getElementsSize() == 0))
        {
            return false;
        }
        if (c1.getElementsSize() != c2.getElementsSize())
        {
            return false;
        }
        // Trip type is compared with equals on the first value, so it must be non-null; distance
        // unit and trip duration go through the null-tolerant areSame.
        if (!c1.getTripType().equals(c2.getTripType()))
        {
            return false;
        }
        if (!areSame(c1.getDistanceUnit(), c2.getDistanceUnit()))
        {
            return false;
        }
        // Both sizes were checked equal above, so the two iterators run out together.
        Iterator<RequestedElement> it1 = c1.getElementsIterator();
        Iterator<RequestedElement> it2 = c2.getElementsIterator();
        while (it1.hasNext())
        {
            if (!it1.next().equals(it2.next()))
            {
                return false;
            }
        }
        Iterator<Traveller> it11 = c1.getTravellersIterator();
        Iterator<Traveller> it21 = c2.getTravellersIterator();
        while (it11.hasNext())
        {
            if (!it11.next().equals(it21.next()))
            {
                return false;
            }
        }
        if (!areSame(c1.getTripDuration(), c2.getTripDuration()))
        {
            return false;
        }
        return true;
    }

    /**
     * Delegates to ProductPreferenceUtil.areSimilar with fixed flags, so a match is similarity as
     * that utility defines it rather than strict equality.
     */
    private boolean areEquals(ProductPreference p1, ProductPreference p2)
    {
        return ProductPreferenceUtil.areSimilar(p1, p2, false, true);
    }

    /**
     * Two nulls are equal; a null never equals a non-null value.
     */
    private boolean areSame(Object o1, Object o2)
    {
        if (o1 == null)
        {
            return o2 == null;
        }
        return o1.equals(o2);
    }

    /**
     * Looks up each id in order and skips ids whose lookup yields null; ids must not be null.
     * Without a filter the list is presized to the id count, and with one a linked list is used
     * because the size is unknown.
     */
    public Collection<RequestState> getRequestStates(int[] ids, RequestStateFilter filter)
    {
        Collection<RequestState> result = filter == null ? new ArrayList<RequestState>(ids.length) : new LinkedList<RequestState>();

        for (int i = 0; i < ids.length; i++)
        {
            RequestState state = getRequestState(ids[i]);
            if (state != null)
            {
                if (filter == null || filter.accept(state))
                {
                    result.add(state);
                }
            }
        }
        return result;
    }

    public RequestState getRequestState(int id)
    {
        return requestStates.get(id);
    }

    /**
     * Filters the whole state index.
     */
    public Collection<RequestState> getRequestStates(RequestStateFilter filter)
    {
        return RequestStateFilter.Util.filter(requestStates.values(), filter);
    }

    /**
     * True while the ticket's bucket exists, that is, after process stored it and until a clean
     * drops it or reset clears everything.
     */
    public boolean isValidTicket(byte ticket)
    {
        return (buckets.get(ticket) != null);
    }

    /**
     * Decides which tickets a clean pass removes from states and buckets.
     */
    private static interface Cleaner
    {
        boolean needToBeClean(byte ticket);
    }

    /**
     * Removes exactly the listed tickets; each byte is boxed for the contains lookup.
     */
    private static class CleanerByTicket implements Cleaner
    {
        private Collection<Byte> ticketsToRemove;

        public CleanerByTicket(Collection<Byte> ticketsToRemove)
        {
            this.ticketsToRemove = ticketsToRemove;
        }

        public boolean needToBeClean(byte ticket)
        {
            return ticketsToRemove.contains(ticket);
        }

    }

    public void cleanTickets(Collection<Byte> ticketsToRemove)
    {
        clean(new CleanerByTicket(ticketsToRemove));
    }

    /**
     * Removes every ticket at or below the limit.
     */
    private static class CleanerByMax implements Cleaner
    {
        private byte max;

        public CleanerByMax(byte max)
        {
            this.max = max;
        }

        public boolean needToBeClean(byte ticket)
        {
            return (ticket <= max);
        }

    }

    /**
     * Keeps the last depth tickets before the given one. For example, ticket 10 with depth 3
     * cleans tickets up to 7, while ticket 2 with depth 5 returns without cleaning.
     */
    public void clean(byte ticket, byte depth)
    {
        if (depth >= ticket)
        {
            return;
        }
        // Cast is safe: depth is smaller than ticket here, so the difference fits in a byte.
        clean(new CleanerByMax((byte) (ticket - depth)));
    }

    /**
     * Walks states, then preferences, then core entries, removing each one left empty. If no core
     * entry remains, reset clears everything, including buckets and counters; otherwise only
     * buckets whose ticket the cleaner selects are removed.
     */
    private void clean(Cleaner cleaner)
    {
        if (TravelShopperLog.isDebugEnabled())
        {
            TravelShopperLog.debug("Core cache: clean");
        }
        Iterator<CoreInput> itInput = inputs.iterator();
        while (itInput.hasNext())
        {
            CoreInput core = itInput.next();
            Iterator<CoreInput.Preference> itPref = core.preferences.iterator();
            while (itPref.hasNext())
            {
                CoreInput.Preference pref = itPref.next();
                Iterator<RequestState> itState = pref.states.iterator();
                while (itState.hasNext())
                {
                    RequestState state = itState.next();
                    byte[] tickets = state.ticket;
                    // Count of tickets removed so far; slot i is always refilled from i + nbDel.
                    int nbDel = 0;
                    // compact the tickets in place, skipping those to clean
                    for (int i = 0; ((i + nbDel) < tickets.length); i++)
                    {
                        // Example with tickets [1,5,2,8] and a limit of 2: 1 is removed and its
                        // slot is refilled with 5, then 2 is removed and its slot is refilled with
                        // 8, so the array starts with [5,8] and nbDel is 2.
                        tickets[i] = tickets[i + nbDel];
                        if (cleaner.needToBeClean(tickets[i]))
                        {
                            nbDel++;
                            // Steps back so the same slot is refilled from the next unread ticket.
                            i--;
                        }
                    }
                    if (nbDel > 0 && TravelShopperLog.isDebugEnabled())
                    {
                        TravelShopperLog.debug(" + State " + state.id + " (" + EntityToXML.toXML(state.TSSystem, "System", false, false) + "): remove " + nbDel + " tickets.");
                    }
                    // Shrinks the array to the kept tickets; a state left with none is handled
                    // below instead.
                    if (nbDel > 0 && ((tickets.length - nbDel) > 0))
                    {
                        state.ticket = new byte[tickets.length - nbDel];
                        System.arraycopy(tickets, 0, state.ticket, 0, tickets.length - nbDel);
                    }
                    // A state with no tickets left, including one that had none to begin with, is
                    // dropped from both the id index and its preference.
                    if ((tickets.length - nbDel) == 0)
                    {
                        requestStates.remove(state.id);
                        itState.remove();
                        if (nbDel > 0 && TravelShopperLog.isDebugEnabled())
                        {
                            TravelShopperLog.debug(" + State " + state.id + " (" + EntityToXML.toXML(state.TSSystem, "System", false, false) + "): no remaining ticket = state removed from the cache.");
                        }
                    }
                }
                // Emptied preferences and core entries are pruned so that getCore and
                // getPreference no longer match them.
                if (pref.states.size() == 0)
                {
                    itPref.remove();
                }
            }
            if (core.preferences.size() == 0)
            {
                itInput.remove();
            }
        }

        // When the tree is empty, reset also restarts the ticket and id counters.
        if (inputs.size() == 0)
        {
            reset();
        }
        else
        {
            // Bucket removal uses the same cleaner, so validity checks against removed tickets
            // fail from now on.
            Iterator<CacheBuckets> it = buckets.values();
            while (it.hasNext())
            {
                CacheBuckets cb = it.next();
                if (cleaner.needToBeClean(cb.ticket))
                {
                    it.remove();
                }
            }
        }
    }

    /**
     * Applies the single-state check to each state of the collection.
     */
    void cleanIfNeeded(Collection<RequestState> states)
    {
        Iterator<RequestState> it = states.iterator();
        while (it.hasNext())
        {
            cleanIfNeeded(it.next());
        }
    }

    /**
     * Removes a state with no tickets from the id index only; it stays in its preference list
     * until a clean pass prunes it.
     */
    void cleanIfNeeded(RequestState state)
    {
        if (state.ticket.length == 0)
        {
            requestStates.remove(state.id);
        }
    }

    /**
     * Rebuilds a bucket from a map of command ID to state IDs, keeping each state list in the
     * map's ID order. This local bucket shadows the field and is not stored in it here; the ticket
     * is also passed on as the reference ticket.
     */
    public CacheStorer processPolling(byte ticket, CoreCallbackTarget callback, ResponseMergerCriteria merger, Map<Byte, Collection<Integer>> requestStateIDsByCommand, Configuration cfg)
    {
        CacheBuckets buckets = new CacheBuckets(ticket);

        for (Map.Entry<Byte, Collection<Integer>> requestStateIDsByCommandEntry : requestStateIDsByCommand.entrySet())
        {
            Byte cmdID = requestStateIDsByCommandEntry.getKey();
            Collection<Integer> stateIDs = requestStateIDsByCommandEntry.getValue();

            List<RequestState> states = new ArrayList<RequestState>(stateIDs.size());

            Iterator<Integer> it = stateIDs.iterator();
            while (it.hasNext())
            {
                // Each ID is resolved through the state index.
                states.add(requestStates.get(it.next().intValue()));
            }

            buckets.commands.put(new CacheBuckets.Command(cmdID, states));

        }

        // The given ticket serves as both the bucket ticket and the reference ticket.
        return new CacheStorer(this, callback, merger, buckets, ticket, cfg);
    }

    public ProviderAvailabilityInput buildProviderAvailabilityInput(int requestStateID)
    {
        return buildProviderAvailabilityInput(getRequestState(requestStateID));
    }

    /**
     * Builds a provider request from the state's preference and the common parameters two levels
     * up the tree; returns null for a null state, which covers an id that getRequestState resolves
     * to null.
     */
    public ProviderAvailabilityInput buildProviderAvailabilityInput(RequestState state)
    {
        if (state == null)
        {
            return null;
        }
        ProviderAvailabilityInput pai = new ProviderAvailabilityInput();
        // Relies on the parent links set when the preference and state entries were created.
        pai.setProductPreference(state.parent.preference);
        pai.setCoreInput(state.parent.parent.coreInput);
        return pai;
    }

    /**
     * Lists each indexed state with its tickets and system path in one debug message; nothing is
     * built when debug logging is off.
     */
    public void debugState()
    {
        if (!TravelShopperLog.isDebugEnabled())
        {
            return;
        }
        StringBuffer message = new StringBuffer("\r\nCORE CACHE STATE:\r\n");
        Iterator<RequestState> it = requestStates.values();
        while (it.hasNext())
        {
            RequestState state = it.next();
            message.append(" + State " + state.id + ": tickets[");
            for (int i = 0; i < state.ticket.length; i++)
            {
                message.append((i > 0 ? ";" : "") + state.ticket[i]);
            }
            message.append("] " + EntityToXML.toXML(state.TSSystem, "System", false, false));
            message.append("\r\n");
        }
        TravelShopperLog.debug(message.toString());
    }
}
