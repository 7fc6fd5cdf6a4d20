package com.talrero.optimize.event.common;

/**
 * An attribute of an event map (a fact or a transaction attribute).
 */
public interface ICanonicalEventAttributeType {
}
