package com.dalrotia.ocg.standard.access.interfaces.ticket;

/**
 * Outcome of a command that creates or updates TSTs.
 */
public interface ITSTManipulationInterface {

	/** @return true when the TSTs were created or updated */
	boolean isTSTManipulationSuccessful();
}
