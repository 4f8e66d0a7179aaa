// Stand-in for com.google.android.gms.common.api.Api (Play services): names an API a GoogleApiClient adds.
package com.google.android.gms.common.api;

public final class Api<O> {

    public Api() {
    }
}
