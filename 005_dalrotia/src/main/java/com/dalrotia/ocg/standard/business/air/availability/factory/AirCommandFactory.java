package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableMultiCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;

/**
 * Interface of the AirCommand Factory.
 * 
 */
public interface AirCommandFactory {
	/** create a new Command to get the Timetable datas. */
	public TimeTableCommand newTimeTableCommand();

	/** create a new Command to get multiple days Timetable datas. */
	public TimeTableMultiCommand newTimeTableMultiCommand();

	/** create a new Command to get Award Calendar datas. */
	public AwardCalendarCommand newAwardCalendarCommand();
}
