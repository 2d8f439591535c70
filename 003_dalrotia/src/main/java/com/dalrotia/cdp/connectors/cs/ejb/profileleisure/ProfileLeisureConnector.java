package com.dalrotia.cdp.connectors.cs.ejb.profileleisure; public class ProfileLeisureConnector  {}
