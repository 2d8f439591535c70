/*
 * Holds fixed values that requests are checked against. FARE_COMMAND_ID_LIST is unmodifiable, so
 * an add or remove throws UnsupportedOperationException, and contains compares boxed Integer
 * values.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Values the validators check requests against.
 */
public final class ValidationParameters
{
    /** The fare command ids a pricing command may give. */
    public static final List<Integer> FARE_COMMAND_ID_LIST =
        Collections.unmodifiableList(Arrays.asList(0, 1, 2, 3, 4, 5, 6));

    private ValidationParameters()
    {
    }
}
