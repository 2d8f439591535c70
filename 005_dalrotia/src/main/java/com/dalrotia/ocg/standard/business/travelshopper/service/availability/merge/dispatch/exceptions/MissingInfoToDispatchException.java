package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions;

/**
 * Exception to be thrown when information necessary to dispatch is missing from the proposal.
 */
public class MissingInfoToDispatchException extends DispatchException {

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 3940182823876135227L;

	/**
	 * Constructor with exception cause
	 */
	public MissingInfoToDispatchException(final String i_missingInfo, final Throwable i_cause) {
		// The message embeds the missing item's name, so "panel" gives: Unable to dispatch:
		// information 'panel' is missing. The cause is kept for chained traces.
		super("Unable to dispatch: information '" + i_missingInfo + "' is missing.", i_cause);
	}

	/**
	 * Constructor without exception cause
	 */
	public MissingInfoToDispatchException(final String i_missingInfo) {
		// Same message as the chained form, for when the data is absent rather than failed to
		// load.
		super("Unable to dispatch: information '" + i_missingInfo + "' is missing.");
	}
}
