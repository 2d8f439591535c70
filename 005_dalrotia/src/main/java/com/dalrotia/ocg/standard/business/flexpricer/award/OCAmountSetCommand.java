/*
 * Wraps an AmountSetCommand so that the visit first fetches a miles cost catalog from the external
 * miles system. beforeVisit builds a FlexMilesExternalSystemFacade from the site parameters, the
 * visited fare shopper, the "OC" key and the external ids. It asks the facade for the minimum
 * miles cost of the given fare families and caches the result. visitPanel attaches that cached
 * catalog to each panel's search info before delegating, and every other visit call is forwarded
 * unchanged. beforeVisit must therefore run before the panels are visited.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCFailureTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCIncorrectResponseTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.Arrays;

/**
 * Visitor command wrapping an {@link AmountSetCommand}:
 * - Caches miles catalog returned from OC and sets it on each visited panel
 */
public class OCAmountSetCommand implements FareShopperVisitorCommand {

    /**
     * Site parameters handed to the facade that beforeVisit builds.
     */
    private DataMap m_SiteParameters;
    /**
     * Catalog cached by beforeVisit and set on every visited panel; it is null until a beforeVisit
     * call succeeds, so panels visited before that receive a null catalog.
     */
    private MilesCostCatalog m_MilesCostCatalog;
    /**
     * Fare families whose minimum miles cost is requested; null when the constructor was given
     * none.
     */
    private String[] m_FareFamilies;
    private AmountSetCommand m_DelegatedCommand;
    /**
     * External ids passed to the facade; null when the constructor was given none.
     */
    private String[] m_ExternalIds;

    public OCAmountSetCommand(DataMap siteParams, String[] fareFamilies, AmountSetCommand cmd, String[] externalIds)
            throws RemoteException {
        m_SiteParameters = siteParams;
        m_DelegatedCommand = cmd;

        // The arrays are copied so that later changes to the caller's arrays do not reach this
        // command; a null array stays null.
        if (null != externalIds) {
            m_ExternalIds = Arrays.copyOf(externalIds, externalIds.length);
        }

        if (null != fareFamilies) {
            m_FareFamilies = Arrays.copyOf(fareFamilies, fareFamilies.length);
        }

    }

    /**
     * Always delegate to encapsulated {@link AmountSetCommand}
     */
    public void afterVisit(FareShopper fs) throws FareFunctionalException {
        // Only forwards the call; the cached catalog is kept until the next successful beforeVisit
        // replaces it.
        m_DelegatedCommand.afterVisit(fs);
    }

    /**
     * Get miles catalog from OC and cache it.
     * Throws a {@link FareSystemException} if OC facade can't be created or an {@link FareFunctionalException} in case of a bad connectivity with OC.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#beforeVisit(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper)
     */
    public void beforeVisit(FareShopper fs) throws FareSystemException, FareFunctionalException {
        // A new facade is built on each call, from the fare shopper currently being visited.
        IFlexMilesFacade ocFacade = new FlexMilesExternalSystemFacade(siteParams(), fs, "OC", externalIds());

        try {
            m_MilesCostCatalog = ocFacade.calculateMinimumMilesCost(m_FareFamilies);
            // The returned catalog is marked with the fare-family partition type before it is
            // cached for the panels.
            m_MilesCostCatalog.setFarePartitionType(FarePartitionType.FARE_FAMILY);
        } catch (MilesExternalSystemTechnicalException oce) {
            // The handler always throws, so a failed call leaves any previously cached catalog in
            // place and ends beforeVisit with a FareFunctionalException.
            handleMilesOpenConnectorTechnicalException(oce);
        }
    }

    private String[] externalIds() {
        return m_ExternalIds;
    }

    /**
     * Getter for <code>delegatedCommand</code>.
     *
     * @return the delegatedCommand
     */
    public AmountSetCommand getDelegatedCommand() {
        return m_DelegatedCommand;
    }

    /**
     * Exposes the cached catalog; it is null before a successful beforeVisit.
     */
    public MilesCostCatalog getMilesCostCatalog() {
        return m_MilesCostCatalog;
    }

    /**
     * Turns any miles external-system failure into a FareFunctionalException that carries an
     * EventLogItem tagged MILES REDEMPTION; it never returns normally.
     */
    private void handleMilesOpenConnectorTechnicalException(MilesExternalSystemTechnicalException e)
            throws FareFunctionalException {
        // This test comes first, so an incorrect-response exception gets the invalid-data message
        // even if it would also match a later test.
        if (e instanceof MilesOpenConnectorOCIncorrectResponseTechnicalException) {
            throw new FareFunctionalException(FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA, "incomplete OC response", e,
                    new EventLogItem(10, "MILES REDEMPTION"));
        } else {
            // Failure and connector exceptions both report the connection message; any other
            // subtype falls through to the unknown-reason message.
            if (e instanceof MilesOpenConnectorOCFailureTechnicalException || e instanceof MilesOpenConnectorTechnicalException) {
                throw new FareFunctionalException(FareMessages.ERROR_MILES_OC_FAILURE, "OC can not be connected", e, new EventLogItem(
                        10, "MILES REDEMPTION"));
            } else {
                throw new FareFunctionalException(FareMessages.ERROR_MILES_OC_FAILURE, "OC failure - unknown reason", e, new EventLogItem(
                        10, "MILES REDEMPTION"));
            }
        }
    }

    /**
     * Getter for <code>siteParameters</code>.
     *
     * @return the siteParameters
     */
    private DataMap siteParams() {
        return m_SiteParameters;
    }

    /**
     * Delegate to encapsulated {@link AmountSetCommand}.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#visitDayProposal(com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    public boolean visitDayProposal(DayProposal dayProposal, Panel panel) throws FareFunctionalException {
        // This and the other visit methods add nothing of their own; only visitPanel injects data
        // before it forwards.
        return m_DelegatedCommand.visitDayProposal(dayProposal, panel);
    }

    /**
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#visitPanel(com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    public boolean visitPanel(Panel panel) throws FareFunctionalException {
        // The catalog is set before delegating, so a wrapped command that reads the panel's
        // catalog, as OnewayDisplayAmountSetCommand.visitPanel does, sees the catalog fetched in
        // beforeVisit.
        panel.getSearchInfo().setMilesCostCatalog(m_MilesCostCatalog);
        return m_DelegatedCommand.visitPanel(panel);
    }

    /**
     * Delegate to encapsulated {@link AmountSetCommand}.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#visitPnr(com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets, com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    public boolean visitPnr(PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel) throws FareFunctionalException {
        return m_DelegatedCommand.visitPnr(pnr, rec, dayProposal, panel);
    }

    /**
     * Delegate to encapsulated {@link AmountSetCommand}.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#visitRecommendation(com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel) throws FareFunctionalException {
        return m_DelegatedCommand.visitRecommendation(rec, dayProposal, panel);
    }

    /**
     * Delegate to encapsulated {@link AmountSetCommand}.
     * {@inheritDoc} .
     *
     * @see com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand#visitTicket(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket, com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets, com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation, com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal, com.dalrotia.ocg.standard.business.farecommon.entity.Panel)
     */
    public void visitTicket(Ticket ticket, PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel)
            throws FareFunctionalException {
        m_DelegatedCommand.visitTicket(ticket, pnr, rec, dayProposal, panel);
    }

}
