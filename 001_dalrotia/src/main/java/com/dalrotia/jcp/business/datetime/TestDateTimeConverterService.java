/*
 * Tests DateTimeConverterService.convert, which turns a request of date-time items into one result
 * per item. An empty request is run on a plainly constructed service with no collaborators. The
 * other cases build a MockDateTimeConverterService around a MockSiteContext and a Mockito
 * LocalToGMTDateService stubbed per city. They check that each LOCAL item comes back as GMT
 * through getLocalDateInGMT and each GMT item comes back as LOCAL through getGMTDateInLocalTime.
 * Results must also keep the request's order and locations.
 */
package com.dalrotia.jcp.business.datetime;

import static com.dalrotia.jcp.business.datetime.data.DateTimeType.GMT;
import static com.dalrotia.jcp.business.datetime.data.DateTimeType.LOCAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrotia.jcp.business.datetime.data.DateTimeItem;
import com.dalrotia.jcp.business.datetime.data.DateTimeType;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.mockito.Mockito;

public class TestDateTimeConverterService {

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000, computed in int and well within range
     * before use in long arithmetic.
     */
    final static long ONE_HOUR = 60 * 60 * 1000;
    
    @Test
    public void testConvert_NoInput() throws Exception {
        // Built without a context or converter; an empty item list must still give a non-null,
        // empty result.
        DateTimeConverterService service = new DateTimeConverterService();
        List<DateTimeItem> listDateTime = new ArrayList<DateTimeItem>();
        DateTimeRequest request = new DateTimeRequest(listDateTime);
        List<DateTimeResult> result = service.convert(request);
        
        assertNotNull(result);
        assertEquals(0, result.size());
    }
    
    @Test
    public void testConvert_ValidInput_oneDate() throws Exception {
        Date dateToConvert = new Date();

        DateTimeType type = LOCAL;
        String location = "DAL";
        List<DateTimeItem> listDateTime = new ArrayList<DateTimeItem>();

        DateTimeItem dateTimeItem = new DateTimeItem();
        dateTimeItem.setLocation("DAL");
        dateTimeItem.setType(type);
        dateTimeItem.setDatetimeToConvert(dateToConvert);
        listDateTime.add(dateTimeItem);
        
        DateTimeRequest request = new DateTimeRequest(listDateTime);
        
        MockSiteContext context = new MockSiteContext();
        
        // The two span parameters are put on the context before the service is built around it.
        context.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H0");
        context.putParameter("SITE_MAX_AIR_DATE_SPAN", "M2");
        
        LocalToGMTDateService localToGMTDateService = Mockito.mock(LocalToGMTDateService.class);
        
        // Stubs match only this exact Date and location; any other argument makes the mock return
        // null.
        Mockito.when(localToGMTDateService.getLocalDateInGMT(dateToConvert, "DAL")).thenReturn(new Date(dateToConvert.getTime() + 5 * ONE_HOUR));
        Mockito.when(localToGMTDateService.getGMTDateInLocalTime(dateToConvert, "DAL")).thenReturn(new Date(dateToConvert.getTime() - 5 * ONE_HOUR));
        
        DateTimeConverterService service = new MockDateTimeConverterService(context, localToGMTDateService);
        
        List<DateTimeResult> result = service.convert(request);

        assertNotNull(result);
        assertEquals(1, result.size());
        
        DateTimeResult dateTimeResult = result.get(0);
        assertEquals("DAL", dateTimeResult.getLocation());
        assertNotNull(dateTimeResult.getLocalizedDatetime());
        assertEquals(GMT, dateTimeResult.getLocalizedDatetime().getType());
        // A LOCAL item must go through getLocalDateInGMT, so if dateToConvert is 10:00 the
        // expected GMT time is 15:00.
        assertEquals(dateToConvert.getTime() + 5 * ONE_HOUR, dateTimeResult.getLocalizedDatetime().getDate().getTime());
    }
    
    @Test
    public void testConvert_ValidInput_ThreeDatesMix() throws Exception {
        Date dateToConvert = new Date();

        DateTimeType[] type = {LOCAL, GMT, LOCAL};
        String[] location = {"DAL", "LON", "PAR"};
        // Expected time is dateToConvert minus offset hours. DAL gives -(-5) = +5 and PAR gives
        // -2, matching their getLocalDateInGMT stubs. LON gives -(-1) = +1, matching
        // getGMTDateInLocalTime because it is a GMT item.
        int[] expectedOffset = {-5, -1, 2};
        DateTimeType[] expectedType = {GMT, LOCAL, GMT};
        
        List<DateTimeItem> listDateTime = new ArrayList<DateTimeItem>();
        
        for (int i = 0; i < type.length; i++) {
            DateTimeItem dateTimeItem = new DateTimeItem();
            dateTimeItem.setLocation(location[i]);
            dateTimeItem.setType(type[i]);
            // All three items share one Date instance, so the stubs tell them apart only by
            // location.
            dateTimeItem.setDatetimeToConvert(dateToConvert);
            listDateTime.add(dateTimeItem);
        }
        
        DateTimeRequest request = new DateTimeRequest(listDateTime);
        
        MockSiteContext context = new MockSiteContext();
        
        context.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H0");
        context.putParameter("SITE_MAX_AIR_DATE_SPAN", "M2");
        
        LocalToGMTDateService localToGMTDateService = Mockito.mock(LocalToGMTDateService.class);
        
        Mockito.when(localToGMTDateService.getLocalDateInGMT(dateToConvert, "DAL")).thenReturn(new Date(dateToConvert.getTime() + 5 * ONE_HOUR));
        Mockito.when(localToGMTDateService.getGMTDateInLocalTime(dateToConvert, "DAL")).thenReturn(new Date(dateToConvert.getTime() - 5 * ONE_HOUR));
        
        Mockito.when(localToGMTDateService.getLocalDateInGMT(dateToConvert, "LON")).thenReturn(new Date(dateToConvert.getTime() - 1 * ONE_HOUR));
        Mockito.when(localToGMTDateService.getGMTDateInLocalTime(dateToConvert, "LON")).thenReturn(new Date(dateToConvert.getTime() + 1 * ONE_HOUR));
        
        Mockito.when(localToGMTDateService.getLocalDateInGMT(dateToConvert, "PAR")).thenReturn(new Date(dateToConvert.getTime() - 2 * ONE_HOUR));
        Mockito.when(localToGMTDateService.getGMTDateInLocalTime(dateToConvert, "PAR")).thenReturn(new Date(dateToConvert.getTime() + 2 * ONE_HOUR));
        
        DateTimeConverterService service = new MockDateTimeConverterService(context, localToGMTDateService);
        
        List<DateTimeResult> result = service.convert(request);

        assertNotNull(result);
        assertEquals(3, result.size());
        
        for (int i = 0; i < expectedOffset.length; i++) {
            // Results are read by index, so convert must return them in the order of the request's
            // items.
            DateTimeResult dateTimeResult = result.get(i);
            assertEquals(location[i], dateTimeResult.getLocation());
            assertNotNull(dateTimeResult.getLocalizedDatetime());
            assertEquals(expectedType[i], dateTimeResult.getLocalizedDatetime().getType());
            // The message names the city so a failure shows which of the three conversions went
            // wrong.
            assertEquals("For city: " + location[i], dateToConvert.getTime() - expectedOffset[i] * ONE_HOUR, dateTimeResult.getLocalizedDatetime().getDate().getTime());
        }
    }
    
    
}
