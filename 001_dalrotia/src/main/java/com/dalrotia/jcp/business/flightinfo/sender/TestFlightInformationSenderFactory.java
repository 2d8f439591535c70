/*
 * Checks that FlightInformationSenderFactory gives a non-null sender from its no-argument
 * getInstance.
 */
package com.dalrotia.jcp.business.flightinfo.sender;

import org.junit.Test;

public class TestFlightInformationSenderFactory
{
   @Test
   public void testGetInstance()
   {
      IFlightInformationSender sender = new FlightInformationSenderFactory().getInstance();
      assert (sender != null);
   }
}
