package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.pnr.PricingContextInitializerFareNotes;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;

/**
 * Responsible for creating the correct FareNotes object based on the parameters
 * passed.
 *
 */
public class FareNotesBuilder {

    private static final Logger s_logger = LoggerFactory.getLogger(FareNotesBuilder.class);

    /** Use MGDS or Amadeus specific FareNotes. */
    private boolean m_isMgds;

    /** Returns structured Amadeus fare notes. */
    private boolean m_isStructured = false;

    /** The fareContext. */
    private FareContext m_fareContext;

    /**
     * Constructor.
     *
     * @param initializer
     *            used to extract the needed data
     * @param isStructured
     *            if true - a structured fare notes will be created
     * @throws FareBaseException
     *             if the fare context cannot be obtained
     */
    public FareNotesBuilder(final PricingContextInitializer initializer, final boolean isStructured)
        throws FareBaseException {
        // The initializer must be a PricingContextInitializerFareNotes, or this cast throws
        // ClassCastException.
        PricingContextInitializerFareNotes fareNotesInitializer = (PricingContextInitializerFareNotes) initializer;
        initialize(fareNotesInitializer.getFareContext(), isStructured);
    }

    /**
     * Constructor.
     *
     * @param fareContext
     *            is used to determine whether is MGDS or not
     * @param isStructured
     *            if true - a structured fare notes will be created
     */
    public FareNotesBuilder(final FareContext fareContext, final boolean isStructured) {
        initialize(fareContext, isStructured);
    }

    /**
     * @param fareContext a valid {@link FareContext}
     */
    public FareNotesBuilder(final FareContext fareContext) {
        // m_isStructured is still false here, since field initializers run before the constructor
        // body, so this constructor always takes the non-structured choice.
        initialize(fareContext, m_isStructured);
    }

    /**
     * @param fareContext
     *            is used to determine whether is MGDS or not
     * @param isStructured
     *            if true - a structured fare notes will be created
     */
    private void initialize(final FareContext fareContext, final boolean isStructured) {
        // Any verb handler that is not an AmadeusVerbHandler, including null, counts as MGDS.
        m_isMgds = !(fareContext.getVerbHandler() instanceof AmadeusVerbHandler);
        m_isStructured = isStructured;
        m_fareContext = fareContext;
    }

    /**
     * Creates the FareNotes based on parameters passed.
     *
     * @return FareNotes object (StructuredAmadeusFareNotes, MgdsFareNotes or AmadeusFareNotes).
     */
    public FareNotes createFareNotes() {
        // Checked first, so a structured request wins over the MGDS choice.
        if (m_isStructured) {
            s_logger.debug("createFareNotes(): StructuredAmadeusFareNotes");
            return new StructuredAmadeusFareNotes(m_fareContext);
        }
        if (m_isMgds) {
            s_logger.debug("createFareNotes(): MgdsFareNotes");
            return new MgdsFareNotes(m_fareContext);
        } else {
            s_logger.debug("createFareNotes(): AmadeusFareNotes");
            return new AmadeusFareNotes(m_fareContext);
        }
    }

}
