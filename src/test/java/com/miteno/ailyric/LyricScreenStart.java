package com.miteno.ailyric;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hsh.anzh.jb.rg_jchxllbk;
import lyricservice.LyricService;

/**
 * The start, outside the test run: start.sh runs main, which hosts LyricGeneratorActivity in
 * Robolectric against the lyric service stand-in, launched with the user name, password and
 * expiry time given on the command line, and prints the screen. Each line read from standard
 * input then drives it (see README), and the screen is printed again.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricScreenStart {
    private AlertDialog lastDialog;
    private Toast lastToast;

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\u0000", args));
        Result result = new JUnitCore().run(LyricScreenStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = (System.getProperty("start.args", "") + "\u0000\u0000\u0000").split("\u0000", -1);
        LyricService service = new LyricService();
        System.setProperty("lyric.service.url", service.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricGeneratorActivity.class)
                .putExtra("username", args[0]).putExtra("password", args[1]).putExtra("time", args[2]);
        LyricGeneratorActivity screen = Robolectric.buildActivity(LyricGeneratorActivity.class, intent).setup().get();
        print(screen);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] command = line.trim().split(" ", 2);
            String argument = command.length > 1 ? command[1].replace("\\n", "\n") : "";
            switch (command[0]) {
                case "lead": screen.lyricInput.GetTextView().setText(argument); break;
                case "format": screen.formatInput.GetTextView().setText(argument); break;
                case "model": ((Spinner) screen.modelSpinner.GetView()).setSelection(Integer.parseInt(argument)); break;
                case "rhythm": ((Spinner) screen.rhythmSpinner.GetView()).setSelection(Integer.parseInt(argument)); break;
                case "prime": ((Spinner) screen.primeSpinner.GetView()).setSelection(Integer.parseInt(argument)); break;
                case "tick": screen.formatCheckBox.GetView().performClick(); break;
                case "generate": screen.generateButton.GetView().performClick(); break;
                case "copy": screen.copyButton.GetView().performClick(); break;
                case "clear": screen.clearButton.GetView().performClick(); break;
                case "songs": screen.viewSongsButton.GetView().performClick(); break;
                case "help": screen.ruleHelpView.GetView().performClick(); break;
                default: System.out.println("commands: lead <text>, format <text>, model|rhythm|prime <index>, "
                        + "tick, generate, copy, clear, songs, help, quit (\\n in a text is a line break)");
                    continue;
            }
            LyricGeneratorActivityTest.settle();
            print(screen);
            if (command[0].equals("copy")) {
                ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
            }
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                System.out.println("started " + started.getComponent().getShortClassName() + " with geci=" + started.getStringExtra("geci"));
                print(Robolectric.buildActivity(LyricEditActivity.class, started).setup().get());
            }
        }
        service.stop();
    }

    private void print(Activity activity) {
        StringBuilder out = new StringBuilder("==== " + activity.getClass().getSimpleName() + " ====\n");
        describe(activity.getWindow().getDecorView().findViewById(android.R.id.content), out);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != lastDialog) {
            out.append("dialog: ").append(shadowOf(dialog).getMessage()).append('\n');
            lastDialog = dialog;
            dialog.dismiss();
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = toast;
        }
        System.out.print(out);
    }

    private static void describe(View view, StringBuilder out) {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            out.append("[▼ ").append(text(spinner, spinner.getSelectedItemPosition())).append("] of:");
            for (int i = 0; i < spinner.getCount(); i++) {
                out.append(' ').append(i).append('=').append(text(spinner, i));
            }
            out.append('\n');
        } else if (view instanceof CheckBox) {
            out.append(((CheckBox) view).isChecked() ? "[x] " : "[ ] ").append(((CheckBox) view).getText()).append('\n');
        } else if (view instanceof Button) {
            out.append("[ ").append(((Button) view).getText()).append(" ]").append(view.isEnabled() ? "" : " (disabled)").append('\n');
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            if (edit.getLayoutParams().height != 0) {
                out.append("{ ").append(edit.length() > 0 ? edit.getText() : "(" + (edit.getHint() == null ? "" : edit.getHint()) + ")").append(" }\n");
            }
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(Spinner spinner, int position) {
        return position < 0 ? "" : ((rg_jchxllbk.Item) spinner.getItemAtPosition(position)).rg_n963;
    }
}
