/*
 * Defines two constants on the base Enum class, NO_CONNECTION as 0 and POINT_OF_CONNECTION as 1,
 * with values() returning a fresh copy of the array and valueOf finding a constant by name.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public final class ConnectionIndicator
extends com.dalrotia.ocg.objectmodel.lang.Enum {
public final static ConnectionIndicator NO_CONNECTION = new ConnectionIndicator("NO_CONNECTION",0); 
public final static ConnectionIndicator POINT_OF_CONNECTION = new ConnectionIndicator("POINT_OF_CONNECTION",1); 
private final static ConnectionIndicator[] $VALUES = {NO_CONNECTION, POINT_OF_CONNECTION};
private ConnectionIndicator(String name, int ordinal) {
super(name, ordinal);
}
public final static ConnectionIndicator[] values() {
return $VALUES.clone();
}
public final static ConnectionIndicator valueOf(String name) {
return (ConnectionIndicator) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ConnectionIndicator.class, name);
}
}
