/*
 * Declares a generic type with no fields or methods, so instances carry nothing.
 */
package com.talvetor.server.entity;

public class PageResult<T> {
}
