package com.dalrotia.ocg.standard.business.common.servicefee.service.out;

public class ServiceFeeOutput
{
}
