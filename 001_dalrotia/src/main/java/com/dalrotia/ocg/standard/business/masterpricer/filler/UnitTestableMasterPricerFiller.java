/*
 * Panel filler for unit tests that swaps cabin resolution for a MockCabinFromRBDResolver built on
 * a site context. The context is either supplied by the caller or built with two cabin-definition
 * parameters. m_beWitty decides whether createRbdSolver first registers the given airlines as fake
 * TP_AIRIMP airlines.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.MockCabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.SortedSet;

public class UnitTestableMasterPricerFiller extends FareDrivenPanelFiller {
    /**
     * Read only in createRbdSolver, to decide whether airline codes are registered before the
     * resolver is returned.
     */
    private boolean m_beWitty;
    /**
     * Handed to every resolver this filler creates.
     */
    private SiteContext m_siteContext;

    public UnitTestableMasterPricerFiller( boolean beWitty, SiteContext siteContext ) {
        m_beWitty = beWitty;
        m_siteContext = siteContext;
    }

    /**
     * Builds its own MockSiteContext with the two cabin-definition process parameters set.
     */
    public UnitTestableMasterPricerFiller( boolean beWitty ) {
        m_beWitty = beWitty;
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter( Parameters.SITE_CABIN_DEF_PROCESS,
                "TP_AIRIMP" );
        mockSiteContext.putParameter( Parameters.SITE_MP_CABIN_DEF_PROCESS,
                "AIRLINE" );
        m_siteContext = mockSiteContext;
    }

    protected CabinFromRBDResolver createRbdSolver(
            SortedSet airlineCodeSet,
            CommandContext commandContext ) throws FareSQLException, FareInvalidConfigException {

        //returns a mock resolver; when m_beWitty is set, the given airlines
        //are first registered as fake TP_AIRIMP airlines
        if ( m_beWitty ) {
            // The codes come from a SortedSet, so the joined list follows that set's ordering. The
            // set is only read when m_beWitty is true.
            String airlineCommaSeparatedList = FareDatabaseHandler.getCommaSeparatedParamList(
                    airlineCodeSet.iterator() );
            MasterPricerFillerUtil.setFakeTPAirImp( airlineCommaSeparatedList );
        }
        // A new resolver on each call, all sharing m_siteContext.
        return new MockCabinFromRBDResolver( m_siteContext );
    }
}
