package com.dalrotia.ocg.otamodel.air.common.travelerinfo;

public class AirTraveler {
}
