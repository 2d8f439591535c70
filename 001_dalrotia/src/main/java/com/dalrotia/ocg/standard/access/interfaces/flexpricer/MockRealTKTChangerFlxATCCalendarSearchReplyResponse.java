/*
 * An empty public class that declares no fields or methods.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

public class MockRealTKTChangerFlxATCCalendarSearchReplyResponse{
}
