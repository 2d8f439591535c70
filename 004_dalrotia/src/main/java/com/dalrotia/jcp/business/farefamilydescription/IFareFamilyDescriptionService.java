/*
 * Fetches fare family descriptions through one method that takes a FareFamilyDescriptionInput and
 * returns a FareFamilyDescriptionOutput.
 */
package com.dalrotia.jcp.business.farefamilydescription;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionOutput;

/**
 * Allows to get fare family description
 *
 */
public interface IFareFamilyDescriptionService {
	
	public FareFamilyDescriptionOutput getFareFamilyDescription(final FareFamilyDescriptionInput input);

}
