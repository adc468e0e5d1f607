/*
 * Declares no fields or methods, so it carries no list data.
 */
package com.talvetor.palmHospital.me.report;

public class MyReportListEntity {
}
