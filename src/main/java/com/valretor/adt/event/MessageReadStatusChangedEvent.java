/*
 * Carries no data; only the event's type tells listeners something happened.
 */
package com.valretor.adt.event;

public class MessageReadStatusChangedEvent {
}
