package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Root of the shopping dossier model. The four collections (syncStates, deadlines, items,
 * itemGroups) are never null: the constructor creates them and each collection setter swaps null
 * for an empty list. Scalar fields start null, except maxItemId, which starts at 0.
 */
public class Dossier implements Serializable
{
    public Dossier()
    {
        super();
        // Creating the lists here lets the add, size, clear and isEmpty methods run on a fresh
        // dossier without null checks.
        syncStates = new ArrayList();
        deadlines = new ArrayList();
        items = new ArrayList();
        itemGroups = new ArrayList();
    }

    public final static String TYPE = "Dossier";

    private String dossierId;

    private Date creationDate;

    private Date lastUpdateDate;

    private Date computedStartDate;

    private Date computedEndDate;

    /**
     * The Float and Boolean fields are null while unset; unboxing such a null into a primitive
     * throws NullPointerException.
     */
    private Float totalPrice;

    private String currencyCode;

    private String computedOrigin;

    private String computedDestination;

    private Boolean autoState;

    private Boolean locked;

    private Boolean archived;

    private String dossierState;

    private String paymentState;

    private String status;

    private String genesisApplication;

    private Float totalPayment;

    private Float totalBalance;

    private Boolean hasModification;

    private Boolean readOnly;

    private Integer versionNumber;

    private Requirements requirements;

    /**
     * Raw lists. Their typing comes only from the add and set methods, which take ExternalRef,
     * Deadline, Item and ItemGroup, and the casts in the getters rely on that.
     */
    private List syncStates;

    private List deadlines;

    private HistoryData historyData;

    private List items;

    private List itemGroups;

    private ExternalRef midReference;

    private Agent creator;

    private Agent lastUser;

    private EditableHeader editableHeader;

    /**
     * Primitive int, so it reads 0 rather than null when unset. addItem and setItems never touch
     * it; it changes only through setMaxItemId.
     */
    private int maxItemId;

    /**
     * The field is ticketArrangement, but the accessor pair names the bean property
     * ticketingArrangement.
     */
    private TicketingArrangement ticketArrangement;
    
    private String receivedFrom;
    

    /**
     * Adds a new deadline.
     *
     * @param da  The deadline to add.
     * @return    The bool success.
     */
    public boolean addDeadlines(Deadline da)
    {
        // ArrayList.add always returns true; null and duplicate deadlines are kept as given.
        return deadlines.add(da);
    }

    /**
     * Gets a deadline from the collection of deadlines.
     *
     * @param index  The item index.
     * @return       The deadline.
     */
    public Deadline getDeadlines(int index)
    {
        // Throws IndexOutOfBoundsException when index is negative or not below sizeDeadlines().
        return (Deadline)deadlines.get(index);
    }

    /**
     * Gets the deadlines.
     *
     * @return  The deadlines array.
     */
    public Deadline[] getDeadlines()
    {
        // Returns a new array on each call. Replacing its slots leaves the list unchanged, though
        // the Deadline objects themselves are shared.
        return (Deadline[])deadlines.toArray(new Deadline[deadlines.size()]);
    }

    /**
     * Sets the list of deadlines.
     *
     * @param dla  The deadlines to set.
     */
    public void setDeadlines(Deadline[] dla)
    {
        // Null becomes an empty list rather than a stored null, so the size and add methods keep
        // working.
        if(dla == null) {
            deadlines = new ArrayList();
        } else {
            // Copied into a new ArrayList because Arrays.asList is fixed-size and would make a
            // later addDeadlines throw UnsupportedOperationException. The copy also detaches the
            // list from the caller's array: after setting a 2-element array and adding one
            // deadline, sizeDeadlines() is 3 while the array still holds 2.
            deadlines = new ArrayList(Arrays.asList(dla));
        }
    }

    /**
     * Gets the size of deadlines.
     *
     * @return  The deadlines size.
     */
    public int sizeDeadlines()
    {
        return deadlines.size();
    }

    /**
     * Clears deadlines.
     */
    public void clearDeadlines()
    {
        // Empties the list in place; an array returned earlier by getDeadlines() keeps its
        // elements.
        deadlines.clear();
    }

    /**
     * Tells whether deadlines is empty.
     *
     * @return  True if there are no deadlines.
     */
    public boolean isEmptyDeadlines()
    {
        return deadlines.isEmpty();
    }

    /**
     * Adds a new syncState.
     *
     * @param er  The externalRef to add.
     * @return    The bool success.
     */
    public boolean addSyncState(ExternalRef er)
    {
        // syncStates holds ExternalRef entries; midReference is a separate ExternalRef field and
        // is not kept in this list.
        return syncStates.add(er);
    }

    /**
     * Gets a syncState from the collection of syncStates.
     *
     * @param index  The item index.
     * @return       The er.
     */
    public ExternalRef getSyncState(int index)
    {
        // Same bounds rule as getDeadlines(int).
        return (ExternalRef)syncStates.get(index);
    }

    /**
     * Gets the syncStates.
     *
     * @return  The er[].
     */
    public ExternalRef[] getSyncStates()
    {
        return (ExternalRef[])syncStates.toArray(new ExternalRef[syncStates.size()]);
    }

    /**
     * Sets the list of syncStates.
     *
     * @param er  The externalRefs to set.
     */
    public void setSyncStates(ExternalRef[] er)
    {
        if(er == null) {
            syncStates = new ArrayList();
        } else {
            // Same null and copy rules as setDeadlines.
            syncStates = new ArrayList(Arrays.asList(er));
        }
    }

    /**
     * Gets the size of syncStates.
     *
     * @return  The externalRefs size.
     */
    public int sizeSyncStates()
    {
        return syncStates.size();
    }

    /**
     * Clears syncStates.
     */
    public void clearSyncStates()
    {
        syncStates.clear();
    }

    /**
     * Tells whether syncStates is empty.
     *
     * @return  True if there are no syncStates.
     */
    public boolean isEmptySyncStates()
    {
        return syncStates.isEmpty();
    }

    /**
     * Adds a new item.
     *
     * @param it  The item to add.
     * @return    The bool success.
     */
    public boolean addItem(Item it)
    {
        // Does not change maxItemId; callers that track item ids must update it themselves.
        return items.add(it);
    }

    /**
     * Gets an item from the collection of items.
     *
     * @param index  The item index.
     * @return       The it.
     */
    public Item getItem(int index)
    {
        // Throws IndexOutOfBoundsException when index is negative or not below sizeItems().
        return (Item)items.get(index);
    }

    /**
     * Gets the items.
     *
     * @return  The it[].
     */
    public Item[] getItems()
    {
        // New array on each call, with the Item objects shared with the list.
        return (Item[])items.toArray(new Item[items.size()]);
    }

    /**
     * Sets the list of items.
     *
     * @param its  The items to set.
     */
    public void setItems(Item[] its)
    {
        if(its == null) {
            items = new ArrayList();
        } else {
            // Same null and copy rules as setDeadlines.
            items = new ArrayList(Arrays.asList(its));
        }
    }

    /**
     * Gets the size of items.
     *
     * @return  The items size.
     */
    public int sizeItems()
    {
        return items.size();
    }

    /**
     * Clears items.
     */
    public void clearItems()
    {
        items.clear();
    }

    /**
     * Tells whether items is empty.
     *
     * @return  True if there are no items.
     */
    public boolean isEmptyItems()
    {
        return items.isEmpty();
    }

    /**
     * Adds a new itemGroup.
     *
     * @param itig  The itemGroup to add.
     * @return      The bool success.
     */
    public boolean addItemGroup(ItemGroup itig)
    {
        return itemGroups.add(itig);
    }

    /**
     * Gets an itemGroup from the collection of itemGroups.
     *
     * @param index  The item index.
     * @return       The itig.
     */
    public ItemGroup getItemGroup(int index)
    {
        return (ItemGroup)itemGroups.get(index);
    }

    /**
     * Gets the itemGroups.
     *
     * @return  The itig[].
     */
    public ItemGroup[] getItemGroups()
    {
        return (ItemGroup[])itemGroups.toArray(new ItemGroup[itemGroups.size()]);
    }

    /**
     * Sets the list of itemGroups.
     *
     * @param itigs  The itemGroups to set.
     */
    public void setItemGroups(ItemGroup[] itigs)
    {
        if(itigs == null) {
            itemGroups = new ArrayList();
        } else {
            // Same null and copy rules as setDeadlines.
            itemGroups = new ArrayList(Arrays.asList(itigs));
        }
    }

    /**
     * Gets the size of itemGroups.
     *
     * @return  The itemGroups size.
     */
    public int sizeItemGroups()
    {
        return itemGroups.size();
    }

    /**
     * Clears itemGroups.
     */
    public void clearItemGroups()
    {
        itemGroups.clear();
    }

    /**
     * Tells whether itemGroups is empty.
     *
     * @return  True if there are no itemGroups.
     */
    public boolean isEmptyItemGroups()
    {
        return itemGroups.isEmpty();
    }

    /**
     * Gets the creator.
     *
     * @return Returns the creator.
     */
    public Agent getCreator()
    {
        return this.creator;
    }

    /**
     * Sets the creator.
     *
     * @param creator The creator to set.
     */
    public void setCreator(Agent creator)
    {
        // Stores the Agent reference without copying; creator and lastUser may end up as the same
        // instance.
        this.creator = creator;
    }

    /**
     * Gets the lastUser.
     *
     * @return  Returns the lastUser.
     */
    public Agent getLastUser()
    {
        return lastUser;
    }

    /**
     * Sets the lastUser.
     *
     * @param _lastUser  The lastUser to set.
     */
    public void setLastUser(Agent _lastUser)
    {
        lastUser=_lastUser;
    }

    /**
     * Gets the editableHeader.
     *
     * @return  Returns the editableHeader.
     */
    public EditableHeader getEditableHeader()
    {
        return editableHeader;
    }

    /**
     * Sets the editableHeader.
     *
     * @param editableHeader_  The editableHeader to set.
     */
    public void setEditableHeader(EditableHeader editableHeader_)
    {
        editableHeader=editableHeader_;
    }

    /**
     * Gets the autoState.
     *
     * @return Returns the autoState.
     */
    public Boolean getAutoState()
    {
        return this.autoState;
    }

    /**
     * Sets the autoState.
     *
     * @param autoState The autoState to set.
     */
    public void setAutoState(Boolean autoState)
    {
        this.autoState = autoState;
    }

    /**
     * Gets the creationDate.
     *
     * @return Returns the creationDate.
     */
    public Date getCreationDate()
    {
        return this.creationDate;
    }

    /**
     * Sets the creationDate.
     *
     * @param creationDate The creationDate to set.
     */
    public void setCreationDate(Date creationDate)
    {
        // Stores the caller's Date instance, not a copy, so later changes to that Date show here;
        // the other Date setters behave the same way.
        this.creationDate = creationDate;
    }

    /**
     * Gets the computedDestination.
     *
     * @return  Returns the computedDestination.
     */
    public String getComputedDestination()
    {
        return computedDestination;
    }

    /**
     * Sets the computedDestination.
     *
     * @param _computedDestination  The computedDestination to set.
     */
    public void setComputedDestination(String _computedDestination)
    {
        // Stored as given; this class does not derive it from the items.
        computedDestination=_computedDestination;
    }

    /**
     * Gets the dossierId.
     *
     * @return Returns the dossierId.
     */
    public String getDossierId()
    {
        return this.dossierId;
    }

    /**
     * Sets the dossierId.
     *
     * @param dossierId The dossierId to set.
     */
    public void setDossierId(String dossierId)
    {
        this.dossierId = dossierId;
    }

    /**
     * Gets the dossierState.
     *
     * @return Returns the dossierState.
     */
    public String getDossierState()
    {
        return this.dossierState;
    }

    /**
     * Sets the dossierState.
     *
     * @param dossierState The dossierState to set.
     */
    public void setDossierState(String dossierState)
    {
        this.dossierState = dossierState;
    }

    /**
     * Gets the lastUpdateDate.
     *
     * @return Returns the lastUpdateDate.
     */
    public Date getLastUpdateDate()
    {
        return this.lastUpdateDate;
    }

    /**
     * Sets the lastUpdateDate.
     *
     * @param lastUpdateDate The lastUpdateDate to set.
     */
    public void setLastUpdateDate(Date lastUpdateDate)
    {
        // No other setter updates this; callers must set it themselves.
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Gets the computedOrigin.
     *
     * @return  Returns the computedOrigin.
     */
    public String getComputedOrigin()
    {
        return computedOrigin;
    }

    /**
     * Sets the computedOrigin.
     *
     * @param _computedOrigin  The computedOrigin to set.
     */
    public void setComputedOrigin(String _computedOrigin)
    {
        computedOrigin=_computedOrigin;
    }

    /**
     * Gets the totalPrice.
     *
     * @return  Returns the totalPrice.
     */
    public Float getTotalPrice()
    {
        return totalPrice;
    }

    /**
     * Sets the totalPrice.
     *
     * @param totalPrice  The totalPrice to set.
     */
    public void setTotalPrice(Float totalPrice)
    {
        // Set independently of totalPayment and totalBalance; this class never recomputes one from
        // the others.
        this.totalPrice = totalPrice;
    }

    /**
     * Gets the versionNumber.
     *
     * @return  Returns the versionNumber.
     */
    public Integer getVersionNumber()
    {
        return versionNumber;
    }

    /**
     * Sets the versionNumber.
     *
     * @param verNo  The versionNumber to set.
     */
    public void setVersionNumber(Integer verNo)
    {
        // Stored as given; nothing in this class increments it.
        versionNumber=verNo;
    }

    /**
     * Gets the requirements.
     *
     * @return  Returns the requirements.
     */
    public Requirements getRequirements()
    {
        return requirements;
    }

    /**
     * Sets the requirements.
     *
     * @param requirements_  The requirements to set.
     */
    public void setRequirements(Requirements requirements_)
    {
        requirements=requirements_;
    }

    /**
     * Gets the archived.
     *
     * @return Returns the archived.
     */
    public Boolean getArchived()
    {
        return this.archived;
    }

    /**
     * Sets the archived.
     *
     * @param archived The archived to set.
     */
    public void setArchived(Boolean archived)
    {
        this.archived = archived;
    }

    /**
     * Gets the currencyCode.
     *
     * @return Returns the currencyCode.
     */
    public String getCurrencyCode()
    {
        return this.currencyCode;
    }

    /**
     * Sets the currencyCode.
     *
     * @param currencyCode The currencyCode to set.
     */
    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    /**
     * Gets the totalBalance.
     *
     * @return Returns the totalBalance.
     */
    public Float getTotalBalance()
    {
        return this.totalBalance;
    }

    /**
     * Sets the totalBalance.
     *
     * @param totalBalance The totalBalance to set.
     */
    public void setTotalBalance(Float totalBalance)
    {
        this.totalBalance = totalBalance;
    }

    /**
     * Gets the totalPayment.
     *
     * @return Returns the totalPayment.
     */
    public Float getTotalPayment()
    {
        return this.totalPayment;
    }

    /**
     * Sets the totalPayment.
     *
     * @param totalPayment The totalPayment to set.
     */
    public void setTotalPayment(Float totalPayment)
    {
        this.totalPayment = totalPayment;
    }

    /**
     * Gets the hasModification.
     *
     * @return  Returns the hasModification.
     */
    public Boolean getHasModification()
    {
        return hasModification;
    }

    /**
     * Sets the hasModification.
     *
     * @param hasModification_  The hasModification to set.
     */
    public void setHasModification(Boolean hasModification_)
    {
        // Only stored; no setter here raises it when other fields change.
        hasModification=hasModification_;
    }

    /**
     * Gets the readOnly.
     *
     * @return Returns the readOnly.
     */
    public Boolean getReadOnly()
    {
        return this.readOnly;
    }

    /**
     * Sets the readOnly.
     *
     * @param readOnly The readOnly to set.
     */
    public void setReadOnly(Boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    /**
     * Gets the historyData.
     *
     * @return  Returns the historyData.
     */
    public HistoryData getHistoryData()
    {
        return historyData;
    }

    /**
     * Sets the historyData.
     *
     * @param historyData_  The historyData to set.
     */
    public void setHistoryData(HistoryData historyData_)
    {
        historyData=historyData_;
    }

    /**
     * Gets the computedEndDate.
     *
     * @return  Returns the computedEndDate.
     */
    public Date getComputedEndDate()
    {
        return computedEndDate;
    }

    /**
     * Sets the computedEndDate.
     *
     * @param computedEndDate_  The computedEndDate to set.
     */
    public void setComputedEndDate(Date computedEndDate_)
    {
        computedEndDate=computedEndDate_;
    }

    /**
     * Gets the computedStartDate.
     *
     * @return  Returns the computedStartDate.
     */
    public Date getComputedStartDate()
    {
        return computedStartDate;
    }

    /**
     * Sets the computedStartDate.
     *
     * @param computedStartDate_  The computedStartDate to set.
     */
    public void setComputedStartDate(Date computedStartDate_)
    {
        // Stored as given; not derived from the items or kept before computedEndDate.
        computedStartDate=computedStartDate_;
    }

    /**
     * Gets the midReference.
     *
     * @return  Returns the midReference.
     */
    public ExternalRef getMidReference()
    {
        return midReference;
    }

    /**
     * Sets the midReference.
     *
     * @param midReference_  The midReference to set.
     */
    public void setMidReference(ExternalRef midReference_)
    {
        midReference=midReference_;
    }

    /**
     * Gets the paymentState.
     *
     * @return Returns the paymentState.
     */
    public String getPaymentState()
    {
        return this.paymentState;
    }

    /**
     * Sets the paymentState.
     *
     * @param paymentState The paymentState to set.
     */
    public void setPaymentState(String paymentState)
    {
        this.paymentState = paymentState;
    }

    /**
     * Gets the status.
     *
     * @return Returns the status.
     */
    public String getStatus()
    {
        return this.status;
    }

    /**
     * Sets the status.
     *
     * @param status The status to set.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Gets the genesisApplication.
     *
     * @return Returns the genesisApplication.
     */
    public String getGenesisApplication()
    {
        return this.genesisApplication;
    }

    /**
     * Sets the genesisApplication.
     *
     * @param genesisApplication The genesisApplication to set.
     */
    public void setGenesisApplication(String genesisApplication)
    {
        this.genesisApplication = genesisApplication;
    }

    /**
     * Gets the locked.
     *
     * @return Returns the locked.
     */
    public Boolean getLocked()
    {
        return this.locked;
    }

    /**
     * Sets the locked.
     *
     * @param locked The locked to set.
     */
    public void setLocked(Boolean locked)
    {
        this.locked = locked;
    }

    /**
     * Gets the maxItemId.
     *
     * @return Returns the maxItemId.
     */
    public int getMaxItemId()
    {
        return this.maxItemId;
    }

    /**
     * Sets the maxItemId.
     *
     * @param maxItemId The maxItemId to set.
     */
    public void setMaxItemId(int maxItemId)
    {
        this.maxItemId = maxItemId;
    }

    /**
     * Gets the ticketArrangement.
     *
     * @return Returns the ticketArrangement.
     */
    public TicketingArrangement getTicketingArrangement()
    {
        return this.ticketArrangement;
    }

    /**
     * Sets the ticketArrangement.
     *
     * @param ticketArrangement The ticketArrangement to set.
     */
    public void setTicketingArrangement(TicketingArrangement ticketArrangement)
    {
        // Reached through the ticketingArrangement property, not ticketArrangement.
        this.ticketArrangement = ticketArrangement;
    }
    
    
    
    /**
     * Sets the receivedFrom.
     *
     * @param receivedFrom The receivedFrom to set.
     */
    public void setReceivedFrom(String receivedFrom)
    {
        this.receivedFrom = receivedFrom;
    }
    
    
    
    /**
     * Gets the receivedFrom.
     *
     * @return Returns the receivedFrom.
     */
    public String getReceivedFrom()
    {
        return this.receivedFrom;
    }
}
