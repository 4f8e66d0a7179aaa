/*
 * Declares no members; it serves only as a type, as in ItemCallback's parameters.
 */
package com.syneza.com.section;

public class ItemRowHolder {
}
