/*
 * Fills a SegmentInfo with the cabins listed under LIST_CABIN. Each cabin map is built through
 * CabinFaringInitImpl and added in list order. A null input map, or a missing list, leaves the
 * SegmentInfo without added cabins.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentInfo;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentInfoFaringInitImpl implements InitInterface<SegmentInfo> {
	private DataMap m_input;

	public SegmentInfoFaringInitImpl(DataMap segmentInfoDataMap) {
		m_input = segmentInfoDataMap;
	}

	public void init( FareContext fareContext, SegmentInfo segmentInfo ) throws FareBaseException {
		if( m_input == null ) {
			return;
		}

		DataList listCabinInput = m_input.getAsDataList( "LIST_CABIN" );
		if( listCabinInput != null ) {
			// Each cabin is fully initialized before it is added, so the segment info never holds
			// a half-built cabin.
			for( int cabinIndex = 0; cabinIndex < listCabinInput.size(); cabinIndex++ ) {
				Cabin aCabin = new Cabin();
				CabinFaringInitImpl cabinInitImpl = new CabinFaringInitImpl( listCabinInput.getDataMapAt( cabinIndex ) );
				aCabin.init( cabinInitImpl, fareContext );
				segmentInfo.addInputCabin( aCabin );
			}
		}

	}

}
