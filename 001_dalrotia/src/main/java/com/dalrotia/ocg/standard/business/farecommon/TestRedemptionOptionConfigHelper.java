/*
 * Checks the static helpers that turn miles-related site parameters into a map from redemption
 * option to an enabled flag. Each test fills a mock site context with three parameter strings,
 * calls one helper and expects exactly two entries in the map.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;

import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestRedemptionOptionConfigHelper {

    @Test
    public void testFareRedemptionOptions() {
        // Only the fare-program conversion flag is FALSE here, and the expected map keeps ACCRUAL
        // true while reporting CONVERSION as false.
        MockSiteContext ctx = new MockSiteContext("AQFFAQFF", "GB");
        ctx.putParameter("SITE_ENABLE_MILES_ACCRUAL", "TRUE");
        ctx.putParameter("SITE_FP_CONVERT_TO_MILES", "FALSE");
        ctx.putParameter("SITE_FAR_CONV_TO_MILES", "TRUE");

        Map<RedemptionOption, Boolean> options = RedemptionOptionConfigHelper
                .availRedemptionOptions(ctx);

        Assert.assertEquals(2, options.size());
        Assert.assertTrue(options.get(RedemptionOption.ACCRUAL));
        Assert.assertTrue(!options.get(RedemptionOption.CONVERSION));
    }

    @Test
    public void testAvailabilityRedemptionOptions() {
        MockSiteContext ctx = new MockSiteContext("AQFFAQFF", "GB");
        ctx.putParameter("SITE_ENABLE_MILES_ACCRUAL", "TRUE");
        // With all three flags set to TRUE, both ACCRUAL and CONVERSION are expected to be
        // enabled.
        ctx.putParameter("SITE_FP_CONVERT_TO_MILES", "TRUE");
        ctx.putParameter("SITE_FAR_CONV_TO_MILES", "TRUE");

        Map<RedemptionOption, Boolean> options = RedemptionOptionConfigHelper
                .fareRedemptionOptions(ctx);

        Assert.assertEquals(2, options.size());
        Assert.assertTrue(options.get(RedemptionOption.ACCRUAL));
        Assert.assertTrue(options.get(RedemptionOption.CONVERSION));
    }

}
