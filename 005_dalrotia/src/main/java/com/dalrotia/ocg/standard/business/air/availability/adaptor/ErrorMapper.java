package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class mapping error data to an error list.
 *
 */
public class ErrorMapper {
	/**
	 * Map UOT business errors to errors exposed in the external API.
	 * 
	 * @param dmErrors The list of UOT errors.
	 * @param errorList The list of errors exposed in the external API, to which the mapped errors are added.
	 * @param overrideSeverity A severity overriding the one of each error, if not null nor empty.
	 */
	public static void mapErrors(DataList dmErrors, ErrorList errorList, String overrideSeverity) {
		// A null error list adds nothing.
		if(dmErrors == null)
			return;
		DataMap errorDm;
		Integer errorNumber;
		String errorType;
		String errorMessage;
		for(int i = 0; i < dmErrors.size(); i++) {
			errorDm = dmErrors.getDataMapAt(i);
			errorNumber = errorDm.getInteger("NUMBER");
			// A non-empty override severity replaces each error's own TYPE.
			errorType = overrideSeverity != null && !overrideSeverity.equals("") ? overrideSeverity : errorDm.getString("TYPE");
			errorMessage = errorDm.getString("TEXT");
			// Entries without a NUMBER are dropped without notice.
			if(errorNumber != null) {
				com.dalrotia.ocg.standard.business.middleware.error.Error error = null;
				if(errorType != null && errorType.length() > 0) {
					error =  new com.dalrotia.ocg.standard.business.middleware.error.Error(errorNumber.intValue(), errorType);
					// Only errors built with a type get this flag set to false; errors without a
					// type keep their default.
					error.setIsNoOverriddenSeverity(false);
				} else
					error =  new com.dalrotia.ocg.standard.business.middleware.error.Error(errorNumber.intValue());
				// An empty or missing TEXT leaves the error message unset.
				if(errorMessage != null && errorMessage.length() > 0)
					error.setErrorMessage(errorMessage);
				errorList.add(error, true);
			}
		}
	}
}
