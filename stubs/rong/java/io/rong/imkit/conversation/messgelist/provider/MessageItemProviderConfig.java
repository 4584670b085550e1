// Stand-in for RongCloud IMKit's message item settings.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState = false;
    public boolean showWarning = true;
    public boolean showProgress = true;
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean centerInHorizontal = false;
    public boolean showSummaryWithName = true;
}
