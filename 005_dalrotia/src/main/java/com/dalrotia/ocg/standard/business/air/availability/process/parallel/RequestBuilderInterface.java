/*
 * Declares a single method that returns built requests as an untyped ArrayList.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel;

import java.util.ArrayList;

public interface RequestBuilderInterface {

	public ArrayList getRequests();

}
