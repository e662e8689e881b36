package com.miteno.ailyric;

import hsh.anzh.jb.rg_chk;

/**
 * The login screen. Only its test data is part of this code: the lyric screen's copy button logs
 * it.
 */
public class LoginActivity extends rg_chk {
    /**
     * Starts empty; the copy button on the lyric screen logs whatever it holds.
     */
    public static String testData = "";
}
