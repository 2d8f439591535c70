/*
 * Tests ServiceLevelResolver against a mock site context with two stored-procedure results. One
 * lists service level hierarchies and the other lists their descriptions. Lookups by number, by
 * short name and for the whole dictionary are checked against the ranges and names set up in
 * setUp().
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestServiceLevelResolver {

    private MockSiteContext m_ctx = null;
    
    @Before
    public void setUp() throws Exception {
        m_ctx = new MockSiteContext();

        //SITE_SERVICE_LEVEL_HIERARCHIES
        final DataList SLhierarchies = new DataList();
        // Each hierarchy row is short name, lower bound and upper bound as strings. The four
        // ranges touch with no gaps: 0-3000, 3001-7000, 7001-8000 and 8001-10000.
        DataList dm1 = new DataList();
        dm1.add("Super");
        dm1.add("0");
        dm1.add("3000");
        DataList dm2 = new DataList();
        dm2.add("Maxi");
        dm2.add("3001");
        dm2.add("7000");
        DataList dm3 = new DataList();
        dm3.add("Mini");
        dm3.add("7001");
        dm3.add("8000");
        DataList dm4 = new DataList();
        dm4.add("Lowest");
        dm4.add("8001");
        dm4.add("10000");
        SLhierarchies.add(dm1);
        SLhierarchies.add(dm2);
        SLhierarchies.add(dm3);
        SLhierarchies.add(dm4);
        m_ctx.putStoreProc("SITE_SERVICE_LEVEL_HIERARCHIES", SLhierarchies);
        
        //SLDescriptions
        final DataList SLDescs = new DataList();
        // Each description row is short name, commercial name and description. The dm variables
        // are reused here for new lists.
        dm1 = new DataList();
        dm1.add("Super");
        dm1.add("SUPER");
        dm1.add("desc 1");
        dm3 = new DataList();
        dm3.add("Mini");
        dm3.add("MINI");
        // Mini has an empty description, and the test expects "" back for it.
        dm3.add("");
        dm4 = new DataList();
        dm4.add("Lowest");
        dm4.add("LOWEST");
        dm4.add("desc 4");
        SLDescs.add(dm1);
        // Maxi has no description, to test the special treatment for undefined description
        SLDescs.add(dm3);
        SLDescs.add(dm4);
        m_ctx.putStoreProc("SL_SERVICE_LEVEL_DESCRIPTIONS", SLDescs);

    }

    @Test
    public void testServiceLevelResolving() throws FareFunctionalException {
        ArrayList SLDictionary = ServiceLevelResolver.getServiceLevelDictionary(m_ctx);
        // The expected 4 equals the number of hierarchy rows, not the three description rows.
        Assert.assertEquals(SLDictionary.size(), 4);
        
        // -1 lies below the lowest bound 0, so no level matches and null is expected.
        ServiceLevel sl1 = ServiceLevelResolver.getServiceLevelFromHierarchy(-1, m_ctx);
        Assert.assertNull(sl1);

        
        // 5000 lies in 3001-7000, so Maxi is expected. Maxi has no description row, so
        // "[Undefined]" and "" are expected.
        ServiceLevel sl2 = ServiceLevelResolver.getServiceLevelFromHierarchy(5000, m_ctx);
        Assert.assertEquals(sl2.getServiceLevelShortName(), "Maxi");
        // The expected 7000 is the upper bound of Maxi's row.
        Assert.assertEquals(sl2.getMinimumServiceLevel(), 7000);
        Assert.assertEquals(sl2.getServiceLevelDescriptions().getCommercialName(), "[Undefined]");
        Assert.assertEquals(sl2.getServiceLevelDescriptions().getDescription(), "");

        ServiceLevel sl3 = ServiceLevelResolver.getServiceLevelFromShortName("Mini", m_ctx);
        // The bounds 7001 and 8000 match Mini's hierarchy row.
        Assert.assertEquals(sl3.getServiceLevelBoundaries().getMaximumBound(), 8000);
        Assert.assertEquals(sl3.getServiceLevelBoundaries().getMinimumBound(), 7001);
        Assert.assertEquals(sl3.getServiceLevelDescriptions().getCommercialName(), "MINI");
        Assert.assertEquals(sl3.getServiceLevelDescriptions().getDescription(), "");
        
        // 8001 is exactly Lowest's lower bound, so the test expects lower bounds to be inclusive.
        ServiceLevel sl4 = ServiceLevelResolver.getServiceLevelFromHierarchy(8001, m_ctx);
        Assert.assertEquals(sl4.getServiceLevelDescriptions().getDescription(), "desc 4");
    }

}
