/*
 * Plain holder for a log level and a filter string, both public and null until assigned.
 */
package com.zero.commonLibrary.log;

public class LogConfig {

    // 日志等级
    public LogLevel logLevel;

    // 日志打印过滤字段
    public String filter;
}
