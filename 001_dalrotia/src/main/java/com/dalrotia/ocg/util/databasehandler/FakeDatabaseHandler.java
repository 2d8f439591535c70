/*
 * Exposes the mock package's fake database facade under the databasehandler package, passing the
 * default faker straight through.
 */
package com.dalrotia.ocg.util.databasehandler;

import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;

/**
 * The fake database facade of the mock package, under the name some tests import.
 */
public class FakeDatabaseHandler extends com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler
{
    /** @param defaultFaker answers the calls that no result was set for, or null */
    public FakeDatabaseHandler(ResultFaker defaultFaker)
    {
        super(defaultFaker);
    }
}
