package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;

/** Contains the information of a group of dossier items (components). */
@SuppressWarnings("hiding")
public class ItemGroup implements Serializable {

    /** Separator define as a constant static attribute. */
    public static String GROUP_ID_SEPARATOR = "_";

    /**
     * @uml.property name="historyData"
     */
    private HistoryData historyData;

    private String groupID;
    /**
     * Stored beside groupID; this class never derives one from the other.
     */
    private String originalGroupId;
    private String groupName;
    private String groupType;

    /**
     * Created lazily. It is null until the first add or setItemRefs, and getItemRefs returns null
     * rather than an empty array while no refs are held.
     */
    private ArrayList itemRefs = null;

    private Boolean hasModification;

    /**
     * Method to add an itemRef to the itemGroup. If the itemRef array is not
     * instantiated it will be instantiate.
     * 
     * @param _itemRef
     *            reference to add.
     */
    public void addItemRef(String _itemRef) {

        // Creates the list on first use. addItemRef is the only path that writes elements.
        if (this.itemRefs == null) {
            this.itemRefs = new ArrayList();
        }
        // Duplicates and null refs are kept in the order they were added.
        this.itemRefs.add(_itemRef);

    }

    /**
     * Method to add a list of itemRefs to the itemGroup. If the itemRef array is not
     * instantiated it will be instantiate.
     * 
     * @param _itemRefs
     *            list of references to add.
     */
    public void addItemRefs(String[] _itemRefs) {

        // A null array does nothing, and the list stays null if it was never created.
        if (_itemRefs != null) {
            for (int i = 0; i < _itemRefs.length; i++) {
                addItemRef(_itemRefs[i]);
            }
        }

    }

    /**
     * Returns the list of itemRefs.
     * 
     * @return the list of itemRefs, null if there is none
     */
    public String[] getItemRefs() {

        String[] strItemRefs = null;

        // Both a null and an empty list give null, never a zero-length array.
        if (itemRefs != null && itemRefs.size() > 0) {
            strItemRefs = new String[itemRefs.size()];
            // toArray fills the pre-sized array and returns it.
            strItemRefs = (String[]) itemRefs.toArray(strItemRefs);
        }

        return strItemRefs;
    }

    /**
     * Sets the new list of _itemRef.
     * 
     * @param _itemRefs
     *            the new list
     */
    public void setItemRefs(String[] _itemRefs) {

        // Replaces rather than appends. After this call the list is never null, even for null
        // input, yet getItemRefs still returns null when it is empty.
        this.itemRefs = new ArrayList();

        if (_itemRefs != null) {
            for (int i = 0; i < _itemRefs.length; i++) {
                addItemRef(_itemRefs[i]);
            }
        }

    }

    /**
     * Returns the history data.
     * 
     * @return the history data
     * @uml.property name="historyData"
     */
    public HistoryData getHistoryData() {
        return historyData;
    }

    /**
     * Sets the history data (trace of the action).
     * 
     * @param _historyData
     *            trace of the action
     */
    public void setHistoryData(HistoryData _historyData) {
        this.historyData = _historyData;
    }

    /**
     * Returns the id of the itemGroup.
     * 
     * @return the id of the itemGroup
     */
    public String getGroupID() {
        return groupID;
    }

    /**
     * Sets the id of the itemGroup.
     * 
     * @param _groupID
     *            id of the itemGroup
     */
    public void setGroupID(String _groupID) {
        this.groupID = _groupID;
    }

    /**
     * Returns the name of the itemGroup.
     * 
     * @return the name of the itemGroup
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the name of the itemGroup.
     * 
     * @param _groupName
     *            name of the itemGroup
     */
    public void setGroupName(String _groupName) {
        this.groupName = _groupName;
    }

    /**
     * Returns the type of the itemGroup.
     * 
     * @return the type of the itemGroup
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * Sets the type of the itemGroup.
     * 
     * @param _groupType
     *            type of the itemGroup
     */
    public void setGroupType(String _groupType) {
        this.groupType = _groupType;
    }

    /**
     * Returns true if the itemGroup has modification, false otherwise.
     * 
     * @return true if the itemGroup has modification, false otherwise
     */
    public Boolean isHasModification() {
        return hasModification;
    }

    /**
     * Sets if the itemGroup has modification.
     * 
     * @param _hasModification
     *            true if the itemGroup has modification, false otherwise
     */
    public void setHasModification(Boolean _hasModification) {
        this.hasModification = _hasModification;
    }

    /**
     * Shows only the class name and itemRefs. itemRefs prints as null before any ref is added.
     */
    public String toString() {

        StringBuffer resultItemGroup = new StringBuffer();
        // Platform line separator, so the output differs between systems.
        String newLine = System.getProperty("line.separator");

        resultItemGroup.append(this.getClass().getName() + " Object {");
        resultItemGroup.append(newLine);
        resultItemGroup.append("itemRefs: ");
        resultItemGroup.append(itemRefs);
        resultItemGroup.append(newLine);

        return resultItemGroup.toString();
    }

    /**
     * @return the originalGroupId
     */
    public String getOriginalGroupId() {
        return originalGroupId;
    }

    /**
     * @param _originalGroupId
     *            the originalGroupId to set
     */
    public void setOriginalGroupId(String _originalGroupId) {
        this.originalGroupId = _originalGroupId;
    }
}
