package com.dalrotia.ocg.otamodel.air.lc2a;

public class ApisAddress {
}
