/*
 * Lets tests assert that a given info message gets logged, by acting as the logger factory and
 * handing out one EasyMock logger held in static fields. initialize must run before the code under
 * test asks for a logger. assertMessageLogged then resets the mock, records the expected calls,
 * runs the code and verifies.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.jcp.util.impl.log.MockLoggerFactoryImpl;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactoryInterface;
import com.dalrotia.ocg.standard.util.unittesting.argumentmatcher.LogMatcher;

import org.easymock.MockControl;

public class FunctionalLoggerAssertion implements LoggerFactoryInterface {

	private static Logger logger;
	private static MockControl loggerControl;

	public static void initialize(){
		// A nice control returns default values for calls that were not recorded, and the REGEXP
		// matcher compares logged arguments as regular expressions.
		loggerControl = MockControl.createNiceControl(Logger.class);
		loggerControl.setDefaultMatcher(LogMatcher.getMatcher("REGEXP"));
		logger = MockLoggerFactoryImpl.setLoggerFromControl(loggerControl);
		// Points the LoggerFactoryImpl system property at this class, whose getLogger methods both
		// return the shared mock.
		System.setProperty("LoggerFactoryImpl", FunctionalLoggerAssertion.class.getName());
	}

	public Logger getLogger(String name) {
		return logger;
	}

	public Logger getLogger(Class clazz) {
		return logger;
	}

	public static void assertMessageLogged(String expectedMessage, Runnable codeToBeRunned) {
		loggerControl.reset();
		// Info logging is reported as enabled
		logger.isInfoEnabled();
		// Records that isInfoEnabled answers true, so the code under test goes on to call info.
		loggerControl.expectAndReturn(true, true);
		// The expected message
		logger.info(expectedMessage);
		loggerControl.replay();
		
		if (codeToBeRunned != null) {
			codeToBeRunned.run();
		}
		// Fails the test if info was not called with an argument that matches expectedMessage.
		loggerControl.verify();
	}

}
