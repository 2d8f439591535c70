package com.dalrotia.ocg.standard.business.common.servicefee.factory;

public class ServiceFeeFactory
{
}
