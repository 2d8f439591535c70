package com.dalrotia.cdp.connectors.factories; public class CSConnectorFactory  {}
