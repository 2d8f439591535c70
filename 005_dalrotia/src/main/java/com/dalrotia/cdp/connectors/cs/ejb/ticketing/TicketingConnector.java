package com.dalrotia.cdp.connectors.cs.ejb.ticketing; public class TicketingConnector  {}
