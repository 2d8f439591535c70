package com.dalrotia.ocg.otamodel.common;

public class BooleanWrapper {
}
