/*
 * Carries no data; only the always-throwing stubs use this type.
 */
package com.talvetor.server.entity;

public class AppointmentOrder {
}
