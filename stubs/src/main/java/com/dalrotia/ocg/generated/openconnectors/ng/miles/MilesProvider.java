// Stand-in for the generated client class MilesProvider of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Port of the miles provider web service: one operation per command of the open connector.
 * Each operation takes its request wrapper and answers with its response wrapper.
 */
@WebService(name = "MilesProvider")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MilesProvider {

    /** @return the miles of the given trip */
    GetTripMilesResponse getTripMiles(GetTripMiles parameters);

    /** @return the minimum miles per cabin of the given bounds */
    GetMinimumMilesForCabinResponse getMinimumMilesForCabin(GetMinimumMilesForCabin parameters);

    /** @return the minimum miles per fare family of the given bounds */
    GetMinimumMilesForFareFamilyResponse getMinimumMilesForFareFamily(GetMinimumMilesForFareFamily parameters);

    /** @return the answer to a no-operation call */
    NoopResponse noop(Noop parameters);
}
