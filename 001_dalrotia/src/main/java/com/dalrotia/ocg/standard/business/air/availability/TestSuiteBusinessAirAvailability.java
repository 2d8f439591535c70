/*
 * Groups the air availability tests into one JUnit 4 suite run by the Suite runner. The list names
 * five test classes directly and four suite classes. The adaptor suite among them exposes a static
 * suite() method instead of annotations, which the JUnit 4 Suite runner also accepts. A class
 * added to the array below joins this run; one left out is not run from here.
 */
package com.dalrotia.ocg.standard.business.air.availability;

import com.dalrotia.ocg.standard.business.air.availability.adaptor.TestSuiteAirAvailabilityAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.TestCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.TestRestrictedAirlineCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.TestRbdToCabinCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.TestSegmentToFlightCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.TestSuiteAirAvailabilityProcess;
import com.dalrotia.ocg.standard.business.air.availability.process.mgds.TestPassAirRequest;
import com.dalrotia.ocg.standard.business.air.availability.util.TestSuiteAirAvailabilityUtil;
import com.dalrotia.ocg.standard.business.air.timetable.TestSuiteTimeTable;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The class body stays empty because the runner reads only the annotations.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestRbdToCabinCheck.class, TestSegmentToFlightCheck.class, TestRestrictedAirlineCheck.class,
	TestPassAirRequest.class, TestCityCheck.class,
	TestSuiteAirAvailabilityProcess.class, TestSuiteAirAvailabilityUtil.class,
	TestSuiteTimeTable.class, TestSuiteAirAvailabilityAdaptor.class })
public class TestSuiteBusinessAirAvailability {
}
