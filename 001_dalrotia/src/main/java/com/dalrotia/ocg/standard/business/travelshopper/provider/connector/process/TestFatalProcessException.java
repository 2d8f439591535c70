/*
 * Checks the message FatalProcessException builds from a list of throwables: a fixed failure
 * prefix, then each throwable's message in list order joined by " ; ", all inside " Message [ ...
 * ]".
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.LinkedList;

public class TestFatalProcessException extends ExtendedTestCase {

	public TestFatalProcessException(final String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testFatalProcessExceptionExceptionNoCause() {
		LinkedList connectorExceptions = new LinkedList();
		Throwable t1 = new Throwable("Exception1");
		Throwable t2 = new Throwable("Exception2");
		connectorExceptions.add(t1);
		connectorExceptions.add(t2);
		FatalProcessException fpException = new FatalProcessException(connectorExceptions);
		String str = fpException.getMessage();
		assertFalse(str == null);
		// equalsIgnoreCase leaves letter case unchecked; spelling, spaces and punctuation must
		// match exactly.
		assertTrue(str.equalsIgnoreCase(" Message [ Some provider connector processes have failed: Exception1 ; Exception2 ]"));
	}

	public void testFatalProcessExceptionExceptionWithCause() {
		LinkedList connectorExceptions = new LinkedList();
		Throwable t1 = new Throwable("Exception1");
		Throwable t2 = new Throwable("Exception2");
		// Only t3 goes into the list, so t2 shows up solely as the " [Caused by: Exception2]"
		// suffix on Exception3 and not as a separate entry.
		Throwable t3 = new Throwable("Exception3", t2);
		connectorExceptions.add(t1);
		connectorExceptions.add(t3);
		FatalProcessException fpException = new FatalProcessException(connectorExceptions);
		String str = fpException.getMessage();
		assertFalse(str == null);
		assertTrue(str.equalsIgnoreCase(" Message [ Some provider connector processes have failed: Exception1 ; Exception3 [Caused by: Exception2] ]"));
	}
}
