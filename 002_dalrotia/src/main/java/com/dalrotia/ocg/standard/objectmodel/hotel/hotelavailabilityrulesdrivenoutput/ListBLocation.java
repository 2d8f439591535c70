package com.dalrotia.ocg.standard.objectmodel.hotel.hotelavailabilityrulesdrivenoutput;

public class ListBLocation {
}
