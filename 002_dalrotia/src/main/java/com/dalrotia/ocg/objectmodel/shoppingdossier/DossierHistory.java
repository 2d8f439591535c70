package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of backend history records.
 * 
 */
public class DossierHistory implements Serializable {

    /**
     * Raw list whose elements are read back as BackendHistoryRecord by the getters. It starts
     * empty and the setter swaps null for an empty list, so it is never null.
     */
    private List backendHistoryRecords = new ArrayList();
    private String dossierID;
    private String itemID;

    /**
     * Add an object to the list.
     * 
     * @param _backendHistoryRecord
     *            value to add
     * @return true if the object is added, false otherwise
     */
    public boolean addBackendHistoryRecord(BackendHistoryRecord _backendHistoryRecord) {
        // Duplicates and null are accepted; ArrayList.add always returns true.
        return backendHistoryRecords.add(_backendHistoryRecord);
    }

    /**
     * Returns the object at the specific index.
     * 
     * @param _index
     *            index of the value
     * @return the object at the specific index
     */
    public BackendHistoryRecord getBackendHistoryRecord(int _index) {
        // Throws IndexOutOfBoundsException for an index below 0 or at or past the size.
        // Item.getMainExternalRef returns null in that case instead.
        return (BackendHistoryRecord) backendHistoryRecords.get(_index);
    }

    /**
     * Returns an array of all elements of the list.
     * 
     * @return array of all elements of the list,
     */
    public BackendHistoryRecord[] getBackendHistoryRecords() {
        // Returns a new array sized to the list, so changing it leaves this history unchanged.
        return (BackendHistoryRecord[]) backendHistoryRecords.toArray(new BackendHistoryRecord[backendHistoryRecords.size()]);
    }

    /**
     * Sets the list.
     * 
     * @param _backendHistoryRecords
     *            list of objects
     */
    public void setBackendHistoryRecords(BackendHistoryRecord[] _backendHistoryRecords) {
        if (_backendHistoryRecords == null) {
            this.backendHistoryRecords = new ArrayList();
        } else {
            // Copies into a new list, so later writes to the caller's array do not reach this
            // object. Null entries are kept.
            this.backendHistoryRecords = new ArrayList(Arrays.asList(_backendHistoryRecords));
        }
    }

    /**
     * Returns the number of elements of the list.
     * 
     * @return number of elements of the list
     */
    public int sizeBackendHistoryRecords() {
        return backendHistoryRecords.size();
    }

    /**
     * Removes all of the elements from the list.
     */
    public void clearBackendHistoryRecords() {
        backendHistoryRecords.clear();
    }

    /**
     * Returns true if the list is empty, false otherwise.
     * 
     * @return true if the list is empty, false otherwise
     */
    public boolean isEmptyBackendHistoryRecords() {
        return backendHistoryRecords.isEmpty();
    }

    /**
     * @return the dossierID
     */
    public String getDossierID() {
        return dossierID;
    }

    /**
     * Set the dossierID
     * 
     * @param _dossierID
     *            new value to set
     */
    public void setDossierID(String _dossierID) {
        this.dossierID = _dossierID;
    }

    /**
     * @return the itemID
     */
    public String getItemID() {
        return itemID;
    }

    /**
     * Set the itemID
     * 
     * @param _itemID
     *            new value to set
     */
    public void setItemID(String _itemID) {
        this.itemID = _itemID;
    }
}
