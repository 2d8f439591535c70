package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;

import junit.framework.TestCase;

/**
 * Base of the validator tests: gives each test a fresh mock site context to build the
 * validation features from.
 */
public abstract class AbstractTestValidation extends TestCase
{
    /** The site context the features of the tested flows are built from. */
    protected MockSiteContext m_mockSiteContext;

    /** @param name the name of the test */
    public AbstractTestValidation(String name)
    {
        super(name);
    }

    /** Creates a new mock site context. */
    protected void setUp() throws Exception
    {
        super.setUp();
        m_mockSiteContext = new MockSiteContext();
    }
}
