package com.quametro.persistence.config;

/**
 * How a persistence manager reaches the database: through JPA or through plain JDBC.
 */
public enum PersistenceProtocolType {

    JPA_PROTOCOL_TYPE, JDBC_PROTOCOL_TYPE;
}
