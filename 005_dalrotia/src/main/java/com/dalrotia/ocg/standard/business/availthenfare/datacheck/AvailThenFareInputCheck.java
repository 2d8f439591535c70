package com.dalrotia.ocg.standard.business.availthenfare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareCommandIdCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareTypeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ticketchanger.NoShowUpgradeCheck;

/**
 * Class performing the data check for Avail Then Fare
 */
public class AvailThenFareInputCheck extends DataMapCheck
{
    /**
     * Registers the checks run on Avail Then Fare input. The fare type and command id checks come
     * in pairs: one for the main fare key and one for its backup key.
     */
    public AvailThenFareInputCheck()
    {
        // Rejects input that has neither an RBD, a list of RBD nor a usable cabin.
        addCheck( new RbdOrCabinCheck() );
		//if "TYPE_OF_FARE"(resp."TYPE_OF_BACKUP_FARE") is set, it must have a valid value
		addCheck( new FareTypeCheck( false, "TYPE_OF_FARE" ) );
		addCheck( new FareTypeCheck( false, "TYPE_OF_BACKUP_FARE" ) );

		//if "FARE_COMMAND_ID"(resp."BACKUP_FARE_COMMAND_ID") is set, it must have a valid value
		addCheck( new FareCommandIdCheck( false, "FARE_COMMAND_ID" ) );
		addCheck( new FareCommandIdCheck( false, "BACKUP_FARE_COMMAND_ID" ) );
		
		//For No-show upgrade search the ticket changer must be able to support it
		addCheck( new NoShowUpgradeCheck() );
	}
}
