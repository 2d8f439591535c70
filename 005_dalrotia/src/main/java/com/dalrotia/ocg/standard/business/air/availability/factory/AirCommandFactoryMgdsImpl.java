package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableMultiCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;
import com.dalrotia.ocg.standard.access.mgds.air.TimeTableCommandImpl;

/**
 * MGDS Other System Implementation of the AirCommandFactory.
 * 
 */
public class AirCommandFactoryMgdsImpl implements AirCommandFactory, MultiThreadModel {
	/** return a new Command to get the Timetable datas. */
	public TimeTableCommand newTimeTableCommand() {
		// Timetable commands come from the MGDS access layer, and each call builds a new instance.
		return new TimeTableCommandImpl();
	}

	/** return a new Command to get multiple days Timetable datas. */
	public TimeTableMultiCommand newTimeTableMultiCommand() {
		throw new UnsupportedOperationException("Method newTimeTableMultiCommand() not yet implemented.");
	}

	/** return a new Command to get Award Calendar datas. */
	public AwardCalendarCommand newAwardCalendarCommand() {
		// Award calendar is served only by the 1A factory. Callers on XX get this unchecked
		// exception when they call this method, not from AirFactory.
		throw new UnsupportedOperationException(
				"Method newAwardCalendarCommand() not yet implemented for other system than Amadeus.");
	}
}
