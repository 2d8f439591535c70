/*
 * Remote EJB business interface for creating, reading, updating and deactivating Details profiles
 * and for managing reference lists and field properties. Every method takes a CSConnectorContext
 * first and declares RemoteException, ProfileException and ConnectorException; ProfileException
 * needs no import because it lives in this same package. The FieldProperties returned by
 * getFieldProperties is the same type that createProfile2, updateProfile2 and
 * validateMandatoryFields accept, so a caller can fetch it once and pass it on.
 */
package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.domain.profile.HistoryResults;
import com.dalrotia.cdp.domain.profile.SubsetCriteria;
import com.dalrotia.cdp.domain.profile.SubsetResults;
import com.dalrotia.cdp.domain.profile.lists.CategoryList;
import com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList;
import com.dalrotia.cdp.domain.profile.lists.FieldProperties;
import com.dalrotia.cdp.domain.profile.lists.HobbyList;
import com.dalrotia.cdp.domain.profile.lists.TripTypeList;
import com.dalrotia.cdp.domain.profile.validaddress.AddressResults;
import com.dalrotia.cdp.domain.profile.validaddress.ValidAddress;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Profile extends EJBObject
{
	/**
	 * Create and update both take and return a Details; since remote arguments are copies, callers
	 * should use the returned object rather than expect their argument to change.
	 */
	public Details createProfile(CSConnectorContext connectorContext, Details profile) throws RemoteException,
			ProfileException, ConnectorException;

	public Details updateProfile(CSConnectorContext connectorContext, Details profile) throws RemoteException,
			ProfileException, ConnectorException;

	public Details updateProfile2(CSConnectorContext connectorContext, FieldProperties fp, Details profile)
			throws RemoteException,

			ProfileException, ConnectorException;

	public Details createProfile2(CSConnectorContext connectorContext, FieldProperties fp, Details profile)
			throws RemoteException,

			ProfileException, ConnectorException;

	public Details getProfile(CSConnectorContext connectorContext, String profileId) throws RemoteException,
			ProfileException, ConnectorException;

	/**
	 * Returns nothing and its argument is a copy, so problems can reach the caller only as thrown
	 * exceptions; appendFlag is passed to the implementation as a plain boolean.
	 */
	public void validateMandatoryFields(CSConnectorContext connectorContext, Details profile, FieldProperties fp,
			boolean appendFlag) throws RemoteException, ProfileException, ConnectorException;

	/**
	 * The office and agency variants take the same criteria type and return the same result type;
	 * the scope is chosen by which one is called.
	 */
	public SubsetResults getProfileSubsetsInOffice(CSConnectorContext connectorContext, SubsetCriteria criteria)
			throws RemoteException, ProfileException, ConnectorException;

	public SubsetResults getProfileSubsetsInAgency(CSConnectorContext connectorContext, SubsetCriteria criteria)
			throws RemoteException, ProfileException, ConnectorException;

	public HistoryResults getProfileHistory(CSConnectorContext connectorContext, String profileID) throws RemoteException,
			ProfileException, ConnectorException;

	public void deactivateProfile(CSConnectorContext connectorContext, String profileID) throws RemoteException,
			ProfileException, ConnectorException;

	/**
	 * Variant of deactivateProfile that also passes a masterID.
	 */
	public void deactivateProfileWithMaster(CSConnectorContext connectorContext, String profileID, String masterID)
			throws RemoteException, ProfileException, ConnectorException;

	public HobbyList getHobbyList(CSConnectorContext connectorContext) throws RemoteException, ProfileException,
			ConnectorException;

	public TripTypeList getTripTypeList(CSConnectorContext connectorContext) throws RemoteException, ProfileException,
			ConnectorException;

	public CategoryList getCategoryList(CSConnectorContext connectorContext) throws RemoteException, ProfileException,
			ConnectorException;

	/**
	 * Takes the same CategoryList type that getCategoryList returns, so one list can be read,
	 * edited and sent back.
	 */
	public void createUpdateCategoryList(CSConnectorContext connectorContext, CategoryList categoryList)
			throws RemoteException, ProfileException, ConnectorException;

	public FieldProperties getFieldProperties(CSConnectorContext connectorContext) throws RemoteException,
			ProfileException, ConnectorException;

	public void updateFieldProperties(CSConnectorContext connectorContext, FieldProperties fp) throws RemoteException,
			ProfileException, ConnectorException;

	/**
	 * Sends hobby and trip-type lists together in one call, matching the types from getHobbyList
	 * and getTripTypeList.
	 */
	public void createUpdatePredifinedLists(CSConnectorContext connectorContext, HobbyList hobbyList, TripTypeList tripTypeList)
			throws RemoteException, ProfileException, ConnectorException;

	public void notifyProfileTransfer(CSConnectorContext connectorContext, String profileID) throws RemoteException,
			ProfileException, ConnectorException;

	public AddressResults validateAddress(CSConnectorContext connectorContext, ValidAddress address) throws RemoteException,
			ProfileException, ConnectorException;

	public DuplicateClusterList getDuplicateClusterList(CSConnectorContext connectorContext, String xaid)
			throws RemoteException, ProfileException, ConnectorException;
}
