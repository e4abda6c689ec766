package com.drarania.purchase.event;

/** A purchase event being built; the store's builder (GoogleEventBuilder) fills its fields. */
public class BaseEventBuilder {
}
