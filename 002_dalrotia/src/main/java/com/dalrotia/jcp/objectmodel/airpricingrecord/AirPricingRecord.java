/*
 * Holds one air pricing record as a mutable entity: scalar fields for the route, fare lines,
 * rates, flags and points, plus lists of fare components, fees, passengers, prices, redemption
 * data, segments, taxes and linked strings, and a string-to-string map of currency formats. Each
 * collection field stays null until its first add or put, and the accessors for it treat null
 * exactly like an empty collection. Traversal goes through accept, which asks the visitor first
 * and only then descends through visitChildren into the parent's children and the owned child
 * objects. clone, equals and hashCode all follow the same null-equals-empty rule for collections.
 * readExternal must consume exactly what writeExternal produced: a five-byte null header followed
 * by the present values in one fixed order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;

/**
 * Extends EntityImpl, whose visitChildren runs before this class's own children and whose clone
 * supplies the field-by-field copy that clone then refines.
 */
public class AirPricingRecord extends EntityImpl {

    /**
     * Starts as Boolean.FALSE rather than null, so a fresh record carries a value here, writes it
     * during externalization and adds Boolean.FALSE's hash in hashCode.
     */
    private java.lang.Boolean actionFlag = java.lang.Boolean.FALSE;
    /**
     * Has no default; while null, bit 0x8 of the first header byte is set and nothing is written
     * for it.
     */
    private java.lang.Integer amountInPoints;
/**
 * The encoded point value that may be used as payment for the pricing record.
 */
    private java.lang.Integer totalAmountToPayInPoints;
    /**
     * Defaults to Boolean.FALSE like actionFlag, so it takes part in serialization and hashing
     * even if never set.
     */
    private java.lang.Boolean confidential = java.lang.Boolean.FALSE;
    /**
     * A child object: visited by visitChildren, and clone leaves the copy pointing at the same
     * RecordUpdateInfo instance as the original.
     */
    private RecordUpdateInfo creationInfo;
    /**
     * Raw map from String keys to String format values, created as a HashMap by the first
     * putCurrencyFormat or by readExternal; a HashMap accepts a null key and null values, and the
     * serialized form keeps both.
     */
    private java.util.Map currencyFormats;
/**
 * 3 char IATA airport code of destination  
 */
    private java.lang.String destination;
/**
 * The fareCalculation contains the fare calculation line.
 */
    private java.lang.String fareCalculation;
/**
 * If the fare calculation was produced by a single fare quote then there will be only one fareComponent in the pricing record. If, however, the fare calculation is a matrix fare calculation then multiple fare components would exist for each component of the matrix. for example, Ohare-Newark, Newark-Washington could be bought as a new Ohare-Washington component and shown in the fare calculation line as additional components.  
 */
    private java.util.List fareComponent;
/**
 * fcmi is Fare Calculation Message Identifier , contains the unique identifier of the calculator for retrieval of calculated fer. It is composed of booking date and a sequence number. The date is a Julian date representation (DDD) where the first day of the year is day 001 and the last is 365, e.g. February 23, 2005 is represented by 053. The Fare calculation identification is sequentially assigned the commandline input. Format of this identification is SSSSSSS 7 digits with leading zero (s) e. g. - 0000048. e.g. - 04930000048  
 */
    private java.lang.String fcmi;
    /**
     * Raw list of PricingRecordFee, created lazily as an ArrayList; each non-null element is
     * visited and serialized in list order.
     */
    private java.util.List fees;
    /**
     * Compared with BigDecimal.equals, which is scale-sensitive, so 1.5 and 1.50 make two records
     * unequal.
     */
    private java.math.BigDecimal firstBankersRate;
    private java.lang.String intermediateCurrency;
    /**
     * Unlike actionFlag and confidential this Boolean has no default, so it stays null until set.
     */
    private java.lang.Boolean international;
    /**
     * A primitive with no null bit: writeExternal writes it unconditionally, between international
     * and issueIndicator, and it defaults to false.
     */
    private boolean involuntaryReissue;
    /**
     * Externalized as the constant's name string, not as a serialized object, and rebuilt through
     * IssuingIndicator.valueOf.
     */
    private IssuingIndicator issueIndicator;
    private RecordUpdateInfo lastModifInfo;
    /**
     * A mutable Date; the getter hands out the stored instance itself, while clone gives the copy
     * its own Date.
     */
    private java.util.Date lastTicketingDate;
    /**
     * Raw list of String values; these strings are serialized and compared but not passed to a
     * visitor.
     */
    private java.util.List listLinkedTSM;
/**
 * The mileCalculation element contains the mileage calculation for the pricing record    
 */
    private java.lang.String mileCalculation;
/**
 * if it is true, we taking it as not ticketable indication
 */
    private java.lang.Boolean notTicketableIndicator = java.lang.Boolean.FALSE;
/**
 * 3 char IATA airport code of origin  
 */
    private java.lang.String origin;
/**
 * This is the list of passengers in which we will store the passenger information
 */
    private java.util.List passengers;
/**
 * These are the payment restrications by payment type, card code etc For example , payment can be made in cash or by credit card, while not in travell er&#39;s cheque, etc.   
 */
    private java.lang.String paymentRestrictions;
    /**
     * Raw list of PricingRecordAmount, lazily an ArrayList, traversed by visitChildren and
     * serialized element by element.
     */
    private java.util.List prices;
/**
 * List of RedemptionInfo.
 */
    private java.util.List redemptionInfo;
    /**
     * The only generically typed list here, so its accessors return ReissuePricingRecordAmount
     * without a cast; it has add, get and iterate methods but no remove, clear or sort.
     */
    private java.util.List<ReissuePricingRecordAmount> reissueAmounts;
    /**
     * Second rate, handled the same way as firstBankersRate: cloned through its string form and
     * compared with scale-sensitive equals.
     */
    private java.math.BigDecimal secondBankersRate;
    /**
     * Raw list of SegmentPricingInfo, created lazily; null entries are skipped during visiting but
     * preserved by serialization.
     */
    private java.util.List segments;
    private java.lang.String sequenceNumber;
    /**
     * Raw list of PricingRecordTax; the accessors use the singular form "Taxe" for one element.
     */
    private java.util.List taxes;
    /**
     * Externalized by constant name with writeUTF and restored with TicketType.valueOf.
     */
    private TicketType ticketType;
    private java.lang.Integer totalMilesCost;
    /**
     * Also externalized by name; readExternal rebuilds it with AirPricingRecordType.valueOf.
     */
    private AirPricingRecordType type;
/**
 * validatingCarrier is string  
 */
    private java.lang.String validatingCarrier;
/**
 * Common meta data   
 */
    protected com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecordAirPricingRecordStringMetaHolder airPricingRecordAirPricingRecordStringMetaHolder;
    /**
     * Written first in the externalized stream, under bit 0x1 of the first header byte; equals and
     * hashCode ignore it.
     */
    protected com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecordMetadataHolder airPricingRecordMetadataHolder;


    /**
     * Returns null if a caller has stored null, even though the field starts as FALSE.
     */
    public java.lang.Boolean getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(java.lang.Boolean actionFlag) {
        this.actionFlag = actionFlag;
    }

    /**
     * A point value that may be used as payment for the pricing record.  
     */
    
    public java.lang.Integer getAmountInPoints() {
        return amountInPoints;
    }

    public void setAmountInPoints(java.lang.Integer amountInPoints) {
        this.amountInPoints = amountInPoints;
    }

    /**
     * Confidential defaults to false.
     */
    
    public java.lang.Boolean getConfidential() {
        return confidential;
    }

    public void setConfidential(java.lang.Boolean confidential) {
        this.confidential = confidential;
    }

    public RecordUpdateInfo getCreationInfo() {
        return creationInfo;
    }

    public void setCreationInfo(RecordUpdateInfo creationInfo) {
        this.creationInfo = creationInfo;
    }

    /**
     * Reports 0 while the map has never been created, so callers need no null check.
     */
    public int getCurrencyFormatsSize() {
        if (currencyFormats == null) {
            return 0;
        }
        return currencyFormats.size();
    }

    /**
     * True both for a map that was never created and for one emptied by clearCurrencyFormats;
     * equals treats those two states alike.
     */
    public boolean isCurrencyFormatsEmpty() {
        if (currencyFormats == null) {
            return true;
        }
        return currencyFormats.isEmpty();
    }

    /**
     * Empties the map but keeps it allocated, so the field stays non-null; with no map it does
     * nothing.
     */
    public void clearCurrencyFormats() {
        if (currencyFormats == null) {
            return;
        }
        currencyFormats.clear();
    }

    /**
     * Distinguishes an absent key from a key mapped to null, which getCurrencyFormat cannot do
     * because both return null.
     */
    public boolean containsCurrencyFormat(java.lang.String key) {
        if (currencyFormats == null) {
            return false;
        }
        return currencyFormats.containsKey(key);
    }

    /**
     * Returns an iterator over the live value view, so removing through it removes entries from
     * the record's map.
     */
    public java.util.Iterator getCurrencyFormatsValuesIt() {
        if (currencyFormats == null) {
            return EmptyIterator.getInstance();
        }
        return currencyFormats.values().iterator();
    }

    /**
     * Iterates the live key set of the HashMap; iteration order is not defined.
     */
    public java.util.Iterator getCurrencyFormatsKeysIt() {
        if (currencyFormats == null) {
            return EmptyIterator.getInstance();
        }
        return currencyFormats.keySet().iterator();
    }

    /**
     * Entries come back as Map.Entry objects whose key and value are Strings, the same pairs
     * writeExternal walks.
     */
    public java.util.Iterator getCurrencyFormatsEntriesIt() {
        if (currencyFormats == null) {
            return EmptyIterator.getInstance();
        }
        return currencyFormats.entrySet().iterator();
    }

    /**
     * Returns null when there is no map, when the key is absent, and when the key maps to null.
     */
    public java.lang.String getCurrencyFormat(java.lang.String key) {
        if (currencyFormats == null) {
            return null;
        }
        return (java.lang.String) currencyFormats.get(key);
    }

    /**
     * Creates the HashMap on first use, then returns the value previously stored under the key, or
     * null; a null key is accepted.
     */
    public java.lang.String putCurrencyFormat(java.lang.String key, java.lang.String currencyFormat) {
        if (currencyFormats == null) {
            currencyFormats = new java.util.HashMap();
        }
        return (java.lang.String) currencyFormats.put(key, currencyFormat);
    }

    /**
     * Returns the removed value, or null if there was no map or no such key; removing the last
     * entry leaves an empty, non-null map.
     */
    public java.lang.String removeCurrencyFormat(java.lang.String key) {
        if (currencyFormats == null) {
            return null;
        }
        return (java.lang.String) currencyFormats.remove(key);
    }

    public java.lang.String getDestination() {
        return destination;
    }

    public void setDestination(java.lang.String destination) {
        this.destination = destination;
    }

    public java.lang.String getFareCalculation() {
        return fareCalculation;
    }

    public void setFareCalculation(java.lang.String fareCalculation) {
        this.fareCalculation = fareCalculation;
    }

    /**
     * Counts null elements as well, since add and readExternal both keep nulls in the list.
     */
    public int getFareComponentSize() {
        if (fareComponent == null) {
            return 0;
        }
        return fareComponent.size();
    }

    /**
     * True for a never-created list and for an emptied one, the same two states equals treats as
     * equal.
     */
    public boolean isFareComponentEmpty() {
        if (fareComponent == null) {
            return true;
        }
        return fareComponent.isEmpty();
    }

    /**
     * Leaves the emptied list in place; later calls to getFareComponentAt then throw from the list
     * itself rather than from the null check.
     */
    public void clearFareComponent() {
        if (fareComponent == null) {
            return;
        }
        fareComponent.clear();
    }

    /**
     * Uses FareComponent.equals through List.contains, so an equal but distinct instance also
     * matches.
     */
    public boolean containsFareComponent(FareComponent fareComponent) {
        if (this.fareComponent == null) {
            return false;
        }
        return this.fareComponent.contains(fareComponent);
    }

    /**
     * Hands out the list's own iterator, so calling remove on it changes the record.
     */
    public java.util.Iterator getFareComponentIterator() {
        if (fareComponent == null) {
            return EmptyIterator.getInstance();
        }
        return fareComponent.iterator();
    }

    /**
     * Creates the ArrayList on first use; ArrayList.add appends and returns true, and a null
     * argument is stored as a null element.
     */
    public boolean addFareComponent(FareComponent fareComponent) {
        if (this.fareComponent == null) {
            this.fareComponent = new java.util.ArrayList();
        }
        return this.fareComponent.add(fareComponent);
    }

    /**
     * Removes only the first element equal to the argument and reports whether one was found.
     */
    public boolean removeFareComponent(FareComponent fareComponent) {
        if (this.fareComponent == null) {
            return false;
        }
        return this.fareComponent.remove(fareComponent);
    }

    /**
     * A missing list throws IndexOutOfBoundsException, the same exception an empty ArrayList gives
     * for any index, so callers see one failure mode.
     */
    public FareComponent getFareComponentAt(int index) {
        if (fareComponent == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareComponent) fareComponent.get(index);
    }

    /**
     * With no list yet, only index 0 is valid: addFareComponentAt(0, x) creates the list [x],
     * while addFareComponentAt(1, x) throws, which matches what an empty ArrayList would do.
     */
    public void addFareComponentAt(int index, FareComponent fareComponent) {
        if (this.fareComponent == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.fareComponent = new java.util.ArrayList();
        }
        this.fareComponent.add(index, fareComponent);
    }

    /**
     * Returns the removed element and shifts later ones down; with no list any index throws.
     */
    public FareComponent removeFareComponentAt(int index) {
        if (fareComponent == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareComponent) fareComponent.remove(index);
    }

    /**
     * Collections.sort is stable, so elements the comparator calls equal keep their order; a null
     * comparator sorts by natural ordering and needs Comparable elements.
     */
    public void sortFareComponent(java.util.Comparator cmp) {
        if (fareComponent == null) {
            return;
        }
        java.util.Collections.sort(fareComponent, cmp);
    }

    public java.lang.String getFcmi() {
        return fcmi;
    }

    public void setFcmi(java.lang.String fcmi) {
        this.fcmi = fcmi;
    }

    /**
     * Zero when the fee list was never created.
     */
    public int getFeesSize() {
        if (fees == null) {
            return 0;
        }
        return fees.size();
    }

    public boolean isFeesEmpty() {
        if (fees == null) {
            return true;
        }
        return fees.isEmpty();
    }

    public void clearFees() {
        if (fees == null) {
            return;
        }
        fees.clear();
    }

    /**
     * Matching is by PricingRecordFee.equals, not by identity.
     */
    public boolean containsFee(PricingRecordFee fee) {
        if (fees == null) {
            return false;
        }
        return fees.contains(fee);
    }

    public java.util.Iterator getFeesIterator() {
        if (fees == null) {
            return EmptyIterator.getInstance();
        }
        return fees.iterator();
    }

    /**
     * Lazily creates the fee list; duplicates are allowed, so the same fee can appear twice.
     */
    public boolean addFee(PricingRecordFee fee) {
        if (fees == null) {
            fees = new java.util.ArrayList();
        }
        return fees.add(fee);
    }

    public boolean removeFee(PricingRecordFee fee) {
        if (fees == null) {
            return false;
        }
        return fees.remove(fee);
    }

    /**
     * Throws IndexOutOfBoundsException for a missing list or an index outside 0 to size minus 1.
     */
    public PricingRecordFee getFeeAt(int index) {
        if (fees == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordFee) fees.get(index);
    }

    /**
     * Index 0 is the only index allowed before the list exists; afterwards 0 to size inclusive is
     * valid.
     */
    public void addFeeAt(int index, PricingRecordFee fee) {
        if (fees == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            fees = new java.util.ArrayList();
        }
        fees.add(index, fee);
    }

    public PricingRecordFee removeFeeAt(int index) {
        if (fees == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordFee) fees.remove(index);
    }

    /**
     * No-op when the list was never created; otherwise it sorts in place and changes the order
     * written by writeExternal.
     */
    public void sortFees(java.util.Comparator cmp) {
        if (fees == null) {
            return;
        }
        java.util.Collections.sort(fees, cmp);
    }

    public java.math.BigDecimal getFirstBankersRate() {
        return firstBankersRate;
    }

    public void setFirstBankersRate(java.math.BigDecimal firstBankersRate) {
        this.firstBankersRate = firstBankersRate;
    }

    public java.lang.String getIntermediateCurrency() {
        return intermediateCurrency;
    }

    public void setIntermediateCurrency(java.lang.String intermediateCurrency) {
        this.intermediateCurrency = intermediateCurrency;
    }

    public java.lang.Boolean getInternational() {
        return international;
    }

    public void setInternational(java.lang.Boolean international) {
        this.international = international;
    }

    /**
     * Returns the primitive flag, which is false unless set.
     */
    public boolean getInvoluntaryReissue() {
        return involuntaryReissue;
    }

    public void setInvoluntaryReissue(boolean involuntaryReissue) {
        this.involuntaryReissue = involuntaryReissue;
    }

    public IssuingIndicator getIssueIndicator() {
        return issueIndicator;
    }

    public void setIssueIndicator(IssuingIndicator issueIndicator) {
        this.issueIndicator = issueIndicator;
    }

    public RecordUpdateInfo getLastModifInfo() {
        return lastModifInfo;
    }

    public void setLastModifInfo(RecordUpdateInfo lastModifInfo) {
        this.lastModifInfo = lastModifInfo;
    }

    public java.util.Date getLastTicketingDate() {
        return lastTicketingDate;
    }

    public void setLastTicketingDate(java.util.Date lastTicketingDate) {
        this.lastTicketingDate = lastTicketingDate;
    }

    /**
     * Zero before any string has been linked.
     */
    public int getListLinkedTSMSize() {
        if (listLinkedTSM == null) {
            return 0;
        }
        return listLinkedTSM.size();
    }

    public boolean isListLinkedTSMEmpty() {
        if (listLinkedTSM == null) {
            return true;
        }
        return listLinkedTSM.isEmpty();
    }

    public void clearListLinkedTSM() {
        if (listLinkedTSM == null) {
            return;
        }
        listLinkedTSM.clear();
    }

    /**
     * Compares with String.equals, so matching is case-sensitive.
     */
    public boolean containsListLinkedTSM(java.lang.String listLinkedTSM) {
        if (this.listLinkedTSM == null) {
            return false;
        }
        return this.listLinkedTSM.contains(listLinkedTSM);
    }

    public java.util.Iterator getListLinkedTSMIterator() {
        if (listLinkedTSM == null) {
            return EmptyIterator.getInstance();
        }
        return listLinkedTSM.iterator();
    }

    /**
     * Stores the string as given, null included; a null entry is later written as a false marker
     * with no object.
     */
    public boolean addListLinkedTSM(java.lang.String listLinkedTSM) {
        if (this.listLinkedTSM == null) {
            this.listLinkedTSM = new java.util.ArrayList();
        }
        return this.listLinkedTSM.add(listLinkedTSM);
    }

    public boolean removeListLinkedTSM(java.lang.String listLinkedTSM) {
        if (this.listLinkedTSM == null) {
            return false;
        }
        return this.listLinkedTSM.remove(listLinkedTSM);
    }

    /**
     * Returns the element cast to String; with no list it throws instead of returning null.
     */
    public java.lang.String getListLinkedTSMAt(int index) {
        if (listLinkedTSM == null) {
            throw new IndexOutOfBoundsException();
        }
        return (java.lang.String) listLinkedTSM.get(index);
    }

    /**
     * Follows the same index 0 rule as the other indexed adds when the list does not yet exist.
     */
    public void addListLinkedTSMAt(int index, java.lang.String listLinkedTSM) {
        if (this.listLinkedTSM == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.listLinkedTSM = new java.util.ArrayList();
        }
        this.listLinkedTSM.add(index, listLinkedTSM);
    }

    public java.lang.String removeListLinkedTSMAt(int index) {
        if (listLinkedTSM == null) {
            throw new IndexOutOfBoundsException();
        }
        return (java.lang.String) listLinkedTSM.remove(index);
    }

    /**
     * A null comparator sorts the strings in their natural, case-sensitive order.
     */
    public void sortListLinkedTSM(java.util.Comparator cmp) {
        if (listLinkedTSM == null) {
            return;
        }
        java.util.Collections.sort(listLinkedTSM, cmp);
    }

    public java.lang.String getMileCalculation() {
        return mileCalculation;
    }

    public void setMileCalculation(java.lang.String mileCalculation) {
        this.mileCalculation = mileCalculation;
    }

    /**
     * Defaults to FALSE, so this returns null only after an explicit
     * setNotTicketableIndicator(null).
     */
    public java.lang.Boolean getNotTicketableIndicator() {
        return notTicketableIndicator;
    }

    public void setNotTicketableIndicator(java.lang.Boolean notTicketableIndicator) {
        this.notTicketableIndicator = notTicketableIndicator;
    }

    public java.lang.String getOrigin() {
        return origin;
    }

    public void setOrigin(java.lang.String origin) {
        this.origin = origin;
    }

    /**
     * Counts entries including nulls.
     */
    public int getPassengersSize() {
        if (passengers == null) {
            return 0;
        }
        return passengers.size();
    }

    public boolean isPassengersEmpty() {
        if (passengers == null) {
            return true;
        }
        return passengers.isEmpty();
    }

    public void clearPassengers() {
        if (passengers == null) {
            return;
        }
        passengers.clear();
    }

    /**
     * Uses PassengerPricingInfo.equals through List.contains.
     */
    public boolean containsPassenger(PassengerPricingInfo passenger) {
        if (passengers == null) {
            return false;
        }
        return passengers.contains(passenger);
    }

    public java.util.Iterator getPassengersIterator() {
        if (passengers == null) {
            return EmptyIterator.getInstance();
        }
        return passengers.iterator();
    }

    /**
     * Creates the passenger list on first use and appends at the end.
     */
    public boolean addPassenger(PassengerPricingInfo passenger) {
        if (passengers == null) {
            passengers = new java.util.ArrayList();
        }
        return passengers.add(passenger);
    }

    public boolean removePassenger(PassengerPricingInfo passenger) {
        if (passengers == null) {
            return false;
        }
        return passengers.remove(passenger);
    }

    /**
     * Casts the raw element to PassengerPricingInfo; with no list any index throws.
     */
    public PassengerPricingInfo getPassengerAt(int index) {
        if (passengers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PassengerPricingInfo) passengers.get(index);
    }

    /**
     * On a record with no passengers yet, only index 0 is accepted.
     */
    public void addPassengerAt(int index, PassengerPricingInfo passenger) {
        if (passengers == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            passengers = new java.util.ArrayList();
        }
        passengers.add(index, passenger);
    }

    public PassengerPricingInfo removePassengerAt(int index) {
        if (passengers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PassengerPricingInfo) passengers.remove(index);
    }

    /**
     * Reorders the list in place, which also changes the order in which visitChildren and
     * writeExternal meet the passengers.
     */
    public void sortPassengers(java.util.Comparator cmp) {
        if (passengers == null) {
            return;
        }
        java.util.Collections.sort(passengers, cmp);
    }

    public java.lang.String getPaymentRestrictions() {
        return paymentRestrictions;
    }

    public void setPaymentRestrictions(java.lang.String paymentRestrictions) {
        this.paymentRestrictions = paymentRestrictions;
    }

    /**
     * Zero while no price list exists.
     */
    public int getPricesSize() {
        if (prices == null) {
            return 0;
        }
        return prices.size();
    }

    public boolean isPricesEmpty() {
        if (prices == null) {
            return true;
        }
        return prices.isEmpty();
    }

    public void clearPrices() {
        if (prices == null) {
            return;
        }
        prices.clear();
    }

    /**
     * Matching is by PricingRecordAmount.equals.
     */
    public boolean containsPrice(PricingRecordAmount price) {
        if (prices == null) {
            return false;
        }
        return prices.contains(price);
    }

    public java.util.Iterator getPricesIterator() {
        if (prices == null) {
            return EmptyIterator.getInstance();
        }
        return prices.iterator();
    }

    /**
     * The first call allocates the ArrayList; later calls append.
     */
    public boolean addPrice(PricingRecordAmount price) {
        if (prices == null) {
            prices = new java.util.ArrayList();
        }
        return prices.add(price);
    }

    public boolean removePrice(PricingRecordAmount price) {
        if (prices == null) {
            return false;
        }
        return prices.remove(price);
    }

    /**
     * Throws IndexOutOfBoundsException when the list is missing or the index is out of range.
     */
    public PricingRecordAmount getPriceAt(int index) {
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordAmount) prices.get(index);
    }

    /**
     * Index 0 is the only legal position before the list exists.
     */
    public void addPriceAt(int index, PricingRecordAmount price) {
        if (prices == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            prices = new java.util.ArrayList();
        }
        prices.add(index, price);
    }

    public PricingRecordAmount removePriceAt(int index) {
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordAmount) prices.remove(index);
    }

    /**
     * Does nothing without a list; with one it sorts in place.
     */
    public void sortPrices(java.util.Comparator cmp) {
        if (prices == null) {
            return;
        }
        java.util.Collections.sort(prices, cmp);
    }

    /**
     * Counts redemption entries, null ones included.
     */
    public int getRedemptionInfoSize() {
        if (redemptionInfo == null) {
            return 0;
        }
        return redemptionInfo.size();
    }

    public boolean isRedemptionInfoEmpty() {
        if (redemptionInfo == null) {
            return true;
        }
        return redemptionInfo.isEmpty();
    }

    public void clearRedemptionInfo() {
        if (redemptionInfo == null) {
            return;
        }
        redemptionInfo.clear();
    }

    /**
     * The parameter shadows the field, hence the explicit this. on the list.
     */
    public boolean containsRedemptionInfo(RedemptionInfo redemptionInfo) {
        if (this.redemptionInfo == null) {
            return false;
        }
        return this.redemptionInfo.contains(redemptionInfo);
    }

    public java.util.Iterator getRedemptionInfoIterator() {
        if (redemptionInfo == null) {
            return EmptyIterator.getInstance();
        }
        return redemptionInfo.iterator();
    }

    /**
     * Allocates on first use, then appends.
     */
    public boolean addRedemptionInfo(RedemptionInfo redemptionInfo) {
        if (this.redemptionInfo == null) {
            this.redemptionInfo = new java.util.ArrayList();
        }
        return this.redemptionInfo.add(redemptionInfo);
    }

    public boolean removeRedemptionInfo(RedemptionInfo redemptionInfo) {
        if (this.redemptionInfo == null) {
            return false;
        }
        return this.redemptionInfo.remove(redemptionInfo);
    }

    /**
     * Casts the raw element to RedemptionInfo.
     */
    public RedemptionInfo getRedemptionInfoAt(int index) {
        if (redemptionInfo == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RedemptionInfo) redemptionInfo.get(index);
    }

    /**
     * Index 0 creates the list; any other index before that throws.
     */
    public void addRedemptionInfoAt(int index, RedemptionInfo redemptionInfo) {
        if (this.redemptionInfo == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.redemptionInfo = new java.util.ArrayList();
        }
        this.redemptionInfo.add(index, redemptionInfo);
    }

    public RedemptionInfo removeRedemptionInfoAt(int index) {
        if (redemptionInfo == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RedemptionInfo) redemptionInfo.remove(index);
    }

    /**
     * Sorting is stable and in place.
     */
    public void sortRedemptionInfo(java.util.Comparator cmp) {
        if (redemptionInfo == null) {
            return;
        }
        java.util.Collections.sort(redemptionInfo, cmp);
    }

    /**
     * Same null-as-zero rule as the raw lists, written with a result variable.
     */
    public int getReissueAmountsSize() {
        int result = 0;
        if (reissueAmounts != null) {
            result = reissueAmounts.size();
        }
        return result;
    }

    /**
     * True until the first reissue amount is added.
     */
    public boolean isReissueAmountsEmpty() {
        boolean result = true;
        if (reissueAmounts != null) {
            result = reissueAmounts.isEmpty();
        }
        return result;
    }

    /**
     * Starts from the shared empty iterator and swaps in the list's own iterator only when the
     * list exists.
     */
    public java.util.Iterator<ReissuePricingRecordAmount> getReissueAmountsIterator() {
        java.util.Iterator<ReissuePricingRecordAmount> result = EmptyIterator.getInstance();
        if (reissueAmounts != null) {
            result = reissueAmounts.iterator();
        }
        return result;
    }

    /**
     * Allocates a raw ArrayList into the typed field, then appends; duplicates and null are
     * accepted.
     */
    public boolean addReissueAmount(ReissuePricingRecordAmount reissueAmount) {
        if (reissueAmounts == null) {
            reissueAmounts = new ArrayList();
        }
        return reissueAmounts.add(reissueAmount);
    }

    /**
     * No cast is needed because the field is generically typed.
     */
    public ReissuePricingRecordAmount getReissueAmountAt(int index) {
        if (reissueAmounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return reissueAmounts.get(index);
    }

    /**
     * The same index 0 rule applies before the list exists.
     */
    public void addReissueAmountAt(int index, ReissuePricingRecordAmount reissueAmount) {
        if (reissueAmounts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            reissueAmounts = new ArrayList();
        }
        reissueAmounts.add(index, reissueAmount);
    }

    public java.math.BigDecimal getSecondBankersRate() {
        return secondBankersRate;
    }

    public void setSecondBankersRate(java.math.BigDecimal secondBankersRate) {
        this.secondBankersRate = secondBankersRate;
    }

    /**
     * Zero when no segments exist yet.
     */
    public int getSegmentsSize() {
        if (segments == null) {
            return 0;
        }
        return segments.size();
    }

    public boolean isSegmentsEmpty() {
        if (segments == null) {
            return true;
        }
        return segments.isEmpty();
    }

    public void clearSegments() {
        if (segments == null) {
            return;
        }
        segments.clear();
    }

    /**
     * Uses SegmentPricingInfo.equals for matching.
     */
    public boolean containsSegment(SegmentPricingInfo segment) {
        if (segments == null) {
            return false;
        }
        return segments.contains(segment);
    }

    public java.util.Iterator getSegmentsIterator() {
        if (segments == null) {
            return EmptyIterator.getInstance();
        }
        return segments.iterator();
    }

    /**
     * Allocates the list on the first call.
     */
    public boolean addSegment(SegmentPricingInfo segment) {
        if (segments == null) {
            segments = new java.util.ArrayList();
        }
        return segments.add(segment);
    }

    public boolean removeSegment(SegmentPricingInfo segment) {
        if (segments == null) {
            return false;
        }
        return segments.remove(segment);
    }

    /**
     * Throws when the list is missing or the index is out of range.
     */
    public SegmentPricingInfo getSegmentAt(int index) {
        if (segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SegmentPricingInfo) segments.get(index);
    }

    /**
     * Before the list exists only index 0 is valid.
     */
    public void addSegmentAt(int index, SegmentPricingInfo segment) {
        if (segments == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            segments = new java.util.ArrayList();
        }
        segments.add(index, segment);
    }

    public SegmentPricingInfo removeSegmentAt(int index) {
        if (segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SegmentPricingInfo) segments.remove(index);
    }

    /**
     * Sorts in place, changing the order in which visitChildren and writeExternal meet the
     * segments.
     */
    public void sortSegments(java.util.Comparator cmp) {
        if (segments == null) {
            return;
        }
        java.util.Collections.sort(segments, cmp);
    }

    public java.lang.String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(java.lang.String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Zero when no taxes exist yet.
     */
    public int getTaxesSize() {
        if (taxes == null) {
            return 0;
        }
        return taxes.size();
    }

    public boolean isTaxesEmpty() {
        if (taxes == null) {
            return true;
        }
        return taxes.isEmpty();
    }

    public void clearTaxes() {
        if (taxes == null) {
            return;
        }
        taxes.clear();
    }

    /**
     * Uses PricingRecordTax.equals for matching.
     */
    public boolean containsTaxe(PricingRecordTax taxe) {
        if (taxes == null) {
            return false;
        }
        return taxes.contains(taxe);
    }

    public java.util.Iterator getTaxesIterator() {
        if (taxes == null) {
            return EmptyIterator.getInstance();
        }
        return taxes.iterator();
    }

    /**
     * Creates the tax list on first use and appends.
     */
    public boolean addTaxe(PricingRecordTax taxe) {
        if (taxes == null) {
            taxes = new java.util.ArrayList();
        }
        return taxes.add(taxe);
    }

    public boolean removeTaxe(PricingRecordTax taxe) {
        if (taxes == null) {
            return false;
        }
        return taxes.remove(taxe);
    }

    /**
     * Casts the raw element to PricingRecordTax.
     */
    public PricingRecordTax getTaxeAt(int index) {
        if (taxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordTax) taxes.get(index);
    }

    /**
     * The index 0 rule applies before the list exists.
     */
    public void addTaxeAt(int index, PricingRecordTax taxe) {
        if (taxes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            taxes = new java.util.ArrayList();
        }
        taxes.add(index, taxe);
    }

    public PricingRecordTax removeTaxeAt(int index) {
        if (taxes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordTax) taxes.remove(index);
    }

    /**
     * A null comparator sorts by natural ordering.
     */
    public void sortTaxes(java.util.Comparator cmp) {
        if (taxes == null) {
            return;
        }
        java.util.Collections.sort(taxes, cmp);
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public java.lang.Integer getTotalMilesCost() {
        return totalMilesCost;
    }

    public void setTotalMilesCost(java.lang.Integer totalMilesCost) {
        this.totalMilesCost = totalMilesCost;
    }

    public AirPricingRecordType getType() {
        return type;
    }

    public void setType(AirPricingRecordType type) {
        this.type = type;
    }

    public java.lang.String getValidatingCarrier() {
        return validatingCarrier;
    }

    public void setValidatingCarrier(java.lang.String validatingCarrier) {
        this.validatingCarrier = validatingCarrier;
    }

    /**
     * A null visitor makes this a no-op; when visit(this) returns false the visitor has declined
     * this record, so none of its children are visited.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }
    
    /**
     * Descends through the parent's children first, then creationInfo, fareComponent, fees,
     * lastModifInfo, passengers, prices, redemptionInfo, segments and taxes in that order;
     * currency formats, linked strings and reissue amounts are not visited.
     */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Visiting parent's children
        super.visitChildren(visitor);
        
        // Visiting this instance's children
        if (this.creationInfo!= null) {
            // Each child gets accept rather than visit, so the visitor can prune below that child
            // as well.
            this.creationInfo.accept(visitor);
        }
        // Iterates the live list, so a visitor that adds to or removes from this list during
        // traversal would make the iterator throw ConcurrentModificationException.
        if (this.fareComponent!= null) {
            java.util.Iterator itFareComponent = this.fareComponent.iterator();
            while(itFareComponent.hasNext()) {
                FareComponent fareComponent = (FareComponent) itFareComponent.next();
                // Null elements are skipped here because the lists accept nulls through add and
                // readExternal.
                if (fareComponent != null) {
                    fareComponent.accept(visitor);
                }
            }
        }
        if (this.fees!= null) {
            java.util.Iterator itFees = this.fees.iterator();
            while(itFees.hasNext()) {
                PricingRecordFee fee = (PricingRecordFee) itFees.next();
                if (fee != null) {
                    fee.accept(visitor);
                }
            }
        }
        // Visited after fees and before passengers; this order is what a visitor sees.
        if (this.lastModifInfo!= null) {
            this.lastModifInfo.accept(visitor);
        }
        if (this.passengers!= null) {
            java.util.Iterator itPassengers = this.passengers.iterator();
            while(itPassengers.hasNext()) {
                PassengerPricingInfo passenger = (PassengerPricingInfo) itPassengers.next();
                if (passenger != null) {
                    passenger.accept(visitor);
                }
            }
        }
        if (this.prices!= null) {
            java.util.Iterator itPrices = this.prices.iterator();
            while(itPrices.hasNext()) {
                PricingRecordAmount price = (PricingRecordAmount) itPrices.next();
                if (price != null) {
                    price.accept(visitor);
                }
            }
        }
        if (this.redemptionInfo!= null) {
            java.util.Iterator itRedemptionInfo = this.redemptionInfo.iterator();
            while(itRedemptionInfo.hasNext()) {
                RedemptionInfo redemptionInfo = (RedemptionInfo) itRedemptionInfo.next();
                if (redemptionInfo != null) {
                    redemptionInfo.accept(visitor);
                }
            }
        }
        // Segments are visited after redemption data and before taxes.
        if (this.segments!= null) {
            java.util.Iterator itSegments = this.segments.iterator();
            while(itSegments.hasNext()) {
                SegmentPricingInfo segment = (SegmentPricingInfo) itSegments.next();
                if (segment != null) {
                    segment.accept(visitor);
                }
            }
        }
        if (this.taxes!= null) {
            java.util.Iterator itTaxes = this.taxes.iterator();
            while(itTaxes.hasNext()) {
                PricingRecordTax taxe = (PricingRecordTax) itTaxes.next();
                if (taxe != null) {
                    taxe.accept(visitor);
                }
            }
        }
    }

    /**
     * Produces a copy whose collections are new containers holding the same element objects;
     * adding to or removing from the copy's lists leaves the original untouched, but changing a
     * shared element is visible from both records.
     */
    public java.lang.Object clone()
    throws java.lang.CloneNotSupportedException {
        // Starts from the parent's field-by-field copy, so every field already holds the
        // original's reference and only the steps below replace some of them.
        AirPricingRecord copy = (AirPricingRecord) super.clone();

        if (this.creationInfo != null) {
            // Assigns the same reference the parent copy already holds, so both records share one
            // RecordUpdateInfo.
            copy.creationInfo = this.creationInfo;
        }

        if (this.currencyFormats != null) {
            try {
                // Calls the map's public clone reflectively; the field only ever holds a HashMap,
                // whose clone copies the entries but not the key and value objects, and any
                // reflective failure becomes a CloneNotSupportedException carrying its message.
                copy.currencyFormats = (java.util.Map) this.currencyFormats.getClass().getMethod("clone").invoke(this.currencyFormats);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.fareComponent != null) {
            try {
                // The same reflective clone applies to each list; ArrayList.clone gives a new list
                // with the same elements in the same order.
                copy.fareComponent = (java.util.List) this.fareComponent.getClass().getMethod("clone").invoke(this.fareComponent);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.fees != null) {
            try {
                copy.fees = (java.util.List) this.fees.getClass().getMethod("clone").invoke(this.fees);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.firstBankersRate != null) {
            // Rebuilds the BigDecimal from its string form, which keeps value and scale: 12.50
            // becomes "12.50" and then a BigDecimal with scale 2 again, so equals still holds.
            copy.firstBankersRate = new java.math.BigDecimal(this.firstBankersRate.toString());
        }

        if (this.issueIndicator != null) {
            // Enum-style values are shared by reference.
            copy.issueIndicator = this.issueIndicator;
        }

        if (this.lastModifInfo != null) {
            // Like creationInfo, the copy keeps the same RecordUpdateInfo instance.
            copy.lastModifInfo = this.lastModifInfo;
        }

        if (this.lastTicketingDate != null) {
            // Date is mutable, so the copy gets its own instance; changing one record's date
            // object leaves the other unchanged.
            copy.lastTicketingDate = (java.util.Date) this.lastTicketingDate.clone();
        }

        if (this.listLinkedTSM != null) {
            try {
                copy.listLinkedTSM = (java.util.List) this.listLinkedTSM.getClass().getMethod("clone").invoke(this.listLinkedTSM);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.passengers != null) {
            try {
                copy.passengers = (java.util.List) this.passengers.getClass().getMethod("clone").invoke(this.passengers);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.prices != null) {
            try {
                copy.prices = (java.util.List) this.prices.getClass().getMethod("clone").invoke(this.prices);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.redemptionInfo != null) {
            try {
                copy.redemptionInfo = (java.util.List) this.redemptionInfo.getClass().getMethod("clone").invoke(this.redemptionInfo);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.reissueAmounts != null) {
            try {
                // The unchecked cast brings the cloned ArrayList back to the generic list type.
                copy.reissueAmounts = (java.util.List<ReissuePricingRecordAmount>) this.reissueAmounts.getClass().getMethod("clone").invoke(this.reissueAmounts);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.secondBankersRate != null) {
            // Same string round trip as firstBankersRate, preserving scale.
            copy.secondBankersRate = new java.math.BigDecimal(this.secondBankersRate.toString());
        }

        if (this.segments != null) {
            try {
                copy.segments = (java.util.List) this.segments.getClass().getMethod("clone").invoke(this.segments);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.taxes != null) {
            try {
                copy.taxes = (java.util.List) this.taxes.getClass().getMethod("clone").invoke(this.taxes);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (this.ticketType != null) {
            // Both type-like fields are shared by reference, which needs no copy for constants.
            copy.ticketType = this.ticketType;
        }

        if (this.type != null) {
            copy.type = this.type;
        }

        return copy;
    }

    /**
     * Compares field by field with null-safe checks; null or a non-AirPricingRecord gives false,
     * and a collection that is null on one side matches an empty one on the other.
     */
    public boolean equals(java.lang.Object object) {
        if (object != null) {
            if (object instanceof AirPricingRecord) {
                boolean eq = true;
                AirPricingRecord other = (AirPricingRecord) object;

                // Null on both sides counts as equal; null on only one side makes the records
                // unequal.
                eq = eq && ((this.actionFlag == null) ? (other.actionFlag == null) : this.actionFlag.equals(other.actionFlag));

                eq = eq && ((this.amountInPoints == null) ? (other.amountInPoints == null) : this.amountInPoints.equals(other.amountInPoints));

                eq = eq && ((this.totalAmountToPayInPoints == null) ? (other.totalAmountToPayInPoints == null) : this.totalAmountToPayInPoints.equals(other.totalAmountToPayInPoints));
                
                eq = eq && ((this.confidential == null) ? (other.confidential == null) : this.confidential.equals(other.confidential));

                eq = eq && ((this.creationInfo == null) ? (other.creationInfo == null) : this.creationInfo.equals(other.creationInfo));

                // A null map equals an empty one: a record that never had currency formats equals
                // one that put a format and then cleared them.
                if (this.currencyFormats == null) {
                    eq = eq && ((other.currencyFormats == null) || (other.currencyFormats.isEmpty()));
                }
                else if (other.currencyFormats == null) {
                    eq = eq && ((this.currencyFormats == null) || (this.currencyFormats.isEmpty()));
                }
                else {
                    // Map equality compares key-value pairs, independent of HashMap iteration
                    // order.
                    eq = eq && this.currencyFormats.equals(other.currencyFormats);
                }

                eq = eq && ((this.destination == null) ? (other.destination == null) : this.destination.equals(other.destination));

                eq = eq && ((this.fareCalculation == null) ? (other.fareCalculation == null) : this.fareCalculation.equals(other.fareCalculation));

                // Same null-versus-empty rule, applied to the fare component list.
                if (this.fareComponent == null) {
                    eq = eq && ((other.fareComponent == null) || (other.fareComponent.isEmpty()));
                }
                else if (other.fareComponent == null) {
                    eq = eq && ((this.fareComponent == null) || (this.fareComponent.isEmpty()));
                }
                else {
                    // List equality is order-sensitive: [a, b] and [b, a] make the records
                    // unequal, so sorting one record's list can change the outcome.
                    eq = eq && this.fareComponent.equals(other.fareComponent);
                }

                eq = eq && ((this.fcmi == null) ? (other.fcmi == null) : this.fcmi.equals(other.fcmi));

                if (this.fees == null) {
                    eq = eq && ((other.fees == null) || (other.fees.isEmpty()));
                }
                else if (other.fees == null) {
                    eq = eq && ((this.fees == null) || (this.fees.isEmpty()));
                }
                else {
                    eq = eq && this.fees.equals(other.fees);
                }

                // BigDecimal.equals also compares scale: 2.0 and 2.00 are unequal here even though
                // compareTo reports them equal.
                eq = eq && ((this.firstBankersRate == null) ? (other.firstBankersRate == null) : this.firstBankersRate.equals(other.firstBankersRate));

                eq = eq && ((this.intermediateCurrency == null) ? (other.intermediateCurrency == null) : this.intermediateCurrency.equals(other.intermediateCurrency));

                eq = eq && ((this.international == null) ? (other.international == null) : this.international.equals(other.international));

                // Compared directly because the field is primitive.
                eq = eq && ((this.involuntaryReissue == other.involuntaryReissue));

                eq = eq && ((this.issueIndicator == null) ? (other.issueIndicator == null) : this.issueIndicator.equals(other.issueIndicator));

                eq = eq && ((this.lastModifInfo == null) ? (other.lastModifInfo == null) : this.lastModifInfo.equals(other.lastModifInfo));

                // Date.equals compares the instant in milliseconds.
                eq = eq && ((this.lastTicketingDate == null) ? (other.lastTicketingDate == null) : this.lastTicketingDate.equals(other.lastTicketingDate));

                if (this.listLinkedTSM == null) {
                    eq = eq && ((other.listLinkedTSM == null) || (other.listLinkedTSM.isEmpty()));
                }
                else if (other.listLinkedTSM == null) {
                    eq = eq && ((this.listLinkedTSM == null) || (this.listLinkedTSM.isEmpty()));
                }
                else {
                    eq = eq && this.listLinkedTSM.equals(other.listLinkedTSM);
                }

                eq = eq && ((this.mileCalculation == null) ? (other.mileCalculation == null) : this.mileCalculation.equals(other.mileCalculation));

                eq = eq && ((this.notTicketableIndicator == null) ? (other.notTicketableIndicator == null) : this.notTicketableIndicator.equals(other.notTicketableIndicator));

                eq = eq && ((this.origin == null) ? (other.origin == null) : this.origin.equals(other.origin));

                // A record with no passenger list equals one whose list was emptied with
                // clearPassengers.
                if (this.passengers == null) {
                    eq = eq && ((other.passengers == null) || (other.passengers.isEmpty()));
                }
                else if (other.passengers == null) {
                    eq = eq && ((this.passengers == null) || (this.passengers.isEmpty()));
                }
                else {
                    eq = eq && this.passengers.equals(other.passengers);
                }

                eq = eq && ((this.paymentRestrictions == null) ? (other.paymentRestrictions == null) : this.paymentRestrictions.equals(other.paymentRestrictions));

                if (this.prices == null) {
                    eq = eq && ((other.prices == null) || (other.prices.isEmpty()));
                }
                else if (other.prices == null) {
                    eq = eq && ((this.prices == null) || (this.prices.isEmpty()));
                }
                else {
                    eq = eq && this.prices.equals(other.prices);
                }

                if (this.redemptionInfo == null) {
                    eq = eq && ((other.redemptionInfo == null) || (other.redemptionInfo.isEmpty()));
                }
                else if (other.redemptionInfo == null) {
                    eq = eq && ((this.redemptionInfo == null) || (this.redemptionInfo.isEmpty()));
                }
                else {
                    eq = eq && this.redemptionInfo.equals(other.redemptionInfo);
                }

                eq = eq && ((this.secondBankersRate == null) ? (other.secondBankersRate == null) : this.secondBankersRate.equals(other.secondBankersRate));

                // Segments compare by order and element equality once both lists exist.
                if (this.segments == null) {
                    eq = eq && ((other.segments == null) || (other.segments.isEmpty()));
                }
                else if (other.segments == null) {
                    eq = eq && ((this.segments == null) || (this.segments.isEmpty()));
                }
                else {
                    eq = eq && this.segments.equals(other.segments);
                }

                eq = eq && ((this.sequenceNumber == null) ? (other.sequenceNumber == null) : this.sequenceNumber.equals(other.sequenceNumber));

                if (this.taxes == null) {
                    eq = eq && ((other.taxes == null) || (other.taxes.isEmpty()));
                }
                else if (other.taxes == null) {
                    eq = eq && ((this.taxes == null) || (this.taxes.isEmpty()));
                }
                else {
                    eq = eq && this.taxes.equals(other.taxes);
                }

                eq = eq && ((this.ticketType == null) ? (other.ticketType == null) : this.ticketType.equals(other.ticketType));

                eq = eq && ((this.totalMilesCost == null) ? (other.totalMilesCost == null) : this.totalMilesCost.equals(other.totalMilesCost));

                eq = eq && ((this.type == null) ? (other.type == null) : this.type.equals(other.type));

                eq = eq && ((this.validatingCarrier == null) ? (other.validatingCarrier == null) : this.validatingCarrier.equals(other.validatingCarrier));

                // Once eq turns false, every later && skips its right-hand comparison, so the
                // remaining fields are not examined.
                return eq;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Adds each field's hash to a fixed seed, so the result does not depend on field order; empty
     * collections add 0 just like null ones, which keeps the hash consistent with equals. A fresh
     * record where only the three Boolean.FALSE defaults and the false primitive contribute gives
     * 314159 + 4 × 1237 = 319107.
     */
    public int hashCode() {
        int hc = 314159;

        hc += (this.actionFlag == null) ? 0 : this.actionFlag.hashCode();

        hc += (this.amountInPoints == null) ? 0 : this.amountInPoints.hashCode();

        hc += (this.totalAmountToPayInPoints == null)  ? 0 : this.totalAmountToPayInPoints.hashCode();

        hc += (this.confidential == null) ? 0 : this.confidential.hashCode();

        hc += (this.creationInfo == null) ? 0 : this.creationInfo.hashCode();

        // A null map and an empty one both contribute 0, matching equals, which treats them as
        // equal.
        hc += ((this.currencyFormats != null) && !this.currencyFormats.isEmpty()) ? this.currencyFormats.hashCode() : 0;

        hc += (this.destination == null) ? 0 : this.destination.hashCode();

        hc += (this.fareCalculation == null) ? 0 : this.fareCalculation.hashCode();

        // List.hashCode depends on element order, as List.equals does.
        hc += ((this.fareComponent != null) && !this.fareComponent.isEmpty()) ? this.fareComponent.hashCode() : 0;

        hc += (this.fcmi == null) ? 0 : this.fcmi.hashCode();

        hc += ((this.fees != null) && !this.fees.isEmpty()) ? this.fees.hashCode() : 0;

        // BigDecimal.hashCode includes the scale, in line with its scale-sensitive equals.
        hc += (this.firstBankersRate == null) ? 0 : this.firstBankersRate.hashCode();

        hc += (this.intermediateCurrency == null) ? 0 : this.intermediateCurrency.hashCode();

        hc += (this.international == null) ? 0 : this.international.hashCode();

        // Boxes the primitive only to take its hash: 1231 for true, 1237 for false.
        hc += new Boolean(this.involuntaryReissue).hashCode();

        hc += (this.issueIndicator == null) ? 0 : this.issueIndicator.hashCode();

        hc += (this.lastModifInfo == null) ? 0 : this.lastModifInfo.hashCode();

        hc += (this.lastTicketingDate == null) ? 0 : this.lastTicketingDate.hashCode();

        hc += ((this.listLinkedTSM != null) && !this.listLinkedTSM.isEmpty()) ? this.listLinkedTSM.hashCode() : 0;

        hc += (this.mileCalculation == null) ? 0 : this.mileCalculation.hashCode();

        hc += (this.notTicketableIndicator == null) ? 0 : this.notTicketableIndicator.hashCode();

        hc += (this.origin == null) ? 0 : this.origin.hashCode();

        hc += ((this.passengers != null) && !this.passengers.isEmpty()) ? this.passengers.hashCode() : 0;

        hc += (this.paymentRestrictions == null) ? 0 : this.paymentRestrictions.hashCode();

        hc += ((this.prices != null) && !this.prices.isEmpty()) ? this.prices.hashCode() : 0;

        hc += ((this.redemptionInfo != null) && !this.redemptionInfo.isEmpty()) ? this.redemptionInfo.hashCode() : 0;

        hc += (this.secondBankersRate == null) ? 0 : this.secondBankersRate.hashCode();

        hc += ((this.segments != null) && !this.segments.isEmpty()) ? this.segments.hashCode() : 0;

        hc += (this.sequenceNumber == null) ? 0 : this.sequenceNumber.hashCode();

        hc += ((this.taxes != null) && !this.taxes.isEmpty()) ? this.taxes.hashCode() : 0;

        hc += (this.ticketType == null) ? 0 : this.ticketType.hashCode();

        hc += (this.totalMilesCost == null) ? 0 : this.totalMilesCost.hashCode();

        hc += (this.type == null) ? 0 : this.type.hashCode();

        hc += (this.validatingCarrier == null) ? 0 : this.validatingCarrier.hashCode();

        return hc;
    }

    /**
     * Reads values in exactly the order writeExternal writes them, using the five-byte header to
     * decide which fields have a value in the stream; reordering either method without the other
     * breaks every stream.
     */
    public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException, java.lang.ClassNotFoundException {
        // A set bit in this header marks a field that was null when written
        byte[] nullOrNotNull = new byte[5];
        // readFully blocks until all five header bytes arrive and throws EOFException if the
        // stream ends first.
        in.readFully(nullOrNotNull);
        // A cleared bit means a value follows in the stream; a set bit means nothing was written
        // and the field becomes null.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.airPricingRecordMetadataHolder = (com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecordMetadataHolder) in.readObject();
        } else {
            this.airPricingRecordMetadataHolder = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.airPricingRecordAirPricingRecordStringMetaHolder = (com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecordAirPricingRecordStringMetaHolder) in.readObject();
        } else {
            this.airPricingRecordAirPricingRecordStringMetaHolder = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.actionFlag = (java.lang.Boolean) in.readObject();
        } else {
            this.actionFlag = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            this.amountInPoints = (java.lang.Integer) in.readObject();
        } else {
            this.amountInPoints = null;
        }
        // Checks the fifth header byte but reads at this stream position, right after
        // amountInPoints, which is where writeExternal put the value.
        if ((nullOrNotNull[4] & 0x8) == 0) {
            this.totalAmountToPayInPoints = (java.lang.Integer) in.readObject();
        } else {
            this.totalAmountToPayInPoints = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            this.confidential = (java.lang.Boolean) in.readObject();
        } else {
            this.confidential = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            this.creationInfo = (RecordUpdateInfo) in.readObject();
        } else {
            this.creationInfo = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            // An existing map is reused, so entries read here are added to anything it already
            // holds; on a freshly constructed record it starts empty.
            if (this.currencyFormats == null) {
                this.currencyFormats = new java.util.HashMap();
            }
            // The entry count comes first, then for each entry a presence boolean and optional
            // key, and a presence boolean and optional value; for example, two entries with one
            // null value read as count 2, then true, key, true, value, true, key, false.
            int currencyFormatsLength = in.readInt();
            for (int i = 0; i < currencyFormatsLength; i++) {
                java.lang.String keyCurrencyFormat;
                boolean bKey = in.readBoolean();
                if (bKey) {
                    keyCurrencyFormat = (java.lang.String) in.readObject();
                } else {
                    keyCurrencyFormat = null;
                }

                java.lang.String currencyFormat;
                boolean bVal = in.readBoolean();
                if (bVal) {
                    currencyFormat = (java.lang.String) in.readObject();
                } else {
                    currencyFormat = null;
                }

                // put keeps the last value read for a key, so a repeated key in the stream
                // collapses into one entry.
                this.currencyFormats.put (keyCurrencyFormat, currencyFormat);
            }
        } else {
            this.currencyFormats = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            this.destination = (java.lang.String) in.readObject();
        } else {
            this.destination = null;
        }
        if ((nullOrNotNull[1] & 0x1) == 0) {
            this.fareCalculation = (java.lang.String) in.readObject();
        } else {
            this.fareCalculation = null;
        }
        if ((nullOrNotNull[1] & 0x2) == 0) {
            // As with the map, an existing list is appended to, not replaced.
            if (this.fareComponent == null) {
                this.fareComponent = new java.util.ArrayList();
            }
            int fareComponentLength = in.readInt();
            for (int i = 0; i < fareComponentLength; i++) {
                // A false marker means the writer held a null element; adding null keeps the
                // positions of the later elements.
                boolean b = in.readBoolean();
                if (b) {
                    FareComponent fareComponent = (FareComponent) in.readObject();
                    this.fareComponent.add (fareComponent);
                } else {
                    this.fareComponent.add (null);
                }
            }
        } else {
            this.fareComponent = null;
        }
        if ((nullOrNotNull[1] & 0x4) == 0) {
            this.fcmi = (java.lang.String) in.readObject();
        } else {
            this.fcmi = null;
        }
        if ((nullOrNotNull[1] & 0x8) == 0) {
            if (this.fees == null) {
                this.fees = new java.util.ArrayList();
            }
            int feesLength = in.readInt();
            for (int i = 0; i < feesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingRecordFee fee = (PricingRecordFee) in.readObject();
                    this.fees.add (fee);
                } else {
                    this.fees.add (null);
                }
            }
        } else {
            this.fees = null;
        }
        if ((nullOrNotNull[1] & 0x10) == 0) {
            this.firstBankersRate = (java.math.BigDecimal) in.readObject();
        } else {
            this.firstBankersRate = null;
        }
        if ((nullOrNotNull[1] & 0x20) == 0) {
            this.intermediateCurrency = (java.lang.String) in.readObject();
        } else {
            this.intermediateCurrency = null;
        }
        if ((nullOrNotNull[1] & 0x40) == 0) {
            this.international = (java.lang.Boolean) in.readObject();
        } else {
            this.international = null;
        }
        // Read unconditionally, since the primitive always has a value and has no header bit.
        this.involuntaryReissue = in.readBoolean();
        if ((nullOrNotNull[2] & 0x1) == 0) {
            // Rebuilds the constant from the name written by writeUTF; valueOf throws
            // IllegalArgumentException for a name this side does not know.
            this.issueIndicator = IssuingIndicator.valueOf(in.readUTF());
        } else {
            this.issueIndicator = null;
        }
        if ((nullOrNotNull[2] & 0x2) == 0) {
            this.lastModifInfo = (RecordUpdateInfo) in.readObject();
        } else {
            this.lastModifInfo = null;
        }
        if ((nullOrNotNull[2] & 0x4) == 0) {
            this.lastTicketingDate = (java.util.Date) in.readObject();
        } else {
            this.lastTicketingDate = null;
        }
        // The linked-string list is rebuilt with the same count and marker format as the object
        // lists.
        if ((nullOrNotNull[2] & 0x8) == 0) {
            if (this.listLinkedTSM == null) {
                this.listLinkedTSM = new java.util.ArrayList();
            }
            int listLinkedTSMLength = in.readInt();
            for (int i = 0; i < listLinkedTSMLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    java.lang.String listLinkedTSM = (java.lang.String) in.readObject();
                    this.listLinkedTSM.add (listLinkedTSM);
                } else {
                    this.listLinkedTSM.add (null);
                }
            }
        } else {
            this.listLinkedTSM = null;
        }
        if ((nullOrNotNull[2] & 0x10) == 0) {
            this.mileCalculation = (java.lang.String) in.readObject();
        } else {
            this.mileCalculation = null;
        }
        if ((nullOrNotNull[2] & 0x20) == 0) {
            this.notTicketableIndicator = (java.lang.Boolean) in.readObject();
        } else {
            this.notTicketableIndicator = null;
        }
        if ((nullOrNotNull[2] & 0x40) == 0) {
            this.origin = (java.lang.String) in.readObject();
        } else {
            this.origin = null;
        }
        // Passengers use the same count-then-marker layout; the list keeps the writer's order.
        if ((nullOrNotNull[2] & 0x80) == 0) {
            if (this.passengers == null) {
                this.passengers = new java.util.ArrayList();
            }
            int passengersLength = in.readInt();
            for (int i = 0; i < passengersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PassengerPricingInfo passenger = (PassengerPricingInfo) in.readObject();
                    this.passengers.add (passenger);
                } else {
                    this.passengers.add (null);
                }
            }
        } else {
            this.passengers = null;
        }
        if ((nullOrNotNull[3] & 0x1) == 0) {
            this.paymentRestrictions = (java.lang.String) in.readObject();
        } else {
            this.paymentRestrictions = null;
        }
        if ((nullOrNotNull[3] & 0x2) == 0) {
            if (this.prices == null) {
                this.prices = new java.util.ArrayList();
            }
            int pricesLength = in.readInt();
            for (int i = 0; i < pricesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingRecordAmount price = (PricingRecordAmount) in.readObject();
                    this.prices.add (price);
                } else {
                    this.prices.add (null);
                }
            }
        } else {
            this.prices = null;
        }
        if ((nullOrNotNull[3] & 0x4) == 0) {
            if (this.redemptionInfo == null) {
                this.redemptionInfo = new java.util.ArrayList();
            }
            int redemptionInfoLength = in.readInt();
            for (int i = 0; i < redemptionInfoLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RedemptionInfo redemptionInfo = (RedemptionInfo) in.readObject();
                    this.redemptionInfo.add (redemptionInfo);
                } else {
                    this.redemptionInfo.add (null);
                }
            }
        } else {
            this.redemptionInfo = null;
        }
        // Note the bit layout: byte index 3 holds paymentRestrictions through ticketType in bits
        // 0x1 to 0x80.
        if ((nullOrNotNull[3] & 0x8) == 0) {
            this.secondBankersRate = (java.math.BigDecimal) in.readObject();
        } else {
            this.secondBankersRate = null;
        }
        if ((nullOrNotNull[3] & 0x10) == 0) {
            if (this.segments == null) {
                this.segments = new java.util.ArrayList();
            }
            int segmentsLength = in.readInt();
            for (int i = 0; i < segmentsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    SegmentPricingInfo segment = (SegmentPricingInfo) in.readObject();
                    this.segments.add (segment);
                } else {
                    this.segments.add (null);
                }
            }
        } else {
            this.segments = null;
        }
        if ((nullOrNotNull[3] & 0x20) == 0) {
            this.sequenceNumber = (java.lang.String) in.readObject();
        } else {
            this.sequenceNumber = null;
        }
        if ((nullOrNotNull[3] & 0x40) == 0) {
            if (this.taxes == null) {
                this.taxes = new java.util.ArrayList();
            }
            int taxesLength = in.readInt();
            for (int i = 0; i < taxesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingRecordTax taxe = (PricingRecordTax) in.readObject();
                    this.taxes.add (taxe);
                } else {
                    this.taxes.add (null);
                }
            }
        } else {
            this.taxes = null;
        }
        if ((nullOrNotNull[3] & 0x80) == 0) {
            // The ticket type comes from its name, as issueIndicator does.
            this.ticketType = TicketType.valueOf(in.readUTF());
        } else {
            this.ticketType = null;
        }
        // The fifth header byte carries totalMilesCost, type, validatingCarrier and
        // totalAmountToPayInPoints in bits 0x1 to 0x8.
        if ((nullOrNotNull[4] & 0x1) == 0) {
            this.totalMilesCost = (java.lang.Integer) in.readObject();
        } else {
            this.totalMilesCost = null;
        }
        if ((nullOrNotNull[4] & 0x2) == 0) {
            this.type = AirPricingRecordType.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
        if ((nullOrNotNull[4] & 0x4) == 0) {
            this.validatingCarrier = (java.lang.String) in.readObject();
        } else {
            this.validatingCarrier = null;
        }

    }

    /**
     * Writes a five-byte null header and then, in a fixed order, the value of every non-null
     * field; collections become a count followed by per-element presence markers, and enum-like
     * fields become their names.
     */
    public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
        // A set bit in this header marks a field that is null and not written
        byte[] nullOrNotNull = new byte[5];
        // Each null field sets its bit. For a record with both metadata holders null and only the
        // defaulted Booleans set, the header is 0xEB, 0x7F, 0xDF, 0xFF, 0x0F, followed by
        // actionFlag, confidential, the involuntaryReissue boolean and notTicketableIndicator.
        if (this.airPricingRecordMetadataHolder == null) {
            nullOrNotNull [0] |= 0x1;
        }
        if (this.airPricingRecordAirPricingRecordStringMetaHolder == null) {
            nullOrNotNull [0] |= 0x2;
        }
        if (this.actionFlag == null) {
            nullOrNotNull [0] |= 0x4;
        }
        if (this.amountInPoints == null) {
            nullOrNotNull [0] |= 0x8;
        }
        if (this.confidential == null) {
            nullOrNotNull [0] |= 0x10;
        }
        if (this.creationInfo == null) {
            nullOrNotNull [0] |= 0x20;
        }
        if (this.currencyFormats == null) {
            nullOrNotNull [0] |= 0x40;
        }
        if (this.destination == null) {
            nullOrNotNull [0] |= 0x80;
        }
        // The second byte uses only bits 0x1 to 0x40; 0x80 stays clear because involuntaryReissue
        // needs no null flag.
        if (this.fareCalculation == null) {
            nullOrNotNull [1] |= 0x1;
        }
        if (this.fareComponent == null) {
            nullOrNotNull [1] |= 0x2;
        }
        if (this.fcmi == null) {
            nullOrNotNull [1] |= 0x4;
        }
        if (this.fees == null) {
            nullOrNotNull [1] |= 0x8;
        }
        if (this.firstBankersRate == null) {
            nullOrNotNull [1] |= 0x10;
        }
        if (this.intermediateCurrency == null) {
            nullOrNotNull [1] |= 0x20;
        }
        if (this.international == null) {
            nullOrNotNull [1] |= 0x40;
        }
        if (this.issueIndicator == null) {
            nullOrNotNull [2] |= 0x1;
        }
        if (this.lastModifInfo == null) {
            nullOrNotNull [2] |= 0x2;
        }
        if (this.lastTicketingDate == null) {
            nullOrNotNull [2] |= 0x4;
        }
        if (this.listLinkedTSM == null) {
            nullOrNotNull [2] |= 0x8;
        }
        if (this.mileCalculation == null) {
            nullOrNotNull [2] |= 0x10;
        }
        if (this.notTicketableIndicator == null) {
            nullOrNotNull [2] |= 0x20;
        }
        if (this.origin == null) {
            nullOrNotNull [2] |= 0x40;
        }
        if (this.passengers == null) {
            nullOrNotNull [2] |= 0x80;
        }
        if (this.paymentRestrictions == null) {
            nullOrNotNull [3] |= 0x1;
        }
        if (this.prices == null) {
            nullOrNotNull [3] |= 0x2;
        }
        if (this.redemptionInfo == null) {
            nullOrNotNull [3] |= 0x4;
        }
        if (this.secondBankersRate == null) {
            nullOrNotNull [3] |= 0x8;
        }
        if (this.segments == null) {
            nullOrNotNull [3] |= 0x10;
        }
        if (this.sequenceNumber == null) {
            nullOrNotNull [3] |= 0x20;
        }
        if (this.taxes == null) {
            nullOrNotNull [3] |= 0x40;
        }
        if (this.ticketType == null) {
            nullOrNotNull [3] |= 0x80;
        }
        if (this.totalMilesCost == null) {
            nullOrNotNull [4] |= 0x1;
        }
        if (this.type == null) {
            nullOrNotNull [4] |= 0x2;
        }
        if (this.validatingCarrier == null) {
            nullOrNotNull [4] |= 0x4;
        }
        if (this.totalAmountToPayInPoints == null) {
            nullOrNotNull [4] |= 0x8;
        }
        // The header has to precede every value because readExternal decides from it what to read.
        out.write(nullOrNotNull);
        // Values follow in the same order readExternal consumes them, starting with the two
        // metadata holders.
        if (this.airPricingRecordMetadataHolder != null) {
            out.writeObject(this.airPricingRecordMetadataHolder);
        }
        if (this.airPricingRecordAirPricingRecordStringMetaHolder != null) {
            out.writeObject(this.airPricingRecordAirPricingRecordStringMetaHolder);
        }
        if (this.actionFlag!= null) {
            out.writeObject(this.actionFlag);
        }
        if (this.amountInPoints!= null) {
            out.writeObject(this.amountInPoints);
        }
        // Written at this position even though its header bit is in the last byte.
        if (this.totalAmountToPayInPoints != null) {
            out.writeObject(this.totalAmountToPayInPoints);
        }
        if (this.confidential!= null) {
            out.writeObject(this.confidential);
        }
        if (this.creationInfo!= null) {
            out.writeObject(this.creationInfo);
        }
        if (this.currencyFormats!= null) {
            // The size comes first so the reader knows how many entry pairs follow; HashMap
            // iteration order does not matter because the reader rebuilds a map.
            out.writeInt(this.currencyFormats.size());
            java.util.Iterator it = this.currencyFormats.entrySet().iterator();
            while(it.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                java.lang.String keyCurrencyFormat = (java.lang.String) entry.getKey();
                java.lang.String currencyFormat = (java.lang.String) entry.getValue();
                // A presence boolean precedes each key and each value so that a null key or null
                // value survives the round trip.
                boolean bKey = keyCurrencyFormat != null;
                out.writeBoolean (bKey);
                if (bKey) {
                    out.writeObject(keyCurrencyFormat);
                }
                boolean bVal = currencyFormat != null;
                out.writeBoolean (bVal);
                if (bVal) {
                    out.writeObject(currencyFormat);
                }
            }
        }
        if (this.destination!= null) {
            out.writeObject(this.destination);
        }
        if (this.fareCalculation!= null) {
            out.writeObject(this.fareCalculation);
        }
        if (this.fareComponent!= null) {
            // Writes the list size, then for each element a presence boolean and, when true, the
            // object itself, preserving list order and null positions.
            out.writeInt(this.fareComponent.size());
            java.util.Iterator it = this.fareComponent.iterator();
            while(it.hasNext()) {
                FareComponent fareComponent = (FareComponent) it.next();
                boolean b = fareComponent != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(fareComponent);
                }
            }
        }
        if (this.fcmi!= null) {
            out.writeObject(this.fcmi);
        }
        if (this.fees!= null) {
            out.writeInt(this.fees.size());
            java.util.Iterator it = this.fees.iterator();
            while(it.hasNext()) {
                PricingRecordFee fee = (PricingRecordFee) it.next();
                boolean b = fee != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(fee);
                }
            }
        }
        if (this.firstBankersRate!= null) {
            out.writeObject(this.firstBankersRate);
        }
        if (this.intermediateCurrency!= null) {
            out.writeObject(this.intermediateCurrency);
        }
        if (this.international!= null) {
            out.writeObject(this.international);
        }
        // Written without a header bit, always one boolean at this point in the stream.
        out.writeBoolean (this.involuntaryReissue);
        if (this.issueIndicator!= null) {
            // Only the constant's name is written, so the reader needs a constant with the same
            // name.
            out.writeUTF(this.issueIndicator.name());
        }
        if (this.lastModifInfo!= null) {
            out.writeObject(this.lastModifInfo);
        }
        if (this.lastTicketingDate!= null) {
            out.writeObject(this.lastTicketingDate);
        }
        if (this.listLinkedTSM!= null) {
            out.writeInt(this.listLinkedTSM.size());
            java.util.Iterator it = this.listLinkedTSM.iterator();
            while(it.hasNext()) {
                java.lang.String listLinkedTSM = (java.lang.String) it.next();
                boolean b = listLinkedTSM != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(listLinkedTSM);
                }
            }
        }
        if (this.mileCalculation!= null) {
            out.writeObject(this.mileCalculation);
        }
        if (this.notTicketableIndicator!= null) {
            out.writeObject(this.notTicketableIndicator);
        }
        if (this.origin!= null) {
            out.writeObject(this.origin);
        }
        if (this.passengers!= null) {
            out.writeInt(this.passengers.size());
            java.util.Iterator it = this.passengers.iterator();
            while(it.hasNext()) {
                PassengerPricingInfo passenger = (PassengerPricingInfo) it.next();
                boolean b = passenger != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(passenger);
                }
            }
        }
        if (this.paymentRestrictions!= null) {
            out.writeObject(this.paymentRestrictions);
        }
        if (this.prices!= null) {
            out.writeInt(this.prices.size());
            java.util.Iterator it = this.prices.iterator();
            while(it.hasNext()) {
                PricingRecordAmount price = (PricingRecordAmount) it.next();
                boolean b = price != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(price);
                }
            }
        }
        if (this.redemptionInfo!= null) {
            out.writeInt(this.redemptionInfo.size());
            java.util.Iterator it = this.redemptionInfo.iterator();
            while(it.hasNext()) {
                RedemptionInfo redemptionInfo = (RedemptionInfo) it.next();
                boolean b = redemptionInfo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(redemptionInfo);
                }
            }
        }
        if (this.secondBankersRate!= null) {
            out.writeObject(this.secondBankersRate);
        }
        if (this.segments!= null) {
            out.writeInt(this.segments.size());
            java.util.Iterator it = this.segments.iterator();
            while(it.hasNext()) {
                SegmentPricingInfo segment = (SegmentPricingInfo) it.next();
                boolean b = segment != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
        if (this.sequenceNumber!= null) {
            out.writeObject(this.sequenceNumber);
        }
        if (this.taxes!= null) {
            out.writeInt(this.taxes.size());
            java.util.Iterator it = this.taxes.iterator();
            while(it.hasNext()) {
                PricingRecordTax taxe = (PricingRecordTax) it.next();
                boolean b = taxe != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(taxe);
                }
            }
        }
        // Enum-like values go out as modified-UTF strings, not as serialized objects.
        if (this.ticketType!= null) {
            out.writeUTF(this.ticketType.name());
        }
        if (this.totalMilesCost!= null) {
            out.writeObject(this.totalMilesCost);
        }
        // The last two values are the record type name and the validating carrier, matching the
        // reader's final steps.
        if (this.type!= null) {
            out.writeUTF(this.type.name());
        }
        if (this.validatingCarrier!= null) {
            out.writeObject(this.validatingCarrier);
        }
    }

    /**
     * Stored as given, null included; a null value only sets header bit 0x8 of the fifth byte on
     * write.
     */
    public void setTotalAmountToPayInPoints(java.lang.Integer totalAmountToPayInPoints) {
        this.totalAmountToPayInPoints = totalAmountToPayInPoints;
    }

    /**
     * The encoded point value that may be used as payment for the pricing record.
     */
    public java.lang.Integer getTotalAmountToPayInPoints() {
        return totalAmountToPayInPoints;
    }

}
