package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.cache;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ExternalUtil;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerKeyInValueMap;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InvalidReferenceException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.OrchestratedTicketCleaningStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.TicketCleaningStrategy;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Basic cache of the availability process.
 * <p>
 *
 * The cached elements are grouped in record classes:
 * <ul>
 * <li><b>TicketCacheRecord</b>: for a ticket, with its reference ticket, its
 * availability input and its commands</li>
 * <li><b>CommandCacheRecord</b>: for a command and its transactions</li>
 * <li><b>TxCacheRecord</b>: for an Availability Transaction Reference and the
 * identifier of the associated request state</li>
 * </ul>
 */
public final class Cache implements Externalizable
{
    /**
     * Externalizable needs a public no-argument constructor, and the class relies on the implicit
     * one. Adding any constructor requires declaring that one too. The stream layout is fixed by
     * writeExternal and readExternal.
     */
    private static final long serialVersionUID = 8249689109942985737L;

    /** Non valid ticket value */
    public static final byte TICKET_ID_ERROR = -1;

    /** First transaction reference in every command */
    public static final byte FIRST_TRANSACTION = -1;

    /** Non valid command ID value */
    public static final int COMMAND_ID_ERROR = -1;

    /** Non valid request state ID value */
    public static final int REQUEST_STATE_ID_ERROR = -1;

    /** Number of tickets to protect when the site parameter is not available */
    private static final int DEFAULT_MAX_TICKETS_TO_PROTECT = 0;

    /**
     * Implementation of the Clean strategy class.
     */
    public class CacheTicketCleaningStrategy extends TicketCleaningStrategy
    {
        /** Serial version UID. */
        private static final long serialVersionUID = -4224121976909295194L;

        /**
         * Reference on the orchestrated ticket cleaning strategy provided by
         * the calling process (controller).
         */
        private OrchestratedTicketCleaningStrategy m_nestedCleaningStrategy;

        /**
         * Constructor.
         * 
         * @param p_orchestratedTicketCleaningStrategy
         *            orchestrated strategy produced in the calling process
         *            (controller). Can be null.
         * @param p_pollableRequestStates
         *            collection of pollable request states on which are attached
         *            the tickets that should be protected. Can be null.
         * @param p_siteContext site context.
         */
        public CacheTicketCleaningStrategy( //
                OrchestratedTicketCleaningStrategy p_orchestratedTicketCleaningStrategy, //
                Collection<RequestState> p_pollableRequestStates, //
                SiteContext p_siteContext )
        {
            // store orchestrated ticket cleaning strategy
            m_nestedCleaningStrategy = p_orchestratedTicketCleaningStrategy;

            // initialize the ticket collections
            initTicketCollections( p_pollableRequestStates, p_siteContext );
        }

        /** 
         * Initializes the collection of tickets to protect: among the last
         * tickets of the cache (at most the number given by the site
         * parameter), those linked to one of the pollable request states.
         * <p>
         * 
         * Nothing is initialized if no pollable request states are provided.
         *
         * @param p_pollableRequestStates
         *            collection of pollable request states on which are attached
         *            the tickets that should be protected. Can be <code>null</code>
         * @param p_siteContext site context.
         * 
         * @see Cache#_ticketRecords
         */
        private void initTicketCollections( //
                Collection/* <RequestState> */p_pollableRequestStates, //
                SiteContext p_siteContext )
        {
            // exit if there are no pollable request states
            if( p_pollableRequestStates == null ) return;

            // declare a new and empty collection of ticket to protect
            List/* <byte> */ticketsToProtect = new ArrayList/* <byte> */();

            // This inner class reads the enclosing cache's ticket records once, at construction,
            // so only tickets present then can be protected.
            int nbTickets = _ticketRecords.size();
            // With the default of 0, firstTicketIndexToConsider equals nbTickets and no ticket is
            // protected. A negative parameter value also puts the first index past the end.
            int maxTicketsToKeep = getMaxTicketsToKeep( p_siteContext );
            
            // Compute the first index of the ticket to consider in the ticket list.
            // If there are more tickets than the required maximum number of tickets
            // to keep, then (keeping in mind that the ticket list is in the logical
            // order) the loop will process only the "maxTicketsToKeep" last tickets,
            // located after index "nbTickets - maxTicketsToKeep" (if the max number
            // of tickets to keep is 3 and the number of total tickets is 7, then 
            // the first ticket index to keep is "4").
            // Else, all the tickets must be considered.
            int firstTicketIndexToConsider =
                nbTickets > maxTicketsToKeep ? nbTickets - maxTicketsToKeep : 0;

            // ticketIndex is the position in the iteration order of _ticketRecords.values(), which
            // the comment above treats as the logical order of the tickets.
            int ticketIndex = 0;
            // loop over all the tickets
            Iterator/*<TicketCacheRecord>*/ ticketIter = _ticketRecords.values();
            while (ticketIter.hasNext()) {
            	TicketCacheRecord ticketRecord = (TicketCacheRecord) ticketIter.next();

                // if the current ticket is in the tickets to consider ...
                if (ticketIndex >= firstTicketIndexToConsider) {
                	
                    // ... loop over the (pollable) request states ...
                	Iterator/*<RequestState>*/ prsIter = p_pollableRequestStates.iterator();
                	while (prsIter.hasNext()) {
                		RequestState pollableRequestState = (RequestState) prsIter.next();

                        // ... and if this ticket is linked to the (pollable)
                        // request state...
                        if( pollableRequestState.hasTicket( ticketRecord.ticket ))
                        {
                            // ... add it to the tickets to protect
                            ticketsToProtect.add(Byte.valueOf(ticketRecord.ticket));

                            // end of the inner loop (ticket found)
                            break;
                        }
                	}
                }
                
                ticketIndex++;
            }
            
            if (TravelShopperLog.isDebugEnabled() && ticketsToProtect.size() > 0) {
                StringBuffer ticketValues = new StringBuffer( "" );
                for (int tktIdx = 0; tktIdx < ticketsToProtect.size(); tktIdx++) {
                	ticketValues.append(ticketsToProtect.get( tktIdx ));
                    if (tktIdx + 1 < ticketsToProtect.size()) {
                    	ticketValues.append(", ");
                    }
                }
                    
                TravelShopperLog.debug(
                        "The following tickets are defined as "
                        + "protected, as they are linked to a pollable request state: "
                        + ticketValues.toString() + ".");
            }
            
            // this. is needed because the local list shadows the field. When no pollable request
            // states are given the method returns early and the field is left as it was.
            this.ticketsToProtect = ticketsToProtect;
        }

        /** @see TicketCleaningStrategy#getTicketsToProtect() */
        @Override
        public Collection<Byte> getTicketsToProtect()
        {
            // consolidate the tickets to protect with the orchestrated strategy
            return getConsolidatedTicketsToProtect();
        }

        /**
         * Returns the maximum number of tickets to keep, read from the site
         * parameters.
         * 
         * @param p_siteContext site context.
         * 
         * @return the maximum number of tickets to protect.
         */
        private int getMaxTicketsToKeep( SiteContext p_siteContext )
        {
            Integer maxTicketsToKeep = null;
            
            try
            {
                // A missing key, a remote failure and a null result all fall back to
                // DEFAULT_MAX_TICKETS_TO_PROTECT. Both failures are only logged, never rethrown.
                maxTicketsToKeep = p_siteContext.getIntegerParameter(
                        "SITE_TS_CACHE_MAX_PROTECT" );
            }
            catch( KeyNotFoundException knfe )
            {
                if (TravelShopperLog.isErrorEnabled()) {
                    TravelShopperLog.error( "Unable to retrieve site parameter '"
                            + "SITE_TS_CACHE_MAX_PROTECT" + "'.", knfe);
                }
            }
            catch (RemoteException re)
            {
                if (TravelShopperLog.isErrorEnabled()) {
                    TravelShopperLog.error( "An unexpected error occured while retrieving " 
                            + "site parameter '" + "SITE_TS_CACHE_MAX_PROTECT"
                            + "'.", re);
                }
            }
            
            return maxTicketsToKeep != null
                ? maxTicketsToKeep.intValue()
                : DEFAULT_MAX_TICKETS_TO_PROTECT;
        }
        
        
        /**
         * Consolidates the tickets to protect.
         * <p>
         * If the orchestrated strategy has no tickets to protect, the tickets to
         * protect of this strategy are returned. Else, if this strategy has
         * neither tickets to protect nor tickets to remove, the tickets to
         * protect of the orchestrated strategy are returned. Otherwise the
         * tickets to protect of the orchestrated strategy are merged with this
         * strategy: the tickets to remove of this strategy are withdrawn (they
         * take precedence) and its tickets to protect are added.
         * 
         * @return the tickets that should not be removed from the cache.
         * @see OrchestratedTicketCleaningStrategy
         */
        private Collection/*<Byte>*/ getConsolidatedTicketsToProtect()
        {
            // Only the merge branch builds a new list. The other two branches return the stored
            // collection itself, which is null when this strategy has none and the orchestrated
            // one has none either.
            Collection/*<Byte>*/ consolidatedTicket;
        	if (m_nestedCleaningStrategy == null || 
        			m_nestedCleaningStrategy.getTicketsToProtect() == null ||
        			m_nestedCleaningStrategy.getTicketsToProtect().isEmpty())
        	{
        		consolidatedTicket = ticketsToProtect;
        	}
        	else
        	{
        		if ((ticketsToRemove == null || ticketsToRemove.isEmpty()) &&
        				(ticketsToProtect == null || ticketsToProtect.isEmpty()))
        		{
        			consolidatedTicket = m_nestedCleaningStrategy.getTicketsToProtect();
        		}
        		else
        		{
        			// Copying keeps the orchestrated strategy's own collection unchanged by the
        			// removals and additions below.
        			consolidatedTicket = new ArrayList/*<Byte>*/( 
    	                m_nestedCleaningStrategy.getTicketsToProtect() );
        			if (ticketsToRemove != null)
        			{
        				for (Iterator/*<Byte>*/ ttrIter = ticketsToRemove.iterator();
        					ttrIter.hasNext();)
        				{
        					Byte ticketToRemove = (Byte) ttrIter.next();
        					if (consolidatedTicket.contains(ticketToRemove))
        					{
        						// consolidatedTicket is declared as a Collection, so
        						// remove(Object) runs with the Byte and drops one occurrence only.
        						consolidatedTicket.remove(ticketToRemove);
        						if (TravelShopperLog.isDebugEnabled())
        						{
        							TravelShopperLog.debug( 
        			                    "Conflicting option for ticket " + 
        			                    ticketToRemove + 
        			                    ": <protect> in OrchestratedTicketCleaningStrategy" + 
        			                    " and <remove> in ProtectedTicketCleaningStrategy;" + 
        			                    " the latter strategy having precendence," + 
        			                    " the ticket will be removed.");
        						}
        					}
        				}
        			}
        			if (ticketsToProtect != null)
        			{
        				for (Iterator/*<Byte>*/ ttpIter = ticketsToProtect.iterator();
        					ttpIter.hasNext();)
        				{
        					Byte ticketToProtect = (Byte) ttpIter.next();
        					// The contains check keeps an entry already in the orchestrated list
        					// from being added twice.
        					if (!consolidatedTicket.contains(ticketToProtect))
        					{
        						consolidatedTicket.add(ticketToProtect);
        					}
        				}
        			}
        		}
        	}
        	return consolidatedTicket;
        }
        
        /** 
         * Get the tickets that should be removed, consolidated with the
         * orchestrated strategy.
         * 
         * {@inheritDoc}
         */
        @Override
        public Collection<Byte> getTicketsToRemove()
        {
            return getConsolidatedTicketsToRemove();
        }
        
        /**
         * Consolidates the tickets to remove.
         * <p>
         * If the orchestrated strategy has no tickets to remove, the tickets to
         * remove of this strategy are returned. Else, if this strategy has
         * neither tickets to protect nor tickets to remove, the tickets to
         * remove of the orchestrated strategy are returned. Otherwise the
         * tickets to remove of the orchestrated strategy are merged with this
         * strategy: the tickets to protect of this strategy are withdrawn (they
         * take precedence) and its tickets to remove are added.
         * 
         * @return the tickets that should be removed from the cache.
         * @see OrchestratedTicketCleaningStrategy
         */
        private Collection/*<Byte>*/ getConsolidatedTicketsToRemove()
        {
            // Mirror of getConsolidatedTicketsToProtect with the roles swapped: here this
            // strategy's protected tickets override the orchestrated removals.
            Collection/*<Byte>*/ consolidatedTicket;
        	if (m_nestedCleaningStrategy == null || 
        			m_nestedCleaningStrategy.getTicketsToRemove() == null ||
        			m_nestedCleaningStrategy.getTicketsToRemove().isEmpty())
        	{
        		consolidatedTicket = ticketsToRemove;
        	}
        	else
        	{
        		if ((ticketsToProtect == null || ticketsToProtect.isEmpty()) &&
        				(ticketsToRemove == null || ticketsToRemove.isEmpty()))
        		{
        			consolidatedTicket = m_nestedCleaningStrategy.getTicketsToRemove();
        		}
        		else
        		{
        			// Copying keeps the orchestrated strategy's own collection unchanged.
        			consolidatedTicket = new ArrayList/*<Byte>*/(
    	                m_nestedCleaningStrategy.getTicketsToRemove() );
        			if (ticketsToProtect != null)
        			{
        				for (Iterator/*<Byte>*/ ttpIter = ticketsToProtect.iterator();
        					ttpIter.hasNext();)
        				{
        					Byte ticketToProtect = (Byte) ttpIter.next();
        					if (consolidatedTicket.contains(ticketToProtect))
        					{
        						consolidatedTicket.remove(ticketToProtect);
        						if (TravelShopperLog.isDebugEnabled())
        						{
        							TravelShopperLog.debug( 
        			                    "Conflicting option for ticket " + 
        			                    ticketToProtect + 
        			                    ": <remove> in OrchestratedTicketCleaningStrategy" + 
        			                    " and <protect> in ProtectedTicketCleaningStrategy;" + 
        			                    " the latter strategy having precendence," + 
        			                    " the ticket will be protected.");
        						}
        					}
        				}
        			}
        			if (ticketsToRemove != null)
        			{
        				for (Iterator/*<Byte>*/ ttrIter = ticketsToRemove.iterator();
        					ttrIter.hasNext();)
        				{
        					Byte ticketToRemove = (Byte) ttrIter.next();
        					if (!consolidatedTicket.contains(ticketToRemove))
        					{
        						consolidatedTicket.add(ticketToRemove);
        					}
        				}
        			}
        		}
        	}
        	return consolidatedTicket;
        }
    }

    /**
     * Record for Availability Transaction References
     */
    private static final class TxCacheRecord implements IntegerKeyInValueMap.Value
    {
        // Availability Transaction References
        AvailabilityTransactionReference TSRef;

        // Request State ID
        int requestStateID = REQUEST_STATE_ID_ERROR;

        // back reference to the command ID of the command record
        transient byte commandID;

        // back reference to the ticket of the ticket record
        transient byte ticket;

        /**
         * @param p_TSRef
         *            Travel Shopper transaction reference
         */
        private TxCacheRecord(final AvailabilityTransactionReference p_TSRef)
        {
            this.TSRef = p_TSRef;
        }

        /**
         * Instantiates the transaction cache record related to a new request
         * state and it sets the value for the request state identifier
         * 
         * @param p_TSRef
         *            Transaction reference bearing the request characteristics
         * @param p_requestStateID
         *            Request state identifier for the received transaction
         *            reference
         */
        private TxCacheRecord( //
                final AvailabilityTransactionReference p_TSRef, //
                final int p_requestStateID )
        {
            // instantiate
            this( p_TSRef );

            // specify the request state identifier for the related transaction
            // reference
            requestStateID = p_requestStateID;
        }

        /**
         * Returns the request state identifier from the related request state
         * <br/>
         * {@inheritDoc}
         * 
         * @return the request state identifier
         */
        @Override
        public int getKey()
        {
            // The key is the request state ID, so every transaction still at
            // REQUEST_STATE_ID_ERROR has key -1 in any map it is put into. Lookups by request
            // state ID find only transactions the core layer numbered.
            return requestStateID;
        }

        /**
         * @param out
         *            Object output
         */
        void write( ObjectOutput out ) throws IOException
        {
            // Write the Availability transaction reference
            TSRef.writeExternal( out );

            // Write request state ID
            out.writeInt( requestStateID );
        }

        /**
         * @param in
         *            Object input
         * @param commandID
         *            Command ID
         * @param ticket
         *            Ticket
         * @param shortcuts
         *            shortcuts to add txCacheRecord
         */
        static TxCacheRecord read( //
                ObjectInput in, //
                byte commandID, //
                byte ticket, //
                Collection/*<IntegerKeyInValueMap<TxCacheRecord>>*/ shortcuts )
        throws IOException, ClassNotFoundException
        {
        	// Read back the Availability and transaction reference
            AvailabilityTransactionReference TSRef = new AvailabilityTransactionReference();
            // Read order must match write: transaction reference first, then the request state ID
            // as an int.
            TSRef.readExternal( in );

            // Read the request state ID
            TxCacheRecord txCacheRecord = new TxCacheRecord( TSRef, in.readInt() );

            // update transient fields
            txCacheRecord.commandID = commandID;
            // commandID and ticket are transient and not written; they are rebuilt here from the
            // enclosing records. The loop below then puts the record into every map in shortcuts:
            // during a read, the current ticket's txRecords and the global _txRecords.
            txCacheRecord.ticket = ticket;

            // fill shortcuts
            for( Iterator/*<IntegerKeyInValueMap<TxCacheRecord>>*/ itShortcuts = shortcuts.iterator();
                itShortcuts.hasNext();
                ( ( IntegerKeyInValueMap/*<TxCacheRecord>*/ ) itShortcuts.next() ).put( txCacheRecord ))
                ;

            return txCacheRecord;
        }
    }

    /**
     * Command records
     */
    private static final class CommandCacheRecord implements IntegerKeyInValueMap.Value
    {
        // Command ID
        byte commandID;

        // Simple array of transactionRecords
        List/*<TxCacheRecord>*/ txRecords = new LinkedList/*<TxCacheRecord>*/();

        /**
         * Used while building a command in actualize, where records are appended one by one.
         */
        private CommandCacheRecord(final byte p_commandID)
        {
            this.commandID = p_commandID;
            this.txRecords = new LinkedList/*<TxCacheRecord>*/();
        }

        private CommandCacheRecord( //
                byte p_commandID, //
                int nbTxRecords )
        {
            this.commandID = p_commandID;
            // On read the transaction count is known beforehand, so the list is sized up front.
            this.txRecords = new ArrayList/*<TxCacheRecord>*/( nbTxRecords );
        }

        /**
         * Add a tx record in the cache
         * 
         * @param txCacheRecord
         *            Txn Record to add in the cache
         */
        void add( final TxCacheRecord txCacheRecord )
        {
            // The position in txRecords is the request index used by getTxTSRef and the index into
            // the core layer's request state IDs in actualize, so append order must follow the
            // command's transaction order.
            this.txRecords.add( txCacheRecord );
        }

        @Override
        public int getKey()
        {
            return commandID;
        }

        /**
         * @param out
         *            Object output
         */
        void write( ObjectOutput out ) throws IOException
        {
            // Write the command ID
            out.writeByte( commandID );

            // Write the number of tx records
            ExternalUtil.writeSize( txRecords.size(), out );

            // Write the txRecords
            for( Iterator/*<TxCacheRecord>*/ it = txRecords.iterator();
                it.hasNext();
                (( TxCacheRecord ) it.next()).write( out )); // Write a txRecord
        }

        /**
         * @param in
         * @param p_ticket
         * @param shortcuts
         */
        static CommandCacheRecord read( //
                ObjectInput in, //
                byte p_ticket, //
                Collection/*<IntegerKeyInValueMap<TxCacheRecord>>*/ shortcuts )
        throws IOException, ClassNotFoundException
        {
            // Read the commandID
        	byte commandID = in.readByte();

            // Read nb Tx record
            int nbTxRecords = ExternalUtil.readSize( in );

            // Instantiate a commandCacheRecord
            CommandCacheRecord commandCacheRecord = new CommandCacheRecord( //
                    commandID, //
                    nbTxRecords );

            // Read the TxRecords
            while( nbTxRecords-- > 0 )
            {
                // Read a TX record and add it to the array
                commandCacheRecord.txRecords.add( //
                        TxCacheRecord.read( in, //
                                commandID, //
                                p_ticket, //
                                shortcuts ));
            }

            return commandCacheRecord;
        }
    }

    /**
     * Ticket records
     */
    private static final class TicketCacheRecord implements IntegerKeyInValueMap.Value
    {
        // Ticket
        byte ticket;
        /**
         * Reference ticket of this one, or -1 when there is none; getTicketPath follows this
         * chain.
         */
        byte refTicket;

        // Availability input
        AvailabilityInput availabilityInput;

        // Command records
        IntegerKeyInValueMap/*<CommandCacheRecord>*/ commandRecords = new IntegerKeyInValueMap/*<CommandCacheRecord>*/(
                3 );

        /**
         * Not saved into the file, but constructed from CommandCacheRecords.
         */
        transient IntegerKeyInValueMap/*<TxCacheRecord>*/ txRecords = new IntegerKeyInValueMap/*<TxCacheRecord>*/(
                3 );

        TicketCacheRecord( //
                byte ticket, //
                byte refTicket, //
                AvailabilityInput availInput )
        {
        	this.ticket = ticket;
        	this.refTicket = refTicket;
        	this.availabilityInput = availInput;
        }

        /**
         * getter (for encapsulation)
         */
        CommandCacheRecord getCommandRecord( byte commandID )
        {
            return (( CommandCacheRecord )commandRecords.get( commandID ));
        }

        @Override
        public int getKey()
        {
            return ticket;
        }

        /**
         * @param out
         *            Object output to write in
         */
        void write( ObjectOutput out ) throws IOException
        {
            // Write ticket
            out.writeByte( ticket );

            // Write ticket ref.
            out.writeByte( refTicket );

            // Write the availability input
            availabilityInput.writeExternal( out );

            // Write the number of commands
            out.writeByte( commandRecords.size() );

            // The command count above goes out as one byte, and read takes it back with the signed
            // readByte, so it round-trips only up to 127 commands.
            for( Iterator/*<CommandCacheRecord>*/ itCommandRecords = commandRecords.values();
                itCommandRecords.hasNext(); )
            {
                // For each command, write the command Record
                (( CommandCacheRecord )itCommandRecords.next()).write( out );
            }
        }

        /**
         * @param in
         *            Object input to read from
         */
        static TicketCacheRecord read( ObjectInput in, List/*<IntegerKeyInValueMap<TxCacheRecord>>*/ shortcuts )
        throws IOException, ClassNotFoundException
        {
            // Read ticket
        	byte ticket = in.readByte();

            // Read ticket ref
        	byte refTicket = in.readByte();

            // Read the availability input
            AvailabilityInput availabilityInput = new AvailabilityInput();
            // Read order mirrors write: ticket, reference ticket, availability input, command
            // count, then the command records.
            availabilityInput.readExternal( in );

            // Instantiate a ticketCacheRecord
            TicketCacheRecord ticketCacheRecord = new TicketCacheRecord( //
                    ticket, //
                    refTicket, //
                    availabilityInput );

            // Read the number of commands
            int nbCommandRecords = in.readByte();

            // manage hashtable for the tx records
            shortcuts.add( 0, ticketCacheRecord.txRecords );

            // Read CommandRecords
            for( int i=0; i<nbCommandRecords; i++)
            {
                // Read a command record
                ticketCacheRecord.commandRecords.put(
                        CommandCacheRecord.read( in, ticket, shortcuts ));
            }

            // no more need for hashtable for the tx records
            // since tickets are processed sequentially and completely
            shortcuts.remove( 0 );

            // While this ticket's commands were read, shortcuts held this ticket's txRecords at
            // index 0 ahead of the global map, so each transaction went into both.
            return ticketCacheRecord;
        }
    }

    // Ticket records
    private IntegerKeyInValueMap/*<TicketCacheRecord>*/ _ticketRecords = 
            new IntegerKeyInValueMap/*<TicketCacheRecord>*/( 2 );

    /** Global (ie merged) Tx records */
    private IntegerKeyInValueMap/*<TxCacheRecord>*/ _txRecords = 
            new IntegerKeyInValueMap/*<TxCacheRecord>*/( 3 );

    // --------------------------------------------------------------------------
    // Interrogation methods
    // --------------------------------------------------------------------------
    /**
     * Method to determine if the given ticketID corresponds to a known ticket.
     * 
     * @param ticketID
     *            ID to check with cache
     * @return boolean indicating if ticketID exists
     */
    public boolean isValidTicket( byte ticketID )
    {
        return !( null==_ticketRecords.get( ticketID ));
    }

    /**
     * @param ticketID : ID of the request for which we return the command ID
     * @param TSRef : Travel Shopper transaction reference 
     * @return the Command ID corresponding to the given request
     */
    public byte getCommandID( byte ticketID, //
            AvailabilityTransactionReference TSRef )
    {
        // Get the ticket cache record
        TicketCacheRecord ticketRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );

        // ticketID must be known to the cache. For an unknown ticket ticketRecord is null and the
        // next line throws NullPointerException. The first transaction whose reference equals
        // TSRef wins.
        TxCacheRecord txCacheRecord = null;
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = ticketRecord.txRecords.values();

        // Parse every transactions in the ticket
        while( itTicketTxRecords.hasNext() )
        {
            // Retrieve the transaction
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            // Compare the references
            if( TSRef.equals( txCacheRecord.TSRef ))
            {
                return txCacheRecord.commandID;
            }
        }
        // COMMAND_ID_ERROR is a constant -1, so it narrows to byte without a cast.
        return COMMAND_ID_ERROR;
    }

    /**
     * @param ticketID : ID of the request for which we return the request state ID
     * @param TSRef : Travel Shopper transaction reference 
     * @return the Request State ID corresponding to the given request
     */
    public int getRequestStateID( byte ticketID, //
            AvailabilityTransactionReference TSRef )
    {
        // Get the ticket cache record
        TicketCacheRecord ticketRecord = (( TicketCacheRecord)_ticketRecords.get( ticketID ));

        // Same precondition as getCommandID: the ticket must exist.
        TxCacheRecord txCacheRecord = null;
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = ticketRecord.txRecords.values();

        // Parse every transactions in the ticket
        while( itTicketTxRecords.hasNext() )
        {
            // Retrieve the transaction
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            // Compare the references
            if( TSRef.equals( txCacheRecord.TSRef ))
            {
                return txCacheRecord.requestStateID;
            }
        }
        return REQUEST_STATE_ID_ERROR;
    }

    /**
     * @return the Transaction reference corresponding to the given request and index in command
     */
    public AvailabilityTransactionReference getTxTSRef( //
            byte ticketID, //
            boolean isTempTicket, //
            byte commandID, //
            byte requestIndex )
    {
        if( isTempTicket )
        { // This case is specific to the command builder action.
            // Uses the record built by the first actualize. Before any such call it is null, and
            // the lookup throws NullPointerException.
            return( getTxTSRefTempTicket( commandID, requestIndex ));
        }
        return( getTxTSRef( ticketID, commandID, requestIndex ));
    }

    // Implementation of the TSRef getter method for the temporal ticket
    // (cache actualize)
    private AvailabilityTransactionReference getTxTSRefTempTicket( byte commandID, byte requestIndex )
    {
        TicketCacheRecord ticketCacheRecord = m_tempticketCacheRecord;
        return( _getTxTSRef( ticketCacheRecord, commandID, requestIndex ));
    }

    // Implementation of the TSRef getter method for a defined ticket
    private AvailabilityTransactionReference getTxTSRef( //
            byte ticketID, //
            byte commandID, //
            byte requestIndex )
    {
        TicketCacheRecord ticketCacheRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );
        return( _getTxTSRef( ticketCacheRecord, commandID, requestIndex ));
    }

    // Returns the TSRef of the transaction at the given index in the given command
    private static AvailabilityTransactionReference _getTxTSRef(
            TicketCacheRecord ticketCacheRecord, byte p_commandID, byte p_requestIndex )
    {
        CommandCacheRecord commandCacheRecord = ticketCacheRecord.getCommandRecord( p_commandID );
        // Only an unknown command, or an index at or past the end, yields null. The index follows
        // the order in which transactions were added to the command.
        if( null==commandCacheRecord || p_requestIndex >= commandCacheRecord.txRecords.size() )
            return null;
        TxCacheRecord txCacheRecord = //
                ( TxCacheRecord )commandCacheRecord.txRecords.get( p_requestIndex );
        return txCacheRecord.TSRef;
    }

    /**
     * Checks that all the known request states belong to the same ticket
     * 
     * @param requestStateIDs
     *            List of the request state IDs
     * @return boolean
     */
    public boolean checkTicketUniqueness( final Collection<Integer> requestStateIDs )
    {
        // A null collection returns false. An empty collection, or one with only IDs unknown to
        // the cache, returns true.
        if(null== requestStateIDs)
            return false;

        // Init the ticket with an error value
        byte ticket = TICKET_ID_ERROR;

        // Loop over request IDs
        TxCacheRecord txCacheRecord;
        for( Iterator<Integer> itRequestStateIDs = requestStateIDs.iterator();
            itRequestStateIDs.hasNext(); ) {

            // Retrieve the request state ID record in the tx cache
            txCacheRecord = ( TxCacheRecord )_txRecords
                    .get( itRequestStateIDs.next().intValue());

            // While ticket still holds TICKET_ID_ERROR no ticket has been seen, so the first known
            // ID sets it and later ones must match it.
            if(null== txCacheRecord )
                continue;

            // Check if the ticket is set to the error value
            if( TICKET_ID_ERROR != ticket && txCacheRecord.ticket != ticket )
                return false;

            // Store the ticket
            ticket = txCacheRecord.ticket;
        }
        return true;
    }

    /**
     * @param ticketID
     *            ID of the ticket
     * @param requestStates
     *            request states to look up in the ticket
     * @return the transaction references of the ticket linked to the given
     *         request states, or null if no request states are given
     */
    public Collection<AvailabilityTransactionReference> getAvailabilityTransactionReferences( //
            byte ticketID, //
            Collection<RequestState> requestStates )
    {
        if( null==requestStates )
            return null;

        Collection<AvailabilityTransactionReference> txRefs =
            new ArrayList<AvailabilityTransactionReference>( requestStates.size() );

        // Get the ticket cache record
        TicketCacheRecord ticketRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );

        // Loop over the request states
        for( Iterator<RequestState> itRequestStates = requestStates.iterator();
            itRequestStates.hasNext(); )
        {
            // The ticket's txRecords map is keyed by request state ID, so each state takes one
            // lookup, and states with no transaction in this ticket are skipped. An unknown ticket
            // throws NullPointerException here once requestStates is non-empty.
            RequestState state = itRequestStates.next();

            // Retrieve the transaction of the ticket for this request state
            TxCacheRecord txCacheRecord = ( TxCacheRecord )ticketRecord.txRecords.get( state.getId() );
            if( null!=txCacheRecord )
                txRefs.add( txCacheRecord.TSRef );
        }
        return txRefs;
    }

    /**
     * @param ticketID
     *            ID of the ticket
     * @return the valid request state IDs of the transactions of the ticket
     */
    public Collection<Integer> getRequestStateIDs( byte ticketID )
    {
        Collection<Integer> requestStateIDs = new LinkedList<Integer>();

        // Get the ticket cache record
        TicketCacheRecord ticketRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );

        TxCacheRecord txCacheRecord = null;
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = ticketRecord.txRecords.values();

        // Parse every transactions in the ticket
        while( itTicketTxRecords.hasNext() )
        {
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            // Transactions the core layer gave no request state stay at REQUEST_STATE_ID_ERROR and
            // are left out.
            if( REQUEST_STATE_ID_ERROR == txCacheRecord.requestStateID )
                continue;

            requestStateIDs.add( txCacheRecord.requestStateID );
        }
        return requestStateIDs;
    }

    /**
     * @param ticketID
     *            ID of the ticket
     * @param requestID
     *            ID of the request
     * @param TSSystem
     *            target system path
     * @return the valid request state IDs of the transactions of the ticket
     *         matching the given request ID and target systems
     */
    public Collection<Integer> getRequestStateIDs( byte ticketID, //
            int requestID, //
            TargetSystemPath TSSystem )
    {
        Collection<Integer> requestStateIDs = new LinkedList<Integer>();

        // Get the ticket cache record
        TicketCacheRecord ticketRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );

        TxCacheRecord txCacheRecord = null;
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = ticketRecord.txRecords.values();

        // Parse every transactions in the ticket
        while( itTicketTxRecords.hasNext() )
        {
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            if( REQUEST_STATE_ID_ERROR == txCacheRecord.requestStateID
                    || !areCompatible( requestID, TSSystem, txCacheRecord.TSRef ))
                continue;

            requestStateIDs.add( txCacheRecord.requestStateID );
        }
        return requestStateIDs;
    }

    // Checks that the transaction reference has the given request ID and target systems
    private static boolean areCompatible( int requestID, //
            TargetSystemPath TSSystem, //
            AvailabilityTransactionReference txTSRef )
    {
        // getRequestID() is unboxed here. Both the request ID and the target systems must match.
        if( txTSRef.getRequestID().intValue() != requestID )
            return false;

        if( !ObjectHelper.equals( (( TargetSystemPath )txTSRef.getSystem()).getSystemsIterator(),
                TSSystem.getSystemsIterator() ))
            return false;

        return true;
    }

    /**
     * @param ticketID
     *            ID of the ticket
     * @return the ID of the availability input of the ticket
     */
    @Deprecated
    public int getRequestID( byte ticketID )
    {
        TicketCacheRecord ticketRecord = ( TicketCacheRecord )_ticketRecords.get( ticketID );
        return ticketRecord.availabilityInput.getCommon().getId();
    }

    /**
     * @param ticketID
     *            ID of the ticket
     * @return the availability input of the ticket
     */
    @Deprecated
    public AvailabilityInput getAvailabilityInput( byte ticketID )
    {
        return (( TicketCacheRecord )_ticketRecords.get( ticketID )).availabilityInput;
    }

    /**
     * Cleans the cache: removes the tickets whose transactions all failed,
     * and the tickets that are neither in the path of the current ticket nor
     * protected by the cleaning strategy, on the same level as the current
     * ticket, as well as the tickets that the strategy asks to remove.
     * 
     * @param p_currentRefTicket
     *            Referenced ticket for the current ticket
     * @param p_currentTicket
     *            Current processed ticket
     * @param p_ticketCleaningStrategy
     *            strategy used for cache cleaning.
     * 
     * @return the collection of removed tickets.
     */
    public Collection<Byte> cleanSameLevel(//
            byte p_currentRefTicket, //
            byte p_currentTicket, //
            TicketCleaningStrategy p_ticketCleaningStrategy )
    {
        // With no strategy both lists stay null: nothing is protected beyond the current path and
        // nothing is forced out.
        Collection/*<Byte>*/ p_ticketsToProtect = null;
        Collection/*<Byte>*/ p_ticketsToRemove = null;
        if (null != p_ticketCleaningStrategy) {
            p_ticketsToProtect = p_ticketCleaningStrategy.getTicketsToProtect();
            p_ticketsToRemove = p_ticketCleaningStrategy.getTicketsToRemove();
        }

        if( TravelShopperLog.isDebugEnabled() ) 
        {
            TravelShopperLog.debug( "Clean basic cache: ticket = " 
                    + p_currentTicket + ", refTicket = " + p_currentRefTicket );
        }

        // Extract the referenced ticket for the referenced ticket
        byte refRefTicket;
        // With no current reference ticket refRefTicket stays TICKET_ID_ERROR. getRefTicket also
        // yields -1 when the reference ticket is unknown. Either case disables the cousin test
        // below.
        if( p_currentRefTicket == TICKET_ID_ERROR)
            refRefTicket = TICKET_ID_ERROR;
        else
            refRefTicket = getRefTicket( p_currentRefTicket );

        // Extracts the ticket path
        List/*<TicketCacheRecord>*/ path = getTicketPath( p_currentTicket );

        if( TravelShopperLog.isDebugEnabled() ) 
        {
            StringBuffer message = new StringBuffer( " + Ticket path: " );

            // Loop over every ticket cache record in the path
            for (Iterator/*<TicketCacheRecord>*/ it = path.iterator();
            	it.hasNext(); message.append(((TicketCacheRecord) it.next())
            	.ticket + "/"));

            TravelShopperLog.debug( message.toString());
        }

        // Collection containing ticket numbers for removed records
        Collection/*<Byte>*/ tickets = new ArrayList/*<Byte>*/( _ticketRecords.size());

        // Loop over every ticket cache record
        Iterator/*<TicketCacheRecord>*/ itTicketRecords = _ticketRecords.values();
        while( itTicketRecords.hasNext() )
        {
            // Retrieve the next one
            TicketCacheRecord tr = ( TicketCacheRecord )itTicketRecords.next();

            // Store the ticket number for removed entries
            Byte trTicket = null!=tr ? Byte.valueOf( tr.ticket ) : null;

            // A ticket with no transaction records, or with only records still at
            // REQUEST_STATE_ID_ERROR, is removed here before the strategy is consulted, so even a
            // protected ticket goes.
            boolean isValidTicket = false;

            // we eliminate here the tickets linked only to failed request states
            if( null!=tr )
            {
                for (Iterator itTxRecords = tr.txRecords.values();
                    itTxRecords.hasNext(); ) {
                    if( REQUEST_STATE_ID_ERROR != ((( TxCacheRecord )itTxRecords.next()).requestStateID)) {
                        isValidTicket = true;
                        break;
                    }
                }
            }

            // no valid transaction: the ticket is removed
            if( !isValidTicket ) {

                // the ticket record has to be removed from the cache
                itTicketRecords.remove();

                // Remove transactions records that are no more linked
                // to a ticket record;
                tickets.add( trTicket );

                // Message for the log
                if( TravelShopperLog.isDebugEnabled() ) 
                {
                    TravelShopperLog.debug( " + records for ticket " + tr.ticket 
                            + " can be removed from the cache while " +
                            		"all underneath transactions failed" );
                }
                continue;
            }

            // Check if the ticket is in the list of tickets to remove
            boolean removeThisTicket = false; 
            // The removal test below applies to a ticket with at least one live transaction. A
            // ticket in the strategy's remove list is always dropped. Any other ticket must lie
            // outside the current path and outside the protect list. It must then either face no
            // current reference ticket, or be a cousin: its reference ticket differs from the
            // current one but has the same parent. Example: current 5 refers to 3, and 3 refers to
            // 1. Ticket 4, referring to 2 which refers to 1, is dropped; ticket 6, referring to 3
            // (a sibling), is kept. When the current reference ticket has no known parent, only
            // tickets in the remove list go. getRefTicket reads _ticketRecords while this loop
            // removes from it, so a ticket whose reference ticket was removed earlier in the loop
            // no longer passes the parent test.
            if( null!=p_ticketsToRemove )
            {
                removeThisTicket = p_ticketsToRemove.contains( trTicket );
            }

            // Case 1: the entry is not in the path of the current ticket and
            // is not protected by the cleaning strategy
            // OR the entry ticket should be removed by the cleaning strategy
            // Case 2: there is no current reference ticket, or the entry has
            // another reference ticket sharing the same parent
            // Case 3: the entry should be removed by the cleaning strategy
            if( ( !CollectionsUtil.containsReference(path, tr)
                            && null!=trTicket 
                            && (( null==p_ticketsToProtect || !p_ticketsToProtect.contains( trTicket )))
                            || removeThisTicket )
                    && (p_currentRefTicket == TICKET_ID_ERROR
                            || ( refRefTicket != TICKET_ID_ERROR
                                    && p_currentRefTicket != tr.refTicket
                                    && getRefTicket( tr.refTicket )== refRefTicket )
                            || removeThisTicket ))
            {
                // We remove the entry from the cache
                itTicketRecords.remove();

                // Keep the ticket number of the removed record
                tickets.add( trTicket );

                // Message for the log
                if( TravelShopperLog.isDebugEnabled() ) 
                {
                    TravelShopperLog.debug( " + records for ticket " + tr.ticket 
                            + " can be removed from the cache" );
                }
            }
        }

        // removing here the transactions of the removed tickets
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = _txRecords.values();
        TxCacheRecord txCacheRecord;
        while( itTicketTxRecords.hasNext() ) 
        {
            // Retrieve the transaction
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            // txCacheRecord.ticket autoboxes to Byte, which matches the Byte entries collected in
            // tickets above.
            if( !tickets.contains( txCacheRecord.ticket ))
                continue;

            // Remove transactions records that are no more linked
            // to a ticket
            itTicketTxRecords.remove();
        }

        // Reinitializes the basic variables
        m_selectTxCacheRecordTicket = 0;
        // Together with the counter reset above, this makes every selection id from
        // bookSelectTicket meaningless, since its record may belong to a removed ticket.
        m_selectedTxCacheRecords = new LinkedList/*<TxCacheRecord>*/();

        return tickets;
    }

    // --------------------------------------------------------------------------
    // Action methods
    // --------------------------------------------------------------------------
    /**
     * Prepares a temporary ticket record with the passed information
     * 
     * @param p_commandBuilderResponse
     *            command builder response containing interesting information
     * @param p_refTicketID
     *            Reference for the ticket
     * @param p_input
     *            Availability input
     */
    public void actualize(  //
            CommandBuilder.Response p_commandBuilderResponse, //
            byte p_refTicketID, //
            AvailabilityInput p_input )
    {
        // The record built here carries ticket TICKET_ID_ERROR and lives only in
        // m_tempticketCacheRecord. It enters _ticketRecords only when
        // actualize(CoreProcessor.Result) assigns the real ticket.
        if (TravelShopperLog.isDebugEnabled())
            TravelShopperLog.debug("Initialize basic cache for new commands (ref ticket = " + p_refTicketID + ")");

        // id default ticketCacheRecord
        TicketCacheRecord newTicketCacheRecord = new TicketCacheRecord(
                TICKET_ID_ERROR,
                p_refTicketID,
                p_input);

        // Retrieve the hash map containing the commands with their associated
        // transactions.
        Map/*<Byte, Collection>*/ commandTxs = //
            p_commandBuilderResponse.commandTxTSRefsOrStateIDs;

        // Loop over all the commandIDs
        for( Iterator/*<Map.Entry>*/ itCommandIDs = commandTxs.entrySet().iterator();
            itCommandIDs.hasNext(); ) {

            Map.Entry commandEntry = (Map.Entry)itCommandIDs.next();

            // Get the command ID
            byte commandID = (( Byte )commandEntry.getKey()).byteValue();

            // Init the corresponding command record
            CommandCacheRecord commandCacheRecord = new CommandCacheRecord( commandID );

            // Put the command record in the ticket record
            newTicketCacheRecord.commandRecords.put( commandCacheRecord );

            // Declare a transaction reference
            AvailabilityTransactionReference txTSRef = null;

            // Loop over transaction references (or request state IDs) in this command
            for( Iterator itTxTSRefs = 
                ((Collection)commandEntry.getValue()).iterator(); 
                itTxTSRefs.hasNext(); ) 
            {
                // Elements that are not transaction references land in the catch. If the handler
                // returns, txTSRef keeps the previous element's reference, or null for the first
                // element.
                try {
                    // Retrieve the transaction reference
                    txTSRef = ( AvailabilityTransactionReference )itTxTSRefs.next();
                }
                catch( ClassCastException e){
                    // Assert fail
                    AssertionFailedHandler.shouldNeverHappen( this, e );
                }

                // Store basic information
                TxCacheRecord txCacheRecord = new TxCacheRecord( txTSRef );
                // requestStateID stays REQUEST_STATE_ID_ERROR and ticket stays 0 until the core
                // result arrives.
                txCacheRecord.commandID = commandID;

                // Register this transaction in the transaction list
                commandCacheRecord.add( txCacheRecord );

                if( TravelShopperLog.isDebugEnabled())
                    TravelShopperLog.debug( 
                            " + New txCacheRecord for command ID " + commandID + "." );
            }
        }
        // Replaces any earlier temporary record that was never committed.
        m_tempticketCacheRecord = newTicketCacheRecord;
    }

    /**
     * Updates the ticket records with the passed information
     * 
     * @param coreProcessingResult
     *            coreProcessingResult containing interesting information
     */
    public void actualize( CoreProcessor.Result coreProcessingResult )
    {
    	// Must follow actualize(CommandBuilder.Response, ...), since the temporary record is used
    	// below without a null check. The ticket is assigned before the put because the record's
    	// key is its ticket. Every command ID in the responses must exist in that record, or
    	// commandCacheRecord is null.
    	if (coreProcessingResult == null) {return;}
    	
        // Get the response of the core layer.
        Collection/*<CommandResponse>*/ coreCommandResponses = 
            coreProcessingResult.commandResponses;

        // If no core command responses => exit
        if (null == coreCommandResponses) {return;}

        // Retrieve the corresponding (ie the last) ticketCacheRecord
        TicketCacheRecord ticketCacheRecord = m_tempticketCacheRecord;

        // Set the ticket. It is the way to put the ticket inside the cache
        ticketCacheRecord.ticket = coreProcessingResult.ticket;

        // Set the current ticket cache record in the ticket records hash map
        _ticketRecords.put( ticketCacheRecord );

        if (TravelShopperLog.isDebugEnabled())
            TravelShopperLog.debug(
            		"Actualize basic cache with results for ticket " + coreProcessingResult.ticket);
        
        // Reference on the current command response
        CommandResponse coreCommandResponse = null;
        
        // Loop over the command responses
        for( Iterator/*<CommandResponse>*/ itCoreCommandResponses = coreCommandResponses.iterator();
            itCoreCommandResponses.hasNext(); ) 
        {
            // Retrieve the command response
            coreCommandResponse = (CommandResponse)itCoreCommandResponses.next();

            // Retrieve the corresponding (ie the last) commandCacheRecord
            CommandCacheRecord commandCacheRecord =
                ticketCacheRecord.getCommandRecord( coreCommandResponse.getCommandID());

            // For each transaction
            TxCacheRecord txCacheRecord;
            for (int i=0; i<commandCacheRecord.txRecords.size(); i++)
            {
                // Retrieve the tx from the cache record
                txCacheRecord = ( TxCacheRecord )commandCacheRecord.txRecords.get( i );

                // Store the request state identifier, if the core layer returned one
                if( i < coreCommandResponse.getRequestStatesIDs().length) {
                    // Transactions beyond the returned IDs keep REQUEST_STATE_ID_ERROR, which
                    // cleanSameLevel treats as failed; surplus IDs are ignored.
                    txCacheRecord.requestStateID = coreCommandResponse.getRequestStatesIDs()[i];
                }

                // Set the transaction ticket
                txCacheRecord.ticket = coreProcessingResult.ticket;

                // Store the transaction record in the ticket
                ticketCacheRecord.txRecords.put( txCacheRecord );

                // Store information in the generic table
                _txRecords.put( txCacheRecord );

                if( TravelShopperLog.isDebugEnabled())
                    TravelShopperLog.debug(
                    		" + txCacheRecord stored for command ID "
                            + txCacheRecord.commandID + ".");
            }
        }
    }

    /**
     * Resets the Basic cache variables
     */
    public void reset()
    {
        if( TravelShopperLog.isDebugEnabled() ) 
        {
            TravelShopperLog.debug( "Basic cache reset" );
        }

        // Ticket records
        _ticketRecords = new IntegerKeyInValueMap/*<TicketCacheRecord>*/( 2 );

        // Tx records
        _txRecords = new IntegerKeyInValueMap/*<TxCacheRecord>*/( 3 );

        // Selected records now become empty
        m_tempticketCacheRecord = null;
        m_selectTxCacheRecordTicket = 0;
        m_selectedTxCacheRecords = new LinkedList/*<TxCacheRecord>*/();
    }

    // --------------------------------------------------------------------------
    // Navigation methods
    // --------------------------------------------------------------------------
    /**
     * @param ticketID
     *            ID of the ticket for which we return the reference ticketID
     *            
     * @return the ID of the ticket which is referenced by ticketID
     */
    private byte getRefTicket( byte ticketID )
    {
        TicketCacheRecord tr = ( TicketCacheRecord )_ticketRecords.get( ticketID );
        if( null==tr ) {
            // -1 is the value of TICKET_ID_ERROR, so callers cannot tell an unknown ticket from
            // one without a reference.
            return -1;
        }
        else {
            return tr.refTicket;
        }        
    }

    /**
     * @param ticketID
     *            ID of the ticket for which we return the ticket path
     *            
     * @return the record of ticketID followed by the records of its
     *         successive reference tickets
     */
    private List/*<TicketCacheRecord>*/ getTicketPath( byte ticketID )
    {
        // Instantiate a new list
        List/*<TicketCacheRecord>*/ path = new LinkedList/*<TicketCacheRecord>*/();

        // Reference ticket search
        getTicketPath( ticketID, path );

        return path;
    }

    /**
     * @param p_ticketID
     *            initial ID
     * @param p_path
     *            path computed (by recursion)
     */
    private void getTicketPath(byte p_ticketID, List/*<TicketCacheRecord>*/ p_path )
    {
        TicketCacheRecord tr = ( TicketCacheRecord )_ticketRecords.get( p_ticketID );
        if( null!=tr ) {

            // Add the entry to path list
            p_path.add( tr );

            // If there is a reference ticket, reiterate with it
            if( tr.refTicket != -1) {
                // The recursion stops at -1 or at a ticket no longer in the cache. A reference
                // chain that loops back on itself would recurse without end.
                getTicketPath( tr.refTicket, p_path );
            }
        }
    }

    // --------------------------------------------------------------------------
    // Externalizer methods
    // --------------------------------------------------------------------------
    /**
     * @param out
     *            Object output
     */
    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        // Write the number of ticket records
        out.writeByte( _ticketRecords.size());

        // Write each ticket record
        for( Iterator/*<TicketCacheRecord>*/ itTicketRecords = _ticketRecords.values();
            itTicketRecords.hasNext(); )
        {
            (( TicketCacheRecord )itTicketRecords.next()).write( out );
        }
    }

    /**
     * @param in
     *            Object input
     */
    @Override
    public void readExternal( ObjectInput in )
    throws IOException, ClassNotFoundException
    {
        // Read back the number of ticket records
        int nbTicketRecords = in.readByte();

        // Reading adds to the existing maps without clearing them. The ticket count is a single
        // signed byte, as written by writeExternal, so at most 127 tickets round-trip. The
        // temporary ticket record and the selections are not part of the stream.
        List/*<IntegerKeyInValueMap<TxCacheRecord>>*/ shortcuts = new ArrayList/*<IntegerKeyInValueMap<TxCacheRecord>>*/( 2 );

        // global map of txCacheRecords.
        shortcuts.add( _txRecords );

        // Read each ticket record
        for( int i=0; i<nbTicketRecords; i++)
        {
            // Read the TicketCacheRecord from the file
            _ticketRecords.put(
                    TicketCacheRecord.read( in, shortcuts ));
        }
    }

    // --------------------------------------------------------------------------
    // Implementation
    // --------------------------------------------------------------------------

    private transient byte m_selectTxCacheRecordTicket = 0;
    /**
     * A selection id is the position of its record in this list. Ids stay valid only if selections
     * are released in reverse order of booking, because releasing an earlier one shifts the later
     * records down.
     */
    private transient List/*<TxCacheRecord>*/ m_selectedTxCacheRecords = new LinkedList/*<TxCacheRecord>*/();

    /**
     * Selects a transaction of a ticket. An identifier of the selection is
     * returned, to be used to access the selected transaction.
     * 
     * @param p_ticketID
     *            ID of the ticket for which we select the transaction
     * 
     * @param p_TSRef
     *            TS transaction reference to select
     * 
     * @return the id of the selection for future transaction access, or -1 if
     *         the transaction is not found
     */
    public byte bookSelectTicket( byte p_ticketID, //
            AvailabilityTransactionReference p_TSRef )
    {
        // Get the cache record for the selected ID
        TxCacheRecord txCacheRecord = getTxCacheRecord( p_ticketID, p_TSRef );
        
        if( null!=txCacheRecord ) {
            m_selectedTxCacheRecords.add( //
                    m_selectTxCacheRecordTicket, //
                    getTxCacheRecord( p_ticketID, p_TSRef ));
            // The post-increment returns the id before advancing. The byte counter holds at most
            // 127 before wrapping; -1 below means not found.
            return m_selectTxCacheRecordTicket++;
        }
        return -1;
    }

    /**
     * Method to release a selection
     * 
     * @param selectTicket
     *            Ticket selected
     */
    public void releaseSelectTicket( byte selectTicket )
    {
        // selectTicket widens to int, so List.remove(int) removes by position, not by value.
        m_selectedTxCacheRecords.remove( selectTicket );
        m_selectTxCacheRecordTicket--;
    }

    /**
     * @param p_selectTicket
     * @return commandID for the transaction corresponding to the given ID
     */
    public byte getCommandID( byte p_selectTicket)
    {
        // The argument is a selection id from bookSelectTicket, not a ticket ID as in the
        // two-argument overload.
        return ( ( TxCacheRecord )
                m_selectedTxCacheRecords.get( p_selectTicket )).commandID;
    }

    /**
     * @param p_selectTicket
     * @return the Request State ID corresponding to the given Select Ticket
     */
    public int getRequestStateID( byte p_selectTicket )
    {
        return ( ( TxCacheRecord )
                m_selectedTxCacheRecords.get( p_selectTicket )).requestStateID;
    }

    /**
     * @param p_ticketID
     * @param p_TSRef
     * @return the TX CacheRecord corresponding to the given ticket and TSRef
     */
    private TxCacheRecord getTxCacheRecord( //
            byte p_ticketID, //
            AvailabilityTransactionReference p_TSRef )
    {
        // Get the ticket cache record
        TicketCacheRecord ticketRecord =
            ( TicketCacheRecord )_ticketRecords.get( p_ticketID );

        // Declare a tx cache record
        TxCacheRecord txCacheRecord = null;

        // Get the transactions of the given ticket
        Iterator/*<TxCacheRecord>*/ itTicketTxRecords = ticketRecord.txRecords.values();

        // Parse every transactions in the ticket
        while( itTicketTxRecords.hasNext() ) 
        {
            // Retrieve the transaction
            txCacheRecord = ( TxCacheRecord )itTicketTxRecords.next();

            // Compare the references
            if( p_TSRef.equals( txCacheRecord.TSRef ))
                return txCacheRecord;
        }
        return null;
    }

    private TicketCacheRecord m_tempticketCacheRecord = null;

    public String debugState()
    {
        // With debug logging off nothing is built and an empty string is returned. Only committed
        // tickets are listed, not the temporary record.
        if( !TravelShopperLog.isDebugEnabled())
            return( "" );

        StringBuffer message = new StringBuffer( "\r\nBASIC CACHE STATE:\r\n" );
        Iterator/*<TicketCacheRecord>*/ itTicket = _ticketRecords.values();
        TicketCacheRecord ticketRecord;

        while( itTicket.hasNext() )
        {
            ticketRecord = ( TicketCacheRecord )itTicket.next();
            message.append( " + TICKET " + ticketRecord.ticket + " (ref = " + ticketRecord.refTicket + ")\r\n" );
            Iterator/*<CommandCacheRecord>*/ itCommand = ticketRecord.commandRecords.values();
            CommandCacheRecord commandRecord;

            while( itCommand.hasNext() )
            {
                commandRecord = ( CommandCacheRecord )itCommand.next();
                message.append( "   + COMMAND " + commandRecord.commandID + "\r\n" );
                Iterator/*<TxCacheRecord>*/ itTx = commandRecord.txRecords.iterator();
                TxCacheRecord tx;
                while( itTx.hasNext() ) {
                    tx = ( TxCacheRecord )itTx.next();
                    message.append( "     + TX: Request State ID = " + tx.requestStateID + ", " + 
                            EntityToXML.toXML( tx.TSRef, "TSRef", false, false ) + "\r\n" );
                }
            }
        }
        TravelShopperLog.debug( message.toString());
        return message.toString();
    }

    /**
     * Does nothing.
     * 
     * @param ticketID
     *            id of the requested ticket
     * @param connectorID
     *            id of the connector
     * @param journey
     *            journey reference
     */
    public void putConnectorReferenceIDs(
            byte ticketID, //
            String connectorID, //
            JourneyReference journey )
    throws InvalidReferenceException
    {
        return;
    }
}
