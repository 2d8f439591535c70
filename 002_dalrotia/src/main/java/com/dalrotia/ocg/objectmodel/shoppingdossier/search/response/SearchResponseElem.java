package com.dalrotia.ocg.objectmodel.shoppingdossier.search.response;

import java.io.Serializable;
import java.util.Date;

/**
 * Bean which contains a element in the search result.
 */
public class SearchResponseElem implements Serializable {

	/**
	 * Creation date dossier.
	 */
	private Date creationDate;
	/**
	 * Creator agent Id.
	 */
	private String creatorAgentId;
	/**
	 * Creator Office Id.
	 */
	private String creatorOfficeId;
	/**
	 * Dossier Destination
	 */
	private String dossierDestination;

	/**
	 * Dossier Destination Code
	 */
	private String dossierDestinationCode;	
	
	/**
	 * Dossier Identification
	 */
	private String dossierId;

	/**
	 * Dossier Name
	 */
	private String dossierName;

	/**
	 * Dossier Origin
	 */
	private String dossierOrigin;
	
	/**
	 * Dossier Origin Code
	 */
	private String dossierOriginCode;	
	
	/**
	 * Dossier State
	 */
	private String dossierState;
	/**
	 * End date dossier, computed with end date travel.
	 */
	private Date endDate;
	/**
	 * First Name
	 */
	private String firstName;
	/**
	 * Last Name
	 */
	private String lastName;

	/**
	 * Last Update
	 */
	private Date lastUpdate;

	/**
	 * Last user agent Id
	 */
	private String lastUserAgentId;

	/**
	 * Owner Agent Id
	 */
	private String ownerAgentId;
	/**
	 * Profile Id.
	 */
	private String profileId;

	/**
	 * Start date dossier, computed with low date travel
	 */
	private Date startDate;
	/**
	 * Status of the dossier.
	 */
	private String dossierStatus;

	/**
	 * Creation date dossier.
	 * 
	 * @return the creationDate Creation date dossier.
	 */
	public Date getCreationDate() {
		// Returns the stored Date itself, not a copy; the same holds for endDate, lastUpdate and
		// startDate.
		return creationDate;
	}

	/**
	 * Sets the creation date dossier
	 * 
	 * @param creationDate
	 *          Creation date dossier.
	 */
	public void setCreationDate(Date creationDate) {
		// Keeps the caller's Date instance, so later changes to that object change this element.
		this.creationDate = creationDate;
	}

	/**
	 * Returns the creator agent Id.
	 * 
	 * @return the creatorAgentId creator agent Id.
	 */
	public String getCreatorAgentId() {
		return creatorAgentId;
	}

	/**
	 * Sets the creator agent Id.
	 * 
	 * @param creatorAgentId
	 *          creator agent Id.
	 */
	public void setCreatorAgentId(String creatorAgentId) {
		this.creatorAgentId = creatorAgentId;
	}

	/**
	 * Returns the creator Office Id.
	 * 
	 * @return the creatorOfficeId creator Office Id.
	 */
	public String getCreatorOfficeId() {
		return creatorOfficeId;
	}

	/**
	 * Sets the creator Office Id.
	 * 
	 * @param creatorOfficeId
	 *          creator Office Id.
	 */
	public void setCreatorOfficeId(String creatorOfficeId) {
		this.creatorOfficeId = creatorOfficeId;
	}

	/**
	 * Returns the dossier destination.
	 * 
	 * @return the dossierDestination the dossier destination.
	 */
	public String getDossierDestination() {
		return dossierDestination;
	}

	/**
	 * Sets the dossier destination.
	 * 
	 * @param dossierDestination
	 *          the dossier destination.
	 */
	public void setDossierDestination(String dossierDestination) {
		// Destination and destination code are separate fields; setting one never updates or
		// checks the other, and the same holds for dossierOrigin and dossierOriginCode.
		this.dossierDestination = dossierDestination;
	}

	/**
	 * Returns the dossier identification.
	 * 
	 * @return the dossierId the dossier identification.
	 */
	public String getDossierId() {
		return dossierId;
	}

	/**
	 * Sets the dossier identification.
	 * 
	 * @param dossierId
	 *          the dossier identification.
	 */
	public void setDossierId(String dossierId) {
		// Any string, including null or empty, is accepted. equals and hashCode are inherited from
		// Object, so two elements with the same dossierId still count as different in collections.
		this.dossierId = dossierId;
	}

	/**
	 * Retuns the dossier name.
	 * 
	 * @return the dossierName dossier name.
	 */
	public String getDossierName() {
		return dossierName;
	}

	/**
	 * Sets the dossier name.
	 * 
	 * @param dossierName
	 *          dossier name.
	 */
	public void setDossierName(String dossierName) {
		this.dossierName = dossierName;
	}

	/**
	 * Returns the dossier origin.
	 * 
	 * @return the dossierOrigin dossier origin.
	 */
	public String getDossierOrigin() {
		return dossierOrigin;
	}

	/**
	 * Sets the dossier origin.
	 * 
	 * @param dossierOrigin
	 *          dossier origin.
	 */
	public void setDossierOrigin(String dossierOrigin) {
		this.dossierOrigin = dossierOrigin;
	}

	/**
	 * Returns the dossier state.
	 * 
	 * @return the dossierState dossier state.
	 */
	public String getDossierState() {
		return dossierState;
	}

	/**
	 * @param dossierState
	 *          the dossierState to set
	 */
	public void setDossierState(String dossierState) {
		// dossierState and dossierStatus are independent fields; nothing in this class keeps them
		// consistent.
		this.dossierState = dossierState;
	}

	/**
	 * Returns the end date dossier, computed with end date travel.
	 * 
	 * @return the endDate end date dossier
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Sets the end date dossier, computed with end date travel.
	 * 
	 * @param endDate
	 *          end date dossier, computed with end date travel.
	 */
	public void setEndDate(Date endDate) {
		// Stored as given; no computation from travel dates happens in this class, and endDate is
		// not checked against startDate.
		this.endDate = endDate;
	}

	/**
	 * Returns the first Name.
	 * 
	 * @return the firstName first Name.
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets the first Name.
	 * 
	 * @param firstName
	 *          first Name.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Returns the last Name.
	 * 
	 * @return the lastName last Name.
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Sets the last Name.
	 * 
	 * @param lastName
	 *          last Name.
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Returns the last Update.
	 * 
	 * @return the lastUpdate last Update.
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * Sets the last Update.
	 * 
	 * @param lastUpdate
	 *          last Update.
	 */
	public void setLastUpdate(Date lastUpdate) {
		// lastUpdate is a plain value; setting other fields does not refresh it.
		this.lastUpdate = lastUpdate;
	}

	/**
	 * Returns the last user agent Id.
	 * 
	 * @return the lastUserAgentId last user agent Id.
	 */
	public String getLastUserAgentId() {
		return lastUserAgentId;
	}

	/**
	 * Sets the last user agent Id.
	 * 
	 * @param lastUserAgentId
	 *          last user agent Id.
	 */
	public void setLastUserAgentId(String lastUserAgentId) {
		this.lastUserAgentId = lastUserAgentId;
	}

	/**
	 * Returns the owner agent Id.
	 * 
	 * @return the ownerAgentId owner agent Id.
	 */
	public String getOwnerAgentId() {
		return ownerAgentId;
	}

	/**
	 * Sets the owner agent Id.
	 * 
	 * @param ownerAgentId
	 *          owner agent Id.
	 */
	public void setOwnerAgentId(String ownerAgentId) {
		this.ownerAgentId = ownerAgentId;
	}

	/**
	 * Returns the profile Id.
	 * 
	 * @return the profileId profile Id.
	 */
	public String getProfileId() {
		return profileId;
	}

	/**
	 * Sets the profile Id.
	 * 
	 * @param profileId
	 *          the profileId to set
	 */
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	/**
	 * Returns the start date dossier, computed with low date travel
	 * 
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Sets the start date dossier, computed with low date travel
	 * 
	 * @param startDate
	 *          start date dossier, computed with low date travel
	 */
	public void setStartDate(Date startDate) {
		// Stored as given; startDate may be null or later than endDate without any error here.
		this.startDate = startDate;
	}

	/**
	 * Returns the dossier status
	 * 
	 * @return the dossierStatus
	 */
	public String getDossierStatus() {
		return dossierStatus;
	}

	/**
	 * Sets the dossier status
	 * 
	 * @param dossierStatus the dossierStatus to set
	 */
	public void setDossierStatus(String dossierStatus) {
		this.dossierStatus = dossierStatus;
	}

	/**
	 * Returns the dossier destination code.
	 * 
	 * @return the dossierDestinationCode
	 */
	public String getDossierDestinationCode() {
		return dossierDestinationCode;
	}

	/**
	 *  Sets the dossier destination code.
	 * 
	 * @param dossierDestinationCode the dossierDestinationCode to set
	 */
	public void setDossierDestinationCode(String dossierDestinationCode) {
		this.dossierDestinationCode = dossierDestinationCode;
	}

	/**
	 * Returns the dossier origin code.
	 * 
	 * @return the dossierOriginCode
	 */
	public String getDossierOriginCode() {
		return dossierOriginCode;
	}

	/**
	 * Sets the dossier origin code.
	 * 
	 * @param dossierOriginCode the dossierOriginCode to set
	 */
	public void setDossierOriginCode(String dossierOriginCode) {
		this.dossierOriginCode = dossierOriginCode;
	} 
}
