/*
 * Checks that the child count and the generic fee model reference, when present, parse as
 * non-negative integers. It collects the code of each failing field and then throws one
 * ProfileWrongFormatException carrying all of them.
 */
package com.dalrotia.cdp.adapters.profile.validation;

import com.dalrotia.cdp.domain.profile.Details;
import com.dalrotia.cdp.services.ejb.profile.ProfileWrongFormatException;

import java.util.ArrayList;

public class ProfileTextFormatValidator {

	private static final String APP_AIR_FEE_MODEL = "SFM";
	private static final String APP_GENERIC_FEE_MODEL = "GFM";

	public static void validateForCreateOrUpdate(Details details, boolean isUpdate)
			throws ProfileWrongFormatException {
		String numberOfChildren = null;
		String genericFeeModel = null;
		int noc = 0;
		int gfm = 0;
		ArrayList<String> wrongElements = new ArrayList<String>();
		// A null profile is accepted without any checks.
		if (details == null)
			return;
		numberOfChildren = details.getTraveller().getChildren().getNumberOfChildren();
		// Null or empty values are skipped, so an absent count is not an error.
		if (numberOfChildren != null && numberOfChildren.length() > 0) {
			try {
				noc = Integer.valueOf(numberOfChildren);
			} catch (NumberFormatException nfe) {
				// A parse failure, as for "abc" or for "3000000000" beyond int range, becomes -1
				// so it takes the same branch as a negative value like "-2".
				noc = -1;
			}
			if (noc < 0) {
				if (!wrongElements.contains(ProfileMandatoryCodes.NO_CHILDREN))
					wrongElements.add(ProfileMandatoryCodes.NO_CHILDREN);
			}
		}

		genericFeeModel = details.getPriceSchemes().getItem(APP_GENERIC_FEE_MODEL).getReference();
		if (genericFeeModel != null && genericFeeModel.length() > 0) {
			try {
				gfm = Integer.valueOf(genericFeeModel);
			} catch (NumberFormatException nfe) {
				gfm = -1;
			}
			if (gfm < 0) {
				if (!wrongElements.contains(ProfileMandatoryCodes.GENERIC_FEE_MODEL))
					wrongElements.add(ProfileMandatoryCodes.GENERIC_FEE_MODEL);
			}
		}
		if (!wrongElements.isEmpty())
			throw new ProfileWrongFormatException(wrongElements);

	}

}
