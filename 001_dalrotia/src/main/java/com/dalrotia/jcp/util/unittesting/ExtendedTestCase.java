/*
 * Gives the ocg base test case a jcp name and adds nothing; the named constructor passes the test
 * method name straight to it.
 */
package com.dalrotia.jcp.util.unittesting;

/**
 * The base of the JUnit tests under its jcp name (see the ocg one).
 */
public abstract class ExtendedTestCase extends com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase
{
    /**
     * A test whose name JUnit sets.
     */
    public ExtendedTestCase()
    {
    }

    /**
     * @param name The name of the test method
     */
    public ExtendedTestCase(String name)
    {
        super(name);
    }
}
