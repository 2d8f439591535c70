package com.dalrotia.cdp.connectors.cs.ejb.information; public class InformationConnector  {}
