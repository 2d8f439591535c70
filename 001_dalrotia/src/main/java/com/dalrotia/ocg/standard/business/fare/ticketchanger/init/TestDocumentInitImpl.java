/*
 * Checks that a document initializer builds a document's segments from a data map. The map holds a
 * list of associated segment maps, each with a tattoo, plus a passenger indicator. After init, the
 * document's segments must carry the tattoos in list order.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.DocumentInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestDocumentInitImpl {

    @Test
    public void testDocumentInit() {

        DataMap documentMap = new DataMap();
        DataList segments = new DataList();
        DataMap segmentMap = new DataMap();
        segmentMap.put("SEGMENT_TATTOO", "123");

        DataMap segmentMap2 = new DataMap();
        segmentMap2.put("SEGMENT_TATTOO", "134");

        segments.add(segmentMap);
        segments.add(segmentMap2);
        // The segments go under the associated segments key, in the order 123, then 134.
        documentMap.put("LIST_ASSOCIATED_SEGMENTS", segments);
        documentMap.put("PAX_INDICATOR", "AA");

        // The raw type and the null second argument mean the initializer has only the document map
        // to work from.
        DocumentInitImpl<Document> documentInitImpl = new DocumentInitImpl(documentMap, null);

        // A Mockito mock returns default values for every call, so the map contents are the only
        // input that matters here.
        FareContext fareContext = Mockito.mock(FareContext.class);

        Document document = new Document();
        ((DocumentInitImpl) documentInitImpl).init(fareContext, document);

        // the associated segments are copied in order
        Assert.assertTrue(document.getDocumentSegments().size() > 0);
        // The counter tracks the position of each segment. The loop checks only positions 0 and 1,
        // so any extra segments pass unchecked.
        int docSegmentCount = 0;
        for (Segment segment : document.getDocumentSegments()) {
            if (docSegmentCount == 0)
                Assert.assertEquals(segment.getTattooNumber(), "123");
            if (docSegmentCount == 1)
                Assert.assertEquals(segment.getTattooNumber(), "134");
            docSegmentCount++;
        }

    }
}
