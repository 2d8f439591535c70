/*
 * Supplies EasyMock arguments matchers for mocked loggers: getMatcher returns either the shared
 * equals matcher or a new instance of this class, which also accepts regular-expression matches.
 */
package com.dalrotia.ocg.standard.util.unittesting.argumentmatcher;

import org.easymock.AbstractMatcher;
import org.easymock.ArgumentsMatcher;
import org.easymock.MockControl;

/**
 * Argument matchers for the mock loggers of the tests.
 */
public final class LogMatcher extends AbstractMatcher
{
    private LogMatcher()
    {
    }

    /**
     * @param type "REGEXP" for a matcher where an expected String matches an actual one that is
     *        equal to it or matches it as a regular expression; else the equals matcher
     * @return the matcher
     */
    public static ArgumentsMatcher getMatcher(String type)
    {
        // Any other type, including null, gives the shared equals matcher.
        return "REGEXP".equals(type) ? new LogMatcher() : MockControl.EQUALS_MATCHER;
    }

    protected boolean argumentMatches(Object expected, Object actual)
    {
        // Equality is tried first. Otherwise the expected String must match the whole actual
        // String as a regex, so "Error.*" matches "Error 42" but "Error" does not match "An
        // Error". A null on either side fails instanceof and relies on equality alone.
        return super.argumentMatches(expected, actual)
            || expected instanceof String && actual instanceof String && ((String) actual).matches((String) expected);
    }
}
