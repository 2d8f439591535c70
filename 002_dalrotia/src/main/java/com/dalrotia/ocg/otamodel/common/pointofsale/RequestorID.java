package com.dalrotia.ocg.otamodel.common.pointofsale;

public class RequestorID {
}
