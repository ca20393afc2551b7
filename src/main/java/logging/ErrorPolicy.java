/*
 * Two policies a LogSink returns for a given string: discard or recover.
 */
package logging;

public enum ErrorPolicy {    //异常策略
    OnErrorDiscard,
    OnErrorRecover;
}
