package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * The purpose of this filter is to mark a DayProposal as filtered-out.
 *
 * This filter should be checked before sending the inventory key to the
 * FlexPricer API.
 *
 *
 */
interface DayProposalFilter {
    /**
     *
     * @param dp
     *            The DayProposal to check
     * @param context
     * @param panelNb
     *            Index of the panel for which we are looking currently
     * @param offset
     *            Index of the dayproposal for which we are looking currently
     * @return true if the offset should NOT be sent to FlexPricer.
     */
    boolean filterDayProposalOut(DayProposal dp,
                                 FlexPricerContext context,
                                 int panelNb,
                                 int offset);

    /**
     * @return The MessageIndex of the error to be issued by the MM engine when
     *         the whole panel has been filtered out.
     */
    Integer getErrorWhenEmptyPanel(final FlexPricerContext context);
}
