package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;

/**
 * Interface implemented by the component used to make a Fare Program matching check between the ones obtained from a user profile/Sign-IN or a session.
 */
public interface IFareProgramMatchingService {
    
    /**
     * This method is used to run a matching between a Fare Program obtained back from a user profile/Sign-IN and the Fare Program stored in session.
     * 
     * @param strFareProgramActive
     *            The active Fare Program from the Sign-IN or the registration.
     * @param strFareProgramToMatch
     *            The Fare Program in the session which should match with the <strong>strFareProgramActive</strong>.
     * @param strPCC '''PCC''' for the user session
     * @param context {@link SiteContext}
     * 
     * @return A boolean indicating if the Fare Program in the session can be applicable to the ones in the user profile/Sign-IN or register steps. <i>true means that the
     *         Fare Program in session can be used.</i>
     */
    public boolean checkFareProgramMatching(String strFareProgramActive, String strFareProgramToMatch, String strPCC, SiteContext context);
    
    /**
     * This method is used to run a matching between a Fare Program obtained back from a user profile/Sign-IN and the Fare Program stored in session.
     * @param strFareProgramActive
     *            The active Fare Program from the Sign-IN or the registration.
     * @param strFareProgramToMatch
     *            The Fare Program in the session which should match with the <strong>strFareProgramActive</strong>.
     * @param fareProgram
     *            The Fare Program associated to the Airline and for which the '''PCC''' -> Fare Program mapping is used;
     *            besides, this is also where the "Fare Program Required" information is available.
     *            
     * @return A boolean indicating if the Fare Program specified during the Sign-IN or Registration steps can be applicable to the one stored in session.
     *         <i>true means that the Active Fare Program can be used.</i>
     */
    public boolean checkFareProgramMatching(String strFareProgramActive, String strFareProgramToMatch, FareProgram fareProgram);
}
