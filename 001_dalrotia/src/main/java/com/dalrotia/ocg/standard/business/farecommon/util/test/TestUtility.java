package com.dalrotia.ocg.standard.business.farecommon.util.test;

import junit.framework.Assert;

/**
 * Base of the test utility classes: gives them the JUnit assertions.
 */
public class TestUtility extends Assert
{
}
