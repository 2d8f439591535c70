package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Contains data of the dossier. */
@SuppressWarnings("hiding")
public class EditableHeader implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "EditableHeader";

    /**
     * @uml.property name="owner"
     */
    private Agent owner;

    /**
     * Typed as ExternalRef rather than String. ExternalRef declares a CRM type code that can mark
     * a reference of this kind.
     */
    private ExternalRef crmCampaignID;

    /**
     * @uml.property name="historyData"
     */
    private HistoryData historyData;

    /**
     * Origin and destination are free strings; no format is checked here.
     */
    private String origin;
    private String destination;
    private String dossierName;
    private String notes;
    /**
     * Holds iti or trip per the accessor docs, but no value is checked on set.
     */
    private String dossierType;
    private String travelPurpose;

    /**
     * Boolean object with three states: null means never set, which is distinct from false.
     */
    private Boolean hasModification;


    /**
     * Returns the owner.
     * 
     * @return the owner
     * @uml.property name="owner"
     */
    public Agent getOwner() {
        return owner;
    }

    /**
     * Sets the owner of the document.
     * 
     * @param _owner
     *            owner of the document
     */
    public void setOwner(Agent _owner) {
        // Stores the given Agent reference as is; the caller and this header share it.
        this.owner = _owner;
    }

    /**
     * Gets the history data.
     * 
     * @return the historyData
     * @uml.property name="historyData"
     */
    public HistoryData getHistoryData() {
        return historyData;
    }

    /**
     * Sets the history data (action type code).
     * 
     * @param _historyData
     *            the historyData to set
     */
    public void setHistoryData(HistoryData _historyData) {
        this.historyData = _historyData;
    }

    /**
     * Returns the name of the dossier.
     * 
     * @return the name of the dossier
     */
    public String getDossierName() {
        return dossierName;
    }

    /**
     * Sets the name of the dossier.
     * 
     * @param _dossierName
     *            name of the dossier
     */
    public void setDossierName(String _dossierName) {
        this.dossierName = _dossierName;
    }

    /**
     * Returns the destination.
     * 
     * @return the destination
     */
    public String getDestination() {
        return destination;
    }

    /**
     * Sets the destination of the trip.
     * 
     * @param _destination
     *            the destination to set
     */
    public void setDestination(String _destination) {
        this.destination = _destination;
    }

    /**
     * Returns the origin of the trip.
     * 
     * @return the origin of the trip
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the origin of the trip.
     * 
     * @param _origin
     *            origin of the trip
     */
    public void setOrigin(String _origin) {
        this.origin = _origin;
    }

    /**
     * Returns the type of the dossier : iti/trip
     * 
     * @return the type of the dossier : iti/trip
     */
    public String getDossierType() {
        return dossierType;
    }

    /**
     * Sets the dossier type.
     * 
     * @param _dossierType
     *            the type of the dossier : iti/trip
     */
    public void setDossierType(String _dossierType) {
        this.dossierType = _dossierType;
    }

    /**
     * Returns true if the dossier has been modified, false otherwise.
     * 
     * @return true if the dossier has been modified, false otherwise
     */
    public Boolean getHasModification() {
        // May return null. Unboxing straight into a boolean then throws NullPointerException.
        return hasModification;
    }

    /**
     * Sets if the header has been modified.
     * 
     * @param _hasModification
     *            true if the header has been modified, false otherwise
     */
    public void setHasModification(Boolean _hasModification) {
        this.hasModification = _hasModification;
    }

    /**
     * Returns the notes of the header.
     * 
     * @return the notes of the header
     */
    public String getNotes() {
        return this.notes;
    }

    /**
     * Sets the notes of the header.
     * 
     * @param _notes
     *            to be set
     */
    public void setNotes(String _notes) {
        this.notes = _notes;
    }

    /**
     * Returns the travel purpose of the header.
     * 
     * @return the travel purpose
     */
    public String getTravelPurpose() {
        return this.travelPurpose;
    }

    /**
     * Sets the travel purpose of the header.
     * 
     * @param _travelPurpose
     *            to be set
     */
    public void setTravelPurpose(String _travelPurpose) {
        this.travelPurpose = _travelPurpose;
    }

    /**
     * 
     * @return the crmCampaignID
     */
    public ExternalRef getCrmCampaignId() {
        // Accessors use Id while the field is crmCampaignID, so bean tools name the property
        // crmCampaignId.
        return crmCampaignID;
    }

    /**
     * 
     * @param _crmCampaignId
     *            - the crmCampaignId to set
     */
    public void setCrmCampaignId(ExternalRef _crmCampaignId) {
        this.crmCampaignID = _crmCampaignId;
    }
}
