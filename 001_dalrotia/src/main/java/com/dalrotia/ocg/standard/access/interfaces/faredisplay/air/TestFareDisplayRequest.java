/*
 * Declares an empty class with no fields or methods.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

public class TestFareDisplayRequest
{
}
