package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.ProviderAvailabilityOutputHelper;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ExternalUtil;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerKeyInValueMap;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Contains the state of a sub-request executed.
 * 
 */
public class RequestState implements IntegerKeyInValueMap.Value
{

    /**
     * Parent request preference. This reference is transient.
     */
    transient Cache.CoreInput.Preference parent;

    /** The id of the request. */
    int id;

    /** The system that executed the request. */
    TargetSystemPath TSSystem;

    /** List of ticket for this request. */
    byte[] ticket = new byte[0];

    /** Set if a polling is needed for this request. */
    boolean pollingNeeded = false;

    /** Response from the provider for the request. */
    ProviderAvailabilityResponse response = null;

    /**
     * The transaction context data used for provider polling requests.
     */
    BackendTransactionContextualData backendPollingTransactionContextualData = null;

    /**
     * The global currency for the response.
     */
    CodeDescriptor globalCurrency = null;

    /**
     * The list of final exchange rates of the requests (if any)
     */
    List<ExchangeRate> exchangeRates = null;

    /**
     * Implementation from IntegerKeyInValueMap.Value
     * 
     * @see com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerKeyInValueMap.Value#getKey()
     */
    @Override
    public int getKey()
    {
        // The map key is the id, the same value equals and hashCode use, so map lookup and
        // equality agree.
        return id;
    }

    /**
     * Constructor.
     * 
     * @param parent The preference of this state.
     * @param id The correlation id.
     * @param connectorID The id of the targeted connector.
     * @param connectorSystem The targeted system.
     */
    RequestState(Cache.CoreInput.Preference parent, int id, String connectorID,
        TargetSystemPath connectorSystem)
    {
        this.parent = parent;
        this.id = id;

        // A new path is built rather than modifying connectorSystem: the connector id first, then
        // its systems. Connector C with [A, B] gives [C, A, B], matching the paths
        // ConnectorResponseSplitter produces.
        TSSystem = new TargetSystemPath();

        TSSystem.addSystem(connectorID);
        for (Iterator<String> it = connectorSystem.getSystemsIterator(); it
            .hasNext();)
        {
            TSSystem.addSystem(it.next());
        }
    }

    /**
     * Constructor.
     * 
     * @param preference The preference of the request.
     */
    private RequestState(Cache.CoreInput.Preference preference)
    {
        // Only read uses this; id and TSSystem stay unset until read fills them.
        parent = preference;
    }

    /**
     * GetMethod.
     * 
     * @return The id of the subrequest.
     */
    public int getId()
    {
        return id;
    }

    /**
     * Helper method that adds the ticket to the list if it is not already
     * there.
     * 
     * @param newTicket the new ticket
     */
    void putTicket(byte newTicket)
    {
        // Tickets form a set kept in insertion order, and a duplicate is a no-op. Example: [3, 5]
        // stays [3, 5] after putting 5 and becomes [3, 5, 7] after putting 7.
        for (int i = 0; i < ticket.length; i++)
        {
            if (ticket[i] == newTicket)
            {
                return;
            }
        }
        // The array grows by exactly one slot per new ticket, so it never holds unused entries and
        // its length is the ticket count that write stores.
        byte[] grown_ticket = new byte[ticket.length + 1];
        System.arraycopy(ticket, 0, grown_ticket, 0, ticket.length);
        grown_ticket[ticket.length] = newTicket;
        ticket = grown_ticket;
    }

    /**
     * Helper method that removes the tickets lower than the given one.
     * 
     * @param minTicket the lowest ticket that should be taken in consideration
     */
    void clearTicket(byte minTicket)
    {
        int nbDel = 0;
        int i = 0;
        // Compacts in place, keeping the order of the surviving tickets: i is the write position
        // and nbDel the number skipped so far. Example: [1, 4, 2, 6] with minTicket 3 ends as [4,
        // 6]. The comparison is on signed bytes, so negative tickets fall below any non-negative
        // minimum.
        while (i + nbDel < ticket.length)
        {
            if (ticket[i + nbDel] < minTicket)
            {
                nbDel++;
                continue;
            }
            ticket[i] = ticket[i + nbDel];
            i++;
        }
        // The array is only reallocated when something was removed.
        if (nbDel > 0)
        {
            byte[] copy = new byte[ticket.length - nbDel];
            System.arraycopy(ticket, 0, copy, 0, ticket.length - nbDel);
            ticket = copy;
        }
    }

    /**
     * Method that checks if the ticket is itncluded in the internal array.
     * 
     * @param ticket the ticket to look for
     * @return true if the ticket is found else false.
     */
    public boolean hasTicket(byte ticket)
    {
        for (int i = 0; i < this.ticket.length; i++)
        {
            if (this.ticket[i] == ticket)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells if a polling is needed, also checking the provider response when
     * the flag is not set.
     * 
     * @return True if polling is needed.
     */
    public boolean isPollingNeeded()
    {
        // A set flag wins. Otherwise the answer comes from the stored response's output, and with
        // no response it is false.
        if (!pollingNeeded && response != null)
        {
            return ProviderAvailabilityOutputHelper
                .isPollingNeeded(response.getProviderAvailabilityOutput());
        }
        return pollingNeeded;
    }

    /**
     * GetMethod.
     * 
     * @return The response from the connector.
     */
    public ProviderAvailabilityResponse getResponse()
    {
        return response;
    }

    /**
     * GetMethod.
     * 
     * @return The targeted tsSystem.
     */
    public TargetSystemPath getTargetedTSSystem()
    {
        return TSSystem;
    }

    /**
     * GetMethod.
     * 
     * @return The transaction context data used for provider polling requests.
     */
    public BackendTransactionContextualData getBackendPollingTransactionContextualData()
    {
        return backendPollingTransactionContextualData;
    }

    /**
     * @return Returns the globalCurrency.
     */
    public CodeDescriptor getGlobalCurrency()
    {
        return globalCurrency;
    }

    /**
     * @return Returns the exchangeRates.
     */
    public List<ExchangeRate> getExchangeRates()
    {
        return exchangeRates;
    }

    /**
     * GetMethod.
     * 
     * @return The input for the subrequest.
     */
    public ProviderAvailabilityInput getInput()
    {
        // A new input is built on each call from the parent preference and that preference's own
        // parent core input, so parent must be set; read sets it from its argument.
        ProviderAvailabilityInput input = new ProviderAvailabilityInput();
        input.setProductPreference(parent.preference);
        input.setCoreInput(parent.parent.coreInput);
        return input;
    }

    /**
     * Implementation of object method to get distinction bewteen different sub
     * requests.
     * 
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof RequestState))
            return false;
        // Identity is the id alone, so states of different preferences with the same id compare
        // equal.
        return id == ((RequestState) obj).id;
    }

    /**
     * Implementation of object method to get distinction bewteen different sub
     * requests.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        return id;
    }

    /**
     * Method written to serialize a sub-request state.
     * 
     * @param out the object output
     * @throws IOException throw when the writer can't write an object
     */
    void write(ObjectOutput out) throws IOException
    {
        // Field order here must match read exactly: id, path, ticket count and tickets, flag byte,
        // the optional objects in flag bit order, then the exchange rates.
        out.writeInt(id);
        TSSystem.writeExternal(out);
        out.writeByte(ticket.length);
        for (int i = 0; i < ticket.length; i++)
            out.writeByte(ticket[i]);
        // Bit 0x01 is the polling flag; 0x02, 0x04 and 0x08 mark which optional objects follow.
        // Example: polling needed with a response and nothing else gives 0x03.
        byte pollingFlag = (byte) (pollingNeeded ? 0x01 : 0x00);
        if (response != null)
            pollingFlag |= 0x02;
        if (globalCurrency != null)
            pollingFlag |= 0x04;
        if (backendPollingTransactionContextualData != null)
            pollingFlag |= 0x08;
        out.writeByte(pollingFlag);
        if (response != null)
            out.writeObject(response);
        if (globalCurrency != null)
            globalCurrency.writeExternal(out);
        if (backendPollingTransactionContextualData != null)
            out.writeObject(backendPollingTransactionContextualData);
        // A null list and an empty list are both written as size 0, and read turns both back into
        // null.
        if (exchangeRates == null)
        {
            ExternalUtil.writeSize(0, out);
            return;
        }
        ExternalUtil.writeSize(exchangeRates.size(), out);
        for (Iterator<ExchangeRate> it = exchangeRates.iterator(); it.hasNext();)
            it.next().writeExternal(out);
    }

    /**
     * Method that unserializes subrequest request from a from a external
     * objectInput stream.
     * 
     * @param parent the parent request preference of the sub-request.
     * @param in the object input read
     * @return the created state
     * @throws IOException thrown in case of unserialization issues
     * @throws ClassNotFoundException thrown in case of unserialization issues
     *             of the response
     */
    static RequestState read(Cache.CoreInput.Preference parent, ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // The parent comes from the caller, as it is not part of the stream.
        RequestState state = new RequestState(parent);
        state.id = in.readInt();
        state.TSSystem = new TargetSystemPath();
        state.TSSystem.readExternal(in);
        // The ticket count is a single byte, matching write.
        byte nbTicket = in.readByte();
        state.ticket = new byte[nbTicket];
        for (byte i = 0; i < nbTicket; i++)
            state.ticket[i] = in.readByte();

        byte pollingFlag = in.readByte();
        state.pollingNeeded = (pollingFlag & 0x01) != 0;

        if ((pollingFlag & 0x02) != 0)
            state.response = (ProviderAvailabilityResponse) in.readObject();
        else
            state.response = null;
        if ((pollingFlag & 0x04) != 0)
        {
            state.globalCurrency = new CodeDescriptor();
            state.globalCurrency.readExternal(in);
        }
        else
            state.globalCurrency = null;
        if ((pollingFlag & 0x08) != 0)
            state.backendPollingTransactionContextualData = (BackendTransactionContextualData) in
                .readObject();
        else
            state.backendPollingTransactionContextualData = null;
        // Size 0 always yields null, never an empty list.
        int size = ExternalUtil.readSize(in);
        if (size == 0)
        {
            state.exchangeRates = null;
            return state;
        }
        state.exchangeRates = new ArrayList<ExchangeRate>(size);
        for (; size-- > 0;)
        {
            ExchangeRate rate = new ExchangeRate();
            rate.readExternal(in);
            state.exchangeRates.add(rate);
        }
        return state;
    }
}
