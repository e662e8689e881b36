/*
 * A lyric-generation screen: the user types one or more guide lines, picks a style, a rhyme group
 * and a rhyme length from three spinners, optionally supplies a line format, and the selections
 * are posted with the stored credentials to a remote service whose reply fills the result box.
 * onInitAndroidActivity binds every widget and its listener, and rg_n1 then reads the credentials
 * from the launching intent and fills the spinners, so it depends on those views already existing.
 * Spinner callbacks store the chosen positions in the index fields, which requestLyrics reads on a
 * worker thread started by the generate button. The copy, clear and view-songs buttons work only
 * on the result text.
 */
package com.miteno.ailyric;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;

import hsh.Java.jb.rg_dxl;
import hsh.Java.jb.rg_wbxl;
import hsh.Java.jb.rg_xchl;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_ann;
import hsh.anzh.jb.rg_anzhzxgdrq;
import hsh.anzh.jb.rg_bjk;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_chygn;
import hsh.anzh.jb.rg_dxk;
import hsh.anzh.jb.rg_jchxllbk;
import hsh.anzh.jb.rg_jtbglq;
import hsh.anzh.jb.rg_kpqzjjchl;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_yychx;
import hsh.anzh.jb.rg_zxgdrq;
import app.http.OKHTTPfw.OkGoRequester;

public class LyricGeneratorActivity extends rg_chk {
    private static final int ITEM_ICON = R.drawable.x;
    // 用户登录信息
    protected String userName = "";
    protected String userPassword = "";
    protected String expiryTime = "";
    // 风格选项
    protected int modelIndex;
    protected int rhythmIndex;
    protected int primeIndex;
    protected rg_xxbjq rootLayout;
    // 头部信息区域
    protected rg_xxbjq headerPanel;
    protected rg_xxbjq userPanel;
    protected rg_wbk usernameView;
    protected rg_wbk expiryView;
    // 歌词风格选择区域
    protected rg_xxbjq stylePanel;
    protected rg_wbk styleHintView;
    protected rg_xxbjq rhythmPanel;
    protected rg_jchxllbk modelSpinner;
    protected rg_jchxllbk rhythmSpinner;
    protected rg_jchxllbk primeSpinner;
    protected rg_wbk ruleHelpView;
    // 输入区域
    protected rg_xxbjq inputPanel;
    protected rg_zxgdrq inputScrollView;
    protected rg_bjk lyricInput;
    // 功能选项区域
    protected rg_xxbjq optionPanel;
    protected rg_xxbjq formatPanel;
    protected rg_dxk formatCheckBox;
    // 操作按钮区域
    protected rg_ann generateButton;
    protected rg_ann copyButton;
    protected rg_ann clearButton;
    protected rg_ann viewSongsButton;
    // 结果显示区域
    protected rg_xxbjq resultPanel;
    protected rg_bjk formatInput;
    protected rg_bjk resultInput;

    // 通用组件
    protected OkGoRequester httpClient = new OkGoRequester();
    protected rg_xchl workerThread = new rg_xchl();

    /**
     * Registers requestLyrics as the handler of this field's worker thread. The generate button
     * starts a separate, locally created thread with the same handler, so the request code runs
     * off the click handler in both cases.
     */
    public LyricGeneratorActivity() {
        workerThread.rl_xchl_n11564(new rg_xchl.re_n11564() {
            public int dispatch(rg_xchl thread, int i, Object param1, Object param2) {
                return ( requestLyrics(thread, i, param1, param2));
            }
        }, 0);
    }

    /**
     * Returns null until onInitAndroidActivity has assigned rootLayout.
     */
    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        return rootLayout;
    }

    /**
     * Builds the screen only if the superclass initialisation succeeds; otherwise it returns false
     * without touching the layout. Each field wraps the view found by its layout id and then calls
     * onInitControlContent on it, so a field holds a wrapper, not the raw Android view.
     */
    @Override
    protected boolean onInitAndroidActivity() {
        if (!(super.onInitAndroidActivity())) return (false);
        setContentView(R.layout.rg_czjml);
        // The root must be wrapped before anything else because GetAndroidActivityContainer hands
        // it out as this screen's container.
        rootLayout = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_czjml)));
        rootLayout.onInitControlContent(this, null);
        headerPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n36)));
        headerPanel.onInitControlContent(this, null);
        userPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n37)));
        userPanel.onInitControlContent(this, null);
        usernameView = new rg_wbk(this, ((TextView) this.findViewById(R.id.rg_n38)));
        usernameView.onInitControlContent(this, null);
        // Several text views and all three edit boxes register onHelpClicked, but that handler
        // acts only for ruleHelpView, so clicks on the others do nothing.
        usernameView.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        expiryView = new rg_wbk(this, ((TextView) this.findViewById(R.id.rg_n39)));
        expiryView.onInitControlContent(this, null);
        expiryView.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        stylePanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n40)));
        stylePanel.onInitControlContent(this, null);
        styleHintView = new rg_wbk(this, ((TextView) this.findViewById(R.id.rg_n41)));
        styleHintView.onInitControlContent(this, null);
        styleHintView.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        rhythmPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n42)));
        rhythmPanel.onInitControlContent(this, null);
        modelSpinner = new rg_jchxllbk(this, ((Spinner) this.findViewById(R.id.rg_n43)));
        modelSpinner.onInitControlContent(this, null);
        modelSpinner.rg_n1144().rg_n986( 16.0 );
        modelSpinner.rg_n4694(View.TEXT_ALIGNMENT_CENTER);
        // All three spinners share onSpinnerSelected, which tells them apart by reference and
        // records the new position in the matching index field.
        modelSpinner.rl_kpqzjjchl_n759(new rg_kpqzjjchl.re_n759() {
            public int dispatch(rg_kpqzjjchl spinner, int i, int i1) {
                return (LyricGeneratorActivity.this.onSpinnerSelected((rg_jchxllbk)(spinner), i, i1));
            }
        }, 0);
        rhythmSpinner = new rg_jchxllbk(this, ((Spinner) this.findViewById(R.id.rg_n44)));
        rhythmSpinner.onInitControlContent(this, null);
        rhythmSpinner.rg_n1144().rg_n986( 16.0 );
        rhythmSpinner.rl_kpqzjjchl_n759(new rg_kpqzjjchl.re_n759() {
            public int dispatch(rg_kpqzjjchl spinner, int i, int i1) {
                return (LyricGeneratorActivity.this.onSpinnerSelected((rg_jchxllbk)(spinner), i, i1));
            }
        }, 0);
        primeSpinner = new rg_jchxllbk(this, ((Spinner) this.findViewById(R.id.rg_n45)));
        primeSpinner.onInitControlContent(this, null);
        primeSpinner.rg_n1144().rg_n986( 16.0 );
        primeSpinner.rg_n4694(View.TEXT_ALIGNMENT_CENTER);
        primeSpinner.rl_kpqzjjchl_n759(new rg_kpqzjjchl.re_n759() {
            public int dispatch(rg_kpqzjjchl spinner, int i, int i1) {
                return (LyricGeneratorActivity.this.onSpinnerSelected((rg_jchxllbk)(spinner), i, i1));
            }
        }, 0);
        ruleHelpView = new rg_wbk(this, ((TextView) this.findViewById(R.id.rg_n46)));
        ruleHelpView.onInitControlContent(this, null);
        ruleHelpView.rg_n4609(true);
        ruleHelpView.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        inputPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n47)));
        inputPanel.onInitControlContent(this, null);
        inputScrollView = new rg_zxgdrq(this, ((rg_anzhzxgdrq) this.findViewById(R.id.rg_n48)));
        inputScrollView.onInitControlContent(this, null);
        lyricInput = new rg_bjk(this, ((EditText) this.findViewById(R.id.rg_n49)));
        lyricInput.onInitControlContent(this, null);
        lyricInput.rg_n4821(R.drawable.ydy);
        lyricInput.rg_n4727( 10 );
        lyricInput.rg_n4721( 10 );
        lyricInput.rg_n1479("输入一句或多句做歌词做引导语");
        lyricInput.rg_n1482(0xff808080);
        lyricInput.rg_n1420(false);
        lyricInput.rg_n4792( 10 );
        lyricInput.rg_n4795(View.SCROLLBARS_INSIDE_INSET);
        lyricInput.rg_n4789( 10 );
        // The edit box is cast to rg_wbk when passed to onHelpClicked, the same handler the plain
        // text views use.
        lyricInput.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        optionPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n50)));
        optionPanel.onInitControlContent(this, null);
        formatPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n51)));
        formatPanel.onInitControlContent(this, null);
        formatCheckBox = new rg_dxk(this, ((CheckBox) this.findViewById(R.id.rg_n52)));
        formatCheckBox.onInitControlContent(this, null);
        // Toggling the check box only resizes formatInput; whether the format text is sent is
        // decided later, in requestLyrics, from the check box state at request time.
        formatCheckBox.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onFormatToggled((rg_dxk)(view), i));
            }
        }, 0);
        // The four action buttons share onActionClicked, which branches on which button was
        // clicked.
        generateButton = new rg_ann(this, ((Button) this.findViewById(R.id.rg_n53)));
        generateButton.onInitControlContent(this, null);
        generateButton.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onActionClicked((rg_ann)(view), i));
            }
        }, 0);
        copyButton = new rg_ann(this, ((Button) this.findViewById(R.id.rg_n54)));
        copyButton.onInitControlContent(this, null);
        copyButton.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onActionClicked((rg_ann)(view), i));
            }
        }, 0);
        clearButton = new rg_ann(this, ((Button) this.findViewById(R.id.rg_n55)));
        clearButton.onInitControlContent(this, null);
        clearButton.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onActionClicked((rg_ann)(view), i));
            }
        }, 0);
        viewSongsButton = new rg_ann(this, ((Button) this.findViewById(R.id.rg_n56)));
        viewSongsButton.onInitControlContent(this, null);
        viewSongsButton.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onActionClicked((rg_ann)(view), i));
            }
        }, 0);
        resultPanel = new rg_xxbjq(this, ((LinearLayout) this.findViewById(R.id.rg_n57)));
        resultPanel.onInitControlContent(this, null);
        formatInput = new rg_bjk(this, ((EditText) this.findViewById(R.id.rg_n62)));
        formatInput.onInitControlContent(this, null);
        formatInput.rg_n4721( 10 );
        formatInput.rg_n4724( 10 );
        formatInput.rg_n4821(R.drawable.ydy);
        formatInput.rg_n1479("输入歌词格式");
        formatInput.rg_n1482(0xff808080);
        formatInput.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        resultInput = new rg_bjk(this, ((EditText) this.findViewById(R.id.rg_n63)));
        resultInput.onInitControlContent(this, null);
        resultInput.rg_n4721( 10 );
        resultInput.rg_n4724( 10 );
        resultInput.rg_n4821(R.drawable.ydy);
        resultInput.rg_n1479("显示歌词内容");
        resultInput.rg_n1482(0xff808080);
        resultInput.rl_AndroidView_n4587(new AndroidView.re_n4587() {
            public int dispatch(AndroidView view, int i) {
                return (LyricGeneratorActivity.this.onHelpClicked((rg_wbk)(view), i));
            }
        }, 0);
        return true;
    }

    /**
     * Runs with the launching intent; the intent must carry an extras Bundle, because getExtras()
     * returns null when there are none, while missing keys fall back to empty strings.
     */
    @Override
    public void rg_n1(Intent intent, Object[] parameters, int flags) {
        super.rg_n1(intent, parameters, flags);
        userName = intent.getExtras().getString("username", "");
        userPassword = intent.getExtras().getString("password", "");
        expiryTime = intent.getExtras().getString("time", "");
        usernameView.rg_n1411(userName);
        expiryView.rg_n1411("到期时间：" + expiryTime);
        // Only a fixed masked string is logged for the password, never the value itself.
        rg_chygn.rg_n9670("username:" + userName);
        rg_chygn.rg_n9670("password:******");
        
        lyricInput.rg_n4870(50);
        
        // Setup spinner items with proper text
        modelSpinner.rg_n1144().rg_n1007("流行", R.drawable.x, 0, false, "", 0, false, -1);
        modelSpinner.rg_n1144().rg_n1007("独立", R.drawable.x, 0, false, "", 0, false, -1);
        modelSpinner.rg_n1144().rg_n1007("国风", R.drawable.x, 0, false, "", 0, false, -1);
        modelSpinner.rg_n1144().rg_n1007("民族", R.drawable.x, 0, false, "", 0, false, -1);
        modelSpinner.rg_n1144().rg_n1007("说唱", R.drawable.x, 0, false, "", 0, false, -1);
        modelSpinner.rg_n1144().rg_n1007("古风", R.drawable.x, 0, false, "", 0, false, -1);
        
        // Rhyme labels are mapped to numeric codes by mapRhythmCode. The first entry, 随机韵：随性, and
        // the last, 无韵脚, have no branch of their own there and so fall through to the default of
        // -1.
        rhythmSpinner.rg_n1144().rg_n1007("随机韵：随性", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("江阳韵：响亮", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("中东韵：高昂", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("言前韵：宽广", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("人辰韵：清扬", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("发花韵：欢喜", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("乜斜辙：微弱", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("灰堆韵：窄细", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("姑苏韵：柔和", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("一七韵：细腻", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("由求韵：悠扬", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("怀来韵：轻快", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("遥条韵：豪放", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("梭波韵：畅快", R.drawable.x, 0, false, "", 0, false, -1);
        rhythmSpinner.rg_n1144().rg_n1007("无韵脚", R.drawable.x, 0, false, "", 0, false, -1);
        
        // Rhyme-length labels are mapped by mapPrimeCode; 混字韵 gives -1 and the others give 1 to 4.
        primeSpinner.rg_n1144().rg_n1007("混字韵", R.drawable.x, 0, false, "", 0, false, -1);
        primeSpinner.rg_n1144().rg_n1007("一字韵", R.drawable.x, 0, false, "", 0, false, -1);
        primeSpinner.rg_n1144().rg_n1007("二字韵", R.drawable.x, 0, false, "", 0, false, -1);
        primeSpinner.rg_n1144().rg_n1007("三字韵", R.drawable.x, 0, false, "", 0, false, -1);
        primeSpinner.rg_n1144().rg_n1007("四字韵", R.drawable.x, 0, false, "", 0, false, -1);
    }

    /**
     * Identifies the clicked button by reference and always returns 0.
     */
    protected int onActionClicked(rg_ann button, int event) {
        rg_chygn.rg_n9670("===========");
        
        if (button == generateButton) {
            // An empty guide text is rejected with a message and no request is started.
            if (String.valueOf(lyricInput.GetTextView().getText()).equals("")) {
                rg_n15440("引导语不能为空");
            } else {
                // The generate button stays disabled until requestLyrics re-enables it in one of
                // its result branches.
                generateButton.rg_n4633(false);
                // A fresh local thread shadows the field of the same name, and it registers
                // requestLyrics with tag 1, whereas the constructor used 0. The value returned by
                // rg_n11561 is only logged.
                rg_xchl workerThread = new rg_xchl();
                workerThread.rl_xchl_n11564(new rg_xchl.re_n11564() {
                    public int dispatch(rg_xchl thread, int i, Object param1, Object param2) {
                        return ( LyricGeneratorActivity.this.requestLyrics(thread, i, param1, param2));
                    }
                }, 1);
                rg_chygn.rg_n9670("生成歌词");
                rg_chygn.rg_n9670(String.valueOf(workerThread.rg_n11561(null, null)));
            }
        } else if (button == copyButton) {
            // Copies whatever the result box currently holds, even if empty, then reports success
            // without checking the outcome of rg_n3242.
            rg_jtbglq.rg_n3242(String.valueOf(resultInput.GetTextView().getText()), null);
            rg_chygn.rg_n9670(LoginActivity.testData);
            rg_yychx.rg_n177("复制成功！", false);
        } else if (button == clearButton) {
            // Clears both the format and result boxes and gives rg_n1479 the same 显示歌词内容 text that
            // onInitAndroidActivity set.
            formatInput.rg_n1411("");
            resultInput.rg_n1411("");
            resultInput.rg_n1479("显示歌词内容");
        } else if (button == viewSongsButton) {
            // The result text is put into the bundle under the key geci before the box is cleared
            // below; reversing the order would pass an empty string to LyricEditActivity.
            Bundle bundle = new Bundle();
            bundle.putString("geci", String.valueOf(resultInput.GetTextView().getText()));
            resultInput.rg_n1411("");
            resultInput.rg_n1479("显示歌词内容");
            rg_chk.sStartNewActivity(LyricGeneratorActivity.this, LyricEditActivity.class, bundle, 0, 0);
        }
        return (0);
    }

    /**
     * Each spinner updates only its own index; a spinner not among the three changes nothing.
     */
    protected int onSpinnerSelected(rg_jchxllbk spinner, int event, int pos) {
        if (spinner == modelSpinner) {
            modelIndex = pos;
        }
        if (spinner == rhythmSpinner) {
            rhythmIndex = pos;
        }
        if (spinner == primeSpinner) {
            primeIndex = pos;
        }
        return (0);
    }

    /**
     * Only ruleHelpView produces output: the table of the thirteen rhyme groups and their finals
     * is passed to rg_n15440.
     */
    protected int onHelpClicked(rg_wbk textView, int event) {
        if (textView == ruleHelpView) {
            rg_n15440("十三个韵辙对照表\n1、韵脚发花辙：韵母包括a、ua、ia。\n2、韵脚梭波辙：韵母包括：e、o、uo。\n3、韵脚乜斜辙：韵母包括ê、ie、üe。\n4、韵脚一七辙：i、ü、er。\n5、韵脚姑苏辙：韵母是u。\n6、韵脚怀来辙：韵母是ai和uai。\n7、韵脚灰堆辙：韵母是ei和uei（ui）。\n8、韵脚遥条辙：韵母是ao和iao。\n9、韵脚由求辙：韵母是ou和iou（iu）。\n10、 韵脚言前辙：韵母是an、ian、uan、üan。\n11、韵脚人辰辙：韵母有en、in、uen（un）、ün。\n12、 韵脚江阳辙：韵母有ang、iang、uang。\n13、韵脚中东辙：韵母有eng、ing、ueng（weng）、ong、iong。");
        }
        return (0);
    }

    /**
     * The new size takes its width from the measured width of resultInput, so it gives 0 if
     * resultInput has not been measured yet; the height is 200 when checked and 0 when unchecked.
     */
    protected int onFormatToggled(rg_dxk checkBox, int event) {
        // Show or hide the format input by resizing it
        if (formatCheckBox.GetCompoundButton().isChecked()) {
            formatInput.rg_n4873(resultInput.GetView().getMeasuredWidth(), 200);
        } else {
            formatInput.rg_n4873(resultInput.GetView().getMeasuredWidth(), 0);
        }
        return (0);
    }

    /**
     * Trims the label, then tests it against the six style names in turn with rg_n11233; the first
     * test that succeeds picks the service model id. For example, 国风 gives Zhongguofeng1005 and 说唱
     * gives Xiha.
     */
    public String mapModelName(String modelName) {
        modelName = modelName.trim();
        String apiModel;
        
        if (rg_wbxl.rg_n11233(modelName, "流行", false)) {
            apiModel = "Liuxing1003";
        } else if (rg_wbxl.rg_n11233(modelName, "国风", false)) {
            apiModel = "Zhongguofeng1005";
        } else if (rg_wbxl.rg_n11233(modelName, "独立", false)) {
            apiModel = "Duli";
        } else if (rg_wbxl.rg_n11233(modelName, "民族", false)) {
            apiModel = "Minzu";
        } else if (rg_wbxl.rg_n11233(modelName, "说唱", false)) {
            apiModel = "Xiha";
        } else if (rg_wbxl.rg_n11233(modelName, "古风", false)) {
            apiModel = "Shici";
        } else {
            // Any label that passes none of the tests gets the same model as 流行.
            apiModel = "Liuxing1003";
        }
        return apiModel;
    }

    /**
     * Trims the label and tests it in turn against thirteen rhyme labels, returning codes 1 to 13,
     * with a separate test that returns -1. For example, 江阳韵：响亮 gives 12 and 发花韵：欢喜 gives 1.
     */
    public String mapRhythmCode(String rhythmName) {
        rhythmName = rhythmName.trim();
        String apiRhythm;
        
        if (rg_wbxl.rg_n11233(rhythmName, "无韵脚：随性", false)) {
            apiRhythm = "-1";
        } else if (rg_wbxl.rg_n11233(rhythmName, "发花韵：欢喜", false)) {
            apiRhythm = "1";
        } else if (rg_wbxl.rg_n11233(rhythmName, "梭波韵：畅快", false)) {
            apiRhythm = "2";
        } else if (rg_wbxl.rg_n11233(rhythmName, "乜斜辙：微弱", false)) {
            apiRhythm = "3";
        } else if (rg_wbxl.rg_n11233(rhythmName, "一七韵：细腻", false)) {
            apiRhythm = "4";
        } else if (rg_wbxl.rg_n11233(rhythmName, "姑苏韵：柔和", false)) {
            apiRhythm = "5";
        } else if (rg_wbxl.rg_n11233(rhythmName, "怀来韵：轻快", false)) {
            apiRhythm = "6";
        } else if (rg_wbxl.rg_n11233(rhythmName, "灰堆韵：窄细", false)) {
            apiRhythm = "7";
        } else if (rg_wbxl.rg_n11233(rhythmName, "遥条韵：豪放", false)) {
            apiRhythm = "8";
        } else if (rg_wbxl.rg_n11233(rhythmName, "由求韵：悠扬", false)) {
            apiRhythm = "9";
        } else if (rg_wbxl.rg_n11233(rhythmName, "言前韵：宽广", false)) {
            apiRhythm = "10";
        } else if (rg_wbxl.rg_n11233(rhythmName, "人辰韵：清扬", false)) {
            apiRhythm = "11";
        } else if (rg_wbxl.rg_n11233(rhythmName, "江阳韵：响亮", false)) {
            apiRhythm = "12";
        } else if (rg_wbxl.rg_n11233(rhythmName, "中东韵：高昂", false)) {
            apiRhythm = "13";
        } else {
            // Every label not matched above, including two of the spinner's own entries, is sent
            // as -1.
            apiRhythm = "-1";
        }
        return apiRhythm;
    }

    /**
     * Trims the label and maps 混字韵 to -1 and 一字韵 to 四字韵 to 1 to 4; anything else also becomes -1.
     */
    public String mapPrimeCode(String primeName) {
        primeName = primeName.trim();
        String apiPrime;
        
        if (rg_wbxl.rg_n11233(primeName, "混字韵", false)) {
            apiPrime = "-1";
        } else if (rg_wbxl.rg_n11233(primeName, "一字韵", false)) {
            apiPrime = "1";
        } else if (rg_wbxl.rg_n11233(primeName, "二字韵", false)) {
            apiPrime = "2";
        } else if (rg_wbxl.rg_n11233(primeName, "三字韵", false)) {
            apiPrime = "3";
        } else if (rg_wbxl.rg_n11233(primeName, "四字韵", false)) {
            apiPrime = "4";
        } else {
            apiPrime = "-1";
        }
        return apiPrime;
    }

    /**
     * Worker-thread handler: it assembles the form, sends one request, and updates the result box
     * and the generate button according to the reply; tag and the two params are ignored, and it
     * always returns 0.
     */
    protected int requestLyrics(rg_xchl thread, int tag, Object param1, Object param2) {
        HttpParams params = new HttpParams();

        // The guide text goes through rg_n11307 twice, once with a newline and once with a
        // full-width comma, each paired with an ASCII comma, before it is sent as the prime field.
        String lyricHint = rg_wbxl.rg_n11307(String.valueOf(lyricInput.GetTextView().getText()), "\n", ",", false);
        lyricHint = rg_wbxl.rg_n11307(lyricHint, "，", ",", false);
        rg_chygn.rg_n9670("引导语:" + lyricHint);

        // Map UI selections to API parameters
        String apiModel = mapModelName(modelSpinner.rg_n1144().rg_n1033(modelIndex).rg_n963);
        // Each spinner's item is looked up at its stored index, and the item's rg_n963 is passed
        // to the mapping method.
        String apiRhythm = mapRhythmCode(rhythmSpinner.rg_n1144().rg_n1033(rhythmIndex).rg_n963);
        String apiPrime = mapPrimeCode(primeSpinner.rg_n1144().rg_n1033(primeIndex).rg_n963);

        // The endpoint can be overridden through the lyric.service.url system property; otherwise
        // the built-in default is used.
        String url = System.getProperty("lyric.service.url", "https://service.example/api/g-app-tc1.php");
        
        // Set form parameters
        params.put("username", userName, false);
        params.put("password", userPassword, false);
        params.put("model", apiModel, false);
        params.put("rhythm", apiRhythm, false);
        // The guide text goes out under prime, while the rhyme-length code from mapPrimeCode goes
        // out under rhythm_cnt.
        params.put("prime", lyricHint, false);
        params.put("rhythm_cnt", apiPrime, false);
        
        // Handle format input
        String formatInputText = "";
        // When the box is checked, the format text is passed through rg_n11307 with a newline and
        // a full-width comma, each paired with a pipe, and is sent with isformats set to 1. When
        // it is unchecked, only isformats=0 is sent, and formatInputText stays empty.
        if (formatCheckBox.GetCompoundButton().isChecked()) {
            formatInputText = String.valueOf(formatInput.GetTextView().getText());
            formatInputText = rg_wbxl.rg_n11307(formatInputText, "\n", "|", false);
            formatInputText = rg_wbxl.rg_n11307(formatInputText, "，", "|", false);
            
            params.put("isformats", "1", false);
            params.put("formats", formatInputText, false);
        } else {
            params.put("isformats", "0", false);
        }

        // Update UI to show loading
        resultInput.rg_n1411("");
        resultInput.rg_n1479("歌词生成中...");
        generateButton.rg_n1501(false);

        // Execute HTTP request
        String responseBody = rg_dxl.rg_n16437(httpClient.executeRequest(
            url, 1, params,
            null, -1, -1, null,
            false, false, null,
            null, null, null).body());
        
        // The reply body is handled as a string: -1, -2 and -3 are status codes, and any other
        // value is taken as lyrics.
        rg_chygn.rg_n9670(responseBody);

        // Process response
        if (responseBody.equals("-1")) {
            // Each status branch empties the result box, passes its message to rg_n15440 (account
            // expired, not logged in, or daily limit of 50 reached) and then re-enables the
            // generate button with rg_n4633(true).
            resultInput.rg_n1411("");
            resultInput.rg_n1479("");
            rg_n15440("账号过期了，请重新购买！");
            generateButton.rg_n4633(true);
        } else if (responseBody.equals("-2")) {
            resultInput.rg_n1411("");
            resultInput.rg_n1479("");
            rg_n15440("没有登陆，无权获取歌词！");
            generateButton.rg_n4633(true);
        } else if (responseBody.equals("-3")) {
            resultInput.rg_n1411("");
            resultInput.rg_n1479("");
            rg_n15440("手机版每天只能获取50次！如果超出使用次数，可以用PC电脑版！");
            generateButton.rg_n4633(true);
        } else {
            // On success, the marker <rt>success</rt> is given to rg_n11307 with an empty
            // replacement before the text is shown. The result is the same whether or not a format
            // was sent.
            responseBody = rg_wbxl.rg_n11307(responseBody, "<rt>success</rt>", "", false);
            
            resultInput.rg_n1411("");
            
            if (!formatInputText.equals("")) {
                resultInput.rg_n1411(responseBody);
            } else {
                resultInput.rg_n1411(responseBody);
            }
            
            resultInput.rg_n1479("");
            rg_chygn.rg_n9670("获取结束");
            workerThread.interrupt();
            // Re-enabling here ends the disabled period begun when the generate button was
            // clicked.
            generateButton.rg_n4633(true);
        }

        return (0);
    }
}
