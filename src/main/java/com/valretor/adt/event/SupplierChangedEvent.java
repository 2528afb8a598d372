package com.valretor.adt.event;

/**
 * 服务商切换了
 */
public class SupplierChangedEvent {
}
