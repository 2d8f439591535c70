/*
 * A second jcp base test class over the same ocg test case, adding nothing; the named constructor
 * passes the name up.
 */
package com.dalrotia.jcp.util.unittesting;

/**
 * The base of the JUnit tests of the jcp classes.
 */
public abstract class JCPTestCase extends com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase
{
    /**
     * A test whose name JUnit sets.
     */
    public JCPTestCase()
    {
    }

    /**
     * @param name The name of the test method
     */
    public JCPTestCase(String name)
    {
        super(name);
    }
}
