/*
 * JUnit 4 test that builds a DataMap from a newly constructed TravelPassOption and checks its
 * shape. It expects one SEGMENT_OPTIONS list of three entries, the first holding a PRODUCT_INFO
 * map with type TPP and a single segment id, the third a different product number.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

public class TestTravelPassOptionsDataMapBuilder {
    @Test
    public void testBuild() {
        TravelPassOptionsDataMapBuilder dmBuilder = new TravelPassOptionsDataMapBuilder();
        TravelPassOption options = new TravelPassOption();

        // Nothing is set on the option and the context is null, so the expected values come from
        // the option's default state and the builder alone.
        DataMap dm = dmBuilder.build(options, null);
        Assert.assertEquals(1, dm.size());
        Assert.assertTrue(dm.isThere("SEGMENT_OPTIONS"));

        DataList dl = dm.getAsDataList("SEGMENT_OPTIONS"); // 3 entries
        Assert.assertEquals(3, dl.size());

        DataMap segOptionsDM1 = dl.getDataMapAt(0); // first TPP
        Assert.assertEquals(2, segOptionsDM1.size());
        DataMap productInfoDM = segOptionsDM1.getDataMap("PRODUCT_INFO");
        Assert.assertEquals(3, productInfoDM.size());
        Assert.assertEquals("TPP", productInfoDM.get("PRODUCT_TYPE"));
        Assert.assertEquals("1234433", productInfoDM.get("PRODUCT_NUMBER"));
        DataList segmentIdList = segOptionsDM1.getAsDataList("LIST_SEGMENT_ID");
        Assert.assertEquals(1, segmentIdList.size());
        // The id is compared with an int literal, so the entry must hold an Integer 1, not the
        // string "1".
        Assert.assertEquals(1, segmentIdList.getDataMapAt(0).get("SEGMENT_ID"));

        DataMap segOptionsDM3 = dl.getDataMapAt(2);
        Assert.assertEquals("1234435", segOptionsDM3.getDataMap("PRODUCT_INFO").get("PRODUCT_NUMBER"));
    }

}
