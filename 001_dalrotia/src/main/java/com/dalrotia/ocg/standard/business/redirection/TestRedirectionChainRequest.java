/*
 * Checks that a redirection chain request returns, from getSource, the same source string it was
 * built with.
 */
package com.dalrotia.ocg.standard.business.redirection;

import org.junit.Assert;
import org.junit.Test;

public class TestRedirectionChainRequest {

    /**
     * Test with the {@link RedirectionChainRequest#getSource()} method.
     */
    @Test
    public void testGetSource() {
        String source = "SITE_JSP_FP_CLAR";
        RedirectionChainRequest req = new RedirectionChainRequest(source);
        String result = req.getSource();
        Assert.assertEquals(source, result);
    }
}
