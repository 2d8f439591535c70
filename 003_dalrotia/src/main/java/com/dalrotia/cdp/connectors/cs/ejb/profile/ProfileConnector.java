package com.dalrotia.cdp.connectors.cs.ejb.profile; public class ProfileConnector  {}
