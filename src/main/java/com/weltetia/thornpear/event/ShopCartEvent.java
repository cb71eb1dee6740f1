/*
 * An empty class with no fields or methods; only its type distinguishes it.
 */
package com.weltetia.thornpear.event;

public class ShopCartEvent {
}
