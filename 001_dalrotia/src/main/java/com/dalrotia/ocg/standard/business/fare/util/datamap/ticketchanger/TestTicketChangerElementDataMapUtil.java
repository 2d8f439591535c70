/*
 * Checks that the element-level utility reports flown segments through the segment-level utility.
 * The segment utility's static factory is replaced so that any DataList yields a mock answering
 * true. An element map holding an empty LIST_SEGMENT list must then report true.
 */
package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({TicketChangerSegmentDataMapUtil.class})
public class TestTicketChangerElementDataMapUtil {
	
	@Test
	public void testHasFlownSegments() {
		
		// mockStatic works only because the class is listed in PrepareForTest, and it must run
		// before the static stub below; without it the real factory would run.
		PowerMockito.mockStatic(TicketChangerSegmentDataMapUtil.class);
		TicketChangerSegmentDataMapUtil segmentDMUtil  = Mockito.mock(TicketChangerSegmentDataMapUtil.class);
		Mockito.when(TicketChangerSegmentDataMapUtil.getTicketChangerSegmentDataMapUtil(Mockito.any(DataList.class))).thenReturn(segmentDMUtil);
		Mockito.when (segmentDMUtil.hasFlownSegments()).thenReturn(true);
		
		DataMap elementDM = new DataMap();
		DataList listSegments = new DataList(); 
		// The list is empty, so a true result can come only from the stubbed segment utility, not
		// from real segment data.
		elementDM.put("LIST_SEGMENT", listSegments);
		
	    TicketChangerElementDataMapUtil  elementDMUtil = TicketChangerElementDataMapUtil.getTicketChangerElementDataMapUtil(elementDM ); 
	    Assert.assertTrue(elementDMUtil.hasFlownSegments());
		
		
		
	}

}
