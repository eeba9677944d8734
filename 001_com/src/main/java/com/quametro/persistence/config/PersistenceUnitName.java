package com.quametro.persistence.config;

/**
 * The persistence units a JPA persistence manager can be bound to.
 */
public enum PersistenceUnitName {

    COMMONS_PU, REPORTS_PU;
}
