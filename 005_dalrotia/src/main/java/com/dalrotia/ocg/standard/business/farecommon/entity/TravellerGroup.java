/*
 * Holds a group's travellers in an ArrayList exposed through the raw Set interface, with most Set
 * methods forwarding straight to that list. Insertion order is kept, and add follows List rules,
 * so the same traveller can be added twice. The group also carries group-level pricing inputs:
 * discount lists, discount credentials, fare options, sponsor info and several flags. Lookups scan
 * the list and return the first traveller matching a reference number, id or tattoo. Private
 * look-ahead iterators walk the same list and keep only infants, non-infants, one type or one
 * ticket signature. The resident and large-family discount checks read the resident list and the
 * credentials, and getDiscountedTravellerTypeSet uses them to decide which types count as
 * discounted.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TravellerGroup extends Entity implements Set {
    private static final long serialVersionUID = 7982746168256515646L;
    
    /**
     * Constructor of the TravellerGroup class.
     */
    public TravellerGroup() {
        // The list keeps travellers in the order they were added, and every iterator in this class
        // follows that order.
        m_travellerSet = new ArrayList();
    }

    public void setNumberOfNonInfants(int numberOfNonInfants)
    {
        m_numberOfNonInfants = numberOfNonInfants;
    }
    
    /**
     * Generate first name and last name for all non-infant travellers.
     */
    public void generateNames()
    {
        Log.info(this, "performProcessing(context)"); //$NON-NLS-1$
        // The n-th non-infant in group order receives the n-th letter as its first name. The array
        // holds ten entries.
        String[] firstNames = { "a", "b", "c", "d", "e", "f", "g", "h", "i",
                "j" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        int travellerIndex = 0;
        Traveller traveller;
        for (Iterator itTravellers = this.nonInfantIterator(); itTravellers
                .hasNext();)
        {
            traveller = (Traveller) itTravellers.next();
            traveller.setFirstName(firstNames[travellerIndex]);
            // Each generated name is flagged with its FAKE_ trait, so the person's traits show
            // that the name was not supplied.
            traveller.getTraits().enable(Person.Traits.FAKE_FIRST_NAME);
            // All generated travellers share this fixed last name.
            traveller.setLastName("amadeus"); //$NON-NLS-1$
            traveller.getTraits().enable(Person.Traits.FAKE_LAST_NAME);
            travellerIndex++;
        }
    }

    /**
     * @param referenceNumber
     *            of the traveller searched
     * @return traveller with searched referenceNumber
     */
    public Traveller getTraveller(int referenceNumber)
    {

        Traveller searchedTraveller = null;

        // The emptiness check is only a shortcut. The loop skips null entries and stops at the
        // first traveller whose reference number matches, and null is returned when none matches.
        if (!m_travellerSet.isEmpty())
        {
            Iterator itTravellers = m_travellerSet.iterator();
            while (itTravellers.hasNext())
            {
                Traveller traveller = (Traveller) itTravellers.next();
                if (traveller != null
                        && traveller.getReferenceNumber() == referenceNumber)
                {
                    searchedTraveller = traveller;
                    break;
                }
            }
        }

        return searchedTraveller;
    }

    public Traveller getTravellerById(int travellerId)
    {
        Traveller searchedTraveller = null;
        if (!m_travellerSet.isEmpty())
        {
            Iterator itTravellers = m_travellerSet.iterator();
            while (itTravellers.hasNext())
            {
                Traveller traveller = (Traveller) itTravellers.next();
                // The id is the one assigned by TravellerDiscountInfo, starting at 1, so a
                // traveller still holding -1 is only found by asking for -1.
                if (traveller != null
                        && traveller.getTravellerId() == travellerId)
                {
                    searchedTraveller = traveller;
                    break;
                }
            }
        }

        return searchedTraveller;
    }

    public Traveller getTravellerByTattooReference(
            int tattooReferenceNumber)
    {
        Traveller searchedTraveller = null;

        if (!m_travellerSet.isEmpty())
        {
            Iterator itTravellers = m_travellerSet.iterator();

            while (itTravellers.hasNext())
            {
                Traveller traveller = (Traveller)itTravellers.next();

                // Matches on the passenger tattoo reference number, returning the first hit in
                // list order or null.
                if ((traveller != null) && 
                        (traveller.getPassengerTatooReferenceNumber() == tattooReferenceNumber))
                {
                    searchedTraveller = traveller;
                    break;
                }
            }
        }

        return(searchedTraveller);
    }    

    public Collection getTravellers()
    {
        // Returns the backing collection itself, so changes made through it change the group. It
        // becomes stale after sortTravellersByPaxType replaces the list.
        return m_travellerSet;
    }

    public int getNumberOfNonInfants()
    {
        // Returns only the value last passed to setNumberOfNonInfants, or 0; it is never
        // recomputed from the list.
        return m_numberOfNonInfants;
    }

    public int getNumberOfTravellers()
    {
        // Counts every entry, infants included.
        return m_travellerSet.size();
    }

    public boolean retainAll(Collection c)
    {
        return m_travellerSet.retainAll(c);
    }

    public boolean containsAll(Collection c)
    {
        return m_travellerSet.containsAll(c);
    }

    public Object[] toArray()
    {
        return m_travellerSet.toArray();
    }

    public Object[] toArray(Object[] a)
    {
        return m_travellerSet.toArray(a);
    }

    public Iterator iterator()
    {
        return m_travellerSet.iterator();
    }

    public Iterator travellerIterator()
    {
        return this.iterator();
    }

    public boolean contains(Object o)
    {
        return m_travellerSet.contains(o);
    }

    public boolean isEmpty()
    {
        return m_travellerSet.isEmpty();
    }

    public int size()
    {
        return m_travellerSet.size();
    }

    public NonInfant getPrimaryTraveller()
    {
        // Returns the first non-infant flagged primary, in list order, or null when there is none.
        for (Iterator travellerIterator = iterator(); travellerIterator
                .hasNext();)
        {
            Traveller traveller = (Traveller) travellerIterator.next();
            if (traveller instanceof NonInfant)
            {
                NonInfant aNonInfant = (NonInfant) traveller;
                if (aNonInfant.isPrimary())
                {
                    return (aNonInfant);
                }
            }
        }
        return (null);
    }

    public boolean hasExternalFares()
    {
        return m_hasExternalFares;
    }

    public void setHasExternalFares(boolean hasExternalFares)
    {
        this.m_hasExternalFares = hasExternalFares;
    }

    public boolean isFamilyFareRequested()
    {
        return m_familyFares;
    }

    public boolean isETicketFareDiscountRequested(String type)
    {
        boolean eTickReq = false;
        // Looks in the discount list for an entry whose TRAVELLER_TYPE equals type, ignoring case,
        // and whose DISCOUNT_CODE is "ET". Example: type "adt" matches an entry with
        // TRAVELLER_TYPE "ADT" and DISCOUNT_CODE "et".
        if (type != null && getListDiscount() != null)
        {
            for (int i = 0; i < getListDiscount().size(); i++)
            {
                DataMap listDiscMap = getListDiscount().getDataMapAt(i);
                if (listDiscMap != null)
                {
                    String travType = listDiscMap
                            .getString("TRAVELLER_TYPE");
                    if (travType != null && travType.equalsIgnoreCase(type))
                    {
                        String code = listDiscMap
                                .getString("DISCOUNT_CODE");
                        if (code != null && code.equalsIgnoreCase("ET"))
                        {
                            eTickReq = true;
                            break;
                        }
                    }

                }
            }
        }
        return eTickReq;
    }

    /**
     * Get the set of traveller's type in group
     */
    public Set getTravellerTypeSet()
    {
        // The TreeSet removes duplicate types and keeps them in natural string order, which
        // sortTravellersByPaxType relies on.
        Set types = new TreeSet();
        Traveller traveller;
        Iterator travellerGroupIterator = iterator();
        while (travellerGroupIterator.hasNext())
        {
            traveller = (Traveller) travellerGroupIterator.next();
            types.add(traveller.getType());
        }

        return types;
    }

    /**
     * Get the set of traveller type in group that are discounted
     */
    public HashSet getDiscountedTravellerTypeSet(SiteContext siteContext)
    {
        HashSet types = new HashSet();
        Traveller traveller;
        Iterator travellerGroupIterator = iterator();
        while (travellerGroupIterator.hasNext())
        {
            traveller = (Traveller) travellerGroupIterator.next();
            // A non-infant counts only when it has its own discount. Any other traveller counts
            // when the group requests family fares, a resident discount or a familia numerosa
            // discount.
            if (traveller instanceof NonInfant)
            {
                if (traveller.hasDiscount())
                {
                    types.add(traveller.getType());
                }
            }
            else
            {
                if ((isFamilyFareRequested()) || isResidentDiscountRequested()
                        || isFamiliaNumerosaDiscountRequested())
                {
                    types.add(traveller.getType());
                }
            }
        }
        return types;
    }

    /**
     * Get the set of traveller type that has ETicket
     */
    public HashSet getETicketTravellerTypeSet()
    {
        HashSet types = new HashSet();
        Traveller traveller;
        Iterator travellerGroupIterator = iterator();
        while (travellerGroupIterator.hasNext())
        {
            traveller = (Traveller) travellerGroupIterator.next();

            // The type is added when the traveller itself reports an e-ticket discount request;
            // the group's discount list is not consulted here.
            if (traveller.isETicketDiscountRequested())
            {
                types.add(traveller.getType());
            }
        }
        return types;
    }

    public void setFamilyFareRequest(boolean requested)
    {
        m_familyFares = requested;
    }

    public void setListDiscount(DataList listDisc)
    {
        m_listDiscount = listDisc;

    }

    public DataList getListDiscount()
    {
        return m_listDiscount;
    }

    public List getListDiscountCredentials()
    {
        return m_listDiscountCredentials;
    }

    public void setListResidentDiscount(DataList residentDiscount)
    {
        m_listResidentDiscount = residentDiscount;
    }

    public void setListDiscountCredentials(DataList discountCredentials)
    {
        m_listDiscountCredentials = discountCredentials;
    }

    /**
     * Get ResidentDiscount DataMap from ListResidentDiscount
     * <p/>
     * 
     * @param travellerID
     *            int Traveller's ID which want ResidentDiscount
     * @param paxType
     *            String Pax type which want ResidentDiscount
     * @return DataMap ResidentDiscount or null
     */
    public DataMap getResidentDiscount(int travellerID, String paxType)
    {
        if (m_listResidentDiscount != null)
        {
            String strRequestedID = Integer.toString(travellerID);
            for (Enumeration e = m_listResidentDiscount.elements(); e
                    .hasMoreElements();)
            {
                // Check TravellerID
                DataMap discount = (DataMap) e.nextElement();
                String strTravellerID = null;
                String strPaxType = null;

                // An entry with DISPLAY_NUMBER uses it as the traveller id, and its type is taken
                // only if TRAVELLER_TYPE is present. Other entries fall back to TRAVELLER_ID.
                if ((discount != null) && discount
                        .isThere("DISPLAY_NUMBER"))
                {
                    strTravellerID = discount
                            .getString("DISPLAY_NUMBER");

                    if (discount
                            .isThere("TRAVELLER_TYPE"))
                        strPaxType = discount
                                .getString("TRAVELLER_TYPE");
                }
                else
                {
                    strTravellerID = (discount != null) ? discount
                            .getString("TRAVELLER_ID")
                            : null;
                    // Check PaxType
                    strPaxType = (discount != null) ? discount
                            .getString("TRAVELLER_TYPE")
                            : null;
                }
                // The id is trimmed and compared as text, and the type is compared ignoring case.
                // Example: travellerID 2 and "ADT" match DISPLAY_NUMBER " 2" with TRAVELLER_TYPE
                // "adt". An entry without a type never matches.
                if (strTravellerID != null
                        && strTravellerID.trim().equals(strRequestedID))
                    if (paxType != null && paxType.equalsIgnoreCase(strPaxType))
                        return discount;
            }
        }
        return null;
    }

    /**
     * Get DiscountCredentials from ListDiscountCredentials
     * 
     * @param travellerID
     *            int Traveller's ID which want DiscountCredentials
     * @param paxType
     *            String Pax type which want DiscCredentials
     * @return DiscountCredentials or null
     */
    public List getDiscountCredentials(int travellerID, String paxType)
    {
        // Every credential matching both the id and the type is collected. The result stays null,
        // not empty, when nothing matches.
        List discountCredentialsList = null;

        if (m_listDiscountCredentials != null)
        {
            String strRequestedID = Integer.toString(travellerID);
            for (int index = 0; index < m_listDiscountCredentials.size(); index++)
            {
                // Check TravellerID
                DiscountCredentials discountCredentials = (DiscountCredentials) m_listDiscountCredentials
                        .get(index);
                String strTravellerID = null;
                String strPaxType = null;

                if (discountCredentials != null)
                {
                    strTravellerID = discountCredentials.getTravellerID();
                    // Check PaxType
                    strPaxType = discountCredentials.getTravellerType();

                    // Ids are compared as trimmed decimal text, the same way as in
                    // getResidentDiscount.
                    if (strTravellerID != null
                            && strTravellerID.trim().equals(strRequestedID))
                    {
                        if (paxType != null
                                && paxType.equalsIgnoreCase(strPaxType))
                        {
                            if (discountCredentialsList == null)
                            {
                                discountCredentialsList = new ArrayList();
                            }
                            discountCredentialsList.add(discountCredentials);
                        }
                    }
                }
            }
        }

        return discountCredentialsList;
    }

    public void addDiscountCredential(DiscountCredentials discountCredential)
    {
        // The list is created on first use. The credential is stored as given, including null.
        if (m_listDiscountCredentials == null)
        {
            m_listDiscountCredentials = new ArrayList();
        }
        m_listDiscountCredentials.add(discountCredential);
    }

    public NonInfant getNonInfant(int travellerId)
    {
        NonInfant nonInfant = null;
        // Only non-infants are checked, so infant ids are never matched here.
        for (Iterator iterator = nonInfantIterator(); iterator.hasNext();)
        {
            nonInfant = (NonInfant) iterator.next();
            if (nonInfant.getTravellerId() == travellerId)
            {
                return nonInfant;
            }
        }
        return null;
    }

    public NonInfant getNonInfantByTattoo(int travellerTattoo)
    {
        NonInfant nonInfant = null;
        for (Iterator iterator = nonInfantIterator(); iterator.hasNext();)
        {
            nonInfant = (NonInfant) iterator.next();

            if (nonInfant.getPassengerTatooReferenceNumber() == travellerTattoo)
            {
                return nonInfant;
            }
        }
        return null;
    }

    public Infant getInfant(int travellerId)
    {
        // The id passed in is the carrier's; TravellerDiscountInfo gives an infant the same id as
        // its carrier.
        NonInfant parent = getNonInfant(travellerId);
        if (parent == null)
            return null;
        return parent.getInfant();
    }

    public DataList getResidentDiscount()
    {
        return m_listResidentDiscount;
    }

    public boolean isResidentDiscountRequested()
    {
        // A resident discount counts as requested once any resident list is set, even an empty
        // one, or when a credential is named SPANISH_RESIDENT.
        return m_listResidentDiscount != null
                || (isInDiscountCredentials("SPANISH_RESIDENT"));
    }

    public boolean isFamiliaNumerosaDiscountRequested()
    {
        return (isInDiscountCredentials("FAMILIA_NUMEROSA"));
    }

    public boolean isInDiscountCredentials(String discountName)
    {
        DiscountCredentials temporaryCredentials;
        boolean value = false;

        // The discount names are compared ignoring case. The loop does not stop at the first
        // match, but the result is the same.
        if (m_listDiscountCredentials != null
                && (m_listDiscountCredentials.size() > 0))
        {
            for (int index = 0; index < m_listDiscountCredentials.size(); index++)
            {
                temporaryCredentials = (DiscountCredentials) m_listDiscountCredentials
                        .get(index);

                String temporaryCredentialsDiscountName = temporaryCredentials
                        .getDiscountName();
                if (temporaryCredentialsDiscountName
                        .equalsIgnoreCase(discountName))
                {
                    value = true;
                }
            }
        }

        return value;
    }

    public void setCurrentTraveller(Traveller currentTraveller)
    {
        // Every set and get of the current traveller is logged.
        Log.info(this, "setCurrentTraveller(currentTraveller)");
        this.m_currentTraveller = currentTraveller;
    }

    public Traveller getCurrentTraveller()
    {
        Log.info(this, "getCurrentTraveller()");
        return m_currentTraveller;
    }

    /**
     * The fare options.
     * <p/>
     * 
     * @return Returns the fareOptions.
     */
    public FareOptions getFareOptions()
    {
        return m_fareOptions;
    }

    /**
     * Sets the fare options.
     * <p/>
     * 
     * @param options
     *            The fareOptions to set.
     */
    public void setFareOptions(FareOptions options)
    {
        m_fareOptions = options;
    }

    public void clear()
    {
        // Only the travellers are removed; discount lists, flags and options stay as they are.
        m_travellerSet.clear();
    }

    public boolean removeAll(Collection c)
    {
        return m_travellerSet.removeAll(c);
    }

    public boolean addAll(Collection c)
    {
        return m_travellerSet.addAll(c);
    }

    public boolean remove(Object o)
    {
        return m_travellerSet.remove(o);
    }

    public boolean add(Object o)
    {
        return m_travellerSet.add(o);
    }

    public void sortTravellersByPaxType()
    {
        Log.info(this, "sortTravellersByPaxType()");
        String type;
        Traveller traveller;
        // Travellers are regrouped by type in the TreeSet's order, keeping list order within each
        // type. Example: [CHD1, ADT1, INF1, ADT2] becomes [ADT1, ADT2, CHD1, INF1].
        Set types = getTravellerTypeSet();
        ArrayList travellers = new ArrayList();
        for (Iterator typesIterator = types.iterator(); typesIterator.hasNext();)
        {
            type = (String) typesIterator.next();
            for (Iterator travellerTypeIterator = travellerTypeIterator(type); travellerTypeIterator
                    .hasNext();)
            {
                traveller = (Traveller) travellerTypeIterator.next();
                travellers.add(traveller);
            }
        }
        // The group now points at a new list, so a collection obtained earlier from getTravellers
        // keeps the old order.
        m_travellerSet = travellers;
    }

    public Iterator nonInfantIterator()
    {
        return new NonInfantIterator(iterator());
    }

    /**
     * Walks the wrapped iterator one step ahead. The constructor loads the first non-infant,
     * hasNext only tests whether one is held, and next returns the held traveller and loads the
     * following one. Calling next past the end returns null instead of throwing.
     */
    private static class NonInfantIterator implements Iterator
    {
        protected Iterator m_travellerIterator;
        protected Object m_theNext = null;

        public NonInfantIterator(Iterator travellerIterator)
        {
            m_travellerIterator = travellerIterator;
            setNext();
        }

        public boolean hasNext()
        {
            return (m_theNext != null);
        }

        public Object next()
        {
            Object tmpTraveller = m_theNext;
            m_theNext = null;
            setNext();
            return tmpTraveller;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void setNext()
        {
            boolean foundNext = false;

            while (m_travellerIterator.hasNext() && !foundNext)
            {
                Traveller tmpTraveller = (Traveller) m_travellerIterator.next();
                if (tmpTraveller instanceof NonInfant)
                {
                    foundNext = true;
                    m_theNext = (NonInfant) tmpTraveller;
                }
            }
        }
    }

    public Iterator infantIterator()
    {
        return new InfantIterator(iterator());
    }

    /**
     * Works like NonInfantIterator but keeps only Infant instances.
     */
    private static class InfantIterator implements Iterator
    {
        protected Iterator m_travellerIterator;
        protected Object m_theNext = null;

        public InfantIterator(Iterator travellerIterator)
        {
            m_travellerIterator = travellerIterator;
            setNext();
        }

        public boolean hasNext()
        {
            return (m_theNext != null);
        }

        public Object next()
        {
            Object tmpTraveller = m_theNext;
            m_theNext = null;
            setNext();
            return tmpTraveller;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void setNext()
        {
            boolean foundNext = false;

            while (m_travellerIterator.hasNext() && !foundNext)
            {
                Traveller tmpTraveller = (Traveller) m_travellerIterator.next();
                if (tmpTraveller instanceof Infant)
                {
                    foundNext = true;
                    m_theNext = (Infant) tmpTraveller;
                }
            }
        }
    }

    public Iterator travellerTypeIterator(String passengerTypeCode)
    {
        return new TravellerTypeIterator(iterator(), passengerTypeCode);
    }

    /**
     * Keeps travellers whose getType equals the given code exactly, with case mattering. A null
     * code matches nothing.
     */
    private static class TravellerTypeIterator implements Iterator
    {
        protected Iterator m_travellerIterator;
        protected Object m_theNext = null;
        protected Object m_key = null;

        public TravellerTypeIterator(Iterator travellerIterator,
                String passengerTypeCode)
        {
            m_travellerIterator = travellerIterator;
            m_key = passengerTypeCode;
            setNext();
        }

        public boolean hasNext()
        {
            return (m_theNext != null);
        }

        public Object next()
        {
            Object tmpTraveller = m_theNext;
            m_theNext = null;
            setNext();
            return tmpTraveller;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void setNext()
        {
            boolean foundNext = false;

            while (m_travellerIterator.hasNext() && !foundNext)
            {
                Traveller tmpTraveller = (Traveller) m_travellerIterator.next();
                if (tmpTraveller.getType().equals(m_key))
                {
                    foundNext = true;
                    m_theNext = tmpTraveller;
                }
            }
        }
    }

    public Iterator ticketSignatureIterator(String ticketSignature)
    {
        return new TicketSignatureIterator(iterator(), ticketSignature);
    }

    /**
     * Keeps travellers whose ticket-signature list contains the given signature.
     */
    private static class TicketSignatureIterator implements Iterator
    {
        protected Iterator m_travellerIterator;
        protected Object m_theNext = null;
        protected Object m_ticketSignature = null;

        public TicketSignatureIterator(Iterator travellerIterator,
                String ticketSignature)
        {
            m_travellerIterator = travellerIterator;
            m_ticketSignature = ticketSignature;
            setNext();
        }

        public boolean hasNext()
        {
            return (m_theNext != null);
        }

        public Object next()
        {
            Object tmpTraveller = m_theNext;
            m_theNext = null;
            setNext();
            return tmpTraveller;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        private void setNext()
        {
            boolean foundNext = false;

            while (m_travellerIterator.hasNext() && !foundNext)
            {
                Traveller tmpTraveller = (Traveller) m_travellerIterator.next();
                ArrayList listTicketSignature = tmpTraveller
                        .getListTicketSignature();
                if (listTicketSignature.contains(m_ticketSignature))
                {
                    foundNext = true;
                    m_theNext = tmpTraveller;
                }
            }
        }
    }

    public Iterator passengerTypeCodeIterator()
    {
        final int INITIAL_CAPACITY = 5;
        // The HashSet yields each type code once, in no defined order; use getTravellerTypeSet
        // when sorted order is needed.
        HashSet passengerTypeCodes = new HashSet(INITIAL_CAPACITY);
        for (Iterator travellerIterator = iterator(); travellerIterator
                .hasNext();)
        {
            Traveller traveller = (Traveller) travellerIterator.next();
            passengerTypeCodes.add(traveller.getType());
        }
        return passengerTypeCodes.iterator();
    }

    /**
     * Orders non-infants by last name, then first name, then title, each ignoring case. Any other
     * argument type raises ClassCastException.
     */
    public static class TravellerNameComparator implements Comparator,
            Serializable
    {
        public int compare(Object o1, Object o2)
        {
            if (o1 instanceof NonInfant && o2 instanceof NonInfant)
            {
                NonInfant traveller1 = (NonInfant) o1;
                NonInfant traveller2 = (NonInfant) o2;
                int compareResult = traveller1.getLastName().compareToIgnoreCase(
                        traveller2.getLastName());
                if (compareResult != 0)
                {
                    return compareResult;
                }
                compareResult = traveller1.getFirstName().compareToIgnoreCase(
                        traveller2.getFirstName());
                if (compareResult != 0)
                {
                    return compareResult;
                }
                compareResult = traveller1.getTitle().compareToIgnoreCase(
                        traveller2.getTitle());
                if (compareResult != 0)
                {
                    return compareResult;
                }
                // Reaching this point means all three fields compared equal, so 0 is returned.
                return compareResult;
            }
            else
            {
                throw new ClassCastException();
            }
        }
    }

    /**
     * Verify that PricingGroup only contains Infants.
     * 
     * @return true if all travellers in the set have PRICE_INFANT_ONLY as
     *         PricingPaxIndicator
     */
    public boolean isPricingInfantsOnly()
    {
        boolean returnIsPricingInfantsOnly = false;

        // An empty group gives false. Otherwise the result is true only when every traveller's
        // pricing indicator is exactly "PRICE_INFANT_ONLY".
        if ((m_travellerSet != null) && (m_travellerSet.isEmpty() == false))
        {
            returnIsPricingInfantsOnly = true;

            for (Iterator travellers = this.iterator(); travellers.hasNext();)
            {
                Traveller traveller = (Traveller) travellers.next();
                String travellerPricingPaxIndicator = traveller
                        .getPaxPricingIndicator();

                if ("PRICE_INFANT_ONLY"
                        .equals(travellerPricingPaxIndicator) == false)
                {
                    returnIsPricingInfantsOnly = false;
                    break;
                }
            }
        }

        return (returnIsPricingInfantsOnly);
    }

    /**
     * This method sets the travel sponsor information associated with this
     * transaction.
     * 
     * @param travelSponsorInfo
     *            the associated travel sponsor information to be added.
     */
    public void setTravelSponsorInfo(TravelSponsorInfo travelSponsorInfo)
    {
        m_travelSponsorInfo = travelSponsorInfo;
    }

    /**
     * This method gets the travel sponsor information associated with this
     * transaction.
     * 
     * @return the associated travel sponsor information.
     */
    public TravelSponsorInfo getTravelSponsorInfo()
    {
        return m_travelSponsorInfo;
    }
    
    /**
     * Returns the set of infants without a parent
     * associated with the passengers in the group.
     * 
     * @return Set     detached infants, or null if there are none
     */
    public Collection<Infant> getDetachedInfants()
    {
        // An infant counts as detached when it has no parent, or when no non-infant in this group
        // matches its parent by equalsByReferences. The result is null rather than empty when
        // every infant's parent is found.
        Collection<Infant> infants = null;
        for (final Iterator allInfants = infantIterator(); allInfants
                .hasNext();)
        {
            final Infant inf = (Infant) allInfants.next();
            if (inf != null)
            {
                boolean parentFound = false;
                final NonInfant parent = inf.getParent();
                if (parent != null)
                {
                    // try to find the parent
                    for (final Iterator nonInfants = nonInfantIterator(); nonInfants
                            .hasNext()
                            && !parentFound;)
                    {
                        // The loop condition stops the search at the first non-infant that
                        // matches.
                        parentFound |= parent.equalsByReferences((Traveller) nonInfants
                                .next());
                    }
                    
                }
                if (!parentFound) {
                    if (infants == null)
                    {
                        infants = new HashSet<Infant>();
                    }
                    infants.add(inf);
                }
            }
        }
        return infants;
    }
    

    /**
     * Set by the caller through setNumberOfNonInfants, not derived from the list.
     */
    protected int m_numberOfNonInfants = 0;

    protected boolean m_familyFares = false;

    /**
     * Discount entries read by isETicketFareDiscountRequested. Like the other transient fields, it
     * is left out of default Java serialization.
     */
    protected transient DataList m_listDiscount = null;

    /**
     * An ArrayList from construction onward. It is replaced wholesale by sortTravellersByPaxType.
     */
    protected Collection m_travellerSet = null;

    protected transient Traveller m_currentTraveller = null;

    protected FareOptions m_fareOptions = null;

    protected transient boolean m_hasExternalFares = false;

    /**
     * Any non-null value, even an empty list, makes isResidentDiscountRequested return true.
     */
    private transient DataList m_listResidentDiscount = null;

    /**
     * Created by addDiscountCredential on first use or set directly. It holds DiscountCredentials
     * entries.
     */
    private transient List m_listDiscountCredentials = null;

    private TravelSponsorInfo m_travelSponsorInfo = null;

}
