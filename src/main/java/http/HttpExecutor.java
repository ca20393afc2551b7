/*
 * Holds the shared request thread pools in a lazily created singleton: one pool of three fixed
 * threads and one single-threaded pool.
 */
package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * http请求线程池，实现两种线程池：单线程、固定数量的线程池
 */
public class HttpExecutor {

    /**
     * 单例对象holder
     */
    public static class Holder {

        /**
         * The JVM initializes Holder once, on first use, so only one executor is ever built.
         */
        public static final HttpExecutor instance = new HttpExecutor();

    }

    /* 单例构造器 */
    private HttpExecutor() {
    }

    /**
     * 固定数量的线程池
     */
    public final ExecutorService fixedPool = Executors.newFixedThreadPool(3);
    /**
     * 单线程的线程池
     */
    public final ExecutorService singlePool = Executors.newSingleThreadExecutor();

}
