package com.pelbevo.projects.annotations.types;

import com.pelbevo.projects.security.entities.CryptographicMethodType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is applied on fields to instruct the application to
 * encrypt or decrypt the field accordingly.
 * @see CryptographicMethodType
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncryptKey {
    /**
     * The cryptographic algorithm to use.
     * @see CryptographicMethodType
     * @return CryptographicMethodType
     */
    CryptographicMethodType algorithm();
}
