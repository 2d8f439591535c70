package com.dalrotia.ocg.objectmodel.shoppingdossier.search.request;

import com.dalrotia.ocg.objectmodel.shoppingdossier.ExternalRef;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents a dossier research. It contains all criteria useful for
 * research a dossier in the GBL. These criteria restrict the returned result.
 */
public class SearchRequest implements Serializable {

	/**
	 * Agent Id : New dossier's Agent Id.
	 */
	private String agentId;

	/**
	 * Creation date : Date when the dossier has been created.
	 */
	private Date creationDate;

	/**
	 * Destination : Touristic destination.
	 */
	private String destination;

	/**
	 * Dossier Id : Technical identifier of the dossier in the GBL.
	 */
	private String dossierId;

	/**
	 * Dossier Name : Name of the dossier.
	 */
	private String dossierName;
	/**
	 * Dossier State : state of the dossier in the GBL.
	 */
	private String dossierState;

	/**
	 * External Reference : identifies the dossier for the customer application.
	 */
	private ExternalRef externalReference;

	/**
	 * First name : customer's first name
	 */
	private String firstName;

	/**
	 * Last name : customer's last name
	 */
	private String lastName;

	/**
	 * Office Id : Office Id from which the search request comes
	 */
	private String officeId;

	/**
	 * Sales document number
	 */
	private String salesDocNum;

	/**
	 * Suplier : Provider into the dossier
	 */
	private String provider;

	/**
	 * Travel date : Travel date of the dossier.
	 */
	private Date travelDate;

	/**
	 * Payment state : State of the dossier. Are all the products present in the
	 * dossier paid ?
	 */
	private String paymentState;

	/**
	 * Product External reference.
	 */
	private String productExternalReference;

	/**
	 * Originator Id : ID to search in OriginatorOfRequest.
	 */
	private String originatorId;

	/**
	 * Originator In House Id : Id to search in OriginatorOfRequest.
	 */
	private String originatorInHouseIdf;

	/**
	 * Defines whether the query will match only unpaid dossiers. By default, it
	 * is false.
	 */
	private boolean onlyUnpaidDossier;

	/**
	 * Specifies the type of item that has been added in the shopping basket.
	 */
	private String itemType;

	/**
	 * Dossier Global Status.
	 */
	private String globalStatus;

	/**
	 * Location flag which allow to work with dedicated touristic package
	 */
	private String location;

	/**
	 * List of term the user wish adding to its search request.
	 */
	private String[] criteriaOptionsList = null;
	
	/**
	 * List of Relevance Type to be retrieved in the response.
	 */
	private String[] revelanceTypeList = null;

	/**
	 * Sorting to use for the search process.
	 * It can be : SOLR or GBL.
	 */
	private String sortingType = null;

	/**
	 * Returns the new dossier's Agent Id.
	 * 
	 * @return this.agentId - Agent Id
	 */
	public String getAgentId() {
		return agentId;
	}

	/**
	 * Sets Agent Id.
	 * <p/>
	 * Specifies the new dossier's Agent Id.
	 * 
	 * @param agentId
	 *          - Agent Id
	 */
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	/**
	 * Returns the dossier's creation date
	 * 
	 * @return this.creationDate - dossier's creation date
	 */
	public Date getCreationDate() {
		// Returns the stored Date object itself, so changing it on the caller side changes the
		// criterion held here.
		return creationDate;
	}

	/**
	 * Sets creationDate
	 * <p/>
	 * Specifies when the dossier has been created.
	 * 
	 * @param creationDate
	 *          - dossier's creation date
	 */
	public void setCreationDate(Date creationDate) {
		// Keeps the caller's Date instance rather than a copy; later changes to that Date alter
		// this request.
		this.creationDate = creationDate;
	}

	/**
	 * Returns the touristic destination.
	 * 
	 * @return this.destination - touristic destination
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * Sets destination
	 * <p/>
	 * Specifies the touristic destination.
	 * 
	 * @param destination
	 *          - touristic destination
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Returns the Dossier Identifier.
	 * 
	 * @return this.dossierId - Dossier Identifier
	 */
	public String getDossierId() {
		return dossierId;
	}

	/**
	 * Sets dossierId
	 * <p/>
	 * Specifies the dossier Id.
	 * 
	 * @param dossierId
	 *          - dossier Id
	 */
	public void setDossierId(String dossierId) {
		this.dossierId = dossierId;
	}

	/**
	 * Returns Dossier Name.
	 * 
	 * @return this.dossierName - Dossier Name
	 */
	public String getDossierName() {
		return dossierName;
	}

	/**
	 * Sets dossierName
	 * <p/>
	 * Specifies the dossier name.
	 * 
	 * @param dossierName
	 *          - dossier name
	 */
	public void setDossierName(String dossierName) {
		this.dossierName = dossierName;
	}

	/**
	 * Returns the dossier state : opened, closed, accepted...
	 * 
	 * @return this.dossierState - dossier state
	 */
	public String getDossierState() {
		return dossierState;
	}

	/**
	 * Sets dossierState <br>
	 * Specifies the dossier state : opened, closed, accepted...
	 * 
	 * @param dossierState
	 *          the dossier state to set
	 */
	public void setDossierState(String dossierState) {
		this.dossierState = dossierState;

	}

	/**
	 * Returns the External reference, which identifies the dossier for the
	 * customer application
	 * 
	 * @return External reference, which identifies the dossier for the customer
	 *         application
	 */
	public ExternalRef getExternalReference() {
		return this.externalReference;
	}

	/**
	 * Sets the External Reference <br>
	 * Optional for dossier identification by the customer application
	 * 
	 * @param externalReference
	 *          external reference to set
	 */
	public void setExternalReference(ExternalRef externalReference) {
		this.externalReference = externalReference;
	}

	/**
	 * Returns the first name or customer
	 * 
	 * @return this.firstName - first name or customer
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets the first name or customer
	 * 
	 * @param firstName
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Returns the last name or customer
	 * 
	 * @return this.lastName - last name or customer
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Sets the last name
	 * 
	 * @param lastName
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Returns the Office Id from which the search request comes
	 * 
	 * @return this.officeId - Office Id from which the search request comes
	 */
	public String getOfficeId() {
		return officeId;
	}

	/**
	 * Sets the office Id
	 * 
	 * @param officeId
	 *          - office Id
	 */
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	/**
	 * Returns the search sales document number
	 * 
	 * @return this.salesDocNum - search sales document number
	 */
	public String getSalesDocNum() {
		return salesDocNum;
	}

	/**
	 * Sales document number
	 * 
	 * @param salesDocNum
	 */
	public void setSalesDocNum(String salesDocNum) {
		this.salesDocNum = salesDocNum;
	}

	/**
	 * Return the provider
	 * 
	 * @return this.provider - provider
	 */
	public String getProvider() {
		return this.provider;
	}

	/**
	 * Sets the provide property
	 * 
	 * @param supplier
	 *          - supplier
	 */
	public void setProvider(String supplier) {
		// The supplier argument goes into the provider field; getProvider returns it and toString
		// prints it under the Suplier label.
		this.provider = supplier;
	}

	/**
	 * Returns the travel date
	 * 
	 * @return this.travelDate - travel date
	 */
	public Date getTravelDate() {
		return travelDate;
	}

	/**
	 * Sets the search travel date
	 * 
	 * @param travelDate
	 *          - travel date
	 */
	public void setTravelDate(Date travelDate) {
		this.travelDate = travelDate;
	}

	/**
	 * Returns the search payment state
	 * 
	 * @return this.paymentState - payment state
	 */
	public String getPaymentState() {
		return paymentState;
	}

	/**
	 * Sets the search payment state
	 * 
	 * @param paymentState
	 *          - payment state
	 */
	public void setPaymentState(String paymentState) {
		this.paymentState = paymentState;
	}

	/**
	 * Returns the search production external reference
	 * 
	 * @return this.productExternalReference - production external reference
	 */
	public String getProductExternalReference() {
		return productExternalReference;
	}

	/**
	 * Sets the search production external reference
	 * 
	 * @param productExternalReference
	 *          - production external reference
	 */
	public void setProductExternalReference(String productExternalReference) {
		this.productExternalReference = productExternalReference;
	}

	/**
	 * Returns the Originator Id
	 * 
	 * @return originatorId - Originator Id
	 */
	public String getOriginatorId() {
		return originatorId;
	}

	/**
	 * Sets the Originator Id
	 * 
	 * @param originatorId
	 *          - Originator Id
	 */
	public void setOriginatorId(String originatorId) {
		this.originatorId = originatorId;
	}

	/**
	 * Returns the Originator In House identification.
	 * 
	 * @return originatorInHouseIdf - Originator In House identification.
	 */
	public String getOriginatorInHouseIdf() {
		return originatorInHouseIdf;
	}

	/**
	 * Sets the Originator In House identification.
	 * 
	 * @param originatorInHouseIdf
	 *          - Originator In House identification.
	 */
	public void setOriginatorInHouseIdf(String originatorInHouseIdf) {
		this.originatorInHouseIdf = originatorInHouseIdf;
	}

	/**
	 * Returns true if the query has to match only unpaid dossiers.
	 * 
	 * @return this.onlyUnpaidDossier - true if only unpaid dossiers are matched.
	 */
	public boolean getOnlyUnpaidDossier() {
		// Primitive field, so it is false until set and never null, unlike the other criteria.
		return onlyUnpaidDossier;
	}

	/**
	 * Sets the onlyUnpaidDossier property. Defines whether the query will match
	 * only unpaid dossiers. By default, it is false.
	 * 
	 * @param onlyUnpaidDossier
	 */
	public void setOnlyUnpaidDossier(boolean onlyUnpaidDossier) {
		this.onlyUnpaidDossier = onlyUnpaidDossier;
	}

	/**
	 * Returns the type of item that can be added in a Basket. For instance: BOOKING,
	 * QUOTE, EMPTY_DOSSIER, INFORMATIVE, NO_INVENTORY, NPCC.
	 * @return the itemType
	 */
	public String getItemType() {
		return itemType;
	}

	/**
	 * Sets the searched type of item.
	 * 
	 * @param itemType
	 * the itemType to set
	 */
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * Returns the global status. For instance: CONFIRMED, CLOSED, REFUSED, PENDING,
	 * UNKNOWN.
	 * 
	 * @return the globalStatus
	 */
	public String getGlobalStatus() {
		return globalStatus;
	}

	/**
	 * Sets the searched global status.
	 * @param globalStatus
	 * the globalStatus to set
	 */
	public void setGlobalStatus(String globalStatus) {
		this.globalStatus = globalStatus;
	}

	/**
	 * Returns the search location.
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Sets the search location.
	 * @param location
	 * the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Shows the search criteria that are set.
	 * 
	 * @return String - The different criteria to search
	 */
	@Override
	public String toString() {

		// The header is always written, so a request with no criterion set prints just the header
		// and the END line.
		String res = null;

		res = "\n### Displaying Search Request: ###\n";

		// Each line is appended only when its field is non-null; an empty string still gives a
		// line with an empty value. With only agentId set to "A1" the result is "\n### Displaying
		// Search Request: ###\nAgentId: \tA1\n### END ###\n".
		if (agentId != null) {
			res += "AgentId: \t" + agentId + "\n";
		}
		if (creationDate != null) {
			// Dates print through Date.toString, which uses the JVM default time zone, so the same
			// request can print differently on another machine.
			res += "CreationDate: \t" + creationDate + "\n";
		}
		if (destination != null) {
			res += "Destination: \t" + destination + "\n";
		}
		if (dossierId != null) {
			res += "DossierID: \t" + dossierId + "\n";
		}
		if (dossierName != null) {
			res += "DossierName: \t" + dossierName + "\n";
		}
		if (dossierState != null) {
			res += "DossierState: \t" + dossierState + "\n";
		}
		if (externalReference != null) {
			// The text comes from ExternalRef's own toString.
			res += "ExternalReference: \t" + externalReference + "\n";
		}
		if (firstName != null) {
			res += "FirstName: \t" + firstName + "\n";
		}
		if (lastName != null) {
			res += "LastName: \t" + lastName + "\n";
		}
		if (officeId != null) {
			res += "OfficeId: \t" + officeId + "\n";
		}
		if (salesDocNum != null) {
			res += "SalesDocNum: \t" + salesDocNum + "\n";
		}
		if (provider != null) {
			// The label reads Suplier and differs from the field name provider.
			res += "Suplier: \t" + provider + "\n";
		}
		if (travelDate != null) {
			res += "TravelDate: \t" + travelDate + "\n";
		}
		if (paymentState != null) {
			res += "PaymentState: \t" + paymentState + "\n";
		}
		if (productExternalReference != null) {
			res += "ProductExternalRef: \t" + productExternalReference + "\n";
		}
		if (globalStatus != null) {
			// globalStatus and location use lower-case labels, unlike the capitalised labels
			// above.
			res += "globalStatus: \t" + globalStatus + "\n";	
		}
		if (location != null) {
			res += "location: \t" + location + "\n";
		}

		// Only the fields checked above are printed; originatorId, originatorInHouseIdf,
		// onlyUnpaidDossier, itemType, criteriaOptionsList, revelanceTypeList and sortingType
		// never appear in this output.
		res += "### END ###\n";

		return res;
	}

	
	/**
	 * Gets FT / RS/ PRICING KEYS AND FILTERS.
	 * 
	 * @return FT, RS and PRICING KEYS AND FILTERS
	 */
	public String[] getCriteriaOptionsList() {
		// Returns the stored array itself, or null if never set; writing into it changes this
		// request.
		return criteriaOptionsList;
	}

	/**
	 * Sets FT / RS/ PRICING KEYS AND FILTERS.
	 * 
	 * @param criteriaOptionsList
	 *          - FT, RS and PRICING KEYS AND FILTERS
	 */
	public void setCriteriaOptionsList(String[] criteriaOptionsList) {
		// Keeps the caller's array; an empty array is stored as empty and stays distinct from the
		// null default.
		this.criteriaOptionsList = criteriaOptionsList;
	}

	/**
	 * Gets the list of Relevance Type to be retrieved in the response.
	 * 
	 * @return the list of Relevance Type
	 */
	public String[] getRevelanceTypeList() {
		// Same rule as the criteria options: the stored array is returned as is, null until set.
		return revelanceTypeList;
	}

	/**
	 * Sets the list of Relevance Type to be retrieved in the response.
	 * 
	 * @param revelanceTypeList
	 *            - the list of Relevance Type
	 */
	public void setRevelanceTypeList(String[] revelanceTypeList) {
		this.revelanceTypeList = revelanceTypeList;
	}

	/**
	 * Gets the sorting to use for the search process.
	 * 
	 * @return the sorting type : SOLR or GBL.
	 */
	public String getSortingType() {
		// Null by default; the setter accepts any string, so SOLR and GBL are not enforced here.
		return sortingType;
	}

	/**
	 * Sets the sorting to use for the search process.
	 * 
	 * @param sortingType
	 *            - A String which can be : SOLR or GBL.
	 */
	public void setSortingType(String sortingType) {
		this.sortingType = sortingType;
	}
}
