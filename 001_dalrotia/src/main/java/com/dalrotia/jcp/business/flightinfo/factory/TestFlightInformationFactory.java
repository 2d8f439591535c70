/*
 * Checks that FlightInformationFactory picks the command factory by the code it is given. 1A
 * yields FlightInformationCommandFactoryImpl, and XX yields the Mgds implementation.
 */
package com.dalrotia.jcp.business.flightinfo.factory;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactory;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactoryMgdsImpl;

import org.junit.Test;

public class TestFlightInformationFactory
{
   @Test
   public void testGetInstance() throws TechnicalException
   {
      FlightInformationFactory factory = new FlightInformationFactory();
      FlightInformationCommandFactory comfact = factory.getInstance("1A");
      assert comfact instanceof FlightInformationCommandFactoryImpl;
      // A code other than 1A, here XX, is expected to lead to the Mgds-based factory.
      comfact = factory.getInstance("XX");
      assert comfact instanceof FlightInformationCommandFactoryMgdsImpl;
   }
}
