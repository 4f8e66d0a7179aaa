/*
 * Turns a failed request's Throwable into a toast: connection and host-lookup failures and
 * timeouts get fixed wording, and anything else shows the exception's own message.
 */
package com.syneza.com.data.api;

import android.content.Context;

import com.syneza.com.utils.AppUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHandler {

    /**
     * Does all its work in the constructor, so callers create it and drop it; the instance holds
     * nothing afterwards.
     */
    public ErrorHandler(Context context, Throwable throwable) {
        String message = throwable.getMessage();
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            message = "Unable to reach the server. Please check your connection.";
        } else if (throwable instanceof SocketTimeoutException) {
            message = "The server took too long to respond. Please try again.";
        }
        AppUtils.showToast(context, message);
    }
}
