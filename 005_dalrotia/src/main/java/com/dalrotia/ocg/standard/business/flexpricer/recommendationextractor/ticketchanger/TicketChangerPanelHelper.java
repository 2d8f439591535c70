package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.ticketchanger;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.PanelHelper;

import java.util.Date;
import java.util.List;

/**
 * This specialisation of PanelHelper handles the filtering of the day proposal
 * needed in the ticket changer on the treatment of flown segments.
 */
public class TicketChangerPanelHelper extends PanelHelper {

	/**
	 * Fixed at construction. It decides whether isNotValidDayProposal bypasses the range checks.
	 */
	private boolean m_isFlownAndOWC = false;

	/**
	 * Constructs a TicketChangerPanelHelper object.
	 * @param iteratedPanel The initialized panel.
	 * @param isFlownAndOWC True if flown segments are present in OWC, in which
	 * case every day proposal is considered valid.
	 */
	public TicketChangerPanelHelper(Panel iteratedPanel, boolean isFlownAndOWC) {
		super(iteratedPanel);
		this.m_isFlownAndOWC = isFlownAndOWC; 
	}

	/**
	 * Checks whether or not the day proposal is valid according to the
     * specified ranges. It overrides the super version to disable it when
     * flown segments are present in OWC.
	 * @param dateToCheck The date to check.
	 * @param absoluteRange The absolute range. Can be null.
	 * @param anyRanges The any ranges. Can be null.
	 * @param blacklistDates The black list dates. Can be null.
	 * @return True if the day proposal is not valid.
	 */
	protected boolean isNotValidDayProposal(
			Date dateToCheck,
			Range<Date> absoluteRange,
			List<Range<Date>> anyRanges,
			List<Range<Date>> blacklistDates) {
		// When flown segments are present in OWC, every day proposal is kept whatever its date,
		// ranges or blacklist, and the super checks never run.
		if (this.m_isFlownAndOWC) {
			return false;
		} 
		return super.isNotValidDayProposal(dateToCheck, absoluteRange, anyRanges,
				blacklistDates);
	}	
}
