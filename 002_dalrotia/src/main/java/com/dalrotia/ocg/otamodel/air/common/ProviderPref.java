package com.dalrotia.ocg.otamodel.air.common;

public class ProviderPref {
}
