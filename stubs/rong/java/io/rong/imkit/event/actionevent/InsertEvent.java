// Stand-in for RongCloud IMKit's InsertEvent: a message from another user was stored (media, download and recall events don't occur in this stand-in).
package io.rong.imkit.event.actionevent;

public class InsertEvent {
}
