/*
 * Wires injection: HospitalApi resolves to HttpHospitalApi and HospitalJsonParser to
 * DefaultHospitalJsonParser. With no scope given, each injection gets a new instance.
 */
package com.talvetor.server.api;

import com.google.inject.AbstractModule;

/** Binds the backend access; named in res/values/roboguice.xml. */
public class HospitalApiModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(HospitalApi.class).to(HttpHospitalApi.class);
        bind(HospitalJsonParser.class).to(DefaultHospitalJsonParser.class);
    }
}
