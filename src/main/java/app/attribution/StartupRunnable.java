/*
 * Starts two background jobs, the event state update and the network callback registration, each
 * on its own single-thread executor.
 */
package app.attribution;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * StartupRunnable —— 启动初始化后台任务。
 * <p>
 * 依次提交:
 * <ol>
 *   <li>DbUpdateTask —— 将 state=1 的事件更新为 state=3</li>
 *   <li>NetworkCallbackRegistrar —— 注册网络变化监听</li>
 * </ol>
 */
public class StartupRunnable implements Runnable {

    public final DataCollationManager manager;

    public StartupRunnable(DataCollationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // 启动数据库更新任务
        DataCollationManager m1 = this.manager;
        // With separate executors the two tasks run concurrently, with no ordering between them;
        // shutdown lets each one finish and then ends its thread.
        ExecutorService e1 = Executors.newSingleThreadExecutor();
        e1.submit(new DbUpdateTask(m1));
        e1.shutdown();

        // 注册网络回调
        DataCollationManager m2 = this.manager;
        ExecutorService e2 = Executors.newSingleThreadExecutor();
        e2.submit(new NetworkCallbackRegistrar(m2));
        e2.shutdown();
    }
}
