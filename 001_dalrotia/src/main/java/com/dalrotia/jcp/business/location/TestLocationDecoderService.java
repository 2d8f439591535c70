/*
 * Checks that LocationDecoderService fills in full location details for a requested location code.
 * The request holds a list with one map that carries only LOCATION_CODE. A Mockito stub of
 * LocationDecoder returns the full map built in setup for that code and the mock site context. The
 * response list's first entry is then expected to carry the stub's CITY_NAME and the same location
 * code.
 */
package com.dalrotia.jcp.business.location;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestLocationDecoderService
{

   /**
    * Full decoded location that the stub returns; setup builds it again before each test.
    */
   private DataMap m_location;
   private static final String s_locationCode = "MEL";
   private static final String s_cityName = "<![CDATA[Melbourne]]>";

   @Before
   public void setup()
   {
      m_location = new DataMap();
      m_location.put("CITY_CODE", "MEL");
      m_location.put("CITY_NAME", "<![CDATA[Melbourne]]>");
      m_location.put("LOCATION_CODE", "MEL");
      m_location.put("STATE_CODE", "VI");
      m_location.put("STATE_NAME", "<![CDATA[Victoria]]>");
      m_location.put("COUNTRY_CODE", "AU");
      m_location.put("COUNTRY_NAME", "<![CDATA[Australia]]>");
   }

   @Test
   public void testDecode() throws LocationDecoderException
   {
      LocationDecoderService service = new LocationDecoderService();
      DataMap location = new DataMap();
      location.put("LOCATION_CODE", "MEL");
      DataList listLocation = new DataList();
      listLocation.add(location);
      SiteContext siteContext = new MockSiteContext();
      service.m_siteContext = siteContext;
      LocationDecoderRequest request = new LocationDecoderRequest(listLocation);
      LocationDecoder decoder = Mockito.mock(LocationDecoder.class);

      // The stub matches only this exact code together with the same site context instance set on
      // the service. The service must therefore pass that context on to decodeLocation, or Mockito
      // returns its default null.
      Mockito.doReturn(m_location).when(decoder).decodeLocation(s_locationCode, siteContext);

      service.m_decoder = decoder;

      LocationDecoderResponse response = service.decode(request);
      Assert.assertEquals(s_cityName, response.m_listLocation.getDataMapAt(0).getString("CITY_NAME"));
      Assert.assertEquals(s_locationCode, response.m_listLocation.getDataMapAt(0).getString("LOCATION_CODE"));
   }
}
