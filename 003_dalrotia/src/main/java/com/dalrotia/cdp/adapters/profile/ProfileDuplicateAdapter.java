/*
 * Converts between CSX duplicate-profile list messages and the CDP DuplicateClusterList domain
 * object, using static methods that hold no state. The query builder wraps a maximum cluster count
 * into nested unit structures. The response adapter either turns an error group into a
 * ProfileCSXException or copies each cluster's id and profile identifiers into the domain list.
 */
package com.dalrotia.cdp.adapters.profile;

import amadeus.grammars.ProfileLeisure_CDP.structures.composites.NumberOfUnitDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.DuplicateProfileListResponse_cluster;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.NumberOfUnits;

import com.dalrotia.cdp.domain.profile.CSXError;
import com.dalrotia.cdp.domain.profile.DuplicateCluster;
import com.dalrotia.cdp.domain.profile.lists.DuplicateClusterList;
import com.dalrotia.cdp.services.ejb.profile.ProfileCSXException;
import com.dalrotia.cdp.services.ejb.profile.ProfileException;
import com.dalrotia.cdp.services.ejb.profile.logging.ErrorLogLevel;

import java.util.ArrayList;

public class ProfileDuplicateAdapter {
	public static DuplicateProfileListQuery adaptDuplicateProfileListQuery(final String maxNoOfClusters) {
		final DuplicateProfileListQuery q = new DuplicateProfileListQuery();
		final NumberOfUnits units = new NumberOfUnits();
		final NumberOfUnitDetails details = new NumberOfUnitDetails();
		// The count is passed through unchanged as a string, with no parsing or range check.
		details.setNumberOfUnit(maxNoOfClusters);
		units.setQuantityDetails(details);
		q.setMaximumListSize(units);
		return q;
	}

	public static DuplicateClusterList adaptDuplicateProfileListResponse(final DuplicateProfileListResponse dups) throws ProfileException {
		final DuplicateClusterList dcl = new DuplicateClusterList();
		final ErrorGroup errorGroup = dups.getErrorInReponse();

		// When an error group is present, clusters are never read; if adaptError yields null, the
		// empty list is returned instead of throwing.
		if (errorGroup != null) {
			final CSXError csxError = AdapterResponseUtility.adaptError(errorGroup);
			if (csxError != null) {
				throw new ProfileCSXException(csxError, new ErrorLogLevel(ProfileRetrieveAdapter.class, "Unable to adapt DuplicateProfileListResponse.  CSX error:" + csxError.getCode(), 0, 2));
			}
		} else {
			final DuplicateProfileListResponse_cluster[] clusterA = dups.getCluster();
			if (clusterA != null) {
				final DuplicateClusterList.DuplicateClusters clusters = dcl.getDuplicateClusters();
				ArrayList clusterL = clusters.getList();
				// A fresh list may have no backing ArrayList, so one is created and attached so
				// the adds below land inside dcl.
				if (clusterL == null) {
					clusterL = new ArrayList();
					clusters.setList(clusterL);
				}
				DuplicateCluster dCluster = null;
				DuplicateProfileListResponse_cluster rCluster = null;
				ArrayList idL = null;

				for (int i = 0; i < clusterA.length; i++) {
					rCluster = clusterA[i];
					dCluster = new DuplicateCluster();
					// Each cluster's ID and its item number details must be non-null, or this line
					// throws NullPointerException.
					dCluster.setClusterId(rCluster.getClusterID().getItemNumberDetails().getNumber());
					idL = dCluster.getProfileIdentifierList().getList();
					if (idL == null) {
						idL = new ArrayList();
						dCluster.getProfileIdentifierList().setList(idL);
					}
					final ItemReferencesAndVersions[] refs = rCluster.getProfileID();
					// A cluster whose profile ID array is empty gets an empty identifier list,
					// while a null array throws.
					for (int j = 0; j < refs.length; j++) {
						final ItemReferencesAndVersions v = refs[j];
						idL.add(AdapterResponseUtility.adaptProfileId(v));
					}
					// Order follows the response; two clusters with three and one profile IDs give
					// two entries with three and one identifiers.
					clusterL.add(dCluster);
				}
			}
		}
		return dcl;
	}
}
