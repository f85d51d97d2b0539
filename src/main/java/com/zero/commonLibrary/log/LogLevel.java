package com.zero.commonLibrary.log;

/**
 * Logger levels, lowest first.
 */
public enum LogLevel {
    INFO, ERROR
}
