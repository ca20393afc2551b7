package com.talvoria.aiface.view;

import android.view.View;

/**
 * Callbacks for a paging list: setup finished, a page released, and a page selected.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放视图
     * @param isNext 是否是下一页
     * @param position 页面位置
     * @param view 当前布局view
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选择视图
     * @param position 页面位置
     * @param isBottom 是否滑动到底部
     * @param view 当前布局view
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
