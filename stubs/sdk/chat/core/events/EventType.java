/*
 * Stand-in for Chat SDK's sdk.chat.core.events.EventType (not served here): the kinds of change
 * that the app listens for. The in-memory chat service announces ThreadAdded and MessageAdded;
 * it deletes no messages.
 */
package sdk.chat.core.events;

/**
 * Chat SDK's EventType has many more kinds, such as ThreadRemoved; only these three exist here.
 */
public enum EventType {
    ThreadAdded,
    MessageAdded,
    MessageRemoved
}
