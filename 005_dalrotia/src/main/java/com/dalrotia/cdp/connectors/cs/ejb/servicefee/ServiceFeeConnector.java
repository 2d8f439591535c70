package com.dalrotia.cdp.connectors.cs.ejb.servicefee; public class ServiceFeeConnector  {}
