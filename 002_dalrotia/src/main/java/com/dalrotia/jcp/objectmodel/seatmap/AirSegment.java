package com.dalrotia.jcp.objectmodel.seatmap;

public class AirSegment {
}
