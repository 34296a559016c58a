/* A stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback), which is not served here. */
package me.yokeyword.fragmentation_swipeback.core;

public interface ISwipeBackFragment {
}
