package com.dalrotia.ocg.standard.access.interfaces.fare.taxinformation;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Output for {@link TaxInformationCommand#execute(TaxInformationRequest, com.dalrotia.ocg.util.api.VerbHandler)}.
 *
 */
public interface TaxInformationResponse extends Response {

    /**
     * @return the screen
     */
    public abstract String getScreen();

}
