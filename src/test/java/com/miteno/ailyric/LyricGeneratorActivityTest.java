package com.miteno.ailyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.http.OKHTTPfw.OkGoRequester;
import com.lzy.okgo.model.HttpParams;
import hsh.Java.jb.rg_xchl;
import lyricservice.LyricService;

@RunWith(RobolectricTestRunner.class)
public class LyricGeneratorActivityTest {
    /**
     * A new service per test, so paid accounts and daily counts never carry over from one test to
     * the next.
     */
    private LyricService service;

    @Before
    public void startService() throws Exception {
        service = new LyricService();
        System.setProperty("lyric.service.url", service.url());
    }

    @After
    public void stopService() {
        // The property is cleared as well as the service stopped, so no later test picks up the
        // stopped service's address.
        System.clearProperty("lyric.service.url");
        service.stop();
    }

    private static LyricGeneratorActivity open(String username, String password) {
        // The expiry extra "time" is shown after a fixed label, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricGeneratorActivity.class)
                .putExtra("username", username).putExtra("password", password).putExtra("time", "2027-06-30");
        // setup takes the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(LyricGeneratorActivity.class, intent).setup().get();
    }

    /** Waits for the generate button's worker thread, then runs what it posted to the UI thread. */
    static void settle() throws InterruptedException {
        // Joins every live rg_xchl thread, waiting at most ten seconds each, before idling. The
        // worker posts its result to the main looper, so idling first would run nothing and leave
        // the result box unchanged.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof rg_xchl) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String generate(LyricGeneratorActivity screen, String leadIn) throws InterruptedException {
        screen.lyricInput.GetTextView().setText(leadIn);
        screen.generateButton.GetView().performClick();
        settle();
        // The generate button must be enabled again once the work has finished.
        assertTrue(screen.generateButton.GetView().isEnabled());
        return screen.resultInput.GetTextView().getText().toString();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog shown, or null if none was shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection callback run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithUserExpiryAndSpinnerItems() {
        LyricGeneratorActivity screen = open("alice", "secret");
        assertEquals("alice", screen.usernameView.GetTextView().getText().toString());
        assertEquals("到期时间：2027-06-30", screen.expiryView.GetTextView().getText().toString());
        // Counts of 6, 15 and 5, matching the label tables in
        // labelMapsGiveServiceCodesAndFallBacks.
        assertEquals(6, ((Spinner) screen.modelSpinner.GetView()).getAdapter().getCount());
        assertEquals(15, ((Spinner) screen.rhythmSpinner.GetView()).getAdapter().getCount());
        assertEquals(5, ((Spinner) screen.primeSpinner.GetView()).getAdapter().getCount());
        assertEquals("古风", screen.modelSpinner.rg_n1144().rg_n1033(5).rg_n963);
        // A percent sign in the user name is shown as given.
        assertEquals("li%", open("li%", "secret").usernameView.GetTextView().getText().toString());
    }

    @Test
    public void generateShowsLyricsForPaidAccountAndExpiryForUnpaid() throws Exception {
        service.markPaid("alice");
        LyricGeneratorActivity screen = open("alice", "secret");
        // Indexes 2, 1 and 3 map to model Zhongguofeng1005, rhythm 12 and prime code 3; the
        // service echoes the prime code as rhythm_cnt. The comma-split lead-in comes back one
        // phrase per line.
        select((Spinner) screen.modelSpinner.GetView(), 2);
        select((Spinner) screen.rhythmSpinner.GetView(), 1);
        select((Spinner) screen.primeSpinner.GetView(), 3);
        assertEquals("model=Zhongguofeng1005 rhythm=12 rhythm_cnt=3\n春风\n花开", generate(screen, "春风,花开"));
        assertNull(dialogMessage());

        LyricGeneratorActivity unpaid = open("bob", "secret");
        // bob was never marked paid, so the service answers -1: the result stays empty and the
        // expiry dialog appears.
        assertEquals("", generate(unpaid, "春风"));
        assertEquals("账号过期了，请重新购买！", dialogMessage());
    }

    @Test
    public void formatOptionShowsBoxAndSendsFormats() throws Exception {
        service.markPaid("alice");
        LyricGeneratorActivity screen = open("alice", "secret");
        screen.formatCheckBox.GetView().performClick();
        // Ticking the box opens the format box to a height of 200; unticking it sets the height
        // back to 0.
        assertEquals(200, screen.formatInput.GetView().getLayoutParams().height);
        // A line break and a full-width comma both separate entries. The service splits formats
        // only on '|', yet three entries come back, each paired with the phrases in turn: 春风, 花开,
        // then 春风 again.
        screen.formatInput.GetTextView().setText("五字\n七字，九字");
        assertEquals("model=Liuxing1003 rhythm=-1 rhythm_cnt=-1\n五字：春风\n七字：花开\n九字：春风",
                generate(screen, "春风,花开"));

        screen.formatCheckBox.GetView().performClick();
        assertEquals(0, screen.formatInput.GetView().getLayoutParams().height);
        // Unticked, isformats is not 1, so the answer has one line per phrase.
        assertEquals("model=Liuxing1003 rhythm=-1 rhythm_cnt=-1\n春风", generate(screen, "春风"));
    }

    @Test
    public void copyPutsResultOnClipboard() {
        LyricGeneratorActivity screen = open("alice", "secret");
        screen.resultInput.GetTextView().setText("一行歌词");
        screen.copyButton.GetView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一行歌词", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesBoxesAndRestoresHint() {
        LyricGeneratorActivity screen = open("alice", "secret");
        screen.formatInput.GetTextView().setText("五字");
        screen.resultInput.GetTextView().setText("歌词");
        // The hint is blanked first so the check below shows that clear puts it back.
        screen.resultInput.GetTextView().setHint("");
        screen.clearButton.GetView().performClick();
        assertEquals("", screen.formatInput.GetTextView().getText().toString());
        assertEquals("", screen.resultInput.GetTextView().getText().toString());
        assertEquals("显示歌词内容", screen.resultInput.GetTextView().getHint().toString());
    }

    @Test
    public void viewSongsHandsResultToEditScreen() {
        LyricGeneratorActivity screen = open("alice", "secret");
        screen.resultInput.GetTextView().setText("春风\n花开");
        screen.viewSongsButton.GetView().performClick();
        // Handing over empties the result box, and the started intent's "geci" extra carries the
        // old text into LyricEditActivity.
        assertEquals("", screen.resultInput.GetTextView().getText().toString());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LyricEditActivity.class.getName(), started.getComponent().getClassName());
        LyricEditActivity edit = Robolectric.buildActivity(LyricEditActivity.class, started).setup().get();
        assertEquals("春风\n花开", edit.lyricEdit.GetTextView().getText().toString());
    }

    @Test
    public void ruleHelpShowsRhymeTableAndOtherTextsDoNot() {
        LyricGeneratorActivity screen = open("alice", "secret");
        // Clicking a different text view shows no dialog.
        screen.usernameView.GetView().performClick();
        assertNull(dialogMessage());
        screen.ruleHelpView.GetView().performClick();
        String table = dialogMessage();
        assertTrue(table.startsWith("十三个韵辙对照表\n1、韵脚发花辙"));
        assertTrue(table.endsWith("13、韵脚中东辙：韵母有eng、ing、ueng（weng）、ong、iong。"));
    }

    @Test
    public void serviceRefusalsShowTheirDialogs() throws Exception {
        // An empty password makes the service answer -2.
        assertEquals("", generate(open("alice", ""), "春风"));
        assertEquals("没有登陆，无权获取歌词！", dialogMessage());

        service.markPaid("carol");
        HttpParams form = new HttpParams();
        form.put("username", "carol", false);
        form.put("password", "secret", false);
        // Fifty direct form posts use up carol's count for the day, so the screen's request is the
        // fifty-first and gets -3. The count is keyed by account and date, so these posts and the
        // screen's request must fall on the same day.
        for (int i = 0; i < LyricService.DAILY_LIMIT; i++) {
            new OkGoRequester().executeRequest(service.url(), 1, form, null, -1, -1, null, false, false, null, null, null, null);
        }
        assertEquals("", generate(open("carol", "secret"), "春风"));
        assertEquals("手机版每天只能获取50次！如果超出使用次数，可以用PC电脑版！", dialogMessage());
    }

    @Test
    public void leadInIsRefusedWhenEmptyAndSentWithCommas() throws Exception {
        service.markPaid("alice");
        LyricGeneratorActivity screen = open("alice", "secret");
        screen.generateButton.GetView().performClick();
        settle();
        assertEquals("引导语不能为空", dialogMessage());
        // The empty lead-in is refused on the screen itself: no request reaches the service.
        assertEquals(0, service.requestCount());

        // A line break and a full-width comma both reach the service as its comma separator,
        // giving three lines. A percent sign comes through unchanged.
        assertEquals("model=Liuxing1003 rhythm=-1 rhythm_cnt=-1\n春风\n花开\n鸟鸣", generate(screen, "春风\n花开，鸟鸣"));
        assertEquals("model=Liuxing1003 rhythm=-1 rhythm_cnt=-1\n满分100%的爱", generate(screen, "满分100%的爱"));
    }

    @Test
    public void labelMapsGiveServiceCodesAndFallBacks() {
        LyricGeneratorActivity screen = open("alice", "secret");
        String[] models = {"Liuxing1003", "Duli", "Zhongguofeng1005", "Minzu", "Xiha", "Shici"};
        for (int i = 0; i < models.length; i++) {
            // Each spinner's labels, in index order, against the code each one maps to.
            assertEquals(models[i], screen.mapModelName(screen.modelSpinner.rg_n1144().rg_n1033(i).rg_n963));
        }
        // The first and last rhythm labels both give -1.
        String[] rhythms = {"-1", "12", "13", "10", "11", "1", "3", "7", "5", "4", "9", "6", "8", "2", "-1"};
        for (int i = 0; i < rhythms.length; i++) {
            assertEquals(rhythms[i], screen.mapRhythmCode(screen.rhythmSpinner.rg_n1144().rg_n1033(i).rg_n963));
        }
        String[] primes = {"-1", "1", "2", "3", "4"};
        for (int i = 0; i < primes.length; i++) {
            assertEquals(primes[i], screen.mapPrimeCode(screen.primeSpinner.rg_n1144().rg_n1033(i).rg_n963));
        }
        // Spaces around a label are ignored, and unknown labels fall back to Liuxing1003 or -1.
        assertEquals("Xiha", screen.mapModelName(" 说唱 "));
        assertEquals("Liuxing1003", screen.mapModelName("摇滚"));
        assertEquals("-1", screen.mapRhythmCode("未知韵"));
        assertEquals("-1", screen.mapPrimeCode("五字韵"));
    }
}
