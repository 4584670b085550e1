// Stand-in for RongCloud IMKit's DownloadEvent (media, download, recall and insert events don't occur in this stand-in).
package io.rong.imkit.event.actionevent;

public class DownloadEvent {
}
