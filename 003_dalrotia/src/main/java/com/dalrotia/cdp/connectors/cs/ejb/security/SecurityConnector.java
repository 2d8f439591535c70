package com.dalrotia.cdp.connectors.cs.ejb.security; public class SecurityConnector  {}
