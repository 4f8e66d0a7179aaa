/*
 * Callback that hands over a new cart item count and total amount.
 */
package com.syneza.com.listener;

public interface CartUpdateListener {
    void onCartUpdated(int count, float total);
}
