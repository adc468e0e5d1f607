/*
 * Lists two contact relations, each with a fixed label that getName returns.
 */
package com.talvetor.server.entity;

public enum ContactRelation {
    SELF("本人"), FAMILY("家人");

    private final String name;

    ContactRelation(String name) { this.name = name; }

    public String getName() { return name; }
}
