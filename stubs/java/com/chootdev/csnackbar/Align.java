/*
 * Stand-in for the csnackbar library (see Snackbar).
 */
package com.chootdev.csnackbar;

public enum Align {
    LEFT, RIGHT, CENTER
}
