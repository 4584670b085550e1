// Stand-in for RongCloud IMKit's emoticon tab type (this stand-in's input bar has no emoticon panel).
package io.rong.imkit.conversation.extension.component.emoticon;

public interface IEmoticonTab {
}
