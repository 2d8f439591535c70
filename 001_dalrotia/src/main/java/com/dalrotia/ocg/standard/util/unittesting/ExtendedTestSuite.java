package com.dalrotia.ocg.standard.util.unittesting;

import junit.framework.TestSuite;

/**
 * Base of the JUnit 3 suites of the tests.
 */
public class ExtendedTestSuite extends TestSuite
{
}
