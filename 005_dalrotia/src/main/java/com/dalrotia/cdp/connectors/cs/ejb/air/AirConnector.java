package com.dalrotia.cdp.connectors.cs.ejb.air; public class AirConnector  {}
