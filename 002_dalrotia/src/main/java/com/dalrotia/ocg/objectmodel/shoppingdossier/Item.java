package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the parent class of all Elements (fares, flight offers...) Can be
 * instantiated
 */
public class Item implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "Item";
    /**
     * Raw lists of ExternalRef. Both are created here and never reassigned in this class, so they
     * are not null after construction.
     */
    private List mainExternalRefs = new ArrayList();
    private List otherExternalRefs = new ArrayList();

    private HistoryData historyData;
    private String sourceApplication;
    private String itemId;
    /**
     * Separate from getItemType; changes only through setItemTypeTops.
     */
    private String itemTypeTops;

    /**
     * Kept as a string; no date format is parsed or checked here.
     */
    private String lastModificationDate;

    /**
     * Boolean objects: null means not set, which is distinct from false.
     */
    private Boolean hasModification;
    /** Validity flag of the item. */
    private Boolean isValid;

    /**
     * Opaque string that this class neither parses nor checks.
     */
    private String blob;
    /**
     * Primitive flags that default to false.
     */
    private boolean isGlobal;

    private String clusterId;

    private boolean dataOnly;

    /**
     * Add an object to the list.
     * 
     * @param _mainExternalRef
     *            value to add
     * @return true if the object is added, false otherwise
     */
    public boolean addMainExternalRef(ExternalRef _mainExternalRef) {
        // Duplicates and null are accepted, and insertion order is kept.
        return this.mainExternalRefs.add(_mainExternalRef);
    }

    /**
     * Returns the object at the specific index.
     * 
     * @param _index
     *            index of the value
     * @return the object at the specific index, null if the index is too high
     */
    public ExternalRef getMainExternalRef(int _index) {
        // Returns null instead of throwing when the index is at or past the size. A negative index
        // still throws IndexOutOfBoundsException.
        if (this.mainExternalRefs != null && _index < this.mainExternalRefs.size()) {
            return (ExternalRef) this.mainExternalRefs.get(_index);
        }
        return null;
    }

    /**
     * Returns an array of all elements of the list.
     * 
     * @return array of all elements of the list,
     */
    public ExternalRef[] getMainExternalRefs() {
        // Returns a new array, so edits to it do not change the item.
        return (ExternalRef[]) this.mainExternalRefs.toArray(new ExternalRef[this.mainExternalRefs.size()]);
    }

    /**
     * Returns the number of elements of the list.
     * 
     * @return number of elements of the list
     */
    public int sizeMainExternalRefs() {
        return this.mainExternalRefs.size();
    }

    /**
     * Removes all of the elements from the list.
     */
    public void clearMainExternalRefs() {
        this.mainExternalRefs.clear();
    }

    /**
     * Returns true if the list is empty, false otherwise.
     * 
     * @return true if the list is empty, false otherwise
     */
    public boolean isEmptyMainExternalRefs() {
        return this.mainExternalRefs.isEmpty();
    }

    /**
     * Add an object to the list.
     * 
     * @param _otherExternalRef
     *            value to add
     * @return true if the object is added, false otherwise
     */
    public boolean addOtherExternalRef(ExternalRef _otherExternalRef) {
        // Duplicates and null are accepted, and insertion order is kept.
        return this.otherExternalRefs.add(_otherExternalRef);
    }

    /**
     * Returns the object at the specific index.
     * 
     * @param _index
     *            index of the value
     * @return the object at the specific index
     */
    public ExternalRef getOtherExternalRef(int _index) {
        // Unlike getMainExternalRef, an index out of range throws IndexOutOfBoundsException.
        return (ExternalRef) this.otherExternalRefs.get(_index);
    }

    /**
     * Returns an array of all elements of the list.
     * 
     * @return array of all elements of the list,
     */
    public ExternalRef[] getOtherExternalRefs() {
        return (ExternalRef[]) this.otherExternalRefs.toArray(new ExternalRef[this.otherExternalRefs.size()]);
    }

    /**
     * Returns the number of elements of the list.
     * 
     * @return number of elements of the list
     */
    public int sizeOtherExternalRefs() {
        return this.otherExternalRefs.size();
    }

    /**
     * Removes all of the elements from the list.
     */
    public void clearOtherExternalRefs() {
        this.otherExternalRefs.clear();
    }

    /**
     * Returns true if the list is empty, false otherwise.
     * 
     * @return true if the list is empty, false otherwise
     */
    public boolean isEmptyOtherExternalRefs() {
        return this.otherExternalRefs.isEmpty();
    }

    /**
     * @return the sourceApplication
     */
    public String getSourceApplication() {
        return this.sourceApplication;
    }

    /**
     * @param _sourceApplication
     *            the sourceApplication to set
     */
    public void setSourceApplication(String _sourceApplication) {
        this.sourceApplication = _sourceApplication;
    }

    /**
     * @return the itemTypeTops
     */
    public String getItemTypeTops() {
        return this.itemTypeTops;
    }

    /**
     * @param _itemTypeTops
     *            the itemTypeTops to set
     */
    public void setItemTypeTops(String _itemTypeTops) {
        this.itemTypeTops = _itemTypeTops;
    }

    /**
     * @return the itemId
     */
    public String getItemId() {
        return this.itemId;
    }

    /**
     * @param _itemId
     *            the itemId to set
     */
    public void setItemId(String _itemId) {
        this.itemId = _itemId;
    }

    /**
     * @return ItemType
     */
    public String getItemType() {
        // Subclasses such as Fare, FormOfPayment and MIDOfficeElement override this; a plain Item
        // reports Item.
        return TYPE;
    }

    /**
     * @return the hasModification
     */
    public Boolean getHasModification() {
        return hasModification;
    }

    /**
     * @param subItemHasModification
     *            the hasModification to set
     */
    public void setHasModification(Boolean subItemHasModification) {
        this.hasModification = subItemHasModification;
    }

    /**
     * @return the historyData
     */
    public HistoryData getHistoryData() {
        return historyData;
    }

    /**
     * @param _historyData
     *            the historyData to set
     */
    public void setHistoryData(HistoryData _historyData) {
        this.historyData = _historyData;
    }

    /**
     * @return the lastModificationDate
     */
    public String getLastModificationDate() {
        return lastModificationDate;
    }

    /**
     * @param _lastModificationDate
     *            the lastModificationDate to set
     */
    public void setLastModificationDate(String _lastModificationDate) {
        this.lastModificationDate = _lastModificationDate;
    }

    /**
     * @param _isValid
     *            the isValid to set
     */
    public void setIsValid(Boolean _isValid) {
        this.isValid = _isValid;
    }

    /**
     * @return the isValid
     */
    public Boolean isValid() {
        // May return null when the flag was never set.
        return isValid;
    }

    /**
     * 
     * @return blob
     */
    public String getBlob() {
        return blob;
    }

    /**
     * 
     * @param _blob
     *            blob to set
     */
    public void setBlob(String _blob) {
        this.blob = _blob;
    }

    /**
     * @return the global flag
     */
    public boolean isGlobal() {
        return isGlobal;
    }

    /**
     * @param global
     *            the global to set
     */
    public void setGlobal(boolean global) {
        this.isGlobal = global;
    }

    /**
     * @param _dataOnly
     *            the dataOnly to set
     */
    public void setDataOnly(boolean _dataOnly) {
        this.dataOnly = _dataOnly;

    }

    /**
     * 
     * @return the dataOnly
     */
    public boolean isDataOnly() {
        return this.dataOnly;
    }

    /**
     * 
     * @return the clusterId
     */
    public String getClusterId() {
        return clusterId;
    }

    /**
     * 
     * @param _clusterId
     *            the clusterId to set
     */
    public void setClusterId(String _clusterId) {
        this.clusterId = _clusterId;
    }

}
