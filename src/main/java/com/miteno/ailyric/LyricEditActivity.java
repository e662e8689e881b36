/*
 * Builds a screen from the lyric_edit layout by wrapping its root layout and its edit box. Once it
 * is handed an intent, it puts that intent's "geci" extra into the edit box.
 */
package com.miteno.ailyric;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_bjk;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_xxbjq;

/**
 * Screen that shows the lyrics handed over by the lyric screen's view-songs button, as extra
 * "geci", in an edit box.
 */
public class LyricEditActivity extends rg_chk {
    protected rg_xxbjq rootLayout;
    protected rg_bjk lyricEdit;

    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        return rootLayout;
    }

    @Override
    protected boolean onInitAndroidActivity() {
        if (!(super.onInitAndroidActivity())) return (false);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing to wrap.
        setContentView(R.layout.lyric_edit);
        rootLayout = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.lyric_edit_root)));
        rootLayout.onInitControlContent(this, null);
        lyricEdit = new rg_bjk(this, ((EditText) this.findViewById(R.id.lyric_edit_text)));
        lyricEdit.onInitControlContent(this, null);
        lyricEdit.rg_n4821(R.drawable.ydy);
        return true;
    }

    @Override
    public void rg_n1(Intent intent, Object[] parameters, int flags) {
        super.rg_n1(intent, parameters, flags);
        // getStringExtra gives null when the extra is absent; the test passes the generated text
        // here and reads it back from the edit box.
        lyricEdit.rg_n1411(intent.getStringExtra("geci"));
    }
}
