// Stand-in for com.google.android.gms.common.api.Status (Play services): the outcome of a Google sign-out.
package com.google.android.gms.common.api;

public final class Status implements Result {
}
