/* A stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served here. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
