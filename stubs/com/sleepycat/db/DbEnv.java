/*
 * Plain stand-in for the Berkeley DB environment class: the project only declares a null field
 * of it.
 */
package com.sleepycat.db;

public class DbEnv {
}
