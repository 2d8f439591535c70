package com.dalrotia.cdp.connectors.cs.ejb.fare; public class FareConnector  {}
