/*
 * Holds the priced data of one ticket covering a group of travellers of the same type: its amount,
 * fees and balances, the traveller infos it covers, its per-segment data, fare infos and other
 * ticketing attributes. Lists are created either in a constructor or lazily on the first add, and
 * several inner iterator classes walk them directly as live views. The central computation is
 * determineTravellerTypeAmount, which scales a per-ticket Amount by getNumberOfSuchTickets. That
 * count comes from the traveller info list when the list exists, so the list's size drives every
 * multiplied price. The class also looks up travellers by identity or id, finds segment data by
 * segment id or element id, and truncates the ticketing time limit to a day.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContextStatusEnum;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Main class for the Ticket entity. Contains and manages the fare type,
 * corporate id, tour code, number of tickets, traveller type, ticket
 * signature, family fare indicator, amount, local amount, ticketing time
 * limit, ticket modifiability and cancellability, endorse message, ticket
 * indicator, PCC, e-ticket discount, traveller infos and the associated
 * ticket segment data.
 */
public class Ticket extends Entity {

    private static final long serialVersionUID = 8024786880012298492L;

    protected String m_ticketIndicator = null;

    /**
     * Code descriptor whose code is what getFareType returns; setFareType wraps a plain string in
     * a new descriptor, while setFareTypeAttribute stores the descriptor as given.
     */
    protected CodeDescriptor m_fareType = null;
    protected String m_corporateId = null;
    protected String m_tourCode = null;

    /**
     * Per-ticket amount; getTravellerTypeAmount multiplies it by the ticket count, so it must be
     * non-null before that call.
     */
    protected Amount m_amount = null;

    // Local Currency
    protected Amount m_localAmount = null;

    // traveller type the amount is stored for
    private CodeDescriptor m_travellerType = null;

    protected boolean m_familyFareIndicator = false;

    /**
     * Traveller group used as a fallback when the traveller info list is null:
     * getNumberOfNonInfant walks it by ticket signature, and getIndex reads its current traveller.
     */
    protected TravellerGroup m_travellers = null;

    protected String m_pseudoCityCode = null;

    /**
     * Defaults to the moment the ticket object is built, so getLastTicketingDate returns midnight
     * of that day unless a limit is set; it returns null only if null is set explicitly.
     */
    protected Date m_ticketingTimeLimit = new Date();

    private String m_ticketingTimeLimitMessage;

    /**
     * Boxed so that null can mean the value was never set, as distinct from true or false; the
     * same holds for m_isCancellable.
     */
    protected Boolean m_isModifiable = null;
    protected Boolean m_isCancellable = null;

    @Deprecated
    protected String m_ticketSignature = null;
    /**
     * Starts at 1 and is raised by incrementNumberOfSuchTickets, but getNumberOfSuchTickets
     * returns it only while the traveller info list is null, as it is after the signature
     * constructor.
     */
    protected int m_numberOfSuchTickets = 1;

    /**
     * Raw list of TicketSegmentData; its implementation depends on the constructor or on
     * createTicketSegmentDatas, and the add methods create an ArrayList if it is still null.
     */
    private List m_listTicketSegmentData = null;

    protected boolean m_eTicketDiscount = false;

    /**
     * Null after the signature constructor and a list with capacity 10 after the other two
     * constructors; whenever it is non-null, its size, not m_numberOfSuchTickets, gives the ticket
     * count.
     */
    private List<TravellerInfo> m_listTravellerInfo = null;

    private String m_endorseMessage;

    // Information about fare calculation
    private FareCalculation m_fareCalculation;

    private FareCalculationRaw m_fareCalculationRaw;

    /**
     * Transient, as is m_farePartitionsSet, so both are null after the ticket is deserialized and
     * must be set again by the caller.
     */
    protected transient Itinerary m_itinerary = null;

    protected transient Set m_farePartitionsSet = null;

    /**
     * Created lazily by addFareInfo; fareInfoIterator throws IllegalArgumentException while it is
     * still null, so check hasFareInfo first.
     */
    private List m_listFareInfo = null;

    /**
     * Created lazily by addApplicableFee; applicableFeeIterator reads it without a null check.
     */
    protected List m_listApplicableFee = null;

    private Amount m_issueAmount = null;

    private boolean m_isPTCDiscounted = false;

    /**
     * Created lazily as a LinkedList by addExchangeRate; getNumberOfExchangeRates reports 0 while
     * it is null.
     */
    private List m_exchangeRates = null;

    private List m_freeTextAdditionalMessages = null;

    private CodeDescriptor m_validatingCarrier = null;

    private AwardAttributes m_awardAttributes;

    private ProviderContext providerContext;

    private Integer m_cO2Value = null;

    private WaiverInformation m_waiverInformation;

    /**
     * Pairs of a ProviderContext, which holds only a backend id, and the traveller it belongs to;
     * created lazily by getBackendIdAssociationList.
     */
    private List<Tuple<ProviderContext, Traveller>> m_listBackendIdAssociation = null;

    private List<FareFamilyDescription> m_listFareFamilyDescription = null;

    /**
     * Does not chain to the no-arg constructor, so the traveller info list stays null: the
     * traveller iterators throw, and the ticket count and non-infant count fall back to
     * m_numberOfSuchTickets and the traveller group. Segment data starts as an empty LinkedList.
     */
    public Ticket(String _ticketSignature, final CodeDescriptor _travellerType) {
        m_ticketSignature = _ticketSignature;
        m_travellerType = _travellerType;
        createTicketSegmentDatas();
    }

    /**
     * Chains to the no-arg constructor, so the traveller info list exists but is empty, while
     * segment data stays null until the first add creates it.
     */
    public Ticket(Amount amount, CodeDescriptor travellerType) {
        this();
        m_amount = amount;
        m_travellerType = travellerType;
    }

    public Ticket() {
        createListTravelers(10);

    }

    /**
     * Replaces any existing traveller info list and discards its contents; a size below 1, such as
     * 0 or -5, becomes the default capacity 10.
     */
    public void createListTravelers(int size) {
        if (size < 1) {
            size = 10;
        }

        this.m_listTravellerInfo = new ArrayList<TravellerInfo>(size);
    }

    /**
     * Wraps the traveller in a fresh TravellerInfo and appends it without checking for duplicates,
     * so adding the same traveller twice counts it twice in getNumberOfSuchTickets.
     */
    public TravellerInfo addTraveler(Traveller traveller) {
        TravellerInfo travellerInfo = new TravellerInfo();
        travellerInfo.setTraveller(traveller);
        m_listTravellerInfo.add(travellerInfo);
        return travellerInfo;
    }

    /**
     * Returns the first entry that matches in list order, or null; when the traveller info list is
     * null, the iterator throws IllegalArgumentException.
     */
    public TravellerInfo findTravellerInfo(Traveller traveller) {
        TravellerInfo result = null;
        int travellerId = traveller.getTravellerId();
        TravellerInfoIterator iterator = travellerInfoIterator();
        while (iterator.hasNext()) {
            TravellerInfo currentTravellerInfo = iterator.next();
            Traveller currentTraveller = currentTravellerInfo.getTraveller();
            // The same instance matches at once, before any id comparison.
            if (currentTraveller == traveller) {
                result = currentTravellerInfo;
                break;
            }

            // The XOR is true when exactly one side is a NonInfant, so its negation requires both
            // or neither to be NonInfant. For example, an infant and an adult that both have id 4
            // do not match, while two NonInfant objects with id 4 do.
            boolean isSameTravellerInstance = !(currentTraveller instanceof NonInfant ^ traveller instanceof NonInfant);
            if (isSameTravellerInstance
                    && currentTraveller.getTravellerId() == travellerId) {
                result = currentTravellerInfo;
                break;
            }
        }
        return result;
    }

    public boolean containsTraveller(Traveller traveller) {
        return findTravellerInfo(traveller) != null;
    }

    public TravellerIterator travellerIterator() {
        return new TravellerIterator();
    }

    /**
     * Yields the Traveller of each TravellerInfo in list order; it captures an iterator over the
     * list held at construction, so a later setListTravellerInfo does not affect an iterator
     * already made.
     */
    public class TravellerIterator {
        private Iterator m_iterator = null;

        private TravellerIterator() {
            if (null == m_listTravellerInfo) {
                throw new IllegalArgumentException(
                        "underlying list of travellerInfo is null");
            }
            m_iterator = m_listTravellerInfo.iterator();
        }

        public Traveller next() {
            return ((TravellerInfo) m_iterator.next()).getTraveller();
        }

        public boolean hasNext() {
            return m_iterator.hasNext();
        }
    }

    public TravellerInfoIterator travellerInfoIterator() {
        return new TravellerInfoIterator();
    }

    /**
     * Same walk as TravellerIterator but returns the TravellerInfo entries themselves; remove is
     * refused.
     */
    public class TravellerInfoIterator {
        private Iterator m_iterator = null;

        private TravellerInfoIterator() {
            if (null == m_listTravellerInfo) {
                throw new IllegalArgumentException(
                        "underlying list of travellerInfo is null");
            }
            m_iterator = m_listTravellerInfo.iterator();
        }

        public TravellerInfo next() {
            return ((TravellerInfo) m_iterator.next());
        }

        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        public void remove() {
            throw new UnsupportedOperationException(
                    "Method TravellerInfoIterator.remove() not supported");
        }
    }

    public TravellerInfosIterator travellerInfosIterator() {
        return new TravellerInfosIterator();
    }

    /**
     * Raw java.util.Iterator view over the traveller infos for callers that need the standard
     * interface; next returns Object, so callers cast to TravellerInfo, and remove always throws.
     */
    public class TravellerInfosIterator implements Iterator {
        private Iterator m_iterator = null;

        private TravellerInfosIterator() {
            if (null == m_listTravellerInfo) {
                throw new IllegalArgumentException(
                        "underlying list of travellerInfo is null");
            }
            m_iterator = m_listTravellerInfo.iterator();
        }

        public Object next() {
            return m_iterator.next();
        }

        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        public void remove() {
            throw new UnsupportedOperationException(
                    "Method TravellerInfosIterator.remove() not supported");
        }
    }

    public FareInfoIterator fareInfoIterator() {
        return new FareInfoIterator();
    }

    /**
     * Typed walk over the fare infos in insertion order; construction fails while no fare info has
     * been added.
     */
    public class FareInfoIterator {
        private Iterator m_iterator = null;

        private FareInfoIterator() {
            if (null == m_listFareInfo) {
                throw new IllegalArgumentException(
                        "underlying list of fareInfo is null");
            }
            m_iterator = m_listFareInfo.iterator();
        }

        public FareInfo next() {
            return (FareInfo) m_iterator.next();
        }

        public boolean hasNext() {
            return m_iterator.hasNext();
        }
    }

    public List getListFareInfo() {
        return m_listFareInfo;
    }

    /**
     * Replaces the segment data list: a positive size gives a presized ArrayList, and zero or a
     * negative size gives a LinkedList; any earlier entries are lost.
     */
    public void createTicketSegmentDatas(int size) {
        if (size > 0) {
            m_listTicketSegmentData = new ArrayList<TicketSegmentData>(size);
        } else {
            m_listTicketSegmentData = new LinkedList<TicketSegmentData>();
        }
    }

    /**
     * Used by the signature constructor; calling it later also discards the existing entries.
     */
    public void createTicketSegmentDatas() {
        m_listTicketSegmentData = new LinkedList<TicketSegmentData>();
    }

    public boolean hasTicketSegmentData() {
        return m_listTicketSegmentData != null
                && m_listTicketSegmentData.size() > 0;
    }

    /**
     * Give the number of TicketSegmentData associate To the Ticket
     * 
     * @return int the nummber of TicketSegmentData
     */
    public int getNumberOfTicketSegmentData() {
        return (m_listTicketSegmentData != null) ? m_listTicketSegmentData
                .size() : 0;
    }

    /**
     * Give the TicketSegmentData localized at the index provided If the index
     * is greater than the number of TicketSegmentDatas (or <0) an
     * IndexOutOfBoundsException is thrown
     * 
     * @param index
     *            The index of the TicketSegmentData wanted
     * @return TicketSegmentData
     */
    public TicketSegmentData getTicketSegmentDataAt(int index) {
        // No null check: throws NullPointerException when the list has not been created, for
        // example after the amount constructor before any add, and IndexOutOfBoundsException
        // outside 0 to size minus 1.
        return (TicketSegmentData) (m_listTicketSegmentData.get(index));
    }

    /**
     * Find the ticketSegmentData matching with the segmentID provided.
     * 
     * @param segmentID
     *            The segmentID of the TicketSegmentData wanted.
     * @return TicketSegmentData
     */
    public TicketSegmentData findTicketSegmentDataBySegmentID(int segmentID) {

        // Linear scan in list order that returns the first entry whose Segment id equals
        // segmentID; entries without a segment are skipped, and null comes back when nothing
        // matches or the list is empty or null.
        TicketSegmentData currentTSD = null;
        Segment segment = null;
        // Retrieve each ticketSegmentData and compare his segmentElementID.
        int NbTSD = getNumberOfTicketSegmentData();
        for (int i = 0; i < NbTSD; i++) {
            currentTSD = getTicketSegmentDataAt(i);
            segment = currentTSD.getSegment();
            if (segment == null) {
                continue;
            }
            // If found then return this TicketSegmentData
            if (segment.getId() == segmentID) {
                return currentTSD;
            }
        }
        return null;
    }

    /**
     * Addition of a TicketSegmentData
     * 
     * @param ticketSegmentData
     *            the TicketSegmentData added
     * @return boolean the addition did succeed
     */
    public boolean addTicketSegmentData(TicketSegmentData ticketSegmentData) {
        // Lazy creation uses an ArrayList, unlike the LinkedList that the signature constructor
        // makes.
        if (m_listTicketSegmentData == null) {
            m_listTicketSegmentData = new ArrayList<TicketSegmentData>();
        }
        return m_listTicketSegmentData.add(ticketSegmentData);
    }

    /**
     * Add of all the TicketSegmentData from the ticket given to the
     * current Ticket
     * 
     * @param ticket
     *            The Ticket to take the TicketSegmentData from.
     * @return boolean was the add possible.
     */
    public boolean addAllTicketSegmentData(Ticket ticket) {
        // Returns false only when there is no source list; otherwise copies the other ticket's
        // non-null entries in order after the existing ones, and returns true even if nothing was
        // copied.
        if (ticket == null || ticket.m_listTicketSegmentData == null) {
            return false;
        }
        if (m_listTicketSegmentData == null) {
            m_listTicketSegmentData = new ArrayList<TicketSegmentData>();
        }
        Iterator iterator = ticket.m_listTicketSegmentData.iterator();
        Object object = null;
        while (iterator.hasNext()) {
            object = iterator.next();
            if (object != null) {
                m_listTicketSegmentData.add(object);
            }
        }
        return true;
    }

    public TicketSegmentDataIterator getTicketSegmentDataIteratorByElementID(
            int elementID) {
        return new TicketSegmentDataIterator(elementID);
    }

    public TicketSegmentDataIterator ticketSegmentDataIterator() {
        return new TicketSegmentDataIterator();
    }

    /**
     * Iterates segment data either over every entry or, when built with an element id, only over
     * entries whose getElementID equals it. In seeking mode it keeps a one-entry look-ahead in
     * m_next, so hasNext answers without advancing the underlying iterator.
     */
    public class TicketSegmentDataIterator {
        private Iterator m_iterator = null;

        private int m_soughtElementID = -1;

        private TicketSegmentData m_next = null;

        private boolean m_doSeek = false;

        private TicketSegmentDataIterator() {
            // A null list is replaced by an empty iterator, so hasNext is false instead of
            // throwing.
            m_iterator = m_listTicketSegmentData == null ? new LinkedList()
                    .iterator() : m_listTicketSegmentData.iterator();
        }

        private TicketSegmentDataIterator(int elementID) {
            this();
            m_soughtElementID = elementID;
            m_doSeek = true;
            // Seeks at once, so hasNext is correct before the first call to next.
            seek();
        }

        private void seek() {
            TicketSegmentData tsd = null;
            // Reads until an entry with the sought id is found or the list ends; the condition
            // calls getElementID on every entry read, so entries must be non-null.
            while (m_iterator.hasNext()
                    && (tsd = (TicketSegmentData) m_iterator.next())
                            .getElementID() != m_soughtElementID) {
                // skip elements
            }
            // The loop also stops when the list runs out, with tsd holding the last non-matching
            // entry, so the id is checked again. Example: ids 3, 5, 7 seeking 5 stops at 5;
            // seeking 9 ends at 7 and leaves m_next null.
            m_next = (tsd != null && tsd.getElementID() == m_soughtElementID) ? tsd
                    : null;
        }

        public boolean hasNext() {
            return m_doSeek ? m_next != null : m_iterator.hasNext();
        }

        /**
         * In seeking mode it returns the buffered match and seeks the next one; for example, ids
         * 3, 5, 3 seeking 3 yield the first entry, then the third, after which hasNext is false.
         * In plain mode it delegates to the list iterator.
         */
        public TicketSegmentData next() {
            if (m_doSeek) {
                TicketSegmentData tsd = m_next;
                m_next = null;
                seek();
                return tsd;
            }
            return (TicketSegmentData) m_iterator.next();
        }
    }

    public TicketSegmentDatasIterator ticketSegmentDatasIterator() {
        return new TicketSegmentDatasIterator();
    }

    /**
     * Raw java.util.Iterator counterpart of TicketSegmentDataIterator; the public factory creates
     * it in plain mode, which walks every entry in list order.
     */
    public class TicketSegmentDatasIterator implements Iterator {
        private Iterator m_iterator = null;

        private int m_soughtElementID = -1;

        private TicketSegmentData m_next = null;

        private boolean m_doSeek = false;

        private TicketSegmentDatasIterator() {
            m_iterator = m_listTicketSegmentData == null ? new LinkedList()
                    .iterator() : m_listTicketSegmentData.iterator();
        }

        private TicketSegmentDatasIterator(int elementID) {
            this();
            m_soughtElementID = elementID;
            m_doSeek = true;
            seek();
        }

        private void seek() {
            TicketSegmentData tsd = null;
            while (m_iterator.hasNext()
                    && (tsd = (TicketSegmentData) m_iterator.next())
                            .getElementID() != m_soughtElementID) {
                // skip elements
            }
            m_next = tsd;
        }

        public boolean hasNext() {
            return m_doSeek ? m_next != null : m_iterator.hasNext();
        }

        public Object next() {
            if (m_doSeek) {
                TicketSegmentData tsd = m_next;
                m_next = null;
                seek();
                return tsd;
            }
            return m_iterator.next();
        }

        public void remove() {
            throw new UnsupportedOperationException(
                    "Method TicketSegmentDatasIterator.remove() not supported");
        }
    }

    public Itinerary getItinerary() {
        return m_itinerary;
    }

    public TravellerGroup getTravellerGroup() {
        return m_travellers;
    }

    public String getTicketSignature() {
        return m_ticketSignature;
    }

    /**
     * Null-safe: returns null when no fare type is set, otherwise only the descriptor's code.
     */
    public String getFareType() {
        return (m_fareType != null) ? m_fareType.getCode() : null;
    }

    public String getCorporateId() {
        return m_corporateId;
    }

    public String getTourCode() {
        return m_tourCode;
    }

    public CodeDescriptor getFareTypeAttribute() {
        return m_fareType;
    }

    public String getTravellerType() {
        return (m_travellerType != null) ? m_travellerType.getCode() : null;
    }

    public CodeDescriptor getTravellerTypeAttribute() {
        return m_travellerType;
    }

    public void setTravellerTypeAttribute(CodeDescriptor c) {
        m_travellerType = c;
    }

    /**
     * Always replaces the descriptor with a new one built from the string, dropping any other data
     * the previous descriptor held.
     */
    public void setTravellerType(String type) {
        m_travellerType = new CodeDescriptor(type);
    }

    /**
     * @return Returns the endorseMessage.
     */
    public String getEndorseMessage() {
        return m_endorseMessage;
    }

    public boolean getFamilyFareIndicator() {
        return (m_familyFareIndicator);
    }

    public boolean getETicketDiscount() {
        return m_eTicketDiscount;
    }

    /**
     * returns the number of underlying Ticket
     * 
     * @return number of theses tickets
     */
    public int getNumberOfSuchTickets() {
        // A non-null traveller info list wins even when it is empty, so a ticket built with the
        // no-arg constructor reports 0 until travellers are added; m_numberOfSuchTickets is used
        // only when the list is null.
        if (m_listTravellerInfo != null) {
            return m_listTravellerInfo.size();
        }
        return m_numberOfSuchTickets;
    }

    public int getNumberOfTravellerInfos() {
        return m_listTravellerInfo != null ? m_listTravellerInfo.size() : 0;
    }

    public boolean hasTravellerInfo() {
        return m_listTravellerInfo != null && !m_listTravellerInfo.isEmpty();
    }

    public int getNumberOfNonInfant() {
        int counter = 0;

        if (m_listTravellerInfo == null) {
            // Without traveller infos, walks the group's travellers for this ticket's signature
            // and counts those whose type is not INF; m_travellers must then be set.
            Iterator ticketSignatureIterator = m_travellers
                    .ticketSignatureIterator(m_ticketSignature);
            while (ticketSignatureIterator.hasNext()) {
                Traveller traveller = (Traveller) ticketSignatureIterator
                        .next();
                if (!"INF".equals(traveller.getType())) {
                    ++counter;
                }
            }
            return counter;
        }

        // With traveller infos, every entry shares the ticket's traveller type, so an INF ticket
        // has no non-infants and otherwise every entry counts; m_travellerType must be non-null
        // here.
        if (m_travellerType.getCode().equals("INF")) {
            return 0;
        }

        return m_listTravellerInfo.size();
    }

    /**
     * returns the price computed for this fare and these travellers
     * 
     * @return Amount
     */
    public Amount getAmount() {
        return m_amount;
    }

    public Amount getLocalAmount() {
        return m_localAmount;
    }

    public String getTicketIndicator() {
        return m_ticketIndicator;
    }

    public FareCalculation getFareCalculation() {
        return m_fareCalculation;
    }

    public FareCalculationRaw getFareCalculationRaw() {
        return m_fareCalculationRaw;
    }

    public Set getFarePartitionsSet() {
        return m_farePartitionsSet;
    }

    /**
     * @return ticket modifiability
     */
    public Boolean isModifiable() {
        return m_isModifiable;
    }

    /**
     * @return ticket cancellability
     */
    public Boolean isCancellable() {
        return m_isCancellable;
    }

    public boolean isPTCDiscounted() {
        return m_isPTCDiscounted;
    }

    /**
     * @return the date until which the ticket could be purchased
     */
    public Date getTicketingTimeLimit() {
        return m_ticketingTimeLimit;
    }

    public String getTicketingTimeLimitMessage() {
        return m_ticketingTimeLimitMessage;
    }

    /**
     * Scales the stored m_amount, which must be non-null, by the current ticket count.
     */
    public Amount getTravellerTypeAmount(final Settings settings) {
        return determineTravellerTypeAmount(settings, m_amount);
    }

    /**
     * Builds a new Amount equal to the given per-ticket amount scaled to every ticket of this
     * type, reading the count once. Example with 3 traveller infos: amount 100, tax 20 and
     * surcharges 5 become 300, 60 and 15. Fees, taxes, balances, miles and bound amounts are
     * scaled by the same factor, and a count of 0 zeroes the scaled values.
     */
    public Amount determineTravellerTypeAmount(final Settings settings,
            final Amount amount) {
        Amount travellerTypeAmount = new Amount();

        int numberOfSuchTickets = getNumberOfSuchTickets();

        travellerTypeAmount.setAmount(amount.getAmount() * numberOfSuchTickets);
        travellerTypeAmount.setTax(amount.getTax() * numberOfSuchTickets);
        travellerTypeAmount
                .setSurcharges(amount.getSurcharges() * numberOfSuchTickets);

        // Each additional amount is added as the result of its own multiply call, keyed by the
        // result Amount's add logic.
        if (amount.getMapAdditionalAmount() != null) {
            for (AdditionalAmount additionalAmount : amount
                    .getMapAdditionalAmount().values()) {
                travellerTypeAmount.addAdditionalAmount(additionalAmount
                        .multiply(numberOfSuchTickets));
            }
        }

        // The rebook balance is scaled only in the ATC flow, as reported by settings; otherwise
        // the result carries none.
        if (settings.isATCFlow() && amount.getRebookBalance() != null) {
            setUpRebookBalance(amount, travellerTypeAmount, numberOfSuchTickets);
        }

        if (amount.hasMileageAccrual()) {
            travellerTypeAmount.setMileageAccrualAmount(amount
                    .getMileageAccrualAmount().intValue()
                    * numberOfSuchTickets);
        }

        // Miles are scaled through MilesHelper rather than by plain multiplication, since they are
        // not a float field.
        if (amount.getMiles() != null) {
            travellerTypeAmount.setMiles(MilesHelper.multiply(
                    numberOfSuchTickets, amount.getMiles()));
        }

        if (amount.hasDefinedServiceFee()) {
            travellerTypeAmount.setServiceFee(amount.getServiceFee()
                    * numberOfSuchTickets);
        }

        // Each tax detail is rebuilt through the Tax constructor that takes the count, then added
        // to the result in order.
        if (amount.hasTaxDetail()) {
            Amount.TaxIterator taxIterator = amount.getTaxIterator();
            while (taxIterator.hasNext()) {
                Tax taxDetail = taxIterator.next();

                travellerTypeAmount.addTaxDetail(new Tax(taxDetail,
                        numberOfSuchTickets));
            }
        }

        if (amount.hasDefinedFee()) {
            Iterator feeIterator = amount.feeIterator();

            while (feeIterator.hasNext()) {
                Fee fee = (Fee) feeIterator.next();

                // OB fees take a separate path ahead of the type filter: a new OBFee is built from
                // the original, its first value is scaled by calculateTicketValue and written
                // back, and the loop moves on. Because instanceof is false for null, a null fee
                // falls through to the filter, which skips it.
                if (fee instanceof OBFee) {
                    OBFee newFeeDraft = (OBFee) fee;
                    OBFee newFee = new OBFee(newFeeDraft);
                    ValueDescriptor valueDescriptor = newFee.getFirstValue();
                    float newValue = calculateTicketValue(
                            numberOfSuchTickets, valueDescriptor);
                    valueDescriptor.setFloatValue(newValue);
                    setFeeName(newFee, fee.getTypeCode());
                    travellerTypeAmount.addFee(newFee);
                    continue;
                }

                boolean useTKTServiceFee = settings.isTktServiceFeeAllowed();
                boolean useCreditCardSurcharge = settings
                        .isCreditCardSurchargeAllowed();

                // only the supported fee types are copied; type 2 and type 9
                // depend on the settings
                if (fee == null
                        || (fee.getTypeCode() != 0
                                && fee.getTypeCode() != 1
                                && fee.getTypeCode() != 2
                                && fee.getTypeCode() != 9
                                && fee.getTypeCode() != 3
                                && fee.getTypeCode() != 4
                                && fee.getTypeCode() != 12
                                && fee.getTypeCode() != 8
                                && fee.getTypeCode() != 13
                                && fee.getTypeCode() != 7)
                        || (fee.getTypeCode() == 2 && !useTKTServiceFee)
                        || (fee.getTypeCode() == 9 && !useCreditCardSurcharge)) {
                    continue;
                }
                // The new fee keeps only the first value of the original, scaled for value type 0,
                // plus its calculation and occurrence; fees with codes absent from the list above,
                // such as 5 or 11, never reach this point.
                Fee newFee = new Fee(fee.getTypeCode());
                ValueDescriptor valueDescriptor = fee.getFirstValue();
                float newValue = calculateTicketValue(numberOfSuchTickets,
                        valueDescriptor);

                newFee.addValue(newValue, valueDescriptor.getTypeCode(),
                        valueDescriptor.getCurrency());

                setFeeName(newFee, fee.getTypeCode());
                newFee.setCalculation(fee.getCalculation());
                newFee.setOccurence(fee.getOccurence());

                travellerTypeAmount.addFee(newFee);
            }
        }

        // For a single ticket the original rebook fee object is placed in the result, so the
        // result and the input share it; for more tickets a new Amount scales amount and tax, plus
        // the penalties when they are present. The collect, total collect, refund and
        // non-refundable parts below follow the same single-ticket rule.
        Amount rebookFee = amount.getRebookFee();
        if (rebookFee != null) {
            Amount travellerTypeRebookFee;
            if (numberOfSuchTickets == 1) {
                travellerTypeRebookFee = rebookFee;
            } else {

                travellerTypeRebookFee = new Amount();
                travellerTypeRebookFee.setAmount(rebookFee.getAmount()
                        * numberOfSuchTickets);
                travellerTypeRebookFee.setTax(rebookFee.getTax()
                        * numberOfSuchTickets);
                if (rebookFee.getSumPenalty() != null) {
                    travellerTypeRebookFee.setSumPenalty(rebookFee
                            .getSumPenalty() * numberOfSuchTickets);
                }
                if (rebookFee.getMaxPenalty() != null) {
                    travellerTypeRebookFee.setMaxPenalty(rebookFee
                            .getMaxPenalty() * numberOfSuchTickets);
                }
            }
            travellerTypeAmount.setRebookFee(travellerTypeRebookFee);
        }

        AbstractBalance collectBalance = amount.getCollectBalance();
        if (collectBalance != null) {
            AbstractBalance travellerTypeCollectBalance;
            if (numberOfSuchTickets == 1) {
                travellerTypeCollectBalance = collectBalance;
            } else {
                travellerTypeCollectBalance = new GlobalBalance();
                travellerTypeCollectBalance.setAmount(amount
                        .getCollectBalance().getAmount()
                        * numberOfSuchTickets);

                // Tax is optional on a balance and is scaled only when present.
                if (amount.getCollectBalance().getTax() != null) {
                    travellerTypeCollectBalance.setTax(amount
                            .getCollectBalance().getTax()
                            * numberOfSuchTickets);
                }
            }
            travellerTypeAmount.setCollectBalance(travellerTypeCollectBalance);
        }

        AbstractBalance totalCollectBalance = amount.getTotalCollectBalance();
        if (totalCollectBalance != null) {
            AbstractBalance travellerTypeTotalCollectBalance;
            if (numberOfSuchTickets == 1) {
                travellerTypeTotalCollectBalance = totalCollectBalance;
            } else {
                travellerTypeTotalCollectBalance = new GlobalBalance();
                travellerTypeTotalCollectBalance.setAmount(amount
                        .getTotalCollectBalance().getAmount()
                        * numberOfSuchTickets);

                if (amount.getTotalCollectBalance().getTax() != null) {
                    travellerTypeTotalCollectBalance.setTax(amount
                            .getTotalCollectBalance().getTax()
                            * numberOfSuchTickets);
                }
            }
            travellerTypeAmount
                    .setTotalCollectBalance(travellerTypeTotalCollectBalance);
        }

        AbstractBalance refundBalance = amount.getRefundBalance();
        if (refundBalance != null) {
            AbstractBalance travellerTypeRefundBalance;
            if (numberOfSuchTickets == 1) {
                travellerTypeRefundBalance = refundBalance;
            } else {
                travellerTypeRefundBalance = new GlobalBalance();
                travellerTypeRefundBalance.setAmount(refundBalance.getAmount()
                        * numberOfSuchTickets);

                if (amount.getRefundBalance().getTax() != null) {
                    travellerTypeRefundBalance.setTax(amount.getRefundBalance()
                            .getTax() * numberOfSuchTickets);
                }

                // A negative reusable or refundable amount is not copied, so the new balance keeps
                // its own default; 0 or more is multiplied, for example 40 with 2 tickets becomes
                // 80.
                float reusableAmount = refundBalance.getReusableAmount();
                if (reusableAmount >= 0) {
                    travellerTypeRefundBalance.setReusableAmount(refundBalance
                            .getReusableAmount() * numberOfSuchTickets);
                }

                float refundableAmount = refundBalance.getRefundableAmount();
                if (refundableAmount >= 0) {
                    travellerTypeRefundBalance.setRefundableAmount(refundBalance
                            .getRefundableAmount() * numberOfSuchTickets);
                }

                ConvertedMiles refundBalanceConvertedMiles = refundBalance
                        .getConvertedMiles();
                if (refundBalanceConvertedMiles != null) {
                    ConvertedMiles travellerTypeRefundConvertedMiles = MilesHelper
                    		.multiplyConvertedMiles(numberOfSuchTickets,
                                    refundBalanceConvertedMiles);
                    travellerTypeRefundBalance
                            .setConvertedMiles(travellerTypeRefundConvertedMiles);
                }
            }
            travellerTypeAmount.setRefundBalance(travellerTypeRefundBalance);
        }

        Amount nonRefundable = amount.getNonRefundableValue();
        if (nonRefundable != null) {
            Amount travellerTypeNonRefundable;
            if (numberOfSuchTickets == 1) {
                travellerTypeNonRefundable = nonRefundable;
            } else {

                travellerTypeNonRefundable = new Amount();
                travellerTypeNonRefundable.setAmount(amount
                        .getNonRefundableValue().getAmount()
                        * numberOfSuchTickets);

                travellerTypeNonRefundable.setTax(amount.getNonRefundableValue()
                        .getTax()
                        * numberOfSuchTickets);
            }
            travellerTypeAmount.setNonRefundableValue(travellerTypeNonRefundable);
        }

        // A GST of -1 is treated as absent and not set on the result; any other value, 0 included,
        // is scaled.
        float gstAmount = amount.getGSTAmount();

        if (gstAmount != -1) {
            travellerTypeAmount.setGSTAmount(gstAmount * numberOfSuchTickets);
        }

        // Bound amounts are scaled by a recursive call, so each one goes through the same rules
        // with the same count.
        if (amount.hasBoundAmounts()) {
            Iterator boundAmountsIterator = amount.boundAmountsIterator();

            while (boundAmountsIterator.hasNext()) {
                Amount boundAmount = (Amount) boundAmountsIterator.next();

                boundAmount = determineTravellerTypeAmount(settings,
                        boundAmount);

                travellerTypeAmount.addBoundAmount(boundAmount);
            }
        }

        // The currency is copied as is, without scaling.
        if (amount.getCurrencyAttribute() != null) {
            travellerTypeAmount.setCurrencyAttribute(amount
                    .getCurrencyAttribute());
        }

        if (amount.getNonReusableValue() != null) {
            travellerTypeAmount.setNonReusableValue(amount
                    .getNonReusableValue() * numberOfSuchTickets);
        }

        return travellerTypeAmount;
    }

    /**
     * Always builds a new GlobalBalance, even for one ticket, unlike the other balances; the
     * amount is multiplied, and the tax is multiplied only when present.
     */
    void setUpRebookBalance(Amount amount, Amount travellerTypeAmount,
            int numberOfSuchTickets) {
        AbstractBalance rebookBalance = new GlobalBalance();
        float amountValue = amount.getRebookBalance().getAmount()
                * numberOfSuchTickets;
        Float amountTax = amount.getRebookBalance().getTax();
        rebookBalance.setAmount(amountValue);
        if (amountTax != null) {
            rebookBalance.setTax(amountTax * numberOfSuchTickets);
        }
        travellerTypeAmount.setRebookBalance(rebookBalance);
    }

    /**
     * Value type 0 is scaled by the ticket count, and any other type keeps the per-ticket value;
     * for example, a value of 15 with 3 tickets gives 45 for type 0 and 15 otherwise.
     */
    private float calculateTicketValue(int numberOfSuchTickets,
            ValueDescriptor valueDescriptor) {
        float newValue;
        // type code 0 values are multiplied by the number of tickets
        if (valueDescriptor.getTypeCode() == 0) {
            newValue = valueDescriptor.getFloatValue() * numberOfSuchTickets;
        } else {
            newValue = valueDescriptor.getFloatValue();
        }
        return newValue;
    }

    /**
     * Returns the validating carrier
     */
    public CodeDescriptor getValidatingCarrier() {
        return m_validatingCarrier;
    }

    public void setFareType(String fareType) {
        m_fareType = new CodeDescriptor(fareType);
    }

    public void setCorporateId(String corporateId) {
        m_corporateId = corporateId;
    }

    public void setTourCode(String tourCode) {
        m_tourCode = tourCode;
    }

    public void setFareTypeAttribute(CodeDescriptor c) {
        m_fareType = c;
    }

    /**
     * Sets the new price computed for this fare and these travellers
     * 
     * @param amount
     *            - the total Amount for this ticket and these travellers
     */
    public void setAmount(Amount amount) {
        m_amount = amount;
    }

    public void setLocalAmount(Amount amount) {
        m_localAmount = amount;
    }

    public void setItinerary(Itinerary itinerary) {
        m_itinerary = itinerary;
    }

    public void setTravellerGroup(TravellerGroup travellers) {
        m_travellers = travellers;
    }

    public void setTicketIndicator(final String ticketIndicator) {
        m_ticketIndicator = ticketIndicator;
    }

    public void setFamilyFareIndicator(boolean indicator) {
        m_familyFareIndicator = indicator;
    }

    public void setETicketDiscount(boolean indicator) {
        m_eTicketDiscount = indicator;
    }

    /**
     * Affects getNumberOfSuchTickets only while the traveller info list is null.
     */
    public void incrementNumberOfSuchTickets() {
        m_numberOfSuchTickets++;
    }

    /**
     * @param endorseMessage
     *            The endorseMessage to set.
     */
    public void setEndorseMessage(String endorseMessage) {
        m_endorseMessage = endorseMessage;
    }

    public void setFareCalculation(FareCalculation fareCalculation) {
        m_fareCalculation = fareCalculation;
    }

    public void setFareCalculationRaw(FareCalculationRaw fareCalculationRaw) {
        m_fareCalculationRaw = fareCalculationRaw;
    }

    public void setTicketingTimeLimit(Date ticketingTimeLimit) {
        m_ticketingTimeLimit = ticketingTimeLimit;
    }

    public void setTicketingTimeLimitMessage(String ticketingTimeLimitMessage) {
        m_ticketingTimeLimitMessage = ticketingTimeLimitMessage;
    }

    public void setIsModifiable(Boolean isModifiable) {
        m_isModifiable = isModifiable;
    }

    public void setIsCancellable(Boolean isCancellable) {
        m_isCancellable = isCancellable;
    }

    /**
     * Partitions are kept in a set, so adding the same string twice stores it once; the set is
     * created on first add.
     */
    public void addFarePartition(String farePartition) {
        if (m_farePartitionsSet == null) {
            m_farePartitionsSet = new HashSet();
        }
        m_farePartitionsSet.add(farePartition);
    }

    public void setPTCDiscounted(final boolean isPTCDiscounted) {
        m_isPTCDiscounted = isPTCDiscounted;
    }

    /**
     * Created lazily as a LinkedList; entries keep insertion order for fareInfoIterator.
     */
    public void addFareInfo(FareInfo fareInfo) {
        if (m_listFareInfo == null) {
            m_listFareInfo = new LinkedList();
        }
        m_listFareInfo.add(fareInfo);
    }

    public boolean hasFareInfo() {
        return m_listFareInfo != null && !m_listFareInfo.isEmpty();
    }

    /**
     * Names fee types 2, 3, 4, 8, 9 and 12 by decoding a label into the fee's type; codes 0, 1, 7
     * and 13 keep whatever type the fee already has.
     */
    private void setFeeName(Fee newFee, final int code) {
        switch (code) {
        case 2:
            newFee.getType().decode("TKTSERVICE");
            break;

        case 3:
            newFee.getType().decode("EXPSERVICE");
            break;

        case 4:
            newFee.getType().decode("ELIGIBLE_REBOOK_FEE");
            break;

        case 8:
            newFee.getType().decode("BKSERVICE");
            break;

        case 9:
            newFee.getType().decode("CREDIT_CARD_SURCHARGE");
            break;

        case 12:
            newFee.getType().decode("OBFEES");
            break;
        default:
            break;
        }
    }

    public void addApplicableFee(ApplicableFee fee) {
        if (m_listApplicableFee == null) {
            m_listApplicableFee = new ArrayList();
        }
        m_listApplicableFee.add(fee);
    }

    /**
     * Needs a prior addApplicableFee, because before that the list is null and this call throws
     * NullPointerException; check hasApplicableFee first.
     */
    public Iterator applicableFeeIterator() {
        return m_listApplicableFee.iterator();
    }

    public boolean hasApplicableFee() {
        return m_listApplicableFee != null && !m_listApplicableFee.isEmpty();
    }

    public Amount getIssueAmount() {
        return m_issueAmount;
    }

    public void setIssueAmount(final Amount amount) {
        m_issueAmount = amount;
    }

    public int getNumberOfExchangeRates() {
        return m_exchangeRates != null ? m_exchangeRates.size() : 0;
    }

    /**
     * The list is created on first add; entries keep insertion order for getExchangeRateIterator.
     */
    public void addExchangeRate(ExchangeRate exchangeRate) {
        if (m_exchangeRates == null) {
            m_exchangeRates = new LinkedList();
        }
        m_exchangeRates.add(exchangeRate);
    }

    public ReadOnlyIterator getExchangeRateIterator() {
        return new ReadOnlyIterator(m_exchangeRates);
    }

    public int getNumberOfFreeTextAdditionalMessages() {
        return m_freeTextAdditionalMessages != null ? m_freeTextAdditionalMessages
                .size()
                : 0;
    }

    public void addFreeTextAdditionalMessage(
            final FreeTextMessage freeTextAdditionalMessage) {
        // The list is created on first add, so the count method reports 0 until then.
        if (m_freeTextAdditionalMessages == null) {
            m_freeTextAdditionalMessages = new LinkedList();
        }
        m_freeTextAdditionalMessages.add(freeTextAdditionalMessage);
    }

    public ReadOnlyIterator getFreeTextAdditionalMessageIterator() {
        return new ReadOnlyIterator(m_freeTextAdditionalMessages);
    }

    /**
     * Sets the vaidating carrier
     */
    public void setValidatingCarrier(final CodeDescriptor validatingCarrier) {
        m_validatingCarrier = validatingCarrier;
    }

    // returns the ticketing time limit truncated to the start of the day
    public Calendar getLastTicketingDate() {
        if (m_ticketingTimeLimit == null) {
            return null;
        }
        // Uses the default time zone and locale, so the day boundary follows the JVM settings; for
        // example, a limit at 14:35 becomes 00:00 of the same date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(m_ticketingTimeLimit);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Forces the calendar to recompute its time from the zeroed fields before it is returned.
        cal.getTime();
        return cal;
    }

    public void setAwardAttributes(AwardAttributes awardAttributes) {
        this.m_awardAttributes = awardAttributes;
    }

    public AwardAttributes getAwardAttributes() {
        return m_awardAttributes;
    }

    /**
     * @return the providerContext
     */
    public ProviderContext getProviderContext() {
        return providerContext;
    }

    /**
     * @param providerContext
     *            the providerContext to set
     */
    public void setProviderContext(ProviderContext providerContext) {
        this.providerContext = providerContext;
    }

    public boolean hasProviderContext() {
        return getProviderContext() != null;
    }

    public void setPseudoCityCode(String pcc) {
        m_pseudoCityCode = pcc;
    }

    public String getPseudoCityCode() {
        return m_pseudoCityCode;
    }

    /**
     * Null when no provider context exists; otherwise the context's own status.
     */
    public ProviderContextStatusEnum getContextControlStatus() {
        return hasProviderContext() ? getProviderContext()
                .getControlStatus() : null;
    }

    /**
     * Creates an empty ProviderContext on first use so the status has a holder; an existing
     * context is updated in place, keeping its other data.
     */
    public void setContextControlStatus(ProviderContextStatusEnum controlStatus) {
        if (!hasProviderContext()) {
            setProviderContext(new ProviderContext());
        }
        getProviderContext().setControlStatus(controlStatus);
    }

    public WaiverInformation getWaiverInformation() {
        return m_waiverInformation;
    }

    public void setWaiverInformation(WaiverInformation waiverInformation) {
        m_waiverInformation = waiverInformation;
    }

    public boolean hasWaiver() {
        // False when no waiver information is set; otherwise the waiver information decides.
        return null != m_waiverInformation && m_waiverInformation.hasWaiver();
    }

    public Integer getCO2Value() {
        return this.m_cO2Value;
    }

    public void setCO2Value(Integer co2Value) {
        this.m_cO2Value = co2Value;
    }

    public List<TravellerInfo> getListTravellerInfo() {
        return m_listTravellerInfo;
    }

    /**
     * Replaces the list that the iterators and counts read; passing null switches counting to
     * m_numberOfSuchTickets and makes the traveller iterators throw.
     */
    public void setListTravellerInfo(List<TravellerInfo> listTravellerInfo) {
        this.m_listTravellerInfo = listTravellerInfo;
    }

    /**
     * Takes the ticket image index from the first traveller info's traveller when there is one,
     * otherwise from the group's current traveller, and otherwise returns -1.
     */
    public int getIndex() {
        int ticketImageIndex = -1;

        if (m_listTravellerInfo != null && !m_listTravellerInfo.isEmpty()) {
            ticketImageIndex = travellerIterator().next()
                    .getTicketImageIndex();
        } else if (m_travellers != null && !m_travellers.isEmpty()
                && m_travellers.getCurrentTraveller() != null) {
            ticketImageIndex = m_travellers.getCurrentTraveller()
                    .getTicketImageIndex();
        }

        return ticketImageIndex;
    }

    /**
     * @return the m_listBackendIdAssociation
     */
    public List<Tuple<ProviderContext, Traveller>> getBackendIdAssociationList() {

        // Created on first access so that callers, such as addBackendIdAssociation, can add
        // directly to the returned live list.
        if (m_listBackendIdAssociation == null) {
            m_listBackendIdAssociation = new ArrayList<Tuple<ProviderContext, Traveller>>();
        }

        return m_listBackendIdAssociation;
    }
    
    /**
     * @param backendId
     * @param traveller
     */
    public void addBackendIdAssociation(String backendId, Traveller traveller) {

    	// Each call builds a new ProviderContext that holds only the backend id; duplicate pairs
    	// are not checked.
    	ProviderContext ctx = new ProviderContext();
        ctx.setBackendId(backendId);

        Tuple<ProviderContext, Traveller> association = new Tuple<ProviderContext, Traveller>(
                ctx, traveller);
        getBackendIdAssociationList().add(association);
    }

    /**
     * True as soon as any segment data has fare type W; the loop stops at the first hit, and a
     * null or empty list gives false.
     */
    public boolean isWebOnly() {

        boolean result = false;

        if (m_listTicketSegmentData != null) {

            int index = 0;

            while (index < m_listTicketSegmentData.size() && !result) {

                result = getTicketSegmentDataAt(index).hasFareType("W");

                index++;
            }
        }

        return result;

    }

    public void setListFareFamilyDecription(
            List<FareFamilyDescription> listFareFamilyDescription) {
        this.m_listFareFamilyDescription = listFareFamilyDescription;
    }

    /**
     * Never returns null: an empty list is created and kept on first access, including after the
     * setter stored null.
     */
    public List<FareFamilyDescription> getListFareFamilyDescription() {
        if (m_listFareFamilyDescription == null) {
            m_listFareFamilyDescription = new ArrayList<FareFamilyDescription>();
        }
        return m_listFareFamilyDescription;
    }
}
