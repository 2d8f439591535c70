package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory;

/**
 * This class is responsible of calling fare driven blacklisting services.
 */
public class FareDrivenBlacklistingOutputUpdater extends AbstractFareDrivenBlacklistingOutputUpdater
{

    /**
     * Fare-driven blacklisting uses the shared singleton factory.
     */
    @Override
    protected BlacklistingFilterFactory getFilterFactory()
    {
        return FareDrivenBlacklistingFilterFactory.getInstance();
    }

}
