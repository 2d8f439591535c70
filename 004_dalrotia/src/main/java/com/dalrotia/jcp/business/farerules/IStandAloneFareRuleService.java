/*
 * Looks up fare rules through one method that turns a StandAloneFareNotesInput into a
 * StandAloneFareNotesOutput.
 */
package com.dalrotia.jcp.business.farerules;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.StandAloneFareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.StandAloneFareNotesOutput;

public interface IStandAloneFareRuleService {
	public StandAloneFareNotesOutput getFareRules(final StandAloneFareNotesInput input);
}
