package com.dalrotia.ocg.standard.business.common.servicefee.service.in;

public class ServiceFeeInput
{
}
