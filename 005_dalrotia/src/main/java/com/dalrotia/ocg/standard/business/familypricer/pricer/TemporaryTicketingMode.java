package com.dalrotia.ocg.standard.business.familypricer.pricer;

/**
 * Mode in which the verb handler works in a temporary ticketing context.
 */
class TemporaryTicketingMode extends Mode {
}
