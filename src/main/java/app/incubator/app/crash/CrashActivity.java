/*
 * Shows a crash's stack trace on screen. launch packs the Throwable into an intent as a
 * serializable extra, and both onCreate and onNewIntent render it into the content TextView.
 */
package app.incubator.app.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.incubator.app.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashActivity extends Activity {

  private static final String KEY_ERROR = "error";

  public static Intent launch(Context context, Throwable e) {
    Intent i = new Intent(context, CrashActivity.class);
    i.putExtra(KEY_ERROR, e);
    // The new-task flag is required because callers may pass a non-Activity context; CrashHandler
    // passes the Application.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return i;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crash);

    showError(getIntent());
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    showError(intent);
  }

  private void showError(Intent intent) {
    Throwable throwable = (Throwable) intent.getSerializableExtra(KEY_ERROR);
    TextView contentTv = (TextView) findViewById(R.id.content);
    StringWriter sw = new StringWriter();
    // Printing into a StringWriter captures the full trace text, causes included, as one string
    // for the TextView.
    throwable.printStackTrace(new PrintWriter(sw));
    contentTv.setText(sw.toString());
  }
}
