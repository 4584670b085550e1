// Stand-in for RongCloud IMKit's pull-to-refresh layout type (this stand-in's lists reload without one).
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
}
