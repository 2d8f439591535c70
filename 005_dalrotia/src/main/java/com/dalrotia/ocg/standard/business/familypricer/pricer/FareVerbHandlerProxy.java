package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/** Action class definition.
 * This is action class is not thread safe. One instance per transaction.
 */
public class FareVerbHandlerProxy
    implements FareVerbHandlerInterface
{
    /** Mode reference open conversation.
     */
    protected static final OpenConversation OPEN_CONVERSATION = new OpenConversation();

    /** Mode reference temporary ticketing mode.
     */
    protected static final TemporaryTicketingMode TEMPORARY_TICKETING_MODE = new TemporaryTicketingMode();

    /** Mode reference add name element.
     */
    protected static final AddNameElement ADD_NAME_ELEMENT = new AddNameElement();

    /** Mode reference add fare discount.
     */
    protected static final AddFareDiscount ADD_FARE_DISCOUNT = new AddFareDiscount();

    /** Mode reference bundle long sell.
     */
    protected static final BundleLongSell BUNDLE_LONG_SELL = new BundleLongSell();

    /** Mode reference price itinerary.
     */
    protected static final PriceItinerary PRICE_ITINERARY = new PriceItinerary();

    /** Mode reference cancel itinerary.
     */
    protected static final CancelItinerary CANCEL_ITINERARY = new CancelItinerary();

    /** Mode reference close conversation.
     */
    protected static final CloseConversation CLOSE_CONVERSATION = new CloseConversation();

    /** Statistics for join in.
     */
    protected static final int JI = 0;

    /** Statistics for temporary ticketing mode.
     */
    protected static final int TY = 1;

    /** Statistics for name element.
     */
    protected static final int NM = 2;

    /** Statistics for fare discount.
     */
    protected static final int FD = 3;

    /** Statistics for bundle long sell.
     */
    protected static final int SS = 4;

    /** Statistics for price itinerary.
     */
    protected static final int FXX = 5;

    /** Statistics for cancel itinerary.
     */
    protected static final int XE = 6;

    /** Statistics for close conversation.
     */
    protected static final int JO = 7;

    /** Decorated instance.
     */
    protected FareVerbHandlerInterface m_fareVerbHandler;

    /** List of discount code.
     */
    protected List m_listDiscountCode;

    /** List of passenger association.
     */
    protected List m_listPassengerAssociation;

    /** Last response that was called with the execute method.
     * It can be the latest response add on a command but also a response hold back
     * from an open conversation.
     */
    protected Response m_response;

    /** Number of Conversation.
     */
    protected int m_numberOfConversations;

    /** Statistics.
     */
    protected Statistics m_statistics = new Statistics();

    /** Statistics class definition.
     */
    public class Statistics
    {
        /**
         * Accumulates elapsed wall-clock time over every start/end pair of one mode.
         */
        public class TimeMeasure
        {
            /** Time start.
             */
            protected long t0;

            /** Time end.
             */
            protected long t1;

            /** Delta in millis.
             */
            protected long dt = 0;

            /** Starts measurement.
             */
            protected void start()
            {
                // Each start overwrites t0, so a start with no matching end is simply forgotten.
                t0 = System.currentTimeMillis();
            }

            /** Measures the delta time and adds the delta to dt.
             */
            protected void end()
            {
                t1 = System.currentTimeMillis();
                // The time adds up across calls. Two calls of 120 ms and 80 ms leave dt at 200.
                dt += t1 - t0;
            }

            /** Returns the delta time in millis.
             */
            public long getTimeMillis()
            {
                return dt;
            }
        }

        /** Array of statistics.
         */
        protected int[] m_stats;

        /** Array of time statistics.
         */
        protected TimeMeasure[] m_timeStats;


        /** Constructs an object of Statistics.
         */
        public Statistics()
        {
            // Eight slots, one per index from JI (0) to JO (7). A new mode needs a new index and
            // larger arrays here and below.
            m_stats = new int[ 8];

            for (int i = 0; i < 8; i++) {
                m_stats[ i] = 0;
            } // end of for

            m_timeStats = new TimeMeasure[ 8];

            for (int i = 0; i < 8; i++) {
                m_timeStats[ i] = new TimeMeasure();
            } // end of for
        }

        /** Increases the counter at a mode index.
         */
        protected void inc(int command)
        {
            // The argument must be one of the indices JI to JO, or the array access throws.
            m_stats[ command]++;
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(OpenConversation mode)
        {
            // The argument only selects the overload and its value is never read. The static type
            // of the mode picks the slot.
            m_timeStats[ JI].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(OpenConversation mode)
        {
            m_timeStats[ JI].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(TemporaryTicketingMode mode)
        {
            m_timeStats[ TY].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(TemporaryTicketingMode mode)
        {
            m_timeStats[ TY].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(AddNameElement mode)
        {
            m_timeStats[ NM].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(AddNameElement mode)
        {
            m_timeStats[ NM].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(AddFareDiscount mode)
        {
            m_timeStats[ FD].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(AddFareDiscount mode)
        {
            m_timeStats[ FD].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(BundleLongSell mode)
        {
            m_timeStats[ SS].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(BundleLongSell mode)
        {
            m_timeStats[ SS].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(PriceItinerary mode)
        {
            m_timeStats[ FXX].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(PriceItinerary mode)
        {
            m_timeStats[ FXX].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(CancelItinerary mode)
        {
            m_timeStats[ XE].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(CancelItinerary mode)
        {
            m_timeStats[ XE].end();
        }

        /** Starts elapse time measurement for a mode.
         */
        protected void begin(CloseConversation mode)
        {
            m_timeStats[ JO].start();
        }

        /** Ends elapse time measurement for a mode.
         */
        protected void end(CloseConversation mode)
        {
            m_timeStats[ JO].end();
        }

        /** Returns the number of times an already open conversation was reused.
         */
        public int getNumberOfJoinIn()
        {
            // Incremented only when openConversation finds a conversation already open. The first
            // real open is not counted.
            return m_stats[ JI];
        }

        /** Returns the elapse time for opening conversations.
         */
        public long getJoinInTime()
        {
            // Only the first real open is timed under JI. Reuse is timed under the cancel
            // itinerary slot instead.
            return m_timeStats[ JI].getTimeMillis();
        }

        /** Returns the number of temporary ticketing mode actions.
         */
        public int getNumberOfTemporaryTicketingMode()
        {
            return m_stats[ TY];
        }

        /** Returns the elapse time for all temporary ticketing mode actions.
         */
        public long getTemporaryTicketingModeTime()
        {
            return m_timeStats[ TY].getTimeMillis();
        }

        /** Returns the number of create name element actions.
         */
        public int getNumberOfCreateNameElement()
        {
            return m_stats[ NM];
        }

        /** Returns elapse time for all create name element actions.
         */
        public long getCreateNameElementTime()
        {
            return m_timeStats[ NM].getTimeMillis();
        }

        /** Returns the number of create fare discount actions.
         */
        public int getNumberOfCreateFareDiscount()
        {
            return m_stats[ FD];
        }

        /** Returns elapse time for all create fare discount actions.
         */
        public long getCreateFareDiscountTime()
        {
            return m_timeStats[ FD].getTimeMillis();
        }

        /** Returns the number of bundle long sell actions.
         */
        public int getNumberOfBundleLongSell()
        {
            return m_stats[ SS];
        }

        /** Returns elapse time for all bundle long sell actions.
         */
        public long getBundleLongSellTime()
        {
            return m_timeStats[ SS].getTimeMillis();
        }

        /** Returns the number of price itinerary actions.
         */
        public int getNumberOfPriceItinerary()
        {
            return m_stats[ FXX];
        }

        /** Returns elapse time for all price itinerary actions.
         */
        public long getPriceItineraryTime()
        {
            return m_timeStats[ FXX].getTimeMillis();
        }

        /** Returns the number of cancel itinerary actions.
         */
        public int getNumberOfCancelItinerary()
        {
            return m_stats[ XE];
        }

        /** Returns elapse time for all cancel itinerary actions.
         */
        public long getCancelItineraryTime()
        {
            return m_timeStats[ XE].getTimeMillis();
        }

        /** Returns the number of close conversation actions.
         */
        public int getNumberOfJoinOut()
        {
            // Incremented in release, not in closeConversation, because only release closes the
            // underlying conversation.
            return m_stats[ JO];
        }

        /** Returns elapse time for all close conversation actions.
         */
        public long getJoinOutTime()
        {
            return m_timeStats[ JO].getTimeMillis();
        }
    }

    /** Fare technical exception.
     */
    public class FareTechnicalException
        extends TechnicalException
    {
        /** Error code.
         */
        private static final int ERROR = 0;

        /** Fatal error code.
         */
        private static final int FATAL_ERROR = 0;

        /** Constructs an object of FareTechnicalException.
         */
        public FareTechnicalException(Exception e)
        {
            super(new Message(FATAL_ERROR, ERROR, e.getMessage()));
        }
    }

    /** Constructs an object of FareVerbHandlerProxy.
     * @param fareVerbHandler decorated instance.
     */
    public FareVerbHandlerProxy(FareVerbHandlerInterface fareVerbHandler)
    {
        m_fareVerbHandler = fareVerbHandler;
        m_listDiscountCode = null;
        m_listPassengerAssociation = null;
        m_response = null;
        m_numberOfConversations = 0;
    }

    /** Opens a Worksession.
     */
    public void openConversation()
        throws CommandException
    {
        Log.info( this,
                  "openConversation");

        // When a conversation was already opened in this transaction, the open worksession is kept
        // and its itinerary is cancelled, instead of opening a new worksession.
        if (m_numberOfConversations > 0) {
            m_statistics.inc( JI);

            m_statistics.begin( CANCEL_ITINERARY);
            // Also counts and times itself under XE, and leaves the cancel response as the current
            // response.
            cancelItinerary();
            m_statistics.end( CANCEL_ITINERARY);
        } // end of if
        else {
            m_statistics.begin( OPEN_CONVERSATION);
            // Only the first open in a transaction reaches the decorated handler.
            m_fareVerbHandler.openConversation();
            m_statistics.end( OPEN_CONVERSATION);
        } // end of else

        // Every open increments this count. After the first, the steps guarded by a count of 1 are
        // no longer repeated.
        m_numberOfConversations++;
    }

    /** Closes the worksession.
     */
    public void closeConversation()
        throws CommandException
    {
        // Only logs. The worksession stays open for reuse by the next openConversation until
        // release is called.
        Log.info( this,
                  "closeConversation");
    }

    /** Closes the conversation.
     */
    public void release()
        throws CommandException
    {
        Log.info( this,
                  "release");

        // Release is the only place the underlying conversation is closed.
        m_statistics.inc( JO);
        m_statistics.begin( CLOSE_CONVERSATION);
        m_fareVerbHandler.closeConversation();
        m_statistics.end( CLOSE_CONVERSATION);

        // Resetting the count makes the next openConversation open a new worksession, and lets the
        // guarded steps run again.
        m_numberOfConversations = 0;
    }

    /** Enters the temporary ticketing mode.
     */
    public void enterTemporaryTicketingMode()
        throws CommandException
    {
        Log.info( this,
                  "enterTemporaryTicketingMode");

        // Runs only in the first conversation of a transaction. In later ones this is a no-op and
        // m_response is left unchanged.
        if (m_numberOfConversations == 1) {
            m_statistics.inc( TY);
            m_statistics.begin( TEMPORARY_TICKETING_MODE);
            m_fareVerbHandler.enterTemporaryTicketingMode();
            m_statistics.end( TEMPORARY_TICKETING_MODE);

            setResponse( m_fareVerbHandler.getResponse());
        } // end of if
    }

    /** Adds a name element.
     */
    public void addNameElement()
        throws CommandException
    {
        Log.info( this,
                  "addNameElement");

        // Same rule as temporary ticketing mode: only during the first conversation.
        if (m_numberOfConversations == 1) {
            m_statistics.inc( NM);

            m_statistics.begin( ADD_NAME_ELEMENT);
            m_fareVerbHandler.addNameElement();
            m_statistics.end( ADD_NAME_ELEMENT);

            setResponse( m_fareVerbHandler.getResponse());
        } // end of if
    }

    /** Adds a fare discount.
     */
    public void addFareDiscount(String discountCode,
                                String passengerAssociation)
        throws CommandException
    {
        Log.info( this,
                  "addFareDiscount");

        // Same rule: only during the first conversation. In later ones, nothing is recorded or
        // sent.
        if (m_numberOfConversations == 1) {
            m_statistics.inc( FD);

            // The two lists grow in parallel, one entry each per call, so index i in one matches
            // index i in the other. Entries are added before the call, so they remain even if the
            // call fails.
            List listDiscountCode = getListDiscountCode();
            List listPassengerAssociation = getListPassengerAssociation();
            listDiscountCode.add( discountCode);
            listPassengerAssociation.add( passengerAssociation);

            m_statistics.begin( ADD_FARE_DISCOUNT);
            m_fareVerbHandler.addFareDiscount( discountCode,
                                               passengerAssociation);
            m_statistics.end( ADD_FARE_DISCOUNT);

            setResponse( m_fareVerbHandler.getResponse());
        } // end of if
    }

    /** Bundle long sell.
     */
    public void bundleLongSell(String rbd,
                               List listFlightNumber)
        throws CommandException
    {
        Log.info( this,
                  "bundleLongSell");

        // No conversation guard here: the sell runs in every conversation. The count is taken
        // before the call, so failed calls are counted. Their time is not, because end is skipped
        // when the call throws.
        m_statistics.inc( SS);

        m_statistics.begin( BUNDLE_LONG_SELL);
        m_fareVerbHandler.bundleLongSell( rbd,
                                          listFlightNumber);
        m_statistics.end( BUNDLE_LONG_SELL);

        // The response is copied from the decorated handler after the call. A throw leaves the
        // previous response in place.
        setResponse( m_fareVerbHandler.getResponse());
    }

    /** Prices an itinerary.
     */
    public void priceItinerary()
        throws CommandException
    {
        Log.info( this,
                  "priceItinerary");

        // Runs in every conversation, like the sell. The count includes calls that throw, and the
        // time excludes them.
        m_statistics.inc( FXX);

        m_statistics.begin( PRICE_ITINERARY);
        m_fareVerbHandler.priceItinerary();
        m_statistics.end( PRICE_ITINERARY);

        setResponse( m_fareVerbHandler.getResponse());
    }

    /** Returns the response of the last mode that was executed.
     */
    public Response getResponse()
    {
        return m_response;
    }

    /** Cancels an itinerary.
     */
    public void cancelItinerary()
        throws CommandException
    {
        // Called directly by openConversation when a conversation is reused, so the XE count
        // includes those reuses.
        m_statistics.inc( XE);

        m_statistics.begin( CANCEL_ITINERARY);
        m_fareVerbHandler.cancelItinerary();
        m_statistics.end( CANCEL_ITINERARY);

        setResponse( m_fareVerbHandler.getResponse());
    }

    /** Sets the response of the last mode that was executed.
     * @param response the last response.
     */
    protected void setResponse(Response response)
    {
        m_response = response;
    }

    /** Returns the list of discount codes.
     */
    protected List getListDiscountCode()
    {
        // Created on first use, so it stays null until a discount is added in the first
        // conversation.
        if (m_listDiscountCode == null) {
            m_listDiscountCode = new ArrayList();
        } // end of if

        return m_listDiscountCode;
    }

    /** Returns the list of passenger association.
     */
    protected List getListPassengerAssociation()
    {
        if (m_listPassengerAssociation == null) {
            m_listPassengerAssociation = new ArrayList();
        } // end of if

        return m_listPassengerAssociation;
    }

    /** Returns statistics.
     */
    public Statistics getStatistics()
    {
        return m_statistics;
    }
}
