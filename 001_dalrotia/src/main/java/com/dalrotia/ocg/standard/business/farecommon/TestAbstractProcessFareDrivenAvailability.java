/*
 * Checks that AbstractProcessFareDrivenAvailability logs a functional info message when
 * doAvailability throws a MissingResourceException. setUp installs the mock logger factory before
 * each test. The test then subclasses the processor anonymously so doAvailability always throws,
 * and asserts the exact semicolon-separated line logged during processAvailability.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

import java.util.MissingResourceException;

import junit.framework.TestCase;

public class TestAbstractProcessFareDrivenAvailability extends TestCase {

	@Override
	protected void setUp() throws Exception {
		// Runs before each test, so the shared mock logger is in place before the processor is
		// built and run.
		FunctionalLoggerAssertion.initialize();
	}

	public void testFunctionalMsgLoggedWhenMissingResourceExceptionThrown(){
		final AbstractProcessFareDrivenAvailability availability = new AbstractProcessFareDrivenAvailability(){

			protected MiddlewareAvailabilityResponse doAvailability(Input request, SiteContext siteContext, ErrorList errorList) throws FareBaseException {
				// Constructor arguments are message, class name and key; only the message A
				// appears in the expected log line, after "Decoding exception:".
				throw new MissingResourceException("A", "B", "C");
			}

			protected FlowSignature getFlowSignature() {return null;}

		};
		
		// The expected line names the anonymous subclass by its compiled name
		// TestAbstractProcessFareDrivenAvailability$1, so adding an anonymous class earlier in
		// this file would change it.
		FunctionalLoggerAssertion.assertMessageLogged("AIR;Availability (N/A, N/A, N/A, N/A);-1;com.dalrotia.ocg.standard.business.farecommon.TestAbstractProcessFareDrivenAvailability$1;Decoding exception: A", new Runnable(){

			public void run() {
				// Null request and site context are passed straight through to the overridden
				// doAvailability, which throws without reading them.
				availability.processAvailability(null, null);
			}
		});

	}
	
}
