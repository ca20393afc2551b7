/*
 * Tracks open activities in a shared static stack and finishes them by exact class: either every
 * instance of one class, or every activity of any other class.
 */
package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * activity堆栈管理
 */
public class ActivityStack {

    public static Stack<Activity> stack = new Stack<>();

    /**
     * 关闭activity
     *
     * @param targetClz 页面类
     */

    public static void closeActivity(Class<? extends Activity> targetClz) {
        // Iterates a snapshot so that removing from the stack inside the loop cannot shift the
        // indices being walked.
        List<Activity> list = new ArrayList<>();
        list.addAll(stack);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Activity activity = list.get(i);
            // Exact class match, so a subclass of targetClz is not closed here.
            if (activity.getClass().equals(targetClz)) {
                activity.finish();
                stack.remove(activity);
            }
        }
    }

    /**
     * 除了只有targetClz这个activity显示，其余都finish
     *
     * @param targetClz 页面类
     */
    public static void closeOthers(Class<? extends Activity> targetClz) {
        int size = stack.size();
        for (int i = 0; i < size; i++) {
            Activity activity = stack.get(i);
            if (!activity.getClass().equals(targetClz)) {
                activity.finish();
            }
        }
    }
}
