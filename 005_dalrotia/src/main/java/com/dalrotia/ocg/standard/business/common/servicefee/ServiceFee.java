package com.dalrotia.ocg.standard.business.common.servicefee;

public class ServiceFee
{
}
