/*
 * Stand-in for Chat SDK's sdk.chat.core.events.EventType (not served here): the kinds of change
 * the in-memory chat service announces.
 */
package sdk.chat.core.events;

public enum EventType {
    ThreadAdded,
    MessageAdded,
    MessageRemoved
}
