package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableMultiCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;
import com.dalrotia.ocg.standard.access.powered.air.awardcalendar.AwardCalendarCommandImpl;

/**
 * Amadeus GDS Implementation of the AirCommandFactory.
 * 
 */
public class AirCommandFactoryImpl implements AirCommandFactory, MultiThreadModel {
	/** return a new Command to get the Timetable datas. */
	public TimeTableCommand newTimeTableCommand() {
		// The 1A provider has no timetable command. This unchecked exception reaches the caller
		// directly, so AirFactory.getInstance never wraps it.
		throw new UnsupportedOperationException("Method newTimeTableCommand() not yet implemented.");
	}

	/** return a new Command to get multiple days Timetable datas. */
	public TimeTableMultiCommand newTimeTableMultiCommand() {
		throw new UnsupportedOperationException("Method newTimeTableMultiCommand() not yet implemented.");
	}

	/** return a new Command to get Award Calendar datas. */
	public AwardCalendarCommand newAwardCalendarCommand() {
		// Each call builds a new command, so no instance is handed out twice.
		return new AwardCalendarCommandImpl();
	}
}
