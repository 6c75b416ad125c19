// Stand-in for SmartRefreshLayout 1.x (served by no registry): the states the app reads.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
