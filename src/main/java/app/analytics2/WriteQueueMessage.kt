/*
 * Pairs a message type with an event that may be null.
 */
package app.analytics2

data class WriteQueueMessage(val type: MessageType, val event: t7.a_2?)
